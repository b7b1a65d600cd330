/*
 * Loads, once on creation, the audit statuses for the activity whose id comes in the
 * activitySideId intent extra, and shows them in a plain ListView. doGetAuditStatusrMessage parses
 * each checkedList entry into a bean holding its city, its status and, for status 2, a feedback
 * text; mHandler then builds the adapter or shows an empty or error layout. There is no paging or
 * pull-to-refresh; one request fills the list.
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
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的周边审核状态列表
 *
 * @Package: com.normerio.cityinformations.activity
 */
public class MyAroundSideAuditStatus extends Activity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.lv_publish_audit_Status)
    ListView mListView;

    private static final int REQUEST_SUCCESS = 1033;
    private static final int REQUEST_FAILURE = 1034;

    /**
     * Set in initView, which onCreate runs before the request that uses it as context.
     */
    private Activity mActivity;

    /**
     * Stays null until a successful response with at least one entry, which replaces it with a new
     * list handed to a new adapter.
     */
    private List<MyPublishAuditStatusBean> listData;
    private String activitySideId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_audit_status);
        // Binding first lets initView set the title; initView must precede the request, which
        // reads mActivity and activitySideId.
        ButterKnife.bind(this);
        initView();
        doGetAuditStatusrMessage();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("审核状态");
        activitySideId = getIntent().getStringExtra("activitySideId");
    }

    @OnClick({R.id.iv_title_back})
    public void onClick() {
        finish();
    }

    /**
     * 获取审核状态列表
     */
    private void doGetAuditStatusrMessage() {
        // Sentinel results map to codes as follows: null or networkError gives 505, networkNone
        // gives 504 and networkTimeout gives 506; anything else is parsed as JSON.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectMyActivitySideCheckedStatusList.do?activitySideId=" + activitySideId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Stopped before branching so every outcome closes the indicator.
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
                            JSONArray jsonArray = jsonObject.getJSONArray("checkedList");
                            // An empty checkedList sends no message, so neither the list nor an
                            // empty layout changes.
                            if (jsonArray.length() > 0) {
                                listData = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject messageJsonObject = (JSONObject) jsonArray.opt(i);
                                    MyPublishAuditStatusBean auditStatusBean = new MyPublishAuditStatusBean();
                                    auditStatusBean.setAuditAddress(messageJsonObject.optString("city"));
                                    auditStatusBean.setAuditStatus(messageJsonObject.optString("isChecked"));
                                    // Feedback is read only when isChecked is the string 2;
                                    // entries with any other status keep the bean's default
                                    // feedback.
                                    if ("2".equals(messageJsonObject.optString("isChecked"))) {
                                        auditStatusBean.setFeedbackInformation(messageJsonObject.optString("feedbackInformation"));
                                    }
                                    listData.add(auditStatusBean);
                                }
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            }

                        } else {
                            // A false success is shown as the no-data layout.
                            mHandler.sendEmptyMessage(REQUEST_FAILURE);
                        }
                    } catch (Exception e) {
                        // A parse exception is printed and posts nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Field-initialised on the main thread, so the default constructor binds it to the main Looper
     * and the view updates below run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // A fresh adapter is built for each success, around the list just parsed.
                    MyPublishAuditStatusAdapter adapter = new MyPublishAuditStatusAdapter(mActivity, listData);
                    mListView.setAdapter(adapter);
                    break;

                case REQUEST_FAILURE:
                    requestNoData();
                    break;

                // 504 shows the no-network layout; 505 and 506 share the error layout.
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


    /**
     * 无数据
     */
    private void requestNoData() {
        // Uses the network_null_data text; unlike the error layouts, it leaves the button's
        // visibility as it is.
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络出错的处理
     */
    private void newWorkNone() {
        // No-network layout: the image and text for absent connectivity, plus the button shown
        // with the btn_load label.
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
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

    private void netWorkErr() {
        // Error layout for failures and timeouts, with the error image and network_error text.
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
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
}
