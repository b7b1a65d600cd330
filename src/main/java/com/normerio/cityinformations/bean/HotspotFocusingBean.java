/*
 * Serves as one row model for several news and shop listings at once. One group of fields
 * describes a news item, another describes a shop item, and three booleans mark a row as featured,
 * video or hot. A commonFlag string names the kind of row, per the table in the block comment, but
 * the class never reads it, so callers decide by the flag which getters to use. Values are stored
 * as given, and the picture list is shared by reference through its accessors.
 */
package com.normerio.cityinformations.bean;

import java.util.List;

/**
 * Describe 新闻分类的Model
 */
public class HotspotFocusingBean {

    /**
     * newsInformationId : 2c91808d6e848aac016e8ac3e028015a
     * newsInformationTitle : 5大生活常识告诉你如何提高制冷效率
     * newsInformatBrowsNum : 91
     * newsInformatCommentNum : 20
     * commerceInformationId : 2c91808d6e848aac016e8ac3e028015a
     * commerceInformationTitle : 西数131M25
     * commerceInformatBrowsNum : 91
     * isEssential : false 精郁
     * isVideo : false 视频
     * isHot : false 热门
     *
     * commonFlag : NEWS_HOT rcmWeb                  精选
     * commonFlag : NEWS_HOT rcmIce                  热门
     * commonFlag : NEWS_HOT com                     要闻
     * commonFlag : NEWS_VIDEO_HOT comMessage        要闻-视频
     * commonFlag : rcmMessage                      精选-视频
     * commonFlag : hotMessage                      热门-视频
     * commonFlag : news                            要闻(广告不能正常显示用这个请求要闻-广)
     *
     * commerceInformationId : 2c91808d6e848aac016e8ac3e028015a  id
     * title: 5大生活常识告诉你如何提高制冷效率 title
     * whetherInDrama : 17281             视频的标签(23353是,17281不是)
     * videlUrl : 视频的地址
     * newsDetail : 富文本的内容网址
     * browseNum : 37475
     * reviewNum : 20
     */

    private String commonFlag;//NEWS_HOT精选旋转轮播图的特殊标识

    private String videlUrl;//视频--视频地址
    private String newsDetail;//新闻--新闻地址

    /**
     * The sample block shows commerceInformationId holding the same value as this id, so both id
     * fields may carry the identical string.
     */
    private String newsInformationId;//新闻对应的表Id（关注要闻、热门、精选都会接收这个）
    private String newsInformationTitle;//新闻分类对应的新闻的标题
    private String newsInformatName;//新闻分类对应的新闻的名字
    private String newsInformatTime;//新闻分类对应的新闻的时间
    private String newsInformatPicture;//新闻分类对应的新闻的图片Url
    /**
     * Browse and comment counts are text, so parse them before sorting or summing, because string
     * order puts 91 after 100.
     */
    private String newsInformatBrowsNum;//新闻分类对应的新闻的浏览数
    private String newsInformatCommentNum;//新闻分类对应的新闻的评论数

    private String commerceInformationId;//商城分类对应的表Id
    private String commerceInformationTitle;//商城分类对应的商城的标题
    private String commerceInformatName;//商城分类对应的商城的名字
    private String commerceInformatTime;//商城分类对应的商城的时间
    private String commerceInformatPicture;//商城分类对应的商城的图片Url
    private String commerceInformatBrowsNum;//商城分类对应的商城的浏览量

    /**
     * These are three independent primitive flags that default to false, and nothing stops more
     * than one being true for the same row.
     */
    private boolean isEssential;//新闻分类精郁的标识
    private boolean isVideo;//新闻分类视频的标识
    private boolean isHot;//新闻分类热门的标识

    /**
     * HeadPortraitBean has no import, so it resolves from this package. The list is null until set
     * and is shared, not copied, through its getter and setter.
     */
    private List<HeadPortraitBean> picListData;

    public String getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(String newsDetail) {
        this.newsDetail = newsDetail;
    }

    public String getVidelUrl() {
        return videlUrl;
    }

    public void setVidelUrl(String videlUrl) {
        this.videlUrl = videlUrl;
    }

    /**
     * Returns whatever string was set, and null until setCommonFlag is called.
     */
    public String getCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(String commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getNewsInformationId() {
        return newsInformationId;
    }

    public void setNewsInformationId(String newsInformationId) {
        this.newsInformationId = newsInformationId;
    }

    public String getNewsInformationTitle() {
        return newsInformationTitle;
    }

    public void setNewsInformationTitle(String newsInformationTitle) {
        this.newsInformationTitle = newsInformationTitle;
    }

    public String getNewsInformatName() {
        return newsInformatName;
    }

    public void setNewsInformatName(String newsInformatName) {
        this.newsInformatName = newsInformatName;
    }

    public String getNewsInformatTime() {
        return newsInformatTime;
    }

    public void setNewsInformatTime(String newsInformatTime) {
        this.newsInformatTime = newsInformatTime;
    }

    public String getNewsInformatPicture() {
        return newsInformatPicture;
    }

    public void setNewsInformatPicture(String newsInformatPicture) {
        this.newsInformatPicture = newsInformatPicture;
    }

    public String getNewsInformatBrowsNum() {
        return newsInformatBrowsNum;
    }

    public void setNewsInformatBrowsNum(String newsInformatBrowsNum) {
        this.newsInformatBrowsNum = newsInformatBrowsNum;
    }

    public String getNewsInformatCommentNum() {
        return newsInformatCommentNum;
    }

    public void setNewsInformatCommentNum(String newsInformatCommentNum) {
        this.newsInformatCommentNum = newsInformatCommentNum;
    }

    public String getCommerceInformationId() {
        return commerceInformationId;
    }

    public void setCommerceInformationId(String commerceInformationId) {
        this.commerceInformationId = commerceInformationId;
    }

    public String getCommerceInformationTitle() {
        return commerceInformationTitle;
    }

    public void setCommerceInformationTitle(String commerceInformationTitle) {
        this.commerceInformationTitle = commerceInformationTitle;
    }

    public String getCommerceInformatName() {
        return commerceInformatName;
    }

    public void setCommerceInformatName(String commerceInformatName) {
        this.commerceInformatName = commerceInformatName;
    }

    public String getCommerceInformatTime() {
        return commerceInformatTime;
    }

    public void setCommerceInformatTime(String commerceInformatTime) {
        this.commerceInformatTime = commerceInformatTime;
    }

    public String getCommerceInformatPicture() {
        return commerceInformatPicture;
    }

    public void setCommerceInformatPicture(String commerceInformatPicture) {
        this.commerceInformatPicture = commerceInformatPicture;
    }

    public String getCommerceInformatBrowsNum() {
        return commerceInformatBrowsNum;
    }

    public void setCommerceInformatBrowsNum(String commerceInformatBrowsNum) {
        this.commerceInformatBrowsNum = commerceInformatBrowsNum;
    }

    /**
     * isEssential, isHot and isVideo pair with setEssential, setHot and setVideo, so by JavaBean
     * naming the properties are essential, hot and video while the fields keep the is prefix.
     */
    public boolean isEssential() {
        return isEssential;
    }

    /**
     * No this is needed since the parameter essential differs from the field isEssential.
     */
    public void setEssential(boolean essential) {
        isEssential = essential;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's pictures.
     */
    public List<HeadPortraitBean> getPicListData() {
        return picListData;
    }

    /**
     * Stores the given list without copying, so the caller and the bean share it afterwards.
     */
    public void setPicListData(List<HeadPortraitBean> picListData) {
        this.picListData = picListData;
    }
}
