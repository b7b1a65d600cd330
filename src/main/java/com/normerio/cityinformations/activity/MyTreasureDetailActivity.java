/*
 * Shows a paged list of a member's spending records, fetched ten rows at a time, and opens a
 * detail screen for a tapped row. selectCostRechargeHisList builds a query from memberId, pagec
 * and tiaoc, parses the reply into listData and posts message codes to mHandler. mHandler alone
 * updates the list, the load-more switch and the empty-state views. Pull-to-refresh resets pagec
 * to 1 and load-more increments it before calling the same fetch, so pagec and listData are shared
 * state that every path must keep in step. Failures switch the list to the empty layout with a
 * retry button.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyTreasureDetailLVAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyTreasureDetailBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：消费明细列表
 *
 */
public class MyTreasureDetailActivity extends BaseActivity implements CustomListView.CustomListViewListener, View.OnClickListener {

    /**
     * Message codes posted to mHandler; the handler also handles the literal codes 504, 505, 506,
     * 1039, 1040 and 1041 used below.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.lv_release)
    CustomListView mLvRelease;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    private Activity mActivity;
    /**
     * Page number sent with the next request, starting at 1; page 1 means listData is rebuilt
     * rather than appended to.
     */
    private int pagec = 1;
    private String memberId;
    /**
     * Rows requested per page; a reply shorter than this is taken as the last page.
     */
    private int tiaoc = 10;
    /**
     * Rows shown by the list, in server order across all loaded pages; the click listener reads
     * rows from here by index.
     */
    private List<MyTreasureDetailBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure_datail);
        // Views must be bound before initView and initListener touch them, and the first fetch
        // runs only after the listeners are set.
        ButterKnife.bind(this);
        initView();
        initListener();
        selectCostRechargeHisList();
    }

    private void initView() {
        this.mActivity = this;

        mTvTitle.setText("消费明细");

        memberId = getMemberId();
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);

        mLvRelease.setCustomListViewListener(this);
        mLvRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored and other positions map to listData index position minus
                // one, so tapping position 3 opens listData.get(2); the five fields travel as
                // extras under the keys the detail screen reads.
                if (position > 0) {
                    int i = position - 1;
                    Intent intent = new Intent(mActivity, MyTreasureDetailParticularsActivity.class);//消费明细详情页
                    Bundle mBundle = new Bundle();
                    mBundle.putString("serialNumber", listData.get(i).getSerialNumber());//流水号
                    mBundle.putString("consumerMoney", listData.get(i).getCost());//消费金额
                    mBundle.putString("rechargeType", listData.get(i).getRechargeType());//支付方式
                    mBundle.putString("createTime", listData.get(i).getDetailTime());//消费时间
                    mBundle.putString("dicCostRechargeType", listData.get(i).getDicCostRechargeType());//备注
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }

    //所有的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it dispatches on the looper of the thread that
     * builds the activity; every view change after a fetch goes through here.
     */
    Handler mHandler = new Handler() {

        // Replaced on every first-page success; code 1041 notifies this instance, so a later page
        // refreshes the list only if a first page has been shown before.
        private MyTreasureDetailLVAdapter myTreasureDetailLVAdapter;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    myTreasureDetailLVAdapter = new MyTreasureDetailLVAdapter(mActivity, listData);
                    mLvRelease.setAdapter(myTreasureDetailLVAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA:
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
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case 1039:
                    mLvRelease.setPullLoadEnable(true);
                    break;
                case 1040:
                    mLvRelease.setPullLoadEnable(false);
                    break;
                case 1041:
                    myTreasureDetailLVAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    // 分页查询消费明细
    private void selectCostRechargeHisList() {
        // Page 1 starts a new list, so earlier rows are dropped before the request is sent.
        if (pagec == 1) {
            listData.clear();
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        final BaseConnection connection = new BaseConnection(mActivity);
        // The query carries memberId, the page number pagec and the page size tiaoc; the callback
        // receives the response body, null, or one of three marker strings.
        connection.openConnection("http://api.example/index_selectCostRechargeHisList.do?memberId=" + memberId + "&page=" + pagec + "&rows=" + tiaoc, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // null and the networkError marker both lead to code 505, networkNone to 504 and
                // networkTimeout to 506; each shows the error layout and stops the list
                // indicators.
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
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // Each element becomes a bean whose missing keys read as empty
                                // strings through optString, and the bean is appended to listData.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyTreasureDetailBean myTreasureDetailBean = new MyTreasureDetailBean();
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);

                                    myTreasureDetailBean.setCost(jsonObject2.optString("consumerMoney"));//消费金额
                                    myTreasureDetailBean.setDetailTime(jsonObject2.optString("createTime"));//消费时间
                                    myTreasureDetailBean.setRechargeType(jsonObject2.optString("rechargeType"));//支付方式
                                    myTreasureDetailBean.setDicCostRechargeType(jsonObject2.optString("dicCostRechargeType"));//备注
                                    myTreasureDetailBean.setSerialNumber(jsonObject2.optString("serialNumber"));//流水号

                                    listData.add(myTreasureDetailBean);
                                }


                                // A short page turns load-more off and a full one turns it on:
                                // with tiaoc 10, a reply of 7 rows sends 1040 and a reply of 10
                                // rows sends 1039.
                                if (jsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                // The first page installs a new adapter; later pages only notify
                                // the existing one, since listData has already grown in place.
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }

                            } else {
                                // A failed reply after rows are already shown only turns load-more
                                // off; with nothing loaded it shows the empty layout.
                                if (listData != null && listData.size() > 0) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged: no message is sent, so the list
                            // indicators are not stopped here.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    //用户的数据为空
    private void requestNoData() {
        // setEmptyView makes the list show mLyEmpty in its place while the list has no adapter or
        // no rows.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    //没有网络
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //重新加载数据
                selectCostRechargeHisList();
            }
        });
    }

    //网络异常，请求失败时执行
    private void netWorkErr() {
        // A failed later page steps pagec back by one, for example from 3 to 2, so the counter is
        // not left pointing past the pages that loaded.
        if (pagec > 1) {
            pagec -= 1;
        }
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error_str);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //重新加载数据
                selectCostRechargeHisList();
            }
        });
    }

    /**
     * Ends both pull indicators; the success paths, the network failures and 1041 call it, while
     * the no-data case and the load-more switches do not.
     */
    private void onLoad() {
        mLvRelease.stopRefresh();
        mLvRelease.stopLoadMore();
    }

    // 刷新
    @Override
    public void onRefresh() {
        // Load-more stays off until the first page's reply decides it again through 1039 or 1040.
        listData.clear();
        mLvRelease.setPullLoadEnable(false);
        pagec = 1;
        selectCostRechargeHisList();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // pagec is advanced before the request so the fetch appends the next page; netWorkErr
        // undoes the step when code 505 or 506 arrives.
        pagec++;
        selectCostRechargeHisList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press finishes the activity and returns false, reporting the key as not
        // handled; repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still open from a request in progress when the activity
        // is destroyed.
        ProgressLoading.stop();
    }
}
