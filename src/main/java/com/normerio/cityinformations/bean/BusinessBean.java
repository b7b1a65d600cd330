/*
 * Holds one shop's data as fields with getters and setters and no logic. Numeric-looking values
 * such as grades, collectCount and the coordinates are stored as strings, so callers parse them
 * before any arithmetic. The boolean badges default to false until set, and buninessImg holds the
 * shop's BusinessImgBean entries.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

public class BusinessBean {

    private String collectId;
    /**
     * A count stored as text. Parse it before comparing, since as strings "9" sorts after "10".
     */
    private String collectCount;
    private String groupPersonId;
    private String groupId;
    private String groupName;
    /**
     * As a String, the value keeps leading zeros or a plus sign that a numeric type would drop.
     */
    private String shopTelePhone;
    private String shopId;
    private String shopName;
    private String shopPic;
    private String address;
    private String grades;
    /**
     * Latitude and longitude must be parsed to double before any distance or map calculation.
     * Double.parseDouble throws on null and on empty text.
     */
    private String latitude;
    private String longitude;
    /**
     * These seven flags are primitives, so a value that was never set reads as false rather than
     * null.
     */
    private boolean gold;
    private boolean silver;
    private boolean popular;
    private boolean good;
    private boolean famous;
    private boolean fire;
    private boolean privilege;
    private String shopType;
    private String cityName;
    private String zoneName;
    /**
     * Null until set. The getter returns this same list object, so changes a caller makes to it
     * change the bean.
     */
    private ArrayList<BusinessImgBean> buninessImg;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getGroupPersonId() {
        return groupPersonId;
    }

    public void setGroupPersonId(String groupPersonId) {
        this.groupPersonId = groupPersonId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getShopTelePhone() {
        return shopTelePhone;
    }

    public void setShopTelePhone(String shopTelePhone) {
        this.shopTelePhone = shopTelePhone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isGold() {
        return gold;
    }

    public void setGold(boolean gold) {
        this.gold = gold;
    }

    public boolean isSilver() {
        return silver;
    }

    public void setSilver(boolean silver) {
        this.silver = silver;
    }

    public boolean isPopular() {
        return popular;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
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

    public boolean isPrivilege() {
        return privilege;
    }

    public void setPrivilege(boolean privilege) {
        this.privilege = privilege;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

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

    public ArrayList<BusinessImgBean> getBuninessImg() {
        return buninessImg;
    }

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through the
     * bean.
     */
    public void setBuninessImg(ArrayList<BusinessImgBean> buninessImg) {
        this.buninessImg = buninessImg;
    }
}
