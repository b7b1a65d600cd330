/*
 * Lets the user pick a province, then a city, then a zone, from lists fetched one level at a time,
 * and returns the choice to the caller; it can also return the located address kept in
 * preferences. areaFlag holds the level ("1", "2" or "3") and upAreaId the parent id sent with the
 * request. Each list pick stores an id and a name, moves both values down one level, clears
 * listData and calls getCity again. getCity's callback fills listData and sends a code to
 * mHandler, which sets the adapter or shows the empty layout with a retry button. Result code 0
 * carries the choice in extras, and code 1 means back.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AreaListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省、市、地区选择
 */
public class AreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.mlv_province_item)
	MyListView mlvProvinceItem;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.tv_local_address)
	TextView tvLocalAddress;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	
	// 上级id，获取下级所传参数
	private String upAreaId = "0";
	// 判断是省、市、地区
	private String areaFlag = "1";
	
	private Activity mActivity;
	private AreaListAdapter mAdapter;
	private List<AreaBean> listData = new ArrayList<AreaBean>();
	/**
	 * Codes for mHandler; 504, 505 and 506 are written as literals in both getCity and the
	 * handler.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_FAIL = 1002;
	
	private SharedPreferences sp;
	// 选择的地区及定位获取的地址
	private String areaProviceId;
	private String areaCityId;
	private String areaZoneId;
	private String areaProviceName;
	private String areaCityName;
	private String areaZoneName;
	/**
	 * These come from the "location_area" preferences and are empty strings when a key is absent.
	 */
	private String locationProviceName;
	private String locationCityName;
	private String locationZoneName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_list);
		// Must come before initData, which writes to tvTitle and tvLocalAddress.
		ButterKnife.bind(this);
		
		mActivity = this;
		initData();
		initListener();
		// With the starting values upAreaId "0" and areaFlag "1", this first call loads the
		// province level.
		getCity();
	}
	
	/**
	 * init data
	 */
	private void initData() {
		tvTitle.setText("选择地区");
		
		sp = getSharedPreferences("location_area", Context.MODE_PRIVATE);
		locationProviceName = sp.getString("provinceName", "");
		locationCityName = sp.getString("cityName", "");
		locationZoneName = sp.getString("zoneName", "");
		// The address is shown only when all three parts are non-empty; onClick uses the same
		// test.
		if (!"".equals(locationProviceName) && !"".equals(locationCityName) && !"".equals(locationZoneName)) {
			tvLocalAddress.setText(locationProviceName + "-" + locationCityName + "-" + locationZoneName);
		}else{
			tvLocalAddress.setText("定位失败");
		}
	}
	
	/**
	 * init lisener
	 */
	private void initListener() {
		mlvProvinceItem.setOnItemClickListener(this);
	}
	
	@OnClick({ R.id.tv_local_address, R.id.iv_title_back })
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.iv_title_back:
			// Code 1 with no intent, the same as the back key in onKeyDown.
			setResult(1);
			finish();
			break;
		// 使用定位
		case R.id.tv_local_address:
			// If any location part is empty the tap does nothing, and the screen stays open.
			if (!"".equals(locationProviceName) && !"".equals(locationCityName) && !"".equals(locationZoneName)) {
				Bundle mBundle = new Bundle();
				mBundle.putString("areaProviceName", locationProviceName);
				mBundle.putString("areaCityName", locationCityName);
				mBundle.putString("areaZoneName", locationZoneName);

				Intent intent = new Intent();
				intent.putExtras(mBundle);
				// Only names are returned here, with no area ids, unlike a pick from the list.
				setResult(0, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes listData, which holds only the current level because each step clears
		// it.
		if ("1".equals(areaFlag)) {// 省
			areaProviceId = listData.get(position).getAreaId();
			areaProviceName = listData.get(position).getProvinceName();
			
			upAreaId = areaProviceId;
			areaFlag = "2";
			// Clearing first is needed because getCity only appends. Without it, the next level's
			// rows would follow the old ones and positions would point at the wrong beans.
			listData.clear();
			mlvProvinceItem.setAdapter(null);
			getCity();
		} else if ("2".equals(areaFlag)) {// 市
			areaCityId = listData.get(position).getAreaId();
			areaCityName = listData.get(position).getCityName();
			
			upAreaId = areaCityId;
			areaFlag = "3";
			listData.clear();
			mlvProvinceItem.setAdapter(null);
			getCity();
		} else if ("3".equals(areaFlag)) {// 地区
			// Level 3 is the last level, so no fetch follows; all six values go back to the
			// caller.
			areaZoneId = listData.get(position).getAreaId();
			areaZoneName = listData.get(position).getZoneName();

			Bundle mBundle = new Bundle();
			mBundle.putString("areaProviceId", areaProviceId);
			mBundle.putString("areaCityId", areaCityId);
			mBundle.putString("areaZoneId", areaZoneId);
			mBundle.putString("areaProviceName", areaProviceName);
			mBundle.putString("areaCityName", areaCityName);
			mBundle.putString("areaZoneName", areaZoneName);

			Intent intent = new Intent();
			intent.putExtras(mBundle);
			setResult(0, intent);
			finish();
		}
	}
	
	/**
	 * 获取地址，省、市、地区
	 */
	private void getCity() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// Only upAreaId is sent; the server answer is read by level through areaFlag.
		conn.openConnection("http://app.example/index_selectCityByUpId.do?upAreaId=" + upAreaId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and networkError both map to 505. A timeout sends 506, which the
				// handler treats like 505.
				if (result == null) {// 请求失败
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {// 无网络
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {// 网络异常
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {// 网络超时
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						// When success is false, or parsing throws, no message is sent and the
						// list stays empty with no error view.
						if (isSuccess) {
							JSONArray jsonArray = jsonObject.getJSONArray("cityList");
							// An empty cityList sends REQUEST_FAIL, which shows the no-data
							// layout.
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject mObject = (JSONObject) jsonArray.opt(i);
									AreaBean areaBean = new AreaBean();
									// The same "areaName" goes into the name setter for the
									// current level. For example, at areaFlag "2" it lands in
									// setCityName, which matches the getCityName read in
									// onItemClick.
									if ("1".equals(areaFlag)) {
										areaBean.setProvinceName(mObject.optString("areaName"));
										areaBean.setAreaId(mObject.optString("areaId"));
									} else if ("2".equals(areaFlag)) {
										areaBean.setCityName(mObject.optString("areaName"));
										areaBean.setAreaId(mObject.optString("areaId"));
									} else if ("3".equals(areaFlag)) {
										areaBean.setZoneName(mObject.optString("areaName"));
										areaBean.setAreaId(mObject.optString("areaId"));
									}
									listData.add(areaBean);
								}
								// View changes happen in mHandler; this callback only fills
								// listData and sends a code.
								mHandler.sendEmptyMessage(REQUEST_SUCCESS);
							} else {
								mHandler.sendEmptyMessage(REQUEST_FAIL);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// The adapter gets the level string that matches the bean name field filled in
				// getCity.
				if ("1".equals(areaFlag)) {// 省
					mAdapter = new AreaListAdapter(mActivity, listData, "1");
				} else if ("2".equals(areaFlag)) {// 市
					mAdapter = new AreaListAdapter(mActivity, listData, "2");
				} else if ("3".equals(areaFlag)) {// 地区
					mAdapter = new AreaListAdapter(mActivity, listData, "3");
				}
				mlvProvinceItem.setAdapter(mAdapter);
				break;
			case REQUEST_FAIL:
				requestNoData();
				break;
			// Only the no-network case shows its own image and text; the error and timeout cases
			// share netWorkErr.
			case 504:// 无网络
				newWorkNone();
				break;
			case 505:// 网络异常
				netWorkErr();
				break;
			case 506:// 网络超时
				netWorkErr();
				break;
			}
		};
	};
	
	/**
	 * 请求数据遍为空
	 */
	private void requestNoData() {
		// No retry button is shown here, unlike the two network cases.
		mLyEmpty.setVisibility(View.VISIBLE);
		mlvProvinceItem.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}
	
	/**
	 * 联网失败
	 */
	private void newWorkNone() {
		mLyEmpty.setVisibility(View.VISIBLE);
		mlvProvinceItem.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		// Retry calls getCity with the current upAreaId and areaFlag, so it reloads the same
		// level, not the first one.
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCity();
			}
		});
	}
	
	/**
	 * 网络异常
	 */
	private void netWorkErr() {
		mLyEmpty.setVisibility(View.VISIBLE);
		mlvProvinceItem.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCity();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here: it returns code 1 and finishes. Repeated key
		// events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(1);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
