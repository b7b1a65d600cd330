/*
 * Pairs a type's id, name and privilege description with a list of ItemPrice entries; the setter
 * keeps the given list by reference, and all four fields start null.
 */
package com.normerio.cityinformations.bean;

import java.util.List;

public class NewShopGradeTypeBean {
	
	private List<ItemPrice> itemList;
	private String typeName;
	private String privilegeDes;
	private String typeId;
	
	public List<ItemPrice> getItemList() {
		return itemList;
	}
	public void setItemList(List<ItemPrice> itemList) {
		this.itemList = itemList;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getPrivilegeDes() {
		return privilegeDes;
	}
	public void setPrivilegeDes(String privilegeDes) {
		this.privilegeDes = privilegeDes;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
}
