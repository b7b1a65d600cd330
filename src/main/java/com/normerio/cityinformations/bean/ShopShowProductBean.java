/*
 * One product group used while a shop is edited: its name, its description and the ProductBean
 * list shown under it. Set and read through plain accessors with no checks.
 */
package com.normerio.cityinformations.bean;

import java.util.List;

/**
 * 编辑店铺时的商品组Bean：组名、组描述和该组的展示商品
 */
public class ShopShowProductBean {

    private String productGroupName;
    private String productGroupDesc;
    /**
     * Kept as the caller's reference and null until setProductListData is called.
     */
    private List<ProductBean> productListData;

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getProductGroupDesc() {
        return productGroupDesc;
    }

    public void setProductGroupDesc(String productGroupDesc) {
        this.productGroupDesc = productGroupDesc;
    }

    public List<ProductBean> getProductListData() {
        return productListData;
    }

    public void setProductListData(List<ProductBean> productListData) {
        this.productListData = productListData;
    }
}
