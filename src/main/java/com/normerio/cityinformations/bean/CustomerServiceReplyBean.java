/*
 * Represents a single reply in a customer-service exchange, written either by staff or by the
 * member, with its text, its time and the two ids it belongs to.
 */
package com.normerio.cityinformations.bean;

/**
 * 客服回复实体类
 */
public class CustomerServiceReplyBean {

    private String replyId;// 回复ID
    private String customerServiceId;// 客服留言ID
    private String replyContent;// 回复内容
    private String replyTime;// 回复时间
    /**
     * Kept as a string rather than a boolean, so callers compare it against the text values noted
     * beside it. Any other value, null included, matches neither side.
     */
    private String isCustomerService;// 是否客服回复 1 客服 0 会员

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getIsCustomerService() {
        return isCustomerService;
    }

    public void setIsCustomerService(String isCustomerService) {
        this.isCustomerService = isCustomerService;
    }
}
