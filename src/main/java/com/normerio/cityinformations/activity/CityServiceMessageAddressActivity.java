/*
 * Lets the user pick a new location for a local service and submit it. The service id comes from
 * the launching intent. Tapping the address field opens POILatLngActivity, and a result with code
 * 3 fills province, city, zone, detail address and coordinates and shows the address. The confirm
 * icon checks that the field is not blank, asks for confirmation, then posts these values with
 * serviceId. The callback stores the server's message and posts a code to handler, which shows it
 * as a toast or a network toast, and on success returns RESULT_OK and closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地服务地址修改页
 */

public class CityServiceMessageAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that.
     */
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.ce_address)
    TextView mCeAddress;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;

    /**
     * Set in initView; onClick and updaeLocalService use it, and both can only run after onCreate
     * has finished.
     */
    private Activity mActivity;
    /**
     * Request code for the location picker; onActivityResult handles no other code.
     */
    private static final int REQUEST_IMAGE_ADDRESS = 1;
    // 发布服务id
    private String serviceId;
    // 省份
    private String areaPositionName;
    // 城市
    private String areaCityName;
    // 区域
    private String areaZoneName;
    // 详细地址
    private String address;
    // 经度
    private String userLongitude;
    // 纬度
    private String userLatitude;
    /**
     * Written on the connection callback just before a code is posted and read by the handler;
     * empty when the response has no message.
     */
    private String imessage;

    private static final int REQUEST_POST_SUCCESS = 1035;
    private static final int REQUEST_POST_FAILURE = 1036;

    /**
     * Handles both request outcomes and network errors on the looper of the thread that built the
     * activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(CityServiceMessageAddressActivity.this.getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(CityServiceMessageAddressActivity.this.getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(CityServiceMessageAddressActivity.this.getString(R.string.network_timeout_str));
                    break;
                case REQUEST_POST_SUCCESS:
                    // Must precede finish so the details screen receives RESULT_OK, which makes it
                    // refetch and later report RESULT_OK itself.
                    setResult(RESULT_OK);
                    finish();
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Nothing is fetched here; the address field stays as laid out until a location is picked.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_message_address);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("地址");
        mIvTitlePublish.setImageResource(R.drawable.btn_ok);
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mIvTitlePublish.setOnClickListener(this);
        mCeAddress.setOnClickListener(this);
    }

    private void getPreviousPageData() {
        Intent intent = getIntent();
        // Read under the localInfoId key, the key the details screen uses when starting this one.
        serviceId = intent.getStringExtra("localInfoId");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ce_address:
                intent = new Intent(mActivity, POILatLngActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ADDRESS);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Only the shown text is checked. In this code it is set only from a picker
                // result, together with the location fields sent by updaeLocalService.
                if (TextUtils.isEmpty(mCeAddress.getText().toString().trim())) {
                    showToastShort("请选择要修改的地址");
                } else {
                    final MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg(getResources().getString(R.string.activity_tab_fb_xgfb_tcfu))
                            .setPositiveButton(getResources().getString(R.string.alter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the positive button sends the update; the negative
                                    // handler does nothing here.
                                    updaeLocalService();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    alertDialog.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_ADDRESS:
                // Only result code 3 is accepted, so a canceled picker or a RESULT_OK return
                // leaves the earlier values in place.
                if (resultCode == 3) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        areaPositionName = bundle.getString("provinceName");// 区域省
                        areaCityName = bundle.getString("cityName");// 区域城市
                        areaZoneName = bundle.getString("zoneName");// 区域县区
                        address = bundle.getString("address");// 详细地址
                        // Bundle.getDouble gives 0.0 for a missing key, so a missing coordinate is
                        // sent as the text 0.0. A present value such as 116.4 becomes "116.4".
                        userLongitude = String.valueOf(bundle.getDouble("longitude"));// 经度
                        userLatitude = String.valueOf(bundle.getDouble("latitude"));// 纬度
                        mCeAddress.setText(address);
                    }
                }
                break;
        }
    }

    /**
     * Posts the values stored by the last picker result, plus the constant flag 2 and the service
     * id. Unlike the details fetch, no loading dialog is shown.
     */
    private void updaeLocalService() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("provinceName", areaPositionName);
        conn.addParameter("cityName", areaCityName);
        conn.addParameter("zoneName", areaZoneName);
        conn.addParameter("longitude", userLongitude);
        conn.addParameter("latitude", userLatitude);
        conn.addParameter("detailAddress", address);
        conn.addParameter("flag", "2");
        conn.addParameter("serviceId", serviceId);
        conn.openConnection("http://cityinfo.example/index_updaeLocalService.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                if (result == null) {
                    handler.sendEmptyMessage(505);// 网络异常
                } else {
                    if (result.equals("networkNone")) {
                        handler.sendEmptyMessage(504);// 没有网络
                    } else if (result.equals("networkError")) {
                        handler.sendEmptyMessage(505);// 网络异常
                    } else if (result.equals("networkTimeout")) {
                        handler.sendEmptyMessage(506);// 请求超时
                    } else {
                        // A body that is not valid JSON is only logged; no code is posted, so the
                        // screen stays open with no feedback.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            // Both branches store the server's message before posting, so the
                            // toast the handler shows is that text.
                            if (isSuccess) {
                                imessage = jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_POST_SUCCESS);// 请求成功
                            } else {
                                imessage = jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_POST_FAILURE);// 修改失败

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

}
