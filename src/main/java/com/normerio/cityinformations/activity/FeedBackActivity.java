/*
 * Shows the fixed explanation text from the layout under a title and closes when the back arrow is
 * tapped.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 违规反馈的说明：信息为什么会被记为违规。
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ((TextView) findViewById(R.id.tv_title)).setText("违规说明");
        ImageView ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
