package com.normerio.cityinformations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.HotspotInforListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布热点话题--选择资讯分类；选中后以结果码5203返回 infoTypeId 和 inforName.
 */
public class PublishHotspotInforChooseType extends BaseActivity implements AdapterView.OnItemClickListener {
	private static final int REQUEST_ALL_CHANNEL_SUCCESS = 1030;
	private static final int REQUEST_ALL_CHANNEL_FAIL = 1031;
	private ListView mListView;
	private String imessage;
	private List<HorizontalMenuBean> listData = new ArrayList<HorizontalMenuBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotspot_infor_type);
		((TextView) findViewById(R.id.tv_title)).setText("热点话题分类");
		findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.lv_info_type);
		mListView.setOnItemClickListener(this);
		getAllChannel();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("infoTypeId", listData.get(position).getMenuTypeId());
		intent.putExtra("inforName", listData.get(position).getMenuTypeName());
		setResult(PublishHotspotFocusInforActivity.THIS_TO_INFOTYPE, intent);
		finish();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REQUEST_ALL_CHANNEL_SUCCESS:
					mListView.setAdapter(new HotspotInforListAdapter(PublishHotspotInforChooseType.this, listData));
					break;
				case REQUEST_ALL_CHANNEL_FAIL:
					showToastShort(imessage);
					break;
				case 504:
					showToastShort(getString(R.string.network_none_str));
					break;
				case 505:
					showToastShort(getString(R.string.network_error_str));
					break;
				case 506:
					showToastShort(getString(R.string.network_timeout_str));
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 获取热点话题的全部分类
	 */
	private void getAllChannel() {
		ProgressLoading.show(this, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(this);
		conn.openConnection("http://cityinfo.example/index_selectInfoTypeList.do?infoTypeFlag=1", "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null || result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.optBoolean("success")) {
							JSONArray jsonArray = jsonObject.getJSONArray("infoTypeList");
							listData.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject typeObject = jsonArray.getJSONObject(i);
								HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
								horizontalMenuBean.setMenuTypeId(typeObject.optString("infoTypeId"));
								horizontalMenuBean.setMenuTypeName(typeObject.optString("infoTypeName"));
								listData.add(horizontalMenuBean);
							}
							mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_FAIL);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
