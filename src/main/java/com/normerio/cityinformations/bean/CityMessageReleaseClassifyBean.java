/*
 * Holds one category a user can pick when publishing, as an id, a display name and a selected
 * flag; every value is set directly and nothing is derived.
 */
package com.normerio.cityinformations.bean;

/**
 * 发布信息时可选的信息类别
 */
public class CityMessageReleaseClassifyBean {

    private String releaseId;
    private String releaseName;
    /**
     * Defaults to false until setIsUsed runs, and getIsUsed is the only way to read it.
     */
    private boolean isUsed;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public boolean getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }
}
