/*
 * One shop's id, name and return rate, all strings. The rate is stored exactly as given, with no
 * parsing or range check.
 */
package com.normerio.cityinformations.bean;

public class ShoppingGroupBean {

    private String shopId;
    private String shopName;
    private String shopReturnRate;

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

    public String getShopReturnRate() {
        return shopReturnRate;
    }

    public void setShopReturnRate(String shopReturnRate) {
        this.shopReturnRate = shopReturnRate;
    }
}
