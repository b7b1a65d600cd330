/*
 * Screen width in pixels, and hiding the soft keyboard for an EditText's window.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕相关工具
 */
public class ScreenUtil {

	/**
	 * 获取屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		// Width in the current orientation, so it changes when the device rotates.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 关闭软键盘
	 */
	public static void closeKeybord(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard with no special conditions.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
