/*
 * Keeps the shared selection of album images and helpers to decode and frame bitmaps. add fills
 * the static list up to the limit in PublicWay.num and keeps max equal to its size.
 * revisionImageSize decodes large files at a reduced size, and ImageItem uses it for display.
 * createFramedPhoto scales an image into a rounded-corner bitmap.
 */
package com.normerio.cityinformations.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 相册选中的图片，以及图片的读取和处理
 */
public class Bimp {

    /** 已选的图片张数 */
    public static int max = 0;

    /** 已选的图片 */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * 相册选中一张图片：已选张数未达到PublicWay.num时加入，返回是否加入
     */
    public static boolean add(ImageItem item) {
        // The limit is read on each call, so a new PublicWay.num applies to the next add.
        if (tempSelectBitmap.size() >= PublicWay.num) {
            return false;
        }
        tempSelectBitmap.add(item);
        // Kept equal to the list size after each successful add.
        max = tempSelectBitmap.size();
        return true;
    }

    /**
     * 按边长不超过1000像素缩小读取图片
     */
    public static Bitmap revisionImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // Doubles scale until both sides fit: 3000×2000 goes to 2 (1500 still too wide), then 4
        // (750×500).
        while (options.outWidth / scale > 1000 || options.outHeight / scale > 1000) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        return BitmapFactory.decodeFile(url);
    }

    /**
     * 把图片缩放到x*y并切成圆角
     */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, int outerRadiusRat) {
        // Output is always exactly x×y; outerRadiusRat is the corner radius in pixels.
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF outerRect = new RectF(0, 0, x, y);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(outerRect, outerRadiusRat, outerRadiusRat, paint);
        // SRC_IN keeps image pixels only where the white rounded rectangle was drawn, which cuts
        // off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect stretches the whole image to x×y, so the aspect ratio can change.
        canvas.drawBitmap(image, null, new Rect(0, 0, x, y), paint);
        return output;
    }
}
