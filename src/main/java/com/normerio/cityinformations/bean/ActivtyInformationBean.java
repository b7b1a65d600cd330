/*
 * Holds one slot of a positioned layout as three strings (the slot number, its display text and
 * the id of the item placed there), each stored and returned as given.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 专题
 */
public class ActivtyInformationBean {

    /**
     * position : 1
     * positionContent : 第二区域
     */

    private String position;//位置编号（以第一象限为1,以逆时针方
    // 位增加编号，共8个区域

    private String positionContent;//位置内容（例：第一位区域）
    private String itemId;//广告对象对应的Id

    /**
     * Returns the slot number as text, so callers must parse it before using it as an index.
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
