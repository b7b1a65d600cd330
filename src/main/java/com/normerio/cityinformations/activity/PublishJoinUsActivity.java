/*
 * First step of publishing a join-us listing: the screen collects a cover picture, a title, a
 * category and an address, checks them, and passes them to SharedHelper.JoinUsSave as it opens
 * PublishJoinUsNextActivity. onCreate binds the views, and initData then fills the form, including
 * the last location stored in the "location_area" preferences. The category, address and album
 * pickers report back through onActivityResult, which sets joinUsType, the address fields or the
 * cover. The cover lives in the shared static list Bimp.tempSelectBitmap, so this screen,
 * AlbumActivity and validate stay in step by clearing and reading that list.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import java.io.File;

public class PublishJoinUsActivity extends BaseActivity {
	@Bind(R.id.rl_join_us_choose_type)
	RelativeLayout rlJoinUsChooseType;
	@Bind(R.id.tv_join_us_publish_title)
	ClearEditText tvJoinUsPublishTitle;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_join_us_publish_type)
	TextView tvPublishType;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_join_us_publish_address)
	TextView tvJoinUsPublishAddress;
	@Bind(R.id.tv_picture)
	TextView tv_picture;
	@Bind(R.id.tv_join_us_publish_picture)
	ImageView tvJoinUsPublishPicture;
	@Bind(R.id.tv_join_us_publish_telphone)
	TextView tvJoinUsPublishTelphone;
	private Activity mActivity;
	/**
	 * Stays "" until a category is chosen; validate treats "" as not chosen, and onActivityResult
	 * sets it to a value from "1" to "4".
	 */
	private String joinUsType = "";
	private SharedHelper helper;
	/**
	 * The location values are held as strings: either read from preferences as strings, or turned
	 * from the picker's doubles into text with String.valueOf.
	 */
	private String userLongitude;
	private String userLatitude;
	private String areaZoneName;
	private String areaCityName;
	private String areaProvinceName;
	private String address;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to tell which
	 * picker has returned.
	 */
	private static final int JOIN_US_TO_POILATLNG = 0;
	private static final int JOIN_US_TO_TYPE = 1;
	private static final int JOIN_US_TO_ALBUM = 9;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_join_us);
		// Binding has to come before initData, which writes to the bound text views.
		ButterKnife.bind(this);
		
		initData();
		File file = new File("/data/data/com.normerio.cityinformations/shared_prefs/");
		// helper is created in onCreate, so it exists before any tap on the next button can reach
		// JoinUsSave.
		helper = new SharedHelper(mActivity);
        helper.deleteFile(file);
	}
	
	private void initData(){
		mActivity = this;
		// A picture left in the shared selection by an earlier screen is not this screen's cover.
		Bimp.tempSelectBitmap.clear();
		tvTitle.setText("发布招商加盟");
		tvTitlePublish.setText("下一步");
		getHightByScreenWidth(tvJoinUsPublishPicture);
		
		if( selectMemberInfo() != null ){
			String userTelphone = selectMemberInfo().getMobilePhone();
			tvJoinUsPublishTelphone.setText(userTelphone);
		}
		
		StoreAddFinishActivity.mActivityList.add(this);
		
		// A missing key falls back to "". On a first run the address view is then left as the
		// layout set it, and validate asks for an address if that text is empty.
		SharedPreferences sp = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
		this.userLatitude = sp.getString("userLatitude", "");
		this.userLongitude = sp.getString("userLongitude","");
		this.areaCityName = sp.getString("cityName", "");
		this.areaZoneName = sp.getString("zoneName","");
		this.areaProvinceName = sp.getString("provinceName", "");
		this.address = sp.getString("address", "");
		if( !"".equals(address) )
			tvJoinUsPublishAddress.setText(address);
	};
	
	@OnClick({R.id.iv_title_back,R.id.rl_join_us_choose_type,R.id.tv_join_us_publish_picture,
		R.id.tv_join_us_publish_address,R.id.tv_title_publish})
	public void onClick(View v){
		// One Intent is created up front, and only the branch that needs it gives it a target
		// class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back://返回
			finish();
			break;
		case R.id.rl_join_us_choose_type://选择类型
			intent.setClass(mActivity, PublishJoinUsChooseType.class);
			startActivityForResult(intent, JOIN_US_TO_TYPE);
			break;
		case R.id.tv_join_us_publish_address://选择地址
			intent.setClass(mActivity, POILatLngActivity.class);
			startActivityForResult(intent, JOIN_US_TO_POILATLNG);
			break;
		case R.id.tv_title_publish://下一步
			// JoinUsSave reads item 0 of Bimp.tempSelectBitmap, which is safe because validate
			// passes only when that list is not empty.
			if( validate() ){
				intent.setClass(mActivity, PublishJoinUsNextActivity.class);
				startActivity(intent);
				helper.JoinUsSave(Bimp.tempSelectBitmap.get(0).getImagePath(), tvJoinUsPublishTitle.getText().toString(), tvJoinUsPublishTelphone.getText().toString(), joinUsType, 
					areaProvinceName, areaCityName, areaZoneName, address, userLongitude, userLatitude);
			}
			break;
		// Clearing the list before opening the album means that item 0 afterwards is whatever the
		// album put there, not an earlier pick.
		case R.id.tv_join_us_publish_picture://选择封面图片
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass( mActivity,AlbumActivity.class);
			startActivityForResult(intent,JOIN_US_TO_ALBUM);
		default:
			break;
		}
	}
	
	/**
	 * The checks run in order and stop at the first failure, so only one toast appears. For
	 * example, with a cover and a title but joinUsType still "", the user sees 请选择分类 even when the
	 * address is empty too.
	 */
	private boolean validate(){
		boolean isValid = false;
		if( Bimp.tempSelectBitmap.size() == 0 )
			showToastShort("请选择封面图片");
		else if( TextUtils.isEmpty(tvJoinUsPublishTitle.getText().toString()) )
			showToastShort("请填写活动主题");
		else if( "".equals(joinUsType) ) 
			showToastShort("请选择分类");
		else if( TextUtils.isEmpty(tvJoinUsPublishAddress.getText().toString()) )
			showToastShort("请选择地址");
		else 
			isValid = true;
		
		return isValid;
	}
	
	/**
	 * 返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch( requestCode ){
		//位置地址
		case JOIN_US_TO_POILATLNG:
			// The address picker signals a chosen place with result code 3 and extras; any other
			// result keeps the previous location.
			if(resultCode == 3 && data != null){
				Bundle bundle = data.getExtras();
				areaProvinceName = bundle.getString("provinceName");
				areaCityName = bundle.getString("cityName");
				areaZoneName = bundle.getString("zoneName");
				address = bundle.getString("address");
				// If the longitude or latitude extra is missing, getDouble returns its default of
				// 0.0, which is stored as "0.0".
				userLongitude = String.valueOf(bundle.getDouble("longitude"));
				userLatitude = String.valueOf(bundle.getDouble("latitude"));
				tvJoinUsPublishAddress.setText(address);
			}
			break;
		case JOIN_US_TO_TYPE://招商加盟类型
			// Each result code from 1 to 4 sets one category label as the hint and the same digit
			// as joinUsType. For example, resultCode 2 sets the hint 店铺加盟 and joinUsType "2". Any
			// other code, such as a cancel, keeps the previous choice.
			if( resultCode == 1 ){
				tvPublishType.setHint("项目投资");
				joinUsType = "1";
			} else if( resultCode == 2 ){
				tvPublishType.setHint("店铺加盟");
				joinUsType = "2";
			}else if( resultCode == 3 ){
				tvPublishType.setHint("品牌代理");
				joinUsType = "3";
			}else if( resultCode == 4 ){
				tvPublishType.setHint("招商引资");
				joinUsType = "4";
			}
			break;
		case JOIN_US_TO_ALBUM://相册页
			// Only on RESULT_OK is the first selected bitmap shown as the cover and the
			// placeholder text hidden.
			if( resultCode == RESULT_OK ){
				// The size check covers the album returning OK with nothing selected.
				if( Bimp.tempSelectBitmap.size() > 0 ){
					tvJoinUsPublishPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
					tv_picture.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	
}
