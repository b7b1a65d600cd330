/*
 * Shows an order total passed in the intent extras, lets the user pick Alipay or WeChat from a
 * list, and starts that payment. A successful payment leads to renewStartPageAd, which posts the
 * order to the server with rechargeType "1" for Alipay or "2" for WeChat. The static handler turns
 * the server's reply into a toast, or into closing the registered activities with result 1002. The
 * order fields, mActivity and handler are static, so the static Finish() can reach them when the
 * WeChat result arrives without an instance.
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

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 支付界面
 */
public class NewMyAdvertisingStarRenewActivity extends BaseActivity implements ZhiFuBaoAlipayUtil.OnPayResultListener {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_treasyre_pay)
    TextView tvTreasyrePay;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_purchase_payment)
    MyListView lvPurchasePayment;
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment;

    private WeiXinAlipayUtil weiXinAlipayUtil;
    /**
     * Holds the most recently created instance, set in initView; the handler, renewStartPageAd and
     * showToastShort all use it, so no message may arrive before initView runs.
     */
    private static Activity mActivity;
    private SharedHelper sharedHelper;
    private IWXAPI iwxapi;

    /**
     * Static so that Finish(), which has no instance, can send the same order values that were
     * shown and paid.
     */
    private static String startPageAdId;
    private static String serialNumber;
    private static String totalPrice;
    private static String payCount;
    private static String unitPrice;
    private static String memberId;
    private static String unit;
    private static String imessage;
    /**
     * Handler codes: 1035 and 1036 come from the server reply, and 504, 505 and 506 come from the
     * connection sentinels in renewStartPageAd.
     */
    private static final int PAY_SUCCESS = 1035;
    private static final int PAY_FAILD = 1036;
    private static final int IS_PAY_SUPPORTED_WX = 1037;
    /**
     * Once any network toast is shown this becomes false, and nothing in this class sets it back,
     * so at most one network toast appears while the class stays loaded.
     */
    private static boolean canPrompt = true;// 避免重复提示

    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SUCCESS:
                    // This activity is closed by this call too, since onCreate added it to
                    // mActivityList; the result 1002 is set on mActivity before it finishes.
                    StoreAddFinishActivity.killallActs();
                    mActivity.setResult(1002);
                    mActivity.finish();
                    showToastShort("支付成功");
                    break;
                case PAY_FAILD:
                    // imessage was written by the network callback just before this message was
                    // sent.
                    showToastShort(imessage);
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
    // 选中的item
    private boolean checkedPosition;
    private Bundle mBundle;
    /**
     * Index of the row tapped last: onClick treats 0 as Alipay and 1 as WeChat and ignores any
     * other value.
     */
    private long selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_payment);
        // Registered so that killallActs on a successful payment closes this screen as well.
        StoreAddFinishActivity.mActivityList.add(this);
        // Binding must come before doGetData, which writes into tvOrderPayment and tvTreasyrePay.
        ButterKnife.bind(this);
        doGetData();
        initView();
    }

    /**
     * UI
     */
    private void initView() {
        mActivity = this;
        sharedHelper = new SharedHelper(mActivity);
        tvTitle.setText("生活指南针收银台");
        lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
        lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the list's checked state at this row, so a tap that unchecks a row turns
                // checkedPosition back to false.
                checkedPosition = lvPurchasePayment.getCheckedItemPositions().get(position);
                selectPosition = position;
            }
        });
    }

    private void doGetData() {
        // The extras must contain totalPrice as a decimal string; for example, "12.5" becomes
        // BigDecimal 12.5 before StringUtil.format2 formats it for both labels.
        mBundle = getIntent().getExtras();
        memberId = mBundle.getString("memberId");
        startPageAdId = mBundle.getString("startPageAdId");
        unit = mBundle.getString("unit");
        unitPrice = mBundle.getString("unitPrice");
        payCount = mBundle.getString("payCount");
        totalPrice = mBundle.getString("totalPrice");
        tvOrderPayment.setText(Html.fromHtml("￥" + StringUtil.format2(new BigDecimal(totalPrice))));
        tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + StringUtil.format2(new BigDecimal(totalPrice))));
    }


    /**
     * 执行支付宝
     */
    private void zhiFuBaoPay() {
        ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
        // 设置接口监听器
        alipay.setPayResultListener(this);
        // A fresh serial number is kept in the static field so that renewStartPageAd reports the
        // same order number Alipay was charged against.
        serialNumber = StringUtil.getSerialNumber();
		/*
		 * 参数1：商品名称 参数2：商品描述 参数3：商品总价格 参数4：订单号
		 */
        alipay.pay("生活指南针付款", "生活指南针付款", totalPrice, serialNumber);
    }

    /**
     * 支付结果回调处理
     */
    @Override
    public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult payResult) {
        // Only a successful Alipay result reaches the server, with rechargeType "1"; any other
        // result only shows the cancel toast.
        if (payResult.isSuccess()) {
            renewStartPageAd("1");
        } else {
            showToastShort("取消支付");
        }
    }

    private void weiXinPay() {
        // 获取IWXAPI实例
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        // 将应用的APPID注册到微信
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // 检测支付开发包版本
        boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 0x22000001;
        if (iwxapi.isWXAppInstalled()) {
            if (isPaySupported) {
                // As with Alipay, the serial number is stored statically so that Finish() sends
                // the one used for the prepay request.
                serialNumber = StringUtil.getSerialNumber();
                weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款", Double.valueOf(totalPrice), iwxapi);
                // The prepay request runs as an AsyncTask, so this method returns before any
                // WeChat payment starts.
                weiXinAlipayUtil.new GetPrepayIdTask().execute();
                sharedHelper.paymentFlagSave("7");
            } else {
                handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
            }
        } else {
            showToastShort(getString(R.string.wx_pay_errmsg_1));
        }
    }


    @OnClick({R.id.iv_title_back, R.id.tv_treasyre_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_treasyre_pay:
                // A row must be checked before a payment starts; the index then selects the
                // provider.
                if (checkedPosition) {
                    if (selectPosition == 0) {  //支付宝
                        zhiFuBaoPay();
                    } else if (selectPosition == 1) {  //微信
                        weiXinPay();
                    }
                } else {
                    showToastShort("请选择支付方式");
                }
                break;
        }
    }

    /**
     * 续费
     */
    private static void renewStartPageAd(String rechargeType) {
        // The loading dialog is stopped first in the callback, so it closes on every reply branch.
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // 添加参数
        connection.addParameter("startPageAdId", startPageAdId);
        connection.addParameter("memberId", memberId);
        connection.addParameter("unit", unit);
        connection.addParameter("unitPrice", unitPrice);
        connection.addParameter("payCount", payCount);
        connection.addParameter("totalPrice", totalPrice);
        connection.addParameter("serialNumber", serialNumber);
        connection.addParameter("rechargeType", rechargeType);//1支付宝，2微信
        // The callback gets null, one of three network sentinel strings, or a JSON body with
        // "success" and "message"; null and "networkError" both map to 505.
        connection.openConnection("http://app.example/index_renewStartPageAd.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String string) {
                ProgressLoading.stop();
                if (string == null) {
                    handler.sendEmptyMessage(505);
                } else if (string.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (string.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (string.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        boolean successStr = jsonObject.optBoolean("success");
                        if (successStr) {
                            // Stored statically because the handler reads the message only later,
                            // when it shows the failure toast.
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_FAILD);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 微信回调处理
     */
    public static void Finish() {
        // Called from the WeChat result path, with no instance; it reuses the static order fields
        // and the last mActivity and reports rechargeType "2".
        renewStartPageAd("2");
    }


    /**
     * 覆写按键返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen; repeated key events go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 自定义一个Toast
     *
     * @param info
     */
    private static void showToastShort(final String info) {
        // Depends on mActivity, so this must not run before initView has set it.
        Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
    }


}
