/*
 * Lets a member pick a charging mode and a duration for a shop tag, shows the total price and
 * sends a renewal request. onCreate loads the member from the local store and the shop and tag
 * from intent extras. The mode row opens a picker that returns cost and modeType. The time row
 * works only after a mode is chosen and opens a picker that returns payNum. After every result,
 * initView recomputes the price. The title action posts the order, and the network callback turns
 * each outcome into a message code that mHandler shows as a toast.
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
import com.normerio.cityinformations.activity.MyShopLabelCharginActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseTimeActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买界面
 *
 */
public class BuyServiceActivity extends BaseActivity {
	/**
	 * Codes sent to mHandler when the server reply has its success flag true or false.
	 */
	private static final int REQUEST_POST_SUCCESS = 1030;
	private static final int REQUEST_POST_FAILURE = 1031;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;
	private Activity mActivity;
	private String cost; // 费用
	private String modeType; // 计费方式类型 2-月 3-季度 4-年
	/**
	 * Stays 0 until the time picker returns, which keeps initView from showing the price.
	 */
	private int payNum;// 购买时间 月，季度，年
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;
	private String memberId, nickName;
	private String tagName, tagId; // 标签类型Id和名称
	private String shopName, shopId;// 商户Id，名称
	/**
	 * Set by initView from the float product, for example "90.0", and sent to the server as is.
	 */
	private String totalPrice;
	/**
	 * Written in the network callback just before the message is sent, so handleMessage reads the
	 * reply that belongs to that message.
	 */
	private String imessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);
		// Must follow setContentView so the bound views exist.
		ButterKnife.bind(this);
		// Must be set before getMemberData, which builds MemberInfoDao from mActivity.
		mActivity = this;
		getMemberData();
		Intent intent = getIntent();
		tagId = intent.getStringExtra("tagId");
		shopId = intent.getStringExtra("shopId");
		shopName = intent.getStringExtra("shopName");
		tagName = intent.getStringExtra("tagName");
	}

	// 获取用户信息
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			nickName = memberInfoBean.getNickName();
		}
	}

	/**
	 * Shows the price row only when a mode text is present and payNum is non-zero. cost must parse
	 * as a float. Example: cost "30" and payNum 3 give 90.0, shown as "90.0元".
	 */
	private void initView() {
		tvTitle.setText("选择套餐");
		if (tvMyPromotionChargingMode.getText().toString().length() != 0
				&& payNum != 0) {
			rlPayMoney.setVisibility(View.VISIBLE);
			float costValue = Float.valueOf(cost);
			float payNumValue = Float.valueOf(payNum);
			float totalValue = costValue * payNumValue;
			// Replaces the label set in onActivityResult with a unit chosen by modeType. Any other
			// modeType keeps that label.
			if ("2".equals(modeType)) {
				tvMyPromotionChooseTime.setText(new StringBuilder().append(
						payNum).append("月"));
			} else if ("3".equals(modeType)) {
				tvMyPromotionChooseTime.setText(new StringBuilder().append(
						payNum).append("季"));
			} else if ("4".equals(modeType)) {
				tvMyPromotionChooseTime.setText(new StringBuilder().append(
						payNum).append("年"));
			}
			totalPrice = String.valueOf(totalValue);
			tvPayTotleMoney
					.setText(new StringBuilder().append(totalPrice).append("元"));
			tvTitlePublish.setText("支付");
		}
	}

	@OnClick({ R.id.tv_title_publish, R.id.iv_title_back,
			R.id.rl_my_promotion_charging_mode, R.id.rl_my_promotion_choose_time })
	public void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_my_promotion_charging_mode:// 计费方式
			// Clears the shown duration because its unit depends on the mode about to be chosen.
			tvMyPromotionChooseTime.setText("");
			intent.setClass(mActivity, MyShopLabelCharginActivity.class);
			// onActivityResult branches on the result code, not this request code, so the picker
			// has to finish with result code 1.
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_my_promotion_choose_time:// 购买时间
			if ("".equals(tvMyPromotionChargingMode.getText().toString())) {
				showToastShort("请选择计费方式");
				break;
			}
			// Sends the picker a count and the mode as flag: 11 for mode 2, 3 for mode 3 and 1 for
			// mode 4.
			if ("2".equals(modeType)) {
				intent.putExtra("number", 11);
				intent.putExtra("flag", "2");
			} else if ("3".equals(modeType)) {
				intent.putExtra("number", 3);
				intent.putExtra("flag", "3");
			} else if ("4".equals(modeType)) {
				intent.putExtra("number", 1);
				intent.putExtra("flag", "4");
			}
			intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
			// The time picker likewise has to finish with result code 4.
			startActivityForResult(intent, 4);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			renewShopTag();
			break;
		default:
			break;
		}
	}

	// 购买商户标签
	private void buyShopType() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("nickName", nickName);
		conn.addParameter("shopId", shopId);
		conn.addParameter("shopName", shopName);
		conn.addParameter("tagId", String.valueOf(Integer.valueOf(tagId) + 1));
		conn.addParameter("tagName", tagName);
		conn.addParameter("modeType", modeType);
		conn.addParameter("shopName", shopName);
		conn.addParameter("cost", cost);
		conn.addParameter("payNum", new StringBuilder().append(payNum)
				.toString());
		conn.addParameter("totalPrice", totalPrice);
		conn.openConnection("http://cityinfo.example/index_addShopTagPayHis.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean code = jsonObject.optBoolean("success");
								if (code == true) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	// 续费商户标签
	private void renewShopTag() {
		// Shows a progress dialog, posts the selections and handles the reply in the callback. A
		// null result or "networkError" maps to 505, "networkNone" to 504 and "networkTimeout" to
		// 506. Any other text is parsed as JSON with a success flag and a message.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("nickName", nickName);
		conn.addParameter("shopId", shopId);
		conn.addParameter("shopName", shopName);
		// tagId must be an integer string and is sent one higher, so "2" goes out as "3". A null
		// or non-numeric extra makes Integer.valueOf throw.
		conn.addParameter("tagId", String.valueOf(Integer.valueOf(tagId) + 1));
		conn.addParameter("tagName", tagName);
		conn.addParameter("modeType", modeType);
		conn.addParameter("cost", cost);
		conn.addParameter("payNum", new StringBuilder().append(payNum)
				.toString());
		conn.addParameter("totalPrice", totalPrice);
		conn.openConnection("http://cityinfo.example/index_renewShopTag.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						// Stops the dialog before branching, so it closes on every outcome,
						// including unparsable replies.
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						} else {
							// Malformed JSON is only printed. No message is sent, so the user sees
							// no toast.
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean code = jsonObject.optBoolean("success");
								if (code == true) {
									// optString yields an empty string when the reply has no
									// message.
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Created with the activity, so handleMessage runs on that thread's looper whichever thread
	 * calls back. Codes 505 and 506 show the same error text.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504: {// 网络未开启
				showToastShort(getResources().getString(
						R.string.network_none_str));
			}
				break;
			case 505: {// 网络错误
				showToastShort(getResources().getString(
						R.string.network_error_str));
			}
				break;
			case 506: {// 网络超时
				showToastShort(getResources().getString(
						R.string.network_error_str));
			}
				break;
			// Both server outcomes show the server's own message text.
			case REQUEST_POST_SUCCESS: {// 请求服务器成功 1030
				showToastShort(imessage);
			}
				break;
			case REQUEST_POST_FAILURE: {// 请求服务器失败 1031
				showToastShort(imessage);
			}
				break;
			}
		}
	};

	/**
	 * Branches on the result code. Code 1 carries buyData, payMoney and payType from the mode
	 * picker. Code 4 carries timeNumber and timeName from the time picker. Any other code, such as
	 * a cancel, changes nothing, though initView still runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			Bundle payBundle = data.getExtras();
			tvMyPromotionChargingMode.setText(payBundle.getString("buyData"));
			cost = payBundle.getString("payMoney");
			modeType = payBundle.getString("payType");
			break;
		case 4:
			Bundle timeBundle = data.getExtras();
			payNum = timeBundle.getInt("timeNumber");
			// For example 3 plus the returned timeName. initView may then replace this with the
			// unit for modeType.
			tvMyPromotionChooseTime.setText(new StringBuilder().append(payNum)
					.append(timeBundle.getString("timeName")));
			break;
		}
		// Recomputes the price after every returned result, so a new mode or a new duration
		// updates the total.
		initView();
	}

}
