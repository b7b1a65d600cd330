/*
 * Holds one virtual coupon: product and shop details, the code picture address, the exchange rule
 * and state, and the dates needed to judge expiry. Every field is a String assigned by its setter
 * and returned unchanged.
 */
package com.normerio.cityinformations.bean;

/**
 * 我的财富--虚拟券实体类
 */
public class MyVirtualCouponsBean {

    private String id;// 虚拟券id
    private String productName;// 商品名称
    private String productPic;// 商品图片地址
    private String shopName;// 商店名称
    private String codePic;// 二维码地址
    private String ruleDesc;// 商品兑换规则描述
    private String isExchanged;// 是否已兑换 0 未兑换 1 已兑换
    private String createTime;// 创建时间
    /**
     * Because validityTime and todayDate share the zero-padded yyyy-MM-dd form, they can be
     * compared with String.compareTo without parsing, and a negative result means todayDate is
     * earlier. Either may be null, which compareTo does not accept, so check both first.
     */
    private String validityTime;// 有效期 yyyy-MM-dd
    private String todayDate;// 服务器今日的日期 yyyy-MM-dd

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCodePic() {
        return codePic;
    }

    public void setCodePic(String codePic) {
        this.codePic = codePic;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getIsExchanged() {
        return isExchanged;
    }

    public void setIsExchanged(String isExchanged) {
        this.isExchanged = isExchanged;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }
}
