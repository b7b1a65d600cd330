/*
 * Wraps a Dialog built from a custom layout. builder must come first: it inflates the view, hides
 * the title, the buttons and the divider, and sizes the window to 80% of the screen width. The
 * setters then fill in the parts and record which buttons were set. show decides the buttons'
 * visibility just before displaying the dialog.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 确认对话框：new MyAlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()。点任一按钮先执行其监听再关闭对话框；
 * 未设置的按钮和标题不显示。
 */
public class MyAlertDialog {

	private final Context context;
	/** 内容左对齐（如多行的版本更新说明）；否则居中。 */
	private final boolean msgAlignLeft;
	private Dialog dialog;
	private TextView tvTitle;
	private TextView tvMsg;
	private Button btnNeg;
	private Button btnPos;
	private View vButtonLine;
	/**
	 * Set by the button setters and read only in show, so the buttons stay hidden until show runs.
	 */
	private boolean showNeg;
	private boolean showPos;

	public MyAlertDialog(Context context) {
		this(context, false);
	}

	public MyAlertDialog(Context context, boolean msgAlignLeft) {
		this.context = context;
		this.msgAlignLeft = msgAlignLeft;
	}

	public MyAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_alert, null);
		tvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
		tvMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
		btnNeg = (Button) view.findViewById(R.id.btn_alert_neg);
		btnPos = (Button) view.findViewById(R.id.btn_alert_pos);
		vButtonLine = view.findViewById(R.id.v_alert_button_line);
		tvTitle.setVisibility(View.GONE);
		btnNeg.setVisibility(View.GONE);
		btnPos.setVisibility(View.GONE);
		vButtonLine.setVisibility(View.GONE);
		// Fixes the message alignment here, so only the constructor decides it.
		tvMsg.setGravity(msgAlignLeft ? Gravity.LEFT : Gravity.CENTER);

		dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(view);
		// For example, a 1080px-wide screen gives an 864px dialog.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * The message view is never hidden, even when no message is set.
	 */
	public MyAlertDialog setMsg(String msg) {
		tvMsg.setText(msg);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		showPos = true;
		setButton(btnPos, text, listener);
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		showNeg = true;
		setButton(btnNeg, text, listener);
		return this;
	}

	/** 按钮显示 text，点击时先执行 listener 再关闭对话框。 */
	private void setButton(TextView button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				// Closes the dialog even when the listener is null, so passing null gives a plain
				// close button.
				dialog.dismiss();
			}
		});
	}

	public void show() {
		btnPos.setVisibility(showPos ? View.VISIBLE : View.GONE);
		btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
		// Shows the divider between the buttons only when both buttons are set.
		vButtonLine.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
		dialog.show();
	}
}
