/*
 * Holds one product picture as an id and a URL string, both stored and returned unchanged and null
 * until set.
 */
package com.normerio.cityinformations.bean;

public class NewShopProductPicBean {
	private String productPicId;
	private String productPicUrl;
	
	public String getProductPicId() {
		return productPicId;
	}
	public void setProductPicId(String productPicId) {
		this.productPicId = productPicId;
	}
	public String getProductPicUrl() {
		return productPicUrl;
	}
	public void setProductPicUrl(String productPicUrl) {
		this.productPicUrl = productPicUrl;
	}
	
}
