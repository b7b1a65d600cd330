/*
 * Shows the entries of one business listing that carry an expiry time, and lets the user pick one
 * to renew. The listing comes from the businessInfoId extra. onCreate reads that id, sets up the
 * list and starts a GET request. The request callback parses the JSON into listData and posts a
 * message code to mHandler, which either fills the ListView or shows the empty panel with an
 * image, a text and possibly a retry button. Tapping a row opens MyPubllicRenewPaymentActivity
 * with that row's ids, and a RESULT_OK return runs the query again.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.normerio.cityinformations.adapter.MyPublishDueTimeLVAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPublishRenew extends BaseActivity {

    /**
     * Message codes handled by mHandler, alongside the plain codes 504, 505 and 506 that the
     * request callback posts for network failures.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_publish_due_time)
    ListView mLvPublishDueTime;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    /**
     * Set in initView and used as the context for the loading dialog, the connection and the
     * adapter, so it must be assigned before the first query.
     */
    private Activity mActivity;
    private String businessInfoId;

    /**
     * Replaced with a new list on every successful response and handed to the adapter itself, so a
     * clicked row's position indexes the same entry here.
     */
    private List<MyPublishAuditStatusBean> listData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_due_time);
        ButterKnife.bind(this);
        // The id must be read before the query because it is part of the request URL, and initView
        // must run first because it sets mActivity.
        getPreviousPageData();
        initView();
        selectBusinessInfoEndTimeByBusinessInfoId();
    }

    private void getPreviousPageData() {
        businessInfoId = getIntent().getStringExtra("businessInfoId");
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("商业资讯续费");
        mLvPublishDueTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyPubllicRenewPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("businessInfoId", businessInfoId);
                // The bean fields are reused: joinInvestmentPutId holds businessInfoCheckId and
                // auditStatus holds endTime, which is why "endTime" is filled from getAuditStatus.
                bundle.putString("businessCheckId", listData.get(position).getJoinInvestmentPutId());
                bundle.putString("businessId", listData.get(position).getBusinessId());
                bundle.putString("endTime", listData.get(position).getAuditStatus());
                intent.putExtras(bundle);
                // Request code 1 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 1);
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        // tv_title_publish is also routed here but falls to default, so only the back arrow has an
        // effect.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通过BusinessInfoId查询商业资讯的到期时间
     */
    private void selectBusinessInfoEndTimeByBusinessInfoId() {
        // The loading dialog is stopped at the start of the callback whatever the outcome, before
        // the result is classified.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo-api.example/" +
                "index_selectBusinessInfoEndTimeByBusinessInfoId.do?businessInfoId=" +
                businessInfoId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and "networkError" both post 505, "networkNone" posts 504 and
                // "networkTimeout" posts 506; any other text is parsed as JSON.
                if (result == null) {
                    //连接失败
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    //没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    //服务器连接失败
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    //联接超时
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when "success" is missing, which leads to the
                        // no-data panel rather than an error.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // A missing endTimeList gives null here, and the length call then
                            // throws, which the catch turns into code 505.
                            JSONArray jsonArray = jsonObject.optJSONArray("endTimeList");
                            listData = new ArrayList<>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemObject = (JSONObject) jsonArray.opt(i);
                                    MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
                                    // 只保留有到期时间的记录
                                    if (!"".equals(itemObject.optString("endTime"))) {
                                        myPublishAuditStatusBean.setAuditAddress(itemObject.optString("cityArea"));
                                        myPublishAuditStatusBean.setAuditStatus(itemObject.optString("endTime"));
                                        myPublishAuditStatusBean.setJoinInvestmentPutId(itemObject.optString("businessInfoCheckId"));
                                        myPublishAuditStatusBean.setBusinessId(itemObject.optString("businessId"));
                                        listData.add(myPublishAuditStatusBean);
                                    }
                                }

                            }
                            // Success is posted even when every item was filtered out; the handler
                            // checks the size and decides between the list and the empty panel.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                        } else {
                            //暂无数据
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a non-object array item also lands here and shows the
                        // same error panel as a failed connection.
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
        // With the empty view set, the ListView hides itself and shows mLyEmpty whenever its
        // adapter is null or empty.
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络无法连接
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry runs the whole query again, loading dialog included; each call to this method
        // replaces the button's earlier listener.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBusinessInfoEndTimeByBusinessInfoId();
            }
        });

    }

    /**
     * 网断开
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        // This panel serves both 505 (connection failed) and 506 (timeout), so the two cases look
        // the same to the user.
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBusinessInfoEndTimeByBusinessInfoId();
            }
        });

    }

    // 获取网络信息handler
    Handler mHandler = new Handler() {
        // Created without a Looper argument, so messages are handled on the thread that builds the
        // activity's fields, where the views can be updated.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY:

                    if (listData.size() > 0) {
                        MyPublishDueTimeLVAdapter myPublishDueTimeLVAdapter = new MyPublishDueTimeLVAdapter(
                                mActivity, listData);
                        mLvPublishDueTime.setAdapter(myPublishDueTimeLVAdapter);

                    } else {
                        //没有带到期时间的记录
                        mLvPublishDueTime.setAdapter(null);
                        // Clearing the adapter and posting the no-data code gives a list with no
                        // dated entries the same empty panel as an unsuccessful response.
                        mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                    }
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    //暂无数据
                    requestNoData();
                    break;
                case 504:
                    //网络无法连接
                    newWorkNone();
                    break;
                case 505:
                    //连接失败
                    netWorkErr();
                    break;
                case 506:
                    //联接超时
                    netWorkErr();
                    break;

            }

        }

    };

    /**
     * 从续费页面返回成功后重新加载数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK triggers a reload, so the list shows the new expiry
        // after a renewal; other result codes keep the current list.
        if(resultCode == RESULT_OK){
            selectBusinessInfoEndTimeByBusinessInfoId();
        }

    }
}
