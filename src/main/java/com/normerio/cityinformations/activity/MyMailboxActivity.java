/*
 * Shows the member's mailbox as a paged, pull-to-refresh list, and lets the member reply to an
 * entry or open its linked detail screen. onCreate binds the views, reads memberId and fetches
 * page one. onRefresh resets to page one and onLoadMore advances pagec; both call
 * doGetMemberMessage, which appends parsed rows to listData. Network callbacks never touch views
 * themselves: they post codes to mHandler, which attaches or refreshes the adapter, toggles
 * pull-to-load, fills the empty panel and ends the list animations through onLoad.
 * doPostAddMessage sends a reply and reports its outcome the same way.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyMessageAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyMessageBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMailboxActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {
	
	/**
	 * These are codes posted to mHandler; the literal codes 504, 505, 506 and 1039 to 1041 in
	 * handleMessage are further codes sent from the network callbacks.
	 */
	private static final int REQUEST_SUCCESS = 1032;
	private static final int REQUEST_FAILURE = 1033;
	
	private static final int ADD_MESSAGE_SUCCESS = 1034;
	private static final int ADD_MESSAGE_FAIL = 1035;
	private String memberId;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	private Activity mActivity;
	@Bind(R.id.lv_my_essage)
	CustomListView mCustomListView;
	private List<MyMessageBean> listData = new ArrayList<MyMessageBean>();
	private MyMessageAdapter mAdapter;
	private SelectPicPopupWindow menuWindow;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	/**
	 * Page number sent to the server, starting at 1. tiaoc is the page size, and a page shorter
	 * than tiaoc is treated as the last one.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	private String imessage;
	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the UI thread and
	 * does every view update that follows a network result.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// A fresh adapter is attached only for page one; later pages only call
				// notifyDataSetChanged through code 1041.
				mAdapter = new MyMessageAdapter(mActivity, listData,"1");
				mCustomListView.setAdapter(mAdapter);
				onLoad();
				break;
			case REQUEST_FAILURE:
				requestNoData();
				onLoad();
				break;
			case ADD_MESSAGE_SUCCESS:
				showToastShort("回复成功");
				break;
			case ADD_MESSAGE_FAIL:
				showToastShort("回复失败");
				break;
			// Sent when a full page arrived, so more may exist. 1040 is sent for a short page or a
			// failed later page and turns pull-to-load off.
			case 1039:
				mCustomListView.setPullLoadEnable(true);
				break;
			case 1040:
				mCustomListView.setPullLoadEnable(false);
				onLoad();
				break;
			case 1041:
				mAdapter.notifyDataSetChanged();
				onLoad();
				break;
			case 505:
				netWorkErr();
				onLoad();
				break;
			case 504:
				newWorkNone();
				onLoad();
				break;
			case 506:
				netWorkErr();
				onLoad();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetMemberMessage();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("我的信箱");
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	private void initListener() {
		mCustomListView.setOnItemClickListener(this);
		mCustomListView.setCustomListViewListener(this);
	}

	@OnClick({ R.id.iv_title_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The listData index is position - 1, so entries are offset by one from the view's
		// positions. An entry with modeTypeId "1" opens JoinUsDetailActivity for its modeId; any
		// other entry opens a reply popup addressed to that entry's sender.
		if("1".equals(listData.get(position - 1).getModeTypeId())){
			Intent i = new Intent(mActivity,JoinUsDetailActivity.class);
			i.putExtra("ifHerSelf", true);
			i.putExtra("joinInvestmentId", listData.get(position - 1).getModeId());
			startActivity(i);
		}else{
			menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getUserName(), "留言", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty reply is rejected with a toast and the popup stays open. Otherwise
					// the popup closes and the text is sent to the entry's memberId.
					if (menuWindow.etMessageReply().equals("")) {
						Toast.makeText(mActivity, "留言内容不能为空", Toast.LENGTH_SHORT).show();
					} else {
						menuWindow.dismiss();
						doPostAddMessage(menuWindow.etMessageReply(), listData.get(position - 1).getMemberId());
					}
				}
			});
			// The popup is anchored at the bottom centre of ll_mailbox.
			menuWindow.showAtLocation((View) findViewById(R.id.ll_mailbox), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Fetches page pagec of the member's messages, tiaoc rows per page, and appends them to
	 * listData. Callers must set pagec, and clear listData when needed, before calling.
	 */
	private void doGetMemberMessage() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://app.example/"
				+ "index_selectMemberMessage.do?memberId="
				+ memberId
				+ "&messageType=2"
				+ "&pagec="+String.valueOf(pagec) 
				+ "&tiaoc="+String.valueOf(tiaoc),"get" ,
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// A failed load of a later page rolls pagec back so the next pull retries
						// the same page. For example, onLoadMore raises pagec from 2 to 3, the
						// request times out, and pagec returns to 2.
						if (pagec > 1 && (result == null || result.equals("networkError") || result.equals("networkTimeout"))) {
							pagec -= 1;
						}
						// Failure strings map to codes: null and networkError to 505, networkNone
						// to 504, networkTimeout to 506.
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
								boolean isSuccess = jsonObject.optBoolean("success");

								// 解析json串
								if (isSuccess) {
									// Fields missing from a row become empty strings through
									// optString, so a partial row still yields a bean.
									JSONArray jsonArray = jsonObject.getJSONArray("memeberMessageList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonobject = (JSONObject) jsonArray.opt(i);
										MyMessageBean bean = new MyMessageBean();
										bean.setUserName(jsonobject.optString("nickName"));
										bean.setMemberId(jsonobject.optString("memberId"));
										bean.setContent(jsonobject.optString("messageContent"));
										bean.setTime(jsonobject.optString("createTime"));
										bean.setHeadportrait(jsonobject.optString("headProtrait"));
										bean.setModeTypeId(jsonobject.optString("modeTypeId"));
										bean.setModeId(jsonobject.optString("modeId"));
										listData.add(bean);
									}
									// With tiaoc 10, a page of 10 rows sends 1039 and keeps
									// pull-to-load on, while 7 rows sends 1040 and turns it off.
									// The handler processes this code before the REQUEST_SUCCESS
									// or 1041 sent next.
									if(jsonArray.length() < tiaoc){
										mHandler.sendEmptyMessage(1040);
									}else{
										mHandler.sendEmptyMessage(1039);
									}
									if(pagec == 1){
										mHandler.sendEmptyMessage(REQUEST_SUCCESS);
									}else{
										mHandler.sendEmptyMessage(1041);
									}
								} else {
									// When earlier pages are already shown, an unsuccessful
									// response just stops further loading. With an empty list the
									// no-data panel appears instead.
									if(listData != null && listData.size() > 0){
										mHandler.sendEmptyMessage(1040);
									}else{
										mHandler.sendEmptyMessage(REQUEST_FAILURE);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Posts a reply from memberId to receiverId. The outcome reaches mHandler as
	 * ADD_MESSAGE_SUCCESS, ADD_MESSAGE_FAIL, or one of the network codes, which fill the list's
	 * empty panel with an error.
	 */
	private void doPostAddMessage(String replyCotent, String receiverId) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("senderId", memberId);
		conn.addParameter("receiverId", receiverId);
		conn.addParameter("messageContent", replyCotent);
		conn.openConnection("http://app.example/" + "index_insertMemberMessage.do", "post", new BaseConnection.CallBack() {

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
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(ADD_MESSAGE_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(ADD_MESSAGE_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * listview停止加载
	 */
	private void onLoad() {
		// Stops both the pull-down refresh and the pull-up load indicators, since the same handler
		// codes must close whichever one started the request.
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}
	
	/**
	 * 数据下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Clearing the list and notifying the adapter before the request keeps stale rows off the
		// screen. The adapter is null until the first successful page.
		listData.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		pagec = 1;
		doGetMemberMessage();
	}

	/**
	 * 数据上拉自动加载
	 */
	@Override
	public void onLoadMore() {
		// Advances the page before the request; doGetMemberMessage rolls it back if the load
		// fails.
		pagec += 1;
		doGetMemberMessage();
	}
	
	/**
	 * 请求无数据时，
	 */
	private void requestNoData() {
		// Sets lvEmpty as the list's empty view and fills it for the no-data case; the retry
		// button is not set up here.
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText(R.string.network_null_data);
	}
	
	/**
	 * 无网络状态展示
	 */
	private void newWorkNone() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		// Retry hides the panel and reloads from page one.
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetMemberMessage();
			}
		});
	}
	
	/**
	 * 网络错误状态展示
	 */
	private void netWorkErr() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		// Same retry as in newWorkNone, with a different image, text and button label.
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetMemberMessage();
			}
		});
	}

	/*
	 * 按下android手机返回键
	 * 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tag = false;
		// Only the first back-key event finishes the activity, and it returns false. Held repeats
		// and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		} else {
			tag = super.onKeyDown(keyCode, event);
		}
		return tag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the loading indicator in case a request is still running when the activity is
		// destroyed.
		ProgressLoading.stop();
	}

}
