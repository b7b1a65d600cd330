package com.normerio.cityinformations.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.normerio.cityinformations.bean.VideoBean;

import java.util.ArrayList;

/**
 * 读取本机的视频（媒体库）及其缩略图.
 */
public class LocalVideoUtil {

	/**
	 * 媒体库中的全部视频，新的在前；没有视频时返回null.
	 */
	public static ArrayList<VideoBean> getVideoBeansThumbnail(Context context, ContentResolver contentResolver) {
		ArrayList<VideoBean> videoBeans = new ArrayList<>();
		Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media.DATA}, null, null,
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return null;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
				videoBeans.add(new VideoBean(path, bitmap));
			}
		} finally {
			cursor.close();
		}
		return videoBeans.isEmpty() ? null : videoBeans;
	}
}
