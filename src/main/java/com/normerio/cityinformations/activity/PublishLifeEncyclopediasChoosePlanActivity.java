/*
 * Collects a billing plan (publish area, billing mode and number of time units) and returns it
 * with the computed total to the screen that started it. Each row opens a selection screen with
 * startActivityForResult. onActivityResult stores the reply in fields and shows it in that row's
 * text view. The time screen opens only once a billing mode label is shown, and choosing a mode
 * again clears the time and the total. The submit icon runs validate on the text views, then packs
 * the stored fields into the result Intent.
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

public class PublishLifeEncyclopediasChoosePlanActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Request codes that onActivityResult uses to tell which selection screen replied.
     */
    private static final int PLAN_TO_AREA = 1; //选择发布地区
    private static final int PLAN_TO_PAYMENT = 2;  //选择计费方式
    private static final int PLAN_TO_CHOOSE_TIME = 3;//选择计费时间
    private String totalMoney1;  //总金额的显示
    @Bind(R.id.rl_choose_time)
    RelativeLayout rl_choose_time;  //选择计费时间

    @Bind(R.id.rl_choose_area)
    RelativeLayout rl_choose_area;  //选择发布地区

    @Bind(R.id.rl_choose_payment)
    RelativeLayout rl_choose_payment;  //选择计费方式

    @Bind(R.id.iv_title_back)
    ImageView iv_title_back; //返回按钮

    @Bind(R.id.iv_title_publish)
    ImageView iv_title_publish; //提交

    @Bind(R.id.tv_title)
    TextView tv_title; //标题

    @Bind(R.id.tv_area_next)
    TextView tv_area_next;//发布的地名

    @Bind(R.id.tv_pay_next)
    TextView tv_pay_next;//收费类型

    @Bind(R.id.tv_time_next)
    TextView tv_time_next;//发布时间的个数

    @Bind(R.id.pay_total_money)
    TextView tv_total_money;//总金额

    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;//单位收费

    private String cityName;
    private String zoneName;
    private String proviceName;

    /**
     * Set from the time screen's reply; the total is singlePrice times this count.
     */
    private int timeNumber; //时间单位个数
    private String modeName; //计费标准名称
    private String modeType; //计费标准类型
    /**
     * Kept as the text returned by the pay-mode screen and parsed into singlePrice only when a
     * time count arrives.
     */
    private String singleCost; //计费标准的单位费用
    private double singlePrice; //单价
    private double totalMoney; //总金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_plan);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        this.mActivity = this;
        tv_title.setText("选择套餐");
        iv_title_publish.setImageResource(R.drawable.ic_actionbar_ok);
        Intent intent = getIntent();
        String planType = intent.getStringExtra("planType");
        // A planType of "2" hides the area row. validate then skips the area check, because it
        // tests that row's visibility.
        if ("2".equals(planType)) {
            rl_choose_area.setVisibility(View.GONE);
        }
        tv_total_money.setText("￥0.00");
    }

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
            case R.id.rl_choose_payment: //选择计费方式
                // Clearing the time and total means submitting needs a fresh time choice, and that
                // choice recomputes the total with the current price.
                tv_time_next.setText("");
                tv_total_money.setText("￥0.00");
                intent.setClass(mActivity, PublishLifeEncyclopediasChoosePayModeActivity.class);
                startActivityForResult(intent, PLAN_TO_PAYMENT);
                break;
            case R.id.rl_choose_time: //选择计费时间
                // The flag sent to the time screen is the same code as the chosen modeType ("2",
                // "3" or "4"), worked out from the row label. The number extra is passed as is for
                // each mode.
                if (!"".equals(tv_pay_next.getText().toString())) {
                    if ("月付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 11);
                        intent.putExtra("flag", "2");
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
            case R.id.iv_title_back: //返回
                finish();
                break;
            case R.id.rl_choose_area: //选择发布地区
                intent.setClass(mActivity, AreaListActivity.class);
                startActivityForResult(intent, PLAN_TO_AREA);
                break;
            case R.id.iv_title_publish: //提交
                if (validate()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("proviceName", proviceName); //发布地点省
                    bundle.putString("cityName", cityName); //发布地点市
                    bundle.putString("zoneName", zoneName); //发布地点县
                    bundle.putString("modeName", modeName);  //计费标准名称
                    bundle.putString("modeType", modeType); //计费标准类型
                    bundle.putDouble("singleCost", totalMoney); //计费总金额
                    // singlePrice + "" turns the double into text, so a unit cost of 30 is sent as
                    // "30.0".
                    bundle.putString("standardCost", singlePrice + ""); //计费标准的单位费用
                    bundle.putInt("timeNumber", timeNumber);//时间单位个数
                    intent.putExtras(bundle);

                    setResult(RESULT_OK, intent);
                    finish();

                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAN_TO_AREA:
                // The area screen returns its selection with RESULT_CANCELED, and data is null
                // when nothing was chosen.
                if (resultCode == RESULT_CANCELED && data != null) { //选择完地区返回
                    Bundle mBundle = data.getExtras();
                    proviceName = mBundle.getString("areaProviceName");
                    cityName = mBundle.getString("areaCityName"); //返回的城市名字
                    zoneName = mBundle.getString("areaZoneName");
                    // The row shows city and zone separated by a space; the province is kept only
                    // for the result.
                    tv_area_next.setText(cityName + " " + zoneName);
                }
                break;
            case PLAN_TO_PAYMENT:
                // Only modeType "2", "3" or "4" sets the row label. Any other code stores the
                // fields but leaves tv_pay_next as it was, so the time row stays blocked if it was
                // empty.
                if (resultCode == RESULT_OK) { //选择完计费方式返回
                    Bundle mBundle = data.getExtras();
                    modeType = mBundle.getString("modeType");
                    modeName = mBundle.getString("modeName");
                    singleCost = mBundle.getString("cost");
                    // For example, a reply with modeType "3" and cost "90" shows 季付 and (90元/季).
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
                // The time screen signals a choice with result code 4 rather than RESULT_OK.
                // getIntExtra falls back to 1 if the count is missing.
                if (resultCode == 4) { //选择完计费时间返回
                    timeNumber = data.getIntExtra("timeNumber", 1);
                    tv_time_next.setText(timeNumber + "");
                    // parseDouble needs singleCost to hold numeric text, as returned by the
                    // pay-mode screen; otherwise it throws.
                    singlePrice = Double.parseDouble(singleCost);
                    // For example, cost "30" and a count of 3 give totalMoney 90.0.
                    // DecimalFormat("#.00") formats that as "90.00", so the total row reads
                    // ￥90.00.
                    totalMoney = singlePrice * timeNumber;
                    totalMoney1 = new DecimalFormat("#.00").format(singlePrice * timeNumber);
                    tv_total_money.setText("￥" + totalMoney1);
                }
                break;
        }
    }

    //表单验证
    private boolean validate() {
        // Checks run in order and only the first missing choice is reported: area (only while its
        // row is visible), then mode, then time.
        boolean flag = false;
        if (rl_choose_area.getVisibility() != View.GONE && TextUtils.isEmpty(tv_area_next.getText().toString())) {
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
