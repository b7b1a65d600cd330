/*
 * Edits an existing join-investment listing whose id and status arrive as intent extras. onCreate
 * reads those extras, then requests the listing's details; the response is parsed into joinUsBean
 * and the address fields, and mHandler fills the form on the main thread. The cover, category and
 * address can each be replaced through a picker activity whose result updates the same fields. The
 * next button checks the form, opens UpdataJoinUsNextActivity with the module lists, and rewrites
 * the "publicJoinUsSp" preferences so that screen can read the form values.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateJoinUsActivity extends BaseActivity {
	/**
	 * These request codes (0, 1, 9) are distinct, so onActivityResult can tell apart the location,
	 * category and album pickers.
	 */
	private static final int THIS_TO_LOCATION = 0;
	private static final int THIS_TO_TYPE = 1;
	private static final int THIS_TO_PICTURE = 9;
	private Activity mActivity;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_picture)
	TextView tv_picture;
	@Bind(R.id.tv_join_us_publish_title)
	ClearEditText tvJoinUsPublishTitle;
	@Bind(R.id.rl_join_us_choose_type)
	RelativeLayout rlJoinUsChooseType;
	@Bind(R.id.tv_join_us_publish_address)
	TextView tvJoinUsPublishAddress;
	@Bind(R.id.tv_join_us_publish_telphone)
	TextView tvJoinUsPublishTelphone;
	@Bind(R.id.tv_join_us_publish_type)
	TextView tvPublishType;
	@Bind(R.id.tv_join_us_publish_picture)
	ImageView tvJoinUsPublishPicture;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;

	private JoinUsBean joinUsBean;
	private String areaProvinceName; // 省名
	private String areaCityName; // 市名
	private String areaZoneName; // 县名
	private String address;
	private String userLongitude;
	private String userLatitude;
	/**
	 * These message codes share mHandler with the network codes 504 to 506 sent by the request
	 * callback.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;
	private ArrayList<String> moduleListData = null;
	private ArrayList<String> moduleIdListData = null;
	/**
	 * Stays empty until the detail response or the category picker sets a value from "1" to "4",
	 * and validate rejects the form while it is empty.
	 */
	private String joinUsType = ""; // 分类
	/**
	 * Holds a local image path only after the album returns a selection; while it is empty, the
	 * server cover is reused when the form is submitted.
	 */
	private String picture = "";
	private String status;
	private String joinInvestmentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_join_us);
		ButterKnife.bind(this);
		mActivity = this;

		// initData must run first, because the request URL is built from joinInvestmentId, which
		// it reads from the intent.
		initData();

		doGetAroundExerciseFineDetailByActivityById();
	}

	private void initData() {
		tvTitle.setText("修改招商加盟");
		tvTitlePublish.setText("下一步");
		StoreAddFinishActivity.mActivityList.add(this);

		joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
		status = getIntent().getStringExtra("status");

	}

	@OnClick({ R.id.iv_title_back, // 返回
			R.id.tv_join_us_publish_picture, // 封面
			R.id.rl_join_us_choose_type, // 分类
			R.id.tv_join_us_publish_address, // 地址
			R.id.tv_title_publish, // 发布
	})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_join_us_publish_picture: // 添加封面
			// Clearing the shared selection before opening the album means any entry at index 0 on
			// return comes from this visit.
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(intent, THIS_TO_PICTURE);
			break;
		case R.id.rl_join_us_choose_type: // 选择分类
			intent.setClass(mActivity, PublishJoinUsChooseType.class);
			startActivityForResult(intent, THIS_TO_TYPE);
			break;
		case R.id.tv_join_us_publish_address: // 选择地址
			intent.setClass(mActivity, POILatLngActivity.class);
			startActivityForResult(intent, THIS_TO_LOCATION);
			break;
		case R.id.tv_title_publish: // 下一步

			// validate fails until the detail request has created joinUsBean, so the next screen
			// cannot be opened with an empty form.
			if (validate()) {
				intent.setClass(mActivity, UpdataJoinUsNextActivity.class);
				intent.putStringArrayListExtra("moduleListData", moduleListData);
				intent.putStringArrayListExtra("moduleIdListData",
						moduleIdListData);
				intent.putExtra("joinInvestmentId", joinInvestmentId);
				intent.putExtra("status", status);

				// startActivity only schedules the launch on the main thread, so the next
				// activity's lifecycle runs after this handler returns and after the commits below
				// are done.
				startActivity(intent);

				// The whole file is wiped first, so keys left over from an earlier submit cannot
				// leak into this one; both handles refer to the same preferences file.
				SharedPreferences sp = getSharedPreferences("publicJoinUsSp",
						Context.MODE_PRIVATE);
				// 清空
				sp.edit().clear().commit();

				SharedPreferences spPublish = mActivity.getSharedPreferences(
						"publicJoinUsSp", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = spPublish.edit();

				// With no new cover picked, coverPicture holds the marker "1" and coverPictureTrue
				// holds the server's image URL; otherwise coverPicture holds the local file path.
				if (!"".equals(picture)) {

					editor.putString("coverPicture", picture); // 封面图片
				} else {
					editor.putString("coverPicture", "1");
					editor.putString("coverPictureTrue", joinUsBean.getPicture()); // 封面图片
				}

				editor.putString("title", tvJoinUsPublishTitle.getText()
						.toString()); // 主题
				editor.putString("telphone", tvJoinUsPublishTelphone.getText()
						.toString()); // 联系电话
				editor.putString("publicType", joinUsType);
				// These come from the detail response unless the location picker has replaced
				// them.
				editor.putString("areaProvinceName", areaProvinceName); // 使用者位置（或商家位置），省
				editor.putString("areaCityName", areaCityName); // 使用者位置（或商家位置），市
				editor.putString("areaZoneName", areaZoneName); // 使用者位置（或商家位置），县
				editor.putString("address", address); // 详细地址
				editor.putString("userLongitude", userLongitude);
				editor.putString("userLatitude", userLatitude);

				editor.commit();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading dialog, fetches the listing's details, and leaves all UI updates to
	 * mHandler. Each branch of the callback stops the loader first. A null result or
	 * "networkError" maps to 505, "networkNone" to 504 and "networkTimeout" to 506. On a
	 * JSONException only the stack trace is printed and no message is posted.
	 */
	private void doGetAroundExerciseFineDetailByActivityById() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://api.example/index_selectJoinInvestmentDetails.do?joinInvestmentId=" + joinInvestmentId, "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject.optBoolean("success"); // 为true，为成功
								if (isSuccess) { // 查询成功
									joinUsBean = new JoinUsBean();

									joinUsBean.setPicture(jsonObject.optString("surfacePlot"));
									joinUsBean.setMemberMobilePhone(jsonObject.optString("phone"));
									joinUsBean.setTitle(jsonObject.optString("title"));
									joinUsBean.setInvestmentType(jsonObject.optString("investmentType")); // 1项目投资 2店铺加盟 3品牌代理 其他为招商引资

									areaProvinceName = jsonObject.optString("provinceName");
									areaCityName = jsonObject.optString("cityName");
									areaZoneName = jsonObject.optString("zoneName");

									userLongitude = jsonObject.optString("longitude");
									userLatitude =jsonObject.optString("latitude");
									address = jsonObject.optString("detailAddress");

									// getJSONArray throws if the key is missing, which skips
									// REQUEST_SUCCESS. For an empty array both lists stay null,
									// and null is what gets passed on to the next screen.
									JSONArray jsonArray = jsonObject.getJSONArray("joinTempItemArray");
									if (jsonArray.length() > 0) {
										moduleListData = new ArrayList<String>();
										moduleIdListData = new ArrayList<String>();

										// The two lists stay index-aligned. For example, two items
										// give moduleListData [content0, content1] and
										// moduleIdListData [id0, id1].
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject obj = (JSONObject) jsonArray.opt(i);
											moduleListData.add(obj.optString("positionContent"));
											moduleIdListData.add(obj.optString("tempItemId"));
										}
									}
									mHandler.sendEmptyMessage(REQUEST_SUCCESS);
								} else {
									mHandler.sendEmptyMessage(REQUEST_NO_DATA);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates it. This
	 * field is set while the activity is constructed on the main thread, so handleMessage can
	 * touch views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				Glide.with(mActivity.getApplicationContext()).load(joinUsBean.getPicture()).placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164).crossFade(500).into(tvJoinUsPublishPicture);
				tv_picture.setVisibility(View.GONE);
				tvJoinUsPublishAddress.setText(address);
				tvJoinUsPublishTelphone.setText(joinUsBean.getMemberMobilePhone());
				tvJoinUsPublishTitle.setText(joinUsBean.getTitle());

				// Any type other than "1", "2" or "3", including an empty string, falls into the
				// last branch and becomes "4". The category is shown as a hint, not as text.
				if ("1".equals(joinUsBean.getInvestmentType())) {
					tvPublishType.setHint("项目投资");
					joinUsType = "1";
				} else if ("2".equals(joinUsBean.getInvestmentType())) {
					tvPublishType.setHint("店铺加盟");
					joinUsType = "2";

				} else if ("3".equals(joinUsBean.getInvestmentType())) {
					tvPublishType.setHint("品牌代理");
					joinUsType = "3";

				} else {
					tvPublishType.setHint("招商引资");
					joinUsType = "4";

				}

				break;
			case REQUEST_NO_DATA:
				showToastShort("暂无数据");
				break;
			case 504: // 无网络
				showToastShort(getString(R.string.network_none));
				break;
			case 505: // 网络错误
				showToastShort(getString(R.string.network_error));
				break;
			case 506: // 网络超时
				showToastShort(getString(R.string.network_timeout));
				break;
			}
		}
	};

	/**
	 * Checks run in order, and only the first failing one shows its toast. For example, a form
	 * with a title but a malformed phone reports only the phone error.
	 */
	private boolean validate() {
		boolean allRight = false;
		if (joinUsBean == null || joinUsBean.getPicture() == null) {
			showToastShort("请选择封面图片");
		} else if (TextUtils.isEmpty(tvJoinUsPublishTitle.getText().toString())) {
			showToastShort("请填写活动主题");
		} else if (!StringUtil.isPhoneValid(tvJoinUsPublishTelphone.getText().toString())) {
			showToastShort("请填写正确的联系电话");
		} else if ("".equals(joinUsType)) {
			showToastShort("请选择分类");
		} else if (TextUtils.isEmpty(tvJoinUsPublishAddress.getText().toString())) {
			showToastShort("请选择地址");
		} else {
			allRight = true;
		}
		return allRight;
	}

	/**
	 * Each picker signals success in its own way: location uses resultCode 3, the category picker
	 * returns the category number 1 to 4 itself as resultCode, and the album uses RESULT_OK. Any
	 * other code leaves the form unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case THIS_TO_LOCATION:// 位置
			if (resultCode == 3) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					areaProvinceName = bundle.getString("provinceName"); // 使用者位置（或商家位置），省
					areaCityName = bundle.getString("cityName"); // 使用者位置（或商家位置），市
					areaZoneName = bundle.getString("zoneName"); // 使用者位置（或商家位置），县
					address = bundle.getString("address"); // 详细地址
					// Coordinates arrive as doubles and are stored as strings. For example, 116.4
					// becomes "116.4", and a missing key gives 0.0, which becomes "0.0".
					userLongitude = String.valueOf(bundle.getDouble("longitude"));
					userLatitude = String.valueOf(bundle.getDouble("latitude"));
					tvJoinUsPublishAddress.setText(address);
				}
			}
			break;
		case THIS_TO_TYPE:

			if (resultCode == 1) {
				tvPublishType.setHint("项目投资");
				joinUsType = "1";
			} else if (resultCode == 2) {
				tvPublishType.setHint("店铺加盟");
				joinUsType = "2";

			} else if (resultCode == 3) {
				tvPublishType.setHint("品牌代理");
				joinUsType = "3";

			} else if (resultCode == 4) {
				tvPublishType.setHint("招商引资");
				joinUsType = "4";
			}
			break;
		case THIS_TO_PICTURE:// 相册

			if (resultCode == RESULT_OK) {
				if (Bimp.tempSelectBitmap.size() > 0) {
					Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).imagePath)).into(tvJoinUsPublishPicture);
					// Setting picture makes the next-button handler save this local path instead
					// of the "1" marker.
					picture = Bimp.tempSelectBitmap.get(0).getImagePath();
					tv_picture.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
