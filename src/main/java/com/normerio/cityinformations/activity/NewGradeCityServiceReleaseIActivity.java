/*
 * First step of publishing a local service: the screen collects a cover image, title, category,
 * opening and closing times, charge unit, phone and area, then passes them to the second step
 * through the "SP" shared preferences. initView empties "SP" and prefills the phone from the
 * member record and the area from the "location_area" preferences. onClick opens pickers whose
 * answers return through onActivityResult into path, ClassifyIdII/ClassifyNameII and the location
 * fields. The next button runs validate, starts NewGradeCityServiceReleaseIIActivity and writes
 * the collected values to "SP"; both the title arrow and the back key clear "SP" again before
 * finishing.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is its own click listener; initListener registers it on seven views, and onClick
 * switches on the view id.
 */
public class NewGradeCityServiceReleaseIActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_service_title)
    ClearEditText mTvServiceTitle;
    @Bind(R.id.iv_ADImage)
    ImageView mIvADImage;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_service_unit)
    ClearEditText mTvServiceUnit;
    @Bind(R.id.tv_service_telphone)
    TextView mTvServiceTelphone;
    @Bind(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @Bind(R.id.tv_service_classfiy)
    TextView mTvServiceClassfiy;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_service_picture)
    TextView mTvServicePicture;
    @Bind(R.id.tv_service_static_time)
    TextView mTvServiceStaticTime;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.tv_service_end_time)
    TextView mTvServiceEndTime;


    DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
    TextView dateAndTimeLabel = null;
    /**
     * Read only to seed both time pickers with an hour and minute; it is created once, so the seed
     * is the time this activity was built, not the time a dialog opens.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    private Bitmap photo;
    /**
     * Request code for the album picker; onActivityResult accepts its answer only together with
     * RESULT_OK.
     */
    public final static int REQUEST_PHONE_PICK_IMAGE = 1;
    private String mobilePhone;
    /**
     * Province, city, zone, coordinates and address start from the "location_area" preferences,
     * with an empty string for any missing key, and are replaced when the address picker answers;
     * the coordinates are kept as strings too.
     */
    private String areaCityName;
    private String areaPositionName;
    private String areaZoneName;
    private String userLongitude;
    private String userLatitude;
    private String address;
    public static final int REQUEST_IMAGE_PICK_IMAGE = 2;
    /**
     * The address and category pickers must answer with a result code equal to their request code,
     * 3 or 4, because onActivityResult tests resultCode against these values.
     */
    public static final int REQUEST_IMAGE_ADDRESS = 3;
    public static final int REQUEST_IMAGE_CLASSFIY = 4;
    /**
     * File path of the chosen cover image; validate treats null or empty as "no image chosen".
     */
    private String path;
    /**
     * Second-level category id and name from the category picker; only this pair is written to the
     * preferences.
     */
    private String ClassifyNameII;
    private String ClassifyIdII;
    /**
     * Request code for the second step; a result code of 6 from it makes this screen cancel and
     * finish as well.
     */
    public static final int REQUEST_FINISH = 5;
    private String ClassifyIdI;
    private String ClassifyNameI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_i);
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        // Must follow setContentView, because binding looks up the ids in that layout; initView
        // and initListener then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("发布同城服务");
        mTvTitlePublish.setText("下一步");
        scrollview.setVerticalScrollBarEnabled(false);
        // Each visit starts with an empty "SP" store, so values saved during an earlier publish
        // that was dropped do not reach the second step; commit writes synchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        // When no member record is found, the phone field keeps whatever text the layout gives it.
        if (selectMemberInfo() != null){
            MemberInfoBean memberInfoBean = selectMemberInfo();
            mobilePhone = memberInfoBean.getMobilePhone();
            mTvServiceTelphone.setText(mobilePhone);
        }
        // Adds this screen to the static mActivityList held by StoreAddFinishActivity.
        StoreAddFinishActivity.mActivityList.add(this);
        // Because a missing address reads as "", the address field can start empty, and validate
        // then stops at the area check until the address picker fills it.
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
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
        // A fresh Intent is built on every click; only the branches that launch another screen use
        // it, and the next button replaces it with its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_service_picture:
                // Empties the shared selection list and passes 1 to PublicWay.setNum before
                // opening the album, so the item read later at index 0 comes from this pick.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGE);
                break;
            case R.id.tv_service_classfiy:
                intent.setClass(mActivity, CityServiceClassfiyDetailsActivity.class);
                // Opens the category screen with areaFlag "1" and upTypeId "0"; its answer is
                // handled under REQUEST_IMAGE_CLASSFIY.
                intent.putExtra("areaFlag", "1");
                intent.putExtra("upTypeId", "0");
                startActivityForResult(intent, REQUEST_IMAGE_CLASSFIY);
                break;
            case R.id.tv_service_static_time:
                TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute){
                        // Hour and minute are appended as plain integers around a colon, so 9 h 5
                        // min shows as 9:5 and 14 h 30 min as 14:30; this text is later saved
                        // unchanged as businessHoursStart.
                        mTvServiceStaticTime.setText(new StringBuilder().append(hourOfDay).append(":").append(minute));
                    }
                };
                // Opens in 24-hour mode at the hour and minute held by dateAndTime; the end-time
                // picker below is seeded the same way.
                new TimePickerDialog(mActivity, startTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_end_time:
                TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute){
                        // Same format as the start time, saved as businessHoursEnd.
                        mTvServiceEndTime.setText(new StringBuilder().append(hourOfDay).append(":").append(minute));
                    }
                };
                new TimePickerDialog(mActivity, endTimeListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_service_address:
                intent.setClass(mActivity,POILatLngActivity.class);
                startActivityForResult(intent,REQUEST_IMAGE_ADDRESS);
                break;
            case R.id.iv_title_back:
                // The title arrow clears "SP" in the same way as the back key before closing.
                SharedPreferences sharedPreferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                finish();
                break;
            case R.id.tv_title_publish:
                // The second step is started before the editor commits, but commit is synchronous
                // and completes before this handler returns on the main thread, so the values are
                // stored before the new screen's onCreate can run.
                if (validate()) {
                    intent = new Intent(mActivity, NewGradeCityServiceReleaseIIActivity.class);
                    startActivityForResult(intent,REQUEST_FINISH);
                    // These keys are the hand-off to the second step: the area values come from
                    // the preferences or from the address picker, and the type id and name are the
                    // second-level pair.
                    SharedPreferences sp = mActivity.getSharedPreferences("SP", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("localServiceImage", path);
                    editor.putString("title", mTvServiceTitle.getText().toString().trim());
                    editor.putString("localServiceTypeId", ClassifyIdII);
                    editor.putString("localServiceTypeName", ClassifyNameII);
                    editor.putString("phone", mTvServiceTelphone.getText().toString().trim());
                    editor.putString("businessHoursStart", mTvServiceStaticTime.getText().toString().trim() );
                    editor.putString("businessHoursEnd", mTvServiceEndTime.getText().toString().trim());
                    editor.putString("unit", mTvServiceUnit.getText().toString().trim());
                    editor.putString("provinceName",areaPositionName);
                    editor.putString("cityName", areaCityName);
                    editor.putString("zoneName", areaZoneName);
                    editor.putString("userLatitude", userLatitude);
                    editor.putString("userLongitude", userLongitude);
                    editor.putString("address", address);
                    editor.commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证是否输入
     */
    private boolean validate() {
        // Checks the fields in a fixed order and shows a toast only for the first one that is
        // missing. For example, with an image and a title but no category, the category message
        // appears and the later fields are not checked. Only a full pass returns true.
        boolean valid = false;
        if (TextUtils.isEmpty(path)) {
            showToastShort("请选择封面图片");
        }else if (TextUtils.isEmpty(mTvServiceTitle.getText().toString().trim())) {
            showToastShort("请填写服务标题");
        } else if (TextUtils.isEmpty(mTvServiceClassfiy.getText().toString())) {
            showToastShort("请选择服务类别");
        }else if (TextUtils.isEmpty(mTvServiceStaticTime.getText().toString())) {
            showToastShort("请选择开始营业时间");
        }else if (TextUtils.isEmpty(mTvServiceEndTime.getText().toString())) {
            showToastShort("请选择结束营业时间");
        }else if (TextUtils.isEmpty(mTvServiceUnit.getText().toString())) {
            showToastShort("请填写收费单位");
        } else if (TextUtils.isEmpty(mTvServiceAddress.getText().toString())) {
            showToastShort("请选择地区");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_PICK_IMAGE:
                // Requires both RESULT_OK and a non-empty selection; the first selected item
                // supplies the preview bitmap and the path, and the preview is made visible.
                if (resultCode == Activity.RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    mIvADImage.setVisibility(View.VISIBLE);
                    mIvADImage.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    path=Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_IMAGE_ADDRESS:
                // Here the picker's result code must equal 3 rather than RESULT_OK. Names and
                // address arrive as strings and coordinates as doubles that are turned into text,
                // so 30.5 becomes "30.5". A missing coordinate reads as 0.0, giving "0.0".
                if (resultCode == REQUEST_IMAGE_ADDRESS && data != null){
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
            case REQUEST_IMAGE_CLASSFIY:
                // The result code must equal 4; the shown category text becomes the second-level
                // name, so validate then treats the category as chosen.
                if (resultCode == REQUEST_IMAGE_CLASSFIY && data != null) {
                    Bundle mBundle = data.getExtras();
                    ClassifyIdII = mBundle.getString("ClassifyIdII");
                    ClassifyNameII = mBundle.getString("ClassifyNameII");
                    mTvServiceClassfiy.setText(ClassifyNameII);
                }
                break;
            case REQUEST_FINISH:
                // Result code 6 from the second step closes this screen too and reports
                // RESULT_CANCELED, with an empty intent, to whichever screen started it.
                if(resultCode== 6){
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void destoryBimap() {
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, clears "SP" and finishes; repeats from a
        // held key and all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
