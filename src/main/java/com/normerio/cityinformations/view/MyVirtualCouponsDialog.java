/*
 * Wraps a centered Dialog whose child views the caller fills and shows or hides through the
 * getters. builder() must run before anything else: it inflates the layout, caches every child in
 * a field and creates the dialog. Before that, the getters return null and show() or close() fail.
 * The window is 85% of the screen width and as tall as its content.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 虚拟券对话框：券的二维码与使用规则，或抢到券时的中奖提示。调用方经 getter 取各个控件自行填写、
 * 显示或隐藏；关闭按钮执行 setNegativeButton 给的监听。
 */
public class MyVirtualCouponsDialog {

	private final Context context;
	private Dialog dialog;
	private TextView tv_dialog_coupons_text;
	private ImageView iv_dialog_code_pic;
	private TextView tv_dialog_coupons_info_text;
	private TextView tv_dialog_coupons_rule_text;
	private TextView tv_dialog_coupons_rule_info;
	private View v_line;
	private TextView tv_dialog_to;
	/**
	 * Typed as plain View because only a click listener is ever set on it.
	 */
	private View iv_dialog_close;

	public MyVirtualCouponsDialog(Context context) {
		this.context = context;
	}

	public MyVirtualCouponsDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_virtual_coupons, null);
		tv_dialog_coupons_text = (TextView) view.findViewById(R.id.tv_dialog_coupons_text);
		iv_dialog_code_pic = (ImageView) view.findViewById(R.id.iv_dialog_code_pic);
		tv_dialog_coupons_info_text = (TextView) view.findViewById(R.id.tv_dialog_coupons_info_text);
		tv_dialog_coupons_rule_text = (TextView) view.findViewById(R.id.tv_dialog_coupons_rule_text);
		tv_dialog_coupons_rule_info = (TextView) view.findViewById(R.id.tv_dialog_coupons_rule_info);
		v_line = view.findViewById(R.id.v_line);
		tv_dialog_to = (TextView) view.findViewById(R.id.tv_dialog_to);
		iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
		dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(view);
		// For example, a 1080 px wide screen gives (int) 918.0 = 918 px.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public MyVirtualCouponsDialog setNegativeButton(View.OnClickListener listener) {
		// The close view does nothing until this is called. The listener must call close() itself
		// if the dialog should go away.
		iv_dialog_close.setOnClickListener(listener);
		return this;
	}

	public TextView getTv_dialog_coupons_text() {
		return tv_dialog_coupons_text;
	}

	public ImageView getIv_dialog_code_pic() {
		return iv_dialog_code_pic;
	}

	public TextView getTv_dialog_coupons_info_text() {
		return tv_dialog_coupons_info_text;
	}

	public TextView getTv_dialog_coupons_rule_text() {
		return tv_dialog_coupons_rule_text;
	}

	public TextView getTv_dialog_coupons_rule_info() {
		return tv_dialog_coupons_rule_info;
	}

	public View getV_line() {
		return v_line;
	}

	public TextView getTv_dialog_to() {
		return tv_dialog_to;
	}

	public void show() {
		// Needs builder() first, because dialog is null until then.
		dialog.show();
	}

	public void close() {
		dialog.dismiss();
	}
}
