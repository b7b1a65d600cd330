/*
 * Checkout screen for a joining payment. onCreate reads the price and ids from the intent extras,
 * shows the formatted total, and lets the user pick a payment type from a list. On confirm it
 * starts a ZhiFuBao or WeiXin payment. A ZhiFuBao success, or a call to the static Finish, posts
 * the order and the joinUsListData entries to the server with rechargeType "1" or "2". The server
 * reply becomes a message code for the static handler, which shows toasts and, on success, closes
 * all tracked activities. Order data lives in static fields so these static paths can reach it,
 * which means onCreate must run before Finish.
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
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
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

/*加盟付款收银台*/
public class PublishJoinusPurchasePaymentActivity extends BaseActivity implements ZhiFuBaoAlipayUtil.OnPayResultListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_treasyre_pay)
    TextView tvTreasyrePay; //确认支付
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment; //支付总计
    @Bind(R.id.lv_purchase_payment)
    MyListView lvPurchasePayment;

    /**
     * Set in initView and used as the context by every static method and the handler; it holds the
     * most recently created instance.
     */
    private static Activity mActivity;
    /**
     * Filled in by the list item listener. Confirm pays only when this is true, with row 0 going
     * to ZhiFuBao and row 1 going to WeiXin.
     */
    private boolean checkedPosition;
    private long selectPosition;
    private Bundle mBundle;
    /**
     * These static order fields are filled in doGetData, plus serialNumber per payment, and are
     * read later by the static server post.
     */
    private static String nickName;
    private static String payPrice;
    private static String serialNumber;
    private static String joinInvestmentId;
    private static String memberId;
    private static String title;
    private static String memberType;
    private SharedHelper sharedHelper;

    private IWXAPI iwxapi;
    private WeiXinAlipayUtil weiXinAlipayUtil;

    /**
     * Message codes for handler: 504–506 for network results and 1035–1037 for payment outcomes.
     */
    private static final int NETWORK_NONE = 504;
    private static final int LOAD_ERROR = 505;
    private static final int NETWORK_TIMEOUT = 506;
    private static final int PAY_SUCCESS = 1035;
    private static final int PAY_FAILD = 1036;
    private static final int IS_PAY_SUPPORTED_WX = 1037;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_payment);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because doGetData writes into the bound total and
        // confirm views.
        doGetData();
        initView();
    }

    private void initView() {
        mActivity=this;
        sharedHelper = new SharedHelper(mActivity);
        tvTitle.setText("生活指南针收银台");
        StoreAddFinishActivity.mActivityList.add(this);
        lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
        lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list's checked state at the tapped row. Only the last tap is kept, so
                // confirm uses that row's state and index.
                SparseBooleanArray booleanArray = lvPurchasePayment.getCheckedItemPositions();
                checkedPosition = booleanArray.get(position);
                selectPosition = position;
            }
        });
    }

    private void doGetData() {
        mBundle = this.getIntent().getExtras();
        // memberType changes only when member info exists; otherwise it keeps whatever static
        // value it held before.
        if (selectMemberInfo() != null) {
            memberType = selectMemberInfo().getMemberType();
        }
        // payPrice must be a decimal string, because new BigDecimal below throws on null or on
        // text that does not parse. The same string is also the amount given to both payment paths
        // and to the server.
        payPrice = mBundle.getString("payPrice");
        memberId = mBundle.getString("memberId");
        joinInvestmentId = mBundle.getString("joinInvestmentId");
        nickName = mBundle.getString("nickName");
        title = mBundle.getString("title");

        tvOrderPayment.setText(Html.fromHtml("￥"+StringUtil.format2(new BigDecimal(payPrice))));
        tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + StringUtil.format2(new BigDecimal(payPrice))));
    }

    private void zhiFuBaoPay() {
        ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(this);
        alipay.setPayResultListener(this);
        // A new serial number is made for each payment attempt and kept static, so the later
        // server post sends the same number.
        serialNumber = StringUtil.getSerialNumber();
        alipay.pay("生活指南针付款", "生活指南针付款", payPrice, serialNumber);
    }

    @Override
    public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult result) {
        // Only a successful payment reaches the server. An exception while building the request is
        // printed and swallowed, so in that case nothing is sent.
        if (result.isSuccess()){
            try {
                doPostAddJoinInvestmentAndCityAndHis("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            showToastShort("取消支付");
        }
    }

    private void weiXinPay() {
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // 微信支付所需的最低客户端 API 版本
        boolean isPaySupported =
                iwxapi.getWXAppSupportAPI() >= 570425345;

        // The app-installed check comes before the version check, so each failure gets its own
        // message.
        if (iwxapi.isWXAppInstalled()) {
            if (isPaySupported) {
                serialNumber = StringUtil.getSerialNumber();
                weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款",
                        Double.valueOf(payPrice), iwxapi);
                weiXinAlipayUtil.new GetPrepayIdTask().execute();
                // The flag "2" is saved after the prepay task has been started.
                sharedHelper.paymentFlagSave("2");
            } else {
                // This goes through handler like the other outcomes, so all payment toasts come
                // from handleMessage.
                handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
            }
        } else {
            showToastShort(this.getString(R.string.wx_pay_errmsg_1));
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_treasyre_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.tv_treasyre_pay:
                // A checked row other than 0 or 1 does nothing; an unchecked last tap asks the
                // user to pick a method.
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
     * Builds one JSON object per entry of the static PublishJoinUsPayActivity.joinUsListData,
     * which must be filled first. An empty list gives "[]".
     */
    private static JSONArray payListJsonArray() throws Exception{
        JSONArray payListJsonArray = new JSONArray();
        List<JoinUsPayStandardBean> joinUsListData1 = PublishJoinUsPayActivity.joinUsListData;
        for (int i = 0; i < joinUsListData1.size(); i++) {
            JSONObject payJsonObject = new JSONObject();
            payJsonObject.put("provinceName", joinUsListData1.get(i).getProviceName());
            payJsonObject.put("cityName", joinUsListData1.get(i).getCityName());
            payJsonObject.put("zoneName", joinUsListData1.get(i).getZoneName());
            payJsonObject.put("modeName", joinUsListData1.get(i).getModeName());
            payJsonObject.put("modeType", joinUsListData1.get(i).getModeType());
            payJsonObject.put("cost", joinUsListData1.get(i).getCost());
            // The server keys differ from the bean getters: payNum takes getTimeNumber and
            // totalPrice takes getNumCost.
            payJsonObject.put("payNum", joinUsListData1.get(i).getTimeNumber());
            payJsonObject.put("totalPrice", joinUsListData1.get(i).getNumCost());

            payListJsonArray.put(payJsonObject);
        }
        return payListJsonArray;
    }

    /**
     * rechargeType is "1" from the ZhiFuBao result and "2" from Finish. Every other parameter
     * comes from the static fields.
     */
    private static void doPostAddJoinInvestmentAndCityAndHis(final String rechargeType) throws Exception {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("joinInvestmentId", joinInvestmentId);
        connection.addParameter("memberId", memberId);
        connection.addParameter("nickName", nickName);
        connection.addParameter("title", title);
        connection.addParameter("joinListData", payListJsonArray().toString());
        connection.addParameter("countPrice", payPrice);
        connection.addParameter("rechargeType", rechargeType);
        connection.addParameter("serialNumber", serialNumber);
        connection.addParameter("memberType", memberType);

        connection.openConnection("http://app.example/index_addJoinInvestmentAndCityAndHis.do",
                "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // A null result and "networkError" both map to LOAD_ERROR. A reply that is not
                // valid JSON is only printed and sends no message.
                if (result == null) {
                    handler.sendEmptyMessage(LOAD_ERROR);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(NETWORK_NONE);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(LOAD_ERROR);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(NETWORK_TIMEOUT);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when "success" is missing or not a boolean, so
                        // such replies count as PAY_FAILD.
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
        });
    }

    /**
     * Once any network toast has shown, this turns false, and no shown code sets it back, so later
     * network errors stay silent.
     */
    private static boolean canPrompt = true;

    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NETWORK_NONE:
                    if (canPrompt) {
                        showToastShort("网络不可用");
                        canPrompt = false;
                    }
                    break;
                case LOAD_ERROR:
                    if (canPrompt) {
                        showToastShort("加载失败，请重新加载");
                        canPrompt = false;
                    }
                    break;
                case NETWORK_TIMEOUT:
                    if (canPrompt) {
                        showToastShort("网络有点拥堵");
                        canPrompt = false;
                    }
                    break;
                case PAY_SUCCESS:
                    // killallActs closes the tracked activities, including this one, which
                    // initView added. finish is then called on mActivity directly.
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
            }
        }
    };

    /**
     * Public static entry that posts the order with rechargeType "2". It depends on the static
     * fields set by an earlier onCreate and on mActivity for context.
     */
    public static void Finish() {
        try {
            doPostAddJoinInvestmentAndCityAndHis("2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen; repeated events from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Uses the static mActivity as context, so this works from static code and the handler.
     */
    private static void showToastShort(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}
