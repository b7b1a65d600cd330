/*
 * Shows how many people a business has promoted and opens QR code dialogs for it. onCreate binds
 * the views, reads businessId from the intent and requests the count and code URL from the server.
 * The request callback parses the JSON into map and isFlag, then posts a message code to mHandler,
 * which updates the text or shows a toast. The register button opens the business code dialog only
 * after that lookup succeeded. updateBusinessCode is public and fetches a fresh code URL, which
 * the handler loads into the dialog's image view.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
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
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ExtensionCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推广二维码Activity
 * Return keys
 * extensionCount（推广记录数） qrCodeImg（二维码图片的url）
 */
public class NewBusinessQrCodeActivity extends BaseActivity {

    /**
     * Message ids for mHandler, kept distinct from the 504 to 506 network codes that the callbacks
     * also post.
     */
    private static final int REQUEST_SUCCESS = 1056;
    private static final int REQUEST_FAILURE = 1057;
    private static final int REQUEST_UPDATE_SUCCESS = 1058;
    private static final int REQUEST__UPDATE_FAILURE = 1059;

    @Bind(R.id.tv_extension_number)
    TextView tvExtemsionNumber;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.tv_extension_register)
    TextView tvExtensionRegister;

    @Bind(R.id.tv_download_apk)
    TextView tvDownloadApk;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced by a new dialog on each download or register click.
     */
    private ExtensionCodeDialog mCodeDialog;
    private Activity mActivity;

    /**
     * Intent传递过来的商家id
     */
    private String businessId;

    /**
     * Stays null until a lookup succeeds, then holds the extensionCount and qrCodeImg strings from
     * that response.
     */
    private Map<String, String> map;
    /**
     * Set true only on a successful lookup; the register click checks it, so map is filled
     * whenever that branch reads it.
     */
    private boolean isFlag;
    /**
     * Written by updateBusinessCode and read by the handler when it loads the refreshed image.
     */
    private String qrCodeImg;
    /**
     * Server message from the last refresh response, shown as a toast when the refresh fails.
     */
    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_code);
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the request URL is built from businessId.
        selectExtensionCountAndCodeUrl();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("我的推广");
        // If the extra is absent this is null, and the request URLs then carry the text null as
        // the id.
        businessId = getIntent().getStringExtra("businessId");
    }

    /**
     * Created during activity construction, so it handles messages on the main looper; the request
     * callbacks touch views only by posting codes here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //断网
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                //网络错误
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                //网络连接超时
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_SUCCESS:

                    // For example, extensionCount "12" shows as "12人". Because optString gives an
                    // empty string for a missing key, the text can also read just "人".
                    tvExtemsionNumber.setText(map.get("extensionCount") + "人");
                    break;
                case REQUEST_FAILURE:
                    tvExtemsionNumber.setText("0人");
                    break;
                case REQUEST_UPDATE_SUCCESS:
                    // The image goes into ExtensionCodeDialog.ivCodeUrl. The default drawable
                    // shows while loading and on error, and the new image fades in over 500 ms.
                    Glide.with(mActivity).load(qrCodeImg).placeholder(R.drawable.ic_load_default_110_110).error(R.drawable.ic_load_default_110_110).crossFade(500).into(ExtensionCodeDialog.ivCodeUrl);

                    break;
                case REQUEST__UPDATE_FAILURE:

                    // The message may be empty, because imessage comes from optString.
                    showToastShort(imessage);
                    break;

            }
        }
    };

    @OnClick({R.id.iv_title_back, R.id.tv_extension_register, R.id.tv_download_apk})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击下载APP，生成二维码
            case R.id.tv_download_apk:

                // Download dialog: no image URL is passed and the type argument is "1", unlike the
                // business code dialog.
                mCodeDialog = new ExtensionCodeDialog(this, R.style.MyDialogStyle, "生活指南针APP", "*扫描二维码即可下载APP应用", null, "1");
                mCodeDialog.show();
                break;
            //点击加入推广，生成二维码
            case R.id.tv_extension_register:

                // Before a successful lookup the click does nothing and gives no feedback.
                if (isFlag) {
                    mCodeDialog = new ExtensionCodeDialog(this, R.style.MyDialogStyle, "商家推广二维码", "*点此刷新二维码", map.get("qrCodeImg"), "2");
                    mCodeDialog.show();
                }

                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }


    /**
     * 查询推广人数和二维码地址
     */
    private void selectExtensionCountAndCodeUrl() {
        BaseConnection mBaseConnection = new BaseConnection(mActivity);
        mBaseConnection.openConnection("http://cityguide.example/index_selectExtensionCountAndCodeUrl.do?businessId=" + businessId
                , "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // A null result is treated like networkError (505), the three sentinel strings map
                // to 504 to 506, and any other result is parsed as JSON.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when success is missing, so such a response
                        // counts as failure.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            isFlag = true;
                            // Each successful lookup builds a fresh map instead of updating the
                            // old one.
                            map = new HashMap<String, String>();
                            map.put("extensionCount", jsonObject.optString("extensionCount"));
                            map.put("qrCodeImg", jsonObject.optString("qrCodeImg"));
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);

                        } else {
                            isFlag = false;
                            mHandler.sendEmptyMessage(REQUEST_FAILURE);


                        }
                    } catch (Exception e) {
                        // A parse error is only logged and no message is posted, so the count text
                        // keeps its previous value.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 刷新二维码
     */
    public void updateBusinessCode() {
        BaseConnection mBaseConnection = new BaseConnection(mActivity);
        mBaseConnection.openConnection("http://cityguide.example/index_updateBusinessCode.do?businessId=" + businessId
                , "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // The message is read before checking success, so the failure toast can
                        // show it.
                        imessage = jsonObject.optString("message");
                        if (isSuccess) {
                            qrCodeImg = jsonObject.optString("qrCodeImg");
                            mHandler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);
                        } else {

                            mHandler.sendEmptyMessage(REQUEST__UPDATE_FAILURE);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The first press, with repeat count 0, finishes the activity and returns false.
            // Repeats from a held key fall through to the default handling.
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
