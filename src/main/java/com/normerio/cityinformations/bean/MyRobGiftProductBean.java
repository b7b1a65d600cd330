/*
 * Holds one gift product with its own id and a robGiftId, together with its stock counts, timing
 * and review fields. All values are Strings passed straight through getters and setters, so
 * numbers and dates arrive unparsed and unchecked.
 */
package com.normerio.cityinformations.bean;

/**
 * 我的抢礼品商品Bean
 */
public class MyRobGiftProductBean {

    /**
     * id and robGiftId are two independent String references; neither is filled automatically, and
     * this class never derives one from the other.
     */
    private String id;
    private String robGiftId;
    private String productName;
    /**
     * productNum, productLeftNum and exchangedNum are three separate counts stored as text, and
     * this class does not keep them consistent; for example productNum "10" with exchangedNum "3"
     * does not force productLeftNum to "7".
     */
    private String productNum;
    private String productLeftNum;
    private String exchangedNum;
    private String productPic;
    private String ruleDesc;
    /**
     * validityTime, activityDate and activityTime are Strings with no shared format enforced here,
     * so comparing them needs parsing by the caller.
     */
    private String validityTime;
    private String activityDate;
    private String activityTime;
    /**
     * checkStatus and checkBack are stored as given; no allowed values are defined in this class.
     */
    private String checkStatus;
    private String checkBack;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRobGiftId() {
        return robGiftId;
    }

    public void setRobGiftId(String robGiftId) {
        this.robGiftId = robGiftId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductLeftNum() {
        return productLeftNum;
    }

    public void setProductLeftNum(String productLeftNum) {
        this.productLeftNum = productLeftNum;
    }

    public String getExchangedNum() {
        return exchangedNum;
    }

    public void setExchangedNum(String exchangedNum) {
        this.exchangedNum = exchangedNum;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckBack() {
        return checkBack;
    }

    public void setCheckBack(String checkBack) {
        this.checkBack = checkBack;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
