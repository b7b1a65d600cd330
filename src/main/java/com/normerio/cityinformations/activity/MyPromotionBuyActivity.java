/*
 * Lets a user pick a promotion charging standard and a duration, shows the resulting total, and
 * saves the selection before moving on to the release screen. A tap on the standard row starts the
 * charging-list screen for a result, and a tap on the time row starts the time chooser for a
 * result. onActivityResult copies the returned values into fields, then initView recomputes the
 * display. The standard must be chosen before the time, because the time chooser is set up from
 * payType and the total needs payMoney. The values are saved through SharedHelper.buySave when
 * next is tapped.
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

/** * 我要促销页面 
 */
public class MyPromotionBuyActivity extends BaseActivity{
	
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;//返回键
	@Bind(R.id.tv_title) TextView tvTitle;//标题
	@Bind(R.id.rl_my_promotion_charging_mode) RelativeLayout rlMyPromotionChargingMode;//计费方式
	@Bind(R.id.rl_my_promotion_choose_time) RelativeLayout rlMyPromotionChooseTime;//选择时间
	@Bind(R.id.tv_title_publish) TextView tvTitlePublish;//下一步
	@Bind(R.id.tv_my_promotion_choose_time) TextView tvMyPromotionChooseTime;//选择时间
	@Bind(R.id.tv_my_promotion_charging_mode) TextView tvMyPromotionChargingMode;//计费方式
	@Bind(R.id.pay_total_money) TextView tvPayTotleMoney;//总计多少钱
	@Bind(R.id.rl_pay_money) RelativeLayout rlPayMoney;//支付总钱数
	private Activity mActivity;
	private String businessId;//业务主键
	private String payStandardId;//选择的计费标准
	private String payName;//支付标准名称
	private String payMoney;//支付金额
	private String payType;//支付类型
	/**
	 * Chosen count of months, quarters or years; 0 means no duration has been chosen for the
	 * current standard.
	 */
	private int time;//时间数字
	private String timeName;//描述方式(如1个月)
	private String Total;//总计多少钱
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;//成员数据库存储空间
	private String nickName = "";
	private SharedHelper sh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_buy);
		StoreAddFinishActivity.mActivityList.add(this);// 将当前页面放入队列
		ButterKnife.bind(this);
		mActivity = this;
		businessId = getIntent().getStringExtra("businessId");
		sh = new SharedHelper(mActivity);
		// Loads the stored member's nickname once, so that buySave can save it with the selection.
		getMemberData();
	}
	
	/**
	 * 从数据库获取用户数据
	 * */
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			nickName = memberInfoBean.getNickName();// 用户昵称
		}
	}
	
	/** 初始化 */
	private void initView(){
		tvTitle.setText("选择套餐");
		// A total is computed only once a standard is shown and a time is set. Example: payMoney
		// "30" with time 3 gives 90 through BigDecimal, then 90.0 as a double, shown as "90.0元".
		if(tvMyPromotionChargingMode.getText().toString().length()!=0 && time!=0){
			rlPayMoney.setVisibility(View.VISIBLE);
			// payMoney must parse as a decimal number; it throws on null or non-numeric text.
			BigDecimal money = new BigDecimal(payMoney.trim());
			BigDecimal times = new BigDecimal(time);
			Double TotalMoney = money.multiply(times).doubleValue();
			// payType 2, 3 and 4 pick the month, quarter and year unit for the displayed time; any
			// other type leaves the time text unchanged.
			if("2".equals(payType)){
				tvMyPromotionChooseTime.setText(time + "月");
			}else if("3".equals(payType)){
				tvMyPromotionChooseTime.setText(time + "季");
			}else if("4".equals(payType)){
				tvMyPromotionChooseTime.setText(time + "年");
			}
			Total = String.valueOf(TotalMoney);
			tvPayTotleMoney.setText(Total + "元");
			tvTitlePublish.setText("下一步");
		}
	}
	
	/** 按钮触发事件*/
	@OnClick({R.id.rl_my_promotion_charging_mode,R.id.rl_my_promotion_choose_time,R.id.iv_title_back,R.id.tv_title_publish})
	public void OnClick(View v){
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.iv_title_back://返回
				finish();
				break;	
			case R.id.rl_my_promotion_charging_mode://预选标准
				// The unit depends on the standard about to be chosen. Coming back with a
				// standard clears the stored count, so the time is chosen again for it.
				tvMyPromotionChooseTime.setText("");
				intent.setClass(mActivity, MyPromotionCharginActivity.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.rl_my_promotion_choose_time://选择时间
				String buy = tvMyPromotionChargingMode.getText().toString();
				if("".equals(buy)){
					showToastShort("请选择计费方式");
					break;
				}else{
					// Each payType passes its own number extra (11, 3 or 1) and echoes the type as
					// flag to the time chooser. An unrecognised type starts the chooser with no
					// extras.
					if("2".equals(payType)){
						intent.putExtra("number", 11);
						intent.putExtra("flag", "2");
					}else if("3".equals(payType)){
						intent.putExtra("number", 3);
						intent.putExtra("flag", "3");
					}else if("4".equals(payType)){
						intent.putExtra("number", 1);
						intent.putExtra("flag", "4");
					}
					intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
					startActivityForResult(intent, 4);
				}
				break;
			case R.id.tv_title_publish://下一步
				String time = tvMyPromotionChooseTime.getText().toString();
				// this.time is the chosen count field, not the local text read above. Total is
				// still null here if no time was picked.
				sh.buySave(businessId, payStandardId, payName, payType, payMoney, this.time+"", Total,nickName);
				intent.setClass(mActivity, ReleaseSalesPromotionOneActivity.class);
				startActivity(intent);
				
				break;
		}
	}
	
	/** 实现数据回传*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: the charging list returns 1 and the time
		// chooser returns 4. A cancelled return carries code 0, matches neither case, and only
		// reruns initView.
		switch (resultCode) {
		case 1://实现标准回传
			Bundle bundle = data.getExtras();
			tvMyPromotionChargingMode.setText(bundle.getString("buyData"));
			payName = bundle.getString("payName");
			payMoney = bundle.getString("payMoney");
			payType = bundle.getString("payType");
			payStandardId = bundle.getString("payStandardId");
			// Clearing the count and the total forces a new time choice for the newly picked
			// standard and keeps initView from showing an old total.
			time = 0;
			Total = null;
			tvPayTotleMoney.setText("");
			break;
		case 4://实现时间回传
			Bundle bundle1 = data.getExtras();
			time = bundle1.getInt("timeNumber");
			timeName = bundle1.getString("timeName");
			break;

		}
		initView();
	}
	
}
