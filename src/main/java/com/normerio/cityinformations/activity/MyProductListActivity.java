/*
 * Shows one shop's products page by page from a server, with name search, pull-to-refresh,
 * load-more, and list updates after adding or editing a product. onCreate reads the shop ids from
 * the intent and loads page 1 through doGetMyProductList. That method appends the parsed items to
 * listData and posts integer codes to mHandler, which updates the list view, paging state and
 * empty views on the UI thread. listData, pagec and productName are shared state: every fresh
 * first-page load resets pagec to 1 and clears listData before requesting, because responses are
 * always appended.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyProductListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyProductListActivity extends BaseActivity implements View.OnClickListener, CustomListView.CustomListViewListener {


	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.edit_product_name_search)
	ClearEditText editProductSearch;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.lv_product)
	CustomListView mCustomListView;
	@Bind(R.id.btn_product_search)
	Button btnProducctSearch;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;

	private String shopId;
	private String businessId;
	private String shopTypeId;

	private Activity mActivity;

	//商品名称更具搜索内容决定
	private String productName = "";
	/**
	 * One-based page number sent to the server. onLoadMore increments it, while search, refresh
	 * and returning from adding a product reset it to 1.
	 */
	private int pagec = 1;
	/**
	 * Page size sent to the server, also used as the threshold that decides whether load-more
	 * stays enabled.
	 */
	private int tiaoc = 10;

	//listView数据源
	private List<ProductBean> listData = new ArrayList<ProductBean>();
	//listView适配器
	private MyProductListAdapter mAdapter;

	private Bundle mBundle;

	private static final int RESULT_SUCCESS = 1034;
	private static final int RESULT_FAILURE = 1035;
	/**
	 * Compared against resultCode in onActivityResult, and also passed to openActivity when
	 * opening the add screen.
	 */
	public static final int RESULT_ADD_PRODUCT = 3;
	public static final int EDIT_PRODUCT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_product_list);
		ButterKnife.bind(this);
		initView();
		// initView runs first because it sets mActivity, which the progress dialog and connection
		// use. The intent data must be read before the first request because shopId goes into its
		// query string.
		doGetIntentData();
		initOnclickListener();
		doGetMyProductList();
	}

	// 初始化界面
	private void initView() {
		mActivity = this;
		tvTitle.setText("编辑商品");
		ivTitlePublish.setImageResource(R.drawable.ic_product_add);
	}

	//获得传递的参数
	private void doGetIntentData() {
		Intent mIntent = getIntent();
		// Requires the launching intent to carry extras. A missing key leaves the corresponding id
		// null.
		shopId = mIntent.getExtras().getString("shopId");
		businessId = mIntent.getExtras().getString("businessId");
		shopTypeId = mIntent.getExtras().getString("shopTypeId");
	}

	//点击事件
	@Override
	@OnClick({R.id.btn_product_search, R.id.iv_title_back, R.id.iv_title_publish})
	public void onClick(View view) {
		Intent mIntent = new Intent();
		switch (view.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.btn_product_search:
				// The raw text is tested before trimming, so input of only spaces passes this
				// check and searches with an empty name.
				if (!"".equals(editProductSearch.getText().toString())) {
					productName = editProductSearch.getText().toString().trim();
					pagec = 1;
					// Clears the list before requesting because the response handler appends to
					// listData instead of replacing it.
					listData.clear();
					doGetMyProductList();
				} else {
					showToastShort("请输入商品名称");
				}
				break;
			case R.id.iv_title_publish:
				mBundle = new Bundle();
				mBundle.putString("shopId",shopId);
				mBundle.putString("businessId",businessId);
				mBundle.putString("shopTypeId",shopTypeId);
				openActivity(AddProductActivity.class,mBundle,RESULT_ADD_PRODUCT);
				break;
		}
	}

	private void initOnclickListener() {
		mCustomListView.setCustomListViewListener(this);

		editProductSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	private void doGetMyProductList(){
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// Only productName is URL-encoded. pagec and tiaoc select which slice of the shop's
		// products is returned.
		conn.openConnection("http://cityinfo.example/index_selectMyProductByShopId.do?shopId=" + shopId+"&productName=" + encodeParam(productName)+"&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				// The progress dialog is stopped before any branch, so it closes on failures as
				// well as on success.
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
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess){
							JSONArray jsonArray = jsonObject.optJSONArray("productList");
							for (int i = 0 ; i<jsonArray.length();i++){
								ProductBean productBean = new ProductBean();
								JSONObject json = (JSONObject)jsonArray.opt(i);
								productBean.setProductId(json.optString("productId"));
								productBean.setProductName(json.optString("productName"));
								productBean.setNowPrice(json.optString("nowPrice"));
								productBean.setProductPicture(json.optString("productPicture"));
								listData.add(productBean);
							}
							//处理加载完成后
							if (listData.size() < tiaoc) {
								mHandler.sendEmptyMessage(1040);//false
							} else {
								mHandler.sendEmptyMessage(1039);//true
							}

							// Page 1 builds a new adapter through RESULT_SUCCESS. Later pages only
							// notify the existing adapter through 1041.
							if (pagec == 1) {
								mHandler.sendEmptyMessage(RESULT_SUCCESS);
							} else {
								mHandler.sendEmptyMessage(1041);
							}
						}else{
							//无数据，或者不足以此数据
							if (listData != null && listData.size() > 0) {
								mHandler.sendEmptyMessage(1040);//没有更多数据
							} else {
								mHandler.sendEmptyMessage(RESULT_FAILURE);//数据为空
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

			}
		});
	}

	private void onLoad() {
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}

	/**
	 * UTF-8 is always supported on Java, so the fallback that returns the raw value is not reached
	 * in practice.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	public void onRefresh() {
		// Load-more is disabled while refreshing and re-enabled only when the response sends 1039.
		mCustomListView.setPullLoadEnable(false);
		pagec = 1;
		if (pagec == 1) {
			listData.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		doGetMyProductList();
	}

	@Override
	public void onLoadMore() {
		pagec++;
		doGetMyProductList();
	}


	/**
	 * Created on the main thread during construction, so handleMessage runs there and can touch
	 * views for results delivered by the connection callback.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RESULT_SUCCESS:// 成功
					// The adapter wraps the same listData instance, so later appends become
					// visible after notifyDataSetChanged.
					mAdapter = new MyProductListAdapter(mActivity,listData,MyProductListActivity.this);
					mCustomListView.setAdapter(mAdapter);
					onLoad();
					break;
				case RESULT_FAILURE:// 失败
					noData();
					onLoad();
					break;
				case 504:// 网络为空
					newWorkNone();
					onLoad();
					break;
				case 505:// 网络异常
				case 506:// 请求超时
					netWorkErr();
					onLoad();
					break;
				// Does not stop the list indicators because a RESULT_SUCCESS or 1041 message
				// follows in the same response and calls onLoad.
				case 1039:
					mCustomListView.setPullLoadEnable(true);
					break;
				case 1040:
					mCustomListView.setPullLoadEnable(false);
					onLoad();
					break;
				case 1041:
					// Relies on mAdapter having been created by an earlier page-1 RESULT_SUCCESS.
					mAdapter.notifyDataSetChanged();
					onLoad();
					break;
			}
		}
	};

	private void noData() {
		mCustomListView.setEmptyView(lvEmpty);
		lvEmpty.setBackgroundColor(getResources().getColor(R.color.color_white));
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText(R.string.network_null_data);
	}

	/**
	 * Each network empty state shows a retry button. The retry hides the empty layout and
	 * re-requests the current pagec without clearing listData.
	 */
	private void newWorkNone() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.GONE);
				doGetMyProductList();
			}
		});
	}

	private void netWorkErr() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvEmpty.setVisibility(View.GONE);
				doGetMyProductList();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press of back finishes the activity and returns false. Repeated key events fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode, so the returning screen's result code
		// chooses between a full reload and an in-place edit.
		switch (resultCode){
			case RESULT_ADD_PRODUCT:
				// Takes shopId from the returned data, then clears the search and paging state and
				// reloads page 1.
				shopId = data.getStringExtra("shopId");
				productName = "";
				pagec = 1;
				listData.clear();
				doGetMyProductList();
				break;
			case EDIT_PRODUCT:
				// Without an itemPosition extra, the first row is updated. The picture is replaced
				// only when one is returned, and the other fields are always overwritten.
				int itemPosition  = data.getIntExtra("itemPosition",0);
				listData.get(itemPosition).setNowPrice(data.getStringExtra("nowPrice"));
				listData.get(itemPosition).setProductName(data.getStringExtra("productName"));
				if (data.getStringExtra("productPicture")!=null){
					listData.get(itemPosition).setProductPicture(data.getStringExtra("productPicture"));
				}
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

}
