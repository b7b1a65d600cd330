/*
 * Screen for editing an existing shop. It loads the shop's current details for the shop id passed
 * in the launching intent and fills the form. The user can replace the two pictures, the location
 * and the category through other activities, and the edited form is posted back as a multipart
 * request. Network callbacks only store results in fields (shopBean, imessage) and post a message
 * code; the handler then updates views, shows toasts or closes the screen. Picked pictures,
 * location and category live in fields set by onActivityResult and are read later by
 * doPostAddShop, which runs only after validate passes.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.POILatLngActivity;
import com.normerio.cityinformations.activity.ShopCategoryActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class NewGradeUpdateShopActivity extends BaseActivity {
	
	@Bind(R.id.iv_title_back) 
	ImageView ivTitleBack;
	@Bind(R.id.tv_title) 
	TextView tvTitle;
	@Bind(R.id.iv_title_publish) 
	ImageView ivTitlePublish;
	@Bind(R.id.et_shop_name) 
	ClearEditText etShopName;
	@Bind(R.id.tv_shop_type) 
	TextView tvShopType;
	@Bind(R.id.tv_shop_detail) 
	EditText tvShopDtail;
	@Bind(R.id.tv_picture) 
	TextView tvPicture;
	@Bind(R.id.tv_picture_two) 
	TextView tvPictureTwo;
	@Bind(R.id.tv_shop_publish_picture) 
	ImageView tvShopPublishPicture;
	@Bind(R.id.tv_shop_publish_picture_two) 
	ImageView tvShopPublishPictureTwo;
	@Bind(R.id.tv_telphone) 
	TextView tvTelphone;
	@Bind(R.id.tv_shop_nepal) 
	ClearEditText tvShopNepal;
	@Bind(R.id.tv_shop_publish_address) 
	TextView tvShopPublishAddress;
	@Bind(R.id.tv_shop_cashback) 
	EditText tvShopCashback;
	@Bind(R.id.scrollview) 
	ScrollView scrollview;
	@Bind(R.id.rl_shop_choose_type) 
	RelativeLayout rlShopChooseType;
	
	private Activity mActivity;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to know which
	 * picker returned.
	 */
	private static final int THIS_TO_ALBUM = 1;
	private static final int THIS_TO_ALBUM_TWO = 2;
	private static final int THIS_TO_LOCATION = 3;
	private static final int THIS_TO_SHOPTYPE = 4;
	/**
	 * Message codes for the handler; they differ from the request codes above and from the 504 to
	 * 506 network codes, so each what value maps to exactly one case.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;
	private static final int REQUEST_POST_FAILURE = 1002;
	private static final int REQUEST_SUCCESS = 1003;
	private static final int REQUEST_FAILURE = 1004;
	/**
	 * Starts empty and becomes non-empty only after a location is picked; doPostAddShop uses it as
	 * the flag for sending the six location parameters.
	 */
	private String areaProvinceName = "";
	private String areaCityName;
	private String areaZoneName;
	private String address;
	private String userLongitude;
	private String userLatitude;
	/**
	 * Empty means no category was picked on this screen, and the shopType parameter is then left
	 * out of the update.
	 */
	private String shopTypeId = "";
	private String shopId;
	/**
	 * File paths of newly picked pictures; each stays empty unless the matching album pick returns
	 * a result, and only non-empty paths are uploaded.
	 */
	private String coverPicture = "";
	private String twoGradePicture = "";
	/**
	 * Filled by the detail callback before REQUEST_SUCCESS is sent, so the handler can read it
	 * when that message arrives.
	 */
	private NewShopBean shopBean;
	/**
	 * Server message set by the post callback and shown by the handler on both success and
	 * failure.
	 */
	private String imessage;
	
	/**
	 * Created without a Looper argument, so it runs on the thread that constructed the activity;
	 * the network callbacks send codes here instead of touching views directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 504, 505 and 506 are the codes the callbacks send for a missing network, a null or
			// error result, and a timeout.
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			// A successful update closes the screen after showing the server's message.
			case REQUEST_POST_SUCCESS:
				showToastShort(imessage);
				finish();
				break;
			case REQUEST_POST_FAILURE:
				showToastShort(imessage);
				break;
			case REQUEST_SUCCESS:
				etShopName.setText(shopBean.getShopName());
				tvTelphone.setText(shopBean.getPhone());
				tvShopType.setText(shopBean.getShopTypeName());
				tvShopDtail.setText(shopBean.getShopIntroduction());
				Glide.with(mActivity.getApplicationContext())
				.load(shopBean.getShopSurfacePic())
				.placeholder(R.drawable.ic_load_default_118_118)
				.error(R.drawable.ic_error_default_118_118).crossFade(500)
				.into(tvShopPublishPicture);
				// The cover label is hidden whatever the cover URL is, while the second label is
				// hidden only when a second picture URL came back.
				tvPicture.setVisibility(View.GONE);
				// optString gives an empty string for a missing key, so a shop without a second
				// picture keeps its placeholder image and label.
				if(!"".equals(shopBean.getShopSecondPic())){
					Glide.with(mActivity.getApplicationContext())
					.load(shopBean.getShopSecondPic())
					.placeholder(R.drawable.ic_load_default_118_118)
					.error(R.drawable.ic_error_default_118_118).crossFade(500)
					.into(tvShopPublishPictureTwo);
					tvPictureTwo.setVisibility(View.GONE);
				}
				tvShopNepal.setText(shopBean.getSurfacePublicity());
				tvShopPublishAddress.setText(shopBean.getAddressDetail());
				tvShopCashback.setText(shopBean.getReturnRate());
				break;
			case REQUEST_FAILURE:
				showToastShort(imessage);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Order matters: bind fills the view fields, initView then sets mActivity and shopId, and only
	 * after that can the detail request use both.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_grade_create_shop);
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetProductDetail();
	};
	
	private void initView() {
		mActivity = this;
		tvTitle.setText("编辑店铺");
		ivTitlePublish.setImageResource(R.drawable.btn_ok);
		scrollview.setVerticalScrollBarEnabled(false);
		// Used as-is both in the detail URL and as the shopId parameter of the update.
		shopId = getIntent().getStringExtra("shopId");
	}
	/**
	 * Handles the six ids the view binder wires to this method. Picture picks clear the shared
	 * selection list first, so onActivityResult reads only the new pick at index 0.
	 */
	@OnClick({ R.id.iv_title_back, R.id.iv_title_publish,
			R.id.tv_shop_publish_picture, R.id.tv_shop_publish_picture_two,
			R.id.tv_shop_publish_address,R.id.rl_shop_choose_type})
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.rl_shop_choose_type:
			mIntent.setClass(mActivity, ShopCategoryActivity.class);
			startActivityForResult(mIntent, THIS_TO_SHOPTYPE);
			break;
		case R.id.tv_shop_publish_picture:
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			mIntent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(mIntent, THIS_TO_ALBUM);
			break;
		case R.id.tv_shop_publish_picture_two:
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			mIntent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(mIntent, THIS_TO_ALBUM_TWO);
			break;
		case R.id.tv_shop_publish_address:
			mIntent.setClass(mActivity, POILatLngActivity.class);
			startActivityForResult(mIntent, THIS_TO_LOCATION);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		// Posting is gated on validate, which shows its own toast when it fails.
		case R.id.iv_title_publish:
			if(validate()){
				doPostAddShop();
			}
			break;
		default:
			break;
		}
	}

	private void initListener() {
		// Whenever the cashback field gains focus its text is cleared, including the rate loaded
		// from the server, so the user must type it again before validate will pass.
		tvShopCashback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					tvShopCashback.setText("");
				}
			}
		});
	}
	
	/**
	 * Shows the loading dialog, requests the shop detail with a GET and stops the dialog as soon
	 * as any result comes back. A JSON body whose isSuccess is true is copied field by field into
	 * a new shopBean before REQUEST_SUCCESS is sent, false sends REQUEST_FAILURE, and a parse
	 * error only prints the trace.
	 */
	private void doGetProductDetail(){
		ProgressLoading.show(mActivity, this.getResources().getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://cityinfo.example/index_selectShopDetail.do?shopId=" + shopId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result is treated the same as a network error.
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
						boolean isSuccess = jsonObject.optBoolean("isSuccess");
						if(isSuccess){
							shopBean = new NewShopBean();
							shopBean.setShopName(jsonObject.optString("shopName"));
							shopBean.setShopTypeName(jsonObject.optString("shopTypeName"));
							shopBean.setShopIntroduction(jsonObject.optString("shopIntroduction"));
							shopBean.setPhone(jsonObject.optString("phone"));
							shopBean.setShopSurfacePic(jsonObject.optString("shopSurfacePic"));
							shopBean.setSurfacePublicity(jsonObject.optString("surfacePublicity"));
							shopBean.setProvinceName(jsonObject.optString("provinceName"));
							shopBean.setCityName(jsonObject.optString("cityName"));
							shopBean.setZoneName(jsonObject.optString("zoneName"));
							shopBean.setLongitude(jsonObject.optString("longitude"));
							shopBean.setLatitude(jsonObject.optString("latitude"));
							shopBean.setAddressDetail(jsonObject.optString("addressDetail"));
							shopBean.setShopSecondPic(jsonObject.optString("shopSecondPic"));
							shopBean.setReturnRate(jsonObject.optString("returnRate"));
							handler.sendEmptyMessage(REQUEST_SUCCESS);
						}else{
							handler.sendEmptyMessage(REQUEST_FAILURE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	//店铺提交
	private void doPostAddShop(){
		// Name, phone, introduction, surfacePublicity and return rate are always sent. Pictures,
		// location and category are sent only when they were picked on this screen, so untouched
		// ones are left out of the request.
		ProgressLoading.show(mActivity, this.getResources().getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("shopId", shopId);
		connection.addParameter("shopName", etShopName.getText().toString());
		if(!"".equals(coverPicture)){
			connection.addFile("shopSurfacePic", new File(coverPicture));
		}
		if(!"".equals(twoGradePicture)){
			connection.addFile("shopSecondPic", new File(twoGradePicture));
		}
		connection.addParameter("phone", tvTelphone.getText().toString());
		// The location values are sent as a group only once the location picker has returned a
		// result.
		if(!"".equals(areaProvinceName)){
			connection.addParameter("longitude", userLongitude);
			connection.addParameter("latitude", userLatitude);
			connection.addParameter("provinceName", areaProvinceName);
			connection.addParameter("cityName", areaCityName);
			connection.addParameter("zoneName", areaZoneName);
			connection.addParameter("addressDetail", address);
		}
		connection.addParameter("shopIntroduction", tvShopDtail.getText().toString());
		connection.addParameter("surfacePublicity", tvShopNepal.getText().toString());
		connection.addParameter("returnRate", tvShopCashback.getText().toString());
		if(!"".equals(shopTypeId)){
			connection.addParameter("shopType", shopTypeId);
		}
		connection.openConnectionWithFiles("http://cityinfo.example/index_updateShopNew.do", new BaseConnection.CallBack() {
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
								// This response is read through a success key, unlike the
								// isSuccess key read by the detail request.
								boolean successStr = jsonObject.optBoolean("success");
								if (successStr) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	//输入校验
	private boolean validate(){
		// Checks name, phone, cashback, introduction and surfacePublicity in that order. The first
		// empty one shows its prompt and the result stays false, so only all five filled returns
		// true.
		boolean validate = false;
		if (TextUtils.isEmpty(etShopName.getText().toString())) {
			showToastShort("请填写店铺名称");
		} else if (TextUtils.isEmpty(tvTelphone.getText().toString())) {
			showToastShort("手机号获取错误");
		}else if (TextUtils.isEmpty(tvShopCashback.getText().toString())) {
			showToastShort("请填写返现率");
		} else if (TextUtils.isEmpty(tvShopDtail.getText().toString())) {
			showToastShort("请填写店铺简介");
		} else if (TextUtils.isEmpty(tvShopNepal.getText().toString())) {
			showToastShort("请填写店铺宣传语");
		} else{
			validate = true;
		}
		return validate;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case THIS_TO_ALBUM:
			// The picker fills Bimp.tempSelectBitmap and only its first entry is used; a cancelled
			// or empty pick keeps the previous picture and path.
			if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
				tvShopPublishPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				coverPicture = Bimp.tempSelectBitmap.get(0).getImagePath();
				tvPicture.setVisibility(View.GONE);
			}
			break;
		case THIS_TO_ALBUM_TWO:
			if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
				tvShopPublishPictureTwo.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				twoGradePicture = Bimp.tempSelectBitmap.get(0).getImagePath();
				tvPictureTwo.setVisibility(View.GONE);
			}
			break;
		case THIS_TO_LOCATION:
			if (resultCode == POILatLngActivity.RESULT_LOCATION && data != null) {
				Bundle bundle = data.getExtras();
				areaProvinceName = bundle.getString("provinceName");
				areaCityName = bundle.getString("cityName");
				areaZoneName = bundle.getString("zoneName");
				address = bundle.getString("address");
				// Coordinates arrive as doubles and are stored as text for the request, for
				// example 30.5 becomes "30.5".
				userLongitude = String.valueOf(bundle.getDouble("longitude"));
				userLatitude = String.valueOf(bundle.getDouble("latitude"));
				tvShopPublishAddress.setText(address);
			}
			break;
		case THIS_TO_SHOPTYPE:
			// Only data is checked here, not resultCode, so any return that carries an intent
			// updates the category.
			if (data != null) {
				tvShopType.setText(data.getStringExtra("category"));
				shopTypeId = data.getStringExtra("categoryId");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first back press closes the screen directly; repeats from a held key fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loading dialog so it does not outlive the screen while a request is still
		// pending.
		ProgressLoading.stop();
	}
}
