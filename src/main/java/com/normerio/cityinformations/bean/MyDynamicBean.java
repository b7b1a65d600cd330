/*
 * Holds one entry of a user's activity feed: author details, creation time, a type code with its
 * name, main and sub text, a media address, the id the sub text links to, and several codes. Every
 * field is a string set and read as given, including the yes-or-no video field. Choices such as
 * whether to show a player or where to jump are therefore made by comparing codes with equals.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 我的动态的Bean
 */
public class MyDynamicBean {

    /**
     * dynamicId : 2c91808d6e0bcaf1016e0fe8d6ab0002
     * nickName : null          个人的昵称
     * headPortrait : null      个人的头像
     * createTime :             创建时间
     * dynamicType : 17106      动态类型
     * dynamicTypeName : 同城    动态类型名
     * dynamicContent :     动态主文的内容
     * dynamicPic :         动态的图片/视频
     * dynamicDes : 子文内容    动态子文的内容
     * dynamicToId : 2c91808d6dd4b969016dd5e648550010 动态子文id（例：同城主文下面关联的个人信息（23353是个人就跳转个人，否则跳转商家,0没有子文））
     * attentionType : 23353        类型（23702动态，23353关注）
     * isVideo : 17281              是否是视频（23353是，17281否）
     * activityType :               活动的样式（活动）
     */

    private String dynamicId;//动态Id
    private String nickName;//动态用户昵称
    private String headPortrait;//动态用户头像
    private String createTime;//动态创建时间
    /**
     * The type code and dynamicTypeName are set independently, so nothing here keeps the name
     * matching the code.
     */
    private String dynamicType;//动态类型代码（20270风景照，分享故事20608,20609朋友圈20793）
    private String dynamicTypeName;//动态类型代码的名字
    private String dynamicContent;//动态主文的内容
    /**
     * One field holds either a picture or a video address, and isVideo, not this value, tells
     * which.
     */
    private String dynamicPic;//动态的图片/视频
    private String dynamicDes;//动态子文的内容
    /**
     * Compare this as text: the no-sub-text marker from the field comment is the string 0, so test
     * it with equals before treating the value as an id to jump to.
     */
    private String dynamicToId;//动态子文id（例：同城主文下面关联的个人信息（23353是个人就跳转个人，否则跳转商家,0没有子文））
    private String attentionType;//类型（23702动态，23353关注）
    /**
     * A yes-or-no is held as a code string rather than a boolean, so a null or unrecognised value
     * matches neither code and callers need a default.
     */
    private String isVideo;//是否是视频（23353是，17281否）
    private String activityType;//活动类型（活动)

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicTypeName() {
        return dynamicTypeName;
    }

    public void setDynamicTypeName(String dynamicTypeName) {
        this.dynamicTypeName = dynamicTypeName;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicPic() {
        return dynamicPic;
    }

    public void setDynamicPic(String dynamicPic) {
        this.dynamicPic = dynamicPic;
    }

    public String getDynamicDes() {
        return dynamicDes;
    }

    public void setDynamicDes(String dynamicDes) {
        this.dynamicDes = dynamicDes;
    }

    public String getDynamicToId() {
        return dynamicToId;
    }

    public void setDynamicToId(String dynamicToId) {
        this.dynamicToId = dynamicToId;
    }

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    /**
     * The getter is named getIsVideo because the field is a String, so the bean property stays
     * isVideo, unlike the boolean is-style accessors.
     */
    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
