/*
 * Shows one shop's products in a pull-to-refresh grid, paged from a remote endpoint, with a dialog
 * that filters them by product type. onCreate binds views, reads the shop id, then starts two
 * independent requests: one for the type list used by the filter dialog and one for the first
 * product page. Pull-down, the retry button and a filter choice reload page 1; pull-up requests
 * the next page. Product replies fill listData on the HTTP callback, then post a message to
 * handler, which creates or refreshes the adapter or shows an empty or error view.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.RecommendGvAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopChildBean;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.CustomListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部商品列表
 */
public class NewAllProductsActivity extends BaseActivity implements AdapterView.OnItemClickListener,RecommendGvAdapter.InsertShoppingCallBack {

    private static final String TAG = NewAllProductsActivity.class.getSimpleName();

    /**
     * These message codes carry request results from the HTTP callbacks to handler. The network
     * failures use the separate codes 505 and 506.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILD = 1002;

    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.pull_refresh_product_gv)
    PullToRefreshGridView allProductsGv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView filterIv; //筛选
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    private Activity mActivity;
    private CustomListAlertDialog alertDialog;
    private RecommendGvAdapter recommendGvAdapter;

    /**
     * One bean is created per product row and added to listData. The field holds only the most
     * recent one.
     */
    private NewShopProductBean productBean;
    private NewShopChildBean childBean;
    /**
     * This list is shared by the response callback, which clears or appends to it, the adapter,
     * which renders it, and onItemClick, which indexes it by grid position.
     */
    private List<NewShopProductBean> listData = new ArrayList<>();
    /**
     * Filled once by selectTypeList. Its first entry is a placeholder that has only a name set,
     * followed by one bean per server type.
     */
    private List<NewShopChildBean> childListData = new ArrayList<>();

    private String message;
    /**
     * Pull-up increments this page number, and a failed load rolls it back. Pull-down, the
     * retry button and the filter set it back to 1.
     */
    private int page = 1;//查询第几页，第一页为1
    /**
     * Sent as the page size, and also compared with the reply length to decide whether pull-up
     * stays enabled.
     */
    private int count = 10; //每页显示数量
    private String productTypeId;//商品类型ID，空为查询所有
    private String shopId;//商店ID

