/*
 * Holds one category's id, name and picture as strings with getters and setters and no logic.
 * Every field is null until it is set.
 */
package com.normerio.cityinformations.bean;

/**
 * 同城分类（信息标签、服务类别）
 */
public class CityClassifyBean {

    private String classifyId;
    private String classifyName;
    private String classifyPic;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyPic() {
        return classifyPic;
    }

    public void setClassifyPic(String classifyPic) {
        this.classifyPic = classifyPic;
    }
}
