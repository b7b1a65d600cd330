/*
 * Carries one advertisement's display data: picture, activity time, status code with its text,
 * audit feedback, id, end time, shop name and a boolean flag, all through plain accessors.
 */
package com.normerio.cityinformations.bean;

public class PropagateAdvertisingBean {

	private String pageaAdPricture;// 广告图片
	private String activityTime;// 活动时间
	private String ppaStatus;// 广告状态：1待审核 2通过 3未通过4已投放 5已结束 6已删除
	/**
	 * Code and text are set independently, so the class does not keep ppaStatusName matching
	 * ppaStatus.
	 */
	private String ppaStatusName;// 广告状态文字 1待审核 2通过 3未通过 4已投放 5已结束 6已删除
	private String checkFeedback;// 审核反馈信息
	private String ppaId;// 广告状态id
	/**
	 * endTime, like activityTime, is a String, so comparing it to the current time needs parsing.
	 */
	private String endTime;// 投放结束时间
	private String shopName;
	/**
	 * A primitive boolean, so it reads false until set; its getter is isPublishCountFlag, giving a
	 * bean property named publishCountFlag.
	 */
	private boolean publishCountFlag;
	public String getPpaId() {
		return ppaId;
	}

	public void setPpaId(String ppaId) {
		this.ppaId = ppaId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getPageaAdPricture() {
		return pageaAdPricture;
	}

	public void setPageaAdPricture(String pageaAdPricture) {
		this.pageaAdPricture = pageaAdPricture;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	public String getPpaStatus() {
		return ppaStatus;
	}

	public void setPpaStatus(String ppaStatus) {
		this.ppaStatus = ppaStatus;
	}

	public String getPpaStatusName() {
		return ppaStatusName;
	}

	public void setPpaStatusName(String ppaStatusName) {
		this.ppaStatusName = ppaStatusName;
	}

	public String getCheckFeedback() {
		return checkFeedback;
	}

	public void setCheckFeedback(String checkFeedback) {
		this.checkFeedback = checkFeedback;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isPublishCountFlag() {
		return publishCountFlag;
	}

	public void setPublishCountFlag(boolean publishCountFlag) {
		this.publishCountFlag = publishCountFlag;
	}
	

}
