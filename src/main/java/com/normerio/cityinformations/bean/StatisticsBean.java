/*
 * Holds two counts, members and shops, as Strings that callers must parse before doing arithmetic;
 * both stay null until set.
 */
package com.normerio.cityinformations.bean;

/**
 * 统计信息的实体类
 */
public class StatisticsBean {

	private String memberCount;// 会员数量
	private String shopCount;// 正在使用的店铺数量

	public String getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}

	public String getShopCount() {
		return shopCount;
	}

	public void setShopCount(String shopCount) {
		this.shopCount = shopCount;
	}

}
