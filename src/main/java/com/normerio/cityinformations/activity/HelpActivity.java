/*
 * Shows help content fetched from the server inside a web view, under a fixed title. onCreate
 * binds the views and starts the request. The callback stores the returned HTML fragment in
 * helpContent and posts a code, and the handler configures the web view and loads the wrapped
 * content. Network failures show one long toast at most, and the back icon or back key closes the
 * screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HtmlDetailsUtil;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.ProgressWebView;

import org.json.JSONObject;

public class HelpActivity extends BaseActivity {

	private static final int RESULT_SUCCESS = 1369;
	private static final int RESULT_FAILED = 1370;

	@Bind(R.id.wv_help)
	ProgressWebView webViewHelp;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	private Activity mActivity;
	private String helpContent;
	/**
	 * Cleared after the first failure toast, so only one network toast appears per screen.
	 */
	private boolean canPrompt = true;

	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:
				if (canPrompt) {
					showToastLong(getResources().getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if (canPrompt) {
					showToastLong(getResources().getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastLong(getResources().getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			// Settings are applied just before loading, so they affect this load. The content is
			// wrapped by HtmlDetailsUtil and loaded as UTF-8 HTML with no base URL.
			case RESULT_SUCCESS:
				WebSettings ws = webViewHelp.getSettings();
				ws.setDefaultTextEncodingName("UTF-8");
				ws.setAppCacheEnabled(false);
				ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
				ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webViewHelp.loadDataWithBaseURL(null, HtmlDetailsUtil.getNewsDetails(helpContent), "text/html", "UTF-8", null);
				break;
			// RESULT_FAILED has no case, so a failed response leaves the web view empty.
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ButterKnife.bind(this);

		initView();
		selectIndexHelp();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("帮助中心");
	}

	@OnClick(R.id.iv_title_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * No spinner is shown here, but stop is still called in the callback. Parse errors are
	 * swallowed silently.
	 */
	private void selectIndexHelp() {
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://app.example/index_selectIndexHelp.do", "get", new BaseConnection.CallBack() {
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
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							helpContent = jsonObject.optString("helpContent");
							handler.sendEmptyMessage(RESULT_SUCCESS);
						} else {
							handler.sendEmptyMessage(RESULT_FAILED);
						}
					} catch (Exception e) {

					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any spinner still showing so it does not outlive the screen.
		ProgressLoading.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event finishes the screen and returns false. Held-key repeats
		// and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
