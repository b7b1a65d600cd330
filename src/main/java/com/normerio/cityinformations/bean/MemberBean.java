/*
 * Describes another member as shown in follow and group-member lists, holding an id, a nickname,
 * an avatar and three flag-like values.
 */
package com.normerio.cityinformations.bean;

/**
 * 会员（关注、群成员）实体类
 */
public class MemberBean {

    private String headPortrait;
    /**
     * isEachOther, isWord and personFlag are strings, not booleans, and no accepted values are
     * defined in this class. Every comparison happens in the caller, and null means the value was
     * never set.
     */
    private String isEachOther;
    private String isWord;
    private String memberId;
    private String nickName;
    private String personFlag;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIsEachOther() {
        return isEachOther;
    }

    public void setIsEachOther(String isEachOther) {
        this.isEachOther = isEachOther;
    }

    public String getIsWord() {
        return isWord;
    }

    public void setIsWord(String isWord) {
        this.isWord = isWord;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonFlag() {
        return personFlag;
    }

    public void setPersonFlag(String personFlag) {
        this.personFlag = personFlag;
    }
}
