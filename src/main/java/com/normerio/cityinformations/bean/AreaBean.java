/*
 * Holds one area's ids and names as plain strings, with getters and setters and no logic.
 * PublishAroundAreaItemAdapter builds its row text from provinceName, cityName and zoneName.
 */
package com.normerio.cityinformations.bean;

/**
 * 区域（省、市、区县）实体类
 */
public class AreaBean {

    private String areaId;
    private String areaName;
    private String areaType;
    private String cityName;
    private String provinceName;
    private String sortLetters;
    /**
     * Can be null, in which case PublishAroundAreaItemAdapter leaves it out of the displayed name.
     */
    private String zoneName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
