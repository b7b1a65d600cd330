/*
 * Shows the current member's violation feedback records in a list with pull-to-refresh and
 * load-more, fetching them from a server one page at a time. doGetViolationFeedback builds the
 * query from memberId, pagec and tiaoc and sends it through BaseConnection. Its callback parses
 * the reply into listData and posts integer codes to mHandler, which does all the view updates.
 * onRefresh resets pagec to 1 and onLoadMore raises it, while netWorkErr lowers it again after a
 * failed later page. Page 1 clears listData and installs a new adapter; later pages append to the
 * same list and only notify the adapter.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ViolationFeedbackAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ViolationFeedbackBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the list's listener in initListViewListener, so pull gestures call onRefresh and
 * onLoadMore.
 */
public class ViolationFeedbackActivity extends BaseActivity implements CustomListView.CustomListViewListener {
    private Activity mActivity;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.lv_violation_feedback)
    CustomListView mCustomListView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    private ViolationFeedbackAdatper mAdapter;
    private List<ViolationFeedbackBean> listData = new ArrayList<>();
    /**
     * One-based page number sent as pagec; 1 means the first page and makes the request clear
     * listData.
     */
    private int pagec = 1;
    /**
     * Page size sent as tiaoc; a reply with fewer rows marks the last page.
     */
    private int tiaoc = 10;
    /**
     * Stays null when selectMemberInfo returns null.
     */
    private String memberId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_feedback);
        ButterKnife.bind(this);
        // initView runs before the request because it sets mActivity, which the request passes to
        // ProgressLoading and BaseConnection.
        initView();
        initListViewListener();
        doGetViolationFeedback();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("违规反馈");
        ivTitlePublish.setImageResource(R.drawable.ic_hompage_help);

        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    /**
     * Message codes for mHandler, kept apart from the codes 504 to 506 and 1039 to 1041 used
     * below.
     */
    private final static int REQUEST_SUCCESS = 0x40B;//数据成功

    private final static int REQUEST_NO_DATA = 0x40C;//数据为空

    private void initListViewListener() {
        mCustomListView.setCustomListViewListener(this);
    }

    /**
     * Codes posted by the request callback: 504 no network, 505 error or null reply, 506 timeout,
     * 1039 and 1040 turn load-more on and off, and 1041 means a later page was appended.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                // Unlike the error cases, this does not step pagec back.
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                // The first page gets a fresh adapter over listData; later pages use code 1041 and
                // only notify it.
                case REQUEST_SUCCESS:
                    mAdapter = new ViolationFeedbackAdatper(mActivity, listData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();//请求无数据
                    break;
                case 1041:
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1040:
                    mCustomListView.setPullLoadEnable(false);
                    break;
                case 1039:
                    mCustomListView.setPullLoadEnable(true);
                    break;
            }
        }
    };

    @OnClick({R.id.iv_title_publish, R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                Intent intent = new Intent(mActivity, FeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void doGetViolationFeedback() {
        // The adapter is notified right after the clear, so the list does not keep showing the old
        // rows while page 1 loads.
        if (pagec == 1) {
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, this.getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // For memberId M on page 2, the query is memberId=M&pagec=2&tiaoc=10.
        connection.openConnection("http://cityinfo.example/index_selectIndexBadRecordHis.do?memberId="+memberId+"&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {
                    public void executeResult(String result) {
                        // The progress indicator is stopped before any branch, so it goes away on
                        // every reply.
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
                                // optBoolean gives false when the key is missing, so such a reply
                                // counts as a failure.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("badRecordHisList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject violationFeedbackObject = (JSONObject) jsonArray.opt(i);
                                        ViolationFeedbackBean violationFeedbackBean = new ViolationFeedbackBean();
                                        violationFeedbackBean.setTitle(violationFeedbackObject.optString("infoTitle"));
                                        violationFeedbackBean.setFeedbackType(violationFeedbackObject.optString("vioTypeName"));
                                        violationFeedbackBean.setContent(violationFeedbackObject.optString("recordConetent"));
                                        violationFeedbackBean.setCreateTime(violationFeedbackObject.optString("createTime"));
                                        listData.add(violationFeedbackBean);
                                    }
                                    // With tiaoc 10, a page of 7 rows posts 1040 and disables
                                    // load-more; a full page of 10 posts 1039 even if the next
                                    // page turns out empty.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    // pagec is read when the reply arrives, so it decides between
                                    // rebuilding the adapter and notifying it.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // A failure after rows are shown keeps them and only stops
                                    // load-more; with no rows the empty layout is set.
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure is only printed; no message is posted, and rows
                                // added before it stay in listData.
                                e.printStackTrace();

                            }
                        }
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever gesture started the request.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();

    }

    @Override
    public void onRefresh() {
        // Load-more stays off until a reply posts 1039 or 1040.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        doGetViolationFeedback();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request. A network error or timeout puts it back.
        pagec++;
        doGetViolationFeedback();

    }

    private void requestNoData() {
        // The same lvEmpty layout serves all three empty states; each caller sets its own image
        // and text.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        // The button offers a reload that hides the empty layout and restarts from page 1.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetViolationFeedback();

            }
        });
    }

    private void netWorkErr() {
        if (pagec > 1) {
            // For example, a failed page 3 sets pagec to 2, so the next load-more asks for page 3
            // again; page 1 stays 1.
            pagec -= 1;
        }
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        // The retry starts over at page 1, which clears listData, rather than repeating the failed
        // page.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetViolationFeedback();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first press finishes the activity, and it returns false.
        // Held-key repeats and other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any progress indicator shown by a request that has not replied when the activity
        // is destroyed.
        ProgressLoading.stop();
    }
}
