/*
 * Lists activities fetched from the server for the user's city and zone, and returns the one the
 * user picks to the caller. onCreate binds the views, sets the title and listeners, then starts a
 * GET request. The callback either turns the result into a message code or parses the JSON into
 * listData, and the handler applies that code to the views. Network failures show an empty-state
 * panel whose button repeats the request, and tapping a row sends that entry's id and start time
 * back through setResult.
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
import com.normerio.cityinformations.adapter.RobGiftActivitiesListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.RobGiftActivitiesListBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RobGiftActivitiesListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.lv_release)
    ListView mLvRelease;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;

    private Activity mActivity;

    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;

    private RobGiftActivitiesListAdapter robGiftActivitiesListAdapter;

    /**
     * Shared with the adapter: parsed entries are appended here and the adapter is built over this
     * same list, so row positions in the ListView index straight into it.
     */
    private List<RobGiftActivitiesListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release_classify);
        // ButterKnife.bind must come before initView, which writes to mTvTitle, and initView must
        // come before getActivityTimeList, which passes mActivity to the loading dialog and the
        // connection.
        ButterKnife.bind(this);
        initView();
        initListener();
        getActivityTimeList();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("选择活动时间");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);

        mLvRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes listData because the adapter was built over that list; the
                // caller receives result code 1 with the id and start time as extras.
                intent.putExtra("robGiftActivityId", listData.get(position).getRobGiftActivityId());
                intent.putExtra("startTime", listData.get(position).getStartTime());
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*返回按钮*/
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void getActivityTimeList() {
        LocationAreaBean locationAreaBean = getLocationArea();
        // The request is sent only when both the city and zone names are non-empty; otherwise a
        // toast is shown and nothing loads.
        if (!"".equals(locationAreaBean.getCityName()) && !"".equals(locationAreaBean.getZoneName())) {
            ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
            BaseConnection connection = new BaseConnection(mActivity);
            String url = "http://app.example/index_selectRobGiftActivity.do?cityName=" + locationAreaBean.getCityName() + "&zoneName=" + locationAreaBean.getZoneName();
            connection.openConnection(url, "get", new BaseConnection.CallBack() {
                @Override
                public void executeResult(String result) {
                    ProgressLoading.stop();
                    // A null result is treated like a network error, and the three marker strings
                    // map to codes 504 (no network), 505 (error) and 506 (timeout), which the
                    // handler turns into the empty-state panel.
                    if (result == null) {
                        handler.sendEmptyMessage(505);
                    } else {
                        /*未连接网络*/
                        if (result.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        /*网络错误*/
                        } else if (result.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        /*连接超时*/
                        } else if (result.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean gives false when the result key is missing, which
                                // leads to the toast branch. getString throws when an entry lacks
                                // a key, and the catch below only prints the stack trace, so no
                                // message is sent and the view is not refreshed.
                                boolean isSuccess = jsonObject.optBoolean("result");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("robGiftActivityList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                                        RobGiftActivitiesListBean robGiftActivitiesListBean = new RobGiftActivitiesListBean();
                                        robGiftActivitiesListBean.setRobGiftActivityId(jsonObject2.getString("robGiftActivityId"));
                                        robGiftActivitiesListBean.setStartTime(jsonObject2.getString("startTime"));
                                        robGiftActivitiesListBean.setEndTime(jsonObject2.getString("endTime"));
                                        // Entries are appended and earlier contents of listData
                                        // are kept, so each successful call adds to what is
                                        // already in the list.
                                        listData.add(robGiftActivitiesListBean);
                                    }
                                    // View updates go through the handler instead of happening
                                    // here, so they run on the thread the handler belongs to.
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    showToastShort("你所在的地区还没有上架任何活动！");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            showToastShort("定位失败,无法获取数据！");
        }
    }

    /**
     * 网络无连接  提示
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        // setEmptyView makes the ListView show this panel in place of rows while it has no adapter
        // or an empty one.
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The button reruns the whole request, including the location check and the loading
        // dialog.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivityTimeList();
            }

        });

    }

    /**
     * 网络错误   提示
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivityTimeList();
            }

        });
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and
     * handleMessage may touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /*网络错误*/
                case 505:
                    netWorkErr();
                    break;
                /*未连接网络*/
                case 504:
                    newWorkNone();
                    break;
                /*连接网络超时*/
                case 506:
                    netWorkErr();
                    break;
                case REQUEST_SUCCESS:
                    // The adapter is created once over listData; later successes only notify it,
                    // since it already holds the same list object.
                    if (mLvRelease.getAdapter() == null) {
                        robGiftActivitiesListAdapter = new RobGiftActivitiesListAdapter(mActivity, listData);
                        mLvRelease.setAdapter(robGiftActivitiesListAdapter);
                    } else {
                        robGiftActivitiesListAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press (repeat count 0) the activity finishes, and the event is still
        // passed to the superclass either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
