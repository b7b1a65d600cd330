/*
 * Shows the signed-in member's orders as a paged, filterable list with pull-to-refresh and
 * load-more. Each list request is built from shared state: memberId, flag (the filter code), pagec
 * (the page, from 1) and tiaoc (the page size). Its callback parses the reply into mListData and
 * posts numeric codes to mHandler, and only the handler changes the list, adapter and empty view.
 * Refresh, a filter choice, the retry buttons and a returning result all reset pagec to 1, while
 * load-more increments it; page 1 replaces the rows and later pages append.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyOrderAdapter;
import com.normerio.cityinformations.adapter.OrderSelectListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyOrderBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.OrderDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements CustomListView.CustomListViewListener{

    /**
     * Handler codes for this screen; the callbacks also post the literal codes 504 to 506 for
     * network states and 1039 to 1041 for load-more control.
     */
    private static final int REQUEST_SUCCESS = 1035;
    private static final int REQUEST_NO_DATA = 1036;
    private static final int REQUEST_CANCEL_SUCCESS = 1037;
    private static final int REQUEST_CANCEL_FAIL = 1038;

    @Bind(R.id.iv_title_back) ImageView ivTitleBack;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.iv_title_publish) ImageView ivTitlePublish;

    @Bind(R.id.ly_empty) LinearLayout lvEmpty;
    @Bind(R.id.iv_empty) ImageView ivEmpty;
    @Bind(R.id.btn_empty) Button btnEmpty;
    @Bind(R.id.tv_empty) TextView tvEmpty;

    @Bind(R.id.clv_my_order)
    CustomListView mCustomListView;

    private Activity mActivity;
    /**
     * Set only when selectMemberInfo() returns a member; sent as the memberId query parameter of
     * every list request.
     */
    private String memberId;
    /**
     * Server message from the last cancel reply, written in the request callback and shown as a
     * toast by the handler.
     */
    private String imessage;
    /**
     * Row index passed to doCancelMyOrder, removed from mListData once that cancel succeeds.
     */
    private int itemPosition;

    private List<MyOrderBean> mListData = new ArrayList<>();
    private MyOrderAdapter mAdapter;
    //加载页码
    private int pagec = 1;
    /**
     * pagec is the 1-based page asked for next; tiaoc is the page size, and a reply with fewer
     * rows than this is treated as the last page.
     */
    private int tiaoc   = 10;
    /**
     * Filter code sent with each request; "5" is the default on open and the code for the first
     * filter entry.
     */
    private String flag ="5";
    private OrderSelectListAdapter selectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // Binding must follow setContentView so the ids exist, and precede initView, which writes
        // to tvTitle and ivTitlePublish.
        ButterKnife.bind(this);
        initView();
        initListener();
        //获取列表信息
        doGetMyOrderList();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("我的订单");
        ivTitlePublish.setImageResource(R.drawable.ic_screen);
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    private void initListener() {
        mCustomListView.setCustomListViewListener(this);
    }

    /**
     * Back closes the screen; the filter icon opens an OrderDialog with four choices, and a choice
     * reloads page 1 with its filter.
     */
    @OnClick({R.id.iv_title_back,R.id.iv_title_publish})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                addSelectList();
                AdapterView.OnItemClickListener selectListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Positions map to flag codes 0 to "5", 1 to "1", 2 to "2", 3 to "4"; for
                        // example, the third entry sets flag "2" and reloads from page 1.
                        pagec = 1;
                        switch (position){
                            case 0:
                                flag ="5";
                                doGetMyOrderList();
                                break;
                            case 1:
                                flag ="1";
                                doGetMyOrderList();
                                break;
                            case 2:
                                flag ="2";
                                doGetMyOrderList();
                                break;
                            case 3:
                                flag ="4";
                                doGetMyOrderList();
                                break;
                        }
                    }
                };

                OrderDialog dialog = new OrderDialog(mActivity, R.style.MyDialogStyle,selectAdapter,selectListener);
                dialog.show();
                break;
        }
    }

    //筛选按钮
    private void addSelectList(){
        // Rebuilt on every tap of the filter icon; the label order here must match the
        // position-to-flag switch in onClick.
        List<String> selectList = new ArrayList<>();
        selectList.add("全部");
        selectList.add("已预订");
        selectList.add("已交易");
        selectList.add("已完成");
        selectAdapter = new OrderSelectListAdapter(mActivity,selectList);
    }

    //请求订单数据
    private void doGetMyOrderList(){
        // The loading overlay is stopped at the start of every callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection baseConnection = new BaseConnection(mActivity);
        baseConnection.openConnection("http://cityapp.example/index_selectMyOrderListByMemberId.do" + "?memberId=" + memberId + "&flag=" + flag +"&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc) , "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Null and "networkError" both post 505, the same error view that a timeout (506)
                // shows.
                if(result == null){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkNone")){
                    mHandler.sendEmptyMessage(504);
                }else if(result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkTimeout")){
                    mHandler.sendEmptyMessage(506);
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                       boolean isSuccess =  jsonObject.optBoolean("success");
                        if(isSuccess){
                            // Page 1 replaces earlier rows, so switching filter or retrying does
                            // not keep stale orders.
                            if(pagec==1 && mListData.size()>0){
                                mListData.clear();
                            }
                            JSONArray dataArray = jsonObject.optJSONArray("myOrderList");
                            for (int i=0; i< dataArray.length(); i++) {
                                JSONObject jsonOrder = (JSONObject) dataArray.opt(i);
                                MyOrderBean orderBean = new MyOrderBean();
                                orderBean.setShopName(jsonOrder.optString("shopName"));
                                orderBean.setProductName(jsonOrder.optString("productDes"));
                                orderBean.setCreateTime(jsonOrder.optString("createTime"));
                                orderBean.setTotalPrice(jsonOrder.optString("realTotalPrice"));
                                orderBean.setOrderStatus(jsonOrder.optString("orderStatus"));
                                orderBean.setOrderId(jsonOrder.optString("orderId"));
                                orderBean.setOrderCode(jsonOrder.optString("orderCode"));
                                orderBean.setShopId(jsonOrder.optString("shopId"));
                                orderBean.setHeadProtrait(jsonOrder.optString("headProtrait"));
                                orderBean.setNickName(jsonOrder.optString("nickName"));
                                mListData.add(orderBean);
                            }
                            // Load-more stays enabled only after a full page: with tiaoc 10, a
                            // reply of 10 rows posts 1039 and a reply of 7 rows posts 1040.
                            if(dataArray.length()< tiaoc){
                                mHandler.sendEmptyMessage(1040);
                            }else{
                                mHandler.sendEmptyMessage(1039);
                            }
                            // Page 1 posts REQUEST_SUCCESS, which builds a fresh adapter; later
                            // pages post 1041, which only notifies the existing one.
                            if(pagec == 1){
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            }else {
                                mHandler.sendEmptyMessage(1041);
                            }
                        }else {
                            // An unsuccessful reply while rows are already shown only turns off
                            // load-more; with no rows it shows the empty view.
                            if(mListData!=null && mListData.size()>0){
                                mHandler.sendEmptyMessage(1040);
                            }else {
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //取消订单
    public void doCancelMyOrder(final int position, String orderId){
        // Kept in a field because the handler, not this callback, removes the row; orderStatus=3
        // is sent as the new status, and no loading overlay is shown.
        this.itemPosition = position;
        BaseConnection base = new BaseConnection(mActivity);
        base.openConnection("http://cityapp.example/index_updateOrderStatusByOrderId.do" + "?orderId=" + orderId + "&orderStatus=3", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if(result == null){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkNone")){
                    mHandler.sendEmptyMessage(504);
                }else if(result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkTimeout")){
                    mHandler.sendEmptyMessage(506);
                }else{
                    try {
                        JSONObject jo = new JSONObject(result);
                        boolean isSuccess = jo.optBoolean("success");
                        imessage = jo.optString("message");
                        if(isSuccess){
                            mHandler.sendEmptyMessage(REQUEST_CANCEL_SUCCESS);
                        }else{
                            mHandler.sendEmptyMessage(REQUEST_CANCEL_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators after new rows are shown.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Load-more is off until the reloaded first page decides with 1039 or 1040; the list is
        // emptied and redrawn at once, so old rows vanish during the reload.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        mListData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        doGetMyOrderList();

    }
    /**
     * 上拉加载数据
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page; its rows are appended to mListData and shown through 1041.
        pagec = pagec + 1;
        doGetMyOrderList();
    }

    /**
     * Built as a field on the thread that creates the activity, so handleMessage runs there and
     * every view change from the network callbacks goes through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //网络错误
                case 505:
                    netWorkErr();
                    break;
                //请求超时
                case 506:
                    netWorkErr();
                    break;
                //无网络
                case 504:
                    newWorkNone();
                    break;
                case REQUEST_SUCCESS:
                    // A new adapter is set for each first page, which also scrolls the list back
                    // to its top.
                    mAdapter = new MyOrderAdapter(MyOrderActivity.this, mListData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();
                    break;
                //加载更多后刷新列表
                case 1041:
                    // Relies on mAdapter from an earlier REQUEST_SUCCESS, since 1041 is only
                    // posted for pages after the first.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                //允许上拉加载
                case 1039:
                    mCustomListView.setPullLoadEnable(true);
                    break;
                //禁止上拉加载
                case 1040:
                    mCustomListView.setPullLoadEnable(false);
                    break;
                case REQUEST_CANCEL_SUCCESS:
                    // Removes the index saved by doCancelMyOrder; the server message is shown
                    // whether or not the cancel succeeded.
                    mListData.remove(itemPosition);
                    mAdapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    break;
                case REQUEST_CANCEL_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    /**
     * Shows only the no-data image and text; the retry button's visibility is left unchanged.
     */
    private void requestNoData() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * The retry button hides the empty view and reloads page 1 with the current filter.
     */
    private void newWorkNone() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetMyOrderList();
            }
        });
    }

    /**
     * Same retry behaviour as for no network, with the error image and a different button label.
     */
    private void netWorkErr() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetMyOrderList();
            }
        });
    }

    //请求码为1且返回成功时刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads page 1; other results leave the list
        // unchanged.
        if(requestCode == 1 && resultCode == RESULT_OK){
            pagec = 1;
            doGetMyOrderList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press finishes the screen and reports the key as not consumed; repeats
        // from a held key go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

}
