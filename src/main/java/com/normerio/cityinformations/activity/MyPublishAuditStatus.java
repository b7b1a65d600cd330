/*
 * Loads and lists the audit status of one published item across cities. onCreate binds the views
 * and reads the item id in initView, then starts the request, so the id and mActivity are set
 * before it runs. The network callback parses the reply into listData and posts a message code to
 * mHandler, which either fills the list or switches to an empty-state layout. The no-network and
 * error states offer a button that repeats the same request.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyPublishAuditStatusAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//我的发布--审核状态
public class MyPublishAuditStatus extends BaseActivity{
	//审核状态---查询成功
	private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
	//审核状态---没有新数据
	private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
	
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.lv_publish_audit_Status)
	ListView mLvPublishAuditStatus;
	
	/**
	 * Read from the localInfoId extra; a missing extra becomes the text null in the query string.
	 */
	private String businessInfoId;
	private Activity mActivity;
	/**
	 * Replaced with a fresh list on each successful reply, and read by the handler when it builds
	 * the adapter.
	 */
	private List<MyPublishAuditStatusBean> listData;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish_audit_status);
		
		ButterKnife.bind(this);
		
		initView();
		
		checkLocalServiceByMemberId();
	}
	
	/**
	 * Created along with the activity on the main thread, so view updates happen there whichever
	 * thread the network callback ran on.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS_ClASSIFY:
				// A new adapter is built on each success, so a retry replaces the rows rather than
				// appending to them; an empty array still takes this path.
				MyPublishAuditStatusAdapter myPublishAuditStatusAdapter = new MyPublishAuditStatusAdapter(mActivity, listData);
				mLvPublishAuditStatus.setAdapter(myPublishAuditStatusAdapter);
				break;
			case REQUEST_NO_DATA_ClASSIFY:
				requestNoData();
				break;
			// 504: no network
			case 504:
				newWorkNone();
				break;
			// 505: network error
			case 505:
				netWorkErr();
				break;
			// 506: network timeout
			case 506:
				netWorkErr();
				break;
			}
		};
	};
	
	private void initView() {
		mActivity=this;
		
		mTvTitle.setText("审核状态");
		
		businessInfoId = getIntent().getStringExtra("localInfoId");
	}
	
	@OnClick(R.id.iv_title_back)
	public void onClick(){
		finish();
	}
	
	/**
	 * 获取审核状态
	 */
	private void checkLocalServiceByMemberId(){
		ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_selectBusinessInfoCheckStatus.do?businessInfoId="+businessInfoId,"get",new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// The loading dialog is stopped before any branch, so it closes on errors as well
				// as on success.
				ProgressLoading.stop();
				// Transport outcomes arrive as sentinel strings; null is handled the same way as
				// networkError.
				if(result == null){
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkNone")){
					mHandler.sendEmptyMessage(504);
				}else if(result.equals("networkError")){
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkTimeout")){
					mHandler.sendEmptyMessage(506);
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optBoolean yields false when the key is missing, which leads to the
						// no-data branch.
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							JSONArray jsonArray = jsonObject.optJSONArray("checkedStatusList");
							listData = new ArrayList<>();
							// If checkedStatusList is absent, optJSONArray returns null and
							// length() throws, which the catch below reports as 505.
							if(jsonArray.length() > 0){
								for(int i=0;i<jsonArray.length();i++){
									JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
									
									MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
									myPublishAuditStatusBean.setAuditAddress(jsonObject2.optString("city"));
									myPublishAuditStatusBean.setAuditStatus(jsonObject2.optString("isChecked"));
									myPublishAuditStatusBean.setFeedbackInformation(jsonObject2.optString("feedbackInformation"));
									
									listData.add(myPublishAuditStatusBean);
								}
							}
							
							mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
						}else{
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
						}
					} catch (Exception e) {
						mHandler.sendEmptyMessage(505);
					}
				}
			}
		});
	}	
	
	/**
	 * 暂无数据
	 */
	private void requestNoData() {
		mLyEmpty.setVisibility(View.VISIBLE);
		// Registering the layout as the list's empty view lets the ListView hide it on its own
		// once a later adapter has rows.
		mLvPublishAuditStatus.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}
	/**
	 * 网络无连接
	 */
	private void newWorkNone() {
		mLyEmpty.setVisibility(View.VISIBLE);
		mLvPublishAuditStatus.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		// Each call replaces the previous listener, so repeated failures never stack retries.
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkLocalServiceByMemberId();
			}
		});
	}
	
	/**
	 * 网络链接出错
	 */
	private void netWorkErr() {
		mLyEmpty.setVisibility(View.VISIBLE);
		mLvPublishAuditStatus.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkLocalServiceByMemberId();
			}
		});
	}
}
