/*
 * Shows the name and phone number of one registrant, taken from the "userName" and "telPhone"
 * extras of the launching intent, under a fixed title. onCreate binds the views before initData
 * fills them, because initData sets text on all three. The back icon closes the page.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 我的周边活动查看报名信息详情页
 */
public class MyAroundExerciseRegistrationInforDeatilActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_telphone)
    TextView tv_telphone;

    private Activity mActivity;
    private String userName;
    private String telPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_around_exercise_registration_infor_detail);
        ButterKnife.bind(this);
        mActivity=this;
        initData();
    }


    private void initData() {
        tvTitle.setText("报名资料");
        // If an extra is missing this gives null, and setText then shows empty text.
        userName=getIntent().getStringExtra("userName");
        telPhone=getIntent().getStringExtra("telPhone");

        tv_name.setText(userName);
        tv_telphone.setText(telPhone);
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View v) {

        // The switch has one case because only iv_title_back is wired to this method; any other id
        // would do nothing.
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
        }
    }
}
