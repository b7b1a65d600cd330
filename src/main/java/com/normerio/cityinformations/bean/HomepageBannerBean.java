package com.normerio.cityinformations.bean;

/**
 * 首页Banner：图片地址和点击后打开的页面
 */
public class HomepageBannerBean {

    private String bannerImg;
    /**
     * A Class object, not a name. The wildcard type accepts any class, so nothing here ensures it
     * can be opened as a screen, and null means no target has been set.
     */
    private Class<?> targetActivity;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }
}
