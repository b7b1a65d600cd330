/*
 * Builds a bottom-anchored list dialog whose rows stay hidden until a setter fills them. builder()
 * must run first: it inflates the layout, hides every row and creates the Dialog. setCancelable,
 * the row setters and show() all use that dialog and those rows, so calling them earlier fails on
 * a null field. bottomDialog is package-private and static, so it keeps no instance state of its
 * own.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 底部弹出的选项列表：new MyListAlertDialog(context).builder().setCancelable(true)
 * .setTvOne(..).setTvTwo(..).setTvThree(..).show()。点选项先执行其监听再关闭；未设置的选项不显示，
 * "取消"只关闭。
 */
public class MyListAlertDialog {

	/**
	 * Row ids in display order. An id's index here is the index setItem uses, so this array holds
	 * four rows even though only setTvOne to setTvThree are public here.
	 */
	private static final int[] ITEM_IDS = {R.id.tv_list_alert_one, R.id.tv_list_alert_two,
			R.id.tv_list_alert_three, R.id.tv_list_alert_four};

	private final Context context;
	private Dialog dialog;
	private final TextView[] items = new TextView[ITEM_IDS.length];

	public MyListAlertDialog(Context context) {
		this.context = context;
	}

	public MyListAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_list_alert, null);
		for (int i = 0; i < ITEM_IDS.length; i++) {
			items[i] = (TextView) view.findViewById(ITEM_IDS[i]);
			// Rows start GONE, so a row that no setter touches takes no space in the list.
			items[i].setVisibility(View.GONE);
		}
		dialog = bottomDialog(context, view, R.id.tv_list_alert_cancel);
		return this;
	}

	/** 从底部弹出、铺满宽度的对话框；cancelId 的控件只关闭它。 */
	static Dialog bottomDialog(Context context, View view, int cancelId) {
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(view);
		// The cancel view only dismisses the dialog and runs no caller code.
		view.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		// Gravity BOTTOM plus MATCH_PARENT width makes the dialog a full-width sheet along the
		// screen's bottom edge, as tall as its content.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	public MyListAlertDialog setCancelable(boolean cancel) {
		// Back key and outside touch are switched together and always match.
		dialog.setCancelable(cancel);
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public MyListAlertDialog setTvOne(String text, View.OnClickListener listener) {
		setItem(0, text, listener);
		return this;
	}

	public MyListAlertDialog setTvTwo(String text, View.OnClickListener listener) {
		setItem(1, text, listener);
		return this;
	}

	public MyListAlertDialog setTvThree(String text, View.OnClickListener listener) {
		setItem(2, text, listener);
		return this;
	}

	/** 第 index 个选项显示 text，点击时执行 listener 并关闭对话框。 */
	void setItem(int index, String text, final View.OnClickListener listener) {
		items[index].setText(text);
		items[index].setVisibility(View.VISIBLE);
		// Each call replaces the row's earlier listener, so calling the same setter twice keeps
		// only the last text and action. The caller's listener runs before dismiss, and a null
		// listener just closes the dialog.
		items[index].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
