/*
 * Lists the renewal entries for the item id passed in the "businessInfoId" extra. They come from
 * the same server endpoint as the due-time screen, but with flag 2. onCreate binds views, reads
 * the extra, sets the title and row-click handler, then starts the request. The callback converts
 * the outcome into a message for mHandler, which either fills the list or shows the empty panel
 * for no data, no network or error. Tapping a row opens MyPubllicStarRenewPaymentActivity with
 * that row's ids and end time, and a RESULT_OK returned from there reloads the list.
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

/**
 * 文件:本地--生活百科续费
 * 描述:MyPublishLifeRenew
 */
public class MyPublishLifeRenew extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.lv_publish_due_time)
    ListView mLvPublishDueTime;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    /**
     * Null if the extra is absent, in which case string concatenation puts "null" into the query.
     */
    private String businessInfoId;
    /**
     * Rebuilt on every successful response. Row clicks index into it by position, which matches
     * the rows because the adapter is built from this same list.
     */
    private List<MyPublishAuditStatusBean> listData;
    private Activity mActivity;

    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;

    private String flag = "2";  //1 生活百科到期时间 2 生活百科续费审核

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_due_time);
        ButterKnife.bind(this);
        // Runs before the request so that businessInfoId is set when the URL is built.
        getPreviousPageData();//获取上一个页面的数据
        initView();
        checkLocalServiceByMemberId();
    }

    /**
     * @fn getPreviousPageData
     * @brief 获取上一个页面的数据
     * @details
     */
    private void getPreviousPageData() {
        businessInfoId = getIntent().getStringExtra("businessInfoId");
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("生活百科续费");
        // position is used directly as the list index. With no adapter set there are no rows to
        // click.
        mLvPublishDueTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyPubllicStarRenewPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("businessInfoId", businessInfoId);
                // businessCheckId comes from the bean's joinInvestmentPutId, which the parser
                // fills from isCheckedId. endTime comes from auditStatus, which is filled from
                // downTime.
                bundle.putString("businessCheckId", listData.get(position).getJoinInvestmentPutId());//正在审核的生活服务ID
                bundle.putString("businessId", listData.get(position).getBusinessId());
                bundle.putString("endTime", listData.get(position).getAuditStatus());//到期时间
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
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
     * @brief 根据businessInfoId加载生活百科续费列表
     * @details
     */
    private void checkLocalServiceByMemberId() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectEncyBusinessInfoCheckStatus.do?" +
                "encyBusinessInfoId=" + businessInfoId +
                "&flag=" + flag, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The dialog is stopped first, so every branch below leaves no loading indicator,
                // including parse failures.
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
                        // A missing or false success flag is shown as no data, not as an error.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // A missing array makes length() throw, and a non-object item fails
                            // the cast. Both end in the catch and show the error panel via 505.
                            JSONArray jsonArray = jsonObject.optJSONArray("encyBusinessInfoList");
                            listData = new ArrayList<MyPublishAuditStatusBean>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = (JSONObject) jsonArray.opt(i);
                                    MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
                                    myPublishAuditStatusBean.setAuditAddress(jsonItem.optString("city"));
                                    myPublishAuditStatusBean.setAuditStatus(jsonItem.optString("downTime"));
                                    // Besides city and downTime, this screen keeps isCheckedId and
                                    // businessId for each row, and the row click forwards them to
                                    // the payment screen.
                                    myPublishAuditStatusBean.setJoinInvestmentPutId(jsonItem.optString("isCheckedId"));
                                    myPublishAuditStatusBean.setBusinessId(jsonItem.optString("businessId"));
                                    listData.add(myPublishAuditStatusBean);
                                }
                            }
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
     * Built on the main thread during construction, so its messages are handled there and all view
     * updates happen on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY://数据加载成功
                    // Unlike the due-time screen, an empty list clears the adapter and queues the
                    // no-data message. For example, the response
                    // {"success":true,"encyBusinessInfoList":[]} gives listData size 0, takes the
                    // else branch and ends in requestNoData.
                    if (listData.size() > 0) {
                        MyPublishDueTimeLVAdapter myPublishDueTimeLVAdapter = new MyPublishDueTimeLVAdapter(mActivity, listData);
                        mLvPublishDueTime.setAdapter(myPublishDueTimeLVAdapter);
                    } else {
                        mLvPublishDueTime.setAdapter(null);
                        mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                    }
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
     * setEmptyView lets the ListView show mLyEmpty whenever it has no adapter or no rows. This
     * panel leaves the title-bar publish text as it is.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Replaces any earlier listener. A tap reruns the whole request, including the loading
        // dialog.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocalServiceByMemberId();
            }
        });
    }

    /**
     * The request code is not checked, so any started activity that returns RESULT_OK reloads the
     * list. The payment screen is started with code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                checkLocalServiceByMemberId();//续费完成后重新加载列表
                break;
        }
    }
}
