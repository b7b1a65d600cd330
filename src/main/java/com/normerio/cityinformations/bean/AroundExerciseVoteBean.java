/*
 * Holds one vote option as plain strings, with getters and setters and no logic.
 * PublishAroundExerciseVoteItemAdapter displays only the title and numbers options by list
 * position, so the stored sequence is not what that list shows.
 */
package com.normerio.cityinformations.bean;

/**
 * 投票选项：序号、名称、图片与票数。
 */
public class AroundExerciseVoteBean {
    private String sideVoterId;
    private String sideVoterItemId;
    /**
     * Kept as a String, so it must be parsed before any ordering or arithmetic; as text, "10"
     * sorts before "9".
     */
    private String sequence;//序号
    private String title;//选项名称
    private String picture;//选项图片
    private String pictureUrl;//发布时选择的图片路径
    /**
     * Also a String, so a count must be parsed before it can be incremented or compared.
     */
    private String number;//票数

    public String getSideVoterId() {
        return sideVoterId;
    }

    public void setSideVoterId(String sideVoterId) {
        this.sideVoterId = sideVoterId;
    }

    public String getSideVoterItemId() {
        return sideVoterItemId;
    }

    public void setSideVoterItemId(String sideVoterItemId) {
        this.sideVoterItemId = sideVoterItemId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
