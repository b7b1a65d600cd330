/*
 * One selected image path with a lazily decoded display bitmap.
 */
package com.normerio.cityinformations.util;

import android.graphics.Bitmap;

/**
 * 相册中选中的一张图片
 */
public class ImageItem {

    public String imagePath;
    private Bitmap bitmap;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * 缩小后的图片，用于显示
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            // Decoded once through Bimp.revisionImageSize and reused on later calls.
            bitmap = Bimp.revisionImageSize(imagePath);
        }
        return bitmap;
    }
}
