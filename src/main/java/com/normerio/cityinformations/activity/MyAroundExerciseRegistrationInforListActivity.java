/*
 * Shows, page by page, the people registered for the activity whose id arrives in the
 * activitySideId intent extra, and opens a detail screen with a tapped person's name and phone.
 * doGetRegistrationInforList requests page pagec of tiaoc rows, and its callback parses the JSON
 * into listData and posts message codes to mHandler, which makes every view change. onRefresh
 * restarts from page 1 on a cleared list, onLoadMore advances pagec, and a failed request steps
 * pagec back through onRequestFailed. listData is the same list the adapter displays, so appending
 * to it and notifying is how later pages appear.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyAroundExerciseRegistrationInforAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyInformationBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的周边活动报名资料
 *
 * @Package:com.normerio.cityinformations.activity.
 */
public class MyAroundExerciseRegistrationInforListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.mlv_registration_item)
    CustomListView mCustomListView;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_person_num)
    TextView tv_person_num;

    /**
     * Context for the network call and the loading indicator; assigned in initView, which onCreate
     * runs before the first request.
     */
    private Activity mActivity;
    /**
     * Never reassigned: the adapter is built around this same list, so rows appended by the
     * callback or removed by onRefresh show once the adapter is notified.
     */
    private List<MyInformationBean> listData = new ArrayList<>();
    private MyAroundExerciseRegistrationInforAdapter mAdapter;
    /**
     * Read from the intent; if the extra is absent it stays null, and the URL concatenation writes
     * it as the text null.
     */
    private String activitySideId;
    /**
     * 1-based page number sent as the pagec query parameter; reset to 1 by onRefresh and raised by
     * onLoadMore.
     */
    private int pagec = 1;
    /**
     * Rows requested per page, and also the threshold that decides whether a further page may
     * exist.
     */
    private int tiaoc = 10;
    /**
     * Raw strings from the response's size and maxPeopleNum fields, shown together in the header
     * only when page 1 succeeds.
     */
    private String registraitionPersonNum;
    private String maxPeopleNum;

    /**
     * Message codes for mHandler; the other codes it handles (504 to 506 and 1039 to 1041) are
     * written as literals.
     */
    private static final int REQUEST_SUCCESS = 1035;
    private static final int REQUEST_NO_DATA = 1036;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_around_exercise_registration_information);
        // Views must be bound before initView sets the title, and initView must run before the
        // request because the request reads mActivity and activitySideId.
        ButterKnife.bind(this);
        initView();
        initListener();
        doGetRegistrationInforList();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("报名资料");
        activitySideId = getIntent().getStringExtra("activitySideId");
    }

    /**
     * 监听器
     */
    private void initListener() {
        mCustomListView.setOnItemClickListener(this);
        mCustomListView.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                MyAroundExerciseRegistrationInforListActivity.this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the list position down by one to index listData, with position 0 also mapping to
        // row 0; tapping position 3 opens listData.get(2).
        if (position > 0) {
            position = position - 1;
        }
        Intent intent = new Intent(mActivity, MyAroundExerciseRegistrationInforDeatilActivity.class);
        intent.putExtra("userName", listData.get(position).getUserName());
        intent.putExtra("telPhone", listData.get(position).getPhone());
        startActivity(intent);
    }

    /**
     * The callback turns the connection's sentinel strings into codes: null or networkError gives
     * 505, networkNone gives 504 and networkTimeout gives 506; anything else is parsed as JSON.
     */
    private void doGetRegistrationInforList() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectActivitySideEntryByActivitySideId.do?acitivitySideId=" + activitySideId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // Dismissed before any branch so the indicator closes on every outcome,
                        // including a parse failure.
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
                            // Any exception here, such as an absent activitySideEntryList array or
                            // a non-object element, is only printed, and no message is posted.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    maxPeopleNum = jsonObject.optString("maxPeopleNum");
                                    registraitionPersonNum = jsonObject.optString("size");
                                    JSONArray jsonArray = jsonObject.getJSONArray("activitySideEntryList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject inFormationJsonObject = (JSONObject) jsonArray.opt(i);
                                        MyInformationBean myInformation = new MyInformationBean();
                                        myInformation.setId(inFormationJsonObject.optString("id"));
                                        myInformation.setUserName(inFormationJsonObject.optString("nickName"));
                                        myInformation.setSignature(inFormationJsonObject.optString("title"));
                                        myInformation.setHeadPortrait(inFormationJsonObject.optString("memberHeadPortrait"));
                                        myInformation.setPersonageExplain(inFormationJsonObject.optString("personageExplain"));
                                        myInformation.setPhone(inFormationJsonObject.optString("phone"));//电话
                                        myInformation.setMemberId(inFormationJsonObject.optString("memberId"));//memberId
                                        listData.add(myInformation);
                                    }

                                    // A short page marks the end: 7 rows with tiaoc 10 sends 1040
                                    // to disable load-more, while a full 10 rows sends 1039 to
                                    // keep it on.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);//设置加载更多不可用
                                    } else {
                                        mHandler.sendEmptyMessage(1039);//设置加载更多可用
                                    }

                                    // Page 1 needs a new adapter and the header count, so it goes
                                    // through REQUEST_SUCCESS; later pages only need the existing
                                    // adapter notified via 1041.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        //gengxinlist
                                        mHandler.sendEmptyMessage(1041);
                                    }

                                } else {
                                    // A false success with rows already on screen is treated as
                                    // load-more past the last page, so only load-more is switched
                                    // off; with nothing loaded the no-data layout is shown.
                                    if (listData != null && listData.size() > 0) {//加载更多无数据
                                        mHandler.sendEmptyMessage(1040);//设置加载更多不可用
                                    } else {
                                        mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Created during construction on the main thread, so the default Handler constructor ties it
     * to that thread's Looper and every view change below runs there, whichever thread delivers
     * the callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS://成功
                    // With size 3 and maxPeopleNum 20 this appends 3/20 to the
                    // activity_registration_person label.
                    tv_person_num.setText(getString(R.string.activity_registration_person) + registraitionPersonNum + "/" + maxPeopleNum);
                    // The adapter wraps listData itself, which is what lets case 1041 show new
                    // rows with notifyDataSetChanged alone.
                    mAdapter = new MyAroundExerciseRegistrationInforAdapter(mActivity, listData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA://无数据
                    requestNoData();
                    onLoad();
                    break;
                case 1039://设置加载更多可用
                    mCustomListView.setPullLoadEnable(true);
                    break;
                // Also ends the indicators, because on a load-more past the last page this is the
                // only message that arrives.
                case 1040://设置加载更多不可用
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 1041://更新列表数据
                    // mAdapter is only set by REQUEST_SUCCESS, so this case relies on page 1
                    // having succeeded first.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                // All three failure codes show an error layout and roll pagec back; 505 and 506
                // share the same error layout.
                case 504:
                    newWorkNone();
                    onRequestFailed();
                    break;
                case 505:
                    netWorkErr();
                    onRequestFailed();
                    break;
                case 506:
                    netWorkErr();
                    onRequestFailed();
                    break;
            }
        }
    };

    /**
     * Stops both the refresh and the load-more indicators, whichever of them is running.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * Ends the indicators and steps the page counter back so the failed page is requested again.
     */
    private void onRequestFailed() {
        // Page 1 is never lowered, so a failed refresh retries page 1; a failed load-more from 2
        // to 3 returns pagec to 2, and the next onLoadMore asks for 3 again.
        if (pagec > 1) {
            pagec--;
        }
        onLoad();
    }

    @Override
    public void onRefresh() {
        // The emptied list is announced to the adapter at once, because ListView requires that its
        // adapter's row count not change without a notification.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pagec = 1;
        doGetRegistrationInforList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onRequestFailed undoes this when the network fails.
        pagec++;
        doGetRegistrationInforList();
    }

    /**
     * 无数据
     */
    private void requestNoData() {
        // Makes the shared empty layout the list's empty view and fills it with the no-data image
        // and text.
        mLyEmpty.setVisibility(View.VISIBLE);
        mCustomListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.registrationinfor_null_data);
    }

    /**
     * 网络出错的处理
     */
    private void newWorkNone() {
        // Same empty layout as requestNoData, but with the no-network image and text, plus the
        // button shown with the btn_load label.
        mLyEmpty.setVisibility(View.VISIBLE);
        mCustomListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Variant for network errors and timeouts, with the error image and network_error text.
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mCustomListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen directly; repeats from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            MyAroundExerciseRegistrationInforListActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes the loading indicator in case the screen is destroyed while a request is still
        // pending.
        super.onDestroy();
        ProgressLoading.stop();
    }
}
