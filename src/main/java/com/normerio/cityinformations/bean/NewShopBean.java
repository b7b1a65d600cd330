/*
 * Gathers everything shown for one shop: names, introduction, contact, pictures, region names,
 * coordinates, return rate, collection state, and nested product and child lists. The class
 * implements Serializable, so a whole instance, lists included, can be written with Java
 * serialization or passed where Serializable is required. Every accessor is a direct field read or
 * write; none copies, validates or converts.
 */
package com.normerio.cityinformations.bean;

import java.io.Serializable;
import java.util.List;

public class NewShopBean implements Serializable {
	/**
	 * With the UID fixed at 1, Java serialization accepts streams written before fields were added
	 * or removed; new fields read from an older stream keep their default value, null or false.
	 */
	private static final long serialVersionUID = 1L;
	private String shopName;// 店铺名称
	private String shopTypeName;// 店铺类型名称
	private String shopIntroduction;// 介绍信息
	private String phone;// 联系电话
	private String shopSurfacePic;// 缩略图
	private String surfacePublicity;
	private String shopSecondPic;
	private String provinceName;
	private String cityName;
	private String zoneName;
	/**
	 * Coordinates are Strings, so map or distance code must parse them and handle null or
	 * non-numeric text itself.
	 */
	private String longitude;// 经度
	private String latitude;// 纬度
	private String addressDetail;// 地址详细信息
	private String returnRate;// 购物返还比例
	private String businessTypeId;// 商家类型ID
	private String businessGrade;
	private String collectId;// 收藏的Id，如果次数为空则代表没有收藏
	private String collectCount;// 收藏数量
	/**
	 * Primitive boolean, so it is false until set. Because the getter is isHideCollect() and the
	 * setter setHideCollect, bean introspection sees a property named hideCollect, while
	 * field-based mappers see the field name isHideCollect.
	 */
	private boolean isHideCollect;
	/**
	 * Serializing this object also serializes both lists, so their element types must be
	 * serializable or writing fails with NotSerializableException; a null list is written as null.
	 */
	private List<NewShopProductBean> productList;
	private List<NewShopChildBean> childList;
	private String shopType;// 广告位的状态 1:占用中 2:空闲
									// 只有在第二个小的界面才有的字段
	private String shopId;// 店铺ID
	/**
	 * The product count is text kept apart from productList, so its value need not equal
	 * productList.size().
	 */
	private String shopProductCount;// 商品数量

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopTypeName() {
		return shopTypeName;
	}

	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}

	public String getShopIntroduction() {
		return shopIntroduction;
	}

	public void setShopIntroduction(String shopIntroduction) {
		this.shopIntroduction = shopIntroduction;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShopSurfacePic() {
		return shopSurfacePic;
	}

	public void setShopSurfacePic(String shopSurfacePic) {
		this.shopSurfacePic = shopSurfacePic;
	}

	public String getSurfacePublicity() {
		return surfacePublicity;
	}

	public void setSurfacePublicity(String surfacePublicity) {
		this.surfacePublicity = surfacePublicity;
	}

	public String getShopSecondPic() {
		return shopSecondPic;
	}

	public void setShopSecondPic(String shopSecondPic) {
		this.shopSecondPic = shopSecondPic;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getReturnRate() {
		return returnRate;
	}

	public void setReturnRate(String returnRate) {
		this.returnRate = returnRate;
	}

	public String getBusinessTypeId() {
		return businessTypeId;
	}

	public void setBusinessTypeId(String businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	public String getBusinessGrade() {
		return businessGrade;
	}

	public void setBusinessGrade(String businessGrade) {
		this.businessGrade = businessGrade;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public boolean isHideCollect() {
		return isHideCollect;
	}

	public void setHideCollect(boolean isHideCollect) {
		this.isHideCollect = isHideCollect;
	}

	public List<NewShopProductBean> getProductList() {
		return productList;
	}

	/**
	 * The setter stores the caller's list itself, so later changes to that list show through
	 * getProductList; setChildList behaves the same way.
	 */
	public void setProductList(List<NewShopProductBean> productList) {
		this.productList = productList;
	}

	public List<NewShopChildBean> getChildList() {
		return childList;
	}

	public void setChildList(List<NewShopChildBean> childList) {
		this.childList = childList;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopProductCount() {
		return shopProductCount;
	}

	public void setShopProductCount(String shopProductCount) {
		this.shopProductCount = shopProductCount;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

}
