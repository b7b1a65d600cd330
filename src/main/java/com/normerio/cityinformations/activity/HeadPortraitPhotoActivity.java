/*
 * Holds a static, app-wide list of Bitmaps that other screens fill and clear; the activity has no
 * behavior of its own.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像照片：裁剪出的原图(未加边框)暂存在这里，设置头像页销毁时回收。
 */
public class HeadPortraitPhotoActivity extends Activity {

    public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
}
