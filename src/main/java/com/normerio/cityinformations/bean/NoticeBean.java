/*
 * Holds one group notice with its id, the group id, content, creation time and a checked state in
 * both raw and display form. Each value is a String passed through unchanged.
 */
package com.normerio.cityinformations.bean;

/**
 * 群公告Bean
 */
public class NoticeBean {

    private String noticeId;
    private String groupId;
    private String content;
    private String createTime;
    /**
     * isChecked and isCheckedName are set separately, so this class does not keep the raw value
     * and its display text in agreement.
     */
    private String isChecked;
    private String isCheckedName;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getIsCheckedName() {
        return isCheckedName;
    }

    public void setIsCheckedName(String isCheckedName) {
        this.isCheckedName = isCheckedName;
    }
}
