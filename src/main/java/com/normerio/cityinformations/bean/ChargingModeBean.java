/*
 * Describes one charging option with its cost, descriptions, pay name, pay type and an id, all
 * stored as strings with getters and setters and no logic.
 */
package com.normerio.cityinformations.bean;

/**
 * 收费方式实体类
 */
public class ChargingModeBean {

    /**
     * The cost is text, so any amount check or sum needs parsing, and a null or non-numeric value
     * makes that parse fail.
     */
    private String cost;
    private String describe;
    private String modeDes;
    private String payName;
    private String payType;
    private String staId;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getModeDes() {
        return modeDes;
    }

    public void setModeDes(String modeDes) {
        this.modeDes = modeDes;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStaId() {
        return staId;
    }

    public void setStaId(String staId) {
        this.staId = staId;
    }
}
