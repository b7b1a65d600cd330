/*
 * Hub for one of the member's own posts, with four entries: detail, audit status, due time and
 * renewal. Each entry opens a screen chosen by index from screens. Subclasses reuse the logic by
 * passing their own title and five classes in the fixed order. The post id from the intent is
 * forwarded under the extra name each target screen reads.
 */
package com.normerio.cityinformations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.video.NewHotspotFocusInforVideoDetailActivity;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 我的发布--热点话题：一条发布的详情、审核状态、到期时间、续费入口.
 * 参数 localInfoId（发布id）、videoUrl（有视频时打开视频详情）.
 */
public class MyPublishBusinessInformationActivity extends BaseActivity implements View.OnClickListener {
	private String title;
	/**
	 * Exactly five entries are required; indices 0 to 4 are used by onClick.
	 */
	private Class<?>[] screens;// 无视频详情、视频详情、审核状态、到期时间、续费
	private String localInfoId;
	private String videoUrl;

	/**
	 * The no-argument constructor is the one the system uses, so it fixes this screen to the
	 * hot-topic classes.
	 */
	public MyPublishBusinessInformationActivity() {
		this("热点话题", HotspotFocusInforNoVideoDetailActivity.class, NewHotspotFocusInforVideoDetailActivity.class,
				MyPublishAuditStatus.class, MyPublishDueTime.class, MyPublishRenew.class);
	}

	protected MyPublishBusinessInformationActivity(String title, Class<?>... screens) {
		this.title = title;
		this.screens = screens;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish_information);
		localInfoId = getIntent().getStringExtra("localInfoId");
		videoUrl = getIntent().getStringExtra("videoUrl");
		((TextView) findViewById(R.id.tv_title)).setText(title);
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
				// A null or empty videoUrl opens index 0 (no-video detail); any other value opens
				// index 1.
				intent.setClass(this, screens[TextUtils.isEmpty(videoUrl) ? 0 : 1]);
				intent.putExtra("infoId", localInfoId);
				intent.putExtra("infoType", "2");// 会员发布的是商业资讯
				// An empty string is sent when no member info is found; selectMemberInfo is called
				// twice here.
				intent.putExtra("roleId", selectMemberInfo() == null ? "" : selectMemberInfo().getMemberType());
				break;
			case R.id.tv_my_publish_audit_status:// 审核状态
				intent.setClass(this, screens[2]);
				// Each target screen reads a different extra name for the same id: infoId,
				// localInfoId or businessInfoId.
				intent.putExtra("localInfoId", localInfoId);
				break;
			case R.id.tv_my_publish_due_time:// 到期时间
				intent.setClass(this, screens[3]);
				intent.putExtra("localInfoId", localInfoId);
				break;
			case R.id.tv_my_publish_renew:// 续费
				intent.setClass(this, screens[4]);
				intent.putExtra("businessInfoId", localInfoId);
				break;
			default:
				// Unknown ids return early, so an Intent with no class is never started.
				return;
		}
		startActivity(intent);
	}
}
