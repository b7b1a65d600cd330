/*
 * Holds one customer-service message: its text, ids, type code and name, time, and a code telling
 * whether staff have replied. All values are strings stored as given, so reply state is checked by
 * comparing code text, not a boolean.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 客服中心Bean
 */
public class CustomerServiceBean {

    //投诉  意见  建议
    /**
     * content : 投诉信息
     * generalId : 3c91808d50d2633f01523ee1d4ef005f
     * msgType : 26276
     * customerServiceType : 28210
     * msgTypeName : 投诉
     */

    private String content;
    private String costomerServiceId;//客服留言ID
    private String generalId;//客服用户Id
    private String msgType;//客服问题的类型
    private String createTime;//客服问题的时间
    /**
     * Reply state is a code, not a flag, so compare it with equals against the codes listed here;
     * anything else, including null, matches neither state.
     */
    private String customerServiceType;//客服是否回复(有回复28210、没回复28209)
    private String msgTypeName;//客服问题类型的名字

    public String getCostomerServiceId() {
        return costomerServiceId;
    }

    public void setCostomerServiceId(String costomerServiceId) {
        this.costomerServiceId = costomerServiceId;
    }

    public String getGeneralId() {
        return generalId;
    }

    public void setGeneralId(String generalId) {
        this.generalId = generalId;
    }

    /**
     * The type code pairs with msgTypeName, and both are set separately with nothing keeping them
     * consistent.
     */
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerServiceType() {
        return customerServiceType;
    }

    public void setCustomerServiceType(String customerServiceType) {
        this.customerServiceType = customerServiceType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }
}
