/*
 * Describes an advertisement placement: the page position and area it occupies, its type, the
 * action it triggers, an optional menu category and one boolean flag. Everything but the flag is
 * text, set and read through plain accessors with no checks. The sample block shows the menu id
 * and name arriving empty, so callers must expect empty strings as well as null.
 */
package com.normerio.cityinformations.bean;

/**
 * Describe 广告Bean
 */
public class AdvertisementBean {

    /**
     * bannerPositionName : 发现
     * bannerPositionId : 30300
     * bannerTypeId : 30588
     * bannerTypeName : 同城
     * bannerAreaPositionId : 1
     * position : 第一区域
     * typeId : 2c91808d6eedf8b2016eee5cebf70056
     * menuTypeId :
     * menuTypeName :
     * isDelete : 23354
     */
    private boolean bannerFlag;
    private String bannerPositionName;//广告位置名字
    private String bannerPositionId;//广告位置代号
    private String bannerTypeId;//广告类型代号
    private String bannerTypeName;//广告类型名字
    private String bannerAreaPositionId;//广告区域位置代号
    private String position;//区域位置
    private String typeId;//广告的行为方式
    private String menuTypeId;//广告菜单分类的Id（商家商城-分类）
    private String menuTypeName;//广告菜单分类名字（商家商城-分类）
    /**
     * Despite the is prefix this holds a numeric code as text, not a boolean, and its accessors
     * are getIsDelete and setIsDelete, so the bean property keeps the name isDelete.
     */
    private String isDelete;

    public String getBannerPositionName() {
        return bannerPositionName;
    }

    public void setBannerPositionName(String bannerPositionName) {
        this.bannerPositionName = bannerPositionName;
    }

    public String getBannerPositionId() {
        return bannerPositionId;
    }

    public void setBannerPositionId(String bannerPositionId) {
        this.bannerPositionId = bannerPositionId;
    }

    public String getBannerTypeId() {
        return bannerTypeId;
    }

    public void setBannerTypeId(String bannerTypeId) {
        this.bannerTypeId = bannerTypeId;
    }

    public String getBannerTypeName() {
        return bannerTypeName;
    }

    public void setBannerTypeName(String bannerTypeName) {
        this.bannerTypeName = bannerTypeName;
    }

    public String getBannerAreaPositionId() {
        return bannerAreaPositionId;
    }

    public void setBannerAreaPositionId(String bannerAreaPositionId) {
        this.bannerAreaPositionId = bannerAreaPositionId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * This boolean getter uses the is prefix, so by JavaBean naming the property is bannerFlag,
     * matching the field.
     */
    public boolean isBannerFlag() {
        return bannerFlag;
    }

    public void setBannerFlag(boolean bannerFlag) {
        this.bannerFlag = bannerFlag;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getMenuTypeId() {
        return menuTypeId;
    }

    public void setMenuTypeId(String menuTypeId) {
        this.menuTypeId = menuTypeId;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
