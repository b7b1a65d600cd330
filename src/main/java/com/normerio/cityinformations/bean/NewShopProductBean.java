/*
 * Describes one product of a shop: ids, name, price, several picture addresses, detail text,
 * category, take-down and recommend flags, a return rate, and a list of picture beans. All scalar
 * values are Strings passed through unchanged. The picture list is held by reference, so this bean
 * and its caller share one list object.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

/**
 * 店铺的一件商品 (NewShopBean.productList).
 */
public class NewShopProductBean {
	private String productId;// 商品ID
	private String shopId;// 店铺ID
	private String productName;// 商品名称
	/**
	 * The price is text, so arithmetic such as multiplying by a quantity needs the caller to parse
	 * it and handle null or malformed values.
	 */
	private String productPrice;// 商品价格
	private String productImg;// 商品图片
	private String productPicture;
	private String productSurface;// 缩略图
	private String productDetailDes;// 商品详情
	private String productTypeId;// 分类ID
	private String productTypeName;// 分类名称
	/**
	 * isDown and isRecommend are Strings rather than booleans, so a caller must compare them as
	 * text, and either may be null when unset.
	 */
	private String isDown;// 是否下架
	private String isRecommend;// 是否推荐
	private String returnRate;// 购物返还比例
	private ArrayList<NewShopProductPicBean> productPicList;// 商品图片列表

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductImg() {
		return productImg;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public String getProductPicture() {
		return productPicture;
	}

	public void setProductPicture(String productPicture) {
		this.productPicture = productPicture;
	}

	public String getProductSurface() {
		return productSurface;
	}

	public void setProductSurface(String productSurface) {
		this.productSurface = productSurface;
	}

	public String getProductDetailDes() {
		return productDetailDes;
	}

	public void setProductDetailDes(String productDetailDes) {
		this.productDetailDes = productDetailDes;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getIsDown() {
		return isDown;
	}

	public void setIsDown(String isDown) {
		this.isDown = isDown;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setReturnRate(String returnRate) {
		this.returnRate = returnRate;
	}

	public ArrayList<NewShopProductPicBean> getProductPicList() {
		return productPicList;
	}

	/**
	 * Stores the given list itself, not a copy, so adding to it afterwards through either
	 * reference changes what getProductPicList returns. Passing null leaves the list null.
	 */
	public void setProductPicList(ArrayList<NewShopProductPicBean> productPicList) {
		this.productPicList = productPicList;
	}
}
