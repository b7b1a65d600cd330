/*
 * Describes one joining-fee option: the province, city and zone it applies to, a mode name and
 * type, a descriptive tag, the price in both text and numeric form, and a time count.
 */
package com.normerio.cityinformations.bean;

/**
 * 收费标准实体类
 */
public class JoinUsPayStandardBean {

    private String cityName;
    /**
     * The price as display text. numCost holds the numeric price, and because the two are set
     * separately nothing keeps them equal.
     */
    private String cost;
    private String joinUsPayStandardId;
    private String modeName;
    private String modeType;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null. A reader cannot tell a
     * free option from one whose numeric cost was never set.
     */
    private double numCost;
    private String proviceName;
    private String tagDescribe;
    /**
     * An int, unlike the string fields, so it defaults to 0 and needs an explicit set for any
     * non-zero count.
     */
    private int timeNumber;
    private String zoneName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getJoinUsPayStandardId() {
        return joinUsPayStandardId;
    }

    public void setJoinUsPayStandardId(String joinUsPayStandardId) {
        this.joinUsPayStandardId = joinUsPayStandardId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public double getNumCost() {
        return numCost;
    }

    public void setNumCost(double numCost) {
        this.numCost = numCost;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getTagDescribe() {
        return tagDescribe;
    }

    public void setTagDescribe(String tagDescribe) {
        this.tagDescribe = tagDescribe;
    }

    public int getTimeNumber() {
        return timeNumber;
    }

    public void setTimeNumber(int timeNumber) {
        this.timeNumber = timeNumber;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
