/*
 * Lets a member renew a promotion banner by choosing a charging mode and a duration, then paying
 * from the account balance. Choices from MyAdvertisingAdmentChooseTime and
 * PublishJoinUsChooseTimeActivity come back through onActivityResult, which stores the mode fields
 * or the count and re-runs initView to recompute the shown total. Confirming checks both choices,
 * shows the amount in a dialog, then fetches the balance; only a balance at least equal to the
 * total leads to the renew request. Both network callbacks store their results in fields and post
 * a code to handler, which shows toasts or finishes with RESULT_OK.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的推广续费页面
 */
public class MyAdvertisingRenewActivity extends BaseActivity {

	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;

	private Activity mActivity;//当前Activity
	private String memberId;//会员id
	/**
	 * Banner being renewed, read from the launching Intent's bannerId extra and sent with the
	 * renew request.
	 */
	private String bannerId;
	private String imessage;//返回状态信息
	private String chargeModeId;//计费模式id
	private String modeType;//模式类型（2每月 3每季 4每年）
	private String modeName;//模式名称
	private String modeCost;//模式单位费用
	/**
	 * Stays 0 until a duration is picked or a click on the mode row sets it to 1; initView shows a
	 * total only while it is nonzero.
	 */
	private int modeCount;//购买时长数量
	private String modeId;
	private double remainMoney;//账户余额
	/**
	 * Unit cost times count, compared against remainMoney before renewing; Total is its string
	 * form, sent to the server and shown in the dialog.
	 */
	private float total;//结果
	private String Total;//结果
	private String modeDes;//模式说明
	private String timeName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_advertising_renew);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * Runs from onCreate and again after every chooser result, so besides setting the title and
	 * ids it recomputes the order amount. The amount appears only once a mode text is set and
	 * modeCount is nonzero. For example, modeCost "30" with modeCount 3 and modeType "3" gives
	 * total 90.0, the time text "3季" and a payable amount of "90.0元".
	 */
	private void initView() {

		mActivity = this;
		tvTitle.setText("选择续费套餐");
		memberId = getMemberId();
		bannerId = getIntent().getStringExtra("bannerId");
		//订单金额
		if (tvMyPromotionChargingMode.getText().toString().length() != 0) {
			if (modeCount != 0) {
				rlPayMoney.setVisibility(View.VISIBLE);
				float cost = Float.valueOf(modeCost);
				float count = Float.valueOf(modeCount);
				total = cost * count;
				// Type codes for month, quarter and year pick the unit suffix; any other type
				// leaves the time text unchanged.
				if ("2".equals(modeType)) {
					tvMyPromotionChooseTime.setText(modeCount + "月");
				} else if ("3".equals(modeType)) {
					tvMyPromotionChooseTime.setText(modeCount + "季");
				} else if ("4".equals(modeType)) {

					tvMyPromotionChooseTime.setText(modeCount + "年");
				}
				Total = String.valueOf(total);
				tvPayTotleMoney.setText(Total + "元");
				tvTitlePublish.setText("确认");

			}
		}
	}

	@OnClick({R.id.tv_title_publish, R.id.rl_my_promotion_charging_mode, R.id.rl_my_promotion_choose_time, R.id.iv_title_back})
	void OnClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			// Opens the mode chooser with request code 1, clears the shown time and sets modeCount
			// to 1, so a new mode starts from one unit until a duration is picked.
			case R.id.rl_my_promotion_charging_mode:// 收费模式
				intent.setClass(mActivity, MyAdvertisingAdmentChooseTime.class);
				startActivityForResult(intent, 1);
				tvMyPromotionChooseTime.setText("");
				modeCount = 1;
				break;
			case R.id.rl_my_promotion_choose_time:// 选择时间
				// A duration can only be chosen after a mode is set; otherwise a toast asks the
				// user to pick a billing method.
				if ("".equals(tvMyPromotionChargingMode.getText().toString())) {
					showToastShort("请选择计费方式");
					return;
				}
				// Monthly mode opens no chooser. Quarterly passes number 3 and flag "3", and
				// yearly passes number 1 and flag "4", to the time chooser under request code 4.
				if (!"2".equals(modeType)) {
					if ("3".equals(modeType)) {
						intent.putExtra("number", 3);
						intent.putExtra("flag", "3");
					} else if ("4".equals(modeType)) {
						intent.putExtra("number", 1);
						intent.putExtra("flag", "4");
					}
					intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
					startActivityForResult(intent, 4);
				}
				break;
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.tv_title_publish:// 确认
				// validate shows its own toast when a choice is missing, so this path only
				// returns.
				if (!validate()) {
					return;
				}
				// The positive button starts the balance check, not the renewal itself; the
				// negative button's listener does nothing here.
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
						.setMsg("此次续费需消费" + Total + "元")
						.setPositiveButton(mActivity.getResources().getString(R.string.my_publish_qd), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								doGetAccountRemainMoney();
							}
						})
						.setNegativeButton(mActivity.getResources().getString(R.string.no), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
				alertDialog.show();
				break;
		}
	}

	/**
	 * 功能：推广续费
	 */
	private void renewBanner() {
		// Posts the ids, mode, count, unit price and total price. The callback stops the loading
		// indicator and maps null and the connection's sentinel strings to codes 504 to 506.
		// Otherwise it reads success as "1", "0" or "-1" and stores message in imessage before
		// posting the matching code, so the handler can show it. Any other success value, or a
		// parse failure, posts nothing.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("bannerId", bannerId);
		connection.addParameter("memberId", memberId);
		connection.addParameter("modeType", modeType);
		connection.addParameter("modeName", modeName);
		connection.addParameter("modeDes", modeDes);
		connection.addParameter("modeCount", modeCount + "");
		connection.addParameter("modeTotalPrice", Total);
		connection.addParameter("modeUnitPrice", modeCost);
		connection.openConnection("http://app.example/index_renewBanner.do",
				"post", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else {
							if (result.equals("networkNone")) {
								handler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {
								handler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {
								handler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(result);
									String successStr = jsonObject.optString("success");
									if ("1".equals(successStr)) {
										imessage = jsonObject.optString("message");
										handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
									} else if ("0".equals(successStr)) {
										imessage = jsonObject.optString("message");
										handler.sendEmptyMessage(REQUEST_POST_FAILURE);
									} else if ("-1".equals(successStr)) {
										imessage = jsonObject.optString("message");
										handler.sendEmptyMessage(REQUEST_POST_EXCEPTION);
									}
								} catch (Exception e) {
								}
							}
						}
					}
				});
	}

	/**
	 * Description: 获取用户账户余额
	 */
	private void doGetAccountRemainMoney() {
		// Fetches the balance with memberId in the query string. Here success is read as a
		// boolean, unlike the string flag in renewBanner. accountBalance is parsed into
		// remainMoney before REQUEST_ACCOUND_SUCCESS is posted, so the handler compares against
		// the fresh value.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://app.example/index_selectMemberPriceByMemberId.do?memberId=" + memberId,
				"get", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else {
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
										remainMoney = Double.parseDouble(jsonObject.optString("accountBalance"));
										handler.sendEmptyMessage(REQUEST_ACCOUND_SUCCESS);
									} else {
										handler.sendEmptyMessage(REQUEST_ACCOUND_FAIL);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	/**
	 * 确定前校验
	 */
	private boolean validate() {
		// Checks the mode before the time, so only the first missing choice is reported; returns
		// true only when both texts are non-empty.
		boolean b = false;
		if (TextUtils.isEmpty(tvMyPromotionChargingMode.getText().toString())) {
			showToastShort("请选择付费模式");
		} else if (TextUtils.isEmpty(tvMyPromotionChooseTime.getText().toString())) {
			showToastShort("请选择发布时间");
		} else {
			b = true;
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, so a result code of 1 is read as a mode pick, filling the mode
		// fields, and 4 as a duration, filling modeCount and timeName. initView runs after every
		// result, including other codes, to refresh the total.
		switch (resultCode) {
			case 1:// 付费模式
				Bundle bundle = data.getExtras();
				tvMyPromotionChargingMode.setText(bundle.getString("buyData"));
				modeName = bundle.getString("payName");
				modeCost = bundle.getString("payMoney");
				modeType = bundle.getString("payType");
				modeId = bundle.getString("payStandardId");
				modeDes = bundle.getString("modeDes");
				break;
			case 4:// 时间
				Bundle bundle1 = data.getExtras();
				modeCount = bundle1.getInt("timeNumber");
				timeName = bundle1.getString("timeName");
				break;
			default:
				break;
		}
		initView();
	}

	/**
	 * Kept apart from the 504 to 506 network codes, so each callback outcome has its own case in
	 * handler.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;//续费成功
	private static final int REQUEST_POST_FAILURE = 1002;//续费失败
	private static final int REQUEST_ACCOUND_SUCCESS = 1004;//账户余额查询成功
	private static final int REQUEST_ACCOUND_FAIL = 1005;//账户余额查询失败
	private static final int REQUEST_POST_EXCEPTION = 1006;//续费返回-1

	/**
	 * Created in a field initializer of the activity, so it uses the looper of the thread that
	 * builds the activity; toasts and finish run there. Each case reads imessage or remainMoney,
	 * which the callbacks store before sending.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 504:
					showToastShort(getString(R.string.network_none_str));
					break;
				case 505:
					showToastShort(getString(R.string.network_error_str));
					break;
				case 506:
					showToastShort(getString(R.string.network_timeout_str));
					break;
				case REQUEST_POST_EXCEPTION:
					showToastLong(imessage);
					break;
				case REQUEST_POST_SUCCESS://提交成功
					Intent intent = new Intent();
					// Returns RESULT_OK with an empty intent to the caller, then finishes; the
					// toast is still issued after finish.
					setResult(Activity.RESULT_OK, intent);
					finish();
					showToastLong(imessage);
					break;
				case REQUEST_POST_FAILURE://提交失败
					showToastLong(imessage);
					break;
				case REQUEST_ACCOUND_SUCCESS://查询成功
					// Both amounts are in 元. For example, remainMoney 100.0 against total 90.0
					// goes on to renewBanner, while 80.0 shows the insufficient-balance toast.
					if (remainMoney >= total) {//账户余额足够支付订单
						renewBanner();
					} else {
						showToastShort("账户余额不足请充值");
					}
					break;
				case REQUEST_ACCOUND_FAIL://查询余额失败
					showToastShort("账户金额查询失败");
					break;
				default:
					break;
			}
		}
	};
}
