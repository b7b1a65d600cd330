/*
 * Runs the screen for renewing a sales promotion: the user picks a charging mode and then a
 * duration on two child screens, sees the total price, and submits. onActivityResult copies each
 * child's result into fields and calls initView to recompute the total. OnClick opens the children
 * or calls renew, which posts the stored fields. The network callback turns the reply into message
 * codes for handler, which shows toasts and closes the screen on success. The pay fields, time,
 * timeName and Total are the state shared by these steps.
 */
package com.normerio.cityinformations.activity;

import java.math.BigDecimal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class RenewActivityActivity extends BaseActivity{
    private Activity mActivity;
    private String payName;
    private String payMoney;
    private String payType;
    private String payStandardId;
    private String salesPromotionId;
    /**
     * Keeps its initial value and is sent that way when selectMemberInfo returns null.
     */
    private String nickName = "";
    /**
     * Zero means no duration has been chosen, and initView then leaves the price untouched.
     */
    private int time;
    /**
     * Null until initView computes it, and reset to null whenever a new charging mode arrives.
     */
    private String Total;
    private String timeName;
    /**
     * Written on the network callback and read by handler when it shows the success or failure
     * toast.
     */
    private String imessage;
    private static final int RENEW_ACTIVITY_SUCCESS = 1030;
    private static final int RENEW_ACTIVITY_FAILURE = 1031;
    /**
     * Set true at each submit and cleared after the first network-problem toast, so one request
     * shows at most one such toast.
     */
    private boolean canPrompt;
    @Bind(R.id.rl_pay_money)
    RelativeLayout rlPayMoney;
    @Bind(R.id.rl_my_promotion_charging_mode)
    RelativeLayout rlMyPromotionChargingMode;
    @Bind(R.id.tv_my_promotion_choose_time)
    TextView tvMyPromotionChooseTime;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_my_promotion_charging_mode)
    TextView tvMyPromotionChargingMode;
    @Bind(R.id.rl_my_promotion_choose_time)
    RelativeLayout rlMyPromotionChooseTime;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pay_total_money)
    TextView tvPayTotleMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_buy);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("选择套餐");
        tvPayTotleMoney.setText("0.0元");
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");
        getMemberData();
    }

    private void getMemberData() {
        // Calls selectMemberInfo twice, once for the null check and once to read the member id.
        if (selectMemberInfo() != null)
            nickName = selectMemberInfo().getMemberId();
    }

    private void initView() {
        // Skips the whole update while no duration is chosen, which is the case right after a new
        // charging mode resets time.
        if (time != 0){
            rlPayMoney.setVisibility(View.VISIBLE);
            // The price is multiplied as decimals before it becomes a double; for example a
            // payMoney of "12.5" with time 3 gives 37.5, so Total is "37.5".
            double total = new BigDecimal(payMoney.trim()).multiply(new BigDecimal(time)).doubleValue();
            tvMyPromotionChooseTime.setText(time + timeName);
            Total = String.valueOf(total);
            tvPayTotleMoney.setText(Total + "元");
            tvTitlePublish.setText("续费");
        }
    }

    @OnClick({R.id.rl_my_promotion_charging_mode, R.id.rl_my_promotion_choose_time,
    R.id.iv_title_back, R.id.tv_title_publish})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch(view.getId()) {
            case R.id.rl_my_promotion_charging_mode:
                intent.setClass(mActivity, MyPromotionCharginActivity.class);
                // onActivityResult switches on the result code, not on this request code, so the
                // child must return result code 1 for its data to be read.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_my_promotion_choose_time:
                // A duration can only be chosen after a charging mode has filled this text;
                // otherwise a toast asks for the mode first.
                if (!"".equals(tvMyPromotionChargingMode.getText().toString())){
                    intent.setClass(mActivity, PublishBusinessInforChooseTimeActivity.class);
                    Bundle bundle = new Bundle();
                    // payType decides the "number" extra, 2 giving 11, 3 giving 3 and 4 giving 1;
                    // any other type sends no "number" at all.
                    if ("2".equals(payType))
                        bundle.putInt("number", 11);
                    else if ("3".equals(payType))
                        bundle.putInt("number", 3);
                    else if ("4".equals(payType))
                        bundle.putInt("number", 1);
                    bundle.putString("flag", payType);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4);
                } else {
                    showToastShort("请选择计费模式");
                }
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                renew();
                break;
        }

    }

    private void renew() {
        // The loading indicator stays up until the callback stops it.
        ProgressLoading.show(mActivity, "续费中，请稍候...");
        canPrompt = true;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("salesPromotionId", salesPromotionId);
        conn.addParameter("payStandardId", payStandardId);
        conn.addParameter("payName", payName);
        conn.addParameter("payType", payType);
        conn.addParameter("cost", payMoney);
        conn.addParameter("payNum", time + "");
        conn.addParameter("totalPrice", Total);
        conn.addParameter("nickName", nickName);
        conn.openConnection("http://app-server.example/index_renewSalesPromotion.do",
                "post", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // Stopping the indicator before any branch means every reply, including a
                        // failed one, dismisses it.
                        ProgressLoading.stop();
                        // 504: no network, 505: network error, 506: timeout
                        if (result == null)
                            handler.sendEmptyMessage(505);
                        else if (result.equals("networkNone"))
                            handler.sendEmptyMessage(504);
                        else if (result.equals("networkError"))
                            handler.sendEmptyMessage(505);
                        else if (result.equals("networkTimeout"))
                            handler.sendEmptyMessage(506);
                        else {
                            // A success value of "1" leads to the success message; "0" and "-1"
                            // both lead to the failure message. Any other value sends no message,
                            // so the user sees nothing beyond the indicator closing.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String isSuccess = jsonObject.optString("success");
                                if ("1".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RENEW_ACTIVITY_SUCCESS);
                                } else if ("0".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RENEW_ACTIVITY_FAILURE);
                                } else if ("-1".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RENEW_ACTIVITY_FAILURE);
                                }
                            } catch (Exception e) {
                                // Unparseable JSON is only logged and no toast is shown.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Created during field setup on the main thread, so handleMessage runs on the UI thread and
     * may touch views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what)
            {
                case 504:
                    // The toast shows only while canPrompt is still true, and clearing it silences
                    // any later network-problem message for the same request.
                    if (canPrompt)
                    {
                        showToastShort(getResources().getString(R.string.network_none));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt)
                    {
                        showToastShort(getResources().getString(R.string.network_error));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt)
                    {
                        showToastShort(getResources().getString(R.string.network_timeout));
                        canPrompt = false;
                    }
                    break;
                // On success the server's message is shown and the screen closes.
                case RENEW_ACTIVITY_SUCCESS:
                    showToastShort(imessage);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                    finish();
                    break;
                case RENEW_ACTIVITY_FAILURE:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the result code the child returned. For example, a charging-mode
        // screen returning 1 fills the pay fields, and a duration screen returning 4 fills time.
        switch(resultCode) {
            case 1:
                Bundle bundle = data.getExtras();
                tvMyPromotionChargingMode.setText(bundle.getString("buyData"));
                payName = bundle.getString("payName");
                payMoney = bundle.getString("payMoney");
                payType = bundle.getString("payType");
                payStandardId = bundle.getString("payStandardId");
                // Clearing time and Total makes the initView call below skip, so a duration priced
                // under the old mode is not kept.
                time = 0;
                Total = null;
                tvMyPromotionChooseTime.setText("");
                tvPayTotleMoney.setText("0.0元");
                break;
            case 4:
                Bundle bundle2 = data.getExtras();
                // A missing "timeNumber" reads as 0, which leaves the total unchanged.
                time = bundle2.getInt("timeNumber");
                timeName = bundle2.getString("timeName");
                break;
        }
        // Runs after every result, even an unrecognised one, and recomputes the total only when a
        // duration is set.
        initView();
    }
}
