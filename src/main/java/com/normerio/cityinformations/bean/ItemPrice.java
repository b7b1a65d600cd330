/*
 * One price option for a merchant grade, held entirely as strings: an item id, a unit code, a unit
 * price and two descriptive texts.
 */
package com.normerio.cityinformations.bean;

/**
 * 商家等级的一个价格方案 (NewShopGradeTypeBean.itemList).
 */
public class ItemPrice {
	private String busTypeItemId;// 价格项ID
	private String unit;// 计费单位，2：按人头计费
	/**
	 * Stored as text, so any arithmetic on it, such as multiplying by a head count, needs the
	 * caller to parse it first. priceStr is a separate value and is never derived from this one.
	 */
	private String price;// 单价
	private String priceStr;// 价格说明
	private String typeDes;// 等级说明

	public String getBusTypeItemId() {
		return busTypeItemId;
	}

	public void setBusTypeItemId(String busTypeItemId) {
		this.busTypeItemId = busTypeItemId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}
}
