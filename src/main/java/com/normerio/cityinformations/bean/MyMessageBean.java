/*
 * Carries one city-note or demand-detail record as nine independent String properties, each getter
 * returning the last value given to its setter, or null if none was. Nothing ties the fields
 * together, so a record can hold a memberId with a null userName, or the reverse.
 */
package com.normerio.cityinformations.bean;

/**
 * 城记信息、需求详情实体类
 */
public class MyMessageBean {

    private String content;
    private String headportrait;
    private String localInfoTagName;
    private String memberId;
    private String mobilePhone;
    /**
     * modeId and modeTypeId are kept as opaque text; this class does not compare or parse them, so
     * any numbering scheme they follow is set elsewhere.
     */
    private String modeId;
    private String modeTypeId;
    /**
     * time is a String, not a date type, so any ordering or arithmetic on it needs the caller to
     * parse it first.
     */
    private String time;
    private String userName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getLocalInfoTagName() {
        return localInfoTagName;
    }

    public void setLocalInfoTagName(String localInfoTagName) {
        this.localInfoTagName = localInfoTagName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getModeTypeId() {
        return modeTypeId;
    }

    public void setModeTypeId(String modeTypeId) {
        this.modeTypeId = modeTypeId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
