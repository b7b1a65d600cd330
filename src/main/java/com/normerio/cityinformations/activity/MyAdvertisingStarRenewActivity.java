/*
 * Shows a screen where the user picks how many months to pay for a start-page ad, prices the
 * choice and passes the order on to NewMyAdvertisingStarRenewActivity. On creation it binds views,
 * reads the member id and bannerId, then loads the pay mode list from the server. The server
 * callback stores unit and unitPrice in fields and signals the handler, which updates the views.
 * Picking a time opens a chooser activity whose reply sets modeCount and, once the price is
 * loaded, the total. The confirm click bundles these shared fields for the next screen.
 */
package com.normerio.cityinformations.activity;

import java.math.BigDecimal;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**我的促销,选择付费时间*/
public class MyAdvertisingStarRenewActivity extends BaseActivity{
	
	@Bind(R.id.rl_my_promotion_choose_time) RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.rl_pay_money) RelativeLayout rlPayMoney;
	@Bind(R.id.rl_my_promotion_charging_mode) RelativeLayout rlMyPromotionChargingMode;
	@Bind(R.id.tv_title_publish) TextView tvTitlePublish;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_my_promotion_choose_time) TextView tvMyPromotionChooseTime;
	@Bind(R.id.tv_my_promotion_charging_mode) TextView tvMyPromotionChargingMode;
	@Bind(R.id.pay_total_money) TextView tvPayTotleMoney;
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	private String unit;
	private double total;
	private String Total;
	private Activity mActivity;
	private int modeCount;
	private String memberId;
	private static final int REQUEST_ADVER_SUCCESS = 1030;
	private static final int REQUEST_ADVER_FAILURE = 1031;
	private   boolean canPrompt=true;
	private String modeCost;
	private String modeName;
	private String modeId;
	private String bannerId;
	/**
	 * The Handler is built with no Looper argument, so it runs on the thread that creates the
	 * activity. The network callback sends message codes here instead of touching views itself.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//弹出相应的提示信息  
					case  504:
						// canPrompt is never set back to true in this class, so after the first
						// network toast (504, 505 or 506) no further one appears for this activity
						// instance.
						if(canPrompt){
							MyAdvertisingStarRenewActivity.this.showToastShort(getResources().getString(R.string.network_none_str));
							canPrompt=false;
						}
						break;
					case  505:
						if(canPrompt){
							MyAdvertisingStarRenewActivity.this.showToastShort(getResources().getString(R.string.network_error_str));
							canPrompt=false;
						}
						break;
					case 506:
						if(canPrompt){
							MyAdvertisingStarRenewActivity.this.showToastShort(getResources().getString(R.string.network_timeout_str));
							canPrompt=false;
						}
						break;
					// Codes not listed, including REQUEST_ADVER_FAILURE, reach default and change
					// nothing.
					case REQUEST_ADVER_SUCCESS:
						tvMyPromotionChargingMode.setText(modeCost+unit);
						break;	
					 default:    
			            break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);
		StoreAddFinishActivity.mActivityList.add(this);
		// Binding must follow setContentView because the binder looks up views in the inflated
		// layout. initView then sets tvTitle and mActivity, and the loader below needs mActivity
		// for its progress dialog and connection.
		ButterKnife.bind(this);
		initView();
		selectStartPageAdModeList();
	    }
	private void initView() {
		mActivity = this;
		tvTitle.setText("选择付费时间");
		 memberId = getMemberId();
		Intent intent = getIntent();
		 bannerId = intent.getStringExtra("bannerId");
	}
	@OnClick({R.id.rl_my_promotion_choose_time,R.id.iv_title_back,R.id.tv_title_publish,R.id.rl_my_promotion_charging_mode})
	void  OnClick(View view){
		Intent intent = new Intent();
		// rl_my_promotion_charging_mode is bound to this method but has no case, so a click on it
		// falls to default and does nothing.
		switch (view.getId()) {
		case R.id.rl_my_promotion_choose_time:
			// The chooser's reply comes back through onActivityResult, started with request code
			// 4.
			intent.putExtra("number",12);
			intent.putExtra("flag","2");
			intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
			startActivityForResult(intent, 4);
			
			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			// Before a time is chosen, payCount is "0" and totalPrice is null; before the mode
			// list loads, unit and unitPrice are null as well.
			Bundle bundle = new Bundle();
			bundle.putString("startPageAdId", bannerId);
			bundle.putString("memberId", memberId);
			bundle.putString("unit", unit);
			bundle.putString("unitPrice", modeCost);
			bundle.putString("payCount", modeCount+"");
			bundle.putString("totalPrice", Total);
			openActivity(NewMyAdvertisingStarRenewActivity.class, bundle);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch is picked by the result code, not the request code, so only a reply sent with
		// result code 4 reads timeNumber.
		switch (resultCode) {
		case 4:
			//获取到传递过来的时间 
			modeCount = data.getExtras().getInt("timeNumber");
			if(modeCount !=0 && modeCost != null){
				rlPayMoney.setVisibility(View.VISIBLE);
				// This needs modeCost already loaded as a number; a null modeCost skips this block and
				// non-numeric text throws here. For example, unitPrice "30" and 3 months give 90.0, shown as "90.0元".
				total = new BigDecimal(modeCost.trim()).multiply(new BigDecimal(modeCount)).doubleValue();
				tvMyPromotionChooseTime.setText(modeCount + "月");
				Total = String.valueOf(total);
				tvPayTotleMoney.setText(Total+"元");
				tvTitlePublish.setText("确认");
			}
			break;

		default:
			break;
		}
		
	}
	private void selectStartPageAdModeList() {
			ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
			final BaseConnection conn = new BaseConnection(mActivity);
			conn.openConnection("http://cityinfo.example/index_selectStartPageAdModeList.do","get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if(result == null){
					handler.sendEmptyMessage(505);
				}else if(result.equals("networkNone")){
					handler.sendEmptyMessage(504);
				}else if(result.equals("networkError")){
					handler.sendEmptyMessage(505);
				}else if(result.equals("networkTimeout")){
					handler.sendEmptyMessage(506);
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							JSONArray jsonArray = jsonObject.optJSONArray("startPagePayModeList");
							// Each entry overwrites the same fields, so with several modes only
							// the last entry's unit, price, name and id remain.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject mObject = (JSONObject) jsonArray.opt(i);
								unit = mObject.optString("unit");
								modeCost = mObject.optString("unitPrice");
								modeName = mObject.optString("modeName");
								modeId = mObject.optString("modeId");
								}
							    handler.sendEmptyMessage(REQUEST_ADVER_SUCCESS);
						}else{
							handler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					  }
					}
				
				}
			});
		}
	}
