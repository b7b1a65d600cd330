/*
 * Holds one honour tag on a shop as a tag id paired with the time the tag ends.
 */
package com.normerio.cityinformations.bean;

/**
 * 店铺荣誉标签Bean
 */
public class LabelBean {

    /**
     * The end time is text, so checking whether the tag has lapsed means parsing it and comparing
     * it with the current time.
     */
    private String endTime;
    private String tagId;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
