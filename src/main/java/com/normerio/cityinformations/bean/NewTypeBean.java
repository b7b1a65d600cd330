/*
 * Holds one type under a shop category (its id, name and picture), each a String that is null
 * until set and is stored and returned unchanged by plain accessors.
 */
package com.normerio.cityinformations.bean;

/**
 * 店铺分类下的一个类型 (NewShopUpTypeBean.typeList).
 */
public class NewTypeBean {
	private String typeId;// 分类ID
	private String typeName;// 分类名称
	private String typePic;// 分类图片

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypePic() {
		return typePic;
	}

	public void setTypePic(String typePic) {
		this.typePic = typePic;
	}
}
