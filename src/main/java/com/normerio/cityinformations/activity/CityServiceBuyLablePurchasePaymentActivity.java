/*
 * Checkout screen for buying or renewing a tag. It reads the order from the launching Intent,
 * shows the amount and lets the user pick a row in lvPurchasePayment; the pay button then starts
 * either the ZhiFuBaoAlipayUtil flow or the WeiXinAlipayUtil flow. After a successful payment,
 * flag decides whether addLocalServiceTagPayHis or renewLocalServiceTagPayHis posts the order and
 * a fresh serialNumber to the server. The static handler turns the reply into toasts and, on
 * success, closes the stacked activities. The order fields, mActivity and handler are static so
 * that payment callbacks and the public static Finish can reach them without an instance, and they
 * hold the values of the most recently created screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.SparseBooleanArray;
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

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 购买服务订单付款页面
 * 
 */
public class CityServiceBuyLablePurchasePaymentActivity extends Activity implements ZhiFuBaoAlipayUtil.OnPayResultListener{
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_order_payment)
	TextView tvOrderPayment;
	@Bind(R.id.lv_purchase_payment)
	MyListView lvPurchasePayment;
	@Bind(R.id.tv_treasyre_pay)
	TextView tvTreasyrePay;
	/**
	 * Codes for handler; the server callbacks also send the bare codes 504, 505 and 506, which
	 * handler maps to network toasts.
	 */
	private static final int PAY_SUCCESS = 1035;
	private static final int PAY_FAILD = 1036;
	private static final int IS_PAY_SUPPORTED_WX=1037;
	private static Activity mActivity;
	private Bundle mBundle;
	/** 支付金额*/
	private static String payPrice;
	/** 生活指南针会员账户id */
	private static String memberId;
	/** 会员服务序号 */
	private static String businessId;
	/** 业内服务序号 */
	private static String serviceId;
	/** 设置的标签名称 */
	private static String tagName;
	/** 标签类型 */
	private static String tagType;
	/** 标签费用*/
	private static String cost;
	/** 标签描述 */
	private static String tagDescribe;
	/** 标签套餐 */
	private static int payNum;
	private SharedHelper sharedHelper;
	/** 流水号*/
	private static String serialNumber;
	/** 判断交易是购买标签还是续费[0：标签购买，其他：标签续费] */
	private static String flag;
	/** 标签ID*/
	private static String tagId;
	// 微信支付
	private IWXAPI iwxapi;
	private WeiXinAlipayUtil weiXinAlipayUtil;
	// 选中的支付方式
	private long selectPosition;
	/**
	 * True only if the tapped row is still checked after the tap; until then the pay button just
	 * asks the user to choose.
	 */
	private boolean checkedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_payment);
		// Binding must come before doGetData, which writes into tvOrderPayment and tvTreasyrePay.
		ButterKnife.bind(this);
		doGetData();
		// initView sets mActivity, which the static server calls, handler and toasts use as their
		// context.
		initView();
	}
	/** 初始化*/
	private void initView() {
		mActivity = this;
		sharedHelper = new SharedHelper(mActivity);
		tvTitle.setText("生活指南针收银台");
		// 将该activity放进管理堆栈
		StoreAddFinishActivity.mActivityList.add(this);
		lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
		lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Reads the tapped row's checked state after the tap. For example, tapping row 1
				// and leaving it checked gives selectPosition 1 and checkedPosition true, so the
				// pay button calls weiXinPay.
				SparseBooleanArray checkedItemPositions = lvPurchasePayment.getCheckedItemPositions();
				checkedPosition = checkedItemPositions.get(position);
				selectPosition = position;
			}
		});
	}
	/**
	 * 取值展示
	 */
	private void doGetData() {
		mBundle = this.getIntent().getExtras();
		// Each value goes into a static field so the static server calls can send it after the
		// payment returns.
		payPrice = mBundle.getString("payPrice");
		memberId = mBundle.getString("memberId");
		businessId = mBundle.getString("businessId");
		serviceId = mBundle.getString("serviceId");
		tagName = mBundle.getString("tagName");
		tagType = mBundle.getString("tagType");
		cost = mBundle.getString("cost");
		tagDescribe = mBundle.getString("tagDescribe");
		// getInt yields 0 when payNum is absent from the extras.
		payNum = mBundle.getInt("payNum");
		flag = mBundle.getString("flag");
		tagId = mBundle.getString("tagId");
		// new BigDecimal throws when payPrice is missing or not a number, so the Intent must carry
		// it as a numeric string.
		tvOrderPayment.setText(Html.fromHtml("￥"+ StringUtil.format2(new BigDecimal(payPrice))));
		tvTreasyrePay.setText(Html.fromHtml("确认支付￥"+ StringUtil.format2(new BigDecimal(payPrice))));
	}
	/**
	 * 支付宝支付
	 */
	private void zhiFuBaoPay() {
		ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(CityServiceBuyLablePurchasePaymentActivity.this);
		alipay.setPayResultListener(this);
		// Every attempt makes a new serialNumber, and the server call after success sends
		// whichever one was made last.
		serialNumber=StringUtil.getSerialNumber();
		alipay.pay("生活指南针付款", "生活指南针付款",payPrice,serialNumber);
	}

	/**
	 * 支付宝支付结果
	 */
	@Override
	public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult result) {
		// Both branches pass rechargeType "1". A flag of "0" records a new purchase, and anything
		// else, null included, records a renewal.
		if (result.isSuccess()) {
			try {
				if("0".equals(flag)){
					addLocalServiceTagPayHis("1");
				}else{
					renewLocalServiceTagPayHis("1");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any result that is not a success shows this toast, not just a user cancel.
			showToastShort("取消支付");
		}
	}
	/** 
	 * 微信支付
	 */
	private void weiXinPay() {
		boolean isPayApp; // true则调起微信支付
		iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID"); // 生成一个支付接口
		iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 注册app
		// The installed client's reported API level must reach this threshold before the pay task
		// is started.
		if (iwxapi.getWXAppSupportAPI() >= 570425345)
			isPayApp = true;
		else
			isPayApp = false;
		// 判断是否安装微信客户端
		if (iwxapi.isWXAppInstalled()) {
			if (isPayApp) {
				serialNumber=StringUtil.getSerialNumber();
				// Double.valueOf throws on a non-numeric payPrice, just as the BigDecimal parse in
				// doGetData does.
				weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款", Double.valueOf(payPrice), iwxapi);
				weiXinAlipayUtil. new GetPrepayIdTask().execute(); // 调启支付
				// 保存支付标记
				sharedHelper.paymentFlagSave("4");
			} else {
				handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
			}
		} else {
			showToastShort(mActivity.getString(R.string.wx_pay_errmsg_1));
		}
	}
	@OnClick({ R.id.iv_title_back,	R.id.tv_treasyre_pay })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_treasyre_pay:
			// A checked row is required. Only selectPosition 0 or 1 starts a payment; any other
			// row does nothing.
			if (checkedPosition){
				if(selectPosition==0){
					zhiFuBaoPay();
				}else if(selectPosition==1){
					weiXinPay();
				}
			}else{
				showToastShort("请选择支付方式");
			}
			break;
		default:
			break;
		}
	}
	/** 网络异常提示是否还可显示 */
	private static boolean canPrompt = true;
	/** 添加交易信息*/
	private static void addLocalServiceTagPayHis(String rechargeType) {
		/** 购买标签交易支付 */
		final BaseConnection conn = new BaseConnection(mActivity);
		// The parameters come from the static fields filled by doGetData, and serialNumber from
		// the latest pay attempt, so both of those must have run first.
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("localServiceId", serviceId);
		conn.addParameter("tagName", tagName);
		conn.addParameter("tagType", tagType);
		// String concatenation sends a null tagId as the text "null".
		conn.addParameter("tagId", tagId + "");
		conn.addParameter("cost", cost);
		conn.addParameter("payNum", payNum + "");
		conn.addParameter("describe", tagDescribe);
		conn.addParameter("totalPrice", payPrice);
		conn.addParameter("rechargeType", rechargeType);
		conn.addParameter("serialNumber", serialNumber);
		conn.openConnectionWithFiles("http://api.example/index_addLocalServiceTagPayHis.do", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String json) {
				// The loading indicator is stopped before any branch runs, so it ends whatever the
				// reply is.
				ProgressLoading.stop();
				if (json == null) {
					// 加载失败，请重新加载
					handler.sendEmptyMessage(505);
				}else {
					// The known marker strings map to codes 504 to 506, and any other reply is
					// parsed as JSON.
					if (json.equals("networkNone")) {
						// 网络不可用
						handler.sendEmptyMessage(504);
					} else if (json.equals("networkError")) {
						// 加载失败，请重新加载
						handler.sendEmptyMessage(505);
					} else if (json.equals("networkTimeout")) {
						// 网络有点拥堵
						handler.sendEmptyMessage(506);
					} else {
						try {
							JSONObject jsonObject = new JSONObject(json);
							// optBoolean gives false when the key is absent, so such a reply sends
							// PAY_FAILD.
							boolean success = jsonObject.optBoolean("success");
							if (success) {
								handler.sendEmptyMessage(PAY_SUCCESS);
							} else {
								handler.sendEmptyMessage(PAY_FAILD);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		});
	}

	/** 标签续费交易支付 */
	private static void renewLocalServiceTagPayHis(String rechargeType) {
		// Same request as addLocalServiceTagPayHis, but sent to the renewal endpoint and without
		// tagId; the reply maps to the same handler codes.
		final BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("localServiceId", serviceId);
		conn.addParameter("tagName", tagName);
		conn.addParameter("tagType", tagType);
		conn.addParameter("cost", cost);
		conn.addParameter("payNum", payNum + "");
		conn.addParameter("describe", tagDescribe);
		conn.addParameter("totalPrice", payPrice);
		conn.addParameter("rechargeType", rechargeType);
		conn.addParameter("serialNumber", serialNumber);
		conn.openConnectionWithFiles("http://api.example/index_renewLocalServiceTagPayHis.do",new BaseConnection.CallBack() {
			@Override
			public void executeResult(String json) {
				if (json == null) {
					handler.sendEmptyMessage(505);
				} else {
					if (json.equals("networkNone")) {
						handler.sendEmptyMessage(504);
					} else if (json.equals("networkError")) {
						handler.sendEmptyMessage(505);
					} else if (json.equals("networkTimeout")) {
						handler.sendEmptyMessage(506);
					} else {
						try {
							JSONObject jsonObject = new JSONObject(json);
							boolean success = jsonObject.optBoolean("success");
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
			}
		});
	}

	/**
	 * 微信完成后后续操作判断
	 */
	public static void Finish() {
		// Runs without an instance and repeats OnPayResult's success branch, using the static
		// order fields and the serialNumber set by weiXinPay.
		if("0".equals(flag)){
			addLocalServiceTagPayHis("1");
		}else{
			renewLocalServiceTagPayHis("1");
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press finishes the screen and returns false; repeated
		// events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {			
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}
	/** 回调信息 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the Looper of the thread that first loaded this class, and every case relies
			// on the static mActivity.
			switch (msg.what) {
			case PAY_SUCCESS:
				showToastShort("支付成功");
				// killallActs closes the activities collected in
				// StoreAddFinishActivity.mActivityList, which initView added this screen to, and
				// mActivity.finish then ends this screen too.
				StoreAddFinishActivity.killallActs();
				mActivity.finish();
				break;
			case PAY_FAILD:

				break;
			case 504:
				// 网络不可用
				if (canPrompt) {
					showToastShort("网络不可用");
					canPrompt = false;
				}
				break;
			case 505:
				// 加载失败，请重新加载
				if (canPrompt) {
					showToastShort("加载失败，请重新加载");
					canPrompt = false;
				}
				break;
			case 506:
				// 网络有点拥堵
				if (canPrompt) {
					showToastShort("网络有点拥堵");
					canPrompt = false;
				}
				break;
			default:
				break;
			}
		}
	};

	/** 提示消息 */
	private static void showToastShort(String showMsg) {
		// Uses the static mActivity as context so the static handler and server callbacks can show
		// toasts; only initView sets it.
		Toast.makeText(mActivity, showMsg, Toast.LENGTH_SHORT).show();
	}
}
