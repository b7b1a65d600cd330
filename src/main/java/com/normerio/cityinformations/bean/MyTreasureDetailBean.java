/*
 * Carries one row of the detail list: a time, an amount, a type code, a serial number and the
 * display text for that code, all as plain Strings with pass-through accessors.
 */
package com.normerio.cityinformations.bean;

/*
 * 我的宝钜--明细
 */
public class MyTreasureDetailBean {

	// 充值记录
	private String detailTime;// "cost_recharge_time": 消费充值时间
	private String cost;// "cost": 消费充值金额
	/**
	 * The code and its text in dicCostRechargeType are filled separately, so nothing here keeps
	 * them consistent; setting one leaves the other unchanged.
	 */
	private String rechargeType;// "cost_recharge_type": 1:在线充值 2:红包赠送 3:消费金额 4:系统赠送 5:推荐赠送 6:扣除
	private String serialNumber;// "cost_recharge_serialNo": 消费充值流水号
	private String dicCostRechargeType;// 字典表里对应的 消费充值文本信息

	public String getDetailTime() {
		return detailTime;
	}

	public void setDetailTime(String detailTime) {
		this.detailTime = detailTime;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getDicCostRechargeType() {
		return dicCostRechargeType;
	}

	public void setDicCostRechargeType(String dicCostRechargeType) {
		this.dicCostRechargeType = dicCostRechargeType;
	}

}
