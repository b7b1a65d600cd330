/*
 * Shows the signed-in member's customer service feedback as a paged list with pull-to-refresh and
 * pull-up loading. onCreate binds the views, reads the member id from the local member store, and
 * requests page pagec of tiaoc entries. The network callback parses the JSON into listData and
 * sends integer codes to handler, which then builds or updates the adapter, turns load-more on or
 * off, or shows the empty or error panel. Refresh, load-more, the retry buttons and a return from
 * the publish screen all reset or advance pagec and request again, so every path must keep
 * listData and pagec in step. Tapping an item opens a detail screen for that entry.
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
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CustomerServiceAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CustomerServiceBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客服反馈
 */
public class CustomerServiceActivity extends BaseActivity implements CustomListView.CustomListViewListener {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.lv_customer_service)
    CustomListView listView;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set in initView and used as the Context for the dao, the connection, the adapter and the
     * intents.
     */
    private Activity mActivity;

    /**
     * Page number, starting at 1, sent as pagec. It is reset to 1 on refresh and after publishing,
     * raised by onLoadMore, and lowered again by netWorkErr.
     */
    private int pagec = 1;

    /**
     * Page size sent as tiaoc; a response with fewer entries than this turns load-more off.
     */
    private int tiaoc = 10;

    /**
     * Holds the entries of all loaded pages. The adapter is built over this same list, so it is
     * cleared in place and never replaced.
     */
    private List<CustomerServiceBean> listData = new ArrayList<>();

    private MemberInfoDao memberInfoDao;

    private MemberInfoBean memberInfoBean;
    /**
     * Stays null when no member record is stored.
     */
    private String memberId;

    /**
     * Serves as the request code when opening the publish screen and as the result code that
     * onActivityResult checks.
     */
    public static final int ACTIVITY_SERVICE_FOR_RESULT = 4;
    /**
     * Handler code that shows the empty panel when the server reports failure and nothing is
     * loaded.
     */
    private static final int RESULT_FAILED = 1030;
    /**
     * Handler code that builds a new adapter after page one loads.
     */
    private static final int RESULT_SUCCESS = 1020;

    private Bundle mBundle;

    private CustomerServiceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView sets the title, and memberId must be
        // read before the first request URL is built.
        initView();
        getMemberData();
        initOnclickListener();
        doGetCustomerService();
    }

    private void getMemberData() {
        memberInfoBean = selectMemberInfo();
        // memberId is read only when a record was found.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    private void initView() {
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("小秘书");
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_title_publish));
    }

    private void initOnclickListener() {
        // Registers this activity so that pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        listView.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.iv_title_publish:
                // Sends the member id to the publish screen; the return is handled in
                // onActivityResult.
                mBundle = new Bundle();
                mBundle.putString("memberId", memberId);
                openActivity(CustomerServicePublishActivity.class, mBundle, ACTIVITY_SERVICE_FOR_RESULT);
                break;
        }
    }

    @OnItemClick(R.id.lv_customer_service)
    void onItemClick(int position) {
        // Positions above zero are shifted down by one before indexing listData, so position 3
        // reads listData.get(2). Position 0 is used unchanged, so positions 0 and 1 both open the
        // first entry.
        if (position > 0) {
            position -= 1;
        }
        // The detail screen receives the entry's id and type under these two keys.
        mBundle = new Bundle();
        Intent mIntent = new Intent(mActivity, CustomerServiceDetailActivity.class);
        mBundle.putString("costomerServiceId", listData.get(position).getCostomerServiceId());
        mBundle.putString("customerServiceType", listData.get(position).getCustomerServiceType());
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    /**
     * 获取客服反馈列表
     */
    private void doGetCustomerService() {
        // The progress indicator is stopped first thing in the callback, and again in onDestroy.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The query carries memberId, pagec and tiaoc, for example pagec=3&tiaoc=10 after two
        // load-more pulls.
        connection.openConnection("http://service.example/index_selectAllCustomerService.do?memberId=" + memberId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // BaseConnection reports failures as marker strings. Null and
                        // "networkError" send 505, "networkNone" sends 504 (no-network panel with
                        // a refresh button), and "networkTimeout" sends 506, which the handler
                        // treats the same as 505.
                        if (result == null) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean returns false when "success" is missing or is not a
                                // boolean, so such responses take the failure branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("customerServiceList");
                                    // Each element's fields are read with optString, which gives
                                    // an empty string for a missing key, and the new bean is
                                    // appended after any earlier pages.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        CustomerServiceBean customerServiceBean = new CustomerServiceBean();
                                        customerServiceBean.setCostomerServiceId(jsonObject2.optString("costomerServiceId"));
                                        customerServiceBean.setGeneralId(jsonObject2.optString("generalId"));
                                        customerServiceBean.setMsgType(jsonObject2.optString("msgType"));
                                        customerServiceBean.setContent(jsonObject2.optString("content"));
                                        customerServiceBean.setCreateTime(jsonObject2.optString("createTime"));
                                        customerServiceBean.setCustomerServiceType(jsonObject2.optString("customerServiceType"));
                                        listData.add(customerServiceBean);
                                    }
                                    // A short page is treated as the last one. For example, 7
                                    // entries out of 10 send 1040 and turn pull-up loading off,
                                    // while exactly 10 send 1039 and keep it on.
                                    if (jsonArray.length() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    // Page one builds a new adapter over listData; later pages
                                    // only notify the existing adapter through 1041.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(RESULT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // A failure response that arrives after entries are already
                                    // shown only turns load-more off and keeps the list. With
                                    // nothing loaded, it shows the empty panel.
                                    if (listData != null && listData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(RESULT_FAILED);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure sends no message, so the handler changes
                                // nothing.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Ends both the pull-down and pull-up indicators. The handler calls it for the network codes,
     * RESULT_SUCCESS and 1041, but not for RESULT_FAILED or the load-more toggles.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so the old rows
        // disappear at once. pagec=1 then makes the response build a new adapter.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pagec = 1;
        doGetCustomerService();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so a failed request leaves it one too high until
        // netWorkErr lowers it.
        pagec += 1;
        doGetCustomerService();
    }

    /**
     * 请求页面无数据
     */
    private void requestNoData() {
        // After setEmptyView, the list shows mLyEmpty in place of the list whenever its adapter is
        // null or empty.
        mLyEmpty.setVisibility(View.VISIBLE);
        listView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText("您暂无任何客服反馈的信息");
    }

    /**
     * 网络不可用
     */
    private void newWorkNone() {
        // Unlike requestNoData, this does not set mLyEmpty to visible. The refresh button hides
        // the panel and requests the current pagec again.
        listView.setEmptyView(mLyEmpty);
        // 没有网络
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                doGetCustomerService();
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        // Undoes onLoadMore's increment, but never lowers page 1. If page 3 fails, pagec goes back
        // to 2, so the next pull-up asks for page 3 again, while the retry button requests page 2.
        if (pagec > 1) {
            pagec -= 1;
        }
        listView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                doGetCustomerService();
            }
        });
    }

    /**
     * The handler is created on the thread that creates the activity, so every view change made
     * for these codes runs on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_FAILED:
                    requestNoData();
                    break;
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                // A timeout gets the same error panel and retry as 505.
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case RESULT_SUCCESS:// 初始化adapter
                    mAdapter = new CustomerServiceAdapter(mActivity, listData);
                    listView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case 1041:// 数据更新adapter
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1040:// 不在加载更多
                    listView.setPullLoadEnable(false);
                    break;
                // A full page keeps pull-up loading available.
                case 1039:
                    listView.setPullLoadEnable(true);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch checks resultCode, not requestCode, so any returning screen that sets
        // ACTIVITY_SERVICE_FOR_RESULT as its result reloads the list from page one.
        switch (resultCode) {
            case ACTIVITY_SERVICE_FOR_RESULT:
                listData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                pagec = 1;
                doGetCustomerService();
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // The first press of back finishes the activity directly; repeated presses and other keys
        // go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            res = false;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress indicator in case the activity is destroyed while a request is
        // still pending.
        ProgressLoading.stop();
    }
}
