/*
 * Pairs an image address with a comment id as two independent strings, with no checks on either.
 */
package com.normerio.cityinformations.bean;

/**
 * 一张头像或图片 (HotspotFocusingBean.picListData, 活动参与人的头像).
 */
public class HeadPortraitBean {
	private String headPortrait;// 头像或图片地址
	private String commentId;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
