/*
 * Holds one article row for list screens, made up of ids, type and role, title, source, picture,
 * time, two counters and three boolean badges. Booleans start false and strings start null, so a
 * fresh instance shows no badge and no text until its setters run. Counters stay as text, so any
 * sorting or arithmetic on them needs parsing by the caller.
 */
package com.normerio.cityinformations.bean;

/**
 * 资讯列表项（热点话题、生活百科）.
 */
public class InfoBean {
	private String infoId;// 资讯id
	private String infoType;// 资讯类型
	private String roleId;// 发布者角色
	private String infoTitle;// 标题
	private String infoSource;// 来源
	private String infoPicUrl;// 图片
	private String createTime;// 发布时间
	/**
	 * The browse and comment counts can be shown as they are, but adding to or ranking by them
	 * requires parsing each string first.
	 */
	private String browseNum;// 浏览数
	private String commentNum;// 评论数
	/**
	 * These three flags use is-prefixed getters, so Java Beans introspection names the properties
	 * essential, hot and videoUrl.
	 */
	private boolean essential;// 精华
	private boolean hot;// 热门
	/**
	 * A flag, not an address: true marks a video item, and this class keeps no link to the video.
	 */
	private boolean videoUrl;// 是否视频

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getInfoSource() {
		return infoSource;
	}

	public void setInfoSource(String infoSource) {
		this.infoSource = infoSource;
	}

	public String getInfoPicUrl() {
		return infoPicUrl;
	}

	public void setInfoPicUrl(String infoPicUrl) {
		this.infoPicUrl = infoPicUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getBrowseNum() {
		return browseNum;
	}

	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public boolean isEssential() {
		return essential;
	}

	public void setEssential(boolean essential) {
		this.essential = essential;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public boolean isVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(boolean videoUrl) {
		this.videoUrl = videoUrl;
	}
}
