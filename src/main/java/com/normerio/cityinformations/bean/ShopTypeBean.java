/*
 * Pairs a shop category's display name with its id, both strings. Plain getters and setters with
 * no validation.
 */
package com.normerio.cityinformations.bean;

public class ShopTypeBean {

    private String shopTypeName;
    private String shopTypeId;

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }
}
