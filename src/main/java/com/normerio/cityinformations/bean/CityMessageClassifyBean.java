/*
 * Holds one posted message with its content, tag, type and creation time, its author's nickname,
 * phone and head portrait, and a list of pictures. Everything except hideAttention and the picture
 * list is a String, with getters and setters and no logic.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

/**
 * 城记信息（信息广场）实体类
 */
public class CityMessageClassifyBean {

    private String attentionId;
    /**
     * A comment count stored as text. Parse it before incrementing or comparing, since as strings
     * "9" sorts after "10".
     */
    private String commentNum;
    /**
     * Not parsed here, so sorting messages by this field gives text order unless the caller
     * converts it first.
     */
    private String createTime;
    /**
     * A primitive, so it reads false unless set to true.
     */
    private boolean hideAttention;
    private String localInfoId;
    private String memberId;
    private String messageContent;
    /**
     * Each picture is a BannerBean, the same type StorefrontAdapter loads through getBannerImg.
     * The list is null until set, and the getter hands back this same object rather than a copy.
     */
    private ArrayList<BannerBean> messagePictureList;
    private String msgGroundId;
    private String msgType;
    private String tagName;
    private String userHeadPortrait;
    private String userNickname;
    private String userPhone;

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isHideAttention() {
        return hideAttention;
    }

    public void setHideAttention(boolean hideAttention) {
        this.hideAttention = hideAttention;
    }

    public String getLocalInfoId() {
        return localInfoId;
    }

    public void setLocalInfoId(String localInfoId) {
        this.localInfoId = localInfoId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public ArrayList<BannerBean> getMessagePictureList() {
        return messagePictureList;
    }

    public void setMessagePictureList(ArrayList<BannerBean> messagePictureList) {
        this.messagePictureList = messagePictureList;
    }

    public String getMsgGroundId() {
        return msgGroundId;
    }

    public void setMsgGroundId(String msgGroundId) {
        this.msgGroundId = msgGroundId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
