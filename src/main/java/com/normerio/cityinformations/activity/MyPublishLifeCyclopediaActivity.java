package com.normerio.cityinformations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.video.NewLifeEncyclopediasVideoDetailActivity;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 我的发布--每日健谈：一条发布的详情、审核状态、到期时间、续费入口.
 * 参数 localInfoId（发布id）、videoUrl（有视频时打开视频详情）.
 */
public class MyPublishLifeCyclopediaActivity extends BaseActivity implements View.OnClickListener {
	private String localInfoId;
	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish_information);
		localInfoId = getIntent().getStringExtra("localInfoId");
		videoUrl = getIntent().getStringExtra("videoUrl");
		((TextView) findViewById(R.id.tv_title)).setText("每日健谈");
		findViewById(R.id.iv_title_back).setOnClickListener(this);
		findViewById(R.id.tv_my_publish_detail).setOnClickListener(this);
		findViewById(R.id.tv_my_publish_audit_status).setOnClickListener(this);
		findViewById(R.id.tv_my_publish_due_time).setOnClickListener(this);
		findViewById(R.id.tv_my_publish_renew).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.iv_title_back:
				finish();
				return;
			case R.id.tv_my_publish_detail:// 详情
				intent.setClass(this, TextUtils.isEmpty(videoUrl) ? LifeEncyclopediasNoVideoDetailActivity.class : NewLifeEncyclopediasVideoDetailActivity.class);
				intent.putExtra("infoId", localInfoId);
				intent.putExtra("infoType", "2");// 会员发布的是商业资讯
				intent.putExtra("roleId", selectMemberInfo() == null ? "" : selectMemberInfo().getMemberType());
				break;
			case R.id.tv_my_publish_audit_status:// 审核状态
				intent.setClass(this, MyPublishLifeCyclopediaStatusActivity.class);
				intent.putExtra("localInfoId", localInfoId);
				break;
			case R.id.tv_my_publish_due_time:// 到期时间
				intent.setClass(this, MyPublishLifeDueTime.class);
				intent.putExtra("localInfoId", localInfoId);
				break;
			case R.id.tv_my_publish_renew:// 续费
				intent.setClass(this, MyPublishLifeRenew.class);
				intent.putExtra("businessInfoId", localInfoId);
				break;
			default:
				return;
		}
		startActivity(intent);
	}
}
