/*
 * Shows the member's paged list of join-investment postings, fetched ten at a time, and opens a
 * detail or feedback screen based on each item's publish state. Network callbacks fill listData
 * and post numbered messages to mHandler, which then updates the adapter, the pull-to-load flag or
 * the empty-state panel. pagec is the shared page cursor: refresh, retry and returning from child
 * screens reset it to 1, load-more raises it, and a failed later page rolls it back. Members of
 * type "3" open the publish screen directly, while other members first ask the server for
 * permission.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.normerio.cityinformations.adapter.MyJoinUsAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsBean;
import com.normerio.cityinformations.bean.PersonCenterState;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 我的招商加盟
 * 
 */
public class MyJoinUsListActivity extends BaseActivity implements AdapterView.OnItemClickListener,CustomListView.CustomListViewListener{
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.iv_empty) ImageView ivEmpty;
	@Bind(R.id.lv_my_join_us) CustomListView mCustomListView;
	@Bind(R.id.iv_title_publish) ImageView ivTitlePublish;
	@Bind(R.id.btn_empty) Button btnEmpty;
	@Bind(R.id.tv_empty) TextView tvEmpty;
	@Bind(R.id.ly_empty) LinearLayout lvEmpty;
	
	/**
	 * The adapter is built over this same list, so adding to it and then notifying the adapter
	 * shows the new rows.
	 */
	private List<JoinUsBean>  listData = new ArrayList<JoinUsBean>();
	private MyJoinUsAdatper mAdapter;
	private Activity mActivity;
	private PersonCenterState personCenterState;
	/**
	 * pagec is a 1-based page number and tiaoc is the page size. A page with fewer than tiaoc
	 * items is treated as the last one.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	private String memberId;
	private String memberType;
	/**
	 * Filled from the permission reply's "message" field and shown by the toast cases in mHandler.
	 */
	private String imessage;//提示性文字
	
	/**
	 * Message codes for mHandler. The network codes 504, 505 and 506 and the paging codes 1039,
	 * 1040 and 1041 are used as bare literals.
	 */
	private static final int REQUEST_SUCCESS = 1035;
	private static final int REQUEST_NO_DATA = 1036;
	private static final int REQUEST_NOT_BUSINESSES = 1057;
	private static final int REQUEST_NOT_PASS = 1058;
	private static final int REQUEST_NO_GOG = 1059;
	private static final int REQUEST_PUBLISH = 1060;
	
	/**
	 * These values are compared against each item's "isChecked" field from the list reply.
	 */
	private static final String WAIT_EXAMINE = "1";//待审核
	private static final String WAIT_PUBLISH = "2";//待发布
	private static final String NOT_PASS = "4";//审核未通过
	private static final String ALREADY_PUBLISH = "3";//已发布
	
	/**
	 * Request codes for child screens. onActivityResult reloads page 1 for all four of them.
	 */
	private static final int THIS_TO_PASS_WAIT_PUBLISH = 1;
	private static final int THIS_TO_WAIT_EXAMINE = 2;
	private static final int THIS_TO_NO_PASS = 3;
	private static final int THIS_TO_PUBLISH = 4;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_join_us);
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetMyJoinUsList();
	}
	/**
	 * If selectMemberInfo returns null, memberId and memberType stay null. Otherwise it is called
	 * three times here.
	 */
	private void initView(){
		mActivity = this;
		tvTitle.setText("我的招商加盟");
		ivTitlePublish.setImageResource(R.drawable.btn_title_publish);
		if(selectMemberInfo() != null){
			memberId = selectMemberInfo().getMemberId();
			memberType = selectMemberInfo().getMemberType();
		}
	}
	private void initListener(){
		mCustomListView.setOnItemClickListener(this);
		mCustomListView.setCustomListViewListener(this);
		}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any position above 0 is shifted down by one to index listData, and position 0 also maps
		// to index 0. For example, tapping position 3 reads listData.get(2).
		if(position>0)
			position = position -1;
		String  state = listData.get(position).getPublishState();
		Intent intent = new Intent();
		// States "1", "2" and "4" start screens for a result so the list reloads on return. State
		// "3" starts without one, and any other state starts nothing.
		if(WAIT_EXAMINE.equals(state)){
			intent.setClass(mActivity, MyJoinUsWaitAuditActivity.class);
			intent.putExtra("joinInvestmentId", listData.get(position).getJoinUsId());
			intent.putExtra("stateType", WAIT_EXAMINE);//待审核
			startActivityForResult(intent, THIS_TO_WAIT_EXAMINE);
		}else if(WAIT_PUBLISH.equals(state)){
			intent.setClass(mActivity, MyJoinUsWaitAuditActivity.class);
			intent.putExtra("joinInvestmentId", listData.get(position).getJoinUsId());
			intent.putExtra("title", listData.get(position).getTitle());
			intent.putExtra("stateType", WAIT_PUBLISH);//待发布
			startActivityForResult(intent, THIS_TO_PASS_WAIT_PUBLISH);
		}else if(ALREADY_PUBLISH.equals(state)){
			intent.setClass(mActivity, MyJoinUsWaitAuditActivity.class);
			intent.putExtra("joinInvestmentId", listData.get(position).getJoinUsId());
			intent.putExtra("title", listData.get(position).getTitle());
			intent.putExtra("stateType", ALREADY_PUBLISH);//已发布
			startActivity(intent);
		}else if(NOT_PASS.equals(state)){
			intent.setClass(mActivity, MyJoinUsAuditFeedback.class);
			intent.putExtra("joinInvestmentId", listData.get(position).getJoinUsId());
			startActivityForResult(intent, THIS_TO_NO_PASS);
		}
	}

	@OnClick({ R.id.iv_title_back,R.id.iv_title_publish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_title_publish:
			// Only memberType "3" skips the server permission check that the else branch does not
			// make.
			if(!"3".equals(memberType))
				getBusinessCertification();
			else{
				Intent intent = new Intent(mActivity,PublishJoinUsActivity.class);
				startActivityForResult(intent, THIS_TO_PUBLISH);
			}
			break;
		}
	}
	/**获取数据*/	
	private void doGetMyJoinUsList(){
		// A page-1 load empties the list and tells any existing adapter, so old rows disappear
		// before the new reply arrives.
		if(pagec == 1){
			listData.clear();
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// The callback receives either the response body, null, or one of the sentinels
		// "networkNone", "networkError" or "networkTimeout".
		connection.openConnection("http://cityinfo.example/index_selectMyJoinInvestmentByMemberId.do"
				+ "?memberId=" + memberId + "&pagec=" + String.valueOf(pagec)
						+ "&tiaoc=" + String.valueOf(tiaoc), "get",
						new BaseConnection.CallBack() {
							@Override
							public void executeResult(String result) {
								ProgressLoading.stop();
								// Only later pages are rolled back, so the next load-more asks for
								// the same page again. For example, pagec 3 fails, drops back to
								// 2, and the next onLoadMore requests 3 again.
								if (pagec > 1 && (result == null || result.equals("networkNone")
										|| result.equals("networkError") || result.equals("networkTimeout"))) {
									pagec--;
								}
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
										// A reply that does not parse, or a successful one without
										// "joinInvestmentList", lands in the catch below. That
										// catch only logs and sends no message.
										JSONObject jsonObject = new JSONObject(result);
										boolean isSuccess = jsonObject.optBoolean("success");
										if (isSuccess) {
											JSONArray jsonArray = jsonObject.getJSONArray("joinInvestmentList");
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject joinUsJsonObject = (JSONObject) jsonArray.opt(i);
												JoinUsBean joinUsBean = new JoinUsBean();
												joinUsBean.setJoinUsId(joinUsJsonObject.optString("id"));
												joinUsBean.setTitle(joinUsJsonObject.optString("title"));
												joinUsBean.setPublishState(joinUsJsonObject.optString("isChecked"));
												listData.add(joinUsBean);
											}
											// For example, 7 items against a tiaoc of 10 sends
											// 1040 and turns load-more off. Exactly 10 items sends
											// 1039 and keeps it on, even if no further page
											// exists.
											if (jsonArray.length() < tiaoc) {
												mHandler.sendEmptyMessage(1040);
											} else {
												mHandler.sendEmptyMessage(1039);
											}
											// Page 1 builds a fresh adapter, while later pages
											// only notify the existing one.
											if (pagec == 1) {
												mHandler.sendEmptyMessage(REQUEST_SUCCESS);
											} else {
												mHandler.sendEmptyMessage(1041);
											}
										} else {
											// When the reply is unsuccessful, an empty list shows
											// the empty panel. Otherwise it is treated as the end
											// of the data and load-more is turned off.
											if (listData == null || listData.size() <= 0) {
												mHandler.sendEmptyMessage(REQUEST_NO_DATA);
											} else {
												mHandler.sendEmptyMessage(1040);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});
	}

	/**获取是否有发布商家活动加盟权*/
	private void getBusinessCertification(){
	// Unlike the list request, this one shows no progress dialog, and it maps network failures to
	// the same handler codes.
	BaseConnection conn = new BaseConnection(mActivity);
	conn.openConnection("http://cityinfo.example/index_selectJoinInvestmentJurisdiction.do"
			+ "?memberId=" + memberId, "get",
			new BaseConnection.CallBack() {
		@Override
		public void executeResult(String result) {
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
					String successStr = jsonObject.optString("success");
					// "success" is compared as a string. "1" opens the publish screen, "0", "2"
					// and "3" lead to a toast of imessage, and any other value does nothing.
					if("1".equals(successStr)){//可以发布
						mHandler.sendEmptyMessage(REQUEST_PUBLISH);
					}else if("0".equals(successStr)){
						mHandler.sendEmptyMessage(REQUEST_NOT_BUSINESSES);//不是商家
						imessage = jsonObject.optString("message");
					}else if("2".equals(successStr)){//商家未认证通过
						mHandler.sendEmptyMessage(REQUEST_NOT_PASS);
					}else if("3".equals(successStr)){
						imessage = jsonObject.optString("message");
						mHandler.sendEmptyMessage(REQUEST_NO_GOG);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	});
	}
	

	/**
	 * Ends both the pull-to-refresh and the load-more indicators, whichever one started the
	 * request.
	 */
	private void onLoad() {
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Load-more stays off during a refresh until the page-size check in the reply sends 1039
		// to turn it back on.
		mCustomListView.setPullLoadEnable(false);
		pagec = 1;
		doGetMyJoinUsList();
	}

	@Override
	public void onLoadMore() {
		// pagec is raised before the request, and the callback lowers it again if the network
		// fails.
		pagec ++;
		doGetMyJoinUsList();
	}
	
	/**
	 * Sets the panel as the list's empty view. Its button runs the same publish flow as the title
	 * icon.
	 */
	private void requestNoData(){
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText("您未发布过招商加盟信息");
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText("去发布");
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!"3".equals(memberType)){
					getBusinessCertification();
				}else{
					Intent intent = new Intent(mActivity,PublishJoinUsActivity.class);
					startActivityForResult(intent, THIS_TO_PUBLISH);
				}
			}
		});
	}
	
	/**
	 * The retry hides the panel and reloads from page 1, dropping any rows already loaded.
	 */
	private void newWorkNone(){
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetMyJoinUsList();
			}
		});
	}
	
	/**
	 * Used for both errors and timeouts, and differs from newWorkNone only in its image and texts.
	 */
	private void netWorkErr(){
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetMyJoinUsList();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads whatever the resultCode is. Screens opened with plain startActivity never reach
		// this method.
		if(requestCode ==THIS_TO_PASS_WAIT_PUBLISH ||requestCode == THIS_TO_WAIT_EXAMINE || requestCode == THIS_TO_NO_PASS || requestCode == THIS_TO_PUBLISH){//刷新
			pagec = 1;
			doGetMyJoinUsList();
		}
	}
	
	
	/**
	 * Created on the activity's thread, so network callbacks touch the views only through these
	 * messages.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:
				 newWorkNone();
				 onLoad();
				 break;
			case 505:
				netWorkErr();
				onLoad();
				break;
			case 506:
				netWorkErr();
				onLoad();
				break;
			case REQUEST_SUCCESS:
				// Each page-1 success replaces the adapter, but it keeps wrapping the same
				// listData.
				mAdapter = new MyJoinUsAdatper(
						mActivity, listData);
				mCustomListView.setAdapter(mAdapter);
				onLoad();
				break;
			case REQUEST_NO_DATA:
				requestNoData();
				onLoad();
				break;
			case 1039:
				mCustomListView.setPullLoadEnable(true);
				break;
			case 1040:
				mCustomListView.setPullLoadEnable(false);
				break;
			case 1041:
				// This case relies on mAdapter having been set by an earlier page-1 success.
				mAdapter.notifyDataSetChanged();
				onLoad();
				break;
			// The three denial cases all toast imessage, whatever the permission reply stored
			// there.
			case REQUEST_NOT_BUSINESSES:
				showToastShort(imessage);
				break;
			case REQUEST_NOT_PASS:
				showToastShort(imessage);
				break;
			case REQUEST_NO_GOG:
				showToastShort(imessage);
				break;
			case REQUEST_PUBLISH:
				Intent intent = new Intent(mActivity,PublishJoinUsActivity.class);
				startActivityForResult(intent, THIS_TO_PUBLISH);
				break;
			}
		}
	};


		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The first back press finishes the activity and consumes nothing. Repeat events from
			// a held key fall through to the default handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {
				finish();
				return false;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Closes the loading dialog so it does not outlive the activity if a request is still
			// pending.
			ProgressLoading.stop();
		}
}
