/*
 * Shows a merchant's paged list of rob-gift products, fetched by businessId, and lets the user add
 * a product, scan a QR code or go back. doGetRobGiftProductList sends a GET built from businessId,
 * pagec and tiaoc, parses the reply into listData and posts result codes to mHandler, which
 * updates the list, its pull-to-load state or the empty view. Refresh, the retry buttons and a
 * reload from the add screen all clear listData and reset pagec to 1. Load-more only advances
 * pagec, so pages pile up in listData.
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
import com.normerio.cityinformations.adapter.MyRobGiftListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyRobGiftProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.zxing.code.android.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRobGiftActivity extends BaseActivity implements
		CustomListView.CustomListViewListener,
		AdapterView.OnItemClickListener {
	/**
	 * Message codes posted to mHandler; each one selects a case in handleMessage.
	 */
	private static final int REQUEST_SUCCESS = 1030;
	private static final int REQUEST_NO_DATA = 1031;
	private static final int NETWORK_NONE = 504;
	private static final int NETWORK_ERROR = 505;
	private static final int NETWORK_TIMEOUT = 506;
	private static final int LOADING_YES = 1039;
	private static final int LOADING_NO = 1040;
	private Activity mActivity;

	private String businessId = "";
	private String shopId = "";
	/**
	 * pagec is the 1-based page number sent to the server and tiaoc is the page size; a page
	 * shorter than tiaoc is taken as the last one.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	/**
	 * Holds every page fetched since the last reset; it is created here and never reassigned, so
	 * it is never null.
	 */
	private List<MyRobGiftProductBean> listData = new ArrayList<MyRobGiftProductBean>();
	private MyRobGiftListAdapter myRobGiftListAdapter;

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_add)
	ImageView ivTitlePublish;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.lv_my_rob_gift_list)
	CustomListView lvMyRobGiftList;
	@Bind(R.id.iv_title_screen)
	ImageView ivTitleSaoYiSao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_rob_gift);
		// Binding must follow setContentView, because the view binder looks up the @Bind ids in
		// that layout; initView and the first fetch then use the bound fields.
		ButterKnife.bind(this);

		initView();

		initListener();

		doGetRobGiftProductList();
	}

	private void initView() {
		mActivity = this;

		// Either extra may be absent, which leaves the field null; string concatenation then puts
		// the text null into the request URL.
		businessId = getIntent().getStringExtra("businessId");
		shopId = getIntent().getStringExtra("shopId");

		tvTitle.setText("我的夺宝");
		ivTitlePublish.setImageResource(R.drawable.btn_title_publish);
		ivTitleSaoYiSao.setImageResource(R.drawable.btn_scan);
	}

	private void initListener() {
		lvMyRobGiftList.setCustomListViewListener(this);
		lvMyRobGiftList.setOnItemClickListener(this);
	}

	private void doGetRobGiftProductList() {

		// The loading dialog is shown before the request and is stopped first thing in the
		// callback, whatever the outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection con = new BaseConnection(mActivity);
		con.openConnection("http://app.example/index_selectRobGiftProductListForBusiness.do"
				+ "?businessId=" + businessId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and each of the three marker strings map to a network message and
				// end the callback before any JSON parsing.
				if (result == null) {
					mHandler.sendEmptyMessage(NETWORK_ERROR);
					return;
				}
				if (result.equals("networkNone")) {
					mHandler
							.sendEmptyMessage(NETWORK_NONE);
					return;
				}
				if (result.equals("networkError")) {
					mHandler
							.sendEmptyMessage(NETWORK_ERROR);
					return;
				}
				if (result.equals("networkTimeout")) {
					mHandler
							.sendEmptyMessage(NETWORK_TIMEOUT);
					return;
				}

				try {
					JSONObject jsDetail = new JSONObject(result);
					JSONArray jsRobGiftListArray = jsDetail
							.getJSONArray("robGiftProductList");
					if (jsRobGiftListArray.length() > 0) {
						for (int i = 0; i < jsRobGiftListArray.length(); ++i) {
							// Each array element becomes one bean; optString returns an empty
							// string for a missing key, so a bean can have blank fields instead of
							// causing a failure.
							JSONObject ob = (JSONObject) jsRobGiftListArray.opt(i);
							MyRobGiftProductBean myRobGiftProductBean = new MyRobGiftProductBean();
							myRobGiftProductBean.setActivityDate(ob
									.optString("activityDate"));
							myRobGiftProductBean.setActivityTime(ob
									.optString("activityTime"));
							myRobGiftProductBean
									.setCheckBack(ob.optString("checkBack"));
							myRobGiftProductBean.setCheckStatus(ob
									.optString("checkStatus"));
							myRobGiftProductBean.setCreateTime(ob
									.optString("createTime"));
							myRobGiftProductBean.setExchangedNum(ob
									.optString("exchangedNum"));
							myRobGiftProductBean.setId(ob.optString("id"));
							myRobGiftProductBean.setProductLeftNum(ob
									.optString("productLeftNum"));
							myRobGiftProductBean.setProductName(ob
									.optString("productName"));
							myRobGiftProductBean.setProductNum(ob
									.optString("productNum"));
							myRobGiftProductBean.setProductPic(ob
									.optString("productPic"));
							myRobGiftProductBean
									.setRuleDesc(ob.optString("ruleDesc"));
							myRobGiftProductBean.setValidityTime(ob
									.optString("validityTime"));

							listData.add(myRobGiftProductBean);
						}

						// Example with tiaoc 10: a page of 7 items sends LOADING_NO, which
						// disables pull-to-load, while a page of exactly 10 sends LOADING_YES.
						// Both are posted before REQUEST_SUCCESS, so the load state is set before
						// the adapter is created or refreshed.
						if (jsRobGiftListArray.length() < tiaoc) {
							mHandler.sendEmptyMessage(LOADING_NO);
						} else {
							mHandler.sendEmptyMessage(LOADING_YES);
						}
						mHandler.sendEmptyMessage(REQUEST_SUCCESS);
					} else {
						// An empty page after earlier pages only stops pull-to-load and keeps the
						// rows already shown; an empty result with nothing loaded shows the
						// no-data view.
						if (listData != null && listData.size() > 0) {
							mHandler.sendEmptyMessage(LOADING_NO);
						}else{
							mHandler.sendEmptyMessage(REQUEST_NO_DATA);
						}
					}
				} catch (Exception e) {
					// Bad JSON or a missing robGiftProductList key ends here, and is reported
					// like a network error.
					e.printStackTrace();
					mHandler.sendEmptyMessage(NETWORK_ERROR);
				}
			}
		});
	}

	/**
	 * Created during activity construction, so it runs its view changes on that thread's looper.
	 * Every message ends with onLoad, so one successful page stops the refresh and load-more
	 * indicators twice.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REQUEST_SUCCESS:
					// The adapter is created once, on the first successful page, over listData;
					// later pages only append to listData and notify the same adapter.
					if (lvMyRobGiftList.getAdapter() == null) {
						myRobGiftListAdapter = new MyRobGiftListAdapter(mActivity, listData);
						lvMyRobGiftList.setAdapter(myRobGiftListAdapter);
					}else {
						myRobGiftListAdapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_NO_DATA:
					// The empty layout serves three states: no data here, and no network or an
					// error in newWorkNone and netWorkErr, each with its own image, text and
					// button label.
					lvMyRobGiftList.setEmptyView(lvEmpty);
					lvEmpty.setVisibility(View.VISIBLE);
					btnEmpty.setVisibility(View.VISIBLE);
					ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
					tvEmpty.setText(getResources().getString(R.string.rob_gifat_null_text));
					btnEmpty.setText(getResources().getString(R.string.rob_gifat_add_text));
					break;
				case NETWORK_NONE:
					newWorkNone();
					break;
				case NETWORK_ERROR:
					netWorkErr();
					break;
				case NETWORK_TIMEOUT:
					netWorkErr();
					break;
				case LOADING_YES:
					lvMyRobGiftList.setPullLoadEnable(true);
					break;
				case LOADING_NO:
					lvMyRobGiftList.setPullLoadEnable(false);
					break;
			}
			onLoad();
		}
	};


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	/**
	 * Both the empty-view button and the title add icon open AddMyRobGiftProductActivity with
	 * request code 1 when shopId is not the empty string; a null shopId also passes that test.
	 */
	@OnClick({R.id.iv_title_back, R.id.btn_empty, R.id.iv_title_add, R.id.iv_title_screen})
	void OnClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.btn_empty:
				if (!"".equals(shopId)) {
					intent.setClass(mActivity, AddMyRobGiftProductActivity.class);
					intent.putExtra("businessId", businessId);
					startActivityForResult(intent, 1);
				}else {
					showToastShort("请先创建店铺再添加夺宝商品！");
				}
				break;
			case R.id.iv_title_back:
				finish();
				break;

			// Opens the QR scanner with request code 2; onActivityResult handles its reply by
			// resultCode.
			case R.id.iv_title_screen:
				intent.setClass(mActivity, MipcaActivityCapture.class);
				startActivityForResult(intent, 2);
				break;
			case R.id.iv_title_add:
				if (!"".equals(shopId)) {
					intent.setClass(mActivity, AddMyRobGiftProductActivity.class);
					intent.putExtra("businessId", businessId);
					startActivityForResult(intent, 1);
				}else {
					showToastShort("请先创建店铺再添加夺宝商品！");
				}
				break;
		}
	}

	/**
	 * The listener set here replaces the one the view binder set, so from now on the button
	 * retries page 1 instead of reaching OnClick.
	 */
	private void newWorkNone() {
		lvMyRobGiftList.setEmptyView(lvEmpty);
		lvEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none_str);
		btnEmpty.setText(R.string.btn_refresh_load);
		// 处理加载逻辑
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The list is cleared and the adapter notified before the request, so old rows
				// disappear while page 1 loads.
				listData.clear();
				if (myRobGiftListAdapter != null) {
					myRobGiftListAdapter.notifyDataSetChanged();
				}
				pagec = 1;
				doGetRobGiftProductList();
			}
		});
	}

	/**
	 * Uses the same retry wiring as newWorkNone, with the error image, text and label; timeouts
	 * also come here.
	 */
	private void netWorkErr() {
		lvMyRobGiftList.setEmptyView(lvEmpty);
		lvEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error_str);
		btnEmpty.setText(R.string.btn_load);
		// 处理加载逻辑
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listData.clear();
				if (myRobGiftListAdapter != null) {
					myRobGiftListAdapter.notifyDataSetChanged();
				}
				pagec = 1;
				doGetRobGiftProductList();
			}
		});
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		lvMyRobGiftList.stopRefresh();
		lvMyRobGiftList.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh clears the accumulated pages and fetches page 1 again.
		listData.clear();
		if (myRobGiftListAdapter != null) {
			myRobGiftListAdapter.notifyDataSetChanged();
		}
		pagec = 1;
		// 加载数据，刷新显示
		doGetRobGiftProductList();
	}

	@Override
	public void onLoadMore() {
		// Only advances the page, and the new items are appended to listData. With tiaoc 10, two
		// calls after page 1 request page 3, items 21 to 30.
		++pagec;
		doGetRobGiftProductList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 1 reloads the list, RESULT_OK carries a scan result.
		switch (resultCode) {
			case 1:
				// The add screen returned result code 1, so the list restarts from page 1 and the
				// new product can appear.
				listData.clear();
				pagec = 1;

				doGetRobGiftProductList();
				break;
			case RESULT_OK:
				Bundle bundle2 = data != null ? data.getExtras() : null;
				String qrCodeString = bundle2 != null ? bundle2.getString("qrCodeString") : null;
				// Expects at least four ';'-separated fields, e.g. "h;n;p;b". Fewer, or a
				// missing extra, only show a toast.
				String[] qrCodeStringArr = qrCodeString != null ? qrCodeString.split(";") : new String[0];
				if (qrCodeStringArr.length < 4) {
					showToastShort("无法识别该二维码");
					break;
				}
				String qRobGiftHisId = qrCodeStringArr[0];
				String qProductName = qrCodeStringArr[1];
				String qProductPic = qrCodeStringArr[2];
				String qBusinessId = qrCodeStringArr[3];

				// The scanned fields go to the exchange screen, together with this activity's own
				// businessId under a separate key.
				Intent resultIntent = new Intent(mActivity, RobGiftProductExchangeResultActivity.class);

				Bundle bundle3 = new Bundle();
				bundle3.putString("qRobGiftHisId", qRobGiftHisId);
				bundle3.putString("qProductName", qProductName);
				bundle3.putString("qProductPic", qProductPic);
				bundle3.putString("qBusinessId", qBusinessId);
				bundle3.putString("businessId", businessId);

				resultIntent.putExtras(bundle3);
				startActivity(resultIntent);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key press finishes the activity and returns false, so the event is not
		// reported as consumed; other keys and repeats fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
