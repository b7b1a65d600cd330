/*
 * Holds the selection limit that Bimp.add enforces.
 */
package com.normerio.cityinformations.util;

/**
 * 相册选图的张数上限：打开相册前由调用页面设置
 */
public class PublicWay {

    /** 相册中最多可选（Bimp.tempSelectBitmap中最多存放）的图片张数 */
    public static int num = 9;

    public static void setNum(int n) {
        // Set by the calling page before the album opens; it does not trim images already
        // selected.
        num = n;
    }
}
