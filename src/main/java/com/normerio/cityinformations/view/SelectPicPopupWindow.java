/*
 * PopupWindow holding a text box, a send button and a cancel button, pinned to full width and
 * focusable so the soft keyboard opens with it. Every constructor funnels into the four-argument
 * one, which picks the title and hint from name and title. Send only calls the caller's listener
 * and leaves dismissing to the caller, while cancel dismisses directly.
 */
package com.normerio.cityinformations.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 底部弹出的评论/回复输入框。点"发送"时执行调用方给的监听，调用方用 etMessageReply() 取回输入的内容，
 * 再自行 dismiss()。
 * <ul>
 * <li>(activity, listener)：发表评论；</li>
 * <li>(activity, name, listener)：回复 name；</li>
 * <li>(activity, name, title, listener)：标题为 title（如"投诉举报"、"留言"），name 不为空时提示回复 name；</li>
 * <li>(true, activity, listener)：留言。</li>
 * </ul>
 */
public class SelectPicPopupWindow extends PopupWindow {

	private EditText etContent;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		this(context, null, null, itemsOnClick);
	}

	public SelectPicPopupWindow(Activity context, String name, View.OnClickListener itemsOnClick) {
		this(context, name, null, itemsOnClick);
	}

	public SelectPicPopupWindow(boolean isMessage, Activity context, View.OnClickListener itemsOnClick) {
		// false passes neither name nor title, so it gives the same popup as the two-argument
		// form: the comment title and no name hint.
		this(context, null, isMessage ? context.getString(R.string.popup_reply_title_message) : null,
				itemsOnClick);
	}

	public SelectPicPopupWindow(Activity context, String name, String title,
			View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_popup_reply_title);
		etContent = (EditText) view.findViewById(R.id.et_popup_reply_content);
		Button btnSend = (Button) view.findViewById(R.id.btn_popup_reply_send);
		view.findViewById(R.id.tv_popup_reply_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// title takes priority over name. With both set, the title is shown and the name still
		// fills the hint. A name alone shows the reply title, and neither shows the comment title.
		if (title != null) {
			tvTitle.setText(title);
		} else if (name != null) {
			tvTitle.setText(context.getString(R.string.popup_reply_title_reply));
		} else {
			tvTitle.setText(context.getString(R.string.popup_reply_title_comment));
		}
		if (name != null) {
			// The name is passed as the format argument of popup_reply_hint_name.
			etContent.setHint(context.getString(R.string.popup_reply_hint_name, name));
		}
		btnSend.setOnClickListener(itemsOnClick);

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the EditText take typing inside the popup. Outside-touchable plus a
		// non-null background drawable lets a tap outside dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setAnimationStyle(R.style.AnimBottom);
		// Asks for the keyboard to be shown and for the window to resize above it, so the input
		// stays visible.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/** 输入的内容，去掉首尾空白。 */
	public String etMessageReply() {
		return etContent.getText().toString().trim();
	}
}
