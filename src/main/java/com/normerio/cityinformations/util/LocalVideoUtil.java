/*
 * Lists device videos from the media store, newest first, and decodes a first-frame thumbnail for
 * each path. The cursor is always closed. Both an empty result and a failed query give null
 * instead of an empty list, so callers must check for null.
 */
package com.normerio.cityinformations.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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
		// Only the file path column is read; DATE_ADDED descending puts the newest first.
		Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media.DATA}, null, null,
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return null;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// A frame is decoded for every row inside the loop, so the time taken grows with
				// the number of videos.
				videoBeans.add(new VideoBean(path, firstFrame(path)));
			}
		} finally {
			cursor.close();
		}
		return videoBeans.isEmpty() ? null : videoBeans;
	}

	/**
	 * 视频的第一帧作为缩略图；读不出时为null.
	 */
	private static Bitmap firstFrame(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			// Closest sync frame at time 0 is the nearest keyframe, which is cheaper than an exact
			// frame.
			return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (RuntimeException e) {
			// Unreadable or unsupported files give a null thumbnail instead of stopping the
			// listing.
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// 已释放
			}
		}
	}
}
