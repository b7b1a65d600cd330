/*
 * Shows the review feedback for one franchise-investment entry and lets the user go back or
 * republish it. onCreate binds views, initView sets the titles and reads the entry id, and
 * doGetJoinInvestmentFeedback issues a GET request. Its callback stores the feedback text and
 * reports the outcome to mHandler as a message code. handleMessage then fills the comment view or
 * shows a toast, with the feedbackInformation field being the state shared between callback and
 * handler.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class MyJoinUsAuditFeedback extends BaseActivity {
    /**
     * Message codes for mHandler, used alongside 504, 505 and 506 for the network failures.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;

    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.tv_title_publish)
    TextView tv_title_publish;

    private Activity mActivity;
    private String joinInvestmentId; //加盟投资ID

    private String feedbackInformation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_joinus_audit_feedback);
        ButterKnife.bind(this);
        // initView must run first, because it sets mActivity and joinInvestmentId, which the
        // request uses as its Context and query value.
        initView();
        doGetJoinInvestmentFeedback();
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:  //重新发布
                // The update screen is started with status 4 and the same entry id, and no result
                // is expected back.
                Intent intent = new Intent(mActivity, UpdateJoinUsActivity.class);
                intent.putExtra("status", "4");
                intent.putExtra("joinInvestmentId", joinInvestmentId);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("审核回馈");
        tv_title_publish.setText("重新发布");
        //获取意图携带ID
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
        // Registers this activity in the static list held by StoreAddFinishActivity.
        StoreAddFinishActivity.mActivityList.add(this);
    }

    /**
     * Created with the looper of the thread that constructs the activity, so handleMessage updates
     * views there whichever thread runs the connection callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_NO_DATA:
                    showToastShort("无数据");  // 获取数据异常
                    break;
                case REQUEST_SUCCESS:  //获取回馈信息成功
                    // The leading spaces indent the first line of the feedback text.
                    mTvComment.setText("        " + feedbackInformation);
                    break;
                case 504:        //无网络
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:     //网络异常
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:  //网络超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };

    /**
     * 获取加盟投资的审核回馈信息
     */
    private void doGetJoinInvestmentFeedback() {
        ProgressLoading.show(mActivity,
                getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
     String url = "http://api.example/index_selectJoinInvestmentFeedbackInformationById.do"+"?joinIvestmentId="+joinInvestmentId;
        connection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is treated like networkError and shows the same 505 toast.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when success is missing or not a boolean, which
                        // leads to the no-data toast.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                           // The field is written before the message is sent, so handleMessage
                           // reads the new text. A missing key gives empty text rather than an
                           // error.
                           feedbackInformation = jsonObject.optString("feedbackInformation");
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
