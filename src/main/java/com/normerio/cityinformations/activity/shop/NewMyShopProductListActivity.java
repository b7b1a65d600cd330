/*
 * Shows a shop's products in a pull-to-refresh list that is fetched page by page. The user can
 * filter the list by shelf state, open an add or edit screen, and apply shelf and recommend
 * changes. Every request goes through selectShopChildByShopId or one of the two update methods,
 * and their callbacks change no list views themselves. Instead they post message codes to handler,
 * which rebuilds or refreshes the adapter, switches load-more on or off and shows the empty views.
 * The state they share is listData, the page counter pagec, the filter isDown and the imessage
 * text that a callback sets just before posting. Filters, refreshes and returns from child screens
 * all clear listData and reset pagec to 1 before fetching, so the adapter is built again from the
 * first page.
 */
package com.normerio.cityinformations.activity.shop;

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
import com.normerio.cityinformations.adapter.NewMyShopProductAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 我的商品列表
 */
public class NewMyShopProductListActivity extends BaseActivity implements CustomListView.CustomListViewListener,
        AdapterView.OnItemClickListener {

    /**
     * Message codes for handler. The list-load path also posts plain codes 504 to 506 for network
     * faults and 1039 to 1041 for paging, and these are handled in the same switch.
     */
    private final static int RESULT_SUCCESS = 1030;
    private final static int RESULT_FAILED = 1031;
    private final static int RESULT_ISDOWN_SUCCESS = 1032;
    private final static int RESULT_ISDOWN_FAILED = 1033;
    private final static int RESULT_RECOMMEND_SUCCESS = 1034;
    private final static int RESULT_RECOMMEND_FAILED = 1035;
    private final static int RESULT_RECOMMEND_UPPER_LIMIT = 1036;


    private String businessId;
    private String shopId;
    /**
     * Shelf filter sent as the isDown query parameter: empty for all products, or "1" or "0" as
     * chosen in the filter dialog. An empty value is still sent, as isDown=.
     */
    private String isDown = "";
    private String productTypeId = "";
    /**
     * pagec is the 1-based page being requested and tiaoc the page size. A reply with fewer than
     * tiaoc rows marks the last page.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private int itemPosition;
    /**
     * Filled by the update callbacks just before they post. imessage holds the message text of the
     * latest update reply, and handler shows it as a toast.
     */
    private String productIds;
    private String isDownStatus;
    private String isRecommendStatus;
    private String imessage;
    /**
     * The add screen and the edit screen are both opened with request code 1, so onActivityResult
     * reloads after either one when it returns result code 1.
     */
    public static final int REQUEST_CODE_ADD_PRODUCT = 1;
    public static final int REQUEST_CODE_UPDATE_PRODUCT = 2;

    private Activity mActivity;
    /**
     * Holds every loaded page in order. The list callback appends to it, each reload clears it
     * first, and it is handed to the adapter when page 1 succeeds.
     */
    private List<NewShopProductBean> listData = new ArrayList<>();

    @Bind(R.id.lv_my_shop_product)
    CustomListView mCustomListView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    /**
     * Null until the first page-1 success. The refresh and result paths check for null before
     * notifying it.
     */
    private NewMyShopProductAdapter mAdapter;
    @Bind(R.id.iv_title_screen)
    ImageView ivTitleScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_shop_product);
        // Binding must come before initView and initOnclickListener, which use the bound fields.
        ButterKnife.bind(this);

        initView();
        initOnclickListener();
        // shopId must be read before the first request because the query embeds it. A missing
        // extra is concatenated as the text null.
        getDataIntent();
        selectShopChildByShopId();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // mActivity is the context passed to the dialog, the loading indicator and every
        // connection, so it must be set before any request starts.
        mActivity = this;
        tvTitle.setText("商品管理");
    }

    private void getDataIntent() {
        businessId = getIntent().getStringExtra("businessId");
        shopId = getIntent().getStringExtra("shopId");
    }

    /**
     * Description : 初始化监听
     */
    private void initOnclickListener() {
        //设置上下拉刷新监听回调
        mCustomListView.setCustomListViewListener(this);
        //设置ListView点击事件
        mCustomListView.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_screen, R.id.iv_title_add})
    public void onClick(View view) {
        // A new Intent is built on every click, but only the add branch fills and uses it.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.iv_title_screen://筛选
                // Each dialog option clears the loaded rows, resets to page 1 and fetches with the
                // new filter, so rows from the old filter are not mixed in.
                new MyListAlertDialog(mActivity).builder().setCancelable(true)
                        .setTvOne("全部商品", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listData.clear();
                                pagec = 1;
                                isDown = "";
                                selectShopChildByShopId();
                            }
                        }).setTvTwo("已下架", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listData.clear();
                        pagec = 1;
                        isDown = "1";
                        selectShopChildByShopId();
                    }
                }).setTvThree("未下架", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listData.clear();
                        pagec = 1;
                        isDown = "0";
                        selectShopChildByShopId();
                    }
                }).show();
                break;
            case R.id.iv_title_add://添加商品
                mIntent.putExtra("businessId", businessId);
                mIntent.putExtra("shopId", shopId);
                openActivity(NewUploadProductActivity.class, mIntent, REQUEST_CODE_ADD_PRODUCT);
                break;
        }
    }

    /**
     * Description :每条的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent();
        // Subtracts one from the list position to index listData, so list position 1 opens the
        // first loaded product.
        mIntent.putExtra("productId", listData.get(position - 1).getProductId());
        mIntent.putExtra("shopId", shopId);
        openActivity(NewUpdateProductActivity.class, mIntent, REQUEST_CODE_ADD_PRODUCT);
    }

    /**
     * 查询商家商品子项产品描述：
     */
    private void selectShopChildByShopId() {
        // Requests page pagec with the current filter and turns the reply into handler messages.
        // Example with tiaoc 10: a first page of 7 rows appends 7 products, posts 1040 to turn off
        // load-more, then posts RESULT_SUCCESS to build the adapter. A second page of 10 rows
        // posts 1039 to keep load-more on, then 1041 to refresh the existing adapter.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectShopProductByshopId.do?shopId=" + shopId
                        + "&isDown=" + isDown + "&productTypeId=" + productTypeId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Null and networkError lead to the error view, networkNone to the
                        // no-signal view, and networkTimeout to the error view through code 506.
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
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("productList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        NewShopProductBean newShopProductBean = new NewShopProductBean();
                                        // Each element is read as an object, and the product price
                                        // is taken from its oldPrice field.
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        newShopProductBean.setProductId(jsonObject2.optString("productId"));
                                        newShopProductBean.setProductName(jsonObject2.optString("productName"));
                                        newShopProductBean.setProductPrice(jsonObject2.optString("oldPrice"));
                                        newShopProductBean.setIsDown(jsonObject2.optString("isDown"));
                                        newShopProductBean.setIsRecommend(jsonObject2.optString("isRecommend"));
                                        newShopProductBean.setReturnRate(jsonObject2.optString("returnRate"));
                                        newShopProductBean.setProductImg(jsonObject2.optString("productImg"));
                                        listData.add(newShopProductBean);
                                    }
                                    // The paging message is posted before the adapter message, so
                                    // the handler sets the load-more state before it builds or
                                    // refreshes the list.
                                    if (jsonArray.length() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(RESULT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // A failed reply after rows are already shown is treated as
                                    // the end of the list and keeps those rows. Only a failure
                                    // with nothing loaded shows the no-data view.
                                    if (listData != null && listData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(RESULT_FAILED);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                });
    }

    /**
     * 更新点击商品是否下架产品描述：
     *
     * @param productId 当前点击的商品Id
     * @param isDown    0为上架，1为下架
     */
    public void updateProductIsDown(final String productId, final String isDown, final int position) {
        itemPosition = position;
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("productId", productId);
        connection.addParameter("isDown", isDown);
        // Posts the new shelf state. On success, the value written into the row is the isDown
        // field of the reply, not the argument.
        connection.openConnection("http://cityinfo.example/index_updateProductIsDown.do",
                "post", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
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
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    imessage = jsonObject.optString("message");
                                    productIds = productId;
                                    isDownStatus = jsonObject.optString("isDown");
                                    // The product id travels inside the message, so the handler
                                    // finds the row by id rather than by position.
                                    handler.obtainMessage(RESULT_ISDOWN_SUCCESS, new String[]{productId, isDownStatus}).sendToTarget();
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RESULT_ISDOWN_FAILED);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 更新点击商品是否推荐接口描述：
     *
     * @param productId   商品产品Id
     * @param isRecommend 是否推荐
     */
    public void updateProductIsRecommend(final String productId, final String isRecommend, final int position) {
        itemPosition = position;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("productId", productId);
        conn.addParameter("isRecommend", isRecommend);
        conn.openConnection("http://cityinfo.example/index_updateProductIsRecommend.do",
                "post", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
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
                                String successStr = jsonObject.optString("success");
                                // Here the success field is read as text. "0" means the recommend
                                // limit was reached, "1" means success, and any other value,
                                // including a missing field, means failure.
                                if ("0".equals(successStr)) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RESULT_RECOMMEND_UPPER_LIMIT);
                                } else if ("1".equals(successStr)) {
                                    imessage = jsonObject.optString("message");
                                    productIds = productId;
                                    isRecommendStatus = jsonObject.optString("isRecommend");
                                    handler.obtainMessage(RESULT_RECOMMEND_SUCCESS, new String[]{productId, isRecommendStatus}).sendToTarget();
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RESULT_RECOMMEND_FAILED);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Description : 异步加载处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // Page 1 gets a fresh adapter every time, built over the current listData.
                    mAdapter = new NewMyShopProductAdapter(NewMyShopProductListActivity.this, listData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;

                case 1041://刷新数据
                    // Later pages only notify the adapter created on page 1, so this branch relies
                    // on page 1 having succeeded first, because mAdapter is set only there.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;

                case 505://网络访问异常
                    netWorkErr();
                    break;

                case 506://网络超时
                    netWorkErr();
                    break;

                case 504://没有信号
                    newWorkNone();
                    break;

                // The short last page and the failure-with-rows case both end here, and both also
                // stop the refresh and load-more indicators.
                case 1040://加载全部完成
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;

                // This branch leaves the indicators running. The RESULT_SUCCESS or 1041 message
                // posted right after it stops them.
                case 1039://加载更多完成
                    mCustomListView.setPullLoadEnable(true);
                    break;

                case RESULT_FAILED://加载失败
                    requestNoData();
                    break;

                case RESULT_ISDOWN_SUCCESS:
                    showToastShort(imessage);
                    // This applies the result to the row whose productId matches the reply, if
                    // that row is still loaded.
                    String[] downResult = (String[]) msg.obj;
                    // indexOfProduct returns -1 when the row is no longer loaded, for example
                    // after a refresh has cleared listData. In that case only the toast is shown.
                    int downRow = indexOfProduct(downResult[0]);
                    if (downRow >= 0) {
                        listData.get(downRow).setIsDown(downResult[1]);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                case RESULT_ISDOWN_FAILED:
                    showToastShort(imessage);
                    break;

                case RESULT_RECOMMEND_SUCCESS:
                    showToastShort(imessage);
                    String[] recommendResult = (String[]) msg.obj;
                    int recommendRow = indexOfProduct(recommendResult[0]);
                    if (recommendRow >= 0) {
                        listData.get(recommendRow).setIsRecommend(recommendResult[1]);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                case RESULT_RECOMMEND_FAILED:
                    showToastShort(imessage);
                    break;

                case RESULT_RECOMMEND_UPPER_LIMIT:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    /**
     * Linear scan that returns the first index whose product id equals productId, or -1 if none
     * does. Rows with a null id never match.
     */
    private int indexOfProduct(String productId) {
        for (int i = 0; i < listData.size(); i++) {
            String id = listData.get(i).getProductId();
            if (id != null && id.equals(productId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 隐藏下拉列表
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clears the rows and notifies the adapter at once so the old list disappears. Load-more
        // stays off until the reply decides again.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pagec = 1;
        mCustomListView.setPullLoadEnable(false);
        selectShopChildByShopId();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page. After a network failure pagec stays advanced, so the retry
        // buttons request that same page again: a failed load of page 3 is retried as page 3.
        pagec++;
        selectShopChildByShopId();
    }

    /**
     * Description : 请求数据空
     */
    private void requestNoData() {
        // 显示为空的View
        mCustomListView.setEmptyView(mLyEmpty);
        // 显示TextView
        mLyEmpty.setVisibility(View.VISIBLE);
        // Reached only for an unsuccessful reply while listData is empty. Unlike the network
        // cases, it sets up no retry button of its own.
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
        onLoad();
    }

    /**
     * Description : 网络无信号
     */
    private void newWorkNone() {
        // 显示为空的View
        mCustomListView.setEmptyView(mLyEmpty);
        // 显示TextView
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        onLoad();

        // The retry hides the empty layout and repeats the request for the current pagec and
        // filter without clearing listData.
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击再次调用刷新方法
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectShopChildByShopId();
            }
        });
    }

    /**
     * Description : 网络异常
     */
    private void netWorkErr() {
        // 显示为空的View
        mCustomListView.setEmptyView(mLyEmpty);
        // 显示TextView
        mLyEmpty.setVisibility(View.VISIBLE);
        // Covers null replies, networkError and networkTimeout alike. Only the image, text and
        // button label differ from the no-signal view.
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        onLoad();

        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击再次调用刷新方法
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectShopChildByShopId();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮退出当前activity
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from either child screen resets to page 1, empties the list and reloads.
        // Any other result leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD_PRODUCT && resultCode == 1) {
            pagec = 1;
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            selectShopChildByShopId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator so it does not stay shown after the screen closes while a
        // list request is still pending.
        ProgressLoading.stop();
    }
}
