/*
 * Shows one complaint or message record and its replies, fetched by id from the server. onCreate
 * reads the id and type from the intent extras, sets the title from that type, then starts a GET
 * request. The callback parses the JSON into cServiceBean and listData and posts RESULT_SUCCESS to
 * handler, which fills the views and attaches the reply adapter. Network failures are mapped to
 * codes 504, 505 and 506.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CustomerServiceReplyAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CustomerServiceBean;
import com.normerio.cityinformations.bean.CustomerServiceReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投诉(留言)详情
 */
public class CustomerServiceDetailActivity extends BaseActivity{
	@Bind(R.id.lv_customer_comment) MyListView listView;
	@Bind(R.id.tv_content) TextView tvContent;
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_msg_type_name) TextView tvMsgTypeName;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_time) TextView tvTime;
	@Bind(R.id.tv_service_type) TextView tvServiceType;
	/**
	 * Both come from the intent extras in getData; customerServiceType only drives the title,
	 * while the labels use the type the server returns.
	 */
	private String costomerServiceId,customerServiceType;
	private Activity mActivity;
	private CustomerServiceBean cServiceBean;
	/**
	 * Filled by the request callback and handed to the adapter on success; entries are appended
	 * and never cleared.
	 */
	private List<CustomerServiceReplyBean> listData = new ArrayList<CustomerServiceReplyBean>();
	private Bundle mBundle;
	private CustomerServiceReplyAdapter mAdapter;
	
	private static final int RESULT_SUCCESS = 1021;
	private static final int RESULT_FAILED  = 1022;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_service_detail);
		ButterKnife.bind(this); 
		// getData must run before initView, which reads customerServiceType, and initView must run
		// before the request, which passes mActivity to the loader and the connection.
		getData();
		initView();
		doGetselectCustomerServiceById();
	}
	
	
	private void initView() {
		mActivity = this;
		// "1" means complaint, so "1" gives 投诉详情 and anything else, including a missing extra
		// (null), gives 留言详情.
		if("1".equals(customerServiceType)){
			tvTitle.setText("投诉详情");
		}else{
			tvTitle.setText("留言详情");
		}
	}


	private void getData() {
		// Assumes the starting intent carries extras; without them getExtras returns null and this
		// line throws.
		mBundle = getIntent().getExtras();
		costomerServiceId = mBundle.getString("costomerServiceId");
		customerServiceType = mBundle.getString("customerServiceType");
	}


	@OnClick(R.id.iv_title_back) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
		}
	}
	
	
	/**
	 * 根据ID查找投诉或留言服务详细
	 */
	private void doGetselectCustomerServiceById() {
		
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://service.example/index_selectCustomerServiceById.do"+"?costomerServiceId="+costomerServiceId, "get", new BaseConnection.CallBack() {
		
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// null and "networkError" both become 505, "networkNone" becomes 504 and
				// "networkTimeout" becomes 506; any other string is treated as the JSON body.
				if (result == null) {
					handler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						// If success is false nothing is posted, so the loader closes but the
						// views stay empty.
						if (isSuccess) {
							cServiceBean = new CustomerServiceBean();
							cServiceBean.setCostomerServiceId(jsonObject.optString("costomerServiceId"));
							cServiceBean.setGeneralId(jsonObject.optString("generalId"));
							cServiceBean.setMsgType(jsonObject.optString("msgType"));
							cServiceBean.setMsgTypeName(jsonObject.optString("msgTypeName"));
							cServiceBean.setContent(jsonObject.optString("content"));
							cServiceBean.setCreateTime(jsonObject.optString("createTime"));
							cServiceBean.setCustomerServiceType(jsonObject.optString("customerServiceType"));
							
							// getJSONArray throws when the key is absent; the catch below swallows
							// it, so the header fields parsed above are never shown either.
							JSONArray jsonArray = jsonObject.getJSONArray("customerServiceReplyList");
							for (int i = 0; i < jsonArray.length(); i++){
								JSONObject jsonObject2 = (JSONObject)jsonArray.opt(i);
								CustomerServiceReplyBean cReplyBean = new CustomerServiceReplyBean();
								cReplyBean.setReplyId(jsonObject2.optString("replyId"));
								cReplyBean.setCustomerServiceId(jsonObject2.optString("customerServiceId"));
								cReplyBean.setReplyContent(jsonObject2.optString("replyContent"));
								cReplyBean.setReplyTime(jsonObject2.optString("replyTime"));
								cReplyBean.setIsCustomerService(jsonObject2.optString("isCustomerService"));
								
								listData.add(cReplyBean);
							}
							handler.sendEmptyMessage(CustomerServiceDetailActivity.RESULT_SUCCESS);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	
		
	}
	
	
	
	
	/**
	 * Constructed with the activity, so handleMessage runs on the main thread's looper. Only
	 * RESULT_SUCCESS has a case, so the network codes 504 to 506 change nothing here.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

				case RESULT_SUCCESS:
					Log.e("cServiceBean.getCreateTime()", cServiceBean.getCreateTime()+"");
					tvTime.setText(cServiceBean.getCreateTime());
					tvContent.setText(cServiceBean.getContent());
					// For example, type "1" shows a red 投诉 label plus the category name, while "2"
					// shows a blue 留言 label and hides the category.
					if("1".equals(cServiceBean.getCustomerServiceType())){//如果是"投诉"，则显示类型，红色标记
						tvServiceType.setText("投诉");
						tvServiceType.setBackgroundResource(R.drawable.corners_label_red);
						tvMsgTypeName.setVisibility(View.VISIBLE);
						tvMsgTypeName.setText(cServiceBean.getMsgTypeName());
					}else{//如果是"留言"，则显示蓝色标记
						tvServiceType.setText("留言");
						tvServiceType.setBackgroundResource(R.drawable.corners_label_blue);
						tvMsgTypeName.setVisibility(View.GONE);
					}
					
					mAdapter = new CustomerServiceReplyAdapter(mActivity, listData);
					listView.setAdapter(mAdapter);
					
				default:
					break;
			}
		};
	};
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the activity; repeats from a held key go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog in case the activity goes away before the callback has stopped
		// it.
		ProgressLoading.stop();
	}
}
