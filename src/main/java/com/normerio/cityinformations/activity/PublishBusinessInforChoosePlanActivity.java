/*
 * Builds a publishing plan from three child screens (area, billing mode and number of periods) and
 * returns it to the caller with RESULT_OK. Each row starts a child activity under its own request
 * code, and onActivityResult copies the answers into fields and text views. The text views also
 * act as state: validate and the time row read them. A billing mode must come before the time,
 * because the time picker's row count and the total's unit price depend on it; choosing a mode
 * again clears the time and the total. A "planType" of "2" hides the area row, which also takes it
 * out of validation.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

import java.text.DecimalFormat;

/**
 * 发布商户信息-选择套餐
 */

public class PublishBusinessInforChoosePlanActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;

    @Bind(R.id.iv_title_publish)
    ImageView iv_title_publish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_choose_area)
    RelativeLayout rl_choose_area;
    @Bind(R.id.pay_total_money)
    TextView tv_total_money;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.tv_time_next)
    TextView tv_time_next;
    @Bind(R.id.tv_pay_next)
    TextView tv_pay_next;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.rl_choose_payment)
    RelativeLayout rl_choose_payment;
    @Bind(R.id.rl_choose_time)
    RelativeLayout rl_choose_time;
    @Bind(R.id.tv_area_next)
    TextView tv_area_next;

    /**
     * Request codes that onActivityResult uses to tell which child screen answered.
     */
    private static final int PLAN_TO_AREA = 1;
    private static final int PLAN_TO_PAYMENT = 2;
    private static final int PLAN_TO_CHOOSE_TIME = 3;
    private String proviceName;//省名
    private String cityName;//市名
    private String zoneName;//地区名
    private String modeName;
    private String modeType;
    /**
     * Per-period price as a string from the billing screen; it is parsed only after a time is
     * picked.
     */
    private String singleCost;
    private String totalMoney1;
    /**
     * Unit price times period count. totalMoney1 is the same value formatted for display.
     */
    private double totalMoney;
    private double singlePrice;
    private int timeNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_plan);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        tv_title.setText("选择套餐");
        iv_title_publish.setImageResource(R.drawable.ic_actionbar_ok);
        String planType = getIntent().getStringExtra("planType");
        // Any planType other than "2", including none, keeps the area row visible and required.
        if ("2".equals(planType)) {
            rl_choose_area.setVisibility(View.GONE);
        }
        tv_total_money.setText("￥0.00");
    }

    /**
     * The binder attaches no listeners, so these five registrations are the only click handling on
     * this screen.
     */
    private void initListener() {
        iv_title_back.setOnClickListener(this);
        iv_title_publish.setOnClickListener(this);
        rl_choose_area.setOnClickListener(this);
        rl_choose_payment.setOnClickListener(this);
        rl_choose_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.iv_title_publish://确定
                if (validate()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("proviceName", proviceName);
                    bundle.putString("cityName", cityName);
                    bundle.putString("zoneName", zoneName);
                    bundle.putString("modeName", modeName);
                    bundle.putString("modeType", modeType);
                    // The "singleCost" key carries the computed total, while "standardCost"
                    // carries the per-period price as a string. For example, 30 per month for 3
                    // months sends 90.0 and "30.0". The area names stay null when the area row is
                    // hidden.
                    bundle.putDouble("singleCost", totalMoney);
                    bundle.putString("standardCost", String.valueOf(singlePrice));
                    bundle.putInt("timeNumber", timeNumber);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rl_choose_area://省市区
                intent.setClass(mActivity, AreaListActivity.class);
                startActivityForResult(intent, PLAN_TO_AREA);
                break;
            case R.id.rl_choose_payment://计费方式
                // Clearing the time and total makes validate fail until a new count is picked, so
                // a total never mixes an old count with a new price. Meanwhile the timeNumber and
                // totalMoney fields keep their old values, but they cannot be returned.
                tv_time_next.setText("");
                tv_total_money.setText("￥0.00");
                intent.setClass(mActivity, PublishHostpotChoosePayModeActivity.class);
                startActivityForResult(intent, PLAN_TO_PAYMENT);
                break;
            case R.id.rl_choose_time://时间
                // An empty billing label means no mode has been chosen yet. Each label sets the
                // number of rows the time picker offers and its unit flag: monthly 11, quarterly
                // 3, yearly 1.
                if (!"".equals(tv_pay_next.getText().toString())) {
                    if ("月付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 11);
                        intent.putExtra("flag", "2");//月
                    } else if ("季付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 3);
                        intent.putExtra("flag", "3");
                    } else if ("年付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 1);
                        intent.putExtra("flag", "4");
                    }
                    intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
                    startActivityForResult(intent, PLAN_TO_CHOOSE_TIME);
                } else {
                    showToastShort("请选择计费方式");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAN_TO_AREA://省市区
                // The area result is read only when the result code is 0 and data came back; a
                // back press returns 0 with no data.
                if (resultCode == 0 && data != null) {
                    Bundle mBundle = data.getExtras();
                    proviceName = mBundle.getString("areaProviceName");
                    cityName = mBundle.getString("areaCityName");
                    zoneName = mBundle.getString("areaZoneName");
                    tv_area_next.setText(cityName + " " + zoneName);
                }
                break;
            case PLAN_TO_PAYMENT://计费方式
                if (resultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    modeType = mBundle.getString("modeType");
                    modeName = mBundle.getString("modeName");
                    singleCost = mBundle.getString("cost");
                    // Only modeType "2", "3" or "4" updates the label and price text. Any other
                    // value replaces modeType, modeName and singleCost but keeps the old label.
                    if ("2".equals(modeType)) {
                        tv_pay_next.setText("月付");
                        tv_pay_money.setText("(" + singleCost + "元/月)");
                    } else if ("3".equals(modeType)) {
                        tv_pay_next.setText("季付");
                        tv_pay_money.setText("(" + singleCost + "元/季)");
                    } else if ("4".equals(modeType)) {
                        tv_pay_next.setText("年付");
                        tv_pay_money.setText("(" + singleCost + "元/年)");
                    }
                }
                break;
            case PLAN_TO_CHOOSE_TIME:
                // The time picker finishes with result code 4 rather than RESULT_OK, so a back
                // press there is ignored.
                if (resultCode == 4) {
                    timeNumber = data.getIntExtra("timeNumber", 1);
                    tv_time_next.setText(timeNumber + "");
                    // For example, singleCost "30" and timeNumber 3 give 90.0, which "#.00"
                    // formats to "90.00" and shows as "￥90.00".
                    singlePrice = Double.parseDouble(singleCost);
                    totalMoney = singlePrice * timeNumber;
                    DecimalFormat df = new DecimalFormat("#.00");//保留两位小数
                    totalMoney1 = df.format(singlePrice * timeNumber);
                    tv_total_money.setText("￥" + totalMoney1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks area (only while its row is visible), then billing, then time; it toasts the first
     * gap and returns true only when all three pass.
     */
    private boolean validate() {
        boolean flag = false;
        if (rl_choose_area.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_area_next.getText().toString())) {
            showToastShort("请选择发布地");
        } else if (TextUtils.isEmpty(tv_pay_next.getText().toString())) {
            showToastShort("请选择付费模式");
        } else if (TextUtils.isEmpty(tv_time_next.getText().toString())) {
            showToastShort("请选择发布时间");
        } else {
            flag = true;
        }
        return flag;
    }
}
