/*
 * Runs a checkout screen: it reads the order fields from the intent extras, shows payPrice times
 * payNum as the total, and waits for the user to pick a payment row and tap pay. Row 0 goes
 * through ZhiFuBaoAlipayUtil, whose result comes back in OnPayResult, and row 1 starts
 * WeiXinAlipayUtil's prepay task. A successful result leads to buyBusinessType, which posts all
 * order fields to the server and reports through the static handler. The order fields,
 * serialNumber and mActivity are static, so Finish and buyBusinessType use whatever the latest
 * instance stored in doGetData, initView and the pay methods.
 */
package com.normerio.cityinformations.activity.shop;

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

import org.json.JSONObject;

/**
 * 生活指南针购买系统：收银台支付页面
 */
public class PurchasePaymentActivity extends Activity implements ZhiFuBaoAlipayUtil.OnPayResultListener {

    // ---初始化---
    // 设置表头
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    // 显示消费总额的文本框
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment;
    // 确认支付按钮
    @Bind(R.id.tv_treasyre_pay)
    TextView tvTreasyrePay;
    // 订单的支付方式列表
    @Bind(R.id.lv_purchase_payment)
    MyListView lvPurchasePayment;
    private Bundle mBundle;
    // 第三方支付
    private static String serialNumber;
    private WeiXinAlipayUtil weiXinAlipayUtil;
    private IWXAPI iwxapi;
    private static Activity mActivity;
    private SharedHelper sharedHelper;
    /**
     * Static and set false after the first network error toast; nothing in this class sets it
     * back, so later 504, 505 or 506 messages show nothing while the class stays loaded.
     */
    private static boolean canPrompt = true;
    /**
     * Written by the list click listener; in onClick, 0 and 1 select a payment method and any
     * other value does nothing.
     */
    private long selectPosition;
    private boolean checkedPosition;
    private static String memberId;
    private static String businessId;
    private static String shopId;
    private static String typeId;
    private static String busTypeItemId;
    private static String payPrice;
    private static String payNum;
    private static String totalPrice;
    private static String unit;
    private static String URL;
    /**
     * Compared with "1" in buyBusinessType to choose the buy path; any other value, including
     * null, chooses the renew path.
     */
    private static String flag;

    private static final int PAY_SUCCESS = 1035;
    private static final int PAY_FAILD = 1036;

    private static final int IS_PAY_SUPPORTED_WX = 1037;

