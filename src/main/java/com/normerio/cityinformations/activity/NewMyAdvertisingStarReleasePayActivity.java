/*
 * Shows the checkout screen for a start-page placement. Order fields arrive in the launching
 * intent's extras, the total is displayed, and the user picks a row in the payment list before
 * tapping pay. Row 0 starts ZhiFuBaoAlipayUtil, whose result comes back through OnPayResult, and
 * row 1 starts the WeChat prepay task. publishStartPage uploads the order and image with recharge
 * type "1" after a successful ZhiFuBaoAlipayUtil result, or "2" through the static Finish. Order
 * data, the current activity and the last server message are static so these static paths can
 * reach them, and a static Handler turns outcomes into toasts or closes screens.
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
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tool.weixin.pay.WeiXinAlipayUtil;
import com.normerio.cityinformations.tool.zhifubao.pay.ZhiFuBaoAlipayUtil;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;

import org.json.JSONObject;

public class NewMyAdvertisingStarReleasePayActivity extends BaseActivity implements ZhiFuBaoAlipayUtil.OnPayResultListener {
	@Bind(R.id.tv_order_payment)
	TextView tvOrderPayment;
	@Bind(R.id.lv_purchase_payment)
	MyListView lvPurchasePayment;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_treasyre_pay)
	TextView tvTreasyrePay;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	private static final int IS_PAY_SUPPORTED_WX = 1037;
	private IWXAPI iwxapi;
	/**
	 * publishStartPage posts 1035 or 1036 after a server reply, alongside 504, 505 and 506 for
	 * network outcomes.
	 */
	private static final int PAY_SUCCESS = 1035;
	private static final int PAY_FAILD = 1036;
	/**
	 * Filled by doGetData from the intent extras and read by the static publishStartPage; being
	 * static, they hold the values of the most recently created instance.
	 */
	private static String serialNumber, zoneName, provinceName,
			cityName, startPageareaPositionId, payCount, unit, unitPrice, totalPrice,
			memberId, businessId, memberType;
	/**
	 * Set in initView and used as the context for every toast, the upload and the success
	 * finish(), so it always refers to the latest instance.
	 */
	private static Activity mActivity;
	/**
	 * Once any network-error toast has shown this becomes false and nothing here resets it, so
	 * later 504, 505 or 506 messages show nothing.
	 */
	private static boolean canPrompt = true;
	private WeiXinAlipayUtil weiXinAlipayUtil;
	/**
	 * Updated on each list tap and read together in onClick to choose the payment path.
	 */
	private long selectPosition;
	private boolean checkedPosition;
	private SharedHelper sharedHelper;
	private Bundle mBundle;
	private static String startPageImg;
	private static String imessage;
	/**
	 * Created with no Looper argument when the class loads, so it runs on the loading thread's
	 * looper; the upload callback posts here rather than touching the UI itself.
	 */
	static Handler handler = new Handler(){
		@Override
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
				case PAY_SUCCESS:
					// On success, StoreAddFinishActivity.killallActs runs before this screen is
					// finished; onCreate added this instance to that class's mActivityList.
					StoreAddFinishActivity.killallActs();
					mActivity.finish();
					showToastShort("支付成功");
					break;
				case PAY_FAILD:
					showToastShort(imessage);
					break;
				default:
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_payment);
		ButterKnife.bind(this);
		StoreAddFinishActivity.mActivityList.add(this);
		// doGetData runs after binding because it writes the price into the bound text views;
		// initView then sets mActivity and the list.
		doGetData();
		initView();
	}

	private void initView() {
		mActivity = this;
		sharedHelper = new SharedHelper(mActivity);
		tvTitle.setText("生活指南针收银台");
		lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
		lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the tapped row and whether the list reports it checked after this tap;
				// onClick pays only while that flag is true.
				checkedPosition = lvPurchasePayment.getCheckedItemPositions().get(position);
				selectPosition = position;
			}
		});
	}

	private void doGetData() {
		mBundle = getIntent().getExtras();
		memberId = mBundle.getString("memberId");
		businessId = mBundle.getString("businessId");
		provinceName = mBundle.getString("provinceName");
		cityName = mBundle.getString("cityName");
		zoneName = mBundle.getString("zoneName");
		startPageareaPositionId = mBundle.getString("startPageareaPositionId");
		payCount = mBundle.getString("payCount");
		unit = mBundle.getString("unit");
		unitPrice = mBundle.getString("unitPrice");
		totalPrice = mBundle.getString("totalPrice");
		startPageImg = mBundle.getString("startPageImg");
		// When selectMemberInfo returns null, memberType keeps its earlier static value, which is
		// null on first use.
		if (selectMemberInfo() != null) {
			memberType = selectMemberInfo().getMemberType();
		}
		// totalPrice must parse as a decimal, since new BigDecimal throws on null or non-numeric
		// text; format2 gives the amount shown after the currency sign.
		tvOrderPayment.setText(Html.fromHtml("￥" + StringUtil.format2(new BigDecimal(totalPrice))));
		tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + StringUtil.format2(new BigDecimal(totalPrice))));
	}

	private void zhiFuBaoPay() {
		ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
		// 设置支付结果监听
		alipay.setPayResultListener(this);
		// A new serial number per attempt is kept statically so publishStartPage sends the same
		// one used for the payment.
		serialNumber = StringUtil.getSerialNumber();
		alipay.pay("生活指南针付款", "生活指南针付款", totalPrice, serialNumber);
	}

	// 获得支付结果后的处理
	@Override
	public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult result) {
		// Only a successful result publishes, with recharge type "1"; any other result shows the
		// cancellation toast.
		if(result.isSuccess()) {
			/**
			 * 支付成功后发布启动页
			 */
			publishStartPage("1");
		} else {
			showToastShort("取消支付");
		}
	}

	private void weiXinPay() {
		iwxapi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID_PLACEHOLDER");
		// 将该app注册到微信
		iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		// 检测微信版本是否支持支付
		boolean isPaySupported = false;
		// The installed WeChat's reported API level must reach this threshold before a payment is
		// attempted.
		if (iwxapi.getWXAppSupportAPI() >= 570425345) {
			isPaySupported = true;
		}

		if (iwxapi.isWXAppInstalled()) {
			if (isPaySupported) {
				serialNumber = StringUtil.getSerialNumber();
				weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "微信支付", Double.valueOf(totalPrice), iwxapi);
				// GetPrepayIdTask runs asynchronously, so paymentFlagSave("5") is stored as soon
				// as the task starts, not when it completes.
				weiXinAlipayUtil.new GetPrepayIdTask().execute();
				sharedHelper.paymentFlagSave("5");
			} else {
				handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
			}
		} else {
			showToastShort(getString(R.string.wx_pay_errmsg_1));
		}
	}

	@OnClick({R.id.iv_title_back, R.id.tv_treasyre_pay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.tv_treasyre_pay:
				// Row 0 runs zhiFuBaoPay and row 1 weiXinPay; a checked row at any other position
				// does nothing.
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
		}
	}

	/**
	 * Static so Finish can call it without an instance. It sends the order fields, image file,
	 * serial number and recharge type as one request with files. The callback maps null and
	 * "networkError" to 505, "networkNone" to 504 and "networkTimeout" to 506. Any other reply is
	 * parsed as JSON whose success flag picks PAY_SUCCESS or PAY_FAILD, with its message saved
	 * first.
	 */
	private static void publishStartPage(String rechargeType) {
		ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("provinceName", provinceName);
		conn.addParameter("cityName", cityName);
		conn.addParameter("zoneName", zoneName);
		conn.addParameter("startPageareaPositionId", startPageareaPositionId);
		conn.addParameter("payCount", payCount);
		conn.addParameter("unit", unit);
		conn.addParameter("unitPrice", unitPrice);
		conn.addParameter("totalPrice", totalPrice);
		conn.addFile("startPageImg", new File(startPageImg));
		conn.addParameter("serialNumber", serialNumber);
		conn.addParameter("rechargeType", rechargeType);
		conn.addParameter("memberType", memberType);
		conn.openConnectionWithFiles("http://app.example/index_publishStartPage.do", new BaseConnection.CallBack() {
			public void executeResult(String strResult) {
				ProgressLoading.stop();
				if (strResult == null) {
					handler.sendEmptyMessage(505);
				} else if (strResult.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (strResult.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (strResult.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(strResult);
						boolean successStr = jsonObject.optBoolean("success");
						if (successStr) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(PAY_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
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
	 * Publishes with recharge type "2" using whatever order fields, serialNumber and mActivity the
	 * latest instance left in the static state.
	 */
	public static void Finish() {
		publishStartPage("2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press finishes directly and returns false instead of reaching the
		// superclass; repeated back events and other keys go to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	private static void showToastShort(String message) {
		Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
	}
}
