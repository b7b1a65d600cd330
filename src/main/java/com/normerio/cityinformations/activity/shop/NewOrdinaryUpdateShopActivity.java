/*
 * Lets a user edit an existing shop: it fetches the shop's details by the shopId passed in the
 * intent, fills the form, lets the user pick two pictures, a location and a category on other
 * screens, and uploads the changes as a multipart request. Network callbacks do not touch views;
 * they post numeric codes to the handler, which updates the UI or shows toasts. onActivityResult
 * stores each pick in a field that doPostAddShop reads later. An empty string in coverPicture,
 * twoGradePicture, areaProvinceName or shopTypeId means nothing new was picked, and that part is
 * left out of the upload.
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

/**
 * 编辑普通用户店铺页面
 */
public class NewOrdinaryUpdateShopActivity extends BaseActivity {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.scrollview)
	ScrollView scrollview;
	@Bind(R.id.rl_shop_choose_type)
	RelativeLayout rlShopChooseType;
	@Bind(R.id.tv_shop_publish_picture)
	ImageView tvShopPublishPicture;
	@Bind(R.id.tv_shop_publish_picture_two)
	ImageView tvShopPublishPictureTwo;
	@Bind(R.id.et_shop_name)
	ClearEditText etShopName;
	@Bind(R.id.tv_shop_type)
	TextView tvShopType;
	@Bind(R.id.tv_picture)
	TextView tvPicture;
	@Bind(R.id.tv_picture_two)
	TextView tvPictureTwo;
	@Bind(R.id.tv_shop_detail)
	EditText tvShopDtail;
	@Bind(R.id.tv_shop_publish_address)
	TextView tvShopPublishAddress;
	@Bind(R.id.tv_shop_nepal)
	ClearEditText tvShopNepal;
	@Bind(R.id.tv_telphone)
	TextView tvTelphone;

	/**
	 * Request codes that tell onActivityResult which screen returned. Both picture codes open the
	 * same album screen, so only the code decides which image slot gets filled.
	 */
	private static final int THIS_TO_ALBUM = 1;
	private static final int THIS_TO_ALBUM_TWO = 2;
	private static final int THIS_TO_LOCATION = 3;
	private static final int THIS_TO_SHOPTYPE = 4;

	/**
	 * Message codes for the handler. They are kept apart from 504–506, which the network callbacks
	 * use for connection problems.
	 */
	private static final int REQUEST_FAILURE = 1004;
	private static final int REQUEST_SUCCESS = 1003;
	private static final int REQUEST_POST_FAILURE = 1002;
	private static final int REQUEST_POST_SUCCESS = 1001;

	/** activity */
	private Activity mActivity;
	/**
	 * Server message shown by the handler. The post callback sets it before sending the message
	 * code, so the toast shows the text from that same response.
	 */
	private String imessage;
	private String shopId;
	private NewShopBean shopBean;
	/**
	 * Stays "" until a location is picked. doPostAddShop uses it as the flag for sending all six
	 * location parameters.
	 */
	private String areaProvinceName = "";
	private String areaCityName;
	private String areaZoneName;
	private String address;
	/**
	 * Coordinates are kept as text made from the picked doubles, e.g. 113.25 becomes "113.25".
	 */
	private String userLongitude;
	private String userLatitude;
	private String shopTypeId = "";
	/**
	 * Local file paths of newly picked images; "" means keep the server's current image.
	 */
	private String coverPicture = "";
	private String twoGradePicture = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_ordinary_create_shop);
		ButterKnife.bind(this);
		// initView must run first because it sets mActivity and shopId, and the detail request
		// uses both.
		initView();
		doGetProductDetail();
	}

	private void initView() {
		mActivity = this;

		tvTitle.setText("编辑店铺");
		ivTitlePublish.setImageResource(R.drawable.btn_ok);
		scrollview.setVerticalScrollBarEnabled(false);
		shopId = getIntent().getStringExtra("shopId");
	}

	@OnClick({ R.id.iv_title_back, R.id.iv_title_publish,
			R.id.tv_shop_publish_address, R.id.tv_shop_publish_picture,
			R.id.tv_shop_publish_picture_two, R.id.rl_shop_choose_type })
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:// 返回
			finish();
			break;
		case R.id.iv_title_publish:// 完成
			if (validate()) {
				doPostAddShop();
			}
			break;
		case R.id.tv_shop_publish_picture:// 店铺封面
			// The picked images live in a shared static list. Clearing it before opening the album
			// lets onActivityResult read the new pick at index 0. setNum(1) limits the album to
			// one image.
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			mIntent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(mIntent, THIS_TO_ALBUM);
			break;
		case R.id.tv_shop_publish_picture_two:// 上传图片2
			Bimp.tempSelectBitmap.clear();// 清空之前选择的图片
			PublicWay.setNum(1);// 设置图片最大选择数量
			mIntent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(mIntent, THIS_TO_ALBUM_TWO);
			break;
		// The location and category pickers need no extras. Their results come back through
		// onActivityResult with codes 3 and 4.
		case R.id.tv_shop_publish_address:// 地址
			mIntent.setClass(mActivity, POILatLngActivity.class);
			startActivityForResult(mIntent, THIS_TO_LOCATION);
			break;
		case R.id.rl_shop_choose_type:// 选择店铺类型
			mIntent.setClass(mActivity, ShopCategoryActivity.class);
			startActivityForResult(mIntent, THIS_TO_SHOPTYPE);
			break;
		}
	}

	/**
	 * Loads the shop with a GET request that puts shopId in the query string. A progress dialog
	 * covers the screen until the callback stops it.
	 */
	private void doGetProductDetail() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		
		connection.openConnection("http://shopapp.example/index_selectShopDetail.do?shopId="
				+ shopId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and "networkError" both map to 505, so both show the same generic
				// network error toast.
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
						// The detail response reports success under "isSuccess", while the update
						// response uses "success".
						if (isSuccess) {
							shopBean = new NewShopBean();
							shopBean.setShopName(jsonObject
									.optString("shopName"));
							shopBean.setShopTypeName(jsonObject
									.optString("shopTypeName"));
							shopBean.setShopIntroduction(jsonObject
									.optString("shopIntroduction"));
							shopBean.setPhone(jsonObject.optString("phone"));
							shopBean.setShopSurfacePic(jsonObject
									.optString("shopSurfacePic"));
							shopBean.setSurfacePublicity(jsonObject
									.optString("surfacePublicity"));
							shopBean.setProvinceName(jsonObject
									.optString("provinceName"));
							shopBean.setCityName(jsonObject
									.optString("cityName"));
							shopBean.setZoneName(jsonObject
									.optString("zoneName"));
							shopBean.setLongitude(jsonObject
									.optString("longitude"));
							shopBean.setLatitude(jsonObject
									.optString("latitude"));
							shopBean.setAddressDetail(jsonObject
									.optString("addressDetail"));
							shopBean.setShopSecondPic(jsonObject
									.optString("shopSecondPic"));
							shopBean.setShopSecondPic(jsonObject
									.optString("shopSecondPic"));
							// shopBean is fully filled before the message is sent, so the handler
							// reads a complete bean.
							handler.sendEmptyMessage(REQUEST_SUCCESS);
						} else {
							handler.sendEmptyMessage(REQUEST_FAILURE);
						}
					} catch (Exception e) {
						// A response that isn't JSON is only logged. The dialog has already
						// stopped, so the form simply stays empty with no toast.
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 更新店铺
	 */
	private void doPostAddShop() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Name, phone, introduction and slogan are always sent from the current field text.
		// Pictures, location and category are sent only when picked in this session.
		connection.addParameter("shopId", shopId);
		connection.addParameter("shopName", etShopName.getText().toString());
		if (!"".equals(coverPicture)) {
			connection.addFile("shopSurfacePic", new File(coverPicture));
		}
		if (!"".equals(twoGradePicture)) {
			connection.addFile("shopSecondPic", new File(twoGradePicture));
		}
		connection.addParameter("phone", tvTelphone.getText().toString());
		// Location fetched from the server is never copied into these fields. If no new location
		// was picked, none of the location parameters are sent.
		if (!"".equals(areaProvinceName)) {
			connection.addParameter("longitude", userLongitude);
			connection.addParameter("latitude", userLatitude);
			connection.addParameter("provinceName", areaProvinceName);
			connection.addParameter("cityName", areaCityName);
			connection.addParameter("zoneName", areaZoneName);
			connection.addParameter("addressDetail", address);
		}
		connection.addParameter("shopIntroduction", tvShopDtail.getText()
				.toString());
		connection.addParameter("surfacePublicity", tvShopNepal.getText()
				.toString());
		if (!"".equals(shopTypeId)) {
			connection.addParameter("shopType", shopTypeId);
		}
		// The request goes out as multipart because image files may be attached; the callback
		// handles results the same way as the detail request.
		connection.openConnectionWithFiles(
				"http://shopapp.example/index_updateShopNew.do",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {// 网络不可用
							handler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {// 网络异常请稍后重试
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {//  连接服务器超时
							handler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean successStr = jsonObject
										.optBoolean("success");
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

	/**
	 * Checks the fields in order and stops at the first empty one. For example, with both name and
	 * introduction empty, only the name toast appears. The phone is a read-only TextView filled
	 * from the server, so it is empty only if the load gave no phone.
	 */
	private boolean validate() {
		if (TextUtils.isEmpty(etShopName.getText().toString())) {
			showToastShort("请填写店铺名称");
			return false;
		} else if (TextUtils.isEmpty(tvTelphone.getText().toString())) {
			showToastShort("手机号获取错误");
			return false;
		} else if (TextUtils.isEmpty(tvShopType.getText().toString())) {
			showToastShort("请选择店铺所属类别");
			return false;
		} else if (TextUtils.isEmpty(tvShopDtail.getText().toString())) {
			showToastShort("请填写店铺简介");
			return false;
		} else if (TextUtils.isEmpty(tvShopNepal.getText().toString())) {
			showToastShort("请填写店铺宣传语");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The handler is created in a field initializer while the activity is built on the main
	 * thread, so handleMessage runs there and can safely change views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:// 网络不可用
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:// 网络异常请稍后重试
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:// 连接服务器超时
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_SUCCESS:
				etShopName.setText(shopBean.getShopName());
				tvTelphone.setText(shopBean.getPhone());
				tvShopType.setText(shopBean.getShopTypeName());
				tvShopDtail.setText(shopBean.getShopIntroduction());
				// Glide gets the application context, so the image request is not tied to this
				// activity's lifecycle.
				Glide.with(mActivity.getApplicationContext())
						.load(shopBean.getShopSurfacePic())
						.placeholder(R.drawable.ic_load_default_118_118)
						.error(R.drawable.ic_error_default_118_118)
						.crossFade(500).into(tvShopPublishPicture);
				// The cover hint is always hidden after a load. The second hint is hidden only
				// when the server returned a non-empty second-picture URL; otherwise the empty
				// slot keeps its prompt.
				tvPicture.setVisibility(View.GONE);
				if (!"".equals(shopBean.getShopSecondPic())) {
					Glide.with(mActivity.getApplicationContext())
							.load(shopBean.getShopSecondPic())
							.placeholder(R.drawable.ic_load_default_118_118)
							.error(R.drawable.ic_error_default_118_118)
							.crossFade(500).into(tvShopPublishPictureTwo);
					tvPictureTwo.setVisibility(View.GONE);
				}
				tvShopNepal.setText(shopBean.getSurfacePublicity());
				tvShopPublishAddress.setText(shopBean.getAddressDetail());
				break;
			case REQUEST_FAILURE:
				showToastShort(imessage);
				break;
			case REQUEST_POST_SUCCESS:
				showToastShort(imessage);
				// Closes the screen only after a successful save; a failed save leaves the form
				// open for another try.
				finish();// 保存成功，关闭页面
				break;
			case REQUEST_POST_FAILURE:
				showToastShort(imessage);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case THIS_TO_ALBUM:// ablum 图片选择
			if (resultCode == RESULT_OK) {
				// A result with an empty selection, such as the user leaving the album without
				// choosing, leaves the previous image and path as they were.
				if (Bimp.tempSelectBitmap.size() > 0) {
					tvShopPublishPicture.setImageBitmap(Bimp.tempSelectBitmap
							.get(0).getBitmap());
					coverPicture = Bimp.tempSelectBitmap.get(0).getImagePath();
					tvPicture.setVisibility(View.GONE);
				}
			}
			break;
		case THIS_TO_ALBUM_TWO:
			if (resultCode == RESULT_OK) {
				if (Bimp.tempSelectBitmap.size() > 0) {
					tvShopPublishPictureTwo
							.setImageBitmap(Bimp.tempSelectBitmap.get(0)
									.getBitmap());
					twoGradePicture = Bimp.tempSelectBitmap.get(0).getImagePath();
					tvPictureTwo.setVisibility(View.GONE);
				}
			}
			break;
		case THIS_TO_LOCATION:// 地址选择
			// The location is applied only for the picker's own result code and non-null data. Any
			// other return keeps the earlier address.
			if (resultCode == POILatLngActivity.RESULT_LOCATION && data != null) {
				Bundle bundle = data.getExtras();
				areaProvinceName = bundle.getString("provinceName");
				areaCityName = bundle.getString("cityName");
				areaZoneName = bundle.getString("zoneName");
				address = bundle.getString("address");
				// Bundle.getDouble returns 0.0 for a missing key, so a missing coordinate is sent
				// as "0.0".
				userLongitude = bundle.getDouble("longitude") + "";
				userLatitude = bundle.getDouble("latitude") + "";
				tvShopPublishAddress.setText(address);
			}
			break;
		case THIS_TO_SHOPTYPE:// 类别选择
			// The category result is applied whenever data is present, whatever the result code.
			// It sets both the shown name and the id that will be sent.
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
		// Only the first back press finishes the screen; repeat events from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any progress dialog still showing when a request is pending as the activity is
		// destroyed.
		ProgressLoading.stop();
	}
}
