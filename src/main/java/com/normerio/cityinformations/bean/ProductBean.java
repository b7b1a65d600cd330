/*
 * Holds one product's id, name, current price, count, picture address and productListData text,
 * all Strings returned unchanged; unset ones are null.
 */
package com.normerio.cityinformations.bean;

/**
 * 商品实体类
 */
public class ProductBean {

    /**
     * nowPrice and productNum are text, so a total such as nowPrice "2.5" times productNum "4",
     * giving 10, needs parsing by the caller.
     */
    private String nowPrice;
    private String productId;
    private String productListData;
    private String productName;
    private String productNum;
    private String productPicture;

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductListData() {
        return productListData;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }
}
