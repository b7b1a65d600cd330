/*
 * Shows the details of one local service and sends the user to screens that change them. onCreate
 * reads the service id from the launching intent, binds views and listeners, then requests the
 * details over HTTP. The callback parses the JSON into cityServiceDetails and posts a code to
 * mHandler, which fills the text views or shows a network toast. Name, phone and address rows open
 * edit screens with request code 1, and the tag row opens the purchase screen with code 2; returns
 * from them trigger a refetch and may set flag, which the back button turns into RESULT_OK.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityServiceDetails;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 本地服务详细信息页
 */

public class CityServiceMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so each of these is null until then.
     */
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_name)
    RelativeLayout mRlName;
    @Bind(R.id.rl_hot)
    RelativeLayout mRlHot;
    @Bind(R.id.tv_name)
    TextView mTVName;
    @Bind(R.id.tv_hot)
    TextView mTVHot;
    @Bind(R.id.tv_type_name)
    TextView mTVTypeName;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.tv_address)
    TextView mTVAddress;
    @Bind(R.id.tv_phone)
    TextView mTVPhone;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;

    /**
     * Set only in initView, and slectLocalServiceById passes it to ProgressLoading and
     * BaseConnection, so initView has to run before the first fetch, as onCreate arranges.
     */
    private Activity mActivity;
    // 本地服务id
    private String localInfoId;
    /**
     * Null until the first successful fetch, and the tag row ignores taps while it is null; each
     * successful fetch replaces it with a new object.
     */
    private CityServiceDetails cityServiceDetails;
    /**
     * Starts at 0 and becomes 1 once any child screen returns RESULT_OK; it is never reset and is
     * only read by the back button.
     */
    private int flag;

    // 获取服务详情handler返回状态
    // success为true
    private static final int REQUEST_SUCCESS_DETAILS = 1033;
    // success为false
    private static final int REQUEST_NO_DATA_DETAILS = 1034;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_message);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
        initListener();
        // Must stay last: the request URL embeds localInfoId from getPreviousPageData, and the
        // loading dialog needs mActivity from initView.
        slectLocalServiceById();
    }


    private void initView() {
        mActivity = this;
        mTvTitle.setText("服务信息");
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlHot.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
    }

    private void getPreviousPageData() {
        Intent intent = getIntent();
        // If the caller put no such extra this is null, and string concatenation then puts the
        // word null into the request URL.
        localInfoId = intent.getStringExtra("localInfoId");
    }

    @Override
    public void onClick(View v) {
        // Replaced or filled per case; the back-button case uses neither.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_name:
                intent = new Intent(mActivity, CityServiceMessageNameActivity.class);
                bundle.putString("localInfoId", localInfoId);
                intent.putExtras(bundle);
                // Name, phone and address all share code 1, so onActivityResult cannot tell these
                // three apart and reacts to their result code only.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_hot:
                // 详情尚未加载成功时不跳转
                if (cityServiceDetails == null) {
                    break;
                }
                // optString returns an empty string when the key is absent, so both a missing and
                // an empty end time are passed on as flag 0.
                if ("".equals(cityServiceDetails.getTagEndTime())) {
                    bundle.putString("flag", "0");
                } else {
                    bundle.putString("flag", "1");
                }
                intent = new Intent(mActivity, CityServiceBuyLableActrivity.class);
                bundle.putString("localInfoId", localInfoId);
                bundle.putString("businessId", cityServiceDetails.getBusinessId());
                intent.putExtras(bundle);
                // Code 2 lets onActivityResult refetch even when the purchase screen returns
                // without RESULT_OK.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_phone:
                intent = new Intent(mActivity, CityServiceMessagePhoneActivity.class);
                bundle.putString("localInfoId", localInfoId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_address:
                intent = new Intent(mActivity, CityServiceMessageAddressActivity.class);
                bundle.putString("localInfoId", localInfoId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_title_back:
                // Reports RESULT_OK only if some child screen succeeded during this visit;
                // otherwise the caller receives the default canceled result.
                if (flag == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * The response is mapped to handler codes as follows. A null result or networkError gives 505,
     * networkNone gives 504, and networkTimeout gives 506. A body whose success is true gives
     * REQUEST_SUCCESS_DETAILS after its fields are stored, and success false or absent gives
     * REQUEST_NO_DATA_DETAILS.
     */
    private void slectLocalServiceById() {
        ProgressLoading.show(mActivity,this.getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://cityinfo.example/index_selectLocalServiceByServiceId.do" + "?serviceId=" + localInfoId;
        conn.openConnection(url, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                // Stopped before any branch, so the dialog closes on every outcome, including a
                // body that fails to parse.
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);// 网络异常
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);// 没有网络
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);// 网络异常
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);// 请求超时
                    } else {
                        // A body that is not valid JSON is only logged; no message is posted, so
                        // the views keep their previous values with no toast.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                // A fresh object replaces the old one, so a field missing from a
                                // later response shows as empty rather than keeping its old value.
                                cityServiceDetails = new CityServiceDetails();
                                cityServiceDetails.setTitle(jsonObject.optString("title"));
                                cityServiceDetails.setDetailAddress(jsonObject.optString("address"));
                                cityServiceDetails.setTypeName(jsonObject.optString("typeName"));
                                cityServiceDetails.setPhone(jsonObject.optString("phone"));
                                cityServiceDetails.setTagEndTime(jsonObject.optString("tagEndTime"));
                                cityServiceDetails.setBusinessId(jsonObject.optString("businessId"));
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);// 请求成功，有内容
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);// 无内容
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created during construction of the activity, so it handles messages on that thread's looper,
     * where the view updates below can run. REQUEST_NO_DATA_DETAILS has no case here, so a
     * response with success false changes nothing on screen.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(CityServiceMessageActivity.this.getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(CityServiceMessageActivity.this.getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(CityServiceMessageActivity.this.getString(R.string.network_timeout_str));
                    break;
                case REQUEST_SUCCESS_DETAILS:
                    mTVName.setText(cityServiceDetails.getTitle());
                    mTVAddress.setText(cityServiceDetails.getDetailAddress());
                    mTVTypeName.setText(cityServiceDetails.getTypeName());
                    mTVPhone.setText(cityServiceDetails.getPhone());
                    // An empty end time shows the 未拥有 label; any other value, such as a date
                    // string, is shown as it came.
                    if("".equals(cityServiceDetails.getTagEndTime())){
                        mTVHot.setText("未拥有");
                    }else {
                        mTVHot.setText(cityServiceDetails.getTagEndTime());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, backing out of the phone screen (code 1, not RESULT_OK) does nothing, but
        // backing out of the purchase screen (code 2) still refetches; a RESULT_OK from any child
        // both refetches and sets flag.
        if (resultCode == RESULT_OK) {
            flag = 1;
            slectLocalServiceById();
        } else if (requestCode == 2) {
            slectLocalServiceById();
        }
    }
}
