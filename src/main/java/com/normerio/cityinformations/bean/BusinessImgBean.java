/*
 * Holds one product's display data for a shop as fields with getters and setters and no logic.
 * Price, like count and position are strings, while productNum alone is an int.
 */
package com.normerio.cityinformations.bean;

/**
 * 商家店铺中的商品实体类
 */
public class BusinessImgBean {

    private String likeId;
    /**
     * Stored as text, so a like count must be parsed before it is incremented and converted back
     * to a String before it is stored again.
     */
    private String likeNum;
    /**
     * The price stays a String, which keeps its exact text such as "9.90". Converting it to double
     * for sums can lose that exactness.
     */
    private String nowPrice;
    private String position;
    private String positionContent;
    private String productId;
    private String productImg;
    private String productName;
    /**
     * The only numeric field; it defaults to 0 when never set, while the String fields default to
     * null.
     */
    private int productNum;
    private String productTitle;

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionContent() {
        return positionContent;
    }

    public void setPositionContent(String positionContent) {
        this.positionContent = positionContent;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }
}
