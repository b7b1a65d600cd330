package com.normerio.cityinformations.bean;

import java.io.Serializable;

/**
 * 店铺自定义商品分类Bean，修改时整个放入Intent
 */
public class NewProdcutTypeBean implements Serializable {

    private String childId;
    private String childName;
    private String childIcon;
    private String childSurfacePic;
    private String childSecondPic;
    private String childTextDes;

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
