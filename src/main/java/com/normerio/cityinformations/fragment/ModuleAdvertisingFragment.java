/*
 * Shows the current member's published advertisements, fetched when the fragment's view is first
 * created. onCreateView caches the root view, binds the empty-state views, reads the member id
 * from the local store and starts a GET request. Its callback parses the JSON into listData and
 * posts a code to mHandler, which fills the list or sets up the empty view with an image, a text
 * and a button. The network buttons rerun the query; the failure button acts on
 * MyAdvertisingActivity.businessTypeId. Tapping an item opens the state screen with that banner's
 * id, check flag and down time.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyAdverStateActivity;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.NewMyAdvertisingReleaseActivity;
import com.normerio.cityinformations.adapter.AdverAdapter;
import com.normerio.cityinformations.bean.AdverBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleAdvertisingFragment extends Fragment {

	/**
	 * Handler codes for the parsed reply; they share the what values with 504 to 506 used for
	 * network outcomes.
	 */
	private static final int REQUEST_ADVER_FAILURE = 1031;
	private static final int REQUEST_ADVER_SUCCESS = 1030;

	private View view;
	private Activity mActivity;
	private AdverAdapter adapter;
	/**
	 * Each query appends to this list, and the adapter is built directly over it.
	 */
	private List<AdverBean> listData = new ArrayList<AdverBean>();
	private ListView mLvMyAdvertisement;

	/**
	 * Stays null when no member is stored, and string concatenation then puts "null" into the
	 * query URL.
	 */
	private String memberId;

	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;

	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;

	private String imessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating, view setup and the first query happen only once; later calls reuse the cached
		// view together with the data it already shows.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_module_advertising,
					container, false);
			ButterKnife.bind(this, view);

			// initView must run first because it sets mActivity and memberInfoDao, which the next
			// two calls use.
			initView();
			getMemberData();
			queryAdverList();

		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Binding again on every call points the @Bind fields at the cached view's children,
		// including calls that skip the block above.
		ButterKnife.bind(this, view);

		return view;
	}

	private void initView() {
		mActivity = getActivity();
		memberInfoDao = new MemberInfoDao(mActivity);
		mLvMyAdvertisement = (ListView) view
				.findViewById(R.id.lv_my_advertisement);

		mLvMyAdvertisement
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The clicked item is the AdverBean that the adapter holds at that
						// position in listData.
						AdverBean bean = (AdverBean) parent
								.getItemAtPosition(position);
						bundle.putString("bannerId", bean.getBannerId());
						bundle.putString("bannerIsChecked",
								bean.getBannerIsChecked());
						bundle.putString("bannerDownTime",
								bean.getBannerDownTime());
						intent.putExtras(bundle);

						intent.setClass(mActivity,
								MyAdverStateActivity.class);
						// The reply arrives at this fragment's onActivityResult with request code
						// 1001.
						startActivityForResult(intent, 1001);

					}
				});

	}

	private void getMemberData() {
		memberInfoBean = memberInfoDao.selectByMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}
	}

	/**
	 * 查询当前会员发布的广告列表
	 */
	private void queryAdverList() {
		// The dialog stays up until the callback, which stops it first on every outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_selectMyPublishBanner.do?memberId=" + memberId, "get",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// 504: 无网络, 505: 网络错误, 506: 网络超时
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

								// optBoolean yields false when "success" is missing, so such
								// replies take the failure branch.
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									JSONArray jsonArray = jsonObject
											.optJSONArray("myPublishBannerList");
									// Any exception while parsing is caught below and only
									// printed, so no code is posted and the view stays as it was.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject mObject = (JSONObject) (jsonArray
												.opt(i));
										// optString gives an empty string for any missing key, so
										// every bean field is non-null.
										AdverBean bean = new AdverBean();
										bean.setBannerPositionName(mObject
												.optString("bannerPositionName"));
										bean.setBannerIsChecked(mObject
												.optString("bannerIsChecked"));
										bean.setBannerDownTime(mObject
												.optString("bannerDownTime"));
										bean.setBannerPosition(mObject
												.optString("bannerPosition"));
										bean.setBannerId(mObject
												.optString("bannerId"));
										bean.setBannerType(mObject
												.optString("bannerType"));
										bean.setTypeName(mObject
												.optString("typeName"));
										bean.setBannerImgUrl(mObject
												.optString("bannerImgUrl"));
										bean.setBannerTypeName(mObject
												.optString("bannerTypeName"));
										listData.add(bean);
									}
									// Posting through mHandler moves the adapter update onto the
									// thread that owns the handler's looper instead of running it
									// in the callback.
									mHandler.sendEmptyMessage(REQUEST_ADVER_SUCCESS);
								} else {
									mHandler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
									imessage = jsonObject
											.optString("message");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				});

	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_ADVER_SUCCESS:
				// A new adapter is created on each success, wrapping the same listData instance.
				adapter = new AdverAdapter(mActivity, listData);
				mLvMyAdvertisement.setAdapter(adapter);
				break;
			case REQUEST_ADVER_FAILURE:
				requestNoData(imessage);
				break;
			case 504:
				newWorkNone();
				break;
			case 505:
				netWorkErr();
				break;
			// A timeout shows the same error view as a general network error.
			case 506:
				netWorkErr();
				break;
			}
		}
	};

	public void requestNoData(String imessage) {
		// With an empty view set, the list shows lvEmpty only while its adapter is missing or has
		// no items.
		mLvMyAdvertisement.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
		tvEmpty.setText(imessage);

		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.advertisement_release_btn);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// For example, "3" or "4" opens the release screen, "1" or "2" shows a toast, and
				// any other value, null included, calls selectCheckPublishBanner. The casts
				// require the host activity to be a MyAdvertisingActivity.
				if ("3".equals(MyAdvertisingActivity.businessTypeId)) {
					((MyAdvertisingActivity) mActivity).statrtActivits(
							NewMyAdvertisingReleaseActivity.class, MyAdvertisingActivity.MODULE_ADVERTISING);
				}else if ("1".equals(MyAdvertisingActivity.businessTypeId)) {
					Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();

				}else if ("2".equals(MyAdvertisingActivity.businessTypeId)) {
					Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();
				}else if ("3".equals(MyAdvertisingActivity.businessTypeId)) {
					Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();
				}else if ("4".equals(MyAdvertisingActivity.businessTypeId)) {
					((MyAdvertisingActivity) mActivity).statrtActivits(
							NewMyAdvertisingReleaseActivity.class, MyAdvertisingActivity.MODULE_ADVERTISING);
				}else {
					((MyAdvertisingActivity) mActivity).selectCheckPublishBanner();
				}
			}
		});
	}

	// 网络为空时刷新页面
	private void newWorkNone() {
		// 设置当没数据时ListView显示的视图
		mLvMyAdvertisement.setEmptyView(lvEmpty);
		// This drawable and the text below set the no-network state; the button becomes a refresh
		// action.
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		// 设置刷新按钮监听事件
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The empty view is hidden before the retry, and the loading dialog appears again
				// while the query runs.
				lvEmpty.setVisibility(View.INVISIBLE);
				queryAdverList();
			}
		});
	}

	// 发现错误时的刷新页面
	private void netWorkErr() {
		// 设置当没数据时ListView显示的视图
		mLvMyAdvertisement.setEmptyView(lvEmpty);
		// The error view covers the 505 and 506 codes, both null and "networkError" results and
		// timeouts.
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		// 设置刷新按钮监听事件
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				// A retry that succeeds appends the new items to listData after any items already
				// there.
				queryAdverList();
			}
		});
	}


}
