/*
 * Two stateless helpers: one edits the window's flags, the other turns a millisecond count into
 * clock text.
 */
package com.normerio.cityinformations.activity.video;

import android.app.Activity;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 视频详情页的全屏切换和播放时间格式.
 */
public class Utils {

	/**
	 * 打开或关闭全屏（隐藏状态栏）.
	 */
	public static void full(boolean enable, Activity activity) {
		// The attributes are edited and written back; only FLAG_FULLSCREEN changes, and other
		// flags keep their bits.
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		if (enable) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		activity.getWindow().setAttributes(params);
	}

	/**
	 * 毫秒转为 分:秒，满一小时为 时:分:秒.
	 */
	public static String generateTime(long time) {
		// Example: 3,725,000 ms is 3725 s, giving 1 h, 2 min, 5 s and "01:02:05"; 65,000 ms gives
		// "01:05".
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
