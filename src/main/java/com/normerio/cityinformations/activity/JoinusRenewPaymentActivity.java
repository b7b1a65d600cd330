/*
 * Checkout screen for a renewal payment. onCreate reads the price and order ids from the intent
 * extras, shows the amount, and lets the user pick a payment row: row 0 runs ZhiFuBaoAlipayUtil
 * and row 1 runs the IWXAPI flow. After a successful payment, doPostReNew posts the order data and
 * the payment type to the server. Its callback reports the outcome through a static Handler as a
 * toast or by closing activities. Order data, the serial number and the current activity are kept
 * in static fields so these static methods can reach them.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.PaymentTypeAdapter;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tool.weixin.pay.WeiXinAlipayUtil;
import com.normerio.cityinformations.tool.zhifubao.pay.ZhiFuBaoAlipayUtil;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinusRenewPaymentActivity extends Activity implements
		ZhiFuBaoAlipayUtil.OnPayResultListener {

	@Bind(R.id.tv_treasyre_pay)
	TextView tvTreasyrePay;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_order_payment)
	TextView tvOrderPayment;
	@Bind(R.id.lv_purchase_payment)
	MyListView lvPurchasePayment;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Index of the last tapped payment row: 0 selects ZhiFuBaoAlipayUtil and 1 selects the IWXAPI
	 * flow.
	 */
	private long selectPosition;
	/**
	 * Whether the last tapped row is currently checked in the list's checked-item state. A second
	 * tap that unchecks the row blocks payment again.
	 */
	private boolean checkedPosition;
	/**
	 * Static order data is overwritten by every new instance, so the last activity created is the
	 * one later posts describe.
	 */
	private static String nickName;
	private static String title;
	private static String payPrice;
	private static Activity mActivity;

	private static final int PAY_SUCCESS = 1035;
	private static final int PAY_FAILD = 1036;
	private static final int IS_PAY_SUPPORTED_WX = 1037;
	private static String joinInvestmentId;
	private static String memberId;
	private static String serialNumber;
	private Bundle mBundle;
	private IWXAPI iwxapi;
	private WeiXinAlipayUtil weiXinAlipayUtil;
	private SharedHelper sharedHelper;
	/**
	 * Lets each network-error toast kind show once. The flag is cleared after the first such toast
	 * and nothing shown sets it back, so later 504/505/506 messages stay silent.
	 */
	private static boolean canPrompt = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_payment);
		ButterKnife.bind(this);
		doGetData();
		initView();

	}

	private void initView() {

		mActivity = this;
		sharedHelper = new SharedHelper(mActivity);

		tvTitle.setText("生活指南针收银台");
		// Registers this activity so StoreAddFinishActivity.killallActs can close it together with
		// the others after a successful payment.
		StoreAddFinishActivity.mActivityList.add(this);

		lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));

		lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				checkedPosition = lvPurchasePayment.getCheckedItemPositions()
						.get(position);
				selectPosition = position;
			}
		});

	}

	/**
	 * Runs after ButterKnife.bind, because it writes to the bound text views. The extras must be
	 * present and payPrice must parse as a BigDecimal, or onCreate throws.
	 */
	private void doGetData() {

		mBundle = this.getIntent().getExtras();

		payPrice = mBundle.getString("payPrice");
		memberId = mBundle.getString("memberId");
		joinInvestmentId = mBundle.getString("joinInvestmentId");
		nickName = mBundle.getString("nickName");
		title = mBundle.getString("title");

		tvOrderPayment.setText(Html.fromHtml("￥"
				+ StringUtil.format2(new BigDecimal(payPrice))));

		tvTreasyrePay.setText(Html.fromHtml("确认支付￥"
				+ StringUtil.format2(new BigDecimal(payPrice))));

	}

	/**
	 * Creates a fresh serial number per attempt and keeps it static, so the later doPostReNew
	 * sends the same number the payment used.
	 */
	private void zhiFuBaoPay() {

		ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
		alipay.setPayResultListener(this);

		serialNumber = StringUtil.getSerialNumber();

		alipay.pay("生活指南针付款", "生活指南针付款", payPrice, serialNumber);
	}

	/**
	 * Callback from ZhiFuBaoAlipayUtil. Only a successful result reaches the server, posted with
	 * rechargeType "1". Any other result only shows a cancel toast.
	 */
	@Override
	public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult result) {
		if (result.isSuccess()) {
			try {
				doPostReNew("1");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			showToastShort("取消支付");
		}
	}

	/**
	 * Checks that the app is installed first, then that its reported API level meets the minimum,
	 * and only then builds the order. Each failure ends in its own toast.
	 */
	private void weiXinPay() {

		iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");

		boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 0x22000001;

		if (iwxapi.isWXAppInstalled()) {

			if (isPaySupported) {

				serialNumber = StringUtil.getSerialNumber();

				weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity,
						serialNumber, "生活指南针付款",
						Double.valueOf(payPrice), iwxapi);

				// Starts the prepay request with the serial number generated just above. Finish
				// later posts with rechargeType "2", and that post reuses this static
				// serialNumber.
				weiXinAlipayUtil.new GetPrepayIdTask().execute();

				// Stores payment flag "3" through SharedHelper, written only on this path once the
				// request has started.
				sharedHelper.paymentFlagSave("3");

			} else {

				handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);

			}

		} else {

			showToastShort(getString(R.string.wx_pay_errmsg_1));

		}

	}

	@OnClick({ R.id.tv_treasyre_pay, R.id.iv_title_back })
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tv_treasyre_pay:

			// Payment starts only when a row is checked. Without a selection, the toast below asks
			// the user to choose.
			if (checkedPosition) {

				if (selectPosition == 0) {

					zhiFuBaoPay();

				} else if (selectPosition == 1) {

					weiXinPay();
				}

			} else {

				showToastShort("请选择支付方式");

			}

			break;

		case R.id.iv_title_back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Builds one JSON object per entry of joinUsList. auditList is indexed by the same i, so it
	 * must have at least as many entries, or get(i) throws. For example, with two standards, the
	 * result is a two-element array, and element 1 pairs auditList.get(1)'s put id with
	 * joinUsList.get(1)'s mode, cost and counts.
	 */
	private static JSONArray payListJsonArray() throws Exception {

		JSONArray payListJsonArray = new JSONArray();

		List<MyPublishAuditStatusBean> auditList = MyJoinUsRenew.listData;
		List<JoinUsPayStandardBean> joinUsList = MyJoinUsRenew.joinUsListData;

		for (int i = 0; i < joinUsList.size(); i++) {

			JSONObject payJsonObject = new JSONObject();

			payJsonObject.put("joinInvestmentPutId",
					auditList.get(i).getJoinInvestmentPutId());
			payJsonObject.put("modeName", joinUsList.get(i).getModeName());
			payJsonObject.put("modeType", joinUsList.get(i).getModeType());
			payJsonObject.put("cost", joinUsList.get(i).getCost());
			payJsonObject.put("payNum", joinUsList.get(i).getTimeNumber());
			payJsonObject.put("totalPrice", joinUsList.get(i).getNumCost());
			payListJsonArray.put(payJsonObject);
		}

		return payListJsonArray;
	}

	/**
	 * 续批后,上传支付信息
	 * 
	 * @throws Exception
	 */
	private static void doPostReNew(final String rechargeType) throws Exception {

		// Sends the order data, the total price and the static serialNumber. rechargeType tells
		// the server which payment path completed: "1" from OnPayResult, "2" from Finish.
		BaseConnection connection = new BaseConnection(mActivity);

		connection.addParameter("joinInvestmentId", joinInvestmentId);
		connection.addParameter("memberId", memberId);
		connection.addParameter("nickName", nickName);
		connection.addParameter("title", title);
		connection.addParameter("joinInvestmentData", payListJsonArray()
				.toString());
		connection.addParameter("allTotalPrice", payPrice);
		connection.addParameter("rechargeType", rechargeType);
		connection.addParameter("serialNumber", serialNumber);

		connection.openConnection(
				"http://app.example/index_joinInvestmentRenew.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						// A null result and "networkError" both map to 505. Other sentinel strings
						// map to 504 and 506, and any remaining text is treated as the JSON reply.
						if (result == null) {

							handler.sendEmptyMessage(505); // 加载失败，请重新加载

						} else if (result.equals("networkNone")) {

							handler.sendEmptyMessage(504); // 网络不可用

						} else if (result.equals("networkError")) {

							handler.sendEmptyMessage(505); // 加载失败，请重新加载

						} else if (result.equals("networkTimeout")) {

							handler.sendEmptyMessage(506); // 网络有点拥堵
						} else {

							try {

								JSONObject json = new JSONObject(result);
								// optBoolean returns false when "success" is absent, so a reply
								// without it is reported as a failed payment. Unparseable JSON
								// only prints a stack trace and shows nothing.
								boolean success = json.optBoolean("success");
								if (success) {

									handler.sendEmptyMessage(PAY_SUCCESS);

								} else {

									handler.sendEmptyMessage(PAY_FAILD);

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				});

	}

	/**
	 * 支付结束,上传支付信息
	 */
	public static void Finish() {

		// Exceptions from building the payload, such as a short auditList, are printed and
		// swallowed, so no upload happens and no toast appears.
		try {
			doPostReNew("2");
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Created without an explicit Looper, so it is bound to the thread that initialises the class.
	 * All its toasts use the static mActivity as their context.
	 */
	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 504:
				if (canPrompt) {
					showToastShort("网络不可用");
					canPrompt = false;
				}
				break;

			case 505:
				if (canPrompt) {
					showToastShort("加载失败，请重新加载");
					canPrompt = false;
				}
				break;

			case 506:
				if (canPrompt) {
					showToastShort("网络有点拥堵");
					canPrompt = false;
				}
				break;

			// Closes every registered activity, then this one, before showing the success toast.
			case PAY_SUCCESS:
				StoreAddFinishActivity.killallActs();
				mActivity.finish();
				showToastShort("支付成功");
				break;

			case PAY_FAILD:
				showToastShort("支付失败");
				break;

			case IS_PAY_SUPPORTED_WX:
				showToastShort("当前微信版本不支持支付");
				break;

			default:
				break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen and consumes the event. Auto-repeat
		// presses fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private static void showToastShort(String message) {
		Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
	}

}
