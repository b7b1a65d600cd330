/*
 * Form screen for publishing either a fine activity or a party: the intent extra flag "1" picks
 * the fine path, and any other value, including none, picks the party path, which changes the
 * title, the button label and the next screen. Location defaults come from the location_area
 * preferences and can be replaced by the result of POILatLngActivity. The cover comes from
 * AlbumActivity through the shared Bimp.tempSelectBitmap list. On publish, validate must pass
 * before the next screen starts and helper.aroundActivitySave receives the form values, the first
 * image path and the location fields.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.DateUtil;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 发布周边精品及派活动
 *
 */
public class PublishAroundFineAndPartyActivity extends BaseActivity {
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_picture)
	TextView tv_picture;

	private Activity mActivity;
	/**
	 * 区域定位
	 */
	private String userLatitude;
	private String userLongitude;
	private String areaCityName;
	private String areaZoneName;
	private String areaProvinceName;

	/**
	 * 选择位置
	 */
	private String address;

	/**
	 * Only the start-date picker sets this, and it does so even when the pick is then rejected and
	 * the field cleared. The end-date check parses whatever value was stored last.
	 */
	private String startDate;

	@Bind(R.id.scrollview)
	ScrollView scrollview;

	@Bind(R.id.tv_publish_party_title)//活动主题
	ClearEditText tvPublishPartyTitle;
	@Bind(R.id.tv_publish_party_start_time)//活动开始时间
	TextView tvPublishPartyStartTime;
	@Bind(R.id.tv_publish_party_end_time)//活动结束时间
	TextView tvPublishPartyEndTime;
	@Bind(R.id.tv_publish_party_enroll_end_time)//活动报名截止日期
	TextView tvPublishPartyEnrollEndTime;
	@Bind(R.id.tv_publish_party_price)//收费价格
	ClearEditText tvPublishPartyPrice;
	@Bind(R.id.tv_publish_party_unit)//收费单位
	ClearEditText tvPublishPartyUnit;
	@Bind(R.id.tv_publish_party_person_num)//报名限制人数
	ClearEditText tvPublishPartyPersonNum;
	@Bind(R.id.tv_publish_party_address)//活动地址
	TextView tvPublishPartyAddress;
	@Bind(R.id.tv_publish_party_telphone)//手机号码
	TextView tvPublishPartyTelphone;
	@Bind(R.id.tv_publish_party_picture)//上传图片
	ImageView tvPublishPartyPicture;

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the two returning screens
	 * apart by these values.
	 */
	private static final int THIS_TO_ALBUM = 5;
	private static final int THIS_TO_LOCATION = 0;
	private SharedHelper helper;
	/**
	 * Stays null when selectMemberInfo returns null. validate skips the phone check only when this
	 * equals "3".
	 */
	private String memberType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_around_fine_and_party);
		ButterKnife.bind(this);

		mActivity = this;
		initData();

		// initData has already read the location preferences by the time helper.deleteFile is
		// given the app's shared_prefs directory.
		File file = new File("/data/data/"+"com.normerio.cityinformations"+"/shared_prefs/");
		helper = new SharedHelper(mActivity);
		helper.deleteFile(file);
	}

	/**
	 * Read once in initData; both the labels and the publish target depend on it.
	 */
	private String flag;

	private void initData() {
		// A picture left in the shared selection by an earlier screen is not this screen's cover.
		Bimp.tempSelectBitmap.clear();
		getHightByScreenWidth(tvPublishPartyPicture);
		scrollview.setVerticalScrollBarEnabled(false);
		flag = getIntent().getStringExtra("flag");

		StoreAddFinishActivity.mActivityList.add(this);

		if("1".equals(flag)){
			tvTitle.setText("发布精品活动");
			tvTitlePublish.setText("下一步");
		}else {
			tvTitle.setText("发布聚会活动");
			tvTitlePublish.setText("发布");
		}


		if(selectMemberInfo()!=null){
			String userTelphone = selectMemberInfo().getMobilePhone();
			tvPublishPartyTelphone.setText(userTelphone);
			memberType = selectMemberInfo().getMemberType();
		}
		// A missing key gives an empty string, so every location field is non-null even before a
		// place is picked.
		SharedPreferences sp = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
		userLatitude = sp.getString("userLatitude", "");
		userLongitude = sp.getString("userLongitude", "");
		areaCityName = sp.getString("cityName", "");
		areaZoneName = sp.getString("zoneName", "");
		areaProvinceName = sp.getString("provinceName", "");
		//活动位置
		address = sp.getString("address", "");
		// An empty stored address leaves the layout's own text in the address field, and validate
		// then treats the address as not chosen.
		if(!"".equals(address)){
			tvPublishPartyAddress.setText(address);
		}
	}

	@OnClick({ R.id.iv_title_back, R.id.tv_title_publish,R.id.tv_publish_party_start_time, R.id.tv_publish_party_end_time, R.id.tv_publish_party_enroll_end_time, R.id.tv_publish_party_address, R.id.tv_publish_party_picture, R.id.tv_publish_party_telphone, R.id.tv_publish_party_title})
	public void onClick(View view) {
		Intent intent = new Intent();
		// Each date picker opens on today's year, month and day taken from this Calendar.
		final Calendar c = Calendar.getInstance();
		switch (view.getId()) {
		case R.id.iv_title_back://返回
			finish();
			break;
		case R.id.tv_publish_party_picture://上传图片
			// Clearing the selection before opening the album makes whatever the album leaves in
			// the list the cover.
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity,AlbumActivity.class);
			startActivityForResult(intent, THIS_TO_ALBUM);
			break;
		case R.id.tv_title_publish://发布
			// validate returns true only when Bimp.tempSelectBitmap is non-empty, so the get(0) in
			// the save call below cannot run on an empty list.
			if(validate()){
				if ("1".equals(flag)) {
					intent.setClass(mActivity,PublishAroundFineNextActivity.class);
					startActivity(intent);
				}else{
					intent.setClass(mActivity,PublishAroundChoiceAreaActivity.class);
					intent.putExtra("activityType","001002");
					startActivity(intent);
				}
				helper.aroundActivitySave(Bimp.tempSelectBitmap.get(0).getImagePath(), tvPublishPartyTitle.getText().toString(), tvPublishPartyTelphone.getText().toString(), tvPublishPartyStartTime.getText().toString(),
						tvPublishPartyEndTime.getText().toString(), tvPublishPartyEnrollEndTime.getText().toString(), tvPublishPartyPrice.getText().toString(), tvPublishPartyUnit.getText().toString(), tvPublishPartyPersonNum.getText().toString(), areaProvinceName, areaCityName, areaZoneName, address, userLongitude, userLatitude);
			}
			break;
		case R.id.tv_publish_party_start_time://开始时间
			Dialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// DatePicker months count from zero, hence the +1. Single digits get a leading
					// zero, so monthOfYear 2 becomes "03" and dayOfMonth 9 becomes "09", which
					// matches the yyyy-MM-dd pattern parsed below.
					String Month = String.valueOf(monthOfYear + 1);
					String Year = String.valueOf(year);
					String Day = String.valueOf(dayOfMonth);
					if (Month.length() == 1) {
						Month = "0" + Month;
					}
					if (Day.length() == 1) {
						Day = "0" + Day;
					}
					startDate = Year + "-" + Month + "-" + Day;
					tvPublishPartyStartTime.setText(Year + "-" + Month + "-" + Day);
					try {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						Date d1 = DateUtil.getNowTime("yyyy-MM-dd");
						Date d2 = df.parse(startDate);
						long diff = d2.getTime() - d1.getTime();
						// Only a negative difference from DateUtil.getNowTime clears the field.
						// The picked text is shown first and then removed again along with a
						// toast.
						if (diff < 0) {
							Toast.makeText(mActivity, "所先日期不能小于当日,请重新选取", Toast.LENGTH_SHORT).show();
							tvPublishPartyStartTime.setText("");
						}
					} catch (Exception e) {
					}
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			break;
		case R.id.tv_publish_party_end_time://结束时间
			Dialog dialog1 = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					String Month = String.valueOf(monthOfYear + 1);
					String Year = String.valueOf(year);
					String Day = String.valueOf(dayOfMonth);
					if (Month.length() == 1) {
						Month = "0" + Month;
					}
					if (Day.length() == 1) {
						Day = "0" + Day;
					}
					String endDate = Year + "-" + Month + "-" + Day;
					tvPublishPartyEndTime.setText(Year + "-" + Month + "-" + Day);
					try {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						// While startDate is still null, parse throws and the empty catch keeps
						// the picked end date on screen without checking it.
						Date d1 = df.parse(startDate);
						Date d2 = df.parse(endDate);
						long diff = d2.getTime() - d1.getTime();
						// Whole days between the two dates. If the end date equals the start, diff
						// is 0 and days is 0, so the pick is rejected. One day later gives
						// 86,400,000 ms, which is 1 day, so the pick is kept.
						long days = diff / (1000 * 60 * 60 * 24);
						if (days < 1) {
							Toast.makeText(mActivity, "所先日期不能小于等于开始日期,请重新选取", Toast.LENGTH_SHORT).show();
							tvPublishPartyEndTime.setText("");
						}
					} catch (Exception e) {
					}
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dialog1.show();
			break;
		case R.id.tv_publish_party_enroll_end_time://报名截止日期
			Dialog dialog2 = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					String Month = String.valueOf(monthOfYear + 1);
					String Year = String.valueOf(year);
					String Day = String.valueOf(dayOfMonth);
					if (Month.length() == 1) {
						Month = "0" + Month;
					}
					if (Day.length() == 1) {
						Day = "0" + Day;
					}
					// A local of its own, so picking an enrollment deadline never changes the
					// start date that the end-date check parses.
					String enrollEndDate = Year + "-" + Month + "-" + Day;
					tvPublishPartyEnrollEndTime.setText(Year + "-" + Month + "-" + Day);
					try {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						Date d1 = DateUtil.getNowTime("yyyy-MM-dd");
						Date d2 = df.parse(enrollEndDate);
						long diff = d2.getTime() - d1.getTime();
						// Same rule as the start date: a deadline earlier than now is cleared. It
						// is not compared with the start or end date.
						if (diff < 0) {
							Toast.makeText(mActivity, "所先日期不能小于当日,请重新选取", Toast.LENGTH_SHORT).show();
							tvPublishPartyEnrollEndTime.setText("");
						}
					} catch (Exception e) {
					}
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dialog2.show();
			break;
		case R.id.tv_publish_party_address://选择活动位置
			intent.setClass(mActivity, POILatLngActivity.class);
			// The picked place returns through onActivityResult under THIS_TO_LOCATION and is
			// accepted only with result code 3.
			startActivityForResult(intent, THIS_TO_LOCATION);
			break;
		// Clicks on the title and telephone fields are bound but fall through here without doing
		// anything.
		default:
			break;
		}
	}

	/**
	 * 验证输入信息
	 */
	private boolean validate() {
		// Checks run in order and stop at the first failure, which is the only one shown as a
		// toast. The person-count field is never checked.
		boolean result = false;
		if (Bimp.tempSelectBitmap.size() == 0) {
			showToastShort("请选择封面图片");
		} else if (TextUtils.isEmpty(tvPublishPartyTitle.getText().toString())) {
			showToastShort("请填写活动主题");
		} else if (TextUtils.isEmpty(tvPublishPartyStartTime.getText().toString())) {
			showToastShort("请选择活动开始时间");
		} else if (TextUtils.isEmpty(tvPublishPartyEndTime.getText().toString())) {
			showToastShort("请选择活动结束时间");
		} else if (TextUtils.isEmpty(tvPublishPartyEnrollEndTime.getText().toString())) {
			showToastShort("请选择活动报名截止时间");
		} else if (TextUtils.isEmpty(tvPublishPartyPrice.getText().toString())) {
			showToastShort("请填写收费标准");
		} else if (TextUtils.isEmpty(tvPublishPartyUnit.getText().toString())) {
			showToastShort("请填写收费单位");
		}else if (TextUtils.isEmpty(tvPublishPartyAddress.getText().toString())) {
			showToastShort("请选择地址");
		} else if(!"3".equals(memberType)){
			if (!StringUtil.isPhoneValid(tvPublishPartyTelphone.getText().toString())) {
				showToastShort("请填写正确联系电话");
			}else {
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case THIS_TO_LOCATION:
			// Any other result code, or a null intent, leaves the previous location in place.
			if (resultCode == 3) {
				if(data!=null){
					Bundle bundle = data.getExtras();
					areaProvinceName = bundle.getString("provinceName");
					areaCityName = bundle.getString("cityName");
					areaZoneName = bundle.getString("zoneName");
					address = bundle.getString("address");
					// Bundle.getDouble gives 0.0 for a missing key, so the stored coordinate
					// strings would read "0.0".
					userLongitude = String.valueOf(bundle.getDouble("longitude"));
					userLatitude = String.valueOf(bundle.getDouble("latitude"));
					//活动位置
					tvPublishPartyAddress.setText(address);
				}
			}
			break;
		case THIS_TO_ALBUM:
			// Only the first selected bitmap is shown. Hiding tv_picture removes the hint once a
			// cover is present.
			if (resultCode == RESULT_OK) {
				if (Bimp.tempSelectBitmap.size() > 0) {
					tvPublishPartyPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
					tv_picture.setVisibility(View.GONE);
				}
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press of back finishes the screen and returns false. Repeated key events and
		// all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
