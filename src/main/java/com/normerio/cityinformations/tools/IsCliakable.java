/*
 * Toggles a view's clickable, pressed and enabled flags together, turning it off fully or on and
 * shown as pressed.
 */
package com.normerio.cityinformations.tools;

import android.view.View;

/**
 * 按钮可点击不可点击，点击与未点击
 * */
public class IsCliakable {

	/**
	 * 隐藏可用性
     */
	public static void viewHide(View view) {
		view.setClickable(false);
		view.setPressed(false);
		view.setEnabled(false);
	}

	/**
	 * 显示可用性
     */
	public static void viewShow(View view) {
		view.setClickable(true);
		view.setPressed(true);
		view.setEnabled(true);
	}

}
