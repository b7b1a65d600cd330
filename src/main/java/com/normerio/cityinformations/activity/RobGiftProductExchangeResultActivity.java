/*
 * Shows the result of exchanging a grabbed gift product after a scan. The launching intent
 * supplies two business ids, a history record id, and the product's name and picture. When the two
 * business ids match, the history id is posted to the server. The reply callback turns the answer
 * into a message code, and mHandler maps each code to a toast or, on success, fills in the product
 * name and image. The messages field carries the server text or the mismatch text to the handler,
 * and it is set before every REQUEST_SUCCESS or REQUEST_FAILURE send.
 */
package com.normerio.cityinformations.activity;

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

import org.json.JSONObject;

/**
 * 功能描述：抢礼品兑换
 */
public class RobGiftProductExchangeResultActivity extends BaseActivity {

    private Activity mActivity;
    private String qProductName;
    private String qProductPic;
    private String qRobGiftHisId;
    private String qBusinessId;
    /**
     * Read from the intent and compared with qBusinessId in initView; the exchange runs only when
     * the two are equal.
     */
    private String businessId;

    //data
    private String messages = "";
    //CONST
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILURE = 1002;

    //view
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_product_pic)
    ImageView ivProductPic;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_gift_product_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("扫一扫");
        // The launching intent must carry extras, and businessId must be non-null, because the
        // check below calls equals on it.
        businessId = getIntent().getExtras().getString("businessId");
        qBusinessId = getIntent().getExtras().getString("qBusinessId");
        qRobGiftHisId = getIntent().getExtras().getString("qRobGiftHisId");
        qProductName = getIntent().getExtras().getString("qProductName");
        qProductPic = getIntent().getExtras().getString("qProductPic");

        //验证
        if(!businessId.equals(qBusinessId)){
            // No request is made in this branch. The text is stored first because the
            // REQUEST_FAILURE case shows messages as its toast.
            messages = "商家匹配错误！";
            mHandler.sendEmptyMessage(REQUEST_FAILURE);
        }else{
            exchangeRobGiftProduct();
        }
    }

    private void exchangeRobGiftProduct() {
        BaseConnection conn = new BaseConnection(mActivity);
        // The only request parameter, "r", carries the history record id from the intent.
        conn.addParameter("r", qRobGiftHisId);

        conn.openConnection("http://app.example/index_exchangeRobGiftProduct.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String value) {
                // A null reply is treated like networkError and shows the same 505 toast.
                if (value == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (value.equals("networkNone")) { // 无网络
                    mHandler.sendEmptyMessage(504);
                } else if (value.equals("networkError")) { // 网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (value.equals("networkTimeout")) { // 网络超时
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        // optBoolean yields false when "result" is absent or not a boolean, so
                        // such a reply takes the failure path. optString yields an empty string
                        // when "message" is absent.
                        boolean isSuccess = jsonObject.optBoolean("result");
                        messages = jsonObject.optString("message");
                        if(isSuccess){
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        }else{
                            mHandler.sendEmptyMessage(REQUEST_FAILURE);
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Handler:更新UI
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The codes 504 to 506 show fixed string resources, while the two request codes show
            // the text held in messages.
            switch (msg.what) {
                case 504: // 无网络
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505: // 网络错误
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506: // 网络超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_FAILURE: // 网络返回成功但result=false
                    showToastShort(messages);
                    break;
                case REQUEST_SUCCESS: // 网络返回成功
                    // The name and picture come from the intent extras, not from the server reply,
                    // which only decides success and supplies the toast text.
                    tvProductName.setText(qProductName);
                    // A screen left before the answer loads no image: Glide refuses a destroyed activity.
                    if (!isFinishing()) {
                        Glide.with(mActivity)
                                .load(qProductPic)
                                .placeholder(R.drawable.ic_load_default_118_118)
                                .error(R.drawable.ic_error_default_118_118)
                                .crossFade(500)
                                .into(ivProductPic);
                    }
                    // The server message is shown after the product is displayed.
                    showToastShort(messages);
                    break;

            }
        }
    };

    @OnClick({R.id.iv_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_title_back:
                // The back icon closes the screen without any further request.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press finishes the screen, and repeated events from a
        // held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
