/*
 * Describes one shop entry in a favourites list, holding identity, type codes, address, phone,
 * like count and return rate, each through a plain getter and setter with no validation.
 */
package com.normerio.cityinformations.bean;

/*
 * 新版逛霸--我的收藏--店铺的实体类
 */
public class NewMyShopInfoBean {

	private String shopId;//"businessShopId":商铺id
	private String shopName;//"businessShopName":店铺名称
	/**
	 * businessType and groupType are separate codes stored as Strings; this class does not check
	 * that a value falls in either listed range.
	 */
	private String businessType;//   1.品牌店primary，2.专营店batch，3.专柜店part
	private String shopAddress;//"businessShopAddress":店铺地址
	private String groupType;//"businessShopType":   1.餐饮，2.CC3店  3.体验店 4.专卖店  5.专业店
	private String shopPhone;
	/**
	 * shopLikeNum is a boxed Long that starts as null, so unboxing it to a long before it is set
	 * throws NullPointerException.
	 */
	private Long shopLikeNum;
	/**
	 * The return rate is kept as text, unlike the numeric like count, so arithmetic on it needs
	 * parsing first.
	 */
	private String shopReturnRate;
	private String businessId;
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getShopPhone() {
		return shopPhone;
	}
	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}
	public Long getShopLikeNum() {
		return shopLikeNum;
	}
	public void setShopLikeNum(Long shopLikeNum) {
		this.shopLikeNum = shopLikeNum;
	}
	public String getShopReturnRate() {
		return shopReturnRate;
	}
	public void setShopReturnRate(String shopReturnRate) {
		this.shopReturnRate = shopReturnRate;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	
}
