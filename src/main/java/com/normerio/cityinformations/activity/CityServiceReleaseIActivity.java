/*
 * Collects the first page of a city-service listing: cover image, title, category, phone, opening
 * and closing time, charge unit and address. Address and coordinates start from the location_area
 * preferences and can be replaced by the address picker's result. The cover comes back through the
 * shared Bimp.tempSelectBitmap list, and the category through the category screen's extras.
 * Pressing the next-step label runs validate, and only on success opens the second release page
 * and writes every form value into the SP preferences for it to read; leaving by back or the title
 * arrow wipes SP, and a result code of 6 from the second page closes this page too.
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
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 同城服务发布界面(一)
 */
public class CityServiceReleaseIActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.tv_service_end_time)
	TextView mTvServiceEndTime;
	@Bind(R.id.tv_service_telphone)
	ClearEditText mTvServiceTelphone;
	@Bind(R.id.scrollview)
	ScrollView scrollview;
	@Bind(R.id.tv_service_classfiy)
	TextView mTvServiceClassfiy;
	@Bind(R.id.tv_service_picture)
	TextView mTvServicePicture;
	@Bind(R.id.tv_service_title)
	ClearEditText mTvServiceTitle;
	@Bind(R.id.tv_service_unit)
	ClearEditText mTvServiceUnit;
	@Bind(R.id.iv_title_back)
	ImageView mIvTitleBack;
	@Bind(R.id.tv_service_static_time)
	TextView mTvServiceStaticTime;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_title_publish)
	TextView mTvTitlePublish;
	@Bind(R.id.iv_ADImage)
	ImageView mIvADImage;
	@Bind(R.id.tv_service_address)
	TextView mTvServiceAddress;

	/**
	 * 服务地址
	 */
	private String address;
	/**
	 * 省份
	 */
	private String areaPositionName;
	/**
	 * 城市
	 */
	private String areaCityName;
	/**
	 * 片区
	 */
    private String areaZoneName;
	/**
	 * 类别ID(一级类别)
	 */
	private String ClassifyIdI;
	/**
	 * 类别名称(一级类别)
	 */
	private String ClassifyNameI;
	/**
	 * 类别ID(二级类别)
	 */
	private String ClassifyIdII;
	/**
	 * 类别名称(二级类别)
	 */
	private String ClassifyNameII;
	/**
	 * 封面图片路径
	 */
	private String path;

	private Bitmap photo;
	private Activity mActivity;
	/**
	 * 请求码
	 */
	public static final int REQUEST_PHONE_PICK_IMAGE = 1; // 相册选择
	public static final int REQUEST_IMAGE_PICK_IMAGE = 2;
	/**
	 * Request codes 3 and 4 are also the result codes the address and category screens must
	 * return, because onActivityResult compares resultCode against them instead of RESULT_OK.
	 */
	public static final int REQUEST_IMAGE_ADDRESS = 3;
	public static final int REQUEST_IMAGE_CLASSFIY = 4;
	public static final int REQUEST_FINISH = 5;

	DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
	TextView dateAndTimeLabel = null;
	/**
	 * Read only to seed both time pickers and never updated, so each dialog opens at the hour and
	 * minute when this activity was created.
	 */
	Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

	// 经度（坐标点）
	private String userLongitude;
	// 纬度（坐标点）
	private String userLatitude;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_service_release_i);
		setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		ButterKnife.bind(this);
		initView();
		initListener();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mActivity = this;
		mTvTitle.setText("发布同城服务");
		mTvTitlePublish.setText("下一步");
		scrollview.setVerticalScrollBarEnabled(false);

		// The empty defaults mean a user with no saved location sees a blank address, which makes
		// validate stop at the area check until an address is picked.
		SharedPreferences sp = mActivity.getSharedPreferences("location_area",
				Context.MODE_PRIVATE);
		// 用户选择的经度,纬度
		userLatitude = sp.getString("userLatitude", "");
		userLongitude = sp.getString("userLongitude", "");
		areaCityName = sp.getString("cityName", "");
		areaZoneName = sp.getString("zoneName", "");
		areaPositionName = sp.getString("provinceName", "");
		address = sp.getString("address", "");
		mTvServiceAddress.setText(address);

	}

	/**
	 * 给控件添加监听器
	 */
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
		case R.id.tv_service_picture:
			// Cleared before opening the album so that onActivityResult, which reads element 0,
			// cannot pick up an image chosen earlier.
			Bimp.tempSelectBitmap.clear();
			// 点击按钮，加载图片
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
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					// Neither part is zero-padded: 9 h 5 min shows as 9:5, and this text is stored
					// unchanged as businessHoursStart.
					mTvServiceStaticTime.setText(hourOfDay + ":" + minute);
				}
			};
			TimePickerDialog startTimePickerDialog = new TimePickerDialog(
					mActivity, startTimeListener,
					dateAndTime.get(Calendar.HOUR_OF_DAY),
					dateAndTime.get(Calendar.MINUTE), true);
			startTimePickerDialog.show();
			break;
		case R.id.tv_service_end_time:
			TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					mTvServiceEndTime.setText(hourOfDay + ":" + minute);
				}
			};
			TimePickerDialog endTimePickerDialog = new TimePickerDialog(
					mActivity, endTimeListener,
					dateAndTime.get(Calendar.HOUR_OF_DAY),
					dateAndTime.get(Calendar.MINUTE), true);
			endTimePickerDialog.show();
			break;
		case R.id.tv_service_address:
			intent.setClass(mActivity, POILatLngActivity.class);
			startActivityForResult(intent, REQUEST_IMAGE_ADDRESS);
			break;
		case R.id.iv_title_back:
			SharedPreferences sharedPreferences = getSharedPreferences("SP",
					Context.MODE_PRIVATE);
			// Clearing the whole SP file discards any draft saved by an earlier next-step press,
			// so the second page never sees values left over after this page is closed.
			sharedPreferences.edit().clear().commit();
			finish();
			break;
		case R.id.tv_title_publish:
            if (validate()) {
				intent = new Intent(mActivity,
						CityServiceReleaseIIActivity.class);
				// The launch only takes effect after this click handler returns, so the values
				// committed below are already written when the second page is created.
				startActivityForResult(intent, REQUEST_FINISH);
				SharedPreferences sp = mActivity.getSharedPreferences("SP",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("localServiceImage", path);
				editor.putString("title", mTvServiceTitle.getText().toString()
						.trim());
				editor.putString("localServiceTypeId", ClassifyIdII);
				editor.putString("localServiceTypeName", ClassifyNameII);
				editor.putString("phone", mTvServiceTelphone.getText()
						.toString().trim());
				editor.putString("businessHoursStart", mTvServiceStaticTime
						.getText().toString().trim());
				editor.putString("businessHoursEnd", mTvServiceEndTime
						.getText().toString().trim());
				editor.putString("unit", mTvServiceUnit.getText().toString()
						.trim());
				editor.putString("provinceName", areaPositionName);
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
     * 判断表单信息是否填写完整
     */
    private boolean validate() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows per
        // press. For example, with a cover and title but no category, the user sees only the
        // category message. The category and address checks test the labels' text, which
        // onActivityResult fills, rather than the stored ids or coordinates.
        boolean result = false;
        if (TextUtils.isEmpty(path)) {
            showToastShort("请选择封面图片");
        } else if (TextUtils.isEmpty(mTvServiceTitle.getText().toString().trim())) {
            showToastShort("请填写服务标题");
        } else if (TextUtils.isEmpty(mTvServiceClassfiy.getText().toString())) {
            showToastShort("请选择服务类别");
        } else if (!StringUtil.isPhoneValid(mTvServiceTelphone.getText().toString())) {
            showToastShort("请填写正确联系电话");
        } else if (TextUtils.isEmpty(mTvServiceStaticTime.getText().toString())) {
            showToastShort("请选择开始营业时间");
        } else if (TextUtils.isEmpty(mTvServiceEndTime.getText().toString())) {
            showToastShort("请选择结束营业时间");
        } else if (TextUtils.isEmpty(mTvServiceUnit.getText().toString())) {
            showToastShort("请填写收费单位");
        } else if (TextUtils.isEmpty(mTvServiceAddress.getText().toString())) {
            showToastShort("请选择地区");
        } else {
            result = true;
        }
        return result;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 封面图片
		case REQUEST_PHONE_PICK_IMAGE:
			if (resultCode == RESULT_OK) {
				// If the album is cancelled or returns nothing, path and the preview keep their
				// previous values.
				if (Bimp.tempSelectBitmap.size() > 0) {
					mIvADImage.setVisibility(View.VISIBLE);
					mIvADImage.setImageBitmap(Bimp.tempSelectBitmap.get(0)
							.getBitmap());
					path = Bimp.tempSelectBitmap.get(0).getImagePath();
				}
			}
			break;
		// 服务地址
		case REQUEST_IMAGE_ADDRESS:
            // Missing string extras read as null, and a missing longitude or latitude becomes the
            // string 0.0 because getDouble defaults to zero.
            if (resultCode == REQUEST_IMAGE_ADDRESS) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					areaPositionName = bundle.getString("provinceName");
					areaCityName = bundle.getString("cityName");
					areaZoneName = bundle.getString("zoneName");
					address = bundle.getString("address");
					userLongitude = String.valueOf(bundle
							.getDouble("longitude"));
					userLatitude = String
							.valueOf(bundle.getDouble("latitude"));
					mTvServiceAddress.setText(address);
				}
			}
			break;
		// 服务分类
		case REQUEST_IMAGE_CLASSFIY:
			if (resultCode == REQUEST_IMAGE_CLASSFIY) {
				if (data != null) {
					Bundle mBundle = data.getExtras();
					// The label shows the chosen name, and that text is what validate later tests
					// for a category.
					ClassifyIdII = mBundle.getString("ClassifyIdII");
					ClassifyNameII = mBundle.getString("ClassifyNameII");
					mTvServiceClassfiy.setText(ClassifyNameII);
				}
			}
			break;
		case REQUEST_FINISH:
			// Result code 6 is the second page's signal that publishing has ended; this page then
			// returns code 0 to its own caller and closes, so the filled form is not shown again.
			if (resultCode == 6) {
				Intent intent = new Intent();
				setResult(0, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 回收bitMap所占用的内存
	 */
	private void destoryBimap() {
		if (photo != null && !photo.isRecycled()) {
			// 回收并且置为null
			photo.recycle();
			photo = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of the back key is handled here; held-key repeats and all
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SharedPreferences sharedPreferences = getSharedPreferences("SP",
					Context.MODE_PRIVATE);
			sharedPreferences.edit().clear().commit();
			finish();
			// Returning false after finish skips the superclass back handling, so the page closes
			// only through the finish call above, with SP already wiped.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
