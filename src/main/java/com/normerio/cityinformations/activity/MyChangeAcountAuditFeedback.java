/*
 * Shows an audit feedback screen. onCreate inflates the layout and binds the views, then initView
 * sets fixed title texts and shows the "feedbackInformation" string extra from the launching
 * intent. The back icon finishes the screen. The publish text opens ChangeAroundStepOneActivity
 * and leaves this screen on the stack.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

public class MyChangeAcountAuditFeedback extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.tv_title_publish)
    TextView tv_title_publish;

    @Bind(R.id.tv_comment)
    TextView mTvComment;

    private String feedbackInformation;
    private Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_joinus_audit_feedback);
        // Binding must come before initView, because the @Bind fields stay null until this call.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // onClick uses mActivity as the Intent context, so it depends on initView having run.
        mActivity = this;

        mTvTitle.setText("审核回馈");
        tv_title_publish.setText("重新变更");

        // If the extra is missing, getStringExtra returns null, and the concatenation below then
        // shows the text "null".
        feedbackInformation = getIntent().getStringExtra("feedbackInformation");
        // Registers this activity in the shared static list held by StoreAddFinishActivity; this
        // class never removes it.
        StoreAddFinishActivity.mActivityList.add(this);
        // The leading spaces indent the first line of the feedback text.
        mTvComment.setText(    "        " + feedbackInformation );
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish://重新变更
                Intent intent=new Intent(mActivity,ChangeAroundStepOneActivity.class);
                startActivity(intent);
                break;
        }
    }

}
