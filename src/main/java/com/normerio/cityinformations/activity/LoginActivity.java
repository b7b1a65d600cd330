/*
 * Runs the phone-and-password login screen. A login tap validates the input, then posts the
 * trimmed phone, the MD5 of the password and the device IMEI to the server, and parses the JSON
 * reply in the connection callback. Every outcome becomes a message for handler, which shows a
 * toast or, on success, registers a push alias and opens MainActivity. Reply data reaches the
 * handler through the imessage and mobilePhone fields, so they are set before each message is
 * sent. On success the stored member row is either refreshed or replaced with the new account's
 * data.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.jpush.ExampleUtil;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.Set;

import org.json.JSONObject;

/**
 * 功能:登录
 */
public class LoginActivity extends BaseActivity{
    private static final String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.ce_member_pwd)
    ClearEditText ceMemberPwd;
    @Bind(R.id.ce_member_phone)
    ClearEditText ceMemberPhone;
    @Bind(R.id.btn_find_password)
    TextView btnFindPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;

    // 定义消息参数常量
    private static final int LOGIN_SUCCESS = 1023;//登录成功
    /**
     * Message codes for handler; the login values match the server's success field: -1 no such
     * phone, -2 account stopped, 0 wrong phone or password, 1 success.
     */
    private static final int LOGIN_IS_STOP = 1024;//账号已停用
    private static final int LOGIN_PHONE_PWD_FAILED = 1025;//手机号或密码错误，success为0
    private static final int LOGIN_PHONE_NO_EXIST = 1026;//手机号不存在
    private static final int MSG_SET_ALIAS = 1027;

    private Activity mActivity;
    private PhoneUtil phoneUtil;//获取手机信息类
    private SharedHelper sharedHelper;
    private MemberInfoDao memberInfoDao;//登陆成功时保存数据库工具类
    private MemberInfoBean memberInfoBean;

    /**
     * Time of the last back press, compared in exit against a 2000 ms window; starting at zero
     * makes the first press always show the prompt.
     */
    private long exitTime=0;//退出时间
    /**
     * Filled by the login callback and read later by handler: imessage holds the server's text for
     * the failure toasts, and mobilePhone becomes part of the push alias.
     */
    private String memberId,mobilePhone,lastLoginTime,imessage;

    /**
     * 是否弹框提示网络异常
     */
    private boolean canPrompt = true;
    /**
     * 消息处理器
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //实例化Intent对象
            Intent mIntent = new Intent();
            // Each network code toasts at most once for the life of the activity, because
            // canPrompt is never set back to true; login outcomes toast every time.
            switch (msg.what) {

                //账号已停用
                case LOGIN_IS_STOP:
                    showToastShort(imessage);
                    break;

                //登录成功
                case LOGIN_SUCCESS:
                    // The alias is the device IMEI joined to the phone number from the reply; it
                    // comes back through this same handler as MSG_SET_ALIAS after the activity has
                    // been told to finish.
                    setAlias(phoneUtil.getIMEI()+mobilePhone);
                    mIntent.setClass(mActivity, MainActivity.class);
                    startActivity(mIntent);
                    mActivity.finish();
                    break;

                //手机号或密码错误
                case LOGIN_PHONE_PWD_FAILED:
                    showToastShort(imessage);
                    break;

                //手机号不存在
                case LOGIN_PHONE_NO_EXIST:
                    showToastShort(imessage);
                    break;

                //无网络
                case 504:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;

                //网络错误
                case 505:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;

                //网络超时
                case 506:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;

                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj carries the alias string; tags are passed as null, and the outcome
                    // arrives in mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 records the alias in SharedHelper; code 6002 retries by posting MSG_SET_ALIAS
            // with the same alias after 60 000 ms, but only when the device is connected; any
            // other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    sharedHelper.setJPushAlias();
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which dereferences tvRegister.
        ButterKnife.bind(this);
        initView();
    }

    // 初始化
    private void initView() {
        // mActivity is the context for the helpers, the intents, the exit toast and the loading
        // dialog, so initView must run before any click or message.
        mActivity = this;
        phoneUtil=new PhoneUtil(mActivity);
        sharedHelper=new SharedHelper(mActivity);
        memberInfoDao = new MemberInfoDao(mActivity);
        // setFlags replaces the paint's existing flags with only the underline flag.
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * One handler serves all three clickable views, dispatching on the view id; login runs only
     * when validate returns true.
     */
    @OnClick({R.id.tv_register, R.id.btn_find_password, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            //注册
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;

            //找回密码
            case R.id.btn_find_password:
                openActivity(FindPasswordActivity.class);
                break;

            //登陆
            case R.id.btn_login:
                if(validate()){
                    login();
                }
                break;
            default:
                break;
        }
    }

    // 登陆
    private void login() {
        // The loading dialog is dismissed at the start of the callback whatever the result, and
        // again in onDestroy if the screen closes first.
        ProgressLoading.show(mActivity, "正在登录，请稍后...");
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("mobilePhone", ceMemberPhone.getText().toString().trim());
        // The trimmed password is sent only as its MD5 digest string; the phone is sent trimmed,
        // as typed.
        connection.addParameter("password", MD5.string2MD5(ceMemberPwd.getText().toString().trim()));
        connection.addParameter("deviceId", phoneUtil.getIMEI());
        connection.openConnection("https://appserver.example/index_memberLogin.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                // BaseConnection reports transport failures as the strings networkNone,
                // networkError and networkTimeout, which map here to handler codes 504, 505 and
                // 506; any other result is parsed as JSON.
                ProgressLoading.stop();
                // 网络异常时通过handler提示错误信息
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when success is missing, which matches
                        // no branch, so such a reply sends no message at all.
                        String successStr=jsonObject.optString("success");
                        if(successStr.equals("-1")){
                            imessage=jsonObject.optString("message");
                            handler.sendEmptyMessage(LOGIN_PHONE_NO_EXIST);
                        }else if(successStr.equals("-2")){
                            imessage=jsonObject.optString("message");
                            handler.sendEmptyMessage(LOGIN_IS_STOP);
                        }else if(successStr.equals("0")){
                            imessage=jsonObject.optString("message");
                            handler.sendEmptyMessage(LOGIN_PHONE_PWD_FAILED);
                        }else if(successStr.equals("1")){
                            memberId=jsonObject.optString("memberId");
                            mobilePhone=jsonObject.optString("mobilePhone");
                            lastLoginTime=jsonObject.optString("lastLoginTime");
                            //根据手机号和用户id判断数据库中用户信息是否存在
                            boolean memberExit=memberInfoDao.selectMemberExist(memberId,mobilePhone);
                            if(memberExit){
                                memberInfoBean=new MemberInfoBean();
                                memberInfoBean.setMemberId(memberId);
                                memberInfoBean.setLastLoginTime(lastLoginTime);
                                memberInfoDao.updateMemberInfo(memberInfoBean);
                            }else{
                                memberInfoDao.deleteMemberInfo();
                                memberInfoBean=new MemberInfoBean();
                                memberInfoBean.setMemberId(memberId);//用户id
                                memberInfoBean.setMobilePhone(mobilePhone);//手机号
                                memberInfoBean.setMemberType(jsonObject.optString("memberType"));//用户类型
                                memberInfoBean.setNickName(jsonObject.optString("nickName"));//昵称
                                String headPortraitPic = jsonObject.optString("headPortrait");//头像
                                // An empty headPortrait leaves the bean's portrait unset rather
                                // than storing an empty string.
                                if (headPortraitPic!=null && !"".equals(headPortraitPic)) {
                                    memberInfoBean.setHeadPortrait(headPortraitPic);//头像图片连接
                                }
                                memberInfoBean.setSex(jsonObject.optString("sex"));//性别
                                memberInfoBean.setAge(jsonObject.optString("age"));//年龄
                                memberInfoBean.setPersonageExplain(jsonObject.optString("personageExplain"));//个人说明
                                memberInfoBean.setMemberGrade(jsonObject.optString("memberGrade"));//用户等级
                                memberInfoBean.setAccountBalance(jsonObject.optString("accountBalance"));//账户余额
                                memberInfoBean.setIsStop(jsonObject.optString("isStop"));//是否停用
                                memberInfoBean.setIsBannedPost(jsonObject.optString("isBannedPost"));//是否禁言
                                memberInfoBean.setProfession(jsonObject.optString("profession"));//职业
                                memberInfoBean.setToken(jsonObject.optString("token"));//换身令牌
                                memberInfoBean.setProvinceId(jsonObject.optString("provinceId"));//省id
                                memberInfoBean.setCityId(jsonObject.optString("cityId"));//市id
                                memberInfoBean.setZoneId(jsonObject.optString("zoneId"));//区id
                                memberInfoBean.setProvinceName(jsonObject.optString("provinceName"));//省
                                memberInfoBean.setCityName(jsonObject.optString("cityName"));//市
                                memberInfoBean.setZoneName(jsonObject.optString("zoneName"));//区
                                memberInfoBean.setBusinessId(jsonObject.optString("businessId"));//商家id
                                memberInfoDao.addMemberInfo(memberInfoBean);//添加数据库
                            }
                            // Sent only after the DAO calls return, so MainActivity opens after
                            // the member data has been written.
                            handler.sendEmptyMessage(LOGIN_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON, or any exception from the DAO calls, is
                        // reported as a network error with code 505.
                        handler.sendEmptyMessage(505);
                    }
                }
            }
        });
    }

    // 设置极光推送别名
    private void setAlias(String alias) {
        // 调用Handler来异步设置别名
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    // 登录验证
    private boolean validate() {
        // Checks run in order and stop at the first failure, so only one toast appears: empty
        // phone first, then phone format, then password format.
        boolean valid = false;
        String ceMemberPhoneString=ceMemberPhone.getText().toString().trim();
        if (ceMemberPhoneString==null || "".equals(ceMemberPhoneString)) {//手机号是否空判断
            showToastShort("请输入正确的手机号码");
        } else if(!(StringUtil.isContainStr(ceMemberPhoneString, "znz")||verificationUtil.isPhoneValid(ceMemberPhone.getText().toString().trim()))){//手机号是否合法
            showToastShort("请输入正确的手机号码");
        }else if(!verificationUtil.isPasswordValid(ceMemberPwd.getText().toString().trim())){
            showToastShort("请输入正确的密码");
        }else {
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to exit, and isOnKey stays false for it; other keys use the
        // default handling.
        boolean isOnKey=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }else{
            isOnKey = super.onKeyDown(keyCode, event);
        }
        return isOnKey;
    }

    // 退出方法
    public void exit() {
        // Example: a press at t=10 000 ms with exitTime 0 shows the prompt and stores 10 000. A
        // second press at 11 500 ms, 1 500 ms later, finishes the activity and ends the process. A
        // press at 12 500 ms would prompt again instead.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mActivity, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    // 销毁方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing if the activity is destroyed before the
        // login callback runs.
        ProgressLoading.stop();
    }

}
