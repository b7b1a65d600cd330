/*
 * 商家认证 lets the signed-in member submit a phone number, real name, ID number and a handheld ID
 * photo, and uploads them in one multipart request. The member id and region ids come from the
 * local member store in initView. Tapping the photo opens the album with request code 1003, and
 * onActivityResult takes the first picked image. Publish checks the fields in order and then
 * uploads. The network callback only stores a message and turns each outcome into a message code,
 * and the handler then shows the toast and on success finishes with result code 4.
 */
package com.normerio.cityinformations.activity.shop;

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
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * 文件名：NewMerchantCertificationActivity.java
 * 文件描述：商家认证
 */
public class NewMerchantCertificationActivity extends BaseActivity {
    /**
     * Assigned in initView and used as the Context for the DAO, the album Intent and the
     * connection, so it is null until initView runs.
     */
    private Activity mActivity;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    @Bind(R.id.id_card_pic)
    ImageView idCardPicIv;
    @Bind(R.id.ed_phone)
    ClearEditText edPhone;
    @Bind(R.id.ed_real_name)
    ClearEditText edRealName;
    @Bind(R.id.ed_id_card)
    ClearEditText edIdCard;
    //存储信息到数据库，用于查询会员信息
    private MemberInfoDao memberInfoDao;
    /**
     * On a successful upload this is replaced by a new bean that carries only the member id and
     * type "2".
     */
    private MemberInfoBean memberInfoBean;
    /**
     * Set when the photo view is tapped, and onActivityResult only takes an album result while it
     * is true.
     */
    private boolean isIdCardPic = false;
    //保存用户的信息
    private String memberId = "";
    /**
     * This and the three region ids stay null if no stored member is found, and they are then sent
     * as they are.
     */
    private String memberPhone;
    private String provinceId;
    private String cityId;
    private String zoneId;

    /**
     * An empty string means no photo has been picked yet, and publish refuses to upload until it
     * is set.
     */
    private String idCardPicPath = "";
    /**
     * Handler message codes for the server's success and failure answers, kept apart from the
     * 504–506 network codes.
     */
    private static final int REQUEST_POST_SUCCESS = 1030;
    private static final int REQUEST_POST_FAIL = 1031;
    private String imessage;
    /**
     * Lets each network-problem toast show only once for the life of the activity, even when the
     * user retries.
     */
    private boolean canPrompt = true;
    public static final int RESULT_INFOR_CHANGE = 1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_merchant_certification);
        // Binding must come after setContentView so that the views exist, and before initView,
        // which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("商家认证");
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
        // The member data has to be loaded first because memberPhone is filled there, just before
        // it is copied into the phone field.
        getMemberData();
        edPhone.setText(memberPhone);

    }

    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // If no member is stored, memberId stays "" and the phone and region fields stay null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberPhone = memberInfoBean.getMobilePhone();
            provinceId = memberInfoBean.getProvinceId();
            cityId = memberInfoBean.getCityId();
            zoneId = memberInfoBean.getZoneId();
        }
    }

    @OnClick({R.id.id_card_pic, R.id.iv_title_back, R.id.iv_title_publish})
    public void OnClick(View v) {
        PublicWay.setNum(1);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Each check stops at the first failure and shows a toast. For example, with a
                // valid phone and an empty name only "请输入正确的姓名" shows and nothing is uploaded.
                if (!StringUtil.isPhoneValid(edPhone.getText().toString().trim())) {
                    showToastShort("请输入正确的手机号");
                } else if (!StringUtil.isRealName(edRealName.getText().toString().trim())) {
                    showToastShort("请输入正确的姓名");
                } else if (!StringUtil.isIdCard(edIdCard.getText().toString().trim())) {
                    showToastShort("请输入正确的身份证号");
                } else if ("".equals(idCardPicPath)) {
                    showToastShort("请添加手持身份证照片");
                } else {
                    addMerchantCertification();
                }
                break;
            case R.id.id_card_pic:
                isIdCardPic = true;
                // Clearing first keeps a selection left from an earlier album visit from being
                // taken as this photo.
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1003);
                break;
        }
    }

    private void addMerchantCertification() {
        // The loading dialog is closed first thing in the callback, or in onDestroy if the
        // activity goes away before then.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("phone", edPhone.getText().toString().trim());
        conn.addParameter("realName", edRealName.getText().toString().trim());
        conn.addParameter("idCardNo", edIdCard.getText().toString().trim());
        conn.addParameter("provinceId", provinceId);
        conn.addParameter("cityId", cityId);
        conn.addParameter("zoneId", zoneId);

        // The file is read from the path that onActivityResult stored.
        conn.addFile("idCardPic", new File(idCardPicPath));

        conn.openConnectionWithFiles("https://api.example/index_certificationBusiness.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Connection outcomes map to message codes: null and "networkError" give 505,
                // "networkNone" gives 504 and "networkTimeout" gives 506.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                    return;
                }
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                    return;
                }
                if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                    return;
                }
                if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                    return;
                }
                // Any other result is parsed as JSON. A missing "success" key reads as false, and
                // a body that is not JSON is only logged with no message sent.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess) {
                        // The handler reads the message from this field, so it is set before the
                        // message is sent.
                        imessage = jsonObject.optString("message");

                        memberInfoBean = new MemberInfoBean();
                        memberInfoBean.setMemberId(memberId);
                        memberInfoBean.setMemberType("2");
                        memberInfoDao.updateMemberInfo(memberInfoBean);
                        // The toast and finish are left to the handler instead of being done here
                        // in the callback.
                        handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                    } else {
                        imessage = jsonObject.optString("message");
                        handler.sendEmptyMessage(REQUEST_POST_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                // Only the first selected image is used, and only when the album was opened from
                // the photo view.
                if (Bimp.tempSelectBitmap.size() > 0 && isIdCardPic == true) {
                    idCardPicPath = Bimp.tempSelectBitmap.get(0).getImagePath();
                    idCardPicIv.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                }
                break;
        }
    }

    // 处理请求结果
    Handler handler = new Handler(){
        // Dispatches on msg.what: 504–506 show a network toast, while the success and failure
        // codes show the server message.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 504:
                    // The first network toast turns off canPrompt, so later network problems of
                    // any of the three kinds show nothing.
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // The caller gets result code 4 before the screen closes.
                    setResult(4);
                    finish();
                    break;
                case REQUEST_POST_FAIL:
                    showToastShort(imessage);
                    break;
            }
        };
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press closes the screen and returns false, while
        // held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed while an upload is still
        // running.
        ProgressLoading.stop();
    }
}
