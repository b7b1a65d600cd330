/*
 * Same post hub with the daily-talk title and its five screens, in the order detail without video,
 * detail with video, status, due time, renewal.
 */
package com.normerio.cityinformations.activity;

import com.normerio.cityinformations.activity.video.NewLifeEncyclopediasVideoDetailActivity;

/**
 * 我的发布--每日健谈：一条发布的详情、审核状态、到期时间、续费入口.
 * 参数 localInfoId（发布id）、videoUrl（有视频时打开视频详情）.
 */
public class MyPublishLifeCyclopediaActivity extends MyPublishBusinessInformationActivity {

	public MyPublishLifeCyclopediaActivity() {
		super("每日健谈", LifeEncyclopediasNoVideoDetailActivity.class, NewLifeEncyclopediasVideoDetailActivity.class,
				MyPublishLifeCyclopediaStatusActivity.class, MyPublishLifeDueTime.class, MyPublishLifeRenew.class);
	}
}
