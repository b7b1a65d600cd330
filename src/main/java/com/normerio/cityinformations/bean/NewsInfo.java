/*
 * Holds one scrolling message as three Strings: id, content and creation time. All three are
 * assigned through setters, and content can be read back unchanged.
 */
package com.normerio.cityinformations.bean;

/**
 * 滚动显示的一条消息 (HomeVerticalScrollingTv, VerticalScrollingTv).
 */
public class NewsInfo {
	private String infoId;// 消息ID
	private String content;// 内容
	private String createTime;// 创建时间

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
