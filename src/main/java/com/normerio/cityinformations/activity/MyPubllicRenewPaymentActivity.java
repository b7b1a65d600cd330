/*
 * Lets a member renew a business listing and pay for it from their account balance. The user first
 * picks a billing mode on one screen and then a count on another; both come back through
 * onActivityResult, which works out the total as unit cost times count. Confirming shows the total
 * in a dialog. Accepting it queries the balance, and the handler posts the renewal only if the
 * balance covers the total. Network callbacks store their results in fields and then send message
 * codes to the handler, which does the toasts and finishing.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPubllicRenewPaymentActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.tv_pay_money)
	TextView tv_pay_money;
	@Bind(R.id.rl_choose_payment)
	RelativeLayout rl_choose_payment;// 支付方式
	@Bind(R.id.rl_choose_time)
	RelativeLayout rl_choose_time;// 时长
	@Bind(R.id.iv_title_publish)
	ImageView iv_title_publish;// 发布
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_time_next)
	TextView tv_time_next;
	@Bind(R.id.tv_pay_next)
	TextView tv_pay_next;
	@Bind(R.id.iv_title_back)
	ImageView iv_title_back;
	@Bind(R.id.tv_total_money)
	TextView tv_total_money;

	/**
	 * Assigned in initView and used as the context for intents, dialogs and connections.
	 */
	private Activity mActivity;
	private String businessInfoId;
	private String businessCheckId;// 商业资讯审核表ID
	private String businessId; // 商业资讯ID
	private String memberId;
	private String packageCost;// 计费价格（单价）
	private String modeName;
	/**
	 * The count returned by the time screen; reset to 0 whenever the billing mode changes.
	 */
	private int ackageNum; // 计费数量
	/**
	 * Numeric total, compared against remainMoney before the renewal is posted.
	 */
	private double totalPrice; // 计费总金额
	/**
	 * The same total formatted with two decimals; shown on screen, sent to the server as
	 * totalPrice and stays null until a count has been chosen.
	 */
	private String totalPrice1; // 计费总金额
	/**
	 * Mode code from the payment screen; "2", "3" and "4" select the month, quarter and year
	 * labels.
	 */
	private String packageUnit;// 计费单位
	/**
	 * Written by the balance callback just before it sends REQUEST_ACCOUND_SUCCESS.
	 */
	private double remainMoney; // 余额
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;
	/**
	 * Message codes the network callbacks send to the handler; 504, 505 and 506 are used directly
	 * for no network, network error and timeout.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;
	private static final int REQUEST_POST_FAILURE = 1002;
	private static final int REQUEST_NO_AUTHENTICATION = 1003;
	private static final int REQUEST_ACCOUND_SUCCESS = 1004;
	private static final int REQUEST_ACCOUND_FAIL = 1005;
	private static final int PLAN_TO_AREA = 1;
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private static final int PLAN_TO_PAYMENT = 2;
	private static final int PLAN_TO_CHOOSE_TIME = 3;
	private String imessage;
	private String endTime;

	/**
	 * Callbacks post codes here so that toasts and finish run on the thread that created the
	 * handler, not inside the callback.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Hands RESULT_OK back to the calling screen and closes this one; the server's message
			// is shown as a long toast.
			case REQUEST_POST_SUCCESS:
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();

				showToastLong(imessage);
				break;
			case REQUEST_POST_FAILURE:
				showToastLong(imessage);
				break;
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_ACCOUND_SUCCESS:
				// Example: a balance of 50.0 against a total of 30.0 posts the renewal, while a
				// balance of 20.0 only shows the recharge toast.
				if (remainMoney >= totalPrice) {
					addLocalServiceTagPayHis();// 添加商业资讯续费交易历史
				} else {
					showToastShort("账户余额不足请充值");
				}
				break;
			case REQUEST_ACCOUND_FAIL:
				showToastShort("账户金额查询失败");
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_service_buy_lable);
		// Must come before initView and initListener, which dereference the bound views.
		ButterKnife.bind(this);

		// 获取前一页传过来的  businessInfoId  businessCheckId  businessId  endTime
		getPreviousPageData();

		// 获取本地用户memberId
		getMemberData();

		initView();
		initListener();
	}

	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// Leaves memberId null when there is no stored member.
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}
	}

	private void getPreviousPageData() {
		// getStringExtra gives null for any extra the caller did not supply; these values are
		// forwarded unchanged in the renewal request.
		businessInfoId = getIntent().getStringExtra("businessInfoId");	
		businessCheckId = getIntent().getStringExtra("businessCheckId");
		businessId = getIntent().getStringExtra("businessId");	
		endTime = getIntent().getStringExtra("endTime");	
	}

	private void initView() {
		mActivity = this;
		tv_title.setText("购买标签");
		iv_title_publish.setImageResource(R.drawable.ic_actionbar_ok);
		tv_total_money.setText("￥0.00");
	}

	private void initListener() {
		iv_title_back.setOnClickListener(this);
		iv_title_publish.setOnClickListener(this);
		rl_choose_payment.setOnClickListener(this);
		rl_choose_time.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_choose_payment:
			intent.setClass(mActivity,
					PublishHostpotChoosePayModeActivity.class);
			startActivityForResult(intent, PLAN_TO_PAYMENT);
			break;
		case R.id.rl_choose_time:// 时长
			// The time screen opens only after a mode is chosen. The current mode label picks the
			// number (11, 3 or 1) and the flag ("2", "3" or "4") passed to it.
			if (!"".equals(tv_pay_next.getText().toString())) {
				if ("月付".equals(tv_pay_next.getText().toString())) {
					intent.putExtra("number", 11);
					intent.putExtra("flag", "2");
				} else if ("季付".equals(tv_pay_next.getText().toString())) {
					intent.putExtra("number", 3);
					intent.putExtra("flag", "3");
				} else if ("年付".equals(tv_pay_next.getText().toString())) {
					intent.putExtra("number", 1);
					intent.putExtra("flag", "4");
				}

				intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
				startActivityForResult(intent, PLAN_TO_CHOOSE_TIME);
			} else {
				showToastShort("请选择计费方式");
			}

			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_title_publish:// 确认续费
			// Confirming goes through three steps: validate, a dialog showing totalPrice1, then a
			// balance query. Only the positive button starts that query, and the renewal is posted
			// later from the handler.
			if (validate()) {
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
						.builder()
						.setMsg("此次商业资讯续费需消费" + totalPrice1 + "元")
						.setPositiveButton(
								mActivity.getResources().getString(
										R.string.my_publish_qd),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										doGetAccountRemainMoney();// 余额查询
									}

								})
						.setNegativeButton(
								mActivity.getResources().getString(R.string.no),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
				alertDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the mode label before the count label and toasts for the first one that is empty, so
	 * it returns true only when both are set.
	 */
	private boolean validate() {
		boolean result = false;
		if (TextUtils.isEmpty(tv_pay_next.getText().toString())) {
			showToastShort("请选择付费模式");
		} else if (TextUtils.isEmpty(tv_time_next.getText().toString())) {
			showToastShort("请选择发布时间");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case PLAN_TO_PAYMENT:
			if (resultCode == RESULT_OK) {
				// data is read without a null check; it is only used when resultCode is RESULT_OK.
				Bundle mBundle = data.getExtras();
				packageUnit = mBundle.getString("modeType");
				modeName = mBundle.getString("modeName");
				packageCost = mBundle.getString("cost");

				if ("2".equals(packageUnit)) {
					tv_pay_next.setText("月付");
					tv_pay_money.setText("(" + packageCost + "元/月)");
				} else if ("3".equals(packageUnit)) {
					tv_pay_next.setText("季付");
					tv_pay_money.setText("(" + packageCost + "元/季)");
				} else if ("4".equals(packageUnit)) {
					tv_pay_next.setText("年付");
					tv_pay_money.setText("(" + packageCost + "元/年)");
				}
				// 计费方式改变后需重新选择时长
				ackageNum = 0;
				// Clearing the count label makes validate fail until a new count is picked for the
				// new mode.
				totalPrice = 0;
				totalPrice1 = null;
				tv_time_next.setText("");
				tv_total_money.setText("￥0.00");
			}
			break;
		case PLAN_TO_CHOOSE_TIME:
			// The time screen reports a count with result code 4 rather than RESULT_OK. The count
			// defaults to 1 if the extra is missing.
			if (resultCode == 4) {// 数量
				ackageNum = data.getIntExtra("timeNumber", 1);
				tv_time_next.setText(ackageNum + "");

				// 计算付款金额
				Double singlePrice = Double.parseDouble(packageCost);
				// Example: cost "25" and count 3 give 75.0 here and "75.00" below. With the "#.00"
				// pattern, a total of 0.5 formats as ".50".
				totalPrice = singlePrice * ackageNum;

				totalPrice1 = new DecimalFormat("#.00")
						.format(singlePrice * ackageNum);
				tv_total_money.setText("￥" + totalPrice1);
			}
			break;
		}
	}

	/**
	 * Sends the renewal with the listing ids, member, mode, unit cost, count, formatted total and
	 * end time. The reply's success field decides between the success and failure messages.
	 */
	private void addLocalServiceTagPayHis() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("businessInfoId", businessInfoId);	
		connection.addParameter("businessId", businessId);
		connection.addParameter("businessCheckId", businessCheckId);
		connection.addParameter("memberId", memberId);
		connection.addParameter("packageUnit", packageUnit);
		connection.addParameter("packageCost", packageCost);// 计费价格（单价）
		connection.addParameter("packageNum", ackageNum+"");// 计费数量
		connection.addParameter("totalPrice", totalPrice1);
		connection.addParameter("chargingEndTime", endTime);
		connection.addParameter("packageDesc", modeName);

		connection.openConnection(
				"http://app.example/index_renewBusinessInfo.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						// The spinner is stopped before any branch, so it closes on every outcome,
						// including unparsable replies.
						ProgressLoading.stop();
						// A null result and "networkError" both map to code 505.
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							handler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							handler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								String successStr = jsonObject
										.optString("success");
								// Only "1" and "0" send a message; any other value, or a reply
								// that fails to parse, leaves the screen with no feedback.
								if ("1".equals(successStr)) {
									// The message is stored before sending so the handler can show
									// it.
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_SUCCESS);

								} else if ("0".equals(successStr)) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							} catch (Exception e) {
							}
						}
					}
				});

	}

	/**
	 * Fetches the balance with memberId in the query string. Unlike the renewal reply, success is
	 * read as a boolean here.
	 */
	private void doGetAccountRemainMoney() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://app.example/index_selectMemberPriceByMemberId.do?"
				+ "memberId="+memberId,"get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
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
							String blance = jsonObject
									.optString("accountBalance");
							// remainMoney is set before the success message is sent so the handler
							// compares against the new balance.
							remainMoney = Double.parseDouble(blance);
							handler.sendEmptyMessage(REQUEST_ACCOUND_SUCCESS);
						} else {
							handler.sendEmptyMessage(REQUEST_ACCOUND_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});

	}

}
