/*
 * Lets the user pick how many months a paid start-page ad runs and returns the resulting price to
 * the screen that opened it. On creation it fetches the pay mode from the server, keeping the unit
 * and unit price, and shows them through mHandler. Tapping the time row opens
 * PublishJoinUsChooseTimeActivity; its month count comes back in onActivityResult, where price
 * times months gives the total. Confirming returns unit, price, count and total with result code
 * 4. ifChoose, cleared when the server reports failure, disables both the chooser and confirm.
 */
package com.normerio.cityinformations.activity;

import java.math.BigDecimal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAdverstarReleaseTimeActivity extends BaseActivity {
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;
	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;
	private Activity mActivity;
	/**
	 * Months chosen; stays 0 until the chooser returns.
	 */
	private int modeCount;
	/**
	 * Unit price as text from the server, null until the request succeeds.
	 */
	private String modeCost;
	private String Total;
	private String modeName;
	private String modeId;
	private String imessage;
	private String unit;
	/**
	 * Starts true so choosing works before the request finishes.
	 */
	private boolean ifChoose=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);
		// Must precede initView, which writes to the bound tvTitle.
		ButterKnife.bind(this);
		initView();
		selectStartPageAdModeList();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("选择付费时间");
	}

	@OnClick({ R.id.rl_my_promotion_choose_time, R.id.iv_title_back,
			R.id.rl_my_promotion_charging_mode,R.id.tv_title_publish })
	void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Back closes without setting a result.
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_my_promotion_choose_time:
			if(ifChoose){
			intent.putExtra("number", 12);
			intent.putExtra("flag", "2");
			intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
			// The reply is matched by its result code 4 in onActivityResult, not by this request
			// code.
			startActivityForResult(intent, 4);
			}
			break;
		case R.id.rl_my_promotion_charging_mode:
			break;
		case R.id.tv_title_publish:
			if(ifChoose){
			Bundle bundle=new Bundle();
			bundle.putString("unit", unit);
			bundle.putString("unitPrice", modeCost);
			// Every value travels as a string, so the int count is concatenated to text.
			bundle.putString("payCount", modeCount + "");
			bundle.putString("totalPrice", Total);
			intent.putExtras(bundle);
			setResult(4, intent);
			finish();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, so the chooser must finish with 4 and extras holding timeNumber.
		switch (resultCode) {
		case 4:
			modeCount = data.getExtras().getInt("timeNumber");
			// Both are needed: modeCost is null until the server answers, and 0 months means
			// nothing was chosen.
			if (modeCount != 0 && modeCost != null) {
				rlPayMoney.setVisibility(View.VISIBLE);
				// BigDecimal multiplies exactly before converting, e.g. "15.5" times 3 gives 46.5,
				// shown as "46.5元"; trim strips whitespace BigDecimal would reject.
				double total = new BigDecimal(modeCost.trim()).multiply(new BigDecimal(modeCount)).doubleValue();
				tvMyPromotionChooseTime.setText(modeCount + "月");
				Total = String.valueOf(total);
				tvPayTotleMoney.setText(Total + "元");
				tvTitlePublish.setText("确认");
			}
			break;
		}

	}

	/**
	 * Created on the main thread, so messages posted here update views on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_ADVER_SUCCESS:
				// Shows price and unit side by side, e.g. "15.5" and "元/月" become "15.5元/月".
				tvMyPromotionChargingMode.setText(modeCost+unit);
				break;
			case REQUEST_ADVER_FAILURE:
				showToastShort(imessage);

			default:
				break;
			}
		};
	};
	private static final int REQUEST_ADVER_SUCCESS = 1030;
	private static final int REQUEST_ADVER_FAILURE = 1031;

	private void selectStartPageAdModeList() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection mHttpUtil = new BaseConnection(mActivity);
		// Plain GET with no parameters.
		String httpUrl = "http://api.example/index_selectStartPageAdModeList.do";
		mHttpUtil.openConnection(httpUrl, "get",new BaseConnection.CallBack() {
			@Override
			public void executeResult(String httpResult) {
				ProgressLoading.stop();
				if (httpResult == null) {
					// Codes 504 to 506 have no case in mHandler and end in its default branch.
					mHandler.sendEmptyMessage(505);
				} else {
					if (httpResult.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else {
						if (httpResult.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else {
							if (httpResult.equals("networkTimeout")) {
								mHandler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject response = new JSONObject(httpResult);
									boolean success = response.optBoolean("success");
									JSONArray array = null;
									JSONObject o = null;
									Log.e("数据-----", httpResult);
									if (success) {
										array = response.optJSONArray("startPagePayModeList");
										// Each entry overwrites the same fields, so only the last
										// mode in the list is kept.
										for (int i = 0; i < array.length(); i++) {
											o = (JSONObject) array.opt(i);
											unit=o.optString("unit");
											modeCost = o.optString("unitPrice");
											modeName = o.optString("modeName");
											modeId = o.optString("modeId");
										}
										mHandler.sendEmptyMessage(REQUEST_ADVER_SUCCESS);
										return;
									} else {
										mHandler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
										// Blocks the chooser and confirm, since there is no price
										// to compute with.
										ifChoose=false;
										imessage = response
												.optString("message");
									}
								} catch (Exception e) {
									// Parse errors are only printed; the spinner is already
									// stopped and no message is sent.
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}
}
