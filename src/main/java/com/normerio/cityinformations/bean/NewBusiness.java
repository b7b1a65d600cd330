/*
 * Holds a merchant's verification record: the business and shop it ties to, identity details,
 * review status with its display name and feedback, an open state, a validity time and two boolean
 * flags. Because the class is Serializable, an instance can be written out whole. All its fields
 * are Strings or booleans, which serialise without extra work.
 */
package com.normerio.cityinformations.bean;

import java.io.Serializable;

/**
 * 商家认证信息实体类
 */
public class NewBusiness implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialised instances readable after the class is
     * recompiled. Changing a field's type while keeping this value makes reading an older stream
     * fail.
     */
    private static final long serialVersionUID = 1L;

    private String businessId;
    private String businessTypeId;
    /**
     * checkStatus holds the raw status and checkStatusName holds text to show; nothing here keeps
     * the two in agreement.
     */
    private String checkStatus;
    private String checkStatusName;
    private String feedbackInformation;
    /**
     * flag and privilegeGiveFlag are primitive booleans, so when unset they read as false rather
     * than null. Their getters use the is- prefix of the JavaBeans convention.
     */
    private boolean flag;
    private String groupId;
    private String idCardNo;
    private String idCardPic;
    /**
     * isOpen is a String, not a boolean, so it can also be null or any text, and callers must
     * compare it as text.
     */
    private String isOpen;
    private String phone;
    private boolean privilegeGiveFlag;
    private String realName;
    private String shopId;
    private String validityTime;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckStatusName() {
        return checkStatusName;
    }

    public void setCheckStatusName(String checkStatusName) {
        this.checkStatusName = checkStatusName;
    }

    public String getFeedbackInformation() {
        return feedbackInformation;
    }

    public void setFeedbackInformation(String feedbackInformation) {
        this.feedbackInformation = feedbackInformation;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPrivilegeGiveFlag() {
        return privilegeGiveFlag;
    }

    public void setPrivilegeGiveFlag(boolean privilegeGiveFlag) {
        this.privilegeGiveFlag = privilegeGiveFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }
}
