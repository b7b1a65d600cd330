/*
 * Shows the details of one city service fetched by id, with a fallback panel for network failures.
 * onCreate reads the member id and the service id, then requests the service. The network callback
 * parses the JSON into cityServiceDetails and posts a message code to mHandler, which either fills
 * the scroll view or swaps in the empty panel with a retry button. cityServiceDetails is shared by
 * the callback, the handler and the location click, and stays null until a successful response
 * arrives.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityServiceDetails;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 同城服务类别详情
 *
 */
public class NewOrdinaryCityServiceDetailsActivity extends BaseActivity {
	@Bind(R.id.ll_location)
	LinearLayout mLlLcation;
	@Bind(R.id.tv_address)
	TextView mTvAddress;
	@Bind(R.id.iv_title_back)
	ImageView mIvTitleBack;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.tv_service_title)
	TextView mTvServiceTitle;
	@Bind(R.id.tv_popularity)
	TextView mTvPopularity;
	@Bind(R.id.iv_ADImage)
	ImageView mIvADImage;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.sv_layout)
	ScrollView mSvLayout;
	@Bind(R.id.tv_phone)
	TextView mTvPhone;
	@Bind(R.id.tv_price)
	TextView mTvPrice;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.tv_office_hours)
	TextView mTvOfficeHours;
	@Bind(R.id.tv_time)
	TextView mTvTime;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;

	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;
	private String memberId;
	private Activity mActivity;
	private String localInfoId;
	/**
	 * Set only when the response has success true; until then the location row ignores taps.
	 */
	private CityServiceDetails cityServiceDetails;
	/**
	 * Message codes for a parsed success and for a success-false reply, kept apart from the
	 * 504–506 network codes that the same switch handles.
	 */
	private final static int REQUEST_SUCCESS_DETAILS = 0x409;
	private final static int REQUEST_NO_DATA_DETAILS = 0x40a;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_ordinary_activity_city_service_classify_details);
		ButterKnife.bind(this);
		getMemberData();
		initView();
		// The request has to come last because it reads localInfoId, set by getMemberData, and
		// uses mActivity, set by initView.
		slectLocalServiceById();
	}

	/**
	 * init View
	 */
	private void initView() {
		mActivity = this;
	}

	/**
	 * 得到个人中心信息
	 */
	private void getMemberData() {
		memberInfoBean = selectMemberInfo();
		// memberId is only set when a stored member record exists; otherwise it stays null.
		if(memberInfoBean != null && !"".equals(memberInfoBean)){
			memberId = memberInfoBean.getMemberId();
		}
		// The service id comes from the launching intent's localInfoId extra and is null if the
		// caller did not set it.
		localInfoId = getIntent().getStringExtra("localInfoId");
	}

	@OnClick({R.id.ll_location, R.id.iv_title_back})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.ll_location:
				// Taps before the details have loaded do nothing, since the map screen needs the
				// coordinates and address from the response.
				if (cityServiceDetails == null) {
					break;
				}
				intent.setClass(mActivity, LocationModeSourceActivity.class);
				intent.putExtra("longitude", cityServiceDetails.getLongitude());
				intent.putExtra("latitude", cityServiceDetails.getLatitude());
				intent.putExtra("detailAddress", cityServiceDetails.getDetailAddress());
				intent.putExtra("cityName", cityServiceDetails.getCityName());
				intent.putExtra("zoneName", cityServiceDetails.getZoneName());
				startActivity(intent);
				break;
			case R.id.iv_title_back://返回
				finish();
				break;
		}
	}

	/**
	 * 通过id查询某一个同城服务
	 */
	private void slectLocalServiceById() {
		// The dialog is stopped at the start of the callback, before any branch, so every kind of
		// response dismisses it, including a body that fails to parse.
		ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_slectLocalServiceById.do?localServiceId="+localInfoId+"&memberId="+memberId+
				"&flag=1&isPageView=0","get",new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and networkError both send 505 and show the same error panel.
				// networkTimeout sends 506, which the handler also routes to netWorkErr.
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkNone")){
					mHandler.sendEmptyMessage(504);
				}else if(result.equals("networkError")){
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkTimeout")){
					mHandler.sendEmptyMessage(506);
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							// Every field is read with optString, so a missing key yields an empty
							// string rather than an exception. Each retry builds a fresh object
							// that replaces the earlier one.
							cityServiceDetails = new CityServiceDetails();
							cityServiceDetails.setLocalServicePic(jsonObject.optString("localServicePic"));
							cityServiceDetails.setTitle(jsonObject.optString("title"));
							cityServiceDetails.setCreateTime(jsonObject.optString("createTime"));
							cityServiceDetails.setLikeNum(jsonObject.optString("likeNum"));
							cityServiceDetails.setBusinessHoursStar(jsonObject.optString("businessHoursStart"));
							cityServiceDetails.setBusinessHoursEnd(jsonObject.optString("businessHoursEnd"));
							cityServiceDetails.setDetailAddress(jsonObject.optString("detailAddress"));
							cityServiceDetails.setUnit(jsonObject.optString("unit"));
							cityServiceDetails.setLongitude(jsonObject.optString("longitude"));
							cityServiceDetails.setLatitude(jsonObject.optString("latitude"));
							cityServiceDetails.setLikeRecordId(jsonObject.optString("likeRecordId"));
							cityServiceDetails.setPhone(jsonObject.optString("phone"));
							cityServiceDetails.setCityName(jsonObject.optString("cityName"));
							cityServiceDetails.setZoneName(jsonObject.optString("zoneName"));
							mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
						}else {
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * Created during activity construction, so it runs on the main thread. The view updates below
	 * happen there, from the codes the network callback sends, rather than inside the callback.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 504://无网络
					newWorkNone();
					break;
				case 505://网络错误
					netWorkErr();
					break;
				case 506://网络超时
					netWorkErr();
					break;
				case REQUEST_SUCCESS_DETAILS:
					mSvLayout.setVisibility(View.VISIBLE);
					mLyEmpty.setVisibility(View.GONE);
					mIvADImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					Glide.with(mActivity.getApplicationContext())
							.load(cityServiceDetails.getLocalServicePic())
							.placeholder(R.drawable.ic_load_default_360_215)
							.error(R.drawable.ic_error_default_360_215)
							.crossFade(500)
							.into(mIvADImage);
					mTvServiceTitle.setText(cityServiceDetails.getTitle());
					mTvTime.setText(cityServiceDetails.getCreateTime());
					mTvPopularity.setText(cityServiceDetails.getLikeNum());
					// Opening hours show as start~end; for example, 09:00 and 18:00 give
					// 09:00~18:00.
					mTvOfficeHours.setText(cityServiceDetails.getBusinessHoursStar()+"~"+cityServiceDetails.getBusinessHoursEnd());             //营业时间
					mTvAddress.setText(cityServiceDetails.getDetailAddress());
					mTvPhone.setText(cityServiceDetails.getPhone());
					mTvPrice.setText(cityServiceDetails.getUnit());
					// An empty likeRecordId selects the pressed icon, and any other value selects
					// the normal one. setBounds with the drawable's minimum size is needed because
					// setCompoundDrawables draws nothing without bounds.
					if (cityServiceDetails.getLikeRecordId().equals("")) {
						Drawable drawable= mActivity.getResources().getDrawable(R.drawable.ic_zambia_pressed);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mTvPopularity.setCompoundDrawables(drawable, null, null, null);
					} else {
						Drawable drawable= mActivity.getResources().getDrawable(R.drawable.ic_zambia_normal);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mTvPopularity.setCompoundDrawables(drawable, null, null, null);
					}
					break;
				case REQUEST_NO_DATA_DETAILS:
					showToastShort("暂无数据");
					break;
			}
		}
	};

	/**
	 * 无网络
	 */
	private void newWorkNone() {
		// Hides the details and shows the empty panel with the no-network image. Its button reruns
		// the same request, replacing any earlier listener.
		mSvLayout.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slectLocalServiceById();
			}
		});
	}

	/**
	 * 网络错误或超时
	 */
	private void netWorkErr() {
		// Uses the same panel as newWorkNone but with the error image and text, shared by the
		// null, error and timeout cases.
		mSvLayout.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slectLocalServiceById();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key finishes the activity; the event still passes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
