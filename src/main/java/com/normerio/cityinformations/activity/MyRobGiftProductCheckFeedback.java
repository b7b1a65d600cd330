/*
 * Shows the feedback text passed in as "feedbackInformation" under the "审核回馈" title; the back
 * arrow closes the screen. A missing extra leaves the text view empty.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 抢礼品商品的审核回馈：显示列表传来的回馈信息
 */
public class MyRobGiftProductCheckFeedback extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rob_gift_check_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText("审核回馈");
        ((TextView) findViewById(R.id.tv_comment)).setText(getIntent().getStringExtra("feedbackInformation"));
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
