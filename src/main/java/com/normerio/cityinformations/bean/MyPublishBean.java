/*
 * Describes one item the user has published, holding its id, title, time, tag, module type and
 * media addresses as plain String properties. No field depends on another, and unset fields stay
 * null.
 */
package com.normerio.cityinformations.bean;

/**
 * 我的发布实体类
 */
public class MyPublishBean {

    private String publicmoduleType;
    private String publishId;
    /**
     * Image and video addresses are kept side by side. Both may be set, or either may be null, and
     * this class does not choose between them.
     */
    private String publishImgUrl;
    /**
     * publishTime is text rather than a date, so any formatting or ordering is left to the caller.
     */
    private String publishTime;
    private String publishTitle;
    private String publishVideoUrl;
    private String tagName;

    public String getPublicmoduleType() {
        return publicmoduleType;
    }

    public void setPublicmoduleType(String publicmoduleType) {
        this.publicmoduleType = publicmoduleType;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getPublishImgUrl() {
        return publishImgUrl;
    }

    public void setPublishImgUrl(String publishImgUrl) {
        this.publishImgUrl = publishImgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTitle() {
        return publishTitle;
    }

    public void setPublishTitle(String publishTitle) {
        this.publishTitle = publishTitle;
    }

    public String getPublishVideoUrl() {
        return publishVideoUrl;
    }

    public void setPublishVideoUrl(String publishVideoUrl) {
        this.publishVideoUrl = publishVideoUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
