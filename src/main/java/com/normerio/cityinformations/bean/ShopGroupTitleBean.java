/*
 * Carries one notice's content, id and title. Only content has a getter; noticeId and title can be
 * set here but not read back.
 */
package com.normerio.cityinformations.bean;

/**
 * 媒介圈公告实体类
 */
public class ShopGroupTitleBean {

    private String content;
    private String noticeId;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
