/*
 * Carries one franchise or investment listing shared by the list, detail and personal screens. It
 * holds who posted it and how to reach them, when and where it was posted, a cover image, a reply
 * count, its review state, a category code and a map position. Each field is independent and
 * starts null, so a screen whose source lacks a field simply sees null there. Nothing is converted
 * in the class: codes, counts, times and coordinates stay as the strings they were set with.
 */
package com.normerio.cityinformations.bean;

/**
 * 加盟信息：列表、详情与我的加盟共用，所有值都是字符串。
 */
public class JoinUsBean {
    private String joinUsId;//id
    private String title;
    /**
     * An id distinct from the display name in publishPerson. The two are set separately and
     * nothing here ties them together.
     */
    private String memberId;
    private String memberMobilePhone;//电话
    private String publishPerson;//发布人
    private String publishTime;//发布时间
    private String address;//地址
    private String picture;//封面图片
    /**
     * The reply count is text, so a caller showing or incrementing it must parse it and treat null
     * as absent.
     */
    private String messageNum;//回复个数
    /**
     * The review state is a raw string with no codes defined in this class, so mapping it to a
     * label happens in the caller.
     */
    private String publishState;//审核状态
    private String investmentType;//1项目投资 2店铺加盟 3品牌代理 其他为招商引资
    /**
     * Coordinates are set independently of address, so a listing can carry an address without a
     * position, or a position without an address.
     */
    private String longitude;
    private String latitude;
    /**
     * City and zone are plain names, not ids.
     */
    private String cityName;
    private String zoneName;

    public String getJoinUsId() {
        return joinUsId;
    }

    public void setJoinUsId(String joinUsId) {
        this.joinUsId = joinUsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberMobilePhone() {
        return memberMobilePhone;
    }

    public void setMemberMobilePhone(String memberMobilePhone) {
        this.memberMobilePhone = memberMobilePhone;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
