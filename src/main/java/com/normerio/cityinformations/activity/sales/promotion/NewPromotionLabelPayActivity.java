/*
 * Checkout screen for a promotion tag: it reads the order from the launching intent's extras,
 * shows the total, lets the user pick a payment row and starts an Alipay or WeChat payment. After
 * Alipay reports success, or when Finish is called, it posts the order to the server.
 * buyActivityLabel is used when topEndTime is empty, and renewShopTag otherwise. The order fields,
 * the activity reference and the handler are static, so the static request methods and Finish can
 * reach them without an instance. Network and server outcomes come back as message codes to the
 * static handler, which shows toasts or closes the flow.
 */
package com.normerio.cityinformations.activity.sales.promotion;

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
import com.normerio.cityinformations.view.ProgressLoading;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPromotionLabelPayActivity extends Activity implements ZhiFuBaoAlipayUtil.OnPayResultListener {
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_purchase_payment)
    MyListView lvPurchasePayment;
    @Bind(R.id.tv_treasyre_pay)
    TextView tvTreasyrePay;
    /**
     * Index of the last tapped payment row; onClick treats 0 as Alipay and 1 as WeChat, and any
     * other value does nothing.
     */
    private long selectPosition;
    private static Activity mActivity;
    private static final int PAY_SUCCESS = 1035;
    private static final int PAY_FAILD = 1036;
    /**
     * Whether the list reported the last tapped row as checked; paying is refused while this is
     * false.
     */
    private boolean checkedPosition;
    // 微信
    private static final int IS_PAY_SUPPORTED_WX = 1037;
    private IWXAPI iwxapi;
    /**
     * Order fields copied from the intent extras in doGetData. They are static so the static
     * request methods and Finish can read them, which means a newer instance of this screen
     * overwrites them.
     */
    private static String memberId;
    private static String businessId;
    private static String salesPromotionId;
    private static String tagName;
    private static String tagType;
    private static String totalPrice;
    private static String describe;
    private static String payNum;
    private static String cost;
    private static String tagId;
    private static String labelType;
    /**
     * Order number made by StringUtil.getSerialNumber when a payment starts; buyActivityLabel
     * sends it, while renewShopTag sends "1" instead.
     */
    private static String serialNumber;
    private WeiXinAlipayUtil weiXinAlipayUtil;
    /**
     * Server message stored by the request callbacks before PAY_SUCCESS or PAY_FAILD is posted;
     * the handler's PAY_FAILD toast shows it.
     */
    private static String imessage;
    private static String topEndTime;
    /**
     * Cleared after the first network error toast and never set back to true in this class, so at
     * most one 504, 505 or 506 toast appears while the class stays loaded.
     */
    private static boolean canPrompt = true;
    private Bundle mBundle;
    private SharedHelper sharedHelper;
    /**
     * Receives the codes posted by the request callbacks: 504 for no network, 505 for a null
     * result or a network error, 506 for a timeout, and PAY_SUCCESS or PAY_FAILD from the server's
     * success flag. It uses mActivity, so initView must have run before any message arrives.
     */
    static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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
                    // Calls StoreAddFinishActivity.killallActs, then finishes this screen; the
                    // toast still uses mActivity as its context.
                    StoreAddFinishActivity.killallActs();
                    mActivity.finish();
                    showToastShort("支付成功");
                    break;
                case PAY_FAILD:
                    showToastShort(imessage);
                    break;
                case IS_PAY_SUPPORTED_WX:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before doGetData, which writes the total into bound
        // TextViews. initView then sets mActivity, which the handler and the toasts need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_payment);
        ButterKnife.bind(this);
        StoreAddFinishActivity.mActivityList.add(this);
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
                // Reads the list's own checked state for the tapped row instead of assuming a tap
                // selects it. For example, with row 1 checked, selectPosition becomes 1 and the
                // pay button goes to weiXinPay.
                checkedPosition = lvPurchasePayment.getCheckedItemPositions().get(position);
                selectPosition = position;
            }
        });
    }

    private void doGetData() {
        // Every extra is read as a String; a missing key yields null, which is stored as it is.
        mBundle = getIntent().getExtras();
        memberId = mBundle.getString("memberId");
        businessId = mBundle.getString("businessId");
        salesPromotionId = mBundle.getString("salesPromotionId");
        tagName = mBundle.getString("tagName");
        tagType = mBundle.getString("tagType");
        totalPrice = mBundle.getString("totalPrice");
        describe = mBundle.getString("describe");
        payNum = mBundle.getString("payNum");
        cost = mBundle.getString("cost");
        tagId = mBundle.getString("tagId");
        labelType = mBundle.getString("labelType");
        topEndTime = mBundle.getString("topEndTime");
        // new BigDecimal(totalPrice) throws if the extra is missing or is not a decimal string,
        // which ends onCreate before initView runs.
        tvOrderPayment.setText(Html.fromHtml("￥" + StringUtil.format2(new BigDecimal(totalPrice))));
        tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + StringUtil.format2(new BigDecimal(totalPrice))));
    }

    private void zhiFuBaoPay() {
        // 这里调用支付宝支付
        ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
        alipay.setPayResultListener(this);
        //生成唯一订单号
        serialNumber = StringUtil.getSerialNumber();
        alipay.pay("生活指南针付款", "生活指南针付款", totalPrice, serialNumber);
    }

    @Override
    public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult payResult) {
        // 在这里处理支付宝返回的值
        if (payResult.isSuccess()) {
            // Only an empty topEndTime counts as a first purchase; any other value, null included,
            // takes the renew path. Alipay results send rechargeType "1", while Finish sends "2".
            if ("".equals(topEndTime)) {
                buyActivityLabel("1");
            } else {
                renewShopTag("1");
            }
        } else {
            // Every non-success result takes this branch, and no request is sent to the server.
            showToastShort("取消支付");
        }
    }

    private void weiXinPay() {
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID"); //初始化微信api
        iwxapi.registerApp("YOUR_WX_APP_ID"); //注册appid
        boolean isPaySupported = false;
        // Payment starts only when the app is installed and reports an API level of at least this
        // constant. If the level is too low, IS_PAY_SUPPORTED_WX is posted, and the handler shows
        // nothing for that code.
        if (iwxapi.getWXAppSupportAPI() >= 0x22000001) {
            isPaySupported = true;
        }
        if (iwxapi.isWXAppInstalled()) {
            if (isPaySupported) {
                //生成唯一订单号
                serialNumber = StringUtil.getSerialNumber();
                // Here totalPrice is converted with Double.valueOf rather than the BigDecimal used
                // for display; the payment flag is saved right after the prepay task is started.
                weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款", Double.valueOf(totalPrice), iwxapi);
                weiXinAlipayUtil.new GetPrepayIdTask().execute();
                sharedHelper.paymentFlagSave("5");
            } else {
                handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
            }
        } else {
            showToastShort(getString(R.string.wx_pay_errmsg_1));
        }
    }

    @OnClick({R.id.tv_treasyre_pay, R.id.iv_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_treasyre_pay: {
                // Paying needs both a checked row and a known index: a false checkedPosition shows
                // the prompt, while a checked row other than 0 or 1 does nothing.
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
            case R.id.iv_title_back: {
                finish();
                break;
            }
        }
    }

    /**
     * 购买打标签
     *
     * @param rechargeType
     */
    private static void buyActivityLabel(String rechargeType) {
        // Sends the order as a new tag purchase with the current serialNumber, and labelType is
        // always "1" whatever the extra held. mActivity must be set, because it provides the
        // context for the loading dialog and the connection.
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);
        conn.addParameter("salesPromotionId", salesPromotionId);
        conn.addParameter("tagName", tagName);
        conn.addParameter("tagType", tagType);
        conn.addParameter("cost", cost);
        conn.addParameter("describe", describe);
        conn.addParameter("payNum", payNum + "");
        conn.addParameter("totalPrice", totalPrice);
        conn.addParameter("tagId", tagId);
        conn.addParameter("labelType", "1");
        conn.addParameter("serialNumber", serialNumber);
        conn.addParameter("rechargeType", rechargeType);
        conn.openConnection("http://app.example/index_buySalesPromotionTag.do", "post",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped before any outcome is handled, so it also
                        // closes when an error code is posted.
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
                                // optBoolean gives false when "success" is absent, so such a reply
                                // goes to PAY_FAILD and its message, or an empty string, is
                                // toasted.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(PAY_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(PAY_FAILD);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 更新打标签
     *
     * @param rechargeType
     */
    private static void renewShopTag(String rechargeType) {
        // Uses the same reply handling as buyActivityLabel but calls the renew endpoint, adds
        // endTime from topEndTime and sends "1" as serialNumber.
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);
        conn.addParameter("salesPromotionId", salesPromotionId);
        conn.addParameter("tagName", tagName);
        conn.addParameter("tagType", tagType);
        conn.addParameter("cost", cost);
        conn.addParameter("describe", describe);
        conn.addParameter("payNum", payNum + "");
        conn.addParameter("totalPrice", totalPrice);
        conn.addParameter("endTime", topEndTime);
        conn.addParameter("tagId", tagId);
        conn.addParameter("labelType", "1");
        conn.addParameter("serialNumber", "1");
        conn.addParameter("rechargeType", rechargeType);
        conn.openConnection("http://app.example/index_renewSalesPromotionTag.do", "post",
                new BaseConnection.CallBack() {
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
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(PAY_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(PAY_FAILD);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Static entry that submits the order with rechargeType "2", choosing buy or renew by
     * topEndTime the same way OnPayResult does. It needs an earlier instance to have set mActivity
     * and the order fields.
     */
    public static void Finish() {
        if ("".equals(topEndTime)) {
            buyActivityLabel("2");
        } else {
            renewShopTag("2");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen and is reported as unhandled; repeat
        // events while the key is held go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the static mActivity as its context, so the static handler and the request callbacks
     * can call it.
     */
    private static void showToastShort(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
