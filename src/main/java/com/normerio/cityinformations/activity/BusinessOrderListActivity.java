/*
 * Shows a merchant's orders split into two tabs, waiting for transaction and completed, with
 * pull-to-refresh and paged load-more. Each tab switch, refresh, retry or return from the detail
 * screen sets the shared flag, flag2 and pagec fields and then calls doGetBusinessOrderList. That
 * method's callback parses the JSON reply into mListData and posts integer codes to mHandler.
 * handleMessage is where the adapter is built or notified, load-more is toggled and the empty,
 * no-network or error views are shown. Tapping a row opens BusinessOrderDetailActivity for a
 * result that can switch the screen to the completed tab.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.BusinessOrderLVAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyOrderBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家订单
 */
public class BusinessOrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {
    @Bind(R.id.btn_empty)
    Button btnEmpty;//刷新按钮
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_line2)
    ImageView iv_line2;
    @Bind(R.id.tv_title)
    TextView tvTitle;//标题栏
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;//标题栏返回箭头
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;//空页面图片
    @Bind(R.id.iv_line1)
    ImageView iv_line1;
    @Bind(R.id.rl_completed)
    RelativeLayout rlCompleted;//完成的
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;//titlebar右边的图片

    @Bind(R.id.clv_business_order)
    CustomListView mCustomListView;//订单列表  listview
    @Bind(R.id.tv_title1)
    TextView tv_title1;//等待的
    @Bind(R.id.tv_title2)
    TextView tv_title2;//完成的
    @Bind(R.id.rl_wait_transaction)
    RelativeLayout rlWaitTransaction;//等待交易的
    @Bind(R.id.tv_empty)
    TextView tvEmpty;//文字空页面
    private Activity mActivity;
    private String memberId;
    private BusinessOrderLVAdatper mAdapter = null;
    private List<MyOrderBean> mListData = new ArrayList<>();
    /**
     * pagec is the 1-based page number sent to the server and tiaoc the page size; pagec 1 means
     * the list is rebuilt, while higher values append to it.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private static final int THIS_TO_DETAIL = 1;//接受详情返回
    /**
     * flag selects the tab sent to the server ("1" waiting, "2" completed). flag2 is the order
     * status filter: empty for the waiting tab and "4" for the completed one. Refresh and
     * load-more reuse whatever values are current.
     */
    private String flag = "1";
    private String flag2 = "";//订单状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_list);
        // Views must be bound before initView, initListener and initLine use them. The first
        // request starts before the tab styling is applied, but its results reach the screen only
        // later through mHandler.
        ButterKnife.bind(this);
        initView();//初始化控件
        initListener();//初始化监听
        doGetBusinessOrderList(flag);//获取 订单列表数据
        initLine();
        iv_line1.setVisibility(View.VISIBLE);
        tv_title1.setTextColor(getResources().getColor(R.color.color_main));
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("订单管理");
        ivTitlePublish.setImageResource(R.drawable.btn_scan);
        // memberId is set only when selectMemberInfo returns a member, and every request reads it.
        if (null != selectMemberInfo()) memberId = selectMemberInfo().getMemberId();
    }


    private void initListener() {
        mCustomListView.setOnItemClickListener(this);//item 点击
        mCustomListView.setCustomListViewListener(this);//listview 加载更多 接口
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats adapter position 0 as a non-order row, so each position is shifted down
        // by one; for example, tapping position 3 opens mListData.get(2).
        int i = position - 1;
        Intent mIntent = new Intent(mActivity, BusinessOrderDetailActivity.class);
        mIntent.putExtra("orderId", mListData.get(i).getOrderId());
        mIntent.putExtra("status", mListData.get(i).getOrderStatus());
        // THIS_TO_DETAIL lets onActivityResult recognise the detail screen's reply.
        startActivityForResult(mIntent, THIS_TO_DETAIL);
    }

    @OnClick({
            R.id.iv_title_back,//返回
            R.id.iv_title_publish,
            R.id.rl_wait_transaction,//等待订单
            R.id.rl_completed//完成订单
    })
    public void onClick(View view) {
        // flag2 is cleared first so the waiting tab requests no status filter; the completed case
        // then sets it to "4".
        flag2 = "";
        switch (view.getId()) {
            case R.id.rl_wait_transaction://等待订单
                initLine();
                iv_line1.setVisibility(View.VISIBLE);
                tv_title1.setTextColor(getResources().getColor(R.color.color_main));
                flag = "1";
                // Resetting pagec to 1 makes the callback clear mListData and build a new adapter
                // instead of appending to the other tab's rows.
                pagec = 1;
                doGetBusinessOrderList(flag);
                break;
            case R.id.rl_completed://完成订单
                initLine();
                iv_line2.setVisibility(View.VISIBLE);
                tv_title2.setTextColor(getResources().getColor(R.color.color_main));
                flag = "2";
                flag2 = "4";
                pagec = 1;
                doGetBusinessOrderList(flag);
                break;
            case R.id.iv_title_back://返回
                // The title back arrow finishes this screen, as the hardware back key does.
                // iv_title_publish has no case here, so tapping it does nothing.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取订单列表
     * @param flag    等待交易的：1  已完成-订单：2
     */
    private void doGetBusinessOrderList(String flag) {
        // Shows a progress dialog that the callback stops on every reply, before any branching.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // Builds a GET query from memberId, the flag passed in, the current flag2, pagec and
        // tiaoc. With the defaults on the waiting tab, that is flag=1, an empty flag2, pagec=1 and
        // tiaoc=10.
        connection.openConnection("http://cityinfo.example/index_selectMyOrderListByMemberId.do?memberId=" + memberId + "&flag=" + flag
                + "&flag2=" + flag2 + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and the three network marker strings map to codes 504, 505 and
                // 506, which handleMessage turns into the matching empty view; any other string is
                // parsed as JSON.
                if (result == null) {//请求超时或网络异常
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {//无网络连接
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {//网络请求失败
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {//网络请求超时
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                // On page 1 the old rows are dropped before the new ones are
                                // added, so a tab switch, a refresh and a retry all start from an
                                // empty list.
                                if (pagec == 1) {//查询第1次分页,刷新或加载 都要清除原有缓存
                                    if (mListData.size() > 0)
                                        mListData.clear();
                                }
                                JSONArray jsonArray = jsonObject.optJSONArray("myOrderList");
                                // Each order object is copied field by field into a MyOrderBean;
                                // optString yields an empty string for any missing key.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderJsonObject = (JSONObject) jsonArray.opt(i);
                                    MyOrderBean myOrder = new MyOrderBean();
                                    myOrder.setProductName(orderJsonObject.optString("productDes"));
                                    myOrder.setCreateTime(orderJsonObject.optString("createTime"));
                                    myOrder.setTotalPrice(orderJsonObject.optString("realTotalPrice"));
                                    myOrder.setOrderStatus(orderJsonObject.optString("orderStatus"));
                                    myOrder.setOrderId(orderJsonObject.optString("orderId"));
                                    myOrder.setOrderNum(orderJsonObject.optString("orderNo"));
                                    myOrder.setShopId(orderJsonObject.optString("shopId"));
                                    mListData.add(myOrder);
                                }
                                // A short page ends paging. With tiaoc 10, receiving 7 orders
                                // posts 1040, which disables load-more, while receiving exactly 10
                                // posts 1039 to enable it.
                                if (jsonArray.length() < tiaoc) {//查询的订单数量小于分页总数就 不再做继续加载
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                // The paging message is posted before this one, so the handler
                                // sets the load-more state first. Page 1 then installs a new
                                // adapter over mListData, while later pages only notify the
                                // existing adapter.
                                if (pagec == 1) {//如果是第1次分页请求，答应成功
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else {
                                // A reply without success shows the no-data view only when nothing
                                // is already listed. Otherwise the current rows are kept, or
                                // cleared on page 1, and load-more is switched off.
                                if (mListData != null && mListData.size() > 0) {
                                    if (pagec == 1) {
                                        if (mListData.size() > 0) {
                                            mListData.clear();
                                        }
                                    }
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged and posts no message to mHandler.
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * Resets both tab underlines and titles to the unselected style; every caller then highlights
     * one tab.
     */
    public void initLine() {
        iv_line1.setVisibility(View.GONE);
        iv_line2.setVisibility(View.GONE);
        tv_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
    }

    /**
     * Ends both the pull-to-refresh and the load-more animation; every handler case except 1039
     * calls it.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {//刷新
        // Load-more stays disabled until the first page's reply posts 1039. The list is also
        // emptied and redrawn at once, so stale rows do not show during the request.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        mListData.clear();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        doGetBusinessOrderList(flag);
    }

    @Override
    public void onLoadMore() {//加载更多
        // Advances to the next page; because pagec is then above 1, the callback appends rows and
        // reports through code 1041.
        pagec++;
        doGetBusinessOrderList(flag);
    }

    private static final int REQUEST_SUCCESS = 1035;//请求成功
    private static final int REQUEST_NO_DATA = 1036;//请求没数据
    /**
     * Created as a field on the main thread, where the activity is constructed, so handleMessage
     * runs there; it handles the codes that the request callback posts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_NO_DATA:
                    requestNoData();
                    onLoad();
                    break;
                case 1039://还有更多数据，允许加载更多
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 504://无网络连接
                    newWorkNone();
                    onLoad();
                    break;
                case 505://网络请求失败
                    netWorkErr();
                    onLoad();
                    break;
                case 506://网络请求超时
                    netWorkErr();
                    onLoad();
                    break;
                case 1040://数据已全部加载
                    // mAdapter can still be null here when the very first page is short, because
                    // 1040 is handled before REQUEST_SUCCESS creates the adapter.
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;
                case REQUEST_SUCCESS://请求成功
                    // The new adapter wraps the same mListData list, so later appends only need
                    // notifyDataSetChanged.
                    mAdapter = new BusinessOrderLVAdatper(mActivity, mListData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case 1041://加载更多后刷新列表
                    // Relies on REQUEST_SUCCESS having created mAdapter for page 1 before any
                    // load-more reply arrives.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求无数据
     */
    private void requestNoData() {
        // lvEmpty becomes the list's empty view, so it shows while the list has no rows.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        // The retry button hides the empty layout and requests page 1 of the current tab again.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetBusinessOrderList(flag);
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        // Serves both failure (505) and timeout (506); it differs from the no-network view only in
        // its image, text and button label.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetBusinessOrderList(flag);
            }
        });
    }

    /**
     * 从详情返回后刷新已完成订单列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from the detail screen acts here: it switches to the completed
        // tab and reloads its first page, and any other result is ignored.
        if (requestCode == THIS_TO_DETAIL && resultCode == RESULT_OK) {
            pagec = 1;
            initLine();
            iv_line2.setVisibility(View.VISIBLE);
            tv_title2.setTextColor(getResources().getColor(R.color.color_main));
            flag = "2";
            flag2 = "4";
            doGetBusinessOrderList(flag);
        }

    }

    /**
     * 重写系统回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back finishes the screen and reports the key as unhandled; repeated
        // presses and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            BusinessOrderListActivity.this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog in case a request is still pending when the screen closes.
        ProgressLoading.stop();
    }
}
