/*
 * Describes one shop category: its id, name, picture, shop count and text content, plus a nested
 * list of NewTypeBean entries, all with plain accessors.
 */
package com.normerio.cityinformations.bean;

import java.util.ArrayList;

/*
 * 店铺分类的类目实体类
 */
public class NewShopUpTypeBean {
	
	
	private String shopTypeId;//"shop_type_id":  分类ID
	private String shopTypeName;//"shop_type_name": 分类的名称
	private String shopTypePic;//"shop_type_pic":  分类的图片
	/**
	 * The shop count arrives as a String, so it must be parsed before it is used as a number.
	 */
	private String shopCount;//"shop_count": 商铺数量
	private String shopTypeTextContent;//"shop_type_textContent": msg_information表的textContent字段 
	
	
	/**
	 * Declared as ArrayList rather than List, so callers must pass an ArrayList; the setter stores
	 * that same list, so later changes to it show through getTypeList.
	 */
	private ArrayList<NewTypeBean> typeList;

	public String getShopTypeId() {
		return shopTypeId;
	}

	public void setShopTypeId(String shopTypeId) {
		this.shopTypeId = shopTypeId;
	}

	public String getShopTypeName() {
		return shopTypeName;
	}

	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}

	public String getShopTypePic() {
		return shopTypePic;
	}

	public void setShopTypePic(String shopTypePic) {
		this.shopTypePic = shopTypePic;
	}

	public String getShopCount() {
		return shopCount;
	}

	public void setShopCount(String shopCount) {
		this.shopCount = shopCount;
	}

	public String getShopTypeTextContent() {
		return shopTypeTextContent;
	}

	public void setShopTypeTextContent(String shopTypeTextContent) {
		this.shopTypeTextContent = shopTypeTextContent;
	}

	public ArrayList<NewTypeBean> getTypeList() {
		return typeList;
	}

	public void setTypeList(ArrayList<NewTypeBean> typeList) {
		this.typeList = typeList;
	}

}
