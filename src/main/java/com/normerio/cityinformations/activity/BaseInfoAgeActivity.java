/*
 * Lets the user edit their age. The current age and memberId arrive in the launching intent's
 * extras, and the confirm icon posts the trimmed age to the server. On success the age is written
 * to the local member table and the screen finishes with BaseinfoActivity.ACTIVITY_FOR_RESULT.
 * Replies from the connection callback become message codes for handler, which shows a network
 * toast or the server's failure message, or closes the screen.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改年龄
 */
public class BaseInfoAgeActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ce_age)
    ClearEditText ceAge;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    private Activity mActivity;
    private Bundle mBundle;
    /**
     * Limits network-problem toasts to one per screen instance; after the first one, later network
     * failures are silent.
     */
    private boolean canPrompt = true;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    private String memberId;
    private String imessage;
    private static final int UPDATE_SUCCESS = 1015;
    private static final int UPDATE_FAILED = 1016;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_age);
        ButterKnife.bind(this);
        // initView runs first because it creates mActivity and memberInfoDao, which are used
        // later; getData reads the extras without a check, so they must be present.
        initView();
        getData();
    }

    private void initView() {
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("年龄");
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
    }

    private void getData() {
        mBundle = getIntent().getExtras();
        ceAge.setText(mBundle.getString("age"));
        memberId = mBundle.getString("memberId");
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // An empty or whitespace-only field closes without saving.
                if (!"".equals(ceAge.getText().toString().trim())) {
                    updateAge();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改年龄
     */
    private void updateAge() {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("age", ceAge.getText().toString().trim());
        connection.addParameter("memberId", memberId);
        connection.openConnection("http://app.example/index_memberInformationPerfect.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports connection problems as these fixed strings, mapped to 504
                // to 506; any other result is parsed as a JSON reply.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            memberInfoBean =new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            // The age is read from the field again when the reply arrives, and the
                            // bean carries only memberId and age for the local update.
                            memberInfoBean.setAge(ceAge.getText().toString().trim());
                            memberInfoDao.updateMemberInfo(memberInfoBean);
                            handler.sendEmptyMessage(UPDATE_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(UPDATE_FAILED);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, so the screen stays open
                        // with no message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    // Each of the three network codes shows its own toast, but only while
                    // canPrompt is still true.
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case UPDATE_SUCCESS:
                    // The result intent carries no extras, so the caller learns of the change only
                    // from the result code.
                    Intent intent = new Intent(mActivity, BaseinfoActivity.class);
                    setResult(BaseinfoActivity.ACTIVITY_FOR_RESULT, intent);
                    mActivity.finish();
                    break;
                case UPDATE_FAILED:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 拦截 返回按钮 KEYCODE_BACK
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without saving, the same as the title back arrow; other keys keep the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
