/*
 * Holds one shop group notice (its content, creation time and id) as String fields set and read
 * through plain accessors with no checks. Unset fields are null.
 */
package com.normerio.cityinformations.bean;

/**
 * 店铺群公告实体类
 */
public class NewShopGroupNoticeBean {

    private String content;
    private String createTime;
    private String noticeId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
