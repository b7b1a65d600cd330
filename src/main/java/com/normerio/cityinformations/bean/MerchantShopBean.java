/*
 * Describes one merchant shop row: its identity, name and picture, two address fields, distance,
 * collect data, grade, page views and seven boolean badges. Badges default to false, so a shop
 * carries none until each one is set to true. The remaining fields are strings that start null and
 * carry numbers as text.
 */
package com.normerio.cityinformations.bean;

/**
 * 商家店铺实体类
 */
public class MerchantShopBean {

    /**
     * address and shopAddress are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String address;
    /**
     * The collect count is text and collectId is a separate value; nothing here derives either one
     * from the other.
     */
    private String collectCount;
    private String collectId;
    /**
     * Distance is text with no unit given here, so sorting shops by it needs the caller to parse
     * it.
     */
    private String distance;
    /**
     * The badge flags are independent, and no setter clears another, so several can be true at
     * once, gold and silver together for example.
     */
    private boolean famous;
    private boolean fire;
    private boolean gold;
    private boolean good;
    /**
     * Grades are text, so converting them to a score is the reader's job.
     */
    private String grades;
    private String pageView;
    private boolean popular;
    private boolean privilege;
    private String shopAddress;
    private String shopId;
    private String shopName;
    private String shopPic;
    private boolean silver;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isFamous() {
        return famous;
    }

    public void setFamous(boolean famous) {
        this.famous = famous;
    }

    public boolean isFire() {
        return fire;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public boolean isGold() {
        return gold;
    }

    public void setGold(boolean gold) {
        this.gold = gold;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public boolean isPopular() {
        return popular;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public boolean isPrivilege() {
        return privilege;
    }

    public void setPrivilege(boolean privilege) {
        this.privilege = privilege;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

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

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public boolean isSilver() {
        return silver;
    }

    public void setSilver(boolean silver) {
        this.silver = silver;
    }
}
