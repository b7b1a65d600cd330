/*
 * Shows one sub-category of a shop: its name, cover and second picture, description text and a
 * grid of its products. onCreate binds the views, reads the shop id and the child category from
 * the launching Intent, then starts a single paged GET request. The JSON callback fills the shared
 * child bean and listData, then posts REQUEST_SUCCESS to the handler, which renders images, text
 * and the grid adapter. The two failure callbacks post 505 or 506 instead, which show a toast. A
 * loading dialog is shown before the request and stopped in onSuccess, in both onFailure overrides
 * and in onDestroy.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.RecommendGvAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopChildBean;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductTypeDetailActivity extends BaseActivity implements RecommendGvAdapter.InsertShoppingCallBack {

    // ---初始化---
    // 表头返回按钮
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    // 表头标题文字
    @Bind(R.id.tv_title)
    TextView titleTv;
    // 显示数据的GridView
    @Bind(R.id.gv_type_products)
    MyGridView typeProductsGv;
    // 显示数据的表头
    @Bind(R.id.img_child_second_pic)
    ImageView childSecondPicImg;
    @Bind(R.id.tv_child_text_des)
    TextView childTextDesTv;
    @Bind(R.id.img_child_surface_pic)
    ImageView childSurfacePicImg;
    @Bind(R.id.tv_child_name)
    TextView childNameTv;

    // 定义数据源
    private List<NewShopProductBean> listData = new ArrayList<>();
    // 当前页面
    private Activity mActivity;
    /**
     * Sent as pagec; the shown code never changes it, so only the first page is loaded.
     */
    private int page = 1;
    /**
     * Page size, sent as tiaoc. With page 1 and count 10 the request asks for the first ten
     * products.
     */
    private int count = 10;
    // 数据源适配器
    private RecommendGvAdapter recommendGvAdapter;
    // 传递的数据
    private String shopId;
    /**
     * Arrives through the Intent and must be non-null, since initView and the request read it at
     * once. The success callback writes the description and picture URLs into it before the
     * handler reads them.
     */
    private NewShopChildBean child;
    private String message;
    // 成功、失败下标
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILD = 1002;
    // 添加到购物车回调接口
    @Override
    public void insertShoppingCart(ShoppingCartBean shoppingCartBean) {

    }
    // 每个界面的处理函数 用来在异步后实现部分特定逻辑的执行
    Handler handler = new Handler() {
        // The Handler is created as a field initializer during construction, so it binds to that
        // thread's looper and messages are handled there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // 成功
                    // 获取图片
                    Glide.with(mActivity.getApplicationContext())
                            .load(child.getChildSurfacePic())
                            .placeholder(R.drawable.bg_default_shop_logo)
                            .error(R.drawable.bg_default_shop_logo)
                            .crossFade(500)
                            .into(childSurfacePicImg);
                    Glide.with(mActivity.getApplicationContext())
                            .load(child.getChildSecondPic())
                            .placeholder(R.drawable.ic_load_default_360_215)
                            .error(R.drawable.ic_load_default_360_215)
                            .crossFade(500)
                            .into(childSecondPicImg);
                    // Html.fromHtml turns the four &nbsp; entities into non-breaking spaces,
                    // indenting the first line of the description.
                    childTextDesTv.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;" + child.getChildTextDes()));
                    childNameTv.setText(child.getChildName());
                    // 返回数据，实例化数据源适配器 加载数据
                    recommendGvAdapter = new RecommendGvAdapter(mActivity, ProductTypeDetailActivity.this, listData);
                    typeProductsGv.setAdapter(recommendGvAdapter);
                    break;
                // Sent by the onFailure overload that receives a String response.
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                // Sent by the onFailure overload that receives a JSONObject error response.
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_type_detail);
        // Must run after setContentView so the @Bind fields find their views, and before initView,
        // which writes to titleTv.
        ButterKnife.bind(this);
        // initView must run before selectTypeDetail, because the request reads shopId, child and
        // mActivity, which initView sets.
        initView();
        selectTypeDetail();
    }

    private void initView() {
        mActivity = this;
        // 获取要显示的资源数据
        shopId = getIntent().getStringExtra("shopId");
        // If the extra is missing, child is null and the next call to getChildName throws.
        child = (NewShopChildBean) getIntent().getSerializableExtra("child");
        // 设置表头
        titleTv.setText(child.getChildName());
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void selectTypeDetail() {
        String url = "http://api.example/index_selectProductDesListByChildId.do";
        RequestParams params = new RequestParams();
        params.add("shopId", shopId);
        params.add("shopChildId", child.getChildId());
        params.add("pagec", String.valueOf(page));
        params.add("tiaoc", String.valueOf(count));
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // The request is asynchronous; the results reach the UI only through handler messages.
        AsyncHttpUtil.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ProgressLoading.stop();
                try {
                    // optString returns an empty string instead of throwing when a key is absent,
                    // so missing fields become blank text or an empty image URL.
                    child.setChildTextDes(response.optString("childTextDes"));
                    child.setChildSurfacePic(response.optString("childSurfacePic"));
                    child.setChildSecondPic(response.optString("childSecondPic"));
                    // optJSONArray returns null when productList is absent. ja.length() then
                    // throws, the catch logs it, and no message is sent, so the header and grid
                    // stay unfilled.
                    JSONArray ja = response.optJSONArray("productList");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        NewShopProductBean bean = new NewShopProductBean();
                        bean.setProductId(jo.optString("productId"));
                        bean.setProductName(jo.optString("productName"));
                        bean.setProductPrice(jo.optString("productPrice"));
                        bean.setProductImg(jo.optString("productListImg"));
                        // Beans are appended. A second successful call would add to the earlier
                        // items rather than replace them.
                        listData.add(bean);
                    }
                    // The message is sent only after listData is complete, so the handler builds
                    // the adapter over the full list.
                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressLoading.stop();
                // The dialog is stopped first so that the toast is not hidden behind it.
                handler.sendEmptyMessage(506);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressLoading.stop();
                handler.sendEmptyMessage(505);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the first press of Back counts. Auto-repeat events have a repeat count above zero
        // and go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            // finish() has already been called, so the return value does not stop the activity
            // from closing.
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity is destroyed while the request is still
        // pending.
        ProgressLoading.stop();
    }
}
