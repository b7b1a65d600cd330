/*
 * Checkout screen for a public page ad purchase or renewal. It reads the order from the launching
 * intent, shows the total, lets the user pick Alipay or WeChat Pay from a list, and posts the
 * order to the server after a successful payment. The order values, the serial number and the
 * activity itself are kept in static fields so that the static request methods, the static handler
 * and the public Finish entry can reach them without an instance. Server replies become message
 * codes handled by the shared handler, which shows toasts and, on success, calls killallActs and
 * sets result 1003.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnPayResult is the Alipay result hook that zhiFuBaoPay registers on each new ZhiFuBaoAlipayUtil.
 */
public class PublicPageAdPayActivity extends BaseActivity implements ZhiFuBaoAlipayUtil.OnPayResultListener
{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment;
    @Bind(R.id.lv_purchase_payment)
    MyListView lvPurchasePayment;
    @Bind(R.id.tv_treasyre_pay)
    TextView tvTreasyrePay;
    /**
     * True when the row last tapped ended up checked; the pay button refuses to proceed while it
     * is false.
     */
    private boolean checkedPosition;
    /**
     * Index of the last tapped row: 0 selects Alipay and 1 WeChat Pay, and any other index makes
     * the pay button do nothing.
     */
    private long selectPosition;
    private static Activity mActivity;
    private SharedHelper sharedHelper;
    /**
     * Network error toasts for 504, 505 and 506 appear at most once, because the first one clears
     * this flag and nothing in this class sets it back.
     */
    private static boolean canPrompt = true;
    private Bundle mBundle;
    /**
     * Order values copied from the intent extras in doGetData, plus the current payment's serial
     * number and the server's last message. They are static so the static request methods and the
     * handler can read them.
     */
    private static String totalPrice,businessId,adId,serialNumber,imessage,unit,payNum,cost,flag,memberId;
    /**
     * Handler codes for the server's verdict; the request callbacks also send 504, 505 and 506 for
     * no network, failure and timeout.
     */
    private static final int PAY_SUCCESS = 1035;
    private static final int PAY_FAILD = 1036;
    private static final int IS_PAY_SUPPORTED_WX = 1037;
    private IWXAPI iwxapi;
    private WeiXinAlipayUtil weiXinAlipayUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_page_ad_pay);
        StoreAddFinishActivity.mActivityList.add(this);
        // Views must be bound before initView and doGetData touch them.
        ButterKnife.bind(this);
        initView();
        doGetData();
    }

    private void initView()
    {
        // Sets the static activity used by showToastShort, the handler and the request methods; it
        // must be set before any of them run.
        mActivity = PublicPageAdPayActivity.this;
        tvTitle.setText("生活指南针收银台");
        sharedHelper = new SharedHelper(mActivity);
        lvPurchasePayment.setAdapter(new PaymentTypeAdapter(mActivity));
        lvPurchasePayment.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Takes the tapped row's state from the list's checked-item array rather than
                // assuming the tap selected it, so the pay button follows what the list shows.
                checkedPosition = lvPurchasePayment.getCheckedItemPositions().get(position);
                selectPosition = position;
            }
        });
    }

    private void doGetData()
    {
        // Expects extras named flag, businessId, adId, unitPrice, unit, payNum and totalPrice.
        // Missing extras, or a totalPrice that is not numeric, throw here or in the BigDecimal
        // below.
        mBundle = getIntent().getExtras();
        flag = mBundle.getString("flag");
        businessId = mBundle.getString("businessId");
        adId = mBundle.getString("adId");
        cost = mBundle.getString("unitPrice");
        unit = mBundle.getString("unit");
        payNum = mBundle.getString("payNum");
        totalPrice = mBundle.getString("totalPrice");
        memberId = selectMemberInfo().getMemberId();

        // totalPrice stays a string for the requests, and BigDecimal is used only for display: a
        // value of "12.5" passes through StringUtil.format2 before the yuan sign is prepended.
        tvOrderPayment.setText(Html.fromHtml("￥" + StringUtil.format2(new BigDecimal(totalPrice))));
        tvTreasyrePay.setText(Html.fromHtml("确认支付￥" + StringUtil.format2(new BigDecimal(totalPrice))));

    }
    private void zhiFuBaoPay()
    {

            ZhiFuBaoAlipayUtil alipay = new ZhiFuBaoAlipayUtil(PublicPageAdPayActivity.this);
            alipay.setPayResultListener(this);
            // A fresh serial number is made on each attempt and kept static, so the later server
            // call reports the same number that was sent to Alipay.
            serialNumber = StringUtil.getSerialNumber();
            alipay.pay("生活指南针付款", "生活指南针付款", totalPrice, serialNumber);
    }

    /**
     * On Alipay success the order is confirmed with rechargeType "1": flag "1" sends it as a
     * purchase, and any other flag as a renewal. A failed or cancelled payment only shows a toast
     * and sends nothing to the server.
     */
    @Override
    public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult payResult)
    {
        if (payResult.isSuccess())
        {
            if("1".equals(flag))
            {
                buyActivityLabel("1");
            }else
            {
                renewShopTag("1");
            }
        } else
        {
            showToastShort("取消支付");
        }
    }

    /**
     * 微信付款
     */
    private void weiXinPay()
    {
        // 检查微信
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");// 给iwxapi设置appid
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");// 将应用的appId注册到微信
        boolean isPaySupported;
        // The API level reported by the installed WeChat app must reach this value for payment to
        // go ahead.
        if (iwxapi.getWXAppSupportAPI() >= 570425345) {
            isPaySupported = true;
        } else {
            isPaySupported = false;
        }
        // There are three outcomes. If WeChat is not installed, the wx_pay_errmsg_1 toast shows.
        // If it is installed but below the level, IS_PAY_SUPPORTED_WX is posted to the handler.
        // Otherwise the prepay task starts.
        if (iwxapi.isWXAppInstalled()) {
            if (isPaySupported) {
                serialNumber = StringUtil.getSerialNumber();
                weiXinAlipayUtil = new WeiXinAlipayUtil(mActivity, serialNumber, "生活指南针付款", Double.valueOf(totalPrice), iwxapi);
                // GetPrepayIdTask is an inner class created through this instance. It runs
                // asynchronously, so the payment flag below is saved right after the task starts,
                // before any payment result.
                weiXinAlipayUtil.new GetPrepayIdTask().execute();
                sharedHelper.paymentFlagSave("8");
            } else {
                handler.sendEmptyMessage(IS_PAY_SUPPORTED_WX);
            }
        } else {
            showToastShort(getString(R.string.wx_pay_errmsg_1));
        }

    }


    @OnClick({R.id.iv_title_back, R.id.tv_treasyre_pay})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_treasyre_pay:
                // Both a checked row and a known index are needed; with nothing checked, a toast
                // asks the user to choose.
                if (checkedPosition)
                {
                    if (selectPosition == 0)
                    { //支付宝
                        zhiFuBaoPay();
                    } else if (selectPosition == 1)
                    { //微信
                        weiXinPay();
                    }
                } else
                {
                    showToastShort("请选择支付方式");
                }
                break;
        }
    }
    /**
     * Posts the order with flag "1", using rechargeType "1" after Alipay and "2" when reached
     * through Finish. The reply handling matches renewShopTag exactly.
     */
    private   static  void buyActivityLabel(String rechargeType)
    {
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("ppaId",adId);
        conn.addParameter("memberId",memberId);
        conn.addParameter("businessId",businessId);
        conn.addParameter("payCount",payNum);
        conn.addParameter("unit",unit);
        conn.addParameter("unitPrice",cost);
        conn.addParameter("totalPrice",totalPrice);
        conn.addParameter("serialNumber",serialNumber);
        conn.addParameter("rechargeType",rechargeType);
        conn.addParameter("flag","1");
        conn.openConnection("http://cityinfo.example/index_payAndrenewPublicPageAd.do", "post", new BaseConnection.CallBack()
        {
            @Override
            public void executeResult(String result)
            {
                ProgressLoading.stop();
                // A null reply and networkError both map to 505, networkNone maps to 504, and
                // networkTimeout maps to 506.
                if (result == null)
                {
                    handler.sendEmptyMessage(505);
                }
                else if (result.equals("networkNone"))
                {
                    handler.sendEmptyMessage(504);
                }
                else if (result.equals("networkError"))
                {
                    handler.sendEmptyMessage(505);
                }
                else if (result.equals("networkTimeout"))
                {
                    handler.sendEmptyMessage(506);
                }
                else
                {
                    JSONObject jsonObject = null;
                    try
                    {
                        jsonObject = new JSONObject(result);
                        // optBoolean yields false when success is absent, so such replies go to
                        // PAY_FAILD with whatever message optString returns.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess)
                        {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_SUCCESS);
                        }
                        else
                        {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_FAILD);
                        }
                    }
                    catch (JSONException e)
                    {
                        // A reply that is not JSON only logs the stack trace; the loading dialog
                        // is already stopped and no toast appears.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Sends the same parameters as buyActivityLabel, except that flag is "2".
     */
    private  static  void renewShopTag(String rechargeType)
    {
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("ppaId",adId);
        conn.addParameter("memberId",memberId);
        conn.addParameter("businessId",businessId);
        conn.addParameter("payCount",payNum);
        conn.addParameter("unit",unit);
        conn.addParameter("unitPrice",cost);
        conn.addParameter("totalPrice",totalPrice);
        conn.addParameter("serialNumber",serialNumber);
        conn.addParameter("rechargeType",rechargeType);
        conn.addParameter("flag","2");
        conn.openConnection("http://cityinfo.example/index_payAndrenewPublicPageAd.do", "post", new BaseConnection.CallBack()
        {
            @Override
            public void executeResult(String result)
            {
                ProgressLoading.stop();
                if (result == null)
                {
                    handler.sendEmptyMessage(505);
                }
                else if (result.equals("networkNone"))
                {
                    handler.sendEmptyMessage(504);
                }
                else if (result.equals("networkError"))
                {
                    handler.sendEmptyMessage(505);
                }
                else if (result.equals("networkTimeout"))
                {
                    handler.sendEmptyMessage(506);
                }
                else
                {
                    JSONObject jsonObject = null;
                    try
                    {
                        jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess)
                        {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_SUCCESS);
                        }
                        else
                        {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(PAY_FAILD);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * first loaded the class. Every toast here goes through the static mActivity.
     */
    static Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 504:
                    if (canPrompt)
                    {
                        showToastShort("网络不可用");
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt)
                    {
                        showToastShort("加载失败，请重新加载");
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt)
                    {
                        showToastShort("网络有点拥堵");
                        canPrompt = false;
                    }
                    break;
                case PAY_SUCCESS:
                    // For a confirmed order, killallActs is called first, then result code 1003 is
                    // set on the activity and the success toast shows.
                    StoreAddFinishActivity.killallActs();
                    mActivity.setResult(1003);
                    showToastShort("支付成功");
                    break;
                case PAY_FAILD:
                    // Shows the message field from the server's reply, which optString leaves
                    // empty when the reply has none.
                    showToastShort(imessage);
                    break;
            }
        }
    };
    /**
     * Public static entry that confirms the order with rechargeType "2", choosing purchase or
     * renewal by flag as OnPayResult does. It relies on the static order fields, mActivity and
     * serialNumber left by the last instance, so that instance must have run onCreate and started
     * a payment.
     */
    public static void Finish()
    {
        if("1".equals(flag))
        {
            buyActivityLabel("2");
        }else
        {
            renewShopTag("2");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A single back press closes the screen and returns false; repeat events from holding the
        // key go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Relies on the static mActivity, so it works only after initView has set it.
     */
    private static void showToastShort(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}
