/*
 * One violation feedback record: title, type, content and creation time, all strings. createTime
 * is kept as text, so any date formatting or sorting needs parsing by the caller.
 */
package com.normerio.cityinformations.bean;

/**
 * 违规反馈实体类
 */
public class ViolationFeedbackBean {

    private String title;// 违规信息标题
    private String feedbackType;// 违规类型
    private String content;// 违规记录内容
    private String createTime;// 记录时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
