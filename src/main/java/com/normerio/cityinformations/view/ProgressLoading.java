/*
 * Keeps at most one static ProgressDialog. show() stops any current one first, so repeated calls
 * never stack dialogs, and stop() does nothing when no dialog exists.
 */
package com.normerio.cityinformations.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示框：同一时间只显示一个。
 */
public class ProgressLoading {

	/**
	 * Static, so this dialog keeps the Context from the last show() until stop() clears it.
	 */
	private static ProgressDialog dialog;

	public static void show(Context context, String message) {
		stop();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void stop() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
