/*
 * Shows a list of entries, each with a city and a downTime value, for the item id passed in by the
 * caller, loaded from the server with flag 1. onCreate binds views, reads the id and starts the
 * request. The network callback turns the outcome into a message code for mHandler. handleMessage
 * then either sets a list adapter or shows the shared empty panel, with an image and text for no
 * data, no network or error. The panel's retry button reruns the same request, and a
 * RESULT_CANCELED result from a started activity does the same.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.normerio.cityinformations.adapter.MyPublishDueTimeLVAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件:MyPublishLifeDueTime
 * 描述:我发布的 查看到期时间
 */
public class MyPublishLifeDueTime extends BaseActivity {
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;//空数据图片
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.lv_publish_due_time)
    ListView mLvPublishDueTime;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    /**
     * Read from the "localInfoId" extra. If the extra is absent this is null, and string
     * concatenation puts the text "null" into the request URL.
     */
    private String businessInfoId;
    /**
     * Replaced by a new list on each successful parse, then handed to the adapter when the success
     * message is handled.
     */
    private List<MyPublishAuditStatusBean> listData;
    private Activity mActivity;

    /**
     * Message codes for mHandler. The codes 504, 505 and 506 are used inline for no network, error
     * and timeout.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
    private String flag="1";  //1 生活百科到期时间 2 生活百科续费审核

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_due_time);
        // Views must be bound before initView and the request touch them.
        ButterKnife.bind(this);
        initView();
        checkLocalServiceByMemberId();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("到期时间");
        businessInfoId = getIntent().getStringExtra("localInfoId");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * @fn checkLocalServiceByMemberId
     * @brief 根据businessInfoId加载生活百科的到期时间
     * @details
     */
    private void checkLocalServiceByMemberId() {
        // The loading dialog is stopped at the top of the callback, so every outcome clears it,
        // including a parse failure.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectEncyBusinessInfoCheckStatus.do?" +
                "encyBusinessInfoId=" + businessInfoId +
                "&flag=" + flag, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {//网络超时
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when "success" is missing, and that case is
                        // reported as no data rather than as an error.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // If the array key is missing, optJSONArray returns null and length()
                            // throws. The catch below then reports error 505, as it also does for
                            // an item that is not a JSON object.
                            JSONArray jsonArray = jsonObject.optJSONArray("encyBusinessInfoList");
                            listData = new ArrayList<MyPublishAuditStatusBean>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = (JSONObject) jsonArray.opt(i);
                                    MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
                                    // The bean's audit fields are reused: auditAddress holds the
                                    // city and auditStatus holds the downTime string.
                                    myPublishAuditStatusBean.setAuditAddress(jsonItem.optString("city"));
                                    myPublishAuditStatusBean.setAuditStatus(jsonItem.optString("downTime"));
                                    listData.add(myPublishAuditStatusBean);
                                }
                            }
                            // Sent even when the array is empty, in which case the list gets an
                            // adapter with no rows.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                        }
                    } catch (Exception ignored) {
                        mHandler.sendEmptyMessage(505);
                    }
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is tied to the
     * main thread's looper. handleMessage can therefore touch views whichever thread runs the
     * network callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY://数据加载成功
                    MyPublishDueTimeLVAdapter myPublishDueTimeLVAdapter = new MyPublishDueTimeLVAdapter(mActivity, listData);
                    mLvPublishDueTime.setAdapter(myPublishDueTimeLVAdapter);
                    break;
                case 504://没有网络
                    newWorkNone();
                    break;
                case 506://网络超时
                case 505://网络错误
                    netWorkErr();
                    break;
                case REQUEST_NO_DATA_ClASSIFY: //请求没有数据
                    requestNoData();
                    break;
            }
        }
    };

    /**
     * setEmptyView makes the ListView show mLyEmpty while its adapter is missing or empty. Each of
     * the three panel methods hides the title-bar publish text.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
        mTvTitlePublish.setVisibility(View.GONE);
    }

    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mTvTitlePublish.setVisibility(View.GONE);
        // A new listener replaces the previous one each time this panel is shown. Retry re-shows
        // the publish text that this method hid, then reloads.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTitlePublish.setVisibility(View.VISIBLE);
                checkLocalServiceByMemberId();
            }
        });
    }

    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mTvTitlePublish.setVisibility(View.GONE);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTitlePublish.setVisibility(View.VISIBLE);
                checkLocalServiceByMemberId();
            }
        });
    }

    /**
     * Any request code is accepted, and only RESULT_CANCELED triggers a reload of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_CANCELED:
                checkLocalServiceByMemberId();//重新加载到期时间
                break;
        }
    }
}
