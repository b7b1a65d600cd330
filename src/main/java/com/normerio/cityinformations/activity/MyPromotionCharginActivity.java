/*
 * Fetches the list of promotion charging standards from the server, shows them in a list, and
 * returns the tapped one to the caller as result code 1. chargingMode sends the request, and its
 * callback parses the reply into listData and then posts a message code to mHandler. The handler
 * either attaches the adapter or switches to an empty-state panel. Both error panels wire the
 * reload button to hide the panel and call chargingMode again.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.normerio.cityinformations.adapter.ChargingModeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ChargingModeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 计费方式 */
public class MyPromotionCharginActivity extends BaseActivity {

	@Bind(R.id.iv_title_back) ImageView ivTitleBack;//返回键
	@Bind(R.id.tv_title) TextView tvTitle;//标题
	@Bind(R.id.money_buy) ListView lvBuyMoney;//预购标准列表
	@Bind(R.id.btn_empty) Button mBtnEmpty;//重新加载按钮
	@Bind(R.id.iv_empty) ImageView mIvEmpty;//提示图片
	@Bind(R.id.tv_empty) TextView mTvEmpty;//无数据提示
	@Bind(R.id.ly_empty) LinearLayout mLyEmpty;//无数据空间
	private Activity mActivity;
	/**
	 * Backing list for the adapter. The item click reads it by position, so it must stay in the
	 * order the adapter shows.
	 */
	private List<ChargingModeBean> listData = new ArrayList<ChargingModeBean>();
	private static final int QUERY_SUCCESS = 1030;
	private static final int QUERY_FAIL = 1031;
	private ChargingModeAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_charging);
		ButterKnife.bind(this);
		mActivity = this;
		initView();
		chargingMode();
	}
	
	private void initView() {
		tvTitle.setText("选择金额");
		lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The display text comes from the tapped row itself, while the payment fields come
				// from listData at the same position.
				TextView tv = (TextView) arg1.findViewById(R.id.tv_buy_money);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("buyData", tv.getText().toString());
				bundle.putString("payName", listData.get(position).getPayName());
				bundle.putString("payMoney", listData.get(position).getCost());
				bundle.putString("payType", listData.get(position).getPayType());
				bundle.putString("payStandardId", listData.get(position).getStaId());
				intent.putExtras(bundle);
				// Result code 1 is the value the purchase screen's onActivityResult handles as a
				// returned standard.
				setResult(1, intent);
				finish();
			}
		});
	}
	
	/** 按钮触发事件*/
	@OnClick({R.id.iv_title_back})
	public void OnClick(View v){
		switch (v.getId()) {
		
		case R.id.iv_title_back://返回
			
			finish();
			break;
		}
	}
	
	/**
	 * 预选标准列表查询
	 */
	public void chargingMode(){
		// The loading indicator is stopped at the top of the callback, before any branch, so it
		// closes on every outcome.
		ProgressLoading.show(mActivity, "正在加载，请稍候...");//设置显示
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectSalesPromotionPayStandardList.do", "get",
				new BaseConnection.CallBack() {
					
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();//取消显示
						// Null and networkError both map to 505, networkNone maps to 504 and
						// networkTimeout maps to 506. Any other text is treated as a JSON body.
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
								if (isSuccess) {
									JSONArray jsonArray = jsonObject.optJSONArray("payList");
									// Each payList entry becomes one bean. optString yields an
									// empty string for a missing key instead of failing.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject mObject = (JSONObject) jsonArray.opt(i);
										ChargingModeBean bean = new ChargingModeBean();
										bean.setPayName(mObject.optString("payName"));
										bean.setPayType(mObject.optString("payType"));
										bean.setCost(mObject.optString("cost"));
										bean.setStaId(mObject.optString("staId"));
										listData.add(bean);
									}
									mHandler.sendEmptyMessage(QUERY_SUCCESS);
								} else {
									mHandler.sendEmptyMessage(QUERY_FAIL);
								}
							} catch (Exception e) {
								// A parse failure only prints the trace. No message is posted, so
								// the screen keeps its current state.
								e.printStackTrace();
							}
						}
					}
		});
	}
	
	/**
	 * All view changes after the request go through this handler. A failed query (QUERY_FAIL) and
	 * codes 505 and 506 share the same error panel, and 504 gets the no-network panel.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case QUERY_SUCCESS:
					adapter = new ChargingModeAdapter(mActivity,listData);
					lvBuyMoney.setAdapter(adapter);
					break;
				case 504:
					newWorkNone();
					break;
				case 505:
				case QUERY_FAIL:
					netWorkErr();
					break;
				case 506:
					netWorkErr();
					break;
			}
		};
	};
	
	/**
	 * 没有网络提示方法 按钮触发
	 */
	private void newWorkNone() {
		lvBuyMoney.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		// Uses the no-network image and text, while netWorkErr uses the error image and text.
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the list again before reloading, so a successful retry is visible.
				lvBuyMoney.setVisibility(View.VISIBLE);
				mLyEmpty.setVisibility(View.GONE);
				chargingMode();
			}
		});
	}

	/**
	 * 网络连接不上提示方法 按钮触发
	 */
	private void netWorkErr() {
		lvBuyMoney.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lvBuyMoney.setVisibility(View.VISIBLE);
				mLyEmpty.setVisibility(View.GONE);
				chargingMode();
			}
		});
	}
	
}
