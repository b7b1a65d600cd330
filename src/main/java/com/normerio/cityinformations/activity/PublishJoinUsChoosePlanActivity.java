/*
 * Collects a publishing plan by starting picker activities for results: an area when planType is
 * "1", a pay mode, then a time count. onActivityResult stores each pick in fields and labels; the
 * time result multiplies the mode's cost by the count to give the total. The title publish icon
 * runs validate and, when every required pick is present, returns them all with RESULT_OK.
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

public class PublishJoinUsChoosePlanActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.pay_total_money)
	TextView tv_total_money;
	@Bind(R.id.tv_pay_next)
	TextView tv_pay_next;
	@Bind(R.id.iv_title_back)
	ImageView iv_title_back;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_area_next)
	TextView tv_area_next;
	@Bind(R.id.rl_choose_area)
	RelativeLayout rl_choose_area;
	@Bind(R.id.rl_choose_payment)
	RelativeLayout rl_choose_payment;
	@Bind(R.id.rl_choose_time)
	RelativeLayout rl_choose_time;
	@Bind(R.id.tv_time_next)
	TextView tv_time_next;

	@Bind(R.id.iv_title_publish)
	ImageView iv_title_publish;
	
	@Bind(R.id.tv_pay_money)
	TextView tv_pay_money;
	
	/**
	 * Read from the starting intent: "2" hides the area row, and only "1" makes an area required
	 * in validate.
	 */
	private String planType;
	private Activity mActivity;
	
	private String proviceName;
	private String cityName;
	private String zoneName;
	private String modeName;
	private String modeType;
	/**
	 * Cost string from the pay-mode picker; it is parsed when the time result arrives, which the
	 * time row allows only once a pay mode label is set.
	 */
	private String singleCost;
	private double singlePrice;
	private int timeNumber;
	private String totalMoney1;
	private double totalMoney;

	/**
	 * Request codes that route each picker's reply through onActivityResult.
	 */
	private static final int PLAN_TO_AREA = 1;
	private static final int PLAN_TO_PAYMENT = 2;
	private static final int PLAN_TO_CHOOSE_TIME = 3;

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
		
		planType = getIntent().getStringExtra("planType");
		if("2".equals(planType)){
			rl_choose_area.setVisibility(View.GONE);
		}
		
		//总计金额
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
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_choose_area:
			intent.setClass(mActivity,
					AreaListActivity.class);
			startActivityForResult(intent, PLAN_TO_AREA);
			break;
		case R.id.rl_choose_payment:
			// Clearing the time label forces a new time pick after each pay mode change, because
			// validate rejects an empty time.
			tv_time_next.setText("");
			intent.setClass(mActivity,
					PublishJoinUsChoosePayModeActivity.class);
			startActivityForResult(intent, PLAN_TO_PAYMENT);
			break;
		case R.id.rl_choose_time:
			
			// The label set in onActivityResult decides the extras: "季付" (modeType "3") sends
			// number 3 and flag "3", "年付" (modeType "4") sends number 1 and flag "4"; any other
			// label sends neither.
			if("".equals(tv_pay_next.getText().toString())){
				showToastShort("请选择计费方式");
			}else{
				if("季付".equals(tv_pay_next.getText().toString())){
					intent.putExtra("number", 3);
					intent.putExtra("flag", "3");
				}else if("年付".equals(tv_pay_next.getText().toString())){
					intent.putExtra("number", 1);
					intent.putExtra("flag", "4");
				}
				intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
				startActivityForResult(intent, PLAN_TO_CHOOSE_TIME);
			}
			
			break;
		case R.id.iv_title_publish:
			if(validate()){
				Bundle bundle = new Bundle();
				bundle.putString("proviceName", proviceName);
				bundle.putString("cityName", cityName);
				bundle.putString("zoneName", zoneName);
				bundle.putString("modeName", modeName);
				bundle.putString("modeType", modeType);
				// The "singleCost" key carries the computed total, while "standardCost" carries
				// the unit price as text, for example "120.0".
				bundle.putDouble("singleCost", totalMoney);
				bundle.putString("standardCost", ""+singlePrice);
				bundle.putInt("timeNumber", timeNumber);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
			
			break;
		default:
			break;
		}
	}
	private boolean validate() {
		// Checks in a fixed order and toasts only the first missing pick.
		if ("1".equals(planType) && TextUtils.isEmpty(tv_area_next.getText().toString())) {
			showToastShort("请选择发布地");
		} else if (TextUtils.isEmpty(tv_pay_next.getText().toString())) {
			showToastShort("请选择付费模式");
		} else if (TextUtils.isEmpty(tv_time_next.getText().toString())) {
			showToastShort("请选择发布时间");
		} else {
			return true;
		}
		return false;
	}

	// Activity回调事件，接受上一个activity的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 商圈
		case PLAN_TO_AREA:
			// The area reply is read when resultCode is 0; the label joins city and zone with a
			// space.
			if (resultCode == 0) {
				Bundle mBundle = data.getExtras();
				
				proviceName = mBundle.getString("areaProviceName");
				cityName = mBundle.getString("areaCityName");
				zoneName = mBundle.getString("areaZoneName");
				tv_area_next.setText(mBundle.getString("areaCityName") + " "
						+ mBundle.getString("areaZoneName"));
			}
			break;
		case PLAN_TO_PAYMENT:
			if (resultCode == RESULT_OK) {
				Bundle mBundle = data.getExtras();
				modeType = mBundle.getString("modeType");
				modeName = mBundle.getString("modeName");
				singleCost = mBundle.getString("cost");
				
				// A modeType other than "3" or "4" leaves both labels as they were.
				if("3".equals(modeType)){
					tv_pay_next.setText("季付");
					tv_pay_money.setText("("+singleCost+"元/季)");
				}else if("4".equals(modeType)){
					tv_pay_next.setText("年付");
					tv_pay_money.setText("("+singleCost+"元/年)");
				}
				
				
			}
			break;
		case PLAN_TO_CHOOSE_TIME:
			// The time picker replies with code 4, and timeNumber falls back to 1 when the extra
			// is absent. With cost "120" and timeNumber 3, totalMoney is 360.0 and the "#0.00"
			// pattern shows "￥360.00".
			if(resultCode == 4){
				timeNumber = data.getIntExtra("timeNumber", 1);
				tv_time_next.setText(timeNumber+"");
				// singleCost must be numeric text here or parseDouble throws.
				singlePrice = Double.parseDouble(singleCost);
				totalMoney = singlePrice*timeNumber;
				DecimalFormat df = new DecimalFormat("#0.00");
				totalMoney1 = df.format(singlePrice*timeNumber);
				tv_total_money.setText("￥"+totalMoney1);
			}
			break;
		default:
			break;
		}
	}
}
