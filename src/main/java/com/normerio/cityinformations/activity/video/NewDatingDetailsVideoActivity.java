package com.normerio.cityinformations.activity.video;

import com.normerio.cityinformations.activity.DatingDetailsVideoActivity;

/**
 * 交友社群视频详情（播放器、点赞、评论）：与 DatingDetailsVideoActivity 同一界面，接收同样的参数.
 */
public class NewDatingDetailsVideoActivity extends DatingDetailsVideoActivity {
}
