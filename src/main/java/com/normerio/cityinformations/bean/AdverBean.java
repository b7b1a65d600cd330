/*
 * Carries one advertisement record as string fields, each with a getter and setter, and no method
 * validates, converts or derives anything, so every value reaches callers exactly as it was set.
 * Type, position and action are numeric codes kept as text. Their readable names live in separate
 * fields, and nothing here keeps a code and its name consistent.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 广告
 */
public class AdverBean {

    /**
     * bannerId : 2c91808d6c11432e016c1f978c470018
     * bannerType : 30588
     * bannerTypeName : 同城
     * bannerPosition : 30300
     * bannerPositionName : 发现
     * bannerIsChecked : 27413
     * typeName : 同城黄页
     */

    private String bannerId;//广告ID
    /**
     * Codes are strings, so compare them with equals rather than ==, and parse them first if a
     * numeric check is needed.
     */
    private String bannerType;//广告的分享故事的字典Id
    private String bannerTypeName;//广告的分享故事的字典名称
    private String bannerPosition;//广告的位置
    private String bannerPositionName;//广告的位置名称
    private String bannerImgUrl;//广告的图片路径
    /**
     * Expiry is unparsed text with no fixed format here, so comparing it with the current time is
     * left to callers.
     */
    private String bannerDownTime;//广告的到期时间
    private String bannerIsChecked;//广告的行为ID
    private String typeName;//广告名字

    public String getBannerDownTime() {
        return bannerDownTime;
    }

    public void setBannerDownTime(String bannerDownTime) {
        this.bannerDownTime = bannerDownTime;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerTypeName() {
        return bannerTypeName;
    }

    public void setBannerTypeName(String bannerTypeName) {
        this.bannerTypeName = bannerTypeName;
    }

    public String getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(String bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public String getBannerPositionName() {
        return bannerPositionName;
    }

    public void setBannerPositionName(String bannerPositionName) {
        this.bannerPositionName = bannerPositionName;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getBannerIsChecked() {
        return bannerIsChecked;
    }

    public void setBannerIsChecked(String bannerIsChecked) {
        this.bannerIsChecked = bannerIsChecked;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
