/*
 * Throttles repeated clicks: both overloads share one static timestamp of the last allowed click.
 * A call that comes early enough shows a toast and returns false without moving the timestamp;
 * otherwise it records the current time and returns true.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 按钮间隔时间判断
 * */
public class ButtonTimeUtil {

	private static long lastClickTime;

	/**
	 * 三秒钟内连续点击拦截
	 */
	public static boolean isClickAllowed(Context context) {
		boolean clictT = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// First call: lastClickTime is 0, so the gap is huge and the click passes. Allowed at t, a
		// click at t+1200 is blocked, t+3500 passes. A gap of 0 or below (clock set back) also
		// passes.
		if (0 < timeD && timeD < 3000) {
			Toast.makeText(context, "亲，休息一下稍后点击", Toast.LENGTH_SHORT).show();
		} else {
			lastClickTime = time;
			clictT = true;
		}
		return clictT;
	}

	/**
	 * timeMillis毫秒内连续点击拦截
	 */
	public static boolean isClickAllowed(Context context, int  timeMillis) {
		boolean clictT = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Same rule with a caller-chosen window; it shares the timestamp with the 3000 ms
		// overload.
		if (0 < timeD && timeD < timeMillis) {
			Toast.makeText(context, "亲，休息一下稍后点击", Toast.LENGTH_SHORT).show();
		} else {
			lastClickTime = time;
			clictT = true;
		}
		return clictT;
	}

}