    /**
     * ButterKnife.bind must run before initView, which writes to the bound fields. initView must
     * set shopId before either request reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);
        ButterKnife.bind(this);
        initView();
        initListener();
        // The two requests run independently, and either reply may arrive first.
        selectTypeList();
        selectShopProduct();
    }

    private void initView() {
        mActivity = this;
        titleTv.setText("全部商品");
        filterIv.setImageResource(R.drawable.ic_screen);

        // shopId comes only from the launching Intent. Both requests send it without checking it.
        shopId = getIntent().getStringExtra("shopId");

        // The same ready text is used for the pull and release states. The refreshing state shows
        // the loading text.
        ILoadingLayout startLabels = allProductsGv.getLoadingLayoutProxy();
        startLabels.setPullLabel(getResources().getString(R.string.xlistview_header_hint_ready));
        startLabels.setRefreshingLabel(getResources().getString(R.string.xlistview_header_hint_loading));
        startLabels.setReleaseLabel(getResources().getString(R.string.xlistview_header_hint_ready));
        allProductsGv.setOnItemClickListener(this);
    }

    private void initListener() {
        // OnRefreshListener2 reports the two pull directions separately, so the paging logic can
        // act differently for each.
        allProductsGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) { //下拉刷新
                page = 1;
                selectShopProduct();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) { //上拉加载
                // The page is advanced before the request is sent. The failure callbacks step it
                // back so the next pull-up asks for the same page again.
                page++;
                selectShopProduct();
            }
        });
    }

    /**
     * Clicks actually reach this method through the listeners set in the generated ViewBinder.
     */
    @OnClick({R.id.iv_title_back,R.id.iv_title_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_publish: //筛选

                // A new dialog is built on each click from the current childListData. If the type
                // request has not replied yet, it lists no types.
                alertDialog = new CustomListAlertDialog(mActivity, childListData,childListener).builder().setCancelable(true);
                alertDialog.show();

                break;
            case R.id.iv_title_back: //返回
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is matched by comparing parent with the grid inside the pull-to-refresh
        // wrapper, not by reading parent's id. Position then indexes listData directly, so
        // position 3 opens the fourth product loaded.
        switch (parent == allProductsGv.getRefreshableView() ? R.id.pull_refresh_product_gv : parent.getId()) {
            case R.id.pull_refresh_product_gv:
                Intent mIntent = new Intent();
                mIntent.putExtra("productId",listData.get(position).getProductId());
                openActivity(NewProductDetailActivity.class, mIntent);
                break;
        }
    }

    /**
     * 查询商品列表
     */
    private void selectShopProduct() {
        // The parameter values come from shared fields: productTypeId is whatever the filter last
        // set, and page was already adjusted by the caller.
        RequestParams params = new RequestParams();
        params.add("shopId",shopId);
        params.add("productTypeId", productTypeId);
        params.add("pagec", String.valueOf(page));
        params.add("tiaoc", String.valueOf(count));

        // The loading indicator is stopped in the success callback and in both failure callbacks.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        AsyncHttpUtil.get("http://api.example/index_selectShopProductByshopId.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ProgressLoading.stop();
                allProductsGv.onRefreshComplete();

                try {
                    if (response.optBoolean("success")) {
                        // If the reply has no productList array, ja is null and the length call
                        // throws. The catch below logs it, and no handler message is sent.
                        JSONArray ja = response.optJSONArray("productList");

                        // With count 10, a reply of 7 items, or of 0 items, leaves only pull-down
                        // enabled. A reply of exactly 10 items enables both directions, so another
                        // page can be requested.
                        if (ja.length() < count) {
                            allProductsGv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            allProductsGv.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        // Clearing here, once the reply arrives, means a refresh replaces the list
                        // instead of appending to it. Later pages keep the earlier items.
                        if (page == 1) {
                            listData.clear();
                        }
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.optJSONObject(i);
                            productBean = new NewShopProductBean();
                            productBean.setProductId(jo.optString("productId"));
                            productBean.setProductName(jo.optString("productName"));
                            productBean.setProductImg(jo.optString("productImg"));
                            productBean.setProductPrice(jo.optString("oldPrice"));
                            productBean.setReturnRate(jo.optString("returnRate"));
                            productBean.setIsDown(jo.optString("isDown"));
                            productBean.setIsRecommend(jo.optString("isRecommend"));
                            listData.add(productBean);
                        }

                        // The list is filled on this callback's thread. The adapter is built or
                        // notified in the handler.
                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                    } else {
                        // The server's message is kept in a field. The handler branch then shows
                        // the no-data empty view.
                        message = response.optString("message");

                        handler.sendEmptyMessage(REQUEST_FAILD);
                    }

                } catch (Exception e) {
                    // Any exception here only logs. listData keeps whatever was added before the
                    // failure, and the handler is not notified.
                    Log.e("exception", e.toString());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Both failure overloads do the same work: end the pull, stop the loading
                // indicator, roll back the page and show the network error view.
                super.onFailure(statusCode, headers, throwable, errorResponse);

                allProductsGv.onRefreshComplete();
                ProgressLoading.stop();
                // Page 1 is never decremented, so a failed first load retries page 1. A failed
                // page 3 rolls back to 2, so the next pull-up asks for 3 again.
                if (page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(506);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                allProductsGv.onRefreshComplete();
                ProgressLoading.stop();
                if (page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(505);

            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }


    /**
     * A no-argument Handler is tied to the thread that creates it. The activity is created on the
     * main thread, so handleMessage runs there while the callbacks only post codes.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // The adapter is built on the first success and notified afterwards. It holds
                    // the whole accumulated listData, not only the latest page.
                    if (recommendGvAdapter == null) {
                        // The activity is passed as the adapter's insertShoppingCart callback as
                        // well as its data owner.
                        recommendGvAdapter = new RecommendGvAdapter(mActivity, NewAllProductsActivity.this,listData);
                        allProductsGv.setAdapter(recommendGvAdapter);
                    } else {
                        recommendGvAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_FAILD:
                    requestNoData();
                    break;
                // Both failure codes lead to the same network error view.
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
            }
        }
    };

    /**
     * 查询商品类别列表
     */
    private void selectTypeList() {

        // This request shows no loading indicator, and its failure callbacks only call the
        // superclass, so a failed type load leaves the filter dialog empty.
        RequestParams params = new RequestParams();
        params.add("shopId", shopId);

        AsyncHttpUtil.get("http://api.example/index_selectShopChildByShopId.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // This also ends any pull in progress, even though this request is not started by
                // a pull.
                allProductsGv.onRefreshComplete();

                try {
                    if (response.optBoolean("success")) {
                        JSONArray ja = response.optJSONArray("childList");

                        // The placeholder is inserted ahead of the server's types, so it is always
                        // the dialog's first row.
                        NewShopChildBean childBean1 = new NewShopChildBean();
                        childBean1.setChildName("全部分类");
                        // childListData is never cleared. It is filled only once because this
                        // method is called only from onCreate.
                        childListData.add(childBean1);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.optJSONObject(i);
                            childBean = new NewShopChildBean();
                            childBean.setChildId(jo.optString("childId"));
                            childBean.setChildName(jo.optString("childName"));
                            childBean.setChildIcon(jo.optString("childIcon"));
                            childBean.setChildTextDes(jo.optString("childTextDes"));
                            childBean.setChildSurfacePic(jo.optString("childSurfacePic"));
                            childBean.setChildSecondPic(jo.optString("childSecondPic"));

                            childListData.add(childBean);
                        }

                    }

                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * The dialog is dismissed first. The bean is then read through the dialog list's own adapter,
     * so its position does not have to match childListData.
     */
    private AdapterView.OnItemClickListener childListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            alertDialog.dismiss();
            NewShopChildBean bean = (NewShopChildBean) parent.getItemAtPosition(position);
            // The chosen id stays in productTypeId, and every later page request, pull or retry
            // sends it.
            productTypeId = bean.getChildId();

            // The new type is loaded from the first page, so selectShopProduct's page-1 check
            // clears the list.
            page = 1;
            selectShopProduct();
        }
    };

    /**
     * 列表无数据显示提示
     */
    private void requestNoData() {
        // lvEmpty is registered as the grid's empty view, so it appears only while the grid has no
        // items. The retry button's visibility is left as it is.
        allProductsGv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络不可用，显示提示
     */
    private void netWorkErr() {
        allProductsGv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        // The retry button is made visible only here, so it shows only after a network failure.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view is hidden before the reload, and the reload restarts from page 1.
                // A success reply therefore clears listData.
                lvEmpty.setVisibility(View.INVISIBLE);
                page = 1;
                selectShopProduct();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any loading indicator still showing is closed when the activity is destroyed, for
        // example after leaving during a request.
        ProgressLoading.stop();
    }

    @Override
    public void insertShoppingCart(ShoppingCartBean shoppingCartBean) {
        //留空
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The first back-key press finishes the activity directly and returns false. Repeat events
        // from a held key go to the superclass instead.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            flag = false;
        }else{
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
