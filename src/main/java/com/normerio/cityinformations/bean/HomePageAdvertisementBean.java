/*
 * Holds one home-page slot as three strings: a position from 1 to 8 kept as text, its display text
 * and the id of the item placed there, each with a plain getter and setter.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 首页Model
 */
public class HomePageAdvertisementBean {


    /**
     * position : 1
     * positionContent : 第一
     * itemId : 2c91808d737a042301738fe393db0069
     */

    private String position;//位置 1-8的
    private String positionContent;//位置内容
    private String itemId;//对应的内容Id

    /**
     * Parse this before using it as an index.
     */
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

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
