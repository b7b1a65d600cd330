/*
 * Describes one product category of a shop: id, name, icon, two pictures and a text description,
 * each a String with plain accessors. It is Serializable, and NewProdcutTypeBean extends it
 * without adding fields, so both share this serialised form.
 */
package com.normerio.cityinformations.bean;

import java.io.Serializable;

/**
 * 店铺的一个商品分类 (NewShopBean.childList).
 */
public class NewShopChildBean implements Serializable {
	/**
	 * Kept fixed so that serialised instances, including those of NewProdcutTypeBean, stay
	 * readable after recompiling, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String childId;// 子分类ID
	private String childName;// 子分类名称
	private String childIcon;// 子分类图标
	private String childSurfacePic;// 缩略图
	private String childSecondPic;
	private String childTextDes;// 说明

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getChildIcon() {
		return childIcon;
	}
	public void setChildIcon(String childIcon) {
		this.childIcon = childIcon;
	}

	public String getChildSurfacePic() {
		return childSurfacePic;
	}

	public void setChildSurfacePic(String childSurfacePic) {
		this.childSurfacePic = childSurfacePic;
	}

	public String getChildSecondPic() {
		return childSecondPic;
	}

	public void setChildSecondPic(String childSecondPic) {
		this.childSecondPic = childSecondPic;
	}

	public String getChildTextDes() {
		return childTextDes;
	}

	public void setChildTextDes(String childTextDes) {
		this.childTextDes = childTextDes;
	}
}
