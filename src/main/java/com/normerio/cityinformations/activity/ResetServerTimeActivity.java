/*
 * Entry screen for resetting a promotion. onCreate binds views, sets the title and reads
 * salesPromotionId from the launching intent. OnClick either closes the screen or forwards that
 * id, unchanged, as the "salesPromotionId" extra to ResetServerMoneyActivity, which reads it back
 * under the same key.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

/**
 *  重置服务类型及时间
 * 
 */
public class ResetServerTimeActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rl_my_promotion_buy_jurisdiction)
	RelativeLayout rlMyPromotionBuyJurisdiction;
	@Bind(R.id.my_promotion_two)
	LinearLayout lvMyPromotionTwo;

	private Activity mActivity;
	private String salesPromotionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion);

		// 添加Activity到堆栈
		StoreAddFinishActivity.mActivityList.add(this);

		ButterKnife.bind(this);
		mActivity = this;
		// The title is set only after ButterKnife.bind, since tvTitle is null until binding.
		tvTitle.setText("重置促销活动");

		// salesPromotionId is null if the launching intent lacks this extra, and it is then
		// forwarded as null.
		salesPromotionId = getIntent().getStringExtra("salesPromotionId");
	}

	/** 按钮点击事件 */
	@OnClick({ R.id.iv_title_back, R.id.rl_my_promotion_buy_jurisdiction })
	public void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_my_promotion_buy_jurisdiction:
			// This screen starts the next one with startActivity rather than for a result, so
			// nothing comes back here.
			intent.setClass(mActivity, ResetServerMoneyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("salesPromotionId", salesPromotionId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}
}
