/*
 * Final step of registration: the phone number, password and businessId arrive in the launching
 * intent, a location is preloaded from the "location_area" preferences or picked in
 * AreaListActivity, and the register button posts everything to the server. The network callback
 * never touches views itself; it turns each outcome into a message for the handler, which shows
 * toasts, fills the area field or opens BaseinfoActivity. onCreate fills fields in a set order,
 * because getSpLocation and the click paths rely on mActivity, which initView assigns.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * RegisterAreaActivity
 * 注册--位置
 */
public class RegisterAreaActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_register_area)
    TextView btnRegisterArea;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.ce_member_area)
    EditText ceMemberArea;

    /**
     * Assigned in initView; getSpLocation, addMember and the handler all read it, so nothing that
     * uses it may run before initView.
     */
    private Activity mActivity;
    private Bundle mBundle;
    private PhoneUtil phoneUtil;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    /**
     * mobilePhone, password and businessId come from the intent in getData. The three names start
     * from preferences and are replaced by a pick from AreaListActivity. imessage carries the
     * server's failure text from the callback to the handler.
     */
    private String mobilePhone, password, businessId, imessage, provinceName, cityName, zoneName;
    private SharedPreferences spLocation;
    // 网络异常提示只显示一次
    private boolean canPrompt = true;

    private static final int REGISTER_SUCCESS = 1005;// 注册成功
    private static final int REGISTER_FAILED = 1006;// 注册失败
    private static final int AREA_LOCATION = 1007;// 设置位置
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int RESULT_TO_AREA = 1;// 设置位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_area);
        // Binding must come before initView, which writes to tvTitle and tvAgreement.
        ButterKnife.bind(this);
        initView();
        // getSpLocation comes after initView because it reads mActivity; in the reverse order
        // mActivity would still be null.
        getSpLocation();
        getData();
    }

    /**
     * 获取位置
     */
    private void getSpLocation() {
        // Missing keys read as empty strings.
        spLocation = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        provinceName = spLocation.getString("provinceName", "");
        cityName = spLocation.getString("cityName", "");
        zoneName = spLocation.getString("zoneName", "");
        // Posted rather than set directly, so the area field is filled when the handler processes
        // the message after onCreate returns.
        handler.sendEmptyMessage(AREA_LOCATION);
    }

    private void initView() {
        mActivity = this;
        phoneUtil = new PhoneUtil(mActivity);
        memberInfoDao = new MemberInfoDao(mActivity);

        tvTitle.setText("注册");
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void getData() {
        // Expects the launching activity to supply extras with these three keys; mBundle is reused
        // later for the area result and the success intent.
        mBundle = getIntent().getExtras();
        mobilePhone = mBundle.getString("mobilePhone");
        password = mBundle.getString("password");
        businessId = mBundle.getString("businessId");
    }

    @OnClick({R.id.iv_title_back, R.id.btn_register_area, R.id.tv_agreement, R.id.ce_member_area})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:// 返回
                finish();
                break;
            case R.id.ce_member_area:// 定位城市
                mIntent.setClass(mActivity, AreaListActivity.class);
                // The chosen location comes back through onActivityResult under RESULT_TO_AREA.
                startActivityForResult(mIntent, RESULT_TO_AREA);
                break;
            case R.id.btn_register_area:// 注册
                // Registration is attempted only once validate passes; otherwise validate itself
                // shows the toast.
                if (validate()) {
                    addMember();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RESULT_TO_AREA:
                if (resultCode == 0 && data != null) {
                    mBundle = data.getExtras();
                    provinceName = mBundle.getString("areaProviceName");
                    cityName = mBundle.getString("areaCityName");
                    zoneName = mBundle.getString("areaZoneName");
                    // Shown as city-zone: for example, city "A" and zone "B" display as "A-B". The
                    // province is kept for the request but not shown.
                    ceMemberArea.setText(cityName + "-" + zoneName);
                }
                break;
        }
    }

    /**
     * 数据校验
     */
    private boolean validate() {
        boolean isValid = true;
        // Valid when at least one of the three names is non-empty according to
        // verificationUtil.isNotEmpty; the location-error toast appears only when none of them is.
        if (verificationUtil.isNotEmpty(provinceName) || verificationUtil.isNotEmpty(cityName) || verificationUtil.isNotEmpty(zoneName)) {
            isValid = true;
        } else {
            isValid = false;
            showToastShort("定位城市异常，检查网络或重新定位");
        }
        return isValid;
    }

    /**
     * 注册
     */
    private void addMember() {
        // The callback stops this indicator first, whatever the outcome, and onDestroy stops it
        // too.
        ProgressLoading.show(mActivity, "正在注册，请稍候...");
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("mobilePhone", mobilePhone);
        connection.addParameter("password", password);
        connection.addParameter("provinceName", provinceName);
        connection.addParameter("cityName", cityName);
        connection.addParameter("zoneName", zoneName);
        // Sends the device identifier from PhoneUtil along with the form values.
        connection.addParameter("deviceId", phoneUtil.getIMEI());
        connection.addParameter("businessId", businessId);
        connection.openConnection("http://app.example/index_addMember.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(final String resultStr) {
                ProgressLoading.stop();
                // The connection reports network problems as these fixed strings instead of JSON.
                // Each one maps to a handler code whose toast appears at most once per activity.
                if (resultStr.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (resultStr.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (resultStr.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        // Any other string is parsed as a JSON object whose boolean success field
                        // picks the branch; a missing field reads as false.
                        JSONObject object = new JSONObject(resultStr);
                        boolean isSuccess = object.optBoolean("success");
                        if (isSuccess) {//注册成功
                            // The old stored member is deleted before the new one is added, so the
                            // local store reflects the account just registered.
                            memberInfoDao.deleteMemberInfo();

                            memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(object.optString("memberId"));
                            memberInfoBean.setMobilePhone(object.optString("mobilePhone"));
                            memberInfoBean.setMemberType(object.optString("memberType"));
                            memberInfoBean.setNickName(object.optString("nickName"));
                            String headPortraitPic = object.optString("headPortrait");
                            // An empty headPortrait is skipped, which leaves the bean's own
                            // default in place.
                            if (headPortraitPic != null && !"".equals(headPortraitPic)) {
                                memberInfoBean.setHeadPortrait(headPortraitPic);
                            }
                            memberInfoBean.setSex(object.optString("sex"));
                            memberInfoBean.setAge(object.optString("age"));
                            memberInfoBean.setPersonageExplain(object.optString("personageExplain"));
                            memberInfoBean.setMemberGrade(object.optString("memberGrade"));
                            memberInfoBean.setAccountBalance(object.optString("accountBalance"));
                            memberInfoBean.setIsStop(object.optString("isStop"));
                            memberInfoBean.setIsBannedPost(object.getString("isBannedPost"));
                            memberInfoBean.setProfession(object.optString("profession"));
                            memberInfoBean.setToken(object.optString("token"));
                            memberInfoBean.setProvinceId(object.optString("provinceId"));
                            memberInfoBean.setCityId(object.optString("cityId"));
                            memberInfoBean.setZoneId(object.optString("zoneId"));
                            memberInfoBean.setProvinceName(object.optString("provinceName"));
                            memberInfoBean.setCityName(object.optString("cityName"));
                            memberInfoBean.setZoneName(object.optString("zoneName"));
                            memberInfoDao.addMemberInfo(memberInfoBean);
                            // Navigation happens in the handler, only after the bean has been
                            // stored.
                            handler.sendEmptyMessage(REGISTER_SUCCESS);
                        } else {
                            // Saved to a field first, because the message itself carries no text
                            // and the handler reads imessage.
                            imessage = object.optString("message");
                            handler.sendEmptyMessage(REGISTER_FAILED);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Created on the activity's thread, so handleMessage runs there and may update views whichever
     * thread sends the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent mIntent = new Intent();
            switch (msg.what) {
                case 504:// 无网络
                    // canPrompt is shared by all three network cases. After the first network
                    // toast, for example a timeout, a later no-network or error result shows
                    // nothing.
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:// 网络错误
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:// 网络超时
                    if (canPrompt) {
                        showToastLong(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REGISTER_SUCCESS:// 注册成功
                    mIntent.setClass(mActivity, BaseinfoActivity.class);
                    mBundle = new Bundle();
                    // Passes flag "1" to BaseinfoActivity; finish then removes this screen from
                    // the back stack.
                    mBundle.putString("flag", "1");
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    finish();
                    break;
                case REGISTER_FAILED:// 注册失败
                    showToastShort(imessage);
                    break;
                case AREA_LOCATION:// 设置位置
                    // Shown as province-zone, unlike the city-zone text set after picking an area.
                    ceMemberArea.setText(provinceName + "-" + zoneName);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading indicator if the activity is destroyed while a registration request
        // is still pending.
        ProgressLoading.stop();
    }

}
