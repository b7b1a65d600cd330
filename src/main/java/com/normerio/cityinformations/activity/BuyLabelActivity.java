/*
 * Lets a member pick a billing mode and a number of periods for a bulletin-board label, shows the
 * total price and hands everything to the payment screen. onCreate loads the stored member and
 * reads the business, promotion and end-time extras. The two selector rows launch picker screens;
 * their answers return through onActivityResult, which fills cost, modeType, tagName, tagId and
 * payNum and then calls initView to recompute the total. buyActivityLabel and renewShopTag post
 * the same fields to the server and report through mHandler, which toasts and, on success, closes
 * with result 2.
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
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLabelPayActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布告牌标签购买and续购
 */
public class BuyLabelActivity extends BaseActivity {

	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;// 计费方式
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;// 返回
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;// 购买时长
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;// 总金额
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;// 支付/发布
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;
	@Bind(R.id.tv_title)
	TextView tvTitle;// 标题
	private int payNum;// 支付数量
	private String modeType;// 选择类型 2、3、4 代表月、季、年
	private String cost;// 费用
	private String describe;// 描述
	/**
	 * Filled from the mode picker's payStandardId and sent onward under the name tagId.
	 */
	private String tagId;

	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;
	private String memberId;
	private String businessId;
	private String tagName;// 标签名称
	private String nickName;// 用户昵称
	/**
	 * Text form of cost times payNum, written only by initView, so it stays null until both a mode
	 * and a count are chosen.
	 */
	private String totalPrice;
	private String salesPromotionId;
	private String topEndTime;
	/**
	 * Server message for the latest request; the network callback writes it just before posting
	 * the message that displays it.
	 */
	private String imessage;
	private Activity mActivity;
	/**
	 * What-codes for mHandler, kept apart from 504 to 506, which the callbacks use for connection
	 * problems.
	 */
	private final static int REQUEST_POST_SUCCESS = 1030;
	private final static int REQUEST_POST_FAILURE = 1031;

