/*
 * First step of changing an account: the user enters a phone number, requests a verification code,
 * types it in, and moves on to ChangeAcountStepTwoActivity with that number. Server requests go
 * through BaseConnection callbacks, which store the reply's message and code in fields and then
 * post a message id to handler. The handler then updates the send-code button or shows a
 * network-error toast. Typing an 11-character number triggers a server check of that number, and
 * the send button starts a 60-second button countdown. The next button compares the MD5 of the
 * typed code with the value the server returned.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.normerio.cityinformations.tools.Md5Util;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAroundStepOneActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.btn_sed_code)
    TextView btnSedCode;
    /**
     * Set to false after the first network-error toast (ids 504 to 506). Nothing sets it back, so
     * at most one such toast appears while this activity lives.
     */
    private boolean canPrompt = true;
    @Bind(R.id.ce_member_code)
    ClearEditText ceMemberCode;
    @Bind(R.id.ce_member_phone)
    ClearEditText ceMemberPhone;
    private ActiveTimeCount randomActiveTime;
    private TimeCount time;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;


    private Activity mActivity;
    private Bundle mBundle;
    /**
     * Ids posted to handler by the two server callbacks; the raw ids 504, 505 and 506 carry
     * network failures instead.
     */
    private static final int AVAILABLE = 1001;
    private static final int NOT_AVAILABLE = 1002;
    private static final int CODE_SUCCESS = 1003;
    private static final int CODE_FAILED = 1004;
    /**
     * Last message text from the server, written by a callback just before it posts; handler reads
     * it only for NOT_AVAILABLE.
     */
    private String imessage;
    /**
     * Value from the last successful send reply. It stays null until a send succeeds, and the next
     * button refuses to continue while it is null or empty.
     */
    private String verificationCode;


    /**
     * Created on the main thread, so posting ids here moves the view and toast work onto the main
     * thread, whichever thread a callback runs on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent mIntent = new Intent();
            switch (msg.what) {
                case AVAILABLE:
                    btnSedCode.setClickable(true);
                    break;
                case NOT_AVAILABLE:
                    showToastShort(imessage);
                    btnSedCode.setClickable(false);
                    break;
                case CODE_SUCCESS:
                    break;
                case CODE_FAILED:
                    break;
                // 504, 505 and 506 are posted for the callbacks' networkNone, networkError and
                // networkTimeout results respectively.
                case 504:
                    if (canPrompt) {
                        showToastLong(getString(R.string.not_the_connect));
                        canPrompt = false;

                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastLong(getString(R.string.time_out_connect));
                        canPrompt = false;

                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastLong(getString(R.string.connect_error));
                        canPrompt = false;

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account_stepone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("变更账户");
        tvTitlePublish.setText("下一步");
        StoreAddFinishActivity.mActivityList.add(this);
        // 60000 ms with 1000 ms ticks; the label shows the whole seconds left, e.g. a tick at
        // 42300 ms shows 42.
        time = new TimeCount(60000, 1000);
        // 600000 ms is ten minutes, ticking once per second.
        randomActiveTime = new ActiveTimeCount(600000, 1000);
        ceMemberPhone.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only at exactly 11 characters, e.g. typing the eleventh digit triggers the
                // check and a twelfth does not. A number that fails validatePhone shows that
                // method's toast instead.
                if (temp.length() == 11) {
                    if (validatePhone()) {
                        validatePhoneisExt();
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.btn_sed_code})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_sed_code:
                if (validatePhone()) {
                    // The request and both timers start together, before any reply, so the
                    // countdown disables the button even when the send fails.
                    sendVerificationCode();
                    time.start();
                    randomActiveTime.start();

                } else {
                    showToastShort("请输入正确的手机号码");
                }
                break;
            case R.id.tv_title_publish:
                if (validate()) {
                    if (verificationCode != null && !"".equals(verificationCode)) {
                        // The typed code is hashed with Md5Util.MD5 and compared with equals,
                        // which is case-sensitive, so the stored value must match that hash's
                        // exact text.
                        if (Md5Util.MD5(ceMemberCode.getText().toString()).equals(verificationCode)) {
                            mIntent.setClass(mActivity, ChangeAcountStepTwoActivity.class);
                            // The extra carries the untrimmed text, while both server requests use
                            // the trimmed number.
                            mIntent.putExtra("mobilePhone", ceMemberPhone.getText().toString());
                            startActivity(mIntent);
                        } else {
                            showToastShort("您输入的验证码有误");
                        }
                    } else {
                        showToastShort("点击获取，并输入正确的验证码");
                    }
                }
                break;
        }
    }


    class ActiveTimeCount extends CountDownTimer {
        public ActiveTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Drives the send-code button: each tick disables it and shows the seconds left, and finishing
     * re-enables it with the retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {

            btnSedCode.setText("重新获取");
            btnSedCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSedCode.setClickable(false);
            btnSedCode.setText(millisUntilFinished / 1000 + "秒重新获取");
        }
    }


    /**
     * Asks the server about the trimmed number, which validatePhone has already accepted and which
     * goes into the query string unencoded. Success enables the send button; failure stores the
     * server message and disables the button. A reply that is not JSON is only logged, so the
     * button keeps its last state.
     */
    private void validatePhoneisExt() {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app-server.example/index_checkMobilePhoneIsEmpty.do?mobilePhone="
                + ceMemberPhone.getText().toString().trim(), "get", new
                BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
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
                                    // imessage is written before the post so that handleMessage
                                    // reads the text that matches this reply.
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(AVAILABLE);
                                } else {
                                    imessage = jsonObject.optString("message");

                                    handler.sendEmptyMessage(NOT_AVAILABLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Same reply handling as validatePhoneisExt, but a successful reply also stores
     * verificationCode for the next button. handler does nothing for CODE_SUCCESS or CODE_FAILED.
     */
    private void sendVerificationCode() {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app-server.example/index_sendVerificationCode.do?mobilePhone="
                + ceMemberPhone.getText().toString().trim(), "get", new
                BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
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
                                    // optString gives an empty string when the key is absent,
                                    // which onClick treats the same as having no code.
                                    verificationCode = jsonObject.optString
                                            ("verificationCode");
                                    handler.sendEmptyMessage(CODE_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");

                                    handler.sendEmptyMessage(CODE_FAILED);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * Returns true only for a non-empty trimmed number that verificationUtil.isPhoneValid accepts.
     * Otherwise it shows a toast for the first check that failed.
     */
    private boolean validatePhone() {
        boolean mValidatePhone = false;
        String memberPhone = ceMemberPhone.getText().toString().trim();
        if ("".equals(memberPhone)) {
            showToastShort("请输入手机号码");
        } else if (!verificationUtil.isPhoneValid(memberPhone)) {
            showToastShort("请输入正确的手机号码");
        } else {
            mValidatePhone = true;
        }
        return mValidatePhone;
    }

    /**
     * Same checks as validatePhone plus a non-empty trimmed code. The code's value is compared
     * later in onClick, not here.
     */
    private boolean validate() {
        boolean mValidate = false;
        String memberPhone = ceMemberPhone.getText().toString().trim();
        if ("".equals(memberPhone)) {
            showToastShort("请输入手机号码");
        } else if (!verificationUtil.isPhoneValid(memberPhone)) {
            showToastShort("请输入正确的手机号码");
        } else if ("".equals(ceMemberCode.getText().toString().trim())) {
            showToastShort("请输入验证码");
        } else {
            mValidate = true;
        }
        return mValidate;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The first back press finishes the activity and returns false without calling super.
        // Repeated back events and all other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
