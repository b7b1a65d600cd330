/*
 * Shows the review state and end time of one star advertisement, identified by the bannerId extra.
 * onCreate binds the views, then initview reads the extras and chooses which rows show.
 * queryAdverList then fetches the end time, and its callback stores it in bannerDownTime and posts
 * REQUEST_POST_SUCCESS so the handler writes it into the end-time view. Clicks open the edit or
 * renew screen for the same bannerId, and onActivityResult reacts to the result code that those
 * screens return.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 
 *  <br>功能简述:明星广告状态
 */
public class MyAdverStarStateActivity extends BaseActivity{
	
	/**
	 * The handler acts only on this code. The other codes that the network callback sends fall
	 * through its switch with no effect.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;
	
	/*-------------------------- 信息获取bundle ------------------------*/
	private String bannerId;
	private String bannerIsChecked;
	/**
	 * Set from the response's endTime field and read by the handler. It stays null until a fetch
	 * succeeds.
	 */
	private String bannerDownTime;
	
	/**编辑广告*/
	public static final int EDIT_ADVER = 2;
	
	private Activity mActivity;
	
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_adver_end_time) TextView tvAdverEndTime;
	@Bind(R.id.rl_adver_end_time) RelativeLayout rlAderEndTime;
	@Bind(R.id.tv_adver_context) TextView tvAdverContext;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_adver_state) TextView tvAdverState;
	@Bind(R.id.rl_adver_state) RelativeLayout rlAdverState;
	
	
	/**
	 * The handler is created along with the activity, so it delivers messages on the main thread,
	 * where the views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_POST_SUCCESS:
				tvAdverEndTime.setText(bannerDownTime);
				break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_adver_star_state);
		// Views must be bound before initview runs, because initview labels and hides them.
		ButterKnife.bind(this);
		mActivity = this;
		initview();
		
		queryAdverList();
		
	}

	private void initview() {
		Intent intent = getIntent();
		bannerId = intent.getStringExtra("bannerId");
		bannerIsChecked = intent.getStringExtra("bannerIsChecked");
		// A value of "1" labels the ad as reviewed and hides the edit link. A value of "0" labels
		// it as pending and hides the end-time row. Any other value, including a missing extra,
		// leaves the layout's defaults as they are.
		if("1".equals(bannerIsChecked)){
			tvAdverState.setText("已审核");
			tvAdverContext.setVisibility(View.GONE);
		}else if("0".equals(bannerIsChecked)){
			tvAdverState.setText("待审核");
			rlAderEndTime.setVisibility(View.GONE);
		}
	}
	
	@OnClick({R.id.iv_title_back,R.id.rl_adver_end_time,R.id.tv_adver_context})
	void OnClick(View view){
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_adver_context:
			intent.setClass(mActivity, MyAdavertisingStarEditDetaActivity.class);
			intent.putExtra("bannerId", bannerId);
			startActivityForResult(intent, EDIT_ADVER);
			break;
		case R.id.rl_adver_end_time:
			// This activity is added to the shared list before the renew screen opens with request
			// code 1002.
			StoreAddFinishActivity.mActivityList.add(this);
			intent.setClass(mActivity, MyAdvertisingStarRenewActivity.class);
			intent.putExtra("bannerId", bannerId);
			startActivityForResult(intent, 1002);
			break;
		default:
			break;
		}
	}	
	
	private void queryAdverList() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		final BaseConnection conn = new BaseConnection(mActivity);
		// The id is appended as the startPageAdId query parameter. For example, a bannerId of 42
		// gives index_selectStartPageAdEndTime.do?startPageAdId=42.
		String method = "index_selectStartPageAdEndTime.do?startPageAdId="+bannerId;
		String url = "http://cityinfo.example/" + method;
		conn.openConnection(url, "get",
		new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// 关闭对话框
				ProgressLoading.stop();
				// The connection reports failures either as null or as one of the marker strings
				// networkNone, networkError and networkTimeout. Only other text is parsed as JSON.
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
						// optBoolean returns false when success is missing, so that response
						// leaves the end time unchanged. A body that is not valid JSON throws, and
						// the exception is only logged.
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							bannerDownTime = jsonObject.optString("endTime");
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
		// Branches on the result code, not the request code. RESULT_OK fetches the end time again.
		// A child screen that returns EDIT_ADVER (2) makes this screen return 1002 to its own
		// caller and close.
		switch (resultCode) {
		case Activity.RESULT_OK:
			queryAdverList();
			break;
		case EDIT_ADVER:
			setResult(1002);
			finish();
			break;
		default:
			break;
		}
	}
	
}
