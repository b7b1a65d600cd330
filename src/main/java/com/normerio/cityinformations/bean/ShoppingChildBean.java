/*
 * One product entry: id, name, price, picture and count as strings, plus a selected flag. Plain
 * accessors with no validation or conversion.
 */
package com.normerio.cityinformations.bean;

public class ShoppingChildBean {

    private String productId;
    private String productName;
    private String productPrice;
    private String productPicture;
    /**
     * Count held as text; nothing here checks that it is a number or greater than zero.
     */
    private String productNum;
    /**
     * A boolean field defaults to false, so a new entry starts unselected until setSelected(true)
     * is called.
     */
    private boolean selected;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
