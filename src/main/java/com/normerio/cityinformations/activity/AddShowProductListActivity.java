/*
 * Shows a paged, searchable list of one shop's products that are not yet in the caller's added
 * list, and returns the tapped product's details as the activity result. onCreate binds the views,
 * reads the launch extras, installs the listeners and requests page 1. doGetMyProductList sends a
 * GET request, parses the JSON reply into listData and posts numeric codes to mHandler, which
 * switches the adapter, empty views and load-more state. Search, refresh, load-more and the
 * add-product result all work by setting productName, pagec or shopId and then calling
 * doGetMyProductList again.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.normerio.cityinformations.adapter.AddShowProductListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddShowProductListActivity extends BaseActivity  implements View.OnClickListener, CustomListView.CustomListViewListener ,AdapterView.OnItemClickListener {

    /**
     * onActivityResult checks these two values against resultCode. RESULT_ADD_PRODUCT is also
     * passed as the request code when the add screen is opened.
     */
    public static final int RESULT_ADD_PRODUCT = 3;
    public static final int EDIT_PRODUCT = 4;
    private String shopId;
    private String businessId;
    private String shopTypeId;
    /**
     * Both positions come from the launcher and are sent back unchanged in the result, so the
     * caller can tell which slot the chosen product fills.
     */
    private int productPosition;
    private int productGroupPosition;
    /**
     * Replaced in doGetIntentData by the list from the extras, so the launcher must supply it. Any
     * product id in it is left out of every fetched page.
     */
    private ArrayList<String> addedProductIdList=new ArrayList<String>();//判断那些已经被添加
    public static final int REQUEST_CODE_FOR_ADDED_PRODUCT=1001;//添加展示商品时启动的请求码
    public static final int RESULT_CODE_FOR_ADDED_PRODUCT=1002;//添加展示商品时返回的result码
    private static final String TAG = AddShowProductListActivity.class.getSimpleName();
    /**
     * An empty string means no name filter. The value is URL-encoded before it goes into the
     * query.
     */
    private String productName="";
    /**
     * pagec is the 1-based page being requested, and tiaoc is the page size sent to the server.
     */
    private int pagec = 1;
    private int tiaoc = 20;
    /**
     * Rows from all pages loaded so far build up here. The list is cleared only when page 1 is
     * requested, so later pages are appended to it.
     */
    private List<ProductBean> listData = new ArrayList<ProductBean>();
    /**
     * These are private handler codes. The other codes (504-506 and 1039-1041) are written as
     * literals at each use.
     */
    private static final int RESULT_SUCCESS = 1034;
    private static final int RESULT_FAILURE = 1035;

    private Activity mActivity;
    private Bundle mBundle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.lv_product)
    CustomListView mCustomListView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.edit_product_name_search)
    ClearEditText editProductSearch;
    @Bind(R.id.btn_product_search)
    Button btnProducctSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * 适配器
     */
    private AddShowProductListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. Binding has to happen before initView sets the title
        // views, and the extras have to be read before the request because the URL uses shopId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_list);
        // 注解框架
        ButterKnife.bind(this);
        initView();
        doGetIntentData();
        initOnclickListener();
        doGetMyProductList();
    }
    /**
     * 初始化布局
     */
    private void initView() {
        mActivity = this;
        tvTitle.setText("添加展示商品");
        ivTitlePublish.setImageResource(R.drawable.ic_product_add);
    }

    /**
     * 接收获取上个activity传递过来的数据
     */
    private void doGetIntentData() {
        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getExtras();
        // This assumes the activity was started with extras, because the bundle is used without a
        // null check.
        shopId = bundle.getString("shopId");
        businessId = bundle.getString("businessId");
        shopTypeId = bundle.getString("shopTypeId");
        productPosition = bundle.getInt("productPosition");
        productGroupPosition = bundle.getInt("productGroupPosition");
        addedProductIdList= bundle.getStringArrayList("addedProductIdList");
    }

    @OnClick({R.id.iv_title_publish, R.id.iv_title_back, R.id.btn_product_search})
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {

            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                mBundle = new Bundle();
                mBundle.putString("shopId", shopId);
                mBundle.putString("businessId", businessId);
                mBundle.putString("shopTypeId", shopTypeId);
                // The add screen is opened with request code RESULT_ADD_PRODUCT. Its answer is
                // handled in onActivityResult.
                openActivity(AddProductActivity.class, mBundle, RESULT_ADD_PRODUCT);
                break;
            case R.id.btn_product_search:
                // A blank search box shows a toast and leaves the list as it is. A non-empty one
                // resets pagec to 1, so the old rows are cleared before the filtered page arrives.
                if (!TextUtils.isEmpty(editProductSearch.getText().toString())) {
                    productName = editProductSearch.getText().toString();
                    pagec = 1;
                    doGetMyProductList();
                } else {
                    showToastShort("请输入商品名称");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Whether the row's tv_is_add view is GONE decides the outcome. Only such rows return a
        // result, and tapping any other row does nothing.
        TextView isAddProduct=(TextView)view.findViewById(R.id.tv_is_add);
        ProductBean product=(ProductBean)parent.getItemAtPosition(position);
        //如果是添加展示商品，则将该信息返回
        if(isAddProduct.getVisibility()==View.GONE){
            Intent intent=new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("productId",product.getProductId());
            mBundle.putString("productName",product.getProductName());
            mBundle.putString("nowPrice",product.getNowPrice());
            mBundle.putString("productPicture",product.getProductPicture());
            mBundle.putInt("productGroupPosition",productGroupPosition);
            mBundle.putInt("productPosition",productPosition);
            intent.putExtras(mBundle);
            // The caller receives RESULT_CODE_FOR_ADDED_PRODUCT together with the product fields
            // and both positions echoed back.
            setResult(RESULT_CODE_FOR_ADDED_PRODUCT, intent);
            finish();
        }
    }

    /**
     * 按钮点击事件初始化
     */
    private void initOnclickListener() {

        mCustomListView.setCustomListViewListener(this);
        mCustomListView.setOnItemClickListener(this);

        editProductSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes empty, the name filter is dropped and the unfiltered page 1
                // reloads without pressing search.
                if (s.length() == 0) {
                    productName = "";
                    pagec = 1;
                    doGetMyProductList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 获取展示商品列表
     */

    private void doGetMyProductList() {
        // Clearing happens only on page 1, which is what lets load-more pages be appended.
        if (pagec == 1) {
            listData.clear();
        }

        //加载对话框
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // For example, shopId "7", an empty name and page 2 give
        // "...?shopId=7&productName=&pagec=2&tiaoc=20".
        conn.openConnection("http://api.example/index_selectMyProductByShopId.do" + "?shopId=" + shopId +
                        "&productName=" + encodeParam(productName) + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped first, so it closes for every outcome,
                        // including replies that fail to parse.
                        ProgressLoading.stop();

                        // A null reply and "networkError" both map to 505, "networkNone" maps to
                        // 504 and "networkTimeout" maps to 506. The handler shows the same error
                        // view for 505 and 506.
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
                                    // optBoolean gives false when the "success" key is missing,
                                    // which sends the reply down the failure branch.
                                    boolean isSuccess = jsonObject.optBoolean("success");

                                    if (isSuccess) {

                                        JSONArray jsonArray = jsonObject.optJSONArray("productList");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = (JSONObject) jsonArray.opt(i);
                                            // Rows already in addedProductIdList are skipped, so a
                                            // page can hold fewer than tiaoc rows even when the
                                            // server returned a full page.
                                            if(!addedProductIdList.contains(json.optString("productId"))) {
                                                ProductBean productBean = new ProductBean();
                                                productBean.setProductId(json.optString("productId"));
                                                productBean.setProductName(json.optString("productName"));
                                                productBean.setNowPrice(json.optString("nowPrice"));
                                                productBean.setProductPicture(json.optString("productPicture"));
                                                listData.add(productBean);
                                            }

                                        }

                                        // Compares the size of this page as returned by the
                                        // server, before filtering, so only a short page disables
                                        // load-more.
                                        if (jsonArray.length() < tiaoc) {

                                            // For example, 12 rows against tiaoc 20 posts 1040,
                                            // which disables pull-up and stops the indicators. A
                                            // full 20-row page posts 1039 instead, even if
                                            // filtering dropped some of its rows.
                                            mHandler.sendEmptyMessage(1040);
                                        } else {
                                            mHandler.sendEmptyMessage(1039);
                                        }

                                        // Page 1 posts RESULT_SUCCESS, which builds a fresh
                                        // adapter over listData. Later pages post 1041, which only
                                        // notifies the existing adapter. These messages are
                                        // handled after the 1039/1040 message posted just above.
                                        if (pagec == 1) {
                                            mHandler.sendEmptyMessage(RESULT_SUCCESS);

                                        } else {
                                            mHandler.sendEmptyMessage(1041);
                                        }

                                    } else {
                                        // If rows are already on screen, for example when a later
                                        // page fails, only load-more is turned off. Otherwise the
                                        // no-data view is shown.
                                        if (listData != null && listData.size() > 0) {
                                            mHandler.sendEmptyMessage(1040);
                                        } else {
                                            mHandler.sendEmptyMessage(RESULT_FAILURE);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to parse is only logged. No handler
                                    // message follows, so the list's refresh and load-more
                                    // indicators keep their current state.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                });

    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Ends both the pull-to-refresh and the load-more animations. Most handler branches call
        // this once a reply has been handled.
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    private static String encodeParam(String value) {
        try {
            // Applies form encoding, so for example "red tea" becomes "red+tea". UTF-8 is always
            // available in Java, so the catch branch does not run in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays disabled until the reply shows a full page and message 1039 turns it
        // back on.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        if (pagec == 1) {
            // Clearing and notifying empties the visible list at once, so no stale rows remain
            // during the reload.
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        doGetMyProductList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, after page 1 this requests page 2, and its rows are appended because
        // listData is cleared only on page 1.
        pagec = pagec + 1;
        doGetMyProductList();
    }

    /**
     * 信息列表为空时的展示
     */
    private void noData() {
        // Setting lvEmpty as the list's empty view makes it appear whenever the list has no rows.
        mCustomListView.setEmptyView(lvEmpty);
        lvEmpty.setBackgroundColor(getResources().getColor(R.color.color_white));
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络连接失败
     */
    private void newWorkNone() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        // The retry button hides the empty layout and requests the same pagec and productName
        // again.
        btnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.GONE);
                doGetMyProductList();
            }
        });

    }

    /**
     * 网络连接错误
     */
    private void netWorkErr() {
        // Used for both connection errors and timeouts. It differs from newWorkNone only in its
        // icon, text and button label.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.GONE);
                doGetMyProductList();

            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes without setting a result, so the caller gets the default
        // cancelled result. Repeated key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switches on resultCode, not requestCode, and expects data to be non-null for both
        // cases handled.
        switch (resultCode) {
            case RESULT_ADD_PRODUCT:
                // The shop id returned by the add screen replaces the current one, and page 1
                // reloads with no name filter.
                shopId=data.getStringExtra("shopId");
                productName="";
                pagec = 1;
                doGetMyProductList();
                break;
            case EDIT_PRODUCT:
                // The row at itemPosition (0 if the extra is missing) is updated in place. Its
                // picture is kept when no new one is returned. This relies on mAdapter having been
                // created by an earlier page-1 load.
                int itemPosition=  data.getIntExtra("itemPosition",0);
                listData.get(itemPosition).setNowPrice(data.getStringExtra("nowPrice"));
                listData.get(itemPosition).setProductName(data.getStringExtra("productName"));

                if(data.getStringExtra("productPicture")!=null){
                    listData.get(itemPosition).setProductPicture(data.getStringExtra("productPicture"));
                }
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * The handler is created without a Looper, so it runs on the thread that constructed the
     * activity. All changes to the list and the empty views happen inside it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 无网络
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                // 连接超时
                case 506:
                    netWorkErr();
                    onLoad();
                    break;

                // 连接错误
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case RESULT_SUCCESS:
                    // Every page-1 load replaces the adapter with a new one over the same listData
                    // instance.
                    mAdapter = new AddShowProductListAdapter(mActivity, listData,AddShowProductListActivity.this);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;

                // 加载更多
                case 1041:
                    // Appended rows only need a notify, because the adapter already holds
                    // listData.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case RESULT_FAILURE:
                    noData();
                    onLoad();
                    break;

                // 允许上拉加载
                case 1039:
                    // This branch does not call onLoad, because the RESULT_SUCCESS or 1041 message
                    // that follows stops the indicators.
                    mCustomListView.setPullLoadEnable(true);
                    break;
                // 禁止上拉加载
                case 1040:
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;
                default:
                    break;
            }
        }

    };
}
