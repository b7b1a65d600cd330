/*
 * Shows a list of information types fetched from the server and returns the one the user taps to
 * the calling activity. onCreate binds the views, sets the title and member id, then starts the
 * request. The network callback fills listData and signals mHandler, which attaches the adapter or
 * shows a toast. Tapping a row puts its id and name into the result and finishes. typeTitle and
 * infoTypeFlag are protected hooks that set the title and which type list is requested.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * PublishLifeEncyclopediasChooseType.java
 * Life encyclopedia of the type of release
 */
public class PublishLifeEncyclopediasChooseType extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @Bind(R.id.lv_info_type)
    ListView mListView;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the member info in initView; stays null when no member info is returned.
     */
    private String memberId;
    private HotspotInforListAdapter mAdapter;
    private Activity mActivity;
    /**
     * Server message for a failed request, written in the callback before the fail signal so
     * handleMessage can show it.
     */
    private String imessage;
    private static final int REQUEST_ALL_CHANNEL_FAIL = 1031;
    private static final int REQUEST_ALL_CHANNEL_SUCCESS = 1030;
    /**
     * Filled by the request callback and shared with the adapter; row positions from onItemClick
     * index into it.
     */
    private List<HorizontalMenuBean> listData = new ArrayList<HorizontalMenuBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_infor_type);
        // Binding must come before initView, which uses tvTitle and mListView. initView in turn
        // sets mActivity, which getAllChannel needs for its loading dialog and connection.
        ButterKnife.bind(this);
        initView();
        getAllChannel();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText(typeTitle());
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();// 执行方法获取MemberId
        }
        mListView.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        // Only the back arrow is routed here, and it closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("infoTypeId", listData.get(position).getMenuTypeId());
        intent.putExtra("inforName", listData.get(position).getMenuTypeName());
        // The caller gets result code 5203 with extras infoTypeId and inforName, e.g. tapping row
        // 0 returns the first entry's id and name.
        setResult(5203, intent);
        finish();

    }

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the activity; the callback reaches the views only by sending these codes.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_ALL_CHANNEL_SUCCESS:
                    mAdapter = new HotspotInforListAdapter(mActivity, listData);
                    mListView.setAdapter(mAdapter);
                    break;
                case REQUEST_ALL_CHANNEL_FAIL:
                    showToastShort(imessage);
                    break;
                // 504, 505 and 506 come from the callback for no network, a network error or null
                // result, and a timeout.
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

    /** The screen's title; the hotspot type screen shows its own. */
    protected String typeTitle() {
        return "每日健谈分类";
    }

    /** The channel kind listed: "3" life encyclopedias, "1" hotspots. */
    protected String infoTypeFlag() {
        return "3";
    }

    /**
     * 获取全部频道
     */
    private void getAllChannel() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // The value from infoTypeFlag selects which type list the server returns.
        String url = "http://cityinfo.example/index_selectInfoTypeList.do?infoTypeFlag=" + infoTypeFlag();
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The loading dialog is stopped before any branch, so it closes on failure as well
                // as success.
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
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.getJSONArray("infoTypeList");
                            // An empty list sends no message, so the screen stays blank with no
                            // toast. Each entry keeps only its infoTypeId and infoTypeName.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);
                                    HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
                                    horizontalMenuBean.setMenuTypeId(myChannelObject.optString("infoTypeId"));
                                    horizontalMenuBean.setMenuTypeName(myChannelObject.optString("infoTypeName"));
                                    listData.add(horizontalMenuBean);
                                }
                                mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_SUCCESS);
                            }
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_FAIL);
                        }

                    } catch (Exception e) {
                        // Reached on a malformed body or a missing infoTypeList; only the stack
                        // trace is printed, so nothing is shown to the user.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 按钮事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back press, not auto-repeats while held, finishes the screen, with no
        // result set; other keys and repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            flag = false;
        } else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }
}
