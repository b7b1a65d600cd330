/*
 * Shows the member's profile (nickname, portrait, sex, age, occupation, signature, city and zone)
 * and merchant certification status, and opens an editor screen per field. onCreate reads the flag
 * extra, loads the member record, then queries the server for certification. Both results reach
 * the views only through handler, as message codes. Editors are started with code 1, and a result
 * code of 1 reloads both sources. Leaving goes to MainActivity when flag is "1", otherwise it
 * returns a cancelled result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewMerchantCertificationActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * Serves as the click listener both through the ButterKnife binding and through
 * initOnclickListener.
 */
public class BaseinfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.circular_head_portrait)
    CircularImage circularHeadPortrait;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_occupation)
    TextView tvOccupation;
    @Bind(R.id.tv_personage_explain)
    TextView tvPersonageExplain;
    @Bind(R.id.tv_trea)
    TextView tvTrea;
    @Bind(R.id.ll_nick_name)
    LinearLayout llNickName;
    @Bind(R.id.ll_age)
    LinearLayout llAge;
    @Bind(R.id.ll_head_portrait)
    LinearLayout llHeadPortrait;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_personage_explain)
    LinearLayout llPersonageExplain;
    @Bind(R.id.ll_occupation)
    LinearLayout llOccupation;
    @Bind(R.id.iv_is_authentiaction)
    ImageView ivIsAuthentiaction;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.ll_shop_authentication)
    LinearLayout llShopAuthentication;
    /**
     * Always this activity, set in initView; used as the context for loading, networking and
     * Glide.
     */
    private Activity mActivity;
    private MemberInfoBean memberInfoBean;
    private Bundle mBundle;
    private String nickname;
    private String sex;
    private String age;
    private String cityName;
    private String zoneName;
    private String headPortrait;
    private String personageExplain;
    private String profession;
    private String memberId;
    /**
     * Read once from the launching intent's "flag" extra. The value "1" picks the 完善资料 title and
     * makes leaving open MainActivity instead of returning a result.
     */
    private String flag;
    private String bussinessId;
    /**
     * Message text from the latest certification query, shown in tvAuthentication.
     */
    private String imessage;

    /**
     * Goes false after the first network toast and is never reset, so one activity instance shows
     * at most one such toast, even across reloads.
     */
    private boolean canPrompt = true;

    /**
     * Handler message codes; 504, 505 and 506 are used as literals for the network outcomes.
     */
    private static final int BASE_INFO_SUCCESS = 1010;
    public static final int ACTIVITY_FOR_RESULT = 1;//跳转需要传回值
    private static final int BUSSINESS_YES_IS_CHECKED = 1036;//商家认证通过
    private static final int BUSSINESS_NO_IS_CHECKED = 1037;//商家认证审核中
    private static final int BUSSINESS_NO_CERTIFIED = 1038;//商家未认证
    private static final int BUSSINESS_CERTIFIED_TUI_HUI = 1039;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, whose lookups are required.
        // getMemberData must come before selectBusinessByMemberId because the request URL uses
        // memberId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);
        initView();
        getMemberData();
        //设置监听
        initOnclickListener();
        selectBusinessByMemberId();
    }

    private void initView() {
        mActivity = this;
        // Extras are dereferenced at once, so the launching intent is expected to carry a "flag"
        // string.
        mBundle = getIntent().getExtras();
        flag = mBundle.getString("flag");
        if (flag.equals("1")) {
            tvTitle.setText("完善资料");
        } else {
            tvTitle.setText("个人资料");
        }
    }


    private void getMemberData() {
        // When a record is found, copies each profile field into this activity and queues a
        // redraw. When none is found, the fields keep their earlier values and nothing is redrawn.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickname = memberInfoBean.getNickName();
            headPortrait = memberInfoBean.getHeadPortrait();
            sex = memberInfoBean.getSex();
            age = memberInfoBean.getAge();
            personageExplain = memberInfoBean.getPersonageExplain();
            profession = memberInfoBean.getProfession();
            cityName = memberInfoBean.getCityName();
            zoneName = memberInfoBean.getZoneName();
            // Queued on handler's main-thread looper, so when called from onCreate the views are
            // filled only after onCreate returns.
            handler.sendEmptyMessage(BASE_INFO_SUCCESS);
        }
    }

    /**
     * 监听设置
     */
    private void initOnclickListener() {
        ivTitleBack.setOnClickListener(this);
        llHeadPortrait.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llPersonageExplain.setOnClickListener(this);
        llOccupation.setOnClickListener(this);
        llShopAuthentication.setOnClickListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.ll_head_portrait, R.id.ll_nick_name, R.id.ll_sex, R.id.ll_age, R.id.ll_occupation, R.id.ll_personage_explain, R.id.ll_shop_authentication})
    @Override
    public void onClick(View v) {
        // Each editor row builds a fresh Bundle with memberId and, except occupation, the field's
        // current value, and passes 1 as the third argument. Shop certification gets neither, so
        // coming back from it does not refresh the status.
        switch (v.getId()) {
            case R.id.ll_head_portrait://更改头像
                mBundle = new Bundle();
                mBundle.putString("headPortrait", headPortrait);
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoSetHeadPortraitActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_nick_name://昵称设置
                mBundle = new Bundle();
                mBundle.putString("nickname", nickname);
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoNickNameActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_sex://性别设置
                mBundle = new Bundle();
                mBundle.putString("sex", sex);
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoSexActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_age://年龄设置
                mBundle = new Bundle();
                mBundle.putString("age", age);
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoAgeActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_occupation://职业设置
                mBundle = new Bundle();
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoProfessionActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_personage_explain://个性签名
                mBundle = new Bundle();
                mBundle.putString("personageExplain", personageExplain);
                mBundle.putString("memberId", memberId);
                openActivity(BaseInfoPersonageExplainActivity.class, mBundle, ACTIVITY_FOR_RESULT);
                break;
            case R.id.ll_shop_authentication://商家认证
                openActivity(NewMerchantCertificationActivity.class);
                break;
            // Same exit path as the back key in onKeyDown.
            case R.id.iv_title_back://返回
                registerSuccess();
                break;

        }
    }


    /**
     * Shows a loading indicator, then issues a GET for the member's certification. The callback
     * stops the indicator and turns the outcome into a handler message code.
     */
    private void selectBusinessByMemberId() {
        // 显示正在载入的提示信息
        ProgressLoading.show(mActivity, this.getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app-host.example/index_selectBusinessByMemberId.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // 判断操作结果
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString turns a numeric success into text, so 1 and "1" both match.
                        // For example, {"success":1,"message":"m","bussinessId":"7"} stores m and
                        // 7 and sends 1036, which enables the certification row.
                        String successStr = jsonObject.optString("success");
                        if ("0".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(BUSSINESS_NO_CERTIFIED);
                        } else if ("1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            bussinessId = jsonObject.optString("bussinessId");
                            handler.sendEmptyMessage(BUSSINESS_YES_IS_CHECKED);
                        } else if ("2".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(BUSSINESS_NO_IS_CHECKED);
                        } else {
                            imessage = jsonObject.optString("message");
                            bussinessId = jsonObject.optString("bussinessId");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Created in a field initializer on the main thread, so it handles messages there, and every
     * view update in this class goes through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:// 没有网络
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:// 网络错误
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:// 网络超时
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case BASE_INFO_SUCCESS:
                    tvNickName.setText(nickname);
                    // A non-empty file name is appended to the upload path. A failed load, like a
                    // null or empty name, shows the default portrait.
                    if (headPortrait != null && !"".equals(headPortrait)) {
                        Glide.with(mActivity.getApplicationContext())
                                .load("http://app-host.example/upload/image_middle/memberImgDir/" + headPortrait)
                                .error(R.drawable.ic_default_member_portrait)
                                .dontAnimate()
                                .into(circularHeadPortrait);
                    } else {
                        circularHeadPortrait.setImageResource(R.drawable.ic_default_member_portrait);
                    }
                    if (sex != null && !"".equals(sex)) {
                        // Any non-empty value other than "1" is shown as 女.
                        if (sex.equals("1")) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                    } else {
                        tvSex.setText("未填写");
                    }
                    tvAge.setText(age != null && !"".equals(age) ? age : "未填写");
                    tvOccupation.setText(profession != null && !"".equals(profession) ? profession : "未填写");
                    tvPersonageExplain.setText(personageExplain != null && !"".equals(personageExplain) ? personageExplain : "未填写");
                    tvTrea.setText(cityName != null && !"".equals(cityName) && zoneName != null && !"".equals(zoneName) ? cityName + zoneName : "未填写");

                    // This later assignment decides the final text: city "A" and zone "B" give
                    // "A-B", and if either is missing the text is 未填写.
                    if (cityName != null && !"".equals(cityName) && zoneName != null && !"".equals(zoneName)) {
                        tvTrea.setText(cityName + "-" + zoneName);
                    } else {
                        tvTrea.setText("未填写");
                    }
                    break;
                case BUSSINESS_YES_IS_CHECKED:
                    tvAuthentication.setText(imessage);
                    // 1036 enables the row and 1037 (under review) disables it so taps are
                    // ignored. 1038 only sets the text and leaves the enabled state as it was.
                    llShopAuthentication.setEnabled(true);
                    break;
                case BUSSINESS_NO_IS_CHECKED:
                    tvAuthentication.setText(imessage);
                    llShopAuthentication.setEnabled(false);
                    break;
                case BUSSINESS_CERTIFIED_TUI_HUI:
                    tvAuthentication.setText(imessage);
                    break;
                case BUSSINESS_NO_CERTIFIED:
                    tvAuthentication.setText(imessage);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns result code 1 triggers a reload of
        // the member record and a new server query, which shows the indicator again.
        if (resultCode == ACTIVITY_FOR_RESULT) {
            getMemberData();
            selectBusinessByMemberId();
        }
    }

    /**
     * 注册成功事件处理
     */
    private void registerSuccess() {
        // mActivity is this same instance, so both finish calls target this activity.
        if (flag.equals("1")) {
            Intent intent = new Intent();
            intent.setClass(mActivity, MainActivity.class);
            startActivity(intent);
            mActivity.finish();
            finish(); // 销毁此Activity
        } else {
            Intent intent = new Intent();
            // Hands the caller RESULT_CANCELED with an empty intent.
            mActivity.setResult(RESULT_CANCELED, intent);
            finish();
        }
    }


    /**
     * 对虚拟按钮的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats. That press skips super.onKeyDown
        // and is routed through registerSuccess.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            registerSuccess();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
