/*
 * Shows the member's collected shops in a paged pull-to-refresh list. BaseConnection callbacks
 * parse each JSON page into listData and post integer codes to mHandler, which updates the views
 * on the thread that created the handler. The shared state is pagec, listData, adapter and
 * imessage. Page 1 clears the list and builds a new adapter; later pages append rows and only
 * notify the adapter. A successful collection cancel, a retry button, a pull to refresh or a
 * return from the shop screen each reload from page 1.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.normerio.cityinformations.adapter.MyCollectionShopAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MerchantShopBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.lv_my_collection)
    CustomListView lvMyCollection;

    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;

    private MyCollectionShopAdapter adapter;
    private Activity mActivity;
    /**
     * The same list instance is handed to every adapter, so rows appended by the callback show up
     * after notifyDataSetChanged.
     */
    private List<MerchantShopBean> listData = new ArrayList<>();

    /**
     * A 1-based page number sent as pagec; the value 1 means rebuild from scratch.
     */
    private int pagec = 1;
    /**
     * The page size sent as tiaoc. A reply with fewer items than this counts as the last page.
     */
    private int tiaoc = 10;
    /**
     * Holds the server message from the last cancelCollection reply; the callback writes it before
     * posting, and the handler reads it for the toast.
     */
    private String imessage = "";
    private String userLongitude;
    private String userLatitude;
    private String memberId = "";

    //请求成功
    private static final int REQUEST_LIST_SUCCESS = 1035;

    //请求失败
    private static final int REQUEST_LIST_FAIL = 1036;

    //收藏成功
    private static final int COLLECTION_SUCCESS = 1037;

    //收藏失败
    private static final int COLLECTION_FAIL = 1038;


    /**
     * Besides the named codes, 504, 505 and 506 report no network, error and timeout. 1039 and
     * 1040 switch pull-to-load on and off, and 1041 means a later page was appended.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_LIST_SUCCESS://请求成功
                    // A new adapter is built on every page-1 result, each wrapping the same
                    // listData.
                    adapter = new MyCollectionShopAdapter(listData, mActivity, MyCollectionActivity.this);
                    lvMyCollection.setAdapter(adapter);
                    onLoad();
                    break;

                case REQUEST_LIST_FAIL://请求失败
                    noData();
                    break;

                case COLLECTION_SUCCESS://收藏成功
                    showToastShort(imessage);
                    // Reloads from page 1, so queryMyCollection clears listData first.
                    pagec = 1;
                    queryMyCollection();
                    // This stops the indicators at once; the reload's own result comes back later
                    // through this handler.
                    onLoad();
                    break;

                case COLLECTION_FAIL://取消收藏失败
                    showToastShort(imessage);

                    break;
                // 505 is sent both for a null result and for "networkError".
                case 505://请求数据异常
                    netWorkErr();
                    onLoad();
                    break;

                case 506://请求数据超时
                    netWorkErr();
                    onLoad();
                    break;

                case 504://无网络
                    newWorkNone();
                    onLoad();
                    break;

                case 1039://有下一页数据
                    lvMyCollection.setPullLoadEnable(true);
                    break;

                case 1040://无下一页数据
                    lvMyCollection.setPullLoadEnable(false);
                    break;

                // This requires adapter to exist, and only the REQUEST_LIST_SUCCESS branch creates
                // it.
                case 1041:
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        mActivity = this;

        // It must run before queryMyCollection, because the request URL embeds memberId and the
        // coordinates.
        getMemberData();

        initView();

        queryMyCollection();
    }

    private void getMemberData() {
        // With no member info, memberId stays "", and that empty value is sent.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        SharedPreferences sp = getSharedPreferences("location_area", MODE_PRIVATE);

        // Missing preferences give empty strings, which are sent as empty query values.
        userLongitude = sp.getString("userLongitude", "");
        userLatitude = sp.getString("userLatitude", "");
    }

    private void initView() {
        tvTitle.setText("我的收藏");
        lvMyCollection.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
        }
    }

    @OnItemClick({R.id.lv_my_collection})
    void onItemClick(int position) {

        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, BusinessActivity.class);
        Bundle bundle = new Bundle();
        // The position is shifted down by one before indexing, so position 1 opens
        // listData.get(0).
        bundle.putString("shopId", listData.get(position - 1).getShopId());
        bundle.putString("joinType", "2");
        bundle.putString("joinActivity", "1");
        mIntent.putExtras(bundle);
        // Request code 1 makes onActivityResult reload the list on return.
        startActivityForResult(mIntent, 1);
    }

    /**
     * 获取收藏列表
     */
    private void queryMyCollection() {
        // This undoes the GONE set by noData so the list can show again.
        lvMyCollection.setVisibility(View.VISIBLE);
        // On page 1 the old rows are cleared and the adapter is told at once, so stale rows vanish
        // while loading.
        if (pagec == 1) {
            listData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // For example, with pagec 2 and tiaoc 10 the query ends in "&pagec=2&tiaoc=10".
        conn.openConnection("http://cityinfo.example/index_selectCollectByTypeAndMemberId.do" + "?memberId=" + memberId + "&collectType=1&userLongitude=" + userLongitude + "&userLatitude=" + userLatitude
                        + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc)
                , "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // This rolls back a failed load-more. onLoadMore raises pagec from 1 to 2,
                        // and a timeout drops it back to 1, so the next pull asks for page 2
                        // again. "networkNone" keeps the raised page.
                        if (pagec > 1 && (result == null || result.equals("networkError") || result.equals("networkTimeout"))) {
                            pagec -= 1;
                        }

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
                                // optBoolean gives false for a missing key, so a reply without
                                // "success" is handled as REQUEST_LIST_FAIL.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    // If the key is absent, jsonArray is null and length() throws
                                    // into the catch below, so no code is posted.
                                    JSONArray jsonArray = jsonObject.optJSONArray("memberCollectionList");
                                    MerchantShopBean bean;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        bean = new MerchantShopBean();
                                        bean.setShopPic(mObject.optString("shopPic"));
                                        bean.setFire(mObject.optBoolean("isFire"));
                                        bean.setPageView(mObject.optString("pageView"));
                                        bean.setGold(mObject.optBoolean("isGold"));
                                        bean.setShopAddress(mObject.optString("shopAddress"));
                                        bean.setDistance(mObject.optString("distance"));
                                        bean.setShopId(mObject.optString("shopId"));
                                        bean.setShopName(mObject.optString("shopName"));
                                        bean.setPopular(mObject.optBoolean("isPopular"));
                                        bean.setPrivilege(mObject.optBoolean("isPrivilege"));
                                        bean.setFamous(mObject.optBoolean("isFamous"));
                                        bean.setCollectId(mObject.optString("collectId"));
                                        bean.setGood(mObject.optBoolean("isGood"));
                                        bean.setSilver(mObject.optBoolean("isSilver"));
                                        listData.add(bean);

                                    }
                                    // With tiaoc 10, a reply of 7 items sends 1040 and disables
                                    // pull-to-load; exactly 10 items sends 1039 and keeps it on.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_LIST_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );
    }

    /**
     * 收藏 取消收藏
     *
     * @param collectId
     */
    public void cancelCollection(String collectId,String collectionInfoId,String collectionContent) {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("collectId", collectId);
        conn.addParameter("collectionInfoId", collectionInfoId);
        conn.addParameter("collectionContent", collectionContent);
        conn.addParameter("collectionType", "1");

        conn.openConnection("http://cityinfo.example/index_addOrDeleteMemberCollection.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {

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
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(COLLECTION_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(COLLECTION_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
    /**
     * mBtnEmpty's visibility is left as it was, so a retry button shown by an earlier failure
     * stays visible.
     */
    private void noData() {

        lvMyCollection.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络断开
     */
    private void newWorkNone() {

        // The empty view is only shown by the list while its adapter is empty; the line below also
        // makes it visible directly.
        lvMyCollection.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The retry button restarts from page 1, which clears listData before the request.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pagec = 1;
                queryMyCollection();
            }
        });
    }

    /**
     * 网络异常
     */
    private void netWorkErr() {

        // This matches newWorkNone, and only the image and text differ.
        lvMyCollection.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pagec = 1;
                queryMyCollection();
            }
        });
    }

    /**
     * Both indicators are stopped because the same handler codes serve refresh and load-more.
     */
    private void onLoad() {
        lvMyCollection.stopRefresh();
        lvMyCollection.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // queryMyCollection also clears the list when pagec is 1, so this clear repeats that step.
        listData.clear();
        pagec = 1;
        queryMyCollection();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and a network error or timeout rolls it back.
        pagec += 1;
        queryMyCollection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:

                // The list reloads from page 1 for request code 1 whatever resultCode and data
                // hold.
                pagec = 1;
                queryMyCollection();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; repeats and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if a request is still pending when the activity goes away.
        ProgressLoading.stop();
    }
}
