/*
 * Holds one activity group name and four commodity slots flattened into separate fields, each slot
 * with an image, a name, a price and a position, all Strings. Because the slots are separate
 * fields rather than a list, code that loops over them must call each slot's accessors by name,
 * and adding a fifth slot means adding four fields and eight accessors.
 */
package com.normerio.cityinformations.bean;

public class ShopCommodityBean {
	
	/**
	 * A single groupOne name covers all four slots; there is no per-slot group field.
	 */
	private String groupOne;//最新上线活动名称
	private String commodityOneImg;//活动一商品层图片
	private String commodityOneName;//活动一商品层名称
	/**
	 * Prices are Strings, so summing or sorting them needs parsing first and must allow for null.
	 */
	private String commodityOneMoney;//活动一商品层价格
	/**
	 * The second, third and fourth slots repeat the Img, Name, Money pattern, differing only by
	 * the number word in the field name.
	 */
	private String commodityTwoImg;//活动一商品层图片
	private String commodityTwoName;//活动一商品层名称
	private String commodityTwoMoney;//活动一商品层价格
	private String commodityThreeImg;//活动一商品层图片
	private String commodityThreeName;//活动一商品层名称
	private String commodityThreeMoney;//活动一商品层价格
	private String commodityFourImg;//活动一商品层图片
	private String commodityFourName;//活动一商品层名称
	private String commodityFourMoney;//活动一商品层价格
	/**
	 * Each position field belongs to the slot with the same number word, so slot One pairs
	 * commodityOneImg with commodityOnePosition.
	 */
	private String commodityOnePosition;//明细中的图片位置
	private String commodityTwoPosition;//明细中的图片位置
	private String commodityThreePosition;//明细中的图片位置
	private String commodityFourPosition;//明细中的图片位置
	
	/**
	 * The position accessors come first in the class, though the fields declare positions last;
	 * the order has no effect on behaviour.
	 */
	public String getCommodityOnePosition() {
		return commodityOnePosition;
	}
	public void setCommodityOnePosition(String commodityOnePosition) {
		this.commodityOnePosition = commodityOnePosition;
	}
	public String getCommodityTwoPosition() {
		return commodityTwoPosition;
	}
	public void setCommodityTwoPosition(String commodityTwoPosition) {
		this.commodityTwoPosition = commodityTwoPosition;
	}
	public String getCommodityThreePosition() {
		return commodityThreePosition;
	}
	public void setCommodityThreePosition(String commodityThreePosition) {
		this.commodityThreePosition = commodityThreePosition;
	}
	public String getCommodityFourPosition() {
		return commodityFourPosition;
	}
	public void setCommodityFourPosition(String commodityFourPosition) {
		this.commodityFourPosition = commodityFourPosition;
	}
	/**
	 * groupOne has no check, so a slot can hold data while the group name is still null.
	 */
	public String getGroupOne() {
		return groupOne;
	}
	public void setGroupOne(String groupOne) {
		this.groupOne = groupOne;
	}
	public String getCommodityOneImg() {
		return commodityOneImg;
	}
	public void setCommodityOneImg(String commodityOneImg) {
		this.commodityOneImg = commodityOneImg;
	}
	public String getCommodityOneName() {
		return commodityOneName;
	}
	public void setCommodityOneName(String commodityOneName) {
		this.commodityOneName = commodityOneName;
	}
	public String getCommodityOneMoney() {
		return commodityOneMoney;
	}
	public void setCommodityOneMoney(String commodityOneMoney) {
		this.commodityOneMoney = commodityOneMoney;
	}
	public String getCommodityTwoImg() {
		return commodityTwoImg;
	}
	public void setCommodityTwoImg(String commodityTwoImg) {
		this.commodityTwoImg = commodityTwoImg;
	}
	public String getCommodityTwoName() {
		return commodityTwoName;
	}
	public void setCommodityTwoName(String commodityTwoName) {
		this.commodityTwoName = commodityTwoName;
	}
	public String getCommodityTwoMoney() {
		return commodityTwoMoney;
	}
	public void setCommodityTwoMoney(String commodityTwoMoney) {
		this.commodityTwoMoney = commodityTwoMoney;
	}
	public String getCommodityThreeImg() {
		return commodityThreeImg;
	}
	public void setCommodityThreeImg(String commodityThreeImg) {
		this.commodityThreeImg = commodityThreeImg;
	}
	public String getCommodityThreeName() {
		return commodityThreeName;
	}
	public void setCommodityThreeName(String commodityThreeName) {
		this.commodityThreeName = commodityThreeName;
	}
	public String getCommodityThreeMoney() {
		return commodityThreeMoney;
	}
	public void setCommodityThreeMoney(String commodityThreeMoney) {
		this.commodityThreeMoney = commodityThreeMoney;
	}
	public String getCommodityFourImg() {
		return commodityFourImg;
	}
	public void setCommodityFourImg(String commodityFourImg) {
		this.commodityFourImg = commodityFourImg;
	}
	public String getCommodityFourName() {
		return commodityFourName;
	}
	public void setCommodityFourName(String commodityFourName) {
		this.commodityFourName = commodityFourName;
	}
	public String getCommodityFourMoney() {
		return commodityFourMoney;
	}
	/**
	 * Each setter overwrites only its own field, so replacing a whole slot takes four separate
	 * setter calls.
	 */
	public void setCommodityFourMoney(String commodityFourMoney) {
		this.commodityFourMoney = commodityFourMoney;
	}

}
