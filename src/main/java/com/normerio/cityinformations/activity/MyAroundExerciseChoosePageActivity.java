/*
 * Shows a menu page for one of the user's nearby activities and opens a follow-up screen for the
 * row the user taps. onCreate inflates the layout and binds the views, then initView reads
 * activitySideId and activityType from the launching intent. onClick passes activitySideId on to
 * the registration list, the audit status screen, or a detail screen chosen by activityType, while
 * the back icon closes the page.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 我的周边活动选项页面
 */
public class MyAroundExerciseChoosePageActivity extends BaseActivity{

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.rl_registration_information)
    RelativeLayout rl_registration_information;

    @Bind(R.id.rl_audit_state)
    RelativeLayout rl_audit_state;

    @Bind(R.id.rl_see_details)
    RelativeLayout rl_see_details;

    /**
     * Set in initView and used as the Context for every intent built in onClick.
     */
    private Activity mActivity;
    private String activitySideId;
    private String activityType;
    /**
     * Sent as the "fromWhere" extra whichever of the three detail screens is opened.
     */
    private String AROUNDLIST_TO_DETAIL="2";
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_around_exercise_choose_page);
        // Binding has to come before initView, which calls methods on tvTitle and
        // rl_registration_information.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mActivity=this;
        tvTitle.setText("我的周边活动");
        activitySideId = getIntent().getStringExtra("activitySideId");
        activityType=getIntent().getStringExtra("activityType");

        // activityType must be in the intent, since equals is called on it directly; for "001003"
        // the registration row is hidden, leaving only the audit status and details rows.
        if(activityType.equals("001003")){
            rl_registration_information.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_title_back,R.id.rl_registration_information,R.id.rl_audit_state,R.id.rl_see_details})
    public void onClick(View view) {
        // The setClass branches fill in this intent, while the audit branch replaces it with a new
        // explicit Intent.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case  R.id.rl_registration_information:
                intent.setClass(mActivity, MyAroundExerciseRegistrationInforListActivity.class);
                intent.putExtra("activitySideId", activitySideId);
                startActivity(intent);
                break;
            case R.id.rl_audit_state:
                intent=new Intent(mActivity, MyAroundSideAuditStatus.class);
                intent.putExtra("activitySideId", activitySideId);
                startActivity(intent);
                break;
            case R.id.rl_see_details:
                // Example: "001001" opens AroundExerciseDetailActivity and "001002" opens
                // AroundExercisePartyDetailActivity. Any other value, including "001003", falls
                // through to AroundExerciseVoteDetailActivity.
                if(activityType.equals("001001")){
                    intent.setClass(mActivity, AroundExerciseDetailActivity.class);
                    intent.putExtra("fromWhere",AROUNDLIST_TO_DETAIL);
                }else if(activityType.equals("001002")){
                    intent.setClass(mActivity, AroundExercisePartyDetailActivity.class);
                    intent.putExtra("fromWhere",AROUNDLIST_TO_DETAIL);
                }else{
                    intent.setClass(mActivity, AroundExerciseVoteDetailActivity.class);
                    intent.putExtra("fromWhere",AROUNDLIST_TO_DETAIL);
                }
                intent.putExtra("activitySideId", activitySideId);
                startActivity(intent);
                break;
        }
    }
}
