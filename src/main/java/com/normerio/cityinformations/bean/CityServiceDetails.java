/*
 * Carries everything one local-service detail view needs as a flat, mutable set of strings,
 * covering the service's text and picture, its timing, pricing, location and contact data, its
 * like data and the owning business id. Nothing is parsed or checked here, so numbers, times and
 * coordinates stay as the text they were set with. Every field is null until its setter runs.
 * Callers fill the object once and then read it, and no state is shared outside its own fields.
 */
package com.normerio.cityinformations.bean;

/**
 * 同城服务详情
 */
public class CityServiceDetails {

    private String localServicePic;
    private String title;
    private String createTime;
    /**
     * The like count is stored as text, so any increment or comparison needs the caller to parse
     * it and to handle a null or non-numeric value there.
     */
    private String likeNum;
    /**
     * Opening and closing times are two separate strings with no format enforced, so building a
     * start-to-end range depends on both having been set.
     */
    private String businessHoursStar;
    private String businessHoursEnd;
    private String detailAddress;
    private String chargingStandard;
    private String unit;
    /**
     * Longitude and latitude are unvalidated strings, so turning them into numbers for a map or a
     * distance is left to the caller.
     */
    private String longitude;
    private String latitude;
    /**
     * Stored independently of likeNum, so setting one never changes the other.
     */
    private String likeRecordId;
    private String phone;
    private String cityName;
    private String zoneName;
    private String typeName;
    /**
     * The tag expiry is text, so comparing it with the current time requires the caller to parse
     * it in whatever format it arrives in.
     */
    private String tagEndTime;
    private String businessId;

    public String getLocalServicePic() {
        return localServicePic;
    }

    public void setLocalServicePic(String localServicePic) {
        this.localServicePic = localServicePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getBusinessHoursStar() {
        return businessHoursStar;
    }

    public void setBusinessHoursStar(String businessHoursStar) {
        this.businessHoursStar = businessHoursStar;
    }

    public String getBusinessHoursEnd() {
        return businessHoursEnd;
    }

    public void setBusinessHoursEnd(String businessHoursEnd) {
        this.businessHoursEnd = businessHoursEnd;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getChargingStandard() {
        return chargingStandard;
    }

    public void setChargingStandard(String chargingStandard) {
        this.chargingStandard = chargingStandard;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLikeRecordId() {
        return likeRecordId;
    }

    public void setLikeRecordId(String likeRecordId) {
        this.likeRecordId = likeRecordId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTagEndTime() {
        return tagEndTime;
    }

    public void setTagEndTime(String tagEndTime) {
        this.tagEndTime = tagEndTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
