/*
 * Shows the menu for one of the user's join-investment listings, and adjusts its rows to the
 * listing state passed in the intent. initView reads stateType, joinInvestmentId and title and
 * hides rows to match the state. onClick opens the edit, detail, due-time or publish-payment
 * screen, and passes each the listing id. The activity also adds itself to
 * StoreAddFinishActivity's shared list.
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
import com.normerio.cityinformations.util.StoreAddFinishActivity;

/**
 * 描述：已或招商加盟待审核\已发布\待发布
 */
public class MyJoinUsWaitAuditActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_edit_information)
    RelativeLayout rl_edit_information;
    @Bind(R.id.rl_see_details)
    RelativeLayout rl_see_details;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    @Bind(R.id.tv_title_publish)
    TextView tv_title_publish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    private Activity mActivity;
    /**
     * 标题状态判断类型：1：待审核，2：待发布，3:已发布
     */
    private String stateType;
    private String joinInvestmentId;

    //type状态的值类型  title
    private String title;

    /**
     * These are compared with equals on the constant, so a missing stateType matches none of them
     * and every row stays visible.
     */
    private static String STATE_TYPE_WAIT_AUDIT = "1";
    private static String STATE_TYPE_WAIT_PUBLISH = "2";
    private static String STATE_TYPE_ALREADY_PUBLISH = "3";
    private static String MYJOINUS_TO_DETAIL = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join_us_wait_audit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mActivity = this;
        tvTitle.setText("我的招商加盟");
        //加入统一关闭的页面列表
        StoreAddFinishActivity.mActivityList.add(this);

        stateType = getIntent().getStringExtra("stateType");
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
        //type状态的值类型  title
        title = getIntent().getStringExtra("title");
        // "1" hides only the time row; "2" hides the edit and time rows and relabels the title
        // action "去发布"; "3" hides only the edit row.
        if (STATE_TYPE_WAIT_AUDIT.equals(stateType)) {
            //待审核  时隐藏投标时间为不可见
            rl_time.setVisibility(View.GONE);
        } else if(STATE_TYPE_WAIT_PUBLISH.equals(stateType)) {
            //待发布  时隐藏修改信息，投标时间为不可见
            rl_edit_information.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
            tv_title_publish.setText("去发布");
        }else if(STATE_TYPE_ALREADY_PUBLISH.equals(stateType)){
            //已发布  时隐藏修改信息为不可见
            rl_edit_information.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_title_back,R.id.rl_edit_information,R.id.rl_see_details,R.id.rl_time,R.id.tv_title_publish})
    public void onClick(View v) {
        // One intent serves the edit, detail and publish branches; the time row builds its own
        // intent, and back finishes without using either.
        final Intent intent = new Intent();
        switch (v.getId()) {
            //修改信息
            case R.id.rl_edit_information:
                intent.setClass(mActivity, UpdateJoinUsActivity.class);
                // The update screen receives status "1" together with the listing id.
                intent.putExtra("status", "1");
                intent.putExtra("joinInvestmentId", joinInvestmentId);
                startActivity(intent);
                break;
            //查看详情
            case R.id.rl_see_details:
                intent.setClass(mActivity, JoinUsDetailActivity.class);
                intent.putExtra("joinInvestmentId", joinInvestmentId);
                startActivity(intent);
                break;

            //投标时间
            case R.id.rl_time:
                // Only this screen receives title along with the id, and the publish-payment
                // screen gets the same pair below.
                Intent myPublishJobBid = new Intent(mActivity,MyJoinUsDueTime.class);
                myPublishJobBid.putExtra("joinInvestmentId", joinInvestmentId);
                myPublishJobBid.putExtra("title", title);
                startActivity(myPublishJobBid);
                break;

            //返回
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.tv_title_publish:
                // This opens the publish-payment screen in every state, though only state "2"
                // relabels the action.
                intent.setClass(mActivity, PublishJoinUsPayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("joinInvestmentId", joinInvestmentId);
                startActivity(intent);
                break;
        }
    }
}
