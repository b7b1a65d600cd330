/*
 * Collects the details of a local city service and uploads them, with a cover image, as a
 * multipart request. Setup binds the views and fills in defaults: the phone number and member id
 * come from the stored member info, and the location and address come from the "location_area"
 * preferences. Taps open an album, a category picker, an address picker or a time dialog, and
 * onActivityResult copies each result into the fields that insertLocalServiceAdd later sends.
 * Publishing runs validate first. The upload callback then stores the server's message and signals
 * handler, which shows a toast and closes the page only on success.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Description  一般性同城服务发布页
 */

public class NewOrdinaryCityServiceReleaseIActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_service_address) TextView mTvServiceAddress;//服务详细地址
    @Bind(R.id.tv_service_static_time) TextView mTvServiceStaticTime;//服务开始时间
    @Bind(R.id.tv_service_unit) ClearEditText mTvServiceUnit;//服务收费单位
    @Bind(R.id.iv_title_back) ImageView mIvTitleBack;//返回
    @Bind(R.id.tv_service_classfiy) TextView mTvServiceClassfiy;//服务分类
    @Bind(R.id.tv_service_end_time) TextView mTvServiceEndTime;//服务结束时间
    @Bind(R.id.iv_ADImage) ImageView mIvADImage;//图片
    @Bind(R.id.tv_service_telphone) TextView mTvServiceTelphone;//电话号码
    @Bind(R.id.tv_service_picture) TextView mTvServicePicture;//服务图片选择
    @Bind(R.id.tv_title_publish) TextView mTvTitlePublish;//提交
    @Bind(R.id.scrollview) ScrollView scrollview;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.tv_service_title) ClearEditText mTvServiceTitle;//服务标题
    /**
     * Each of these request codes has a case in onActivityResult. Because the address and category
     * pickers return their own result codes, 3 and 4, those cases check those codes rather than
     * RESULT_OK.
     */
    public final static int REQUEST_PHONE_PICK_IMAGE = 1;// 相册
    public final static int REQUEST_IMAGE_PICK_IMAGE = 2;// 相册
    public final static int REQUEST_IMAGE_ADDRESS = 3;// 详细地址
    public final static int REQUEST_IMAGE_CLASSFIY = 4;// 同城服务分类
    public final static int REQUEST_FINISH = 5;
    /**
     * These are the message codes handler receives once an upload reply has been parsed. They are
     * kept apart from 504 to 506, which are used for network failures.
     */
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037; // 提交
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038; // 提交
    private Activity mActivity;
    DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
    TextView dateAndTimeLabel = null;
    /**
     * The calendar is read only when the activity is created. Both time dialogs therefore open at
     * the hour and minute of page creation, not at the time of the tap.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * This is the local path of the cover image. Only an album result sets it, validate requires
     * it, and the upload attaches it as localServiceImage.
     */
    private String path;
    private String mobilePhone;
    private String memberId;//用户id
    private String ClassifyNameII;//同城服务分类名字
    /**
     * This id is what the upload sends as localServiceTypeId. The category result fills it
     * together with ClassifyNameII.
     */
    private String ClassifyIdII;//同城服务分类id
    private String ClassifyNameI;//同城服务根分类名字
    private String ClassifyIdI;//同城服务根分类id
    private String userLatitude;
    private String userLongitude;
    private String areaCityName;
    private String areaZoneName;
    private String areaPositionName;
    private String address;
    private String businessId;
    /**
     * The upload callback writes this before it posts a message, and handler reads it for the
     * toast. If the reply has no "message" key, optString leaves it as an empty string.
     */
    private String imessage;
    private Bitmap photo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_i);
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout. initView and initListener run after it because they use the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("发布同城服务");
        mTvTitlePublish.setText("提交审核");
        scrollview.setVerticalScrollBarEnabled(false);// 不显示
        // If no member info is stored, memberId stays null and the phone field stays empty.
        if (null != selectMemberInfo()) {
            MemberInfoBean memberBean = selectMemberInfo();
            mobilePhone = memberBean.getMobilePhone();
            memberId = memberBean.getMemberId();
            mTvServiceTelphone.setText(mobilePhone);
        }
        // This is null if the launching intent did not carry a "businessId" extra, and it is sent
        // as is.
        businessId = getIntent().getStringExtra("businessId");
        // Location defaults come from the last stored location, and each missing key reads as an
        // empty string. A result from the address picker later replaces all of them.
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        userLatitude = sp.getString("userLatitude", "");
        userLongitude = sp.getString("userLongitude", "");
        areaCityName = sp.getString("cityName", "");
        areaZoneName = sp.getString("zoneName", "");
        areaPositionName = sp.getString("provinceName", "");
        address = sp.getString("address", "");
        mTvServiceAddress.setText(address);
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
        mTvServicePicture.setOnClickListener(this);
        mTvServiceClassfiy.setOnClickListener(this);
        mTvServiceStaticTime.setOnClickListener(this);
        mTvServiceEndTime.setOnClickListener(this);
        mTvServiceAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_service_picture: // 发布服务照片
                // The shared selection list is cleared first so that index 0, which
                // onActivityResult reads, holds the image picked in this pass.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGE);
                break;
            case R.id.tv_service_classfiy: // 服务分类
                intent.setClass(mActivity, CityServiceClassfiyDetailsActivity.class);
                intent.putExtra("areaFlag", "1");
                intent.putExtra("upTypeId", "0");
                startActivityForResult(intent, REQUEST_IMAGE_CLASSFIY);
                break;
            case R.id.tv_service_static_time: // 服务开始时间
                TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are joined without padding, so 9 and 5 give "9:5". That
                        // text is what validate checks and what the upload sends.
                        mTvServiceStaticTime.setText(new StringBuilder().append(hourOfDay).append(":").append(minute).toString());
                    }
                };
                // The last argument, true, shows the dialog in 24-hour format.
                new TimePickerDialog(mActivity, startTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_end_time: // 服务结束时间
                TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mTvServiceEndTime.setText(new StringBuilder().append(hourOfDay).append(":").append(minute).toString());
                    }
                };
                new TimePickerDialog(mActivity, endTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_address: // 服务地址详情
                intent.setClass(mActivity, POILatLngActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ADDRESS);
                break;
            case R.id.iv_title_back: // 返回
                // The back button and the back key in onKeyDown do the same thing: they clear the
                // whole "SP" preferences file and then close the page.
                SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                finish();
                break;
            case R.id.tv_title_publish: //上传本地服务审查信息
                if (validate()) {
                    // The upload starts only when every check in validate passes. Otherwise
                    // validate has already shown one toast.
                    insertLocalServiceAdd();
                }
                break;
        }
    }

    private void insertLocalServiceAdd() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection baseConnection = new BaseConnection(mActivity);
        // After validate, path is never empty, so the image is attached on every publish that gets
        // this far.
        if (path != null) {
            baseConnection.addFile("localServiceImage", new File(path));
        }
        baseConnection.addParameter("title", mTvServiceTitle.getText().toString());
        baseConnection.addParameter("businessHoursStart", mTvServiceStaticTime.getText().toString());
        baseConnection.addParameter("businessHoursEnd", mTvServiceEndTime.getText().toString());
        baseConnection.addParameter("localServiceTypeId", ClassifyIdII);
        baseConnection.addParameter("unit", mTvServiceUnit.getText().toString());
        baseConnection.addParameter("phone", mTvServiceTelphone.getText().toString());
        // The address, the coordinates and the region names come from the preferences read in
        // initView, unless the address picker has replaced them.
        baseConnection.addParameter("detailAddress", address);
        baseConnection.addParameter("memberId", memberId);
        baseConnection.addParameter("businessId", businessId);
        baseConnection.addParameter("userLatitude", userLatitude);
        baseConnection.addParameter("userLongitude", userLongitude);
        baseConnection.addParameter("provinceName", areaPositionName);
        baseConnection.addParameter("cityName", areaCityName);
        baseConnection.addParameter("zoneName", areaZoneName);
        baseConnection.openConnectionWithFiles("http://app.example/"
                + "index_insertNewLocalService.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The progress indicator is stopped before any branch runs. If the body is not
                // JSON, it still closes, but only a stack trace is printed and handler receives no
                // message.
                ProgressLoading.stop();
                // The three network results become messages 504, 505 and 506, and handler shows
                // the matching network toast for each.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        String success = json.optString("success");
                        imessage = json.optString("message");
                        // Only a success value of "1" counts as published. Any other value, or a
                        // missing key (read as ""), sends the failure message, and both cases show
                        // the server's text.
                        if ("1".equals(success)) {
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The handler is created while the activity is being built, so it is bound to the main
     * thread's looper. The toasts and finish that the callback triggers therefore run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504: // 无网络
                    showToastShort(getString(R.string.network_none));
                    break;
                case 505: // 网络错误
                    showToastShort(getString(R.string.network_error));
                    break;
                case 506: // 网络超时
                    showToastShort(getString(R.string.network_timeout));
                    break;
                case REQUEST_POST_RELEASE_SUCCESS: // 发布成功
                    showToastShort(imessage);
                    // The page closes only on success. On failure the form stays filled so that it
                    // can be sent again.
                    finish();
                    break;
                case REQUEST_POST_RELEASE_FAILURE: // 发布失败
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The checks run in the order of the form and stop at the first failure, so only one toast is
     * shown. For example, with an image and a title but no category, only "请选择服务类别" appears. The
     * category check reads the label text, which only the category result sets.
     */
    private boolean validate() {
        boolean isValid = false;
        if (TextUtils.isEmpty(path)) {
            showToastShort("请选择封面图片");
        } else if (TextUtils.isEmpty(mTvServiceTitle.getText().toString().trim())) {
            showToastShort("请填写服务标题");
        } else if (TextUtils.isEmpty(mTvServiceClassfiy.getText().toString())) {
            showToastShort("请选择服务类别");
        } else if (!StringUtil.isPhoneValid(mTvServiceTelphone.getText().toString())) {
            showToastShort("手机号获取发生错误");
        } else if (TextUtils.isEmpty(mTvServiceStaticTime.getText().toString())) {
            showToastShort("请选择开始营业时间");
        } else if (TextUtils.isEmpty(mTvServiceEndTime.getText().toString())) {
            showToastShort("请选择结束营业时间");
        } else if (TextUtils.isEmpty(mTvServiceUnit.getText().toString())) {
            showToastShort("请填写收费单位");
        } else if (TextUtils.isEmpty(mTvServiceAddress.getText().toString())) {
            showToastShort("请选择地区");
        } else {
            isValid = true;
        }
        return isValid;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_PICK_IMAGE: // 相册选择
                // A cancelled or empty pick keeps the earlier image and path.
                if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    mIvADImage.setVisibility(View.VISIBLE);
                    mIvADImage.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    // The path is taken from the same first entry whose bitmap is shown, so the
                    // preview and the uploaded file match.
                    path = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_IMAGE_ADDRESS: //获取详细地址
                // Coordinates are stored as strings. If the picker left out a double,
                // Bundle.getDouble returns 0.0, and the upload sends "0.0".
                if (resultCode == 3 && null != data) {
                    Bundle bundle = data.getExtras();
                    areaPositionName = bundle.getString("provinceName");
                    areaCityName = bundle.getString("cityName");
                    areaZoneName = bundle.getString("zoneName");
                    address = bundle.getString("address");
                    userLongitude = String.valueOf(bundle.getDouble("longitude"));
                    userLatitude = String.valueOf(bundle.getDouble("latitude"));
                    mTvServiceAddress.setText(address);
                }
                break;
            case REQUEST_IMAGE_CLASSFIY: //获取分类
                // Only the second-level id and name are read from the result. The id is what the
                // upload sends, and the name becomes the label that validate checks.
                if (resultCode == 4 && null != data) {
                    Bundle mBundle = data.getExtras();
                    ClassifyIdII = mBundle.getString("ClassifyIdII");
                    ClassifyNameII = mBundle.getString("ClassifyNameII");
                    mTvServiceClassfiy.setText(ClassifyNameII);
                }
                break;
            case REQUEST_FINISH: //finish
                // A REQUEST_FINISH result with code 6 also closes this page, and it hands result
                // code 0, which is RESULT_CANCELED, to this page's own caller.
                if (resultCode == 6) {
                    Intent mIntent = new Intent();
                    mActivity.setResult(0, mIntent);
                    finish();
                }
                break;
        }
    }

    private void destoryBimap() {
        // Checking isRecycled stops an already-released bitmap from being recycled again. Setting
        // the field to null makes a second call do nothing.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            // 回收并且置为null
            photo = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        // Only the first down event of the back key is handled here, when the repeat count is 0.
        // Repeats from a held key and all other keys go to the default handling. The handled back
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 清除SP并退出
            SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            finish();
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
