/*
 * Lets a member write a message and post it to customer service. onCreate binds views, sets the
 * title and icon, reads memberId from the extras and registers this class as the click listener
 * for back and publish. Publish validates the text and POSTs it with customerServiceType "2". The
 * callback posts a code to handler, which toasts the server's message and, on success, returns a
 * result to the caller and finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class CustomerServicePublishActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.ed_customer_content) EditText edCustomerContent;
	@Bind(R.id.iv_title_publish) ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	private Bundle mBundle;
	private Activity mActivity;
	private String memberId;
	/**
	 * Server message text, written by the callback and read by handler for the success and failure
	 * toasts.
	 */
	private String imessage;

	/**
	 * Cleared after the first network toast, so at most one network error toast appears per
	 * activity instance.
	 */
	private boolean canPrompt = true;
	private static final int SUBMIT_SUCCESS = 1033;
	private static final int SUBMIT_FAILED = 1034;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_service_publish);
		ButterKnife.bind(this);
		initView();
		getData();
		initOnclickListener();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("留言");
		ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_ok));
	}

	private void initOnclickListener() {
		ivTitleBack.setOnClickListener(this);
		ivTitlePublish.setOnClickListener(this);
	}

	private void getData() {
		mBundle = getIntent().getExtras();
		// Expects extras on the starting intent; getExtras would return null otherwise and this
		// line throws.
		memberId = mBundle.getString("memberId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;

		case R.id.iv_title_publish:
			// Nothing is sent when validate rejects the text, which has already shown its own
			// toast.
			if (validate()) {
				potCustomerService();
			}
			break;
		}

	}

	/**
	 * 留言
	 */
	private void potCustomerService() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("memberId", memberId);
		connection.addParameter("content", edCustomerContent.getText()
				.toString());
		// msgType and generalId are sent empty, and customerServiceType "2" marks this as a
		// message, which the detail screen shows with the blue 留言 label instead of the complaint
		// label.
		connection.addParameter("msgType", "");
		connection.addParameter("generalId", "");
		connection.addParameter("customerServiceType", "2");
		connection.openConnection("http://service.example/index_addCustomerService.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result.equals("networkNone")) {
							handler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							handler.sendEmptyMessage(506);
						} else {
							// Any parse error is swallowed without posting a code, so the user
							// sees the loader close and nothing else.
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									handler.sendEmptyMessage(SUBMIT_SUCCESS);

									imessage = jsonObject.optString("message");
								} else {
									handler.sendEmptyMessage(SUBMIT_FAILED);
									imessage = jsonObject.optString("message");
								}
							} catch (Exception e) {
							}
						}
					}

				});
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			Intent itent = new Intent();

			switch (msg.what) {

			case SUBMIT_SUCCESS:
				showToastShort(imessage);
				Intent intent = new Intent(mActivity, CustomerServiceActivity.class);
				// The result code is CustomerServiceActivity's request constant, which the caller
				// can check on return; the intent carries no extras.
				setResult(CustomerServiceActivity.ACTIVITY_SERVICE_FOR_RESULT, intent);
				mActivity.finish();
				break;
			case SUBMIT_FAILED:
				showToastShort(imessage);
				break;
			case 505:
				// Example: a timeout (506) followed by a no-network result (504) shows only the
				// timeout toast, because the first toast clears canPrompt.
				if (canPrompt) {
					showToastLong(getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 504:
				if (canPrompt) {
					showToastLong(getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastLong(getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;

			}
		};
	};

	
	/**
	 * 验证
	 */
	private boolean validate() {
		// Only a fully empty string is rejected; text of just spaces, such as " ", passes and is
		// posted.
		if ("".equals(edCustomerContent.getText().toString())) {
			showToastShort("请输入留言内容");
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the upload loader if the activity ends before the callback stops it.
		ProgressLoading.stop();
	}
}
