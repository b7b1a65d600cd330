/*
 * Collects a paid charging mode and a count for an advertisement and returns them, with the total
 * price, to the screen that opened it. The charging-mode row opens MyAdvertisingAdmentChooseTime,
 * whose result code 1 carries the mode's name, unit price, type, id and description. The time row
 * then opens PublishJoinUsChooseTimeActivity, whose result code 4 carries the count. After any
 * result initView recomputes the price when both are known, and the confirm text packs the fields
 * into a bundle, sets result code 4 and finishes.
 */
package com.normerio.cityinformations.activity;

import java.math.BigDecimal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

public class MyAdverReleaseTimeActivity extends BaseActivity{

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;

	private Activity mActivity;
	private String chargeModeId;
	private String modeId; // 计费标准id
	private String modeType; // 类型 2月 3季 4年
	private String modeName; // 模式名称
	private String modeCost; // 模式费用
	private int modeCount; // 选择的个数
	private String modeDes; // 描述
	private String timeName;
	private String Total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);
		ButterKnife.bind(this);
		mActivity = this;
		tvTitle.setText("选择广告付费模式");
	}

	@OnClick({ R.id.rl_my_promotion_charging_mode,
			R.id.rl_my_promotion_choose_time, R.id.iv_title_back,
			R.id.tv_title_publish })
	void OnClick(View v) {
		// One intent serves every branch: only the publish branch sends it back, and the two row
		// branches set a target class on it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;

		case R.id.tv_title_publish:
			Bundle bundle = new Bundle();
			bundle.putString("chargeModeId", modeId);
			bundle.putString("modeType", modeType);
			bundle.putString("modeName", modeName);
			bundle.putString("modeUnitPrice", modeCost);
			// The count goes out as a string; if nothing was chosen it is "0" and the string
			// fields are null.
			bundle.putString("modeCount", modeCount + "");
			bundle.putString("modeTotalPrice", Total);
			bundle.putString("modeDes", modeDes);
			intent.putExtras(bundle);
			setResult(4, intent);
			finish();
			break;
		case R.id.rl_my_promotion_charging_mode:
			intent.setClass(mActivity, MyAdvertisingAdmentChooseTime.class);
			startActivityForResult(intent, 1);
			// These run right after the picker is launched, before any result, so the old time
			// text is cleared and the count falls back to 1, making the first total equal to the
			// unit price.
			tvMyPromotionChooseTime.setText("");
			modeCount = 1;
			break;
		case R.id.rl_my_promotion_choose_time:
			if ("".equals(tvMyPromotionChargingMode.getText().toString())) {
				showToastShort("请选择计费方式");
			} else if (!"2".equals(modeType)) {
				if ("3".equals(modeType)) {
					intent.putExtra("number", 3);
					intent.putExtra("flag", "3");
				} else if ("4".equals(modeType)) {
					intent.putExtra("number", 1);
					intent.putExtra("flag", "4");
				}
				intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
				startActivityForResult(intent, 4);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode rather than requestCode, so the callee's code 1 or 4 decides
		// which extras are read; any other code only reruns initView.
		switch (resultCode) { // resultCode为回传的标记
		case 1:
			Bundle b = data.getExtras(); // data为B中回传的Intent
			tvMyPromotionChargingMode.setText(b.getString("buyData"));
			modeName = b.getString("payName");
			modeCost = b.getString("payMoney");
			modeType = b.getString("payType");
			modeId = b.getString("payStandardId");
			modeDes = b.getString("modeDes");
			break;
		case 4:
			Bundle bd = data.getExtras();
			modeCount = bd.getInt("timeNumber");
			timeName = bd.getString("timeName");
			break;
		}
		initView();
	}

	private void initView() {
		tvTitle.setText("选择套餐");
		// The mode text is empty until the first mode result, so the price row stays hidden until
		// a mode has been returned and the count is non-zero.
		if (tvMyPromotionChargingMode.getText().toString().length() != 0
				&& modeCount != 0) {
			rlPayMoney.setVisibility(View.VISIBLE);
			// Decimal product, for example modeCost "30" and modeCount 3 give 90.0, shown as
			// "90.0元".
			double total = new BigDecimal(modeCost.trim()).multiply(new BigDecimal(modeCount)).doubleValue();
			if ("2".equals(modeType)) {
				tvMyPromotionChooseTime.setText(modeCount + "月");
			} else if ("3".equals(modeType)) {
				tvMyPromotionChooseTime.setText(modeCount + "季");
			} else if ("4".equals(modeType)) {
				tvMyPromotionChooseTime.setText(modeCount + "年");
			}
			// Total keeps the double's string form, for example "90.0", and is what publish
			// returns as modeTotalPrice.
			Total = String.valueOf(total);
			tvPayTotleMoney.setText(Total + "元");
			tvTitlePublish.setText("确认");
		}
	}
}
