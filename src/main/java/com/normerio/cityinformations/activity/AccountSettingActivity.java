/*
 * Shows account settings and gates the account-change flow on the member's audit status. onCreate
 * binds the views, reads the member id from selectMemberInfo, then starts the audit query. The
 * connection callback turns the reply into handler messages, and handleMessage shows network
 * toasts or writes the status text and the status flag. onClick uses status and isCheckedName to
 * choose between the change steps, the audit feedback screen, or nothing. Returning from either
 * sub-screen with request code 2 runs the query again.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;

import org.json.JSONObject;

/**
 * 账户设置
 */
public class AccountSettingActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_update_password)
    TextView tvUpdatePassword;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.rl_change_account)
    RelativeLayout tvChangeAccount;
    @Bind(R.id.tv_status)
    TextView tv_status;

    private Activity mActivity;

    private String memberId;

    /**
     * These are the message codes sent to mHandler. 504, 505 and 506 are sent directly for the
     * no-network, network-error and timeout replies.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILURE = 1002;

    private String isCheckedName;
    private String feedbackInformation;
    /**
     * When true, the change-account row opens ChangeAroundStepOneActivity. It starts false and
     * becomes true on an approved status or on a reply with success false.
     */
    private boolean status;

    /**
     * The no-argument Handler is created on the main thread with its looper, so handleMessage runs
     * there and can update views.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;

                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;

                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;

                case REQUEST_SUCCESS:// 查询成功
                    tv_status.setText(isCheckedName);
                    // A pending status hides the arrow and blocks the change flow, and an approved
                    // status enables it. A not-passed status blocks it, but onClick then opens the
                    // feedback screen. Any other text leaves status unchanged.
                    if ("待审核".equals(isCheckedName)) {
                        ivNext.setVisibility(View.GONE);
                        status = false;
                    } else if ("审核通过".equals(isCheckedName)) {
                        status = true;
                    } else if ("未通过".equals(isCheckedName)) {
                        status = false;
                    }
                    break;

                case REQUEST_FAILURE:// 查询失败
                    // A reply with success false enables the change flow.
                    status = true;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_settings);

        ButterKnife.bind(this);

        initView();

        selectMemberChangeByMemberId();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("账户设置");
        // memberId is left null when no member info is available.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_update_password, R.id.rl_change_account})
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_update_password:
                mIntent.setClass(mActivity, CangePasswordActivity.class);
                // Request code 1 marks the password change. When that screen returns RESULT_OK,
                // onActivityResult finishes this screen too.
                startActivityForResult(mIntent, 1);
                break;
            case R.id.rl_change_account:
                if (status) {
                    mIntent.setClass(mActivity, ChangeAroundStepOneActivity.class);
                    startActivityForResult(mIntent, 2);
                } else {
                    // With status false, only a not-passed status opens the feedback screen,
                    // passing along the server's feedbackInformation. A pending status makes the
                    // tap do nothing.
                    if ("未通过".equals(isCheckedName)) {
                        Intent intent = new Intent(mActivity, MyChangeAcountAuditFeedback.class);
                        intent.putExtra("feedbackInformation", feedbackInformation);
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询账户变更审核状态
     */
    private void selectMemberChangeByMemberId() {
        BaseConnection connection = new BaseConnection(mActivity);
        // The member id is appended to the query string even though the method is post.
        connection.openConnection("http://cityinfo.example/index_selectMemberChangeByMemberId.do?memberId=" + memberId,
                "post", new BaseConnection.CallBack() {

                    // Null and the strings networkNone, networkError and networkTimeout are
                    // checked before JSON parsing and map to 505, 504, 505 and 506. A parse error
                    // is only printed, so no message reaches the handler.
                    @Override
                    public void executeResult(String response) {
                        // 网络异常
                        if (response == null) {
                            mHandler.sendEmptyMessage(505);
                        } else if (response.equals("networkNone")) { // 网络不可用
                            mHandler.sendEmptyMessage(504);
                        } else if (response.equals("networkError")) { // 网络异常
                            mHandler.sendEmptyMessage(505);
                        } else if (response.equals("networkTimeout")) { // 网络超时
                            mHandler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    isCheckedName = jsonObject.optString("isCheckedName");
                                    feedbackInformation = jsonObject.optString("feedbackInformation");
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 设置返回数据
                setResult(RESULT_OK);
                mActivity.finish();
            }
        } else if (requestCode == 2) {
            // Both the change steps and the feedback screen come back here whatever the result
            // code, so the status is always refreshed.
            selectMemberChangeByMemberId();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first back press finishes the activity. Repeated events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
