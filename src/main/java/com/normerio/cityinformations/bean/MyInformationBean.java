/*
 * Plain data holder for one sign-up entry. Every field is a String that stays null until its
 * setter runs, and the getters return exactly what was stored, with no checks or conversion.
 */
package com.normerio.cityinformations.bean;

/**
 * 报名信息：报名人的昵称、头像、电话与留言。
 */
public class MyInformationBean {
    private String id;
    private String memberId;
    private String userName;//昵称
    private String headPortrait;//头像
    /**
     * Held as text as received, with no format or length check here, so a phone number with spaces
     * or a leading plus sign is kept unchanged.
     */
    private String phone;//电话
    private String signature;//报名留言
    private String personageExplain;//个人说明

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPersonageExplain(String personageExplain) {
        this.personageExplain = personageExplain;
    }
}
