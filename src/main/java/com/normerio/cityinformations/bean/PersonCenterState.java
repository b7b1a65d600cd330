/*
 * Holds the status of a user's items in one record: for business, shop, local service and
 * promotion there is an id paired with a check-status String, plus a comment group id, feedback
 * text and shop application id. Each accessor just reads or writes its field, and the class never
 * ties an id to its status.
 */
package com.normerio.cityinformations.bean;

/**
 * 个人中心我的详情 状态（审核，已使用，已领取）
 * 
 */
public class PersonCenterState {
	private String businessId;
	/**
	 * Status values are free Strings; nothing here limits them to known codes or keeps a status
	 * set only when its id is set.
	 */
	private String businessIsChecked;
	private String shopId;
	private String shopIsChecked;
	private String localServiceId;
	private String localServiceIsChecked;
	private String groupId;//媒介圈 评论回复ID
	
	private String feedbackInformation;//每个的反馈信息
	private String shopTypeId;//再此列表id则为店铺申请id
	
	/**
	 * The spelling promotlonId also appears in getPromotlonId and setPromotlonId, so any mapping
	 * by property name must use that exact spelling.
	 */
	private String promotlonId;//商圈广告状态里的id
	private String promotIsChecked;//商圈状态的状态字段
	
	

	public String getPromotIsChecked() {
		return promotIsChecked;
	}

	public void setPromotIsChecked(String promotIsChecked) {
		this.promotIsChecked = promotIsChecked;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessIsChecked() {
		return businessIsChecked;
	}

	public void setBusinessIsChecked(String businessIsChecked) {
		this.businessIsChecked = businessIsChecked;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopIsChecked() {
		return shopIsChecked;
	}

	public void setShopIsChecked(String shopIsChecked) {
		this.shopIsChecked = shopIsChecked;
	}

	public String getLocalServiceId() {
		return localServiceId;
	}

	public void setLocalServiceId(String localServiceId) {
		this.localServiceId = localServiceId;
	}

	public String getLocalServiceIsChecked() {
		return localServiceIsChecked;
	}

	public void setLocalServiceIsChecked(String localServiceIsChecked) {
		this.localServiceIsChecked = localServiceIsChecked;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getFeedbackInformation() {
		return feedbackInformation;
	}

	public void setFeedbackInformation(String feedbackInformation) {
		this.feedbackInformation = feedbackInformation;
	}

	public String getShopTypeId() {
		return shopTypeId;
	}

	public void setShopTypeId(String shopTypeId) {
		this.shopTypeId = shopTypeId;
	}

	public String getPromotlonId() {
		return promotlonId;
	}

	public void setPromotlonId(String promotlonId) {
		this.promotlonId = promotlonId;
	}
	
	

}
