/*
 * One search result: a shop's id, name and grades, all as strings, plus its list of
 * BusinessImgBean entries. Plain getters and setters with no checks, so any field stays null until
 * it is set.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

public class SearchBean {

    private String shopId;
    private String shopName;
    private String grades;
    /**
     * Stored and returned as the same reference, so a caller that changes the returned list
     * changes the bean's list.
     */
    private ArrayList<BusinessImgBean> list;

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

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public ArrayList<BusinessImgBean> getList() {
        return list;
    }

    public void setList(ArrayList<BusinessImgBean> list) {
        this.list = list;
    }
}
