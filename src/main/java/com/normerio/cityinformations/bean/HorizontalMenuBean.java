/*
 * Describes one channel of a horizontal menu with its two ids, its label and a deletable marker,
 * and is Serializable so whole instances can pass through Java object streams.
 */
package com.normerio.cityinformations.bean;

import java.io.Serializable;

/**
 * 资讯菜单（频道）：用户类型id、资讯类型id、名称、能否删除 (HotspotFocusingActivity, LifeEncyclopediasActivity 的横向菜单).
 */
public class HorizontalMenuBean implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
	 * or retyping a field changes it, and copies serialized earlier then fail to load.
	 */
	private String typeId;// 用户类型id
	private String menuTypeId;// 资讯类型id
	private String menuTypeName;// 资讯类型名称
	/**
	 * Held as a string rather than a boolean, so callers compare text, and null means it was never
	 * set.
	 */
	private String isDelete;// 是否可删除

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
