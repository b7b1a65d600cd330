/*
 * Holds one product review: the product, the grade and text, the reviewer's identity and avatar,
 * and when it was written. Its pictures are held in two forms, a list of path strings and a list
 * of BannerBean items. Both lists are stored and returned by reference, so adding to the list
 * obtained from getListPath changes the bean itself. Every scalar value, the grade and picture
 * count included, is a string.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

public class EvaluateBean {

    private String productName;
    private String productId;
    /**
     * The grade is text, so turning it into a star count is up to the reader. Null must be allowed
     * for, because nothing sets a default.
     */
    private String commentGrade;
    private String commentContent;
    /**
     * The picture count is never computed from either list. Keeping it equal to listPath.size() or
     * messagePictureList.size() is the caller's job.
     */
    private String picNum;
    /**
     * The setter takes an ArrayList specifically, so a List from elsewhere has to be copied into
     * one before it can be stored.
     */
    private ArrayList<String> listPath;
    private String memberId;
    private String userName;
    private String headPortrait;
    private String createTime;
    /**
     * Pictures as BannerBean objects rather than strings. This list is null until set and is
     * unrelated to listPath.
     */
    private ArrayList<BannerBean> messagePictureList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public ArrayList<String> getListPath() {
        return listPath;
    }

    public void setListPath(ArrayList<String> listPath) {
        this.listPath = listPath;
    }

    public String getMemberId() {
        return memberId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<BannerBean> getMessagePictureList() {
        return messagePictureList;
    }

    public void setMessagePictureList(ArrayList<BannerBean> messagePictureList) {
        this.messagePictureList = messagePictureList;
    }
}
