/*
 * Models one activity entry with its organizer details, place, timing, fees, head counts, and the
 * current user's like and sign-up state. Every field but one is a string, including counts,
 * coordinates and times, so any arithmetic or comparison needs parsing by the caller. Each getter
 * and setter stores and returns its value unchanged. Like and sign-up state are encoded by whether
 * an id is null rather than by a flag.
 */
package com.normerio.cityinformations.bean;

/**
 * A new instance has every string null and isEnteredEnd false, so an unset field reads as null;
 * for sideLikeId and sideEntryId that means not liked and not signed up.
 */
public class AroundExerciseBean {
    private String unit;
    private String chargingStandard;//收费标准
    private String textContent;//文字数据
    private String zickName;
    private String mobilePhone;
    private String headPortrait;
    private String cityName;
    private String zoneName;
    /**
     * Longitude and latitude are text, so using them for distance or map work needs parsing to
     * double plus a check for null or empty.
     */
    private String longitude;
    private String latitude;
    private String exercisePictureUrl;//图片路径
    private String exerciseTime;//运动时间
    private String exerciseLocation;//活动位置
    private String exerciseBrowseNum;//浏览次数
    private String exerciseTitle;//标题
    private String exerciseEndTime;//结束时间
    /**
     * Remaining time is stored as given and is not computed here from the start and end times, so
     * it can disagree with them.
     */
    private String raminTime;//剩余时间
    private String exerciseStartTime;//开始时间
    private String activitySideId;
    /**
     * Sign-up count and capacity are both text; a full check such as 12 of 12 needs both parsed
     * before comparing.
     */
    private String entryPeopleNum;//报名人数
    private String maxPeopleNum;//最大人数
    private String sideLikeId;//是否喜欢 is null 没喜欢
    private String sideEntryId;//是否报名 is null 没报名
    /**
     * The field keeps the is prefix while its accessors are isEnteredEnd and setEnteredEnd, so by
     * JavaBean naming the property is enteredEnd. Binding by field name and binding by accessor
     * name therefore see different keys.
     */
    private boolean isEnteredEnd;//报名结束 true 报名结束
    private String activityState;//活动状态
    private String createTime;//活动时间

    public String getExercisePictureUrl() {
        return exercisePictureUrl;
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

    public void setExercisePictureUrl(String exercisePictureUrl) {
        this.exercisePictureUrl = exercisePictureUrl;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getExerciseLocation() {
        return exerciseLocation;
    }

    public void setExerciseLocation(String exerciseLocation) {
        this.exerciseLocation = exerciseLocation;
    }

    public String getExerciseBrowseNum() {
        return exerciseBrowseNum;
    }

    public void setExerciseBrowseNum(String exerciseBrowseNum) {
        this.exerciseBrowseNum = exerciseBrowseNum;
    }

    public String getExerciseTitle() {
        return exerciseTitle;
    }

    public void setExerciseTitle(String exerciseTitle) {
        this.exerciseTitle = exerciseTitle;
    }

    public String getExerciseEndTime() {
        return exerciseEndTime;
    }

    public void setExerciseEndTime(String exerciseEndTime) {
        this.exerciseEndTime = exerciseEndTime;
    }

    public String getRaminTime() {
        return raminTime;
    }

    public void setRaminTime(String raminTime) {
        this.raminTime = raminTime;
    }

    public String getExerciseStartTime() {
        return exerciseStartTime;
    }

    public void setExerciseStartTime(String exerciseStartTime) {
        this.exerciseStartTime = exerciseStartTime;
    }

    public String getActivitySideId() {
        return activitySideId;
    }

    public void setActivitySideId(String activitySideId) {
        this.activitySideId = activitySideId;
    }

    public String getEntryPeopleNum() {
        return entryPeopleNum;
    }

    public void setEntryPeopleNum(String entryPeopleNum) {
        this.entryPeopleNum = entryPeopleNum;
    }

    public String getMaxPeopleNum() {
        return maxPeopleNum;
    }

    public void setMaxPeopleNum(String maxPeopleNum) {
        this.maxPeopleNum = maxPeopleNum;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public boolean isEnteredEnd() {
        return isEnteredEnd;
    }

    /**
     * No this is needed because the parameter name enteredEnd differs from the field name
     * isEnteredEnd.
     */
    public void setEnteredEnd(boolean enteredEnd) {
        isEnteredEnd = enteredEnd;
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

    public String getZickName() {
        return zickName;
    }

    public void setZickName(String zickName) {
        this.zickName = zickName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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

    /**
     * A null result means the user has not liked the activity, so callers must null-check before
     * using the id.
     */
    public String getSideLikeId() {
        return sideLikeId;
    }

    public void setSideLikeId(String sideLikeId) {
        this.sideLikeId = sideLikeId;
    }

    /**
     * This follows the same null rule as getSideLikeId: null means not signed up, so check for it
     * before using the id.
     */
    public String getSideEntryId() {
        return sideEntryId;
    }

    public void setSideEntryId(String sideEntryId) {
        this.sideEntryId = sideEntryId;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
