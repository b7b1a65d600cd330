package com.normerio.cityinformations.bean;

/**
 * 店铺自定义商品分类Bean，修改时整个放入Intent；字段同店铺的商品分类 NewShopChildBean。
 */
public class NewProdcutTypeBean extends NewShopChildBean {
}
