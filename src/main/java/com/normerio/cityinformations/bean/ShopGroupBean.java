/*
 * Describes one post in a shop's group feed: member and group ids, time, author avatar and
 * nickname, text, a follow id and hide flag, a word flag, a video URL and a list of BannerBean
 * entries. All fields are read and written through plain accessors, and videoUrl and beans are
 * declared after the other accessors but behave the same.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

/*
 * 新版店铺媒介圈的实体类
 */
public class ShopGroupBean {

	private String groupInforMemberId;//媒介圈会员信息表id
	private String groupInforId;//  媒介圈ID
	private String createTime;
	private String headPortrait;
	private String nickName;
	private String textContent;//媒介圈内容
	/**
	 * A primitive boolean, false until set; with accessors isHideAttention and setHideAttention,
	 * introspection sees the property hideAttention while field-based mappers see isHideAttention.
	 */
	private boolean isHideAttention;
	private String attentionId;
	/**
	 * isWord is a String, so any check on it compares text; nothing here sets it from textContent.
	 */
	private String isWord;//是否有字，如果字为空则为图片和视频
	
	public String getIsWord() {
		return isWord;
	}
	public void setIsWord(String isWord) {
		this.isWord = isWord;
	}
	public String getGroupInforMemberId() {
		return groupInforMemberId;
	}
	public void setGroupInforMemberId(String groupInforMemberId) {
		this.groupInforMemberId = groupInforMemberId;
	}
	public String getTextContent() {
		return textContent;
	}
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}
	public boolean isHideAttention() {
		return isHideAttention;
	}
	public void setHideAttention(boolean isHideAttention) {
		this.isHideAttention = isHideAttention;
	}
	public String getGroupInforId() {
		return groupInforId;
	}
	public void setGroupInforId(String groupInforId) {
		this.groupInforId = groupInforId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	private String videoUrl;
	private ArrayList<BannerBean> beans;
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getAttentionId() {
		return attentionId;
	}
	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}
	public ArrayList<BannerBean> getBeans() {
		return beans;
	}
	public void setBeans(ArrayList<BannerBean> beans) {
		this.beans = beans;
	}

	
}
