/*
 * Buy-service step of the join-us publishing flow. onCreate binds the views, and initView then
 * labels the title and the publish button. onClick routes each tap by view id: the back arrow
 * finishes the screen, the service row opens PublishBusinessInforChoosePlanActivity, and publish
 * opens a MyAlertDialog that asks the user to confirm, since charges start once the listing is
 * approved.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.view.MyAlertDialog;

/**
 * @ClassName: PublishJoinUsBuyServiceActivity
 * @Description:发布招商加盟模块，购买服务页面
 */
public class PublishJoinUsBuyServiceActivity extends BaseActivity {
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.iv_title_back)
	ImageView iv_title_back;
	@Bind(R.id.rl_buy_service)
	RelativeLayout rl_buy_service;
	@Bind(R.id.tv_title_publish)
	TextView tv_title_publish;
	
	/**
	 * The Context used for the intent, the dialog and the toast. It is set in initView, so it
	 * stays null until onCreate has run.
	 */
	private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_join_us_buy_service);
		ButterKnife.bind(this);
		initView();
	}
	
	private void initView() {
		mActivity = this;
		tv_title.setText("购买服务");
		tv_title_publish.setText("发布");
	}
	
	@OnClick({R.id.iv_title_back,R.id.rl_buy_service,R.id.tv_title_publish})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_buy_service:
			Intent intent = new Intent();
			intent.setClass(mActivity, PublishBusinessInforChoosePlanActivity.class);
			// The plan chooser gets planType as the String "2", so it has to read it as a string
			// extra, not as an int.
			intent.putExtra("planType", "2");
			startActivity(intent);
			break;
		case R.id.tv_title_publish://发布
			new MyAlertDialog(mActivity).builder()
					.setMsg("资费会在审核通过后发布并开始计费，是否确定发布？")
					.setPositiveButton("发布", new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Toast.makeText(mActivity, "发布", Toast.LENGTH_SHORT).show();
						}})
					.setNegativeButton("取消", new View.OnClickListener(){
						@Override
						public void onClick(View v) {

						}}).show();
			break;
		default:
			break;
		}
	}
	
	
	
}
