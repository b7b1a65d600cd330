/*
 * Screen where a business owner edits certification details: phone, real name, ID number and a
 * hand-held ID photo. onCreate reads a NewBusiness from the intent extras and fills the form.
 * Tapping the photo opens AlbumActivity with request 1003, and onActivityResult takes the picked
 * image from the shared Bimp.tempSelectBitmap list. Publish validates the fields, then sends a
 * multipart upload through BaseConnection. Its callback turns each outcome into a message code,
 * and handler shows toasts and finishes with result 4 on success.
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

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewBusiness;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * 更新认证信息
 */
public class CertificationUpdateActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.ed_real_name)
    ClearEditText edRealName;
    @Bind(R.id.ed_phone)
    ClearEditText edPhone;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.id_card_pic)
    ImageView idCardPicIv;
    @Bind(R.id.ed_id_card)
    ClearEditText edIdCard;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    /**
     * Set in initView and used as the Context for Glide, the album intent and the connection.
     */
    private Activity mActivity;
    /**
     * Filled from the response's "message" before the success or fail code is sent, so handler
     * reads the server text.
     */
    private String imessage;
    /**
     * Becomes true only when the photo is tapped. onActivityResult ignores a pick unless it is
     * set.
     */
    private boolean isIdCardPic = false;
    /**
     * Stays empty until a photo is picked. While empty, no file is attached and the photo already
     * on record is kept.
     */
    private String idCardPicPath = "";
    private Bundle bundle;

    private NewBusiness business;

    /**
     * Limits network-failure toasts to one per screen instance. After the first 504, 505 or 506 is
     * shown, later ones stay silent.
     */
    private boolean canPrompt = true;

    public static final int RESULT_INFOR_CHANGE = 1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_certification_update);
        ButterKnife.bind(this);

        // Must run before initView, because initView reads business. The launching intent has to
        // carry a serializable NewBusiness under "business".
        getBundleData();
        initView();
    }

    private void initView() {
        mActivity = this;

        tvTitle.setText("更新认证信息");
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
        edPhone.setText(business.getPhone());
        edRealName.setText(business.getRealName());
        edIdCard.setText(business.getIdCardNo());
        // Shows the photo already on record, with a placeholder while it loads, an error image on
        // failure and a 500 ms fade-in.
        Glide.with(mActivity)
                .load(business.getIdCardPic())
                .placeholder(R.drawable.ic_load_default_360_164)
                .error(R.drawable.ic_error_default_360_164)
                .crossFade(500)
                .into(idCardPicIv);
    }

    @SuppressWarnings("ConstantConditions")
    private void getBundleData() {
        bundle = getIntent().getExtras();
        business = (NewBusiness) bundle.getSerializable("business");
    }


    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.id_card_pic, R.id.iv_title_publish, R.id.iv_title_back})
    public void OnClick(View v) {
        // Runs for every click, so the album always opens limited to a single image.
        PublicWay.setNum(1);// 这里只能上传1张图片
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.iv_title_back:
                //返回
                finish();
                break;
            case R.id.iv_title_publish:
                //更新认证信息
                if (!StringUtil.isPhoneValid(edPhone.getText().toString().trim())) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                if (!StringUtil.isRealName(edRealName.getText().toString().trim())) {
                    showToastShort("请输入正确的姓名");
                    return;
                }
                if (!StringUtil.isIdCard(edIdCard.getText().toString().trim())) {
                    showToastShort("请输入正确的身份证号");
                    return;
                }
                // Blocks the upload only when both the stored photo and the newly picked path are
                // empty strings.
                if ("".equals(business.getIdCardPic()) && "".equals(idCardPicPath)) {
                    showToastShort("请添加手持身份证照片");
                    return;
                }
                updateCertification();
                break;

            case R.id.id_card_pic:
                //添加身份证照片
                isIdCardPic = true;
                // Clearing the list first means the element at index 0 after the result is the new
                // pick, not an earlier one.
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);// 跳到照片文件夹界面 这里只能上传一张
                startActivityForResult(intent, 1003);
                break;
            default:
                break;
        }
    }

    /**
     * 更新认证信息
     */
    private void updateCertification() {
        // The indicator is stopped at the start of the callback, and also in onDestroy if the
        // screen closes mid-upload.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // Sends the same trimmed values that were just validated.
        conn.addParameter("businessNewId", business.getBusinessId());
        conn.addParameter("phone", edPhone.getText().toString().trim());
        conn.addParameter("realName", edRealName.getText().toString().trim());
        conn.addParameter("idCardNo", edIdCard.getText().toString().trim());

        // A file is attached only for a newly picked photo. Otherwise the server keeps its current
        // image.
        if (idCardPicPath != null && !"".equals(idCardPicPath)) {
            conn.addFile("idCardPic", new File(idCardPicPath));
        }
        conn.openConnectionWithFiles("https://api.example/index_updateBusiness.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and "networkError" both map to 505. No connection is 504 and a
                // timeout is 506.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 网络没有连接
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 服务器出错
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A response without "success" counts as false, so it is reported as a
                        // failure. If parsing throws, no message is sent and the user sees
                        // nothing.
                        boolean success = jsonObject.optBoolean("success");
                        imessage = jsonObject.optString("message");
                        if (success) {
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_POST_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static final int REQUEST_POST_SUCCESS = 1030;
    private static final int REQUEST_POST_FAIL = 1031;
    /**
     * All outcomes go through this handler, so the toasts and finish run on the thread that
     * created the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // Result code 4 tells the caller the update succeeded.
                    setResult(4);
                    finish();
                    break;
                case REQUEST_POST_FAIL:
                    showToastShort(imessage);
                    break;
                case 504:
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1003:
                // A pick is used only if the request came from the photo tap and the album
                // returned something. The path is kept for upload and the bitmap is shown at once.
                if (Bimp.tempSelectBitmap.size() > 0 && isIdCardPic) {
                    idCardPicPath = Bimp.tempSelectBitmap.get(0).getImagePath();
                    idCardPicIv.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen. Held-key repeats go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressLoading.stop();
    }
}