	/**
	 * Created on the activity's thread, so messages posted from the network callbacks are handled
	 * there, where toasts and finish() can run.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:// 无网络连接
				showToastShort(getResources().getString(R.string.network_none_str));
				break;
			case 505:// 链接错误
				showToastShort(getResources().getString(R.string.network_error_str));
				break;
			case 506:// 链接超时
				showToastShort(getResources().getString(R.string.network_error_str));
				break;
			case REQUEST_POST_SUCCESS:
				showToastShort(imessage);
				// Result code 2 tells the calling screen that the request succeeded before this
				// one closes.
				setResult(2);
				finish();
				break;
			case REQUEST_POST_FAILURE:
				showToastShort(imessage);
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
		ButterKnife.bind(this);
		// Must be set before getMemberData, which hands mActivity to MemberInfoDao.
		mActivity = BuyLabelActivity.this;
		tvTitle.setText("选择套餐");
		tvPayTotleMoney.setText("0.0元");
		getMemberData();
		Intent intent = getIntent();
		businessId = intent.getStringExtra("businessId");
		salesPromotionId = intent.getStringExtra("salesPromotionId");
		topEndTime = intent.getStringExtra("topEndTime");
	}

	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// When no member is stored, memberId and nickName stay null and are sent as such.
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			nickName = memberInfoBean.getNickName();
		}
	}

	private void initView() {
		// Nothing is recomputed until a mode name is shown and a count is picked. Choosing a new
		// mode resets payNum to 0, so the total waits for a fresh count.
		if ((tvMyPromotionChargingMode.getText().toString().length() == 0)
				|| (payNum == 0))
			return;
		else {
			rlPayMoney.setVisibility(View.VISIBLE);
			double f_totalPrice;
			// Multiplies as BigDecimal, then converts to double. For example, cost "9.9" with
			// payNum 3 gives 29.7, shown as "29.7元"; cost "10" with payNum 2 prints as "20.0元",
			// matching the initial "0.0元".
			f_totalPrice = new BigDecimal(cost.trim()).multiply(new BigDecimal(payNum)).doubleValue();
			// Replaces the text set in onActivityResult with the count plus a unit chosen by
			// modeType; any other modeType keeps the picker's text.
			if ("2".equals(modeType)) {
				tvMyPromotionChooseTime.setText(payNum + "月");
			} else if ("3".equals(modeType)) {
				tvMyPromotionChooseTime.setText(payNum + "季");
			} else if ("4".equals(modeType)) {
				tvMyPromotionChooseTime.setText(payNum + "年");
			}
			totalPrice = f_totalPrice + "";
			tvPayTotleMoney.setText(totalPrice + "元");
			tvTitlePublish.setText("支付");
		}
	}

	@OnClick({ R.id.tv_title_publish, R.id.iv_title_back,
			R.id.rl_my_promotion_choose_time,
			R.id.rl_my_promotion_charging_mode })
	void OnClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.tv_title_publish:
			StoreAddFinishActivity.mActivityList.add(this);
			Bundle b = new Bundle();
			b.putString("memberId", memberId);
			b.putString("businessId", businessId);
			b.putString("salesPromotionId", salesPromotionId);
			b.putString("tagName", tagName);
			b.putString("tagType", modeType);
			b.putString("cost", cost);
			b.putString("describe", describe);
			b.putString("payNum", payNum + "");
			b.putString("totalPrice", totalPrice);
			b.putString("tagId", tagId);
			b.putString("labelType", "1");
			b.putString("topEndTime", topEndTime);
			// The keys match those the server requests send, except that serialNumber and
			// rechargeType are absent here and topEndTime keeps its own name.
			openActivity(NewPromotionLabelPayActivity.class, b);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_my_promotion_choose_time:
			// A count can only be chosen after a mode, because the extras below depend on
			// modeType.
			if ("".equals(tvMyPromotionChargingMode.getText().toString())) {
				showToastShort("请选择计费方式");
			} else {
				if ("2".equals(modeType)) {
					// The picker receives a number and a flag that depend on modeType; if modeType
					// matches none of the three, neither extra is set.
					i.putExtra("number", 11);
					i.putExtra("flag", "2");
				} else if ("3".equals(modeType)) {
					i.putExtra("number", 3);
					i.putExtra("flag", "3");
				} else if ("4".equals(modeType)) {
					i.putExtra("number", 1);
					i.putExtra("flag", "4");
				}
				i.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
				// onActivityResult matches the picker's answer by result code, not by this request
				// code.
				startActivityForResult(i, 4);
			}
			break;
		case R.id.rl_my_promotion_charging_mode:
			// Clearing the count and the total first stops a count chosen under the old mode from
			// being priced at the new mode's cost.
			tvMyPromotionChooseTime.setText("");
			payNum = 0;
			tvPayTotleMoney.setText("0.0元");
			i.setClass(mActivity, ActivityLabelModeActivity.class);
			startActivityForResult(i, 1);
			break;
		}
	}

	// 购买布告牌标签
	private void buyActivityLabel(String payType) {
		// The loading dialog is stopped first thing in the callback, on every outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));

		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("salesPromotionId", salesPromotionId);
		conn.addParameter("tagName", tagName);
		conn.addParameter("tagType", modeType);
		conn.addParameter("cost", cost);
		conn.addParameter("describe", describe);
		conn.addParameter("payNum", payNum + "");
		conn.addParameter("totalPrice", totalPrice);
		conn.addParameter("tagId", tagId);
		conn.addParameter("labelType", "1");
		conn.addParameter("serialNumber", "1");
		// Only this request carries serialNumber and rechargeType, the latter taken from payType.
		conn.addParameter("rechargeType", payType);
		conn.openConnection("http://cityinfo.example/index_buySalesPromotionTag.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {

						ProgressLoading.stop();
						// A null reply is reported as a connection error (505), the same as
						// networkError.
						if (result == null) {// 信息给空
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {// 无网络连接
							mHandler.sendEmptyMessage(504);

						} else if (result.equals("networkError")) { // 链接错误
							mHandler.sendEmptyMessage(505);

						} else if (result.equals("networkTimeout")) { // 链接超时
							mHandler.sendEmptyMessage(506);

						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								String isSuccess = jsonObject
										.optString("success");
								// success "1" closes the screen with a toast, while "0" and "-1"
								// only show the server message. Any other value, or a reply that
								// is not JSON, posts nothing to mHandler.
								if ("1".equals(isSuccess)) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else if ("0".equals(isSuccess)) {// 失败
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
								} else if ("-1".equals(isSuccess)) {// 异常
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

	// 续购中商铺标签
	private void renewShopTag() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));

		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("salesPromotionId", salesPromotionId);
		conn.addParameter("tagName", tagName);
		conn.addParameter("tagType", modeType);
		conn.addParameter("cost", cost);
		conn.addParameter("describe", describe);
		conn.addParameter("payNum", payNum + "");
		conn.addParameter("totalPrice", totalPrice);
		// Unlike buyActivityLabel, this request sends topEndTime as endTime and has no
		// serialNumber or rechargeType; the reply is handled identically.
		conn.addParameter("endTime", topEndTime);
		conn.addParameter("tagId", tagId);
		conn.addParameter("labelType", "1");
		conn.openConnection("http://cityinfo.example/index_renewSalesPromotionTag.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {

						ProgressLoading.stop();
						if (result == null) {// 信息给空
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {// 无网络连接
							mHandler.sendEmptyMessage(504);

						} else if (result.equals("networkError")) { // 链接错误
							mHandler.sendEmptyMessage(505);

						} else if (result.equals("networkTimeout")) { // 链接超时
							mHandler.sendEmptyMessage(506);

						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								String isSuccess = jsonObject
										.optString("success");
								if ("1".equals(isSuccess)) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else if ("0".equals(isSuccess)) {// 失败
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
								} else if ("-1".equals(isSuccess)) {// 异常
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode. Code 1 carries the picked mode's name, price,
		// type, description and id, and code 4 carries the count and its unit name. Any other code
		// changes no field but still reruns initView.
		switch (resultCode) {
		case 1:
			Bundle b = data.getExtras();
			tvMyPromotionChargingMode.setText(b.getString("payName"));
			tagName = b.getString("payName");
			// cost is kept as text and parsed only in initView.
			cost = b.getString("payMoney");
			modeType = b.getString("payType");
			describe = b.getString("describe");
			tagId = b.getString("payStandardId");
			break;
		case 4:
			Bundle b1 = data.getExtras();
			payNum = b1.getInt("timeNumber");
			tvMyPromotionChooseTime.setText(payNum + b1.getString("timeName"));
			break;
		}
		// Runs after either answer, so the total refreshes once both the mode and the count are
		// set.
		initView();
	};

}
