/*
 * Shows the end-time entries for the business info id passed in the launching intent under
 * "localInfoId". onCreate binds views, reads that id and starts a GET request. The connection
 * callback parses the JSON reply into listData and posts a message code to mHandler. handleMessage
 * then either sets a MyPublishDueTimeLVAdapter on the list or fills the shared empty layout with
 * an icon, a text and a retry button. Each retry and each cancelled child activity re-runs the
 * same request.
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

public class MyPublishDueTime extends BaseActivity {
    /**
     * Message codes for mHandler; the literals 504, 505 and 506 stand for no network, error and
     * timeout. Both constants are outside that range, so the cases cannot collide.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.lv_publish_due_time)
    ListView mLvPublishDueTime;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Assigned in initView, so it is null before then; the request must start after initView, as
     * onCreate orders it.
     */
    private Activity mActivity;
    /**
     * Read once from the intent; if the extra is absent this stays null, and string concatenation
     * puts the text "null" into the query.
     */
    private String businessInfoId;
    /**
     * Replaced by a new list on each successful reply and read by the handler when it builds the
     * adapter.
     */
    private List<MyPublishAuditStatusBean> listData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_due_time);
        // Binding must come before initView, because initView writes to mTvTitle.
        ButterKnife.bind(this);
        initView();
        selectBusinessInfoEndTimeByBusinessInfoId();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("到期时间");
        businessInfoId = getIntent().getStringExtra("localInfoId");
    }

    /**
     * Both the back arrow and the publish text are routed here; only the back arrow id has a case,
     * and it closes the screen.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 根据businessInfoId获取到期时间列表
     */
    private void selectBusinessInfoEndTimeByBusinessInfoId() {
        // The loading dialog shown here is stopped first thing in the callback, whatever the
        // outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The callback gets either a body or a marker string: null and "networkError" map to 505,
        // "networkNone" to 504, "networkTimeout" to 506, and anything else is parsed as JSON.
        conn.openConnection(
                "http://service.example/index_selectBusinessInfoEndTimeByBusinessInfoId.do?businessInfoId=" + businessInfoId
                , "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // The null test must come first, since calling equals on a null result
                        // would throw.
                        if (result == null) {
                            MyPublishDueTime.this.mHandler
                                    .sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            MyPublishDueTime.this.mHandler
                                    .sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            MyPublishDueTime.this.mHandler
                                    .sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            MyPublishDueTime.this.mHandler
                                    .sendEmptyMessage(506);
                        } else {
                            try {
                                // A parse exception is caught below and shows the error view
                                // with its retry button.
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean yields false when "success" is missing or not a
                                // boolean, so such replies take the no-data branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    // optJSONArray yields null when "endTimeList" is missing;
                                    // length() then throws, and the catch below turns that into
                                    // 505.
                                    JSONArray jsonArray = jsonObject.optJSONArray("endTimeList");
                                    listData = new ArrayList<MyPublishAuditStatusBean>();
                                    // An empty array still builds an empty listData and sends the
                                    // success code, so the list gets an empty adapter rather than
                                    // going through requestNoData.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // An element that is not a JSON object fails this cast
                                            // and is handled by the same catch.
                                            JSONObject itemObject = (JSONObject) jsonArray.opt(i);
                                            MyPublishAuditStatusBean myPublishAuditStatusBean = new MyPublishAuditStatusBean();
                                            // Response keys map onto bean fields: cityArea to
                                            // auditAddress, endTime to auditStatus,
                                            // businessInfoCheckId to joinInvestmentPutId,
                                            // businessId to businessId.
                                            myPublishAuditStatusBean.setAuditAddress(itemObject.optString("cityArea"));
                                            myPublishAuditStatusBean.setAuditStatus(itemObject.optString("endTime"));
                                            myPublishAuditStatusBean.setJoinInvestmentPutId(itemObject.optString("businessInfoCheckId"));
                                            myPublishAuditStatusBean.setBusinessId(itemObject.optString("businessId"));
                                            listData.add(myPublishAuditStatusBean);
                                        }
                                    }
                                    // Sent only after listData is fully built, so the handler
                                    // never sees a partly filled list.
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                } else {
                                    // 没有数据
                                    MyPublishDueTime.this.mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                                }
                            } catch (Exception e) {
                                MyPublishDueTime.this.mHandler.sendEmptyMessage(505);
                            }
                        }
                    }
                });
    }
    /**
     * A Handler made with the no-argument constructor is tied to the looper of the thread that
     * built the activity, so every view change below runs on that thread whichever thread the
     * callback used. Codes 505 and 506 both show the error layout, so a timeout looks the same as
     * a server error.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY:
                    // A fresh adapter is made on every success, so a retry replaces the old rows
                    // instead of adding to them.
                    MyPublishDueTimeLVAdapter myPublishDueTimeLVAdapter = new MyPublishDueTimeLVAdapter(mActivity, listData);
                    mLvPublishDueTime.setAdapter(myPublishDueTimeLVAdapter);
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
        // setEmptyView makes the ListView show mLyEmpty while it has no adapter or an empty one.
        // The retry button is not configured here, and the publish text is hidden.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
        mTvTitlePublish.setVisibility(View.GONE);
    }

    /**
     * 没有网络时实现刷新加载
     */
    private void newWorkNone() {
        // The no-network state uses its own icon, text and refresh label, and hides the publish
        // text until the user retries.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mTvTitlePublish.setVisibility(View.GONE);
        // setOnClickListener replaces any listener from an earlier failure, so repeated failures
        // never queue several requests per tap.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the title-bar view that the failure hid, then repeats the request.
                MyPublishDueTime.this.mTvTitlePublish.setVisibility(View.VISIBLE);
                selectBusinessInfoEndTimeByBusinessInfoId();
            }
        });
    }

    /**
     * 服务器无返回
     */
    private void netWorkErr() {
        // Handles both code 505 and code 506, giving the error icon and a load label on the retry
        // button.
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
                MyPublishDueTime.this.mTvTitlePublish.setVisibility(View.VISIBLE);
                selectBusinessInfoEndTimeByBusinessInfoId();
            }
        });
    }
    /**
     * Only resultCode is checked, and requestCode is ignored; any child activity that finishes
     * with RESULT_CANCELED, including one left with the back key, reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_CANCELED:
                selectBusinessInfoEndTimeByBusinessInfoId();
                break;
        }
    }
}
