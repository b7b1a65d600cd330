/*
 * Holds one post in the tip-off or community feed. It carries the author's identity, the post's
 * content and timing, three counters kept as text, the ids linking the viewer's like and follow, a
 * switch for the follow button, an optional video and a list of image addresses. The image list is
 * stored and returned by reference, so a change made through either accessor is seen by every
 * holder.
 */
package com.normerio.cityinformations.bean;

import java.util.List;

/**
 * 生活爆料、交友社区列表项.
 */
public class LifeLeaksListBean {
	private String liveReveId;// 爆料id
	private String memberId;// 发布者id
	private String nickName;// 昵称
	private String headPortrait;// 头像
	private String liveContent;// 内容
	private String createTime;// 发布时间
	private String readNum;// 阅读数
	private String likeNum;// 点赞数
	private String commentNum;// 评论数
	/**
	 * Like-record and attention ids are both null until set. Neither is linked to likeNum or to
	 * hideAttention inside this class.
	 */
	private String likeRecordId;// 点赞记录id
	private String attentionId;// 关注id
	/**
	 * A primitive boolean defaulting to false, so the button is not hidden unless
	 * setHideAttention(true) is called.
	 */
	private boolean hideAttention;// 隐藏关注按钮
	/**
	 * A string address here, unlike the boolean of the same name in InfoBean, and null until set.
	 */
	private String videoUrl;// 视频地址
	/**
	 * Null and empty are different states here, so a reader must check for both before iterating.
	 */
	private List<String> list;// 图片

	public String getLiveReveId() {
		return liveReveId;
	}

	public void setLiveReveId(String liveReveId) {
		this.liveReveId = liveReveId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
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

	public String getLiveContent() {
		return liveContent;
	}

	public void setLiveContent(String liveContent) {
		this.liveContent = liveContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getReadNum() {
		return readNum;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public String getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getLikeRecordId() {
		return likeRecordId;
	}

	public void setLikeRecordId(String likeRecordId) {
		this.likeRecordId = likeRecordId;
	}

	public String getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}

	public boolean isHideAttention() {
		return hideAttention;
	}

	public void setHideAttention(boolean hideAttention) {
		this.hideAttention = hideAttention;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
