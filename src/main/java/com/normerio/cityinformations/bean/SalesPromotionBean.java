/*
 * Holds one sales promotion: id, title, cover picture, shop name, start and end time, server time,
 * status, a top flag and a remaining-time text. All are Strings, and nothing here computes one
 * from another.
 */
package com.normerio.cityinformations.bean;

/**
 * 促销活动
 */
public class SalesPromotionBean {
    private String id;// 促销活动ID
    private String title;// 活动标题
    private String surfacePlot;// 封面图
    private String shopName;// 商家名字
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    private String newDate;// 服务器当前时间
    private String status;// 活动状态
    /**
     * isTop and status are Strings with no set of allowed values defined here.
     */
    private String isTop;// 是否置顶
    /**
     * raminTime is stored as given and is not recalculated from endTime or newDate, so it stays
     * fixed until set again. For example "1:02:30:00" splits on colons into its four parts in the
     * order noted beside it.
     */
    private String raminTime;// 剩余时间 天:时:分:秒

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public void setSurfacePlot(String surfacePlot) {
        this.surfacePlot = surfacePlot;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getRaminTime() {
        return raminTime;
    }

    public void setRaminTime(String raminTime) {
        this.raminTime = raminTime;
    }
}
