/*
 * The constructor fixes the file path and thumbnail Bitmap. Only getters are exposed, so neither
 * value can change afterward.
 */
package com.normerio.cityinformations.bean;

import android.graphics.Bitmap;

/**
 * 本机视频：文件路径和缩略图 (VideoChooseActivity, VideoGridViewAdapter).
 */
public class VideoBean {
	private String path;// 视频文件路径
	private Bitmap videoBitmap;// 缩略图

	public VideoBean(String path, Bitmap videoBitmap) {
		this.path = path;
		this.videoBitmap = videoBitmap;
	}

	public String getPath() {
		return path;
	}

	public Bitmap getVideoBitmap() {
		return videoBitmap;
	}
}
