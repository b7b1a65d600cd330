/*
 * Groups one top-level merchant-service category with the CityClassifyBean entries under it. The
 * list is held by reference, so getmCityClassifyBeanList returns the very object the setter
 * received.
 */
package com.normerio.cityinformations.bean;

import java.util.List;

/**
 * 商家服务的一级分类及其下属分类
 */
public class CityServiceBean {

    private String classifyId;
    private String classifyName;
    /**
     * Stays null until setmCityClassifyBeanList is called, so readers must handle a missing list
     * as well as an empty one.
     */
    private List<CityClassifyBean> mCityClassifyBeanList;

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<CityClassifyBean> getmCityClassifyBeanList() {
        return mCityClassifyBeanList;
    }

    public void setmCityClassifyBeanList(List<CityClassifyBean> mCityClassifyBeanList) {
        this.mCityClassifyBeanList = mCityClassifyBeanList;
    }
}
