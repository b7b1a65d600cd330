/*
 * Shows the cities and due times for one join investment id, passed in by the launching intent,
 * and lets the user go on to MyJoinUsRenew. onCreate binds the views, reads the extras and then
 * starts the fetch. The network callback parses the JSON into listData and posts a message code to
 * mHandler. mHandler's switch either sets a MyPublishDueTimeLVAdapter or fills the shared empty
 * layout with an image, a text and a reload button. The title action opens renewal only when
 * listData has items, and a RESULT_OK return from renewal starts a new fetch.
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
 * 加盟到期时间列表，可跳转续费
 */
public class MyJoinUsDueTime extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;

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

    @Bind(R.id.lv_publish_due_time)
    ListView mListView;

    private Activity mActivity;
    /**
     * Stays null until a successful response with a non-empty endTimeList arrives. Each entry
     * holds the city in its address field and the downTime string in its status field.
     */
    private List<MyPublishAuditStatusBean> listData;

    private String joinInvestmentId;
    private String title;

    /**
     * These are the message codes handled by mHandler; the callback posts the codes 504 to 506 as
     * bare numbers.
     */
    private static final int REQUEST_SUCCESS = 0X409;
    private static final int REQUEST_FAILURE = 0X40a;
    /**
     * Request code for the renew screen, checked in onActivityResult.
     */
    private static final int THIS_TO_RENEW = 1;


    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the main
     * looper. The network callback posts codes here so that every view change happens on that
     * thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    MyPublishDueTimeLVAdapter myPublishDueTimeLVAdapter = new MyPublishDueTimeLVAdapter(mActivity,listData);
                    mListView.setAdapter(myPublishDueTimeLVAdapter);
                    break;
                case REQUEST_FAILURE:
                    requestNoData();
                    break;

                // Codes 505 and 506 both show the error layout. The callback sends 505 for a null
                // result or "networkError" and 506 for "networkTimeout". Code 504 ("networkNone")
                // gets the no-network layout.
                case 506:
                    netWorkErr();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 504:
                    newWorkNone();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_due_time);
        // Binding must come before initView, which sets text on the bound title views, and before
        // the fetch, whose handlers change the list and empty views.
        ButterKnife.bind(this);
        initView();
        doGetJoinUsDueTime();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("到期时间");
        mTvTitlePublish.setText("续费");

        // Read before doGetJoinUsDueTime runs, because the request query and the renew intent both
        // use these values.
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
        title = getIntent().getStringExtra("title");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // listData is only filled when a parsed response has at least one entry, so
                // renewal opens only when there is something to renew.
                if (listData != null && listData.size() > 0) {
                    Intent intent = new Intent(mActivity, MyJoinUsRenew.class);
                    intent.putExtra("joinInvestmentId", joinInvestmentId);
                    intent.putExtra("title", title);
                    // THIS_TO_RENEW lets onActivityResult recognise the return from this screen
                    // and reload.
                    startActivityForResult( intent,THIS_TO_RENEW);

                }else{
                    showToastShort("没有可续费项");
                }
                break;
        }
    }


    private void doGetJoinUsDueTime() {

        // The loading indicator is stopped first thing in the callback, so it closes for every
        // result string, errors included.
        ProgressLoading.show(mActivity,
                getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://api.example/index_selectJoinInvestmentDownTimeById.do?joinInvestmentId=" + joinInvestmentId,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Results are checked in this order: null, then the three network marker
                        // strings. Only any other string is parsed as JSON.
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                        } else {
                            if (result.equals("networkNone")) {
                                mHandler.sendEmptyMessage(504);
                            } else if (result.equals("networkError")) {
                                mHandler.sendEmptyMessage(505);
                            } else if (result.equals("networkTimeout")) {
                                mHandler.sendEmptyMessage(506);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optBoolean reads a missing "success" key as false, which is
                                    // then handled as a failed request.
                                    boolean isSuccess = jsonObject.optBoolean("success");
                                    if (isSuccess) {

                                        // getJSONArray throws if "endTimeList" is missing. The
                                        // catch below then posts no message, so the screen keeps
                                        // what it was showing.
                                        JSONArray jsonArray = jsonObject.getJSONArray("endTimeList");
                                        if (jsonArray.length() > 0) {
                                            listData = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each element is read as an object, and optString
                                                // gives an empty string for a missing "city" or
                                                // "downTime".
                                                JSONObject messageJsonObject = (JSONObject) jsonArray.opt(i);
                                                MyPublishAuditStatusBean auditStatusBean = new MyPublishAuditStatusBean();
                                                auditStatusBean.setAuditAddress(messageJsonObject.optString("city"));
                                                auditStatusBean.setAuditStatus(messageJsonObject.optString("downTime"));
                                                listData.add(auditStatusBean);
                                            }
                                        }
                                        // Sent after parsing whatever the array's length; with two
                                        // entries, for example, the new adapter gets two items
                                        // from listData.
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(REQUEST_FAILURE);//请求不成功
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }
                });
    }

    // 请求数据为空
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        // setEmptyView makes the ListView show mLyEmpty while its adapter has no items. Unlike the
        // network variants, this one does not change the reload button.
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    // 没有网络
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Retry runs the whole fetch again with the same joinInvestmentId, showing the loading
        // indicator again.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                doGetJoinUsDueTime();
            }
        });
    }

    // 请求网络出错
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Same reload path as the no-network case; only the image and text differ.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                doGetJoinUsDueTime();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the renew screen fetches again, so the due times shown are
        // updated; a cancelled renewal leaves the list as it was.
        if (requestCode == THIS_TO_RENEW && resultCode == RESULT_OK) {
            doGetJoinUsDueTime();
        }
    }
}
