package com.normerio.cityinformations.activity.video;

import com.normerio.cityinformations.activity.LifeEncyclopediasVideoDetailActivity;

/**
 * 每日健谈（生活百科）视频详情：与 LifeEncyclopediasVideoDetailActivity 同一界面，接收同样的参数.
 */
public class NewLifeEncyclopediasVideoDetailActivity extends LifeEncyclopediasVideoDetailActivity {
}