    /**
     * Static, so it outlives any one instance; it uses mActivity for finish and for toasts, which
     * is whichever instance last ran initView.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SUCCESS:
                    // Closes the activities listed in StoreAddFinishActivity.mActivityList, which
                    // include this one from initView, then finishes mActivity itself and shows the
                    // toast with it as context.
                    StoreAddFinishActivity.killallActs();
                    mActivity.finish();
                    showToastShort("支付成功");
                    break;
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
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_payment);
        ButterKnife.bind(this);
        // doGetData runs before initView and writes to bound views, so ButterKnife.bind must come
        // first; doGetData does not use mActivity.
        doGetData();
        initView();
    }

    /**
     * 初始化View，设置listview和监听器
     */
    private void initView() {
        mActivity = this;
        sharedHelper = new SharedHelper(mActivity);
        tvTitle.setText("生活指南针收银台");
        // Registering here lets the PAY_SUCCESS case close this screen along with the other listed
        // activities.
        StoreAddFinishActivity.mActivityList.add(this);
        lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
        // The listener records whether the tapped row is checked after this tap, and which row it
        // was; only the latest tap counts, so onClick sees the state of the last row tapped.
        lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获得存放用户的选中情况的集合,根据点击情况设置对应的选中情况(非单选)
                checkedPosition = lvPurchasePayment.getCheckedItemPositions().get(position);
                selectPosition = position;
            }
        });
    }

    private void doGetData() {
        mBundle = this.getIntent().getExtras();
        memberId = mBundle.getString("memberId");
        businessId = mBundle.getString("businessId");
        shopId = mBundle.getString("shopId");
        typeId = mBundle.getString("typeId");
        busTypeItemId = mBundle.getString("busTypeItemId");
        payPrice = mBundle.getString("payPrice");
        payNum = mBundle.getString("payNum");
        unit = mBundle.getString("unit");
        flag = mBundle.getString("flag");
        // 显示最终支付金额
        totalPrice = StringUtil.format2(new BigDecimal(payPrice).multiply(new BigDecimal(payNum)));
        tvOrderPayment.setText(Html.fromHtml("￥" + totalPrice));
        tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + totalPrice));
    }

    /**
     * Creates a new ZhiFuBaoAlipayUtil on each tap with this activity as the listener, so the
     * result arrives in OnPayResult.
     */
    private void zhiFuBaoPay() {
        ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
        alipay.setPayResultListener(this);
        // 生成订单流水号
        serialNumber = StringUtil.getSerialNumber();
        alipay.pay("生活指南针付款", "生活指南针付款", totalPrice, serialNumber);
    }

    @Override
    public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult result) {
        // Only a successful result submits the order, with rechargeType "1"; any other result just
        // shows a toast.
        if (result.isSuccess()) {
            // 生活指南针及其相关服务购买
            buyBusinessType("1");
        } else {
            showToastShort("取消支付");
        }
    }

    private void weiXinPay() {
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        // Payment needs the app to be installed and its supported API to be at least this
        // threshold; otherwise a message is posted or a toast is shown and no serial number is
        // made.
        boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 570425345;
        if (iwxapi.isWXAppInstalled()) {
            if (isPaySupported) {
                // 生成订单流水号
                serialNumber = StringUtil.getSerialNumber();
                weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款", Double.valueOf(totalPrice), iwxapi);
                // 获取预支付id，执行请求
                weiXinAlipayUtil.new GetPrepayIdTask().execute();
                // Saves a payment flag of "1" through SharedHelper right after the task is
                // started, before it finishes.
                sharedHelper.paymentFlagSave("1");
            } else {
                handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
            }
        } else {
            showToastShort(mActivity.getString(R.string.wx_pay_errmsg_1));
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_treasyre_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_treasyre_pay:
                // Both checks are needed: the last row tapped must be checked, and its index picks
                // the method.
                if (checkedPosition) {
                    //如果是支付宝支付
                    if (selectPosition == 0) {
                        zhiFuBaoPay();
                    }
                    //如果是微信支付
                    else if (selectPosition == 1) {
                        weiXinPay();
                    }
                } else {
                    showToastShort("请选择支付方式");
                }
                break;
        }
    }

    /**
     * 生活指南针相关服务内容购买
     */
    private static void buyBusinessType(String rechargeType) {
        // Every parameter comes from the static fields, so doGetData and a pay method must have
        // run before this call.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("businessId", businessId);
        connection.addParameter("shopId", shopId);
        connection.addParameter("typeId", typeId);
        connection.addParameter("busTypeItemId", busTypeItemId);
        connection.addParameter("payPrice", payPrice);
        connection.addParameter("payNum", payNum);
        connection.addParameter("unit", unit);
        connection.addParameter("totalPrice", totalPrice);
        connection.addParameter("rechargeType", rechargeType);
        connection.addParameter("serialNumber", serialNumber);
        if ("1".equals(flag)) {
            URL = "http://api.example/index_buyBusinessType.do";
        } else {
            URL = "http://api.example/index_renewBusinessType.do";
        }
        connection.openConnection(URL, "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports connection problems as these marker strings instead of
                // JSON; each maps to a handler code that shows a one-time toast.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // optBoolean gives false when success is missing or is not a boolean,
                        // which posts PAY_FAILD; a body that is not JSON only gets its stack trace
                        // printed.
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
     * 以充值类型 "2" 提交服务购买
     */
    public static void Finish() {
        // Static entry point that submits the order with rechargeType "2" from the stored fields;
        // it depends on an instance having run doGetData and on serialNumber set by a pay method.
        buyBusinessType("2");
    }

    //点击返回响应事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // A back press with no repeat finishes the activity and returns false; repeats and other
        // keys go to the default Activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private static void showToastShort(String message) {
        // Uses the static mActivity as context, so toasts work only once initView has run.
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}
