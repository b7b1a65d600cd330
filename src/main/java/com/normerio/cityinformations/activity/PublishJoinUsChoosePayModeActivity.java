/*
 * Loads a list of pay standards from the server and returns the one the user taps to the activity
 * that started this one. onCreate binds views, wires listeners and starts the request. The network
 * callback parses the JSON into listData and posts a code to mHandler, which either attaches the
 * adapter or fills the empty layout with an image, a message and, for network failures, a retry
 * button that repeats the request. A tapped row's modeName, cost and modeType go back as extras
 * with RESULT_OK.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ChoosePayTypeListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishJoinUsChoosePayModeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	@Bind(R.id.lv_choose_pay_type)
	ListView mListView;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.iv_title_back)
	ImageView iv_title_back;
	@Bind(R.id.tv_title)
	TextView tv_title;
	/**
	 * Set in initView, which onCreate calls before the request starts, so the connection and the
	 * adapter get a non-null context.
	 */
	private Activity mActivity;
	
	/**
	 * Message codes for parsed results; the network outcomes reuse the literals 504, 505 and 506
	 * instead.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;
	
	private ChoosePayTypeListAdapter mAdapter;
	/**
	 * Appended to by the network callback and read by position by the adapter and onItemClick, so
	 * rows and list entries share one order.
	 */
	private List<JoinUsPayStandardBean> listData = new ArrayList<JoinUsPayStandardBean>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_business_infor_choose_payment);
		// Must precede initView and initListener, which use the bound views.
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetMyJoinUsPayTypeList();
	}
	
	private void initView() {
		mActivity = this;
		tv_title.setText("选择计费方式");
	}
	private void initListener() {
		iv_title_back.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.iv_title_back:
			finish();
			break;
		}
	}
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it is tied to
	 * that thread's Looper; the network callback sends it codes instead of touching views itself.
	 * Codes 505 and 506 both lead to the same error view.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				mAdapter = new ChoosePayTypeListAdapter(mActivity, listData);
				mListView.setAdapter(mAdapter);
				
				break;
			case REQUEST_NO_DATA:
				requestNoData();
				break;
			case 504:
				newWorkNone();
				break;
			case 505:
				netWorkErr();
				break;
			case 506:
				netWorkErr();
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("modeName", listData.get(position).getModeName());
		bundle.putString("cost", listData.get(position).getCost());
		bundle.putString("modeType", listData.get(position).getModeType());
		
		intent.putExtras(bundle);
		// The caller checks RESULT_OK before it reads the extras.
		setResult(RESULT_OK, intent);
		finish();
	}
	
	//请求列表数据
	private void doGetMyJoinUsPayTypeList() {
		// The indicator shown here is stopped at the top of the callback, whichever outcome
		// arrives.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		final BaseConnection connection = new BaseConnection(mActivity);
		String address = "http://api.example/index_selectJoinInvestmentPayStandard.do";
		connection.openConnection(address, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// null and "networkError" map to 505, "networkNone" to 504 and "networkTimeout" to
				// 506; any other text is parsed as JSON.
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
						// optBoolean yields false when "success" is missing, so such a response
						// takes the no-data path.
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							JoinUsPayStandardBean payStandard = null;
							// getJSONArray throws if "payList" is missing; the catch below then
							// only prints the trace and sends no message, so neither the list nor
							// an empty view is shown.
							JSONArray jsonArray = jsonObject.getJSONArray("payList");
							for(int i=0; i<jsonArray.length(); i++){
								JSONObject joinUsJsonObject = (JSONObject) jsonArray.opt(i);
								payStandard = new JoinUsPayStandardBean();
								// optString returns an empty string for a missing key, so beans
								// never hold null from these fields.
								payStandard.setJoinUsPayStandardId(joinUsJsonObject.optString("id"));
								payStandard.setModeType(joinUsJsonObject.optString("modeType"));
								payStandard.setModeName(joinUsJsonObject.optString("modeName"));
								payStandard.setCost(joinUsJsonObject.optString("cost"));
								
								listData.add(payStandard);
							}
							// Sent only after the loop has added every row, so the adapter sees
							// the complete list.
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
						}else{
							mHandler.sendEmptyMessage(REQUEST_NO_DATA);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	//如果没有数据
	private void requestNoData() {
		// setEmptyView makes the ListView show lvEmpty while it has no items; this case adds no
		// retry button.
		mListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText(R.string.network_null_data);
	}
	
	//网络异常
	private void newWorkNone() {
		mListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides the empty layout before retrying so the loading state shows alone.
				lvEmpty.setVisibility(View.INVISIBLE);
				doGetMyJoinUsPayTypeList();
			}

		});
	}
	
	private void netWorkErr() {
		mListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				doGetMyJoinUsPayTypeList();
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; repeats from a held key and all other
		// keys go to the superclass.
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
		// Stops the indicator in case the activity closes before the request returns.
		ProgressLoading.stop();
	}
	

}
