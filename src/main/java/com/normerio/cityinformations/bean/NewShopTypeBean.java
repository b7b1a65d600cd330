/*
 * Describes one shop listed under a category, with its id, name, picture, description, product
 * count, a collect id, a grade flag and a list of its products. The product list holds
 * NewShopProductBean items and is stored and returned by reference. The remaining values are
 * Strings, except the boolean businessGradeType.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

/**
 * 分类下的店铺实体类
 */
public class NewShopTypeBean {

    /**
     * This is a primitive boolean, so it reads false until set, unlike the String fields, which
     * read null.
     */
    private boolean businessGradeType;
    private String collectId;
    private ArrayList<NewShopProductBean> productList;
    /**
     * productNum is separate text, not derived from productList, so the two can disagree; for
     * example productNum can be "5" while the list holds three items.
     */
    private String productNum;
    private String shopDescribe;
    private String shopId;
    private String shopName;
    private String shopPicture;
    private String shopTypeId;

    public boolean isBusinessGradeType() {
        return businessGradeType;
    }

    public void setBusinessGradeType(boolean businessGradeType) {
        this.businessGradeType = businessGradeType;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public ArrayList<NewShopProductBean> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<NewShopProductBean> productList) {
        this.productList = productList;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getShopDescribe() {
        return shopDescribe;
    }

    public void setShopDescribe(String shopDescribe) {
        this.shopDescribe = shopDescribe;
    }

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

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }
}
