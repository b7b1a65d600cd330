/*
 * Shows the member's home-page advertisements in a pull-to-refresh, load-more list and lets rows
 * be opened or deleted. onCreateView inflates the view once, resolves the member and shop ids,
 * then requests the first page. The network callback parses the JSON into mListData and posts
 * integer codes to mHandler, which updates the list, the footer state and the empty-state panel.
 * Paging state lives in pagec and tiaoc, shared by the request, onRefresh and onLoadMore. Deletion
 * stores the row index in itemPosition so that the success message removes that row from the
 * shared list.
 */
package com.normerio.cityinformations.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.MyHomeAdverStateActivity;
import com.normerio.cityinformations.activity.NewHomeAdvertisingReleaseActivity;
import com.normerio.cityinformations.adapter.PublicPageAdAdapter;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.PropagateAdvertisingBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页广告
 *
 */
public class PublicPageAdFragment extends Fragment implements AdapterView.OnItemClickListener,
		CustomListView.CustomListViewListener {
	/**
	 * Message codes for mHandler; the other codes there are bare numbers: 504 no network, 505
	 * error, 506 timeout, 1039 more pages, 1040 last page, 1041 refresh adapter.
	 */
	private static final int REQUEST_SUCCESS = 1001;// 获取信息成功
	private static final int REQUEST_NO_DATA = 1002;// 获取信息无
	private static final int DEL_SUCCESS = 1022;// 删除成功
	private static final int DEL_FAILURE = 1023;// 删除失败
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.my_listView)
	CustomListView mCustomListView;
	@Bind(R.id.btn_empty)
	Button btnEmpty;

	/**
	 * Holds the rows of every page loaded so far: pages are appended, onRefresh clears it, and the
	 * adapter wraps this same list, so notifyDataSetChanged reflects any change.
	 */
	private List<PropagateAdvertisingBean> mListData = new ArrayList<>();
	private Bundle mBundle;
	private PublicPageAdAdapter mAdAdapter;

	private Activity mActivity;
	private View view;

	/**
	 * Page number sent as pagec, starting at 1. Page 1 creates the adapter, and later pages only
	 * refresh it. tiaoc is the page size and also the threshold that decides whether more pages
	 * exist.
	 */
	private int pagec = 1;// 页数
	private int tiaoc = 10;// 条数

	private MemberInfoBean memberInfoBean;
	private String memberId;
	private MemberInfoDao memberInfoDao;
	private String imessage;

	private String businessId;

	/**
	 * Index into mListData of the row being deleted; delXuanChuan sets it and the DEL_SUCCESS
	 * message reads it.
	 */
	private int itemPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated, set up and cached only once; later calls reuse it, so the first
		// request runs only on first creation.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_public_page_ad, container, false);
			// 初始化Xml文件
			ButterKnife.bind(this, view);
			// Order matters: initView creates memberInfoDao, which getMemberData reads, and
			// memberId and businessId must be set before the request builds its query string.
			initView();
			getMemberData();// 获取用户信息
			initListener();
			selectPublicPageAdByMemberId();
		}
		// A cached view may still be attached to a previous container, and Android will not add a
		// view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Binding again on every call reattaches the fields for the reused view.
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * 获取用户信息
	 */
	private void getMemberData() {
		businessId = MyAdvertisingActivity.businessId;
		memberInfoBean = memberInfoDao.selectByMemberInfo();
		// memberId is left unset when the DAO returns no member.
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}

	}

	/**
	 * 初始化
	 */
	private void initView() {
		mActivity = getActivity();
		memberInfoDao = new MemberInfoDao(mActivity);
	}

	/**
	 * 本地点击事件，自定义刷新加载
	 */
	private void initListener() {
		mCustomListView.setOnItemClickListener(this);
		mCustomListView.setCustomListViewListener(this);
	}

	/**
	 * itemEvent事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one before mListData is indexed, so a click on
		// position 1 reads row 0.
		position = position - 1;
		Intent intent = new Intent();
		mBundle = new Bundle();
		mBundle.putString("ppaId", mListData.get(position).getPpaId());// 公共页面id
		mBundle.putString("ppaStatus", mListData.get(position).getPpaStatus());// 公共页面状态
		mBundle.putString("ppaStatusName", mListData.get(position).getPpaStatusName());// 公共页面状态名称
		mBundle.putString("businessId", businessId);// 商铺Id
		mBundle.putString("feedbackInformation", mListData.get(position).getCheckFeedback());// 反馈信息
		mBundle.putString("endTime", mListData.get(position).getEndTime());// 结束时间
		mBundle.putBoolean("publishCountFlag", mListData.get(position).isPublishCountFlag());
		intent.putExtras(mBundle);
		intent.setClass(mActivity, MyHomeAdverStateActivity.class);
		// Opens the state screen with request code 1003; the extras carry the row's id, status,
		// feedback, end time and flag, plus the shop id.
		startActivityForResult(intent, 1003);
	}

	/**
	 * 获取首页广告
	 */
	private void selectPublicPageAdByMemberId() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));// 显示正在加载对话框
		BaseConnection conn = new BaseConnection(mActivity);
		// The query carries memberId, businessId, the page number and the page size; with the
		// defaults the first call asks for page 1 with 10 rows.
		conn.openConnection("http://ads.example/index_selectPublicPageAdByMemberId.do?memberId=" + memberId
				+ "&businessId=" + businessId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
				"get", new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// Results arrive as strings: null and the three marker strings map to
						// codes 505, 504, 505 and 506, and any other string is parsed as JSON.
						if (result == null) {
							mHandler.sendEmptyMessage(505);// 网络异常
						} else {
							if (result.equals("networkNone")) {// 网络未连接
								mHandler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {// 网络异常
								mHandler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {// 网络超时
								mHandler.sendEmptyMessage(506);
							} else {
								try {
									// 获取数据成功
									JSONObject jsonObject = new JSONObject(result);
									// 接口返回的成功标志
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess) {
										JSONArray jsonArray = jsonObject.optJSONArray("publicPageAdList");
										for (int i = 0; i < jsonArray.length(); i++) {
											// 遍历广告列表
											JSONObject mObject = (JSONObject) jsonArray.opt(i);
											PropagateAdvertisingBean pAdvertisingBean = new PropagateAdvertisingBean();
											pAdvertisingBean.setPpaId(mObject.optString("ppaId"));// 公共页面id
											pAdvertisingBean
													.setPageaAdPricture(mObject.optString("pageaAdPricture"));// 公共页面图片
											pAdvertisingBean.setPpaStatus(mObject.optString("ppaStatus"));// 公共页面状态
											pAdvertisingBean.setPpaStatusName(mObject.optString("ppaStatusName"));// 公共页面状态名称
											pAdvertisingBean.setActivityTime(mObject.optString("activityTime"));// 公共页面活动时间
											pAdvertisingBean.setCheckFeedback(mObject.optString("checkFeedback"));// 反馈信息
											pAdvertisingBean.setEndTime(mObject.optString("endTime"));// 结束时间
											pAdvertisingBean
													.setPublishCountFlag(mObject.optBoolean("publishCountFlag"));
											mListData.add(pAdvertisingBean);

										}
										// A short page means there is no more data. With tiaoc 10,
										// a reply of 7 rows sends 1040, which disables load-more,
										// while exactly 10 rows sends 1039 to enable it, even if
										// the next page then comes back empty.
										if (jsonArray.length() < tiaoc) {
											mHandler.sendEmptyMessage(1040);// 获取数据完成
										} else {
											mHandler.sendEmptyMessage(1039);// 还有更多数据
										}
										// Page 1 builds and attaches the adapter; later pages
										// reuse it and only notify it.
										if (pagec == 1) {
											mHandler.sendEmptyMessage(REQUEST_SUCCESS);// 显示适配器
										} else {
											// 刷新数据
											mHandler.sendEmptyMessage(1041);

										}

									} else {
										// 已有数据时只结束加载，否则显示无数据提示
										if (mListData != null && mListData.size() > 0) {
											// 获取数据完成
											mHandler.sendEmptyMessage(1040);
											// 1041 also stops the refresh and load-more indicators
											// through onLoad.
											mHandler.sendEmptyMessage(1041);
										} else {
											imessage = jsonObject.optString("message");
											mHandler.sendEmptyMessage(REQUEST_NO_DATA);// 显示无数据提示
										}

									}

								} catch (Exception e) {
									// A parse failure is only logged and posts no message to
									// mHandler.
									e.printStackTrace();
								}

							}

						}

					}
				});
	}

	/**
	 * 删除宣传广告
	 */
	public void delXuanChuan(String ppId, int itemPosition, String ppaStatus) {
		// The index is kept in a field because the result arrives later. DEL_SUCCESS removes
		// mListData at this index, so the list must not be reordered before then.
		this.itemPosition = itemPosition;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("ppaId", ppId);// 公共页面id
		conn.addParameter("ppaStatus", ppaStatus);// 公共页面状态
		// 打开链接
		conn.openConnectionWithFiles("http://ads.example/index_deletePublicPageAd.do", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {

				if (result == null) {
					mHandler.sendEmptyMessage(505);// 网络异常
				} else {
					if (result.equals("networkNone")) {// 网络未连接
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {// 网络异常
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {// 网络超时
						mHandler.sendEmptyMessage(506);
					} else {// 转json
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							// Both branches keep the server message, but only the failure path
							// shows it, as a toast.
							if (isSuccess) {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(DEL_SUCCESS);
							} else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(DEL_FAILURE);// 显示删除失败提示
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}
		});

	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}

	/**
	 * 获取信息刷新
	 */
	@Override
	public void onRefresh() {
		// Load-more stays off until the reply for the first page re-enables it with 1039.
		mCustomListView.setPullLoadEnable(false);
		pagec = 1;
		// Clearing and notifying before the request keeps the list from showing old rows while
		// page 1 reloads.
		mListData.clear();
		if (mAdAdapter != null) {
			mAdAdapter.notifyDataSetChanged();
		}
		// 获取最新数据
		selectPublicPageAdByMemberId();
	}

	/**
	 * 上拉底部
	 */
	@Override
	public void onLoadMore() {
		// The shared request callback appends the next page to mListData.
		pagec += 1;
		selectPublicPageAdByMemberId();
	}

	/**
	 * 请求无数据，提示
	 */
	public void requestNoData(String imessage) {
		// The list shows lvEmpty only while it has no rows.
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
		tvEmpty.setText(imessage);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.advertisement_release_btn);
		// The button opens the release screen through the host activity, so the host must be a
		// MyAdvertisingActivity or the cast fails.
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 发布广告
				((MyAdvertisingActivity) mActivity).statrtActivits(NewHomeAdvertisingReleaseActivity.class, MyAdvertisingActivity.HOME_ADVERTISING);
			}
		});

	}

	/**
	 * 网络未连接提示
	 */
	private void newWorkNone() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Retry hides the panel and repeats the request with the current page number.
				lvEmpty.setVisibility(View.INVISIBLE);
				selectPublicPageAdByMemberId();
			}
		});
	}

	/**
	 * 网络异常提示
	 */
	private void netWorkErr() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				selectPublicPageAdByMemberId();
			}
		});
	}

	/**
	 * handler数据处理
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		// The Handler uses the looper of the thread that constructs the fragment. Callbacks post
		// codes here, so every view update runs on that thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 504:// 网络未连接
					newWorkNone();
					onLoad();
					break;
				case 505:// 网络异常
					netWorkErr();
					onLoad();
					break;
				// A timeout shows the same panel as a general network error.
				case 506:// 网络超时
					netWorkErr();
					onLoad();
					break;
				case REQUEST_SUCCESS:// 显示适配器
					// The adapter wraps mListData itself and also receives this fragment.
					mAdAdapter = new PublicPageAdAdapter(mListData, mActivity, PublicPageAdFragment.this);
					mCustomListView.setAdapter(mAdAdapter);
					onLoad();
					break;
				case REQUEST_NO_DATA://数据提示
					requestNoData(imessage);
					onLoad();
					break;
				case DEL_SUCCESS:// 删除成功
					// Removes the row recorded by delXuanChuan. There are no indicators to stop,
					// since deletes do not start any.
					mListData.remove(itemPosition);
					mAdAdapter.notifyDataSetChanged();
					break;
				case DEL_FAILURE:// 删除失败
					Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
					break;
				case 1039:// 上拉加载可用
					mCustomListView.setPullLoadEnable(true);
					break;
				case 1040:// 数据获取完成，上拉加载不可用
					// On page 1, 1040 is posted before REQUEST_SUCCESS, so the adapter may not
					// exist yet; in that case this check skips the notify.
					if (mAdAdapter != null) {
						mAdAdapter.notifyDataSetChanged();
					}
					mCustomListView.setPullLoadEnable(false);
					break;
				case 1041:// 刷新数据适配器
					// 刷新数据
					mAdAdapter.notifyDataSetChanged();
					onLoad();
					break;
				default:
					break;
			}
		}
	};
}
