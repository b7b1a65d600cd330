/*
 * Lets a member pay to release a promotional ad for a chosen number of days. On creation it reads
 * the forwarded ids and the member's area, then requests the ad price standard for that area; the
 * network callback stores id, unit price and unit and posts REQUEST_SUCCESS to mHandler, which
 * shows the price. A non-empty price text gates both the day picker and the pay button. The day
 * picker's result sets the day count and the total price. The pay button then passes the ids,
 * price data, day count and total to PublicPageAdPayActivity.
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
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

import org.json.JSONObject;

public class PropagandaAdvertisementReleaseActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_time_next)
    TextView tvTimeNext;
    @Bind(R.id.pay_total_money)
    TextView tvPayTotalMoney;
    @Bind(R.id.rl_choose_time)
    RelativeLayout rlChooseTime;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Set in initView and used as the context for BaseConnection, so initView must run before
     * getChoosePayment.
     */
    private Activity mActivity;
    /**
     * Request code passed when opening the day picker and matched again in onActivityResult.
     */
    public final static int CHOOSE_DAY_NUM=1;
    private String provinceId, cityId, zoneId;
    /**
     * Message codes that mHandler switches on.
     */
    private static final int REQUEST_SUCCESS = 1030;
    private static final  int REQUEST_NO_DATA=1031;
    /**
     * Read from the launching intent and forwarded unchanged to the payment screen; getStringExtra
     * gives null for an absent extra.
     */
    private String businessId, adId, flag;
    private String payId;//根据城市获取的广告费用信息id
    private String unitPrice;//单价
    private String unit;//单位
    /**
     * Server message kept when success is false; the REQUEST_NO_DATA case shows it as a toast.
     */
    private String message;
    /**
     * Chosen day count as text, set in onActivityResult and sent as payNum.
     */
    private String num;

    /**
     * A Handler built without a Looper uses the creating thread's looper, here the main thread, so
     * view updates from the network result run there.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS://请求成功
                    // tvPayMoney stays empty until this runs with a non-empty unitPrice, and both
                    // click handlers read empty text as no pay plan.
                    if (!"".equals(unitPrice)) {
                        tvPayMoney.setText(unitPrice+"/"+unit);
                    }
                    break;
                case REQUEST_NO_DATA://没有数据
                    showToastShort(message);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propaganda_advertisement_release);
        ButterKnife.bind(this);
        StoreAddFinishActivity.mActivityList.add(this);
        // initView must come first because the request URL uses the area ids it fills in.
        initView();
        getChoosePayment();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mActivity = this;
        flag = getIntent().getStringExtra("flag");
        businessId = getIntent().getStringExtra("businessId");
        adId = getIntent().getStringExtra("adId");
        // the pay standard is looked up by the member's area, as the release screen sends it
        if (selectMemberInfo() != null) {
            provinceId = selectMemberInfo().getProvinceId();
            cityId = selectMemberInfo().getCityId();
            zoneId = selectMemberInfo().getZoneId();
        }
        tvTitle.setText("宣传广告发布");
        tvTitlePublish.setText("去支付");
        // The total stays at this placeholder until a day count is chosen.
        tvPayTotalMoney.setText("￥0.00");

    }

    @OnClick({R.id.tv_title_publish,
            R.id.rl_choose_time,
            R.id.iv_title_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_publish:
                // Publishing needs a pay plan first and then a day count; tvTimeNext is only
                // filled in onActivityResult.
                if(!"".equals(tvPayMoney.getText().toString())){
                    if ("".equals(tvTimeNext.getText().toString())) {
                        showToastShort("请选择要发布的天数");
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("flag",flag);
                        bundle.putString("businessId",businessId);
                        bundle.putString("adId",adId);
                        bundle.putString("unitPrice",unitPrice);
                        bundle.putString("unit",unit);
                        bundle.putString("payNum",num);
                        // The total is sent as the displayed text, for example "7.5".
                        bundle.putString("totalPrice",tvPayTotalMoney.getText().toString());
                        openActivity(PublicPageAdPayActivity.class,bundle);
                    }
                }else {
                    showToastShort("当前没有付费套餐，无法发布");
                }
                break;
            case R.id.rl_choose_time:
                if(!"".equals(tvPayMoney.getText().toString())){
                    openActivity(ChooseDayNumActivity.class, CHOOSE_DAY_NUM);
                }else {
                    showToastShort("当前没有付费套餐，无法选择时间");
                }
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }

    }

    /**
     * 根据城市获取广告付费标准
     */
    private void getChoosePayment() {
        BaseConnection connection = new BaseConnection(mActivity);
        // The area ids are appended to the query string without URL encoding.
        String url = "http://app.example/index_selectPublicPageAdPayStanByCity.do?provinceId=" + provinceId + "&cityId=" + cityId + "&zoneId=" + zoneId;
        connection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports failures as these sentinel strings, so they are checked
                // before the result is parsed as JSON.
                if (result == null) {                                         //返回值为null
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {                    //网络未连接
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {                   //网络出错
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        // optBoolean gives false when the key is missing, so a response without
                        // "success" counts as a failure.
                        boolean success = obj.optBoolean("success");
                        if (success) {
                            payId=obj.optString("id");
                            // optString gives "" for a missing key, which the REQUEST_SUCCESS case
                            // treats as no price.
                            unitPrice=obj.optString("unitPrice");
                            unit=obj.optString("unit");
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            message=obj.optString("message");
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed, and the price fields keep their earlier
                        // values.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_DAY_NUM:
                // no result when the day picker is left without choosing
                if (data == null || data.getExtras() == null) {
                    break;
                }
                Bundle bundle = data.getExtras();
                // Both num and the label come from the same "dayNum" extra, so the label "3天" and
                // payNum "3" always agree.
                num=bundle.getString("dayNum");
                tvTimeNext.setText(bundle.getString("dayNum") + "天");
                // dayNum must parse as an int and unitPrice as a decimal number. For example, "2.5"
                // times "3" shows "7.5", with no currency sign, replacing "￥0.00".
                tvPayTotalMoney.setText(new BigDecimal(unitPrice.trim()).multiply(new BigDecimal(Integer.valueOf(num))).doubleValue() + "");
                break;
            default:
                break;
        }
    }
}
