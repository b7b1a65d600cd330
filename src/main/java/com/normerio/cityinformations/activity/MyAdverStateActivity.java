/*
 * Shows the review state and end time of one regular advertisement, identified by the bannerId
 * extra. onCreate binds the views, then initview reads the extras and shows or hides rows
 * according to the state. queryAdverList fetches the end time, and its callback stores downTime in
 * bannerDownTime and posts REQUEST_POST_SUCCESS for the handler to display. Clicks open the
 * details, edit or renew screen for the same id. onDestroy stops the loading dialog, clears
 * pending messages and unbinds the views, in that order.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 
 *  <br>功能简述:普通广告
 */
public class MyAdverStateActivity extends BaseActivity{
	
	/**
	 * This is the only code the handler acts on. The 504, 505 and 506 codes posted for network
	 * failures fall through its switch.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;
	
	/*-------------------------- 信息获取bundle ------------------------*/
	private String bannerId;
	private String bannerIsChecked;
	/**
	 * Holds the downTime value from the last successful fetch. It is null until one arrives.
	 */
	private String bannerDownTime;
	
	/**编辑广告*/
	public static final int EDIT_ADVER = 2;
	
	private Activity mActivity;
	
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_adver_end_time) TextView tvAdverEndTime;
	@Bind(R.id.rl_adver_end_time) RelativeLayout rlAderEndTime;
	@Bind(R.id.tv_adver_context) TextView tvAdverContext;
	@Bind(R.id.tv_adver_deta) TextView tvAdverDeta;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_adver_state) TextView tvAdverState;
	@Bind(R.id.rl_adver_state) RelativeLayout rlAdverState;
	
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_POST_SUCCESS:
				// After ButterKnife.unbind runs in onDestroy this field is null, so a message
				// delivered after that point skips the update.
				if (tvAdverEndTime != null) {
					tvAdverEndTime.setText(bannerDownTime);
				}
				break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_adver_state);
		ButterKnife.bind(this);
		mActivity = this;
		initview();
		
		queryAdverList();
		
	}

	private void initview() {
		Intent intent = getIntent();
		bannerId = intent.getStringExtra("bannerId");
		bannerIsChecked = intent.getStringExtra("bannerIsChecked");
		// Here the state extra is the label text itself, not a numeric flag. A reviewed ad hides
		// both the edit link and the end-time row. An unreviewed or returned ad hides only the
		// end-time row. A missing or unknown value changes nothing.
		if("已审核".equals(bannerIsChecked)){
			tvAdverState.setText("已审核");
			tvAdverContext.setVisibility(View.GONE);
			rlAderEndTime.setVisibility(View.GONE);
		}else if("未审核".equals(bannerIsChecked)){
			tvAdverState.setText("未审核");
			rlAderEndTime.setVisibility(View.GONE);
		}else if("已退回".equals(bannerIsChecked)){
			tvAdverState.setText("已退回");
			rlAderEndTime.setVisibility(View.GONE);
		}
	}
	
	@OnClick({R.id.iv_title_back,R.id.rl_adver_end_time,R.id.tv_adver_deta,R.id.tv_adver_context})
	void OnClick(View view){
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_adver_deta:
			intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
			intent.putExtra("bannerId", bannerId);
			// Details opens with plain startActivity, so no result comes back from it. Edit and
			// renew open with request codes EDIT_ADVER (2) and 1001.
			startActivity(intent);
			break;
		case R.id.tv_adver_context:
			intent.setClass(mActivity, MyAdavertisingEditDetaActivity.class);
			intent.putExtra("bannerId", bannerId);
			startActivityForResult(intent, EDIT_ADVER);
			break;
		case R.id.rl_adver_end_time:
			intent.setClass(mActivity, MyAdvertisingRenewActivity.class);
			intent.putExtra("bannerId", bannerId);
			startActivityForResult(intent, 1001);
			break;
		default:
			break;
		}
	}	
	
	private void queryAdverList() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		final BaseConnection conn = new BaseConnection(mActivity);
		// The id goes into the bannerId query parameter. For example, a bannerId of 42 gives
		// index_selectBannerEndTimeByBannerId.do?bannerId=42.
		String method = "index_selectBannerEndTimeByBannerId.do?bannerId="+bannerId;
		String url = "http://cityinfo.example/" + method;
		conn.openConnection(url, "get",
		new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// 关闭对话框
				ProgressLoading.stop();
				// A null result or one of the three marker strings counts as a failure. Only other
				// text reaches the JSON parser.
				if (result == null) {
					//发送空异常
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					// 上网方式没有开启
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					// 服务无法连接
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					// 网络连接超时
					handler.sendEmptyMessage(506);
				} else {
					// 返回结果
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							// This endpoint names the field downTime. optString returns an empty
							// string when the field is missing, so the view would then show blank
							// text.
							bannerDownTime = jsonObject.optString("downTime");
							handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code EDIT_ADVER (2) is handled: this screen returns 1001 to its caller
		// and closes. RESULT_OK and any other code do nothing, so the end time is not fetched
		// again here.
		switch (resultCode) {
		case EDIT_ADVER:
			setResult(1001);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not its auto-repeats, finishes the screen and returns
		// false. Every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();    
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//销毁ProgressDialog
		ProgressLoading.stop();
		// Pending messages are removed before the views are unbound, so a queued update cannot
		// reach a released view.
		handler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this); // Unbind views
	}
	
}
