/*
 * Holds one carousel item: its kind, id, image, creator and creation time, plus the title and
 * description shown with it. Fields are strings set and read through plain accessors. The kind and
 * creator role are numeric codes kept as text and compared as strings.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe bannerBean
 */
public class BannerBean {

    /**
     * bannerType : 20270
     * BannerId : 2c91808d75534046017553407cd00001
     * isSystem : 23353
     * bannerDescription : 轮播图描述
     * bannerTitle : 轮播标题
     */

    private String bannerType;//混合文章 视频    轮播图类型(20270视频;20271混合文章)
    /**
     * The fields BannerId and BannerImg start with a capital letter while their accessors are
     * getBannerId and getBannerImg, so the JavaBean property names are bannerId and bannerImg.
     */
    private String BannerId;//轮播图ID
    private String BannerImg;//轮播图对应的图片路径
    private String isSystem;//轮播图操作的身份(23353系统;23353用户)
    private String createTime;//轮播图的创建时间
    private String nickName;//轮播图操作的用户名字
    private String bannerDescription;//轮播图对应的内容描述
    private String bannerTitle;//轮播图对应的新闻标题

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerId() {
        return BannerId;
    }

    /**
     * No this is needed since the parameter bannerId differs from the field BannerId by case, so
     * nothing is shadowed.
     */
    public void setBannerId(String bannerId) {
        BannerId = bannerId;
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public void setBannerImg(String bannerImg) {
        BannerImg = bannerImg;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBannerDescription() {
        return bannerDescription;
    }

    public void setBannerDescription(String bannerDescription) {
        this.bannerDescription = bannerDescription;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }
}
