/*
 * Holds one place as a city name, a district name and a detailed address, three independent
 * Strings. A full address line must be built by the caller, for example by joining the three in
 * that order.
 */
package com.normerio.cityinformations.bean;

/**
 * 地点实体类
 */
public class PoiItemBean {

    private String cityName;// 城市名称
    private String zoneName;// 区县名称
    private String address;// 详细地址

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
