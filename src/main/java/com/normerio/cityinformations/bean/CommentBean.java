/*
 * Models one comment entry: the comment's id, author and content, the replier's id, name, avatar,
 * time and reply text, and a list of ReplyBean replies beneath it. Every value is set and read as
 * is, with no checks or conversion.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

public class CommentBean {


    /**
     * commentImgUrl :
     * commentTvContent : 优秀
     * commentTvCommentContent : 优秀
     * memberId : 2c91808d6e0409cf016e040fd34c0008
     * commentId : 2c91808d6e665c7e016e666f82c0001f
     */

    private String memberId;//回复用户Id
    private String commentId;//评论对应的ID
    private String commentTvCommentContent;//评论对应的实体内容
    private String commentImgUrl;//回复者的头像
    private String commentTvName;//回复者的名字
    private String commentTvTime;//评论回复的时间
    private String commentTvContent;//评论回复内容
    private String commentTvCommentName;//评论者的名字
    /**
     * This is null until setMessageReplyList is called, so code that iterates replies must handle
     * null as well as an empty list.
     */
    private ArrayList<ReplyBean> messageReplyList;//评论回复（对应实体）

    public String getCommentTvCommentContent() {
        return commentTvCommentContent;
    }

    public void setCommentTvCommentContent(String commentTvCommentContent) {
        this.commentTvCommentContent = commentTvCommentContent;
    }

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    public String getCommentTvName() {
        return commentTvName;
    }

    public void setCommentTvName(String commentTvName) {
        this.commentTvName = commentTvName;
    }

    public String getCommentTvTime() {
        return commentTvTime;
    }

    public void setCommentTvTime(String commentTvTime) {
        this.commentTvTime = commentTvTime;
    }

    public String getCommentTvContent() {
        return commentTvContent;
    }

    public void setCommentTvContent(String commentTvContent) {
        this.commentTvContent = commentTvContent;
    }

    public String getCommentTvCommentName() {
        return commentTvCommentName;
    }

    public void setCommentTvCommentName(String commentTvCommentName) {
        this.commentTvCommentName = commentTvCommentName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this comment's replies.
     */
    public ArrayList<ReplyBean> getMessageReplyList() {
        return messageReplyList;
    }

    /**
     * Stores the given list without copying, so the caller and the bean share it afterwards and
     * later changes on either side show in both.
     */
    public void setMessageReplyList(ArrayList<ReplyBean> messageReplyList) {
        this.messageReplyList = messageReplyList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

}
