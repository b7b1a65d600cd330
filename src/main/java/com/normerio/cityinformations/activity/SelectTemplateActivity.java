/*
 * Loads the member's shop templates into a grid and hands the first one on to EditShopActivity.
 * onCreate reads the ids from the intent extras and sets the title texts. It then fetches the
 * template list over HTTP. The response callback fills listData and posts a message, so handler
 * either builds the adapter or shows the server's message as a toast. The next button forwards the
 * ids together with the first entry's tempId and memberTempId. The activity closes itself when the
 * edit screen returns PUBLISH_SUCCESS.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ShopTemplateAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectTemplateActivity extends BaseActivity {

	private static final String TAG = SelectTemplateActivity.class.getSimpleName();

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_publish)
	TextView nextTv;//下一步按钮
	@Bind(R.id.gv_shop_template)
	MyGridView shopTemplateGv;
	/**
	 * Message codes for handler: success builds the adapter from listData, and failure shows
	 * message as a toast.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_FAILD = 1002;

	private Activity mActivity;

	/**
	 * Server error text, written in the response callback before REQUEST_FAILD is posted and then
	 * read by handler.
	 */
	private String message;

	public ShopTemplateAdapter adapter;

	/**
	 * Null until a successful response arrives; each map holds the six string fields taken from
	 * one myTempList entry.
	 */
	public List<Map<String, String>> listData;
	public String businessId, memberId;
	public String shopId;
	public String shopTypeId;

	/**
	 * Holds the incoming extras first, then is replaced by the outgoing bundle in onClick.
	 */
	private Bundle mBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_template);
		ButterKnife.bind(this);

		// Order matters: selctMyTemplate needs memberId from the extras, and it uses mActivity,
		// which initView sets, to show the loading dialog.
		getBundleData();
		initView();
		selctMyTemplate();

	}

	//获取intent传来的参数的数据
	private void getBundleData() {
		// The starting intent must carry extras; getExtras returns null when it has none, and the
		// getString calls below would then throw.
		mBundle = this.getIntent().getExtras();

		businessId = mBundle.getString("businessId");
		shopId = mBundle.getString("shopId");
		shopTypeId = mBundle.getString("shopTypeId");
		memberId = mBundle.getString("memberId");
	}

	private void initView() {
		mActivity = this;

		tvTitle.setText("选择模板");
		nextTv.setText("下一步");
	}

	/**
	 * Created with the activity, so it runs on the activity's thread; the HTTP callbacks reach the
	 * grid only by posting messages to it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REQUEST_SUCCESS:
					adapter = new ShopTemplateAdapter(mActivity, listData);
					shopTemplateGv.setAdapter(adapter);
					break;
				case REQUEST_FAILD:
					showToastShort(message);
					break;
				default:
					break;
			}
		}

	};

	@OnClick({R.id.iv_title_back, R.id.tv_title_publish})
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
			case R.id.iv_title_back:
				this.finish();
				break;
			case R.id.tv_title_publish:
				// The button does nothing until templates have loaded and at least one exists.
				if (listData == null || listData.isEmpty()) {
					break;
				}
				mIntent.setClass(mActivity, EditShopActivity.class);
				mBundle = new Bundle();
				mBundle.putString("businessId", businessId);
				mBundle.putString("shopTypeId", shopTypeId);
				mBundle.putString("shopId", shopId);
				// Both template ids come from the first entry of listData.
				mBundle.putString("tempId", listData.get(0).get("tempId"));
				mBundle.putString("memberTempId", listData.get(0).get("memberTempId"));
				mIntent.putExtras(mBundle);
				// Request code 1; onActivityResult looks only at the result code.
				startActivityForResult(mIntent, 1);

				break;
			default:
				break;
		}
	}

	private void selctMyTemplate() {
		String selctMyTemplateUrl = "http://api.example/index_selctMyTemplateByMemId.do";

		RequestParams params = new RequestParams();
		params.add("memberId", memberId);
		params.add("templateType", "2");

		// Each callback path below calls ProgressLoading.stop to dismiss this dialog.
		ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_loading));
		AsyncHttpUtil.get(selctMyTemplateUrl, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				ProgressLoading.stop();
				try {
					if (statusCode == 200) {
						// optBoolean gives false when success is absent, which takes the message
						// branch.
						boolean isSuccess = response.optBoolean("success");
						if (isSuccess) {
							// If myTempList is missing, optJSONArray gives null and the loop's
							// length call throws into the catch below. An empty array gives an
							// empty listData, which leaves the next button inert.
							JSONArray jsonArray = response.optJSONArray("myTempList");

							//查询数据成功后，获取返回的模板信息
							listData = new ArrayList<Map<String, String>>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.optJSONObject(i);
								Map<String, String> map = new HashMap<String, String>();
								// optString never returns null, so every map has all six keys even
								// when the entry lacks some of them.
								map.put("isDefault", jsonObject.optString("isDefault"));
								map.put("isFree", jsonObject.optString("isFree"));
								map.put("tempImg", jsonObject.optString("tempImg"));
								map.put("tempName", jsonObject.optString("tempName"));
								map.put("tempId", jsonObject.optString("tempId"));
								map.put("memberTempId", jsonObject.optString("memberTempId"));
								listData.add(map);
							}

							// Posted only after the loop, so handler always sees the complete
							// listData.
							handler.sendEmptyMessage(REQUEST_SUCCESS);

						} else {
							message = response.optString("message");
							handler.sendEmptyMessage(REQUEST_FAILD);
						}

					} else {
						// A non-200 status that reaches onSuccess only shows a toast and logs;
						// listData stays as it was.
						showToastShort("查询失败！");
						Log.e(TAG + "---statusCode:", statusCode + "");
					}

				} catch (Exception e) {
					Log.e("exception", e.toString());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Called for failures with a JSON error body; the overload below covers failures
				// with a plain string body. Both stop the dialog and show a toast.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ProgressLoading.stop();
				showToastShort("查询失败！");
				Log.e(TAG, throwable.toString());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				ProgressLoading.stop();
				showToastShort("查询失败！");
				showToastShort(throwable.toString());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//编辑页回传1003时关闭本页
		if (resultCode == EditShopActivity.PUBLISH_SUCCESS) {
			SelectTemplateActivity.this.finish();
		}
	}
}
