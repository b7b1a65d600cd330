/*
 * Lists the products of one order for rating and sends the ratings, comment text and picked images
 * to the server. onCreate binds the views, reads orderId and shopId from the launching Intent,
 * then fetches the order's products. Each network callback turns its outcome into a message code
 * posted to mHandler, whose handleMessage shows toasts, installs the adapter or finishes the
 * screen. Row edits are read from MyOrderEvaluateAdapter's static mListData and item, which
 * onActivityResult and the upload both use. Bimp.tempSelectBitmap carries image picks back from
 * the picker.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyOrderEvaluateAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.EvaluateBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderEvaluateActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.lv_my_order_evaluate)
	ListView mListView;

	private Activity mActivity;

	private String orderId;
	private String shopId;
	private String memberId;

	private List<EvaluateBean> mListData = new ArrayList<EvaluateBean>();
	/**
	 * Each row built in doGetMyOrderList is given this one list as its starting paths;
	 * onActivityResult gives a row a new list rather than adding to this one.
	 */
	ArrayList<String> listPath = new ArrayList<String>();

	/**
	 * Written in the network callbacks before the message that shows it is posted, so the toast
	 * reads the server's latest text.
	 */
	private String imessage;

	/**
	 * These codes sit apart from 504, 505 and 506, which mHandler shows as the no-network,
	 * network-error and timeout toasts.
	 */
	private static final int REQUEST_SUCCESS = 1035;// 请求成功
	private static final int REQUEST_NO_DATA = 1036;
	private static final int REQUEST_POST_SUCCESS = 1037;//提交成功
	private static final int REQUEST_POST_FAILURE = 1038;//提交失败

	/**
	 * Request code that onActivityResult treats as a return from picking images for one row.
	 */
	public static final int LIST_IMG = 1004;
	/**
	 * Set only in the REQUEST_SUCCESS case; onActivityResult calls notifyDataSetChanged on it, so
	 * the product list must have loaded first.
	 */
	public static MyOrderEvaluateAdapter mAdapter;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_NO_DATA:
				showToastShort(imessage);
				break;

			// The adapter is created only here because mListData is filled inside the network
			// callback.
			case REQUEST_SUCCESS:
				mAdapter = new MyOrderEvaluateAdapter(mActivity, mListData);
				mListView.setAdapter(mAdapter);
				break;

			// setResult comes before finish so the calling screen receives RESULT_OK.
			case REQUEST_POST_SUCCESS:
				showToastShort(imessage);
				setResult(RESULT_OK);
				finish();
				break;

			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;

			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;

			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must run before initView, which writes to the bound views.
		// doGetMyOrderList needs the orderId and mActivity that initView sets.
		setContentView(R.layout.activity_my_order_evaluate_list);
		ButterKnife.bind(this);
		initView();
		doGetMyOrderList();

	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("评价");
		tvTitlePublish.setText("提交");
		// Clearing old picks means onActivityResult only appends images chosen on this screen.
		Bimp.tempSelectBitmap.clear();
		orderId = getIntent().getStringExtra("orderId");
		shopId = getIntent().getStringExtra("shopId");
		mListView.setVerticalScrollBarEnabled(false);
		// memberId stays null when no member info is returned.
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	@OnClick({ R.id.iv_title_back, R.id.tv_title_publish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			// Any exception while building the upload, such as a JSON error, is printed and stops
			// the submit.
			try {
				doAddOrderComment();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	private void doGetMyOrderList() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://shop.example/index_selectOrderProductDesByOrderId.do?orderId="
				+ orderId, "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// A null result and "networkError" both map to 505; "networkNone" maps to
						// 504 and "networkTimeout" to 506; any other text is parsed as JSON.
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
									JSONArray jsonArray = jsonObject
											.optJSONArray("productList");
									// Each product becomes a row with grade "1", empty content and
									// picNum "0" until the user edits it.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject productJsonObject = (JSONObject) jsonArray
												.opt(i);
										EvaluateBean product = new EvaluateBean();
										product.setProductName(productJsonObject.optString("productName"));
										product.setProductId(productJsonObject.optString("productId"));
										product.setCommentGrade("1");
										product.setCommentContent("");
										product.setPicNum("0");
										product.setListPath(listPath);
										mListData.add(product);
									}
									// Sent even when productList is empty, which gives an empty
									// list.
									mHandler.sendEmptyMessage(REQUEST_SUCCESS);
								} else {
									imessage = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(REQUEST_NO_DATA);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	
	/**
	 * Builds the productList parameter as one object per row, holding productId, commentContent,
	 * commentGrade and picNum read from the adapter's static list, which holds the user's edits.
	 */
	private JSONArray commentListJsonArray() throws Exception {
		JSONArray commentListJsonArray = new JSONArray();
		List<EvaluateBean> myListData = MyOrderEvaluateAdapter.mListData;
		for (int i = 0; i < mListData.size(); i++) {
			JSONObject commentJsonObject = new JSONObject();
			commentJsonObject.put("productId", myListData.get(i).getProductId());
			commentJsonObject.put("commentContent", myListData.get(i).getCommentContent());
			commentJsonObject.put("commentGrade", myListData.get(i).getCommentGrade());
			commentJsonObject.put("picNum", myListData.get(i).getPicNum());
			commentListJsonArray.put(commentJsonObject);
		}
		return commentListJsonArray;
	}

	
	/**
	  * 网络请求添加
	  * 
	  * */
	private void doAddOrderComment() throws Exception {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("memberId", memberId);
		connection.addParameter("shopId", shopId);
		connection.addParameter("orderId", orderId);
		connection.addParameter("productList", commentListJsonArray().toString());
		if (mListData.size() > 0) {
			for (int i = 0; i < mListData.size(); i++) {
				// All files go under the one name commPicList, row by row and then in each row's
				// path order. For example, rows holding 2 and 1 paths add three files, the first
				// two from the first row.
				for (int j = 0; j < mListData.get(i).getListPath().size(); j++) {
					connection.addFile("commPicList", new File(mListData.get(i)
							.getListPath().get(j)));
				}
			}

		}
		connection.openConnectionWithFiles("http://shop.example/index_orderProductComment.do",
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
								boolean isSuccess = jsonObject
										.optBoolean("success");
								// The message is stored before either outcome is posted.
								imessage = jsonObject.optString("message");
								if (isSuccess) {
									mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else {
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);

								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case LIST_IMG:
			// An empty selection leaves the row unchanged. Otherwise the row's current paths are
			// copied into a new list and the new picks are appended, so earlier picks are kept.
			if (Bimp.tempSelectBitmap.size() != 0) {
				ArrayList<String> listPath = new ArrayList<String>();
				// MyOrderEvaluateAdapter.item chooses which row receives the picks.
				listPath.addAll(MyOrderEvaluateAdapter.mListData.get(
						MyOrderEvaluateAdapter.item).getListPath());
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
				}
				MyOrderEvaluateAdapter.mListData.get(MyOrderEvaluateAdapter.item).setListPath(listPath);
				// picNum is the total number of paths for this row. For example, 2 earlier paths
				// plus 3 new picks gives 5 paths and picNum "5".
				MyOrderEvaluateAdapter.mListData.get(MyOrderEvaluateAdapter.item).setPicNum(listPath.size()+"");
				mAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled here; repeated events from a held key go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
