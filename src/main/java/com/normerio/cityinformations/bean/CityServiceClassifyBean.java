/*
 * Represents one local service listing with its title, picture, distance, address, contact fields,
 * comment count, a certified-shop flag, a tag code and a member-kind code. Values are stored as
 * given. The distance keeps its unit inside the text, as the sample 0.3千米 shows, so sorting by it
 * needs the number split off and parsed. Accessors perform no checks.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 同城服务
 */
public class CityServiceClassifyBean {

    /**
     * localServiceId : 2c91808d5e367211015e3693c3db0060
     * serviceTitle : 我是测试二
     * servicDistance : 0.3千米
     * serviceQq : used
     * serviceCommentnum : 1
     * isBusinessGradeType : true 认证店铺
     * tagId : 30585
     * memberType : 25004
     */

    private String localServiceId;//同城服务的Id
    private String phone;
    private String serviceTitle;//同城服务的标题
    private String serviceUrl;//同城服务的图片
    private String servicDistance;//同城服务的距离
    private String serviceAddress;//同城服务的地址
    private String serviceQq;
    /**
     * The comment count is text, so parse it before any arithmetic and handle null for listings
     * never given one.
     */
    private String serviceCommentnum;//同城服务的评论数
    /**
     * The field carries the is prefix while the accessors are isBusinessGradeType and
     * setBusinessGradeType, so by JavaBean naming the property is businessGradeType.
     */
    private boolean isBusinessGradeType;//同城服务的标识（true认证店铺）
    private String tagId;//同城服务的标签代码
    private String memberType;//同城服务的个人或店铺区分（25004店铺；其他个人）

    /**
     * Compare the returned code with equals; a null return falls into the other case, which the
     * field comment treats as an individual.
     */
    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getLocalServiceId() {
        return localServiceId;
    }

    public void setLocalServiceId(String localServiceId) {
        this.localServiceId = localServiceId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getServicDistance() {
        return servicDistance;
    }

    public void setServicDistance(String servicDistance) {
        this.servicDistance = servicDistance;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getServiceCommentnum() {
        return serviceCommentnum;
    }

    public void setServiceCommentnum(String serviceCommentnum) {
        this.serviceCommentnum = serviceCommentnum;
    }

    public boolean isBusinessGradeType() {
        return isBusinessGradeType;
    }

    /**
     * No this is needed because the parameter businessGradeType differs from the field
     * isBusinessGradeType.
     */
    public void setBusinessGradeType(boolean businessGradeType) {
        isBusinessGradeType = businessGradeType;
    }
}
