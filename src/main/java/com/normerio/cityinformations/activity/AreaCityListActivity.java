/*
 * Lets the user pick a city and then a zone within it, and hands the choice back to the caller as
 * an activity result. onCreate binds the views, reads the last located province, city and zone
 * from preferences, and requests the top-level city list. Each network callback turns its outcome
 * into a Handler message, and the Handler builds the sorted list, adapter and side index or shows
 * the error panel. Tapping a city-type row reloads the list with that city's zones through the
 * same message path; tapping any other row, or the located-city label, puts switchCityName and
 * switchZoneName on an Intent and finishes. The search box and the letter side bar both work on
 * listData and mAdapter and do nothing until the first successful load.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AreaCityListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.fragment.HomePageFragment;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.CharacterParser;
import com.normerio.cityinformations.tools.PinyinComparator;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 切换城市
 */
public class AreaCityListActivity extends BaseActivity implements
		SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {
	
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_area_dialog)
	TextView tvAreaDialog;
	@Bind(R.id.sidrbar)
	SideBar sideBar;
	@Bind(R.id.ce_filter_area)
	ClearEditText ceFilterArea;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.li_area)
	ListView listView;

	@Bind(R.id.tv_my_location_city)
	TextView tvMyLocationCity;

	// 网络返回
	private static final int RESULT_SUCCESS = 1030;
	/**
	 * These what-codes sit apart from 504, 505 and 506, which the network callbacks send directly
	 * for no network, a null or failed response, and a timeout.
	 */
	private static final int RESULT_FAILED = 1031;
	// 定位地区信息
	private static final int AREA_LOCATION = 1033;
	/**
	 * Compared against each row's areaType: a row of this type is a city whose zones are loaded on
	 * tap; a row of any other type is taken as the final zone choice.
	 */
	private static final String AREA_CITY = "1";

	private static final String TAG = AreaCityListActivity.class.getSimpleName();
	private Activity mActivity;
	/**
	 * Holds the most recent cityList array from either request; the RESULT_SUCCESS handler reads
	 * it from this field, so it must be set before that message is sent.
	 */
	private JSONArray jsonArray;
	/**
	 * listData is the full sorted list behind the adapter and the base for filtering; filledData
	 * returns the same object it stores in mSortList.
	 */
	private List<AreaBean> listData;
	private List<AreaBean> mSortList;
	private AreaCityListAdapter mAdapter;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/**
	 * City name remembered when a city row is tapped, sent back together with the zone picked from
	 * the next list.
	 */
	private String switchCityName;
	private String zoneName, provinceName, cityName;
	private SharedPreferences spLocation;
	private SharedHelper sharedHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_city_list);
		ButterKnife.bind(this);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initView sets mActivity, which getSpLocation and doGetCityList use, so it must run
		// before them; ButterKnife.bind must come first because initView uses the bound views.
		initView();
		getSpLocation();
		doGetCityList();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("切换城市");
		sharedHelper = new SharedHelper(mActivity);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar.setTextView(tvAreaDialog);
		// 根据输入框输入值的改变来过滤搜索
		ceFilterArea.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every edit, including deleting back to an empty string, which restores
				// the full list.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		sideBar.setOnTouchingLetterChangedListener(this);
		listView.setOnItemClickListener(this);
	}

	private void getSpLocation() {// 获取定位地址
		spLocation = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
		provinceName = spLocation.getString("provinceName", "");
		cityName = spLocation.getString("cityName", "");
		zoneName = spLocation.getString("zoneName", "");
		// The label update is posted through the handler, so it runs on a later pass of the main
		// loop, after onCreate returns.
		handler.sendEmptyMessage(AREA_LOCATION);

	}

	@OnClick({ R.id.tv_my_location_city, R.id.iv_title_back })
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.tv_my_location_city:
			// Only a complete province, city and zone location is returned; with any part empty
			// the tap does nothing and the screen stays open.
			if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)
					&& !TextUtils.isEmpty(zoneName)) {
				// Saves the city and zone before returning them; the province is shown but neither
				// saved nor returned.
				sharedHelper.switchAreaSave(cityName, zoneName);
				mIntent.putExtra("switchCityName", cityName);
				mIntent.putExtra("switchZoneName", zoneName);
				// CITY_REQUSET is passed as the result code; the extra keys match those used in
				// onItemClick.
				setResult(HomePageFragment.CITY_REQUSET, mIntent);
				finish();
			}
			break;
		case R.id.iv_title_back:
			finish();
			break;
		}
	}

	/**
	 * listview的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AreaBean area = (AreaBean) parent.getItemAtPosition(position);
		// Example: a row with areaType "1" loads the zone list for its areaId; a row of any other
		// type, including an empty type from a missing key, ends the screen with switchCityName
		// and that row's name.
		if (AREA_CITY.equals(area.getAreaType())) {
			doGetZoneList(area.getAreaId());// 加载县级
			switchCityName = area.getAreaName();
		} else {
			Intent mIntent = new Intent();
			mIntent.putExtra("switchCityName", switchCityName);
			mIntent.putExtra("switchZoneName", area.getAreaName());
			setResult(HomePageFragment.CITY_REQUSET, mIntent);
			finish();

		}

	}

	/**
	 * 右侧索引的监听
	 */
	@Override
	public void onTouchingLetterChanged(String s) {
		// 列表尚未加载
		if (mAdapter == null) {
			return;
		}
		// 该字母首次出现的位置
		int position = mAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param jsonArray
	 */
	private List<AreaBean> filledData(JSONArray jsonArray) {
		// A new list is built on each call, so the list object previously held in listData is left
		// untouched.
		mSortList = new ArrayList<AreaBean>();
		for (int i = 0; i < jsonArray.length(); i++) {
			AreaBean areaBean = new AreaBean();
			JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
			areaBean.setAreaId(jsonObject.optString("areaId"));
			areaBean.setAreaName(jsonObject.optString("areaName"));// 城市名称
			areaBean.setAreaType(jsonObject.optString("areaType"));

			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(jsonObject.optString("areaName"));
			// Example: a spelling of "shanghai" gives "S"; a spelling starting with a digit or
			// symbol gives a character outside A-Z, and the row goes under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				areaBean.setSortLetters(sortString.toUpperCase());
			} else {
				areaBean.setSortLetters("#");
			}
			mSortList.add(areaBean);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// 列表尚未加载
		if (listData == null || mAdapter == null) {
			return;
		}
		List<AreaBean> filterDataList = new ArrayList<AreaBean>();
		// With an empty filter, filterDataList is listData itself, so the sort below reorders the
		// full list in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDataList = listData;
		} else {
			if (filterDataList.size() > 0) {
				filterDataList.clear();
			}
			for (AreaBean areaBean : listData) {
				String areaName = areaBean.getAreaName();
				// A row matches if its name contains the text anywhere or its converted spelling
				// starts with it; example: "sh" matches a row spelled "shanghai" but not one that
				// has "sh" only later in its spelling.
				if (areaName.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(areaName).startsWith(
								filterStr.toString())) {
					filterDataList.add(areaBean);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDataList, pinyinComparator);
		// listData is not replaced here, so clearing the filter returns to the full list.
		mAdapter.updateListView(filterDataList);
	}

	// 获取城市
	private void doGetCityList() {
		// The loading dialog is stopped at the start of the callback on every outcome, and again
		// in onDestroy.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://cityinfo.example/index_selectAllCity.do", "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// Failure strings map to handler codes: null and "networkError" to 505,
						// "networkNone" to 504, "networkTimeout" to 506; any other string is
						// parsed as JSON.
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
								if (isSuccess) {
									jsonArray = jsonObject.getJSONArray("cityList");
									handler.sendEmptyMessage(RESULT_SUCCESS);
								} else {
									handler.sendEmptyMessage(RESULT_FAILED);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});

	}

	/***
	 * 获取县级
	 */
	private void doGetZoneList(String upAreaId) {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Same flow and codes as doGetCityList, but on success the response replaces the whole
		// list with the zones under upAreaId.
		connection.openConnection("http://cityinfo.example/index_selectCityByUpId.do?upAreaId=" + upAreaId, "get",
				new BaseConnection.CallBack() {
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
								if (isSuccess) {
									jsonArray = jsonObject.getJSONArray("cityList");
									listData.clear();
									handler.sendEmptyMessage(RESULT_SUCCESS);
								} else {
									handler.sendEmptyMessage(RESULT_FAILED);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				});

	}

	/**
	 * Created while the activity is constructed on the main thread, so every message, including
	 * those sent from network callbacks, is handled there, where views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 505:// 返回为空或网络错误
				netWorkErr();
				break;
			case 504:// 无网络
				// Without a network the label shows a locating prompt in place of the stored
				// location.
				tvMyLocationCity.setText("定位中...");
				newWorkNone();
				break;
			case 506:// 超时
				netWorkErr();
				break;
			case RESULT_SUCCESS:
				// Each successful load, whether the city list or a zone list, rebuilds listData,
				// sorts it and sets a new adapter, so filtering and the side bar then work on the
				// new rows.
				listData = filledData(jsonArray);
				Collections.sort(listData, pinyinComparator);
				mAdapter = new AreaCityListAdapter(mActivity, listData);
				listView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				sideBar.setVisibility(View.VISIBLE);
				break;
			case RESULT_FAILED:// 服务器未找到数据
				// With no server data the side bar is hidden, and the list keeps whatever it
				// showed before.
				sideBar.setVisibility(View.GONE);
				break;
			case AREA_LOCATION:
				if (!TextUtils.isEmpty(provinceName)
							&& !TextUtils.isEmpty(cityName)&& !TextUtils.isEmpty(zoneName)) {
					// Example: stored province, city and zone are shown joined by hyphens as
					// "province-city-zone"; any empty part shows the failure text instead.
					tvMyLocationCity.setText(provinceName+"-"+cityName+"-"+zoneName);
				} else {
					tvMyLocationCity.setText("定位失败...");// 定位失败
				}
				break;
			}
		};
	};

	/**
	 * 当列表为空显示新提示
	 */
	private void noData() {
		listView.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}

	/**
	 * 设置无网络提示
	 */
	private void newWorkNone() {
		// setEmptyView makes the list show mLyEmpty only while its adapter is absent or empty.
		listView.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry always reloads the top-level city list, even when the failure came from a
				// zone request.
				mLyEmpty.setVisibility(View.INVISIBLE);
				doGetCityList();
			}
		});
	}

	private void netWorkErr() {
		listView.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLyEmpty.setVisibility(View.INVISIBLE);
				doGetCityList();
			}
		});
	}

	/**
	 * A first back press finishes the screen without setting a result and returns false; held-key
	 * repeats and other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backable = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			backable = false;
		} else {
			backable = super.onKeyDown(keyCode, event);
		}
		return backable;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog still showing from a request whose callback has not run yet.
		ProgressLoading.stop();
	}
	
	
}
