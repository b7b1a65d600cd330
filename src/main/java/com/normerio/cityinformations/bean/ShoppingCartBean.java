/*
 * One cart line: product id, owning shop id, picture, name, price and quantity. Every field is a
 * String, so any price or quantity arithmetic needs parsing outside this bean.
 */
package com.normerio.cityinformations.bean;

/**
 * 购物车中的一件商品 (table shopping_cart of ShoppingCartDao).
 */
public class ShoppingCartBean {
	private String productId;// 商品ID
	private String shopId;// 店铺ID
	private String productPicture;// 商品图片
	private String productName;// 商品名称
	/**
	 * Held as text; this bean never parses it, so a non-numeric value passes through unchanged.
	 */
	private String productPrice;// 商品价格
	/**
	 * Also text; nothing here checks that it is a positive whole number.
	 */
	private String productNumber;// 商品数量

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

	public String getProductPicture() {
		return productPicture;
	}

	public void setProductPicture(String productPicture) {
		this.productPicture = productPicture;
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

	public String getProductNumber() {
		return productNumber;
	}

	public void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}
}
