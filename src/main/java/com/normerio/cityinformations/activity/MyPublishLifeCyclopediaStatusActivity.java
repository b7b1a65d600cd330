/*
 * Lists the check status entries for the id passed in the launching intent under "localInfoId".
 * onCreate binds views, reads the id and issues a GET request with that id and a fixed flag. The
 * callback turns the JSON reply into listData and posts a code to mHandler, which then sets a
 * MyPublishAuditStatusAdapter or fills the shared empty layout. The retry button on the failure
 * layouts simply repeats the request.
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

public class MyPublishLifeCyclopediaStatusActivity extends BaseActivity {
    /**
     * Message codes kept apart from the literal 504, 505 and 506 failure codes that the handler
     * also receives.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_publish_audit_Status)
    ListView mLvPublishAuditStatus;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    private Activity mActivity;
    private String businessInfoId;
    private List<MyPublishAuditStatusBean> listData;
    /**
     * Never reassigned, so every request sends flag=1 beside the id.
     */
    private String flag = "1";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_audit_status);
        ButterKnife.bind(this);
        initView();
        checkLocalServiceByMemberId();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("审核状态");
        businessInfoId = getIntent().getStringExtra("localInfoId");
    }

    /**
     * Only the back arrow is bound, so this handler needs no view parameter and simply closes the
     * screen.
     */
    @OnClick({R.id.iv_title_back})
    public void onClick() {
        finish();
    }

    /**
     * Shows the loading dialog and sends encyBusinessInfoId and flag as query parameters; the
     * callback stops the dialog before any branch runs.
     */
    private void checkLocalServiceByMemberId() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(
                "http://service.example/index_selectEncyBusinessInfoCheckStatus.do?" +"encyBusinessInfoId="+ businessInfoId+"&flag="+flag
                , "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Outcome mapping: null and "networkError" give 505, "networkNone" gives
                        // 504, "networkTimeout" gives 506, and any other text is parsed as JSON.
                        if (result == null) {
                            MyPublishLifeCyclopediaStatusActivity.this.mHandler
                                    .sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            MyPublishLifeCyclopediaStatusActivity.this.mHandler
                                    .sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            MyPublishLifeCyclopediaStatusActivity.this.mHandler
                                    .sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            MyPublishLifeCyclopediaStatusActivity.this.mHandler
                                    .sendEmptyMessage(506);
                        } else {
                            try {
                                // Invalid JSON, a missing "encyBusinessInfoList" array or a
                                // non-object element all throw here or below, and all end in code
                                // 505.
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing or non-boolean "success" reads as false and takes the
                                // no-data branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("encyBusinessInfoList");
                                    listData = new ArrayList<MyPublishAuditStatusBean>();
                                    // An empty array still reaches the success code, so the list
                                    // gets an empty adapter rather than going through
                                    // requestNoData.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject itemObject = (JSONObject) jsonArray.opt(i);
                                            MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
                                            // Maps city to auditAddress, isCheckEd to auditStatus
                                            // and feedbackInformation to the bean's feedback
                                            // field; no business id is copied on this screen.
                                            myPublishAuditStatusBean.setAuditAddress(itemObject.optString("city"));
                                            myPublishAuditStatusBean.setAuditStatus(itemObject.optString("isCheckEd"));
                                            myPublishAuditStatusBean.setFeedbackInformation(itemObject.optString("feedbackInformation"));
                                            listData.add(myPublishAuditStatusBean);
                                        }
                                    }
                                    // Posted only after the loop finishes, so the handler reads a
                                    // complete listData.
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                } else {
                                    // 没有数据
                                    MyPublishLifeCyclopediaStatusActivity.this.mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                                }
                            } catch (Exception e) {
                                MyPublishLifeCyclopediaStatusActivity.this.mHandler.sendEmptyMessage(505);
                            }
                        }
                    }
                });
    }
    /**
     * Created on the activity's thread, so handleMessage touches views there. A timeout and an
     * error both call netWorkErr and look the same to the user.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY:
                    MyPublishAuditStatusAdapter myPublishAuditStatusAdapter = new MyPublishAuditStatusAdapter(mActivity, listData);
                    mLvPublishAuditStatus.setAdapter(myPublishAuditStatusAdapter);
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    requestNoData();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 数据请求成功，但是没有数据
     */
    private void requestNoData() {
        // Leaves the retry button alone, so if an earlier failure made it visible, it stays
        // visible with that failure's listener.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishAuditStatus.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 没有网络时实现刷新加载
     */
    private void newWorkNone() {
        // With an adapter that has rows, the ListView hides this empty view itself, so a
        // successful retry needs no explicit reset.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishAuditStatus.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Replaces any earlier listener, so each tap triggers exactly one new request.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocalServiceByMemberId();
            }
        });
    }

    /**
     * 服务器无返回
     */
    private void netWorkErr() {
        // Used for both code 505 and code 506, with the error icon and a load label on the retry
        // button.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishAuditStatus.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Replaces any earlier listener, so each tap sends one new request for the same id and
        // flag.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocalServiceByMemberId();
            }
        });
    }
}
