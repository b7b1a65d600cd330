/*
 * Lets the signed-in member enroll in an activity: the activity id comes from the launching
 * intent, the member id and phone come from selectMemberInfo, and the user types a name. Tapping
 * publish runs validate and then doPostEnroll, whose callback posts a message code to mHandler.
 * mHandler shows failure toasts or, on success, sets RESULT_OK and closes the screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: EnrollActivity.java
 * @Package com.normerio.cityinformations.activity
 * @Description: 活动报名
 */
public class EnrollActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    // 手机号
    @Bind(R.id.tv_enroll_telphone)
    TextView tvEnrollTelphone;
    // 昵称
    @Bind(R.id.tv_enroll_name)
    ClearEditText tvEnrollName;

    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAIL = 1002;

    private Activity mActivity;
    /**
     * Read in initView from the intent extra activitySideId and sent with the enrollment.
     */
    private String activitySideId;
    /**
     * Stays null when selectMemberInfo returns null; the phone field then keeps whatever text the
     * layout gives it.
     */
    private String memberId;
    /**
     * Set from the server reply on both success and failure, and read by mHandler for
     * REQUEST_FAIL.
     */
    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    // 初始化View
    private void initView() {
        tvTitle.setText("我要报名");
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
        activitySideId = getIntent().getStringExtra("activitySideId");

        // 获取本地用户ID、电话
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            String userTelphone = selectMemberInfo().getMobilePhone();
            tvEnrollTelphone.setText(userTelphone);
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Nothing is sent when validate fails; it has already shown its own toast.
                if (validate()) {
                    doPostEnroll();
                }
                break;
            default:
                break;
        }
    }

    // 提交报名信息
    private void doPostEnroll() {
        // Posts member id, activity id, the typed name and the shown phone; the callback maps the
        // failure strings to codes 504 to 506 and the reply's success flag to REQUEST_SUCCESS or
        // REQUEST_FAIL.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("activitySideId", activitySideId);
        connection.addParameter("nickName", tvEnrollName.getText().toString());
        connection.addParameter("phone", tvEnrollTelphone.getText().toString());
        connection.openConnection("http://cityinfo.example/index_addActivitySideEntry.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both lead to the generic network-error toast.
                if (result == null) { // 获取结果为空
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) { // 网络不可用
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) { // 网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) { // 连接超时
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // The message is read before the branch, so a failure toast can show it.
                        imessage = jsonObject.optString("message");
                        if (isSuccess) {
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only the name is checked, and only for being empty: a name made of spaces passes, and the
     * phone is not checked.
     */
    private boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(tvEnrollName.getText().toString())) {
            showToastShort("请填写称呼");
            valid = false;
        }
        return valid;
    }

    // 拦截用户点击返回健
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen and returns false; repeated back events from a held
        // key, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Created during construction, so it runs on that thread's looper; the connection callback
     * only posts codes to it.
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
                case REQUEST_SUCCESS:
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent tells the launching screen that enrollment
                    // went through; no data is returned.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case REQUEST_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
