/*
 * Holds one reply as the replier's id and nickname plus its content, all Strings stored and
 * returned unchanged.
 */
package com.normerio.cityinformations.bean;

/**
 * 咨询回复
 */
public class ReplyBean {
	
	private String replierId;//回复者id
	/**
	 * The spelling repleyNickName carries into getRepleyNickName and setRepleyNickName, so
	 * name-based mapping must use it.
	 */
	private String repleyNickName;//回复者昵称
	private String replyContent;
	
	public String getReplierId() {
		return replierId;
	}
	public void setReplierId(String replierId) {
		this.replierId = replierId;
	}
	public String getRepleyNickName() {
		return repleyNickName;
	}
	public void setRepleyNickName(String repleyNickName) {
		this.repleyNickName = repleyNickName;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

}
