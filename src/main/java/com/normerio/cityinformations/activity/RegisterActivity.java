/*
 * Registration screen that collects a phone number, an SMS code and a password, then hands them to
 * RegisterAreaActivity. Typing a valid phone number asks the server whether it is free, and
 * pressing send-code asks the server to send a code. Both requests report back through the shared
 * handler, which toggles the send-code button and shows toasts. The code from the server is kept
 * in verificationCode, and registration only goes ahead when the entered code, passed through
 * Md5Util.MD5, equals it. A scanned QR code can set businessId, which is forwarded with the other
 * values.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.tools.Md5Util;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.zxing.code.android.MipcaActivityCapture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its view fields are filled by ButterKnife.bind in onCreate, so they are null until that call has
 * run.
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.ce_member_code)
    ClearEditText ceMemberCode;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_sed_code)
    TextView btnSedCode;
    @Bind(R.id.checkbox_pwd)
    CheckBox checkboxPwd;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.ce_member_password)
    ClearEditText ceMemberPassword;
    @Bind(R.id.ce_member_phone)
    ClearEditText ceMemberPhone;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    private Activity mActivity;
    private Bundle mBundle;
    private String projectName;
    //手机验证码倒计时
    private TimeCount time;
    private ActiveTimeCount randomActiveTime;

    /**
     * Holds the server's message from the latest phone check or code request, so the handler can
     * show it after the callback has returned.
     */
    private String imessage;//手机验证信息

    /**
     * Once any network-failure toast has been shown, this stays false and nothing resets it, so
     * later failures on this screen are silent.
     */
    private boolean canPrompt = true;//网络错误提示只显示一次

    /**
     * Used as the request code when opening the scanner, and matched again in onActivityResult.
     */
    private static final int THISTOSCAN = 1;//扫码
    /**
     * Used as handler message codes alongside the literal 504, 505 and 506 network codes, so they
     * must not collide with those values.
     */
    private static final int AVAILABLE = 1001;//校验手机存在
    private static final int NOT_AVAILABLE = 1002;
    private static final int CODE_SUCCESS = 1003;
    private static final int CODE_FAILED = 1004;

    /**
     * 传给下一个界面的值
     */
    private String businessId = "";//商家ID


    /**二维码 相关属性************************************************/
    private String codeResult;


    /**网络验证码***************************************************/
    private String verificationCode;//网络获取的验证吗


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Runs after binding because it uses tvTitle and ceMemberPhone, and it sets mActivity, which
     * both network calls use.
     */
    private void initView(){
        mActivity = this;
        tvTitle.setText("注册");
        // A 60 second countdown ticking once per second, which drives the send-code button label
        // and keeps it unclickable meanwhile.
        time = new TimeCount(60000, 1000);
        // A 10 minute countdown whose callbacks are empty, so starting it has no visible effect.
        randomActiveTime = new ActiveTimeCount(600000,1000);

        /** 输入满11位手机号时校验手机号是否已存在*/
        ceMemberPhone.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps a reference to the text as it was before the edit; afterTextChanged checks
                // its length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The server check runs only when that length is exactly 11 and validatePhone
                // passes. validatePhone shows a toast on failure.
                if(temp.length() == 11) {
                    if(validatePhone())
                        validatePhoneisExt();
                }

            }
        });



    }




    /**
     * The annotation matches the four ids wired in the view binder; each branch is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.btn_sed_code,R.id.btn_register,R.id.iv_title_back,R.id.iv_title_scanning})
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()){
            case R.id.btn_sed_code://获取验证码
                if(validatePhone()){
                        //获取验证码
                        sendVerificationCode();
                        // Both timers start as soon as the request is sent, without waiting for
                        // the server's reply, so the button is locked even when sending fails.
                        time.start();
                        randomActiveTime.start();
                }else{showToastShort("请输入正确的手机号码");
                }
                break;
            case R.id.btn_register://注册

                // validate runs first and shows its own toast, so at most one message appears per
                // press.
                if(validate()){
                    // verificationCode is set only by a successful send-code response. Until then,
                    // pressing register asks the user to fetch a code.
                    if(verificationCode!=null && !"".equals(verificationCode)){
                        // The typed code is hashed before comparing, because the value stored from
                        // the server is compared in hashed form.
                        if(Md5Util.MD5(ceMemberCode.getText().toString()).equals(verificationCode)){
                            mIntent.setClass(mActivity,RegisterAreaActivity.class);
                            mBundle = new Bundle();
                            mBundle.putString("mobilePhone",ceMemberPhone.getText().toString().trim());
                            // The phone is passed trimmed and the password only as MD5.string2MD5
                            // of the trimmed text, so the next screen never receives the plain
                            // password. businessId is "" unless a scan set it.
                            mBundle.putString("password",MD5.string2MD5(ceMemberPassword.getText().toString().trim()));
                            mBundle.putString("businessId",businessId);
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                            this.finish();
                        }else{showToastShort("您输入的验证码有误");}
                    }else{showToastShort("点击获取，并输入正确的验证码");}
                }
                break;

            case R.id.iv_title_scanning://二维码扫描
                // The result comes back in onActivityResult under THISTOSCAN.
                openActivity(MipcaActivityCapture.class,THISTOSCAN);
                break;

            case R.id.iv_title_back://返回
                this.finish();
                break;


        }
    }


    /**
     * Called with the box's new state: checked shows the password as plain text, unchecked masks
     * it again.
     */
    @OnCheckedChanged(R.id.checkbox_pwd)
    void onChecked(boolean checked) {
        // With an empty password field the toggle changes nothing, so the mask follows only later
        // toggles.
        if(!"".equals(ceMemberPassword.getText().toString().trim())){
            if (checked) {
                ceMemberPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ceMemberPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            ceMemberPassword.setSelection(ceMemberPassword.getText().length());}
    }



    /**
     * 判断手机号是否已存在
     */
    private void validatePhoneisExt(){
        // The callback maps the three connection failure strings to handler codes 504, 505 and
        // 506. Any other result is parsed as JSON whose "success" flag chooses AVAILABLE or
        // NOT_AVAILABLE. A JSON parse error is only printed and sends no message, so the button
        // state is left unchanged.
        BaseConnection baseConnection = new BaseConnection(mActivity);
        baseConnection.openConnection("http://cityinfo.example/index_checkMobilePhoneIsEmpty.do?mobilePhone="+ceMemberPhone.getText().toString().trim(), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // optBoolean yields false when "success" is missing, so a reply without it
                        // is treated as phone not available.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(AVAILABLE);//手机号可用
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(NOT_AVAILABLE);//手机号不可用
                        }
                    } catch (JSONException e) {e.printStackTrace();}
                }
            }
        });
    }


    /**
     * 向网络发送验证码
     */
    private void sendVerificationCode(){
        // Uses the same failure mapping as validatePhoneisExt. On success it also stores
        // "verificationCode", which the register branch compares against.
        BaseConnection baseConnection = new BaseConnection(mActivity);
        baseConnection.openConnection("http://cityinfo.example/index_sendVerificationCode.do?mobilePhone="+ceMemberPhone.getText().toString().trim(), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            // optString gives an empty string when the key is absent, and the
                            // register branch treats empty the same as no code.
                            verificationCode = jsonObject.optString("verificationCode");
                            handler.sendEmptyMessage(CODE_SUCCESS);//发送成功
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(CODE_FAILED);//发送失败
                        }
                    } catch (JSONException e) {e.printStackTrace();}
                }
            }
        });
    }




    /**
     * 验证手机号
     */
    private boolean validatePhone(){
        // Returns true only for a non-empty trimmed number that verificationUtil.isPhoneValid
        // accepts, and shows a toast for the first failing check.
        boolean tag = false;
        String memberPhone = ceMemberPhone.getText().toString().trim();
        // 对手机号是否为空进行验证
        if ("".equals(memberPhone)) {
            showToastShort("请输入手机号码");
        } else if (!verificationUtil.isPhoneValid(memberPhone)) {
            showToastShort("请输入正确的手机号码");
        } else {tag = true;}
        return tag;
    }

    /**
     * 验证框
     */
    private boolean validate(){
        // Checks run in screen order (phone empty, phone format, code empty, password empty,
        // password rule) and stop at the first failure, so only that one toast appears.
        boolean tag = false;
        String password = ceMemberPassword.getText().toString().trim();
        String memberPhone = ceMemberPhone.getText().toString().trim();

        if ("".equals(memberPhone)) {
            showToastShort("请输入手机号码");
        }else if (!verificationUtil.isPhoneValid(memberPhone)) {
            showToastShort("请输入正确的手机号码");
        }else if ("".equals(ceMemberCode.getText().toString().trim())){
            showToastShort("请输入验证码");
        }else if ("".equals(password)) {
            showToastShort("请输入密码");
        } else if (!verificationUtil.isPasswordValid(password)) {
            showToastShort("请输入6-12位的密码");
        } else {tag = true;}
        return tag;
    }




    /**
     * 重新获取验证码的倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnSedCode.setText("重新获取");
            btnSedCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            btnSedCode.setClickable(false);
            // Integer division floors the seconds: 59500 ms left shows "59秒重新获取". onFinish then
            // restores the text and makes the button clickable.
            btnSedCode.setText(millisUntilFinished / 1000 + "秒重新获取");
        }
    }

    /**
     * 当网络验证码失效时，倒计时
     */

    class ActiveTimeCount extends CountDownTimer {

        public ActiveTimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


    /**
     * Receives the codes sent from both network callbacks, so toasts and button changes happen in
     * handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504://无网络
                    // Each of 504, 505 and 506 shows its string resource only while canPrompt is
                    // true, then clears it. This shares one allowance across all three failure
                    // kinds.
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505://网络错误
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506://网络超时
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;

                // Re-enables send-code once the server reports the number as free. This overrides
                // a disabled state left by an earlier NOT_AVAILABLE.
                case AVAILABLE:
                    btnSedCode.setClickable(true);
                    break;
                // Shows the server's message and blocks send-code, so a code cannot be requested
                // for a taken number until a later check returns AVAILABLE.
                case NOT_AVAILABLE:
                    showToastShort(imessage);
                    btnSedCode.setClickable(false);
                    break;
            }
        }
    };




    /**
     * 跳转页面接收回传码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理扫描结果
        if (requestCode == THISTOSCAN && resultCode == Activity.RESULT_OK) {
            // Only results for THISTOSCAN with RESULT_OK reach here, and they are read from the
            // "qrCodeString" extra.
            codeResult = data.getExtras().getString("qrCodeString");
            // Only codes containing the text "znzApp" are accepted. StringUtil.StringSplit then
            // derives businessId from the whole scanned string, and any other code leaves
            // businessId as it was.
            if(codeResult.indexOf("znzApp")!=-1){
                showToastShort("扫码成功");
                businessId = StringUtil.StringSplit(codeResult);
            }else{
                showToastShort("此二维码无效");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /** 物理按键监听
     *按下返回键时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the screen. Repeat events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return false;
        } else {return super.onKeyDown(keyCode, event);}
    }

}
