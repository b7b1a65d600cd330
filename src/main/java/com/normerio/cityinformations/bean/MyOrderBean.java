/*
 * Flattened view of one order, carrying the order itself together with the shop and buyer details,
 * all as String properties with matching getters and setters. Nothing is derived or validated.
 * Prices, counts, distance and coordinates are stored as text, so a caller that needs arithmetic
 * must parse them and handle null or non-numeric input itself. Each setter simply replaces the
 * previous value, and the setters can be called in any order.
 */
package com.normerio.cityinformations.bean;

/**
 * 订单实体类
 */
public class MyOrderBean {

    /**
     * Two phone fields are kept separately, businessTel and customerTel, and neither is checked or
     * normalised.
     */
    private String businessTel;
    private String cityName;
    private String createTime;
    private String customerTel;
    /**
     * distance is text, not a number, so comparing two orders by it as Strings gives the wrong
     * order; for example "12" sorts before "9".
     */
    private String distance;
    private String headProtrait;
    /**
     * latitude and longitude are two separate Strings, and nothing keeps them in step, so one may
     * be set while the other is still null.
     */
    private String latitude;
    private String longitude;
    private String nickName;
    /**
     * oldPrice and totalPrice are both text, and this class does no arithmetic, so the caller must
     * parse them; for example oldPrice "50" against totalPrice "40" gives a difference of 10.
     */
    private String oldPrice;
    /**
     * orderCode, orderId and orderNum are three distinct String fields that this class does not
     * relate, so each must be set on its own.
     */
    private String orderCode;
    private String orderId;
    private String orderNum;
    /**
     * orderStatus is stored as given; this class defines no set of allowed values.
     */
    private String orderStatus;
    private String productName;
    private String productSize;
    private String returnRate;
    private String shopAddress;
    private String shopId;
    private String shopName;
    private String totalPrice;
    private String zoneName;

    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHeadProtrait() {
        return headProtrait;
    }

    public void setHeadProtrait(String headProtrait) {
        this.headProtrait = headProtrait;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
