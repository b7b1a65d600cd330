/*
 * Holds one audit-status record as six independent String fields, each set and read through its
 * own getter and setter with no checks, conversion or defaults.
 */
package com.normerio.cityinformations.bean;

public class MyPublishAuditStatusBean {
	
	private String auditAddress;//审核地址
	private String auditStatus;//审核状态
	private String feedbackInformation;//反馈信息
	/**
	 * Both IDs are kept as Strings, so equality checks must use equals rather than ==.
	 */
	private String joinInvestmentPutId;//投资招商人ID
	private String businessId;//商圈ID
	/**
	 * The end time stays as raw text, so comparing it with another time needs parsing first; an
	 * unset field stays null rather than empty.
	 */
	private String payHisEndTime;//付款结束时间
	public String getAuditAddress() {
		return auditAddress;
	}
	public void setAuditAddress(String auditAddress) {
		this.auditAddress = auditAddress;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public String getFeedbackInformation() {
		return feedbackInformation;
	}
	public void setFeedbackInformation(String feedbackInformation) {
		this.feedbackInformation = feedbackInformation;
	}
	public String getJoinInvestmentPutId() {
		return joinInvestmentPutId;
	}
	public void setJoinInvestmentPutId(String joinInvestmentPutId) {
		this.joinInvestmentPutId = joinInvestmentPutId;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	public String getPayHisEndTime() {
		return payHisEndTime;
	}
	public void setPayHisEndTime(String payHisEndTime) {
		this.payHisEndTime = payHisEndTime;
	}

}
