/*
 * Lets a member edit an existing local service listing and resubmit it for review. onCreate binds
 * the views, reads the member and the listing id, then fetches the current details to fill the
 * form. The image, category and address picker screens report back through onActivityResult into
 * fields that updateLocalServiceAdd later sends. Both network calls answer through callbacks that
 * only post message codes, and handler turns those codes into toasts, form updates or closing the
 * screen. Empty-string defaults on path, ClassifyIdII and areaPositionName mark parts the user did
 * not change, so those parts are left out of the upload.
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

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityServiceDetails;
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

public class NewUpdateCityServiceReleaseIActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes posted to handler by the two request callbacks; they sit apart from the 504 to
     * 506 network codes so one switch can handle all of them.
     */
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037;
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038;
    private static final int REQUEST_SUCCESS_DETAILS = 1039;
    private static final int REQUEST_NO_DATA_DETAILS = 1040;
    /**
     * Request codes for the screens started from onClick. REQUEST_IMAGE_ADDRESS and
     * REQUEST_IMAGE_CLASSFIY are also the result codes onActivityResult requires back from those
     * screens, rather than RESULT_OK.
     */
    public static final int REQUEST_PHONE_PICK_IMAGE = 1;
    public static final int REQUEST_IMAGE_PICK_IMAGE = 2;
    public static final int REQUEST_IMAGE_ADDRESS = 3;
    public static final int REQUEST_IMAGE_CLASSFIY = 4;
    public static final int REQUEST_FINISH = 5;

    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.tv_service_static_time)
    TextView mTvServiceStaticTime;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_service_unit)
    ClearEditText mTvServiceUnit;
    @Bind(R.id.tv_service_title)
    ClearEditText mTvServiceTitle;
    @Bind(R.id.tv_service_picture)
    TextView mTvServicePicture;
    @Bind(R.id.tv_service_telphone)
    TextView mTvServiceTelphone;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @Bind(R.id.tv_service_end_time)
    TextView mTvServiceEndTime;
    @Bind(R.id.iv_ADImage)
    ImageView mIvADImage;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_service_classfiy)
    TextView mTvServiceClassfiy;
    /**
     * Stays empty until an album pick sets it; while it is empty, no image file is attached to the
     * upload.
     */
    private String path = "";
    /**
     * Read from the starting intent's localInfoId extra; it identifies the listing both in the
     * lookup URL and as localServiceId in the upload.
     */
    private String localInfoId;
    /**
     * Empty until an address pick fills it; while it is empty, none of the location parameters are
     * sent.
     */
    private String areaPositionName = "";
    private String areaCityName;
    private String areaZoneName;
    private String address;
    private String userLongitude;
    private String userLatitude;
    /**
     * ClassifyIdII starts empty and is only sent as localServiceTypeId after a category pick
     * replaces it.
     */
    private String ClassifyIdI, ClassifyNameI, ClassifyIdII = "", ClassifyNameII;
    private String memberId;
    private Activity mActivity;
    private String imessage; // 提示语
    private Bitmap photo;
    private CityServiceDetails cityServiceDetails;// 详情信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and initView must run before
        // slectLocalServiceById because the lookup URL is built from memberId and localInfoId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_i);
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        ButterKnife.bind(this);
        initView();
        initListener();
        slectLocalServiceById();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("编辑同城服务");
        mTvTitlePublish.setText("提交审核");
        scrollview.setVerticalScrollBarEnabled(false);
        // selectMemberInfo is called once to check and again to read. When it returns null,
        // memberId stays null, and string concatenation then writes it as null in the lookup URL.
        if (selectMemberInfo() != null) {
            MemberInfoBean memberInfoBean = selectMemberInfo();
            memberId = memberInfoBean.getMemberId();
        }
        localInfoId = getIntent().getStringExtra("localInfoId");
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
        mTvServicePicture.setOnClickListener(this);
        mTvServiceClassfiy.setOnClickListener(this);
        mTvServiceStaticTime.setOnClickListener(this);
        mTvServiceEndTime.setOnClickListener(this);
        mTvServiceAddress.setOnClickListener(this);
        mIvADImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_ADImage:
                // The selection list is cleared and PublicWay.setNum(1) is set before the album
                // opens, so index 0 of Bimp.tempSelectBitmap in onActivityResult is the newly
                // chosen picture.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGE);
                break;
            case R.id.tv_service_classfiy:
                intent.setClass(mActivity, CityServiceClassfiyDetailsActivity.class);
                intent.putExtra("areaFlag", "1");
                intent.putExtra("upTypeId", "0");
                startActivityForResult(intent, REQUEST_IMAGE_CLASSFIY);
                break;
            case R.id.tv_service_static_time:
                TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked time is written without zero padding, so 9 hours and 5
                        // minutes shows as 9:5 and is sent that way as businessHoursStart.
                        mTvServiceStaticTime.setText(hourOfDay + ":" + minute);
                    }
                };
                // The dialog opens at the hour and minute held in dateAndTime, which was captured
                // when the activity object was created, not when the field is tapped; the final
                // true asks for 24-hour mode.
                new TimePickerDialog(mActivity, startTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_end_time:
                TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mTvServiceEndTime.setText(hourOfDay + ":" + minute);
                    }
                };
                new TimePickerDialog(mActivity, endTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_address:
                intent.setClass(mActivity, POILatLngActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ADDRESS);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // The upload only starts when validate passes; validate shows its own toast when a
                // check fails.
                if (validate()) {
                    updateLocalServiceAdd();
                }
                break;
        }
    }

    /**
     * Fetches the listing's current values with a GET and posts REQUEST_SUCCESS_DETAILS only after
     * cityServiceDetails is filled, so handler never reads a half-built object. Callback strings
     * map to the network codes: null and networkError both give 505, networkNone gives 504 and
     * networkTimeout gives 506.
     */
    private void slectLocalServiceById() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_slectLocalServiceById.do"
                + "?localServiceId=" + localInfoId
                + "&memberId=" + memberId
                + "&flag=1" + "&isPageView=0", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        // optBoolean yields false when success is missing, so that case is handled
                        // like a failed lookup.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            cityServiceDetails = new CityServiceDetails();
                            cityServiceDetails.setLocalServicePic(jsonObject.optString("localServicePic"));
                            cityServiceDetails.setTitle(jsonObject.optString("title"));
                            cityServiceDetails.setBusinessHoursStar(jsonObject.optString("businessHoursStart"));
                            cityServiceDetails.setBusinessHoursEnd(jsonObject.optString("businessHoursEnd"));
                            cityServiceDetails.setDetailAddress(jsonObject.optString("detailAddress"));
                            cityServiceDetails.setChargingStandard(jsonObject.optString("chargingStandard"));
                            cityServiceDetails.setUnit(jsonObject.optString("unit"));
                            cityServiceDetails.setPhone(jsonObject.optString("phone"));
                            cityServiceDetails.setTypeName(jsonObject.optString("typeName"));
                            handler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 发布
    private void updateLocalServiceAdd() {
        // Builds a multipart request from the form. localServiceId, title, both business hours,
        // unit and memberId are always sent, while the image file, category id and location block
        // are added only when the user picked new ones on this screen.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("localServiceId", localInfoId);
        if (!"".equals(path)) {
            connection.addFile("localServiceImage", new File(path));
        }
        connection.addParameter("title", mTvServiceTitle.getText().toString());
        connection.addParameter("businessHoursStart", mTvServiceStaticTime.getText().toString());
        connection.addParameter("businessHoursEnd", mTvServiceEndTime.getText().toString());
        if (!"".equals(ClassifyIdII)) {
            connection.addParameter("localServiceTypeId", ClassifyIdII);
        }
        connection.addParameter("unit", mTvServiceUnit.getText().toString());
        connection.addParameter("memberId", memberId);
        // All six location parameters depend on areaPositionName alone, because onActivityResult
        // sets them together from one address result.
        if (!"".equals(areaPositionName)) {
            connection.addParameter("userLatitude", userLatitude);
            connection.addParameter("userLongitude", userLongitude);
            connection.addParameter("provinceName", areaPositionName);
            connection.addParameter("cityName", areaCityName);
            connection.addParameter("zoneName", areaZoneName);
            connection.addParameter("detailAddress", address);
        }
        connection.openConnectionWithFiles("http://cityinfo.example/index_updateNewLocalSerice.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // imessage is stored before the message is posted because handler shows it
                        // as the toast text for both outcomes.
                        imessage = jsonObject.optString("message");
                        if (isSuccess) {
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
     * Does all widget work for the network callbacks. It is built with the no-argument Handler
     * constructor while the activity is constructed, so it runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                // A successful submission reports RESULT_OK to the caller and closes the screen; a
                // failure keeps the form open and shows the server's message.
                case REQUEST_POST_RELEASE_SUCCESS:
                    showToastShort(imessage);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_POST_RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_SUCCESS_DETAILS:
                    // Shows the stored picture in mIvADImage and hides the add-picture prompt,
                    // then fills every field, including the phone number that validate later
                    // checks.
                    mIvADImage.setVisibility(View.VISIBLE);
                    Glide.with(mActivity.getApplicationContext())
                            .load(cityServiceDetails.getLocalServicePic())
                            .placeholder(R.drawable.ic_load_default_360_215)
                            .error(R.drawable.ic_error_default_360_215)
                            .crossFade(500)
                            .into(mIvADImage);
                    mTvServicePicture.setVisibility(View.GONE);
                    mTvServiceTitle.setText(cityServiceDetails.getTitle());
                    mTvServiceClassfiy.setText(cityServiceDetails.getTypeName());
                    mTvServiceTelphone.setText(cityServiceDetails.getPhone());
                    mTvServiceStaticTime.setText(cityServiceDetails.getBusinessHoursStar());
                    mTvServiceEndTime.setText(cityServiceDetails.getBusinessHoursEnd());
                    mTvServiceUnit.setText(cityServiceDetails.getUnit());
                    mTvServiceAddress.setText(cityServiceDetails.getDetailAddress());
                    break;
                case REQUEST_NO_DATA_DETAILS:
                    showToastShort(imessage);
                    break;

            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, showing its toast. The trimmed title must
     * not be empty, the phone text must pass StringUtil.isPhoneValid, and the unit must not be
     * empty. The unit is not trimmed, so a unit of only spaces passes.
     */
    private boolean validate() {
        boolean isPass = false;
        if (TextUtils.isEmpty(mTvServiceTitle.getText().toString().trim())) {
            showToastShort("请填写服务标题");
        } else if (!StringUtil.isPhoneValid(mTvServiceTelphone.getText().toString())) {
            showToastShort("手机号获取发生错误");
        } else if (TextUtils.isEmpty(mTvServiceUnit.getText().toString())) {
            showToastShort("请填写收费单位");
        } else {
            isPass = true;
        }
        return isPass;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // An OK result with an empty selection list leaves the previous image and path
                    // unchanged.
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        mIvADImage.setVisibility(View.VISIBLE);
                        mIvADImage.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        path = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                }
                break;
            case REQUEST_IMAGE_ADDRESS:
                // The address screen must return REQUEST_IMAGE_ADDRESS as its result code; any
                // other code, RESULT_OK included, is ignored. Latitude and longitude arrive as
                // doubles and are stored as text for the upload.
                if (resultCode == REQUEST_IMAGE_ADDRESS) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        areaPositionName = bundle.getString("provinceName");
                        areaCityName = bundle.getString("cityName");
                        areaZoneName = bundle.getString("zoneName");
                        address = bundle.getString("address");
                        userLongitude = String.valueOf(bundle.getDouble("longitude"));
                        userLatitude = String.valueOf(bundle.getDouble("latitude"));
                        mTvServiceAddress.setText(address);
                    }
                }
                break;
            case REQUEST_IMAGE_CLASSFIY:
                // Only the second-level category id and name are read; the id replaces the empty
                // default, so the upload then includes localServiceTypeId.
                if (resultCode == REQUEST_IMAGE_CLASSFIY) {
                    if (data != null) {
                        Bundle mBundle = data.getExtras();
                        ClassifyIdII = mBundle.getString("ClassifyIdII");
                        ClassifyNameII = mBundle.getString("ClassifyNameII");
                        mTvServiceClassfiy.setText(ClassifyNameII);
                    }
                }
                break;
            case REQUEST_FINISH:
                // A result code of 6 closes this screen too and passes result code 0 to its own
                // caller.
                if (resultCode == REQUEST_FINISH + 1) {
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //销毁掉图片
    private void destoryBimap() {
        // Recycles photo at most once and clears the reference, so a second call does nothing.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * Captured once in the China locale when the activity object is built; it gives both time
     * pickers their starting time.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
    TextView dateAndTimeLabel = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press clears the SP preferences file and closes the
        // screen. super.onKeyDown is not called for it, while repeated back events and other keys
        // go to super. The title back arrow finishes without clearing preferences.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
