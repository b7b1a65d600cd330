/*
 * Lets the user choose a charging mode and a count of periods for a promotion, shows the resulting
 * total, then passes everything on to the next step. OnClick starts a mode picker with request 1
 * or a time picker with request 4. onActivityResult copies the returned extras into payName,
 * payMoney, payType, payStandardId and time, then calls initView. initView shows the total only
 * once a mode text and a nonzero time both exist. The next button sends all of this and the member
 * nickname to SharedHelper.buySave and opens ResetSalesPromotionDetaActivity.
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
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

/**
 * 重置服务类型及时间
 *
 */
public class ResetServerMoneyActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_my_promotion_charging_mode)
	RelativeLayout rlMyPromotionChargingMode;
	@Bind(R.id.tv_my_promotion_choose_time)
	TextView tvMyPromotionChooseTime;
	@Bind(R.id.tv_my_promotion_charging_mode)
	TextView tvMyPromotionChargingMode;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.rl_pay_money)
	RelativeLayout rlPayMoney;
	@Bind(R.id.pay_total_money)
	TextView tvPayTotleMoney;
	@Bind(R.id.rl_my_promotion_choose_time)
	RelativeLayout rlMyPromotionChooseTime;

	private String payName, payType, payStandardId, payMoney, timeName;
	private String nickName = "";

	private Activity mActivity;
	private String salesPromotionId;
	private SharedHelper sh;

	private int time;
	private String Total;
	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);

		// 添加Activity到堆栈
		StoreAddFinishActivity.mActivityList.add(this);

		// Binding has to follow setContentView because it looks views up in the inflated layout.
		ButterKnife.bind(this);
		mActivity = this;
		// 活动id
		salesPromotionId = getIntent().getStringExtra("salesPromotionId");

		sh = new SharedHelper(mActivity);

		// getMemberData builds the DAO from mActivity, so it must run after mActivity is assigned.
		getMemberData();
	}

	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// With no member record, nickName keeps its initial "", and that empty value is what later
		// reaches buySave.
		if (memberInfoBean == null || "".equals(memberInfoBean)) {
		} else {
			nickName = memberInfoBean.getNickName();
		}
	}

	private void initView() {
		tvTitle.setText("选择套餐");
		// After a new mode arrives, time is 0, so only the title is set and the total row stays as
		// it was.
		if (tvMyPromotionChargingMode.getText().toString().length() == 0
				|| time == 0)
			return;

		rlPayMoney.setVisibility(View.VISIBLE);

		// Total is unit price times count: payMoney "30" with time 3 gives "90.0元". payMoney must
		// parse as a decimal number.
		double money1 = new BigDecimal(payMoney.trim()).multiply(new BigDecimal(time)).doubleValue();
		// payType "2", "3" and "4" add a month, quarter or year suffix to the count, e.g. time 3
		// with "3" shows "3季". Any other payType leaves the time text untouched.
		if ("2".equals(payType)) {
			tvMyPromotionChooseTime.setText(String.valueOf(time) + "月");
		} else if ("3".equals(payType)) {
			tvMyPromotionChooseTime.setText(String.valueOf(time) + "季");
		} else if ("4".equals(payType)) {
			tvMyPromotionChooseTime.setText(String.valueOf(time) + "年");
		}
		Total = String.valueOf(money1);
		tvPayTotleMoney.setText(Total + "元");
		tvTitlePublish.setText("下一步");
	}

	/** 按钮点击事件 */
	@OnClick({ R.id.tv_title_publish, R.id.rl_my_promotion_charging_mode,
			R.id.rl_my_promotion_choose_time, R.id.iv_title_back, })
	public void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_my_promotion_charging_mode:
			// Only the shown text is cleared here; the time field is cleared when a mode comes back.
			tvMyPromotionChooseTime.setText("");
			intent.setClass(mActivity, MyPromotionCharginActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_my_promotion_choose_time:

			// The mode text is filled only when a mode result comes back, so this check keeps
			// payType from being unset when the time picker is built.
			if ("".equals(tvMyPromotionChargingMode.getText().toString())) {
				showToastShort("请选择计费方式");
				break;
			}

			// The time picker receives "number" 11, 3 or 1 and a matching "flag" according to
			// payType. Any other payType sends neither extra.
			if ("2".equals(payType)) {

				intent.putExtra("number", 11);
				intent.putExtra("flag", "2");
			} else if ("3".equals(payType)) {

				intent.putExtra("number", 3);
				intent.putExtra("flag", "3");
			} else if ("4".equals(payType)) {

				intent.putExtra("number", 1);
				intent.putExtra("flag", "4");
			}

			intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			tvMyPromotionChooseTime.getText().toString();
			// Total is whatever initView last computed. It is null if no total has been computed
			// since the last mode choice, and time is sent as its decimal string.
			sh.buySave(salesPromotionId, payStandardId, payName, payType,
					payMoney, String.valueOf(time), Total, nickName);
			// The intent for the detail screen carries no extras; data reaches it only through the
			// buySave call above.
			intent.setClass(mActivity, ResetSalesPromotionDetaActivity.class);
			startActivity(intent);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This branches on the result code the child set, not on the request code. A cancelled
		// child returns neither 1 nor 4, so no fields change.
		switch (resultCode) {
		case 1:// MyPromotionCharginActivity
			Bundle extras = data.getExtras();
			tvMyPromotionChargingMode.setText(extras.getString("buyData"));

			payName = extras.getString("payName");
			payMoney = extras.getString("payMoney");
			payType = extras.getString("payType");
			payStandardId = extras.getString("payStandardId");
			// Clearing time and Total means a count and total priced under the previous mode are
			// never combined with the new price.
			time = 0;
			Total = null;
			tvPayTotleMoney.setText("");
			break;
		case 4:// PublishJoinUsChooseTimeActivity
			Bundle extras1 = data.getExtras();
			time = extras1.getInt("timeNumber");
			timeName = extras1.getString("timeName");
			break;
		}
		// initView runs after every result, including unmatched codes, so the title is set
		// whenever any child returns.
		initView();
	}
}
