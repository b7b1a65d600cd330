/*
 * Shows a shop template as three product groups of four product slots each, and publishes that
 * layout to the server. The ids for the shop, template and business come from the launching
 * intent's extras. The adapter gets both listData and this activity. When
 * AddShowProductListActivity's request returns a product, onActivityResult puts it into the chosen
 * group and slot. Publishing flattens the groups into two parallel lists of type codes and texts
 * and posts them. The response reaches the Handler, which shows the server message and, on
 * success, closes with PUBLISH_SUCCESS.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.EditShopAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ProductBean;
import com.normerio.cityinformations.bean.ShopShowProductBean;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class EditShopActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView btnOk;
    @Bind(R.id.lv_edit_shop)
    MyListView editShopLv;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.sc_edit_shop)
    ScrollView scEditShop;

    /**
     * Filled from the intent extras in getBundleData; shopId and tempId go into the publish
     * request.
     */
    public String shopTypeId, shopId, tempId, businessId, memberTempId;
    private static final String TAG = EditShopActivity.class.getSimpleName();
    private String message;
    private Activity mActivity;
    private Bundle mBundle;

    public EditShopAdapter editShopAdapter;
    /**
     * The same list object the adapter shows, so the slot changes made in onActivityResult appear
     * after notifyDataSetChanged.
     */
    public List<ShopShowProductBean> listData;
    private static final int EDIT_SHOP = 3;
    /**
     * Handler codes set by the publish response, based on its "success" flag.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILD = 1002;
    /**
     * Result code the caller receives on a successful publish, with no data intent.
     */
    public static final int PUBLISH_SUCCESS = 1003;
    /**
     * An id is appended for each product returned to a slot. It is never cleared here, so ids of
     * replaced products and duplicates stay in the list.
     */
    public ArrayList<String> addedProductIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_shop);
        ButterKnife.bind(this);
        scEditShop.setVerticalScrollBarEnabled(false);
        // getBundleData must run before initView. getExtras gives null when the intent has no
        // extras, and mBundle.getString would then throw.
        getBundleData();
        initView();
        initListener();

    }

    private void getBundleData() {
        mBundle = getIntent().getExtras();
        businessId = mBundle.getString("businessId");
        shopId = mBundle.getString("shopId");
        shopTypeId = mBundle.getString("shopTypeId");
        tempId = mBundle.getString("tempId");
        memberTempId = mBundle.getString("memberTempId");
        Log.e(TAG, "memberTempId:::::::::::::::" + memberTempId);

    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("编辑店铺");
        btnOk.setImageResource(R.drawable.btn_ok);

        // Builds 3 groups named 商品组1 to 商品组3, each with 4 new ProductBean slots that
        // onActivityResult later replaces.
        listData = new ArrayList<ShopShowProductBean>();
        ShopShowProductBean bean;
        List<ProductBean> productList;
        ProductBean productBean;
        for (int i = 0; i < 3; i++) {
            bean = new ShopShowProductBean();
            bean.setProductGroupName("商品组" + (i + 1));
            productList = new ArrayList<ProductBean>();
            for (int j = 0; j < 4; j++) {
                productBean = new ProductBean();
                productList.add(productBean);
            }
            bean.setProductListData(productList);
            listData.add(bean);
        }


        editShopAdapter = new EditShopAdapter(mActivity, listData, this);
        editShopLv.setAdapter(editShopAdapter);
    }


    private void initListener() {

    }


    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                addShopTemplate();
                break;

        }
    }


    public void addShopTemplate() {
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        RequestParams params = new RequestParams();

        /**
         * * 遍历整个ListView，添加要求参数的集合**
         */
        List<String> tempTypeList = new ArrayList<String>();// 模板类型
        List<String> tempTextList = new ArrayList<String>();// TXT
        // Each group adds a "1" entry with its description or "", then a "3" entry for each slot
        // with its product id or "". For 3 groups of 4 slots, each list gets 15 entries, and
        // entries at the same index belong together.
        if (listData != null && listData.size() > 0) {

            for (int i = 0; i < listData.size(); i++) {
                ShopShowProductBean bean = listData.get(i);
                tempTypeList.add("1");
                tempTextList.add(TextUtils.isEmpty(bean.getProductGroupDesc()) ? "" : bean.getProductGroupDesc());

                /**
                 * 遍历小组的商品 获得商品Id集合*
                 */
                for (int j = 0; j < bean.getProductListData().size(); j++) {
                    ProductBean productBean = bean.getProductListData().get(j);
                    tempTypeList.add("3");//商品
                    tempTextList.add(TextUtils.isEmpty(productBean.getProductId()) ? "" : productBean.getProductId());

                }
            }

        }
        params.put("tempTypeList", tempTypeList);
        params.put("tempTextList", tempTextList);
        params.put("shopTempId", tempId);
        params.put("shopId", shopId);
        // ProgressLoading is stopped on success and on both failure paths. Only the string failure
        // path shows a toast, with the throwable's text.
        AsyncHttpUtil.post("http://shop.example/index_publishShopTemp.do", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                ProgressLoading.stop();
                try {
                    // message is stored before the handler is signalled, so the toast shows this
                    // reply's text.
                    message = response.optString("message");
                    // optBoolean gives false when "success" is missing, which leads to
                    // REQUEST_FAILD.
                    boolean success = response.optBoolean("success");
                    if (success) {
                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REQUEST_FAILD);
                    }
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressLoading.stop();
                // This failure path only logs, so the user sees the dialog close and nothing else.
                Log.e(TAG, throwable.toString());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressLoading.stop();
                showToastShort(throwable.toString());

            }
        });
    }

    /**
     * Built on the main thread while the activity is constructed, so toasts and finish run on the
     * UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    showToastShort(message);
                    setResult(PUBLISH_SUCCESS);
                    finish();
                    break;
                case REQUEST_FAILD:
                    showToastShort(message);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a product was chosen for a slot of a product group
        if (requestCode == AddShowProductListActivity.REQUEST_CODE_FOR_ADDED_PRODUCT && resultCode == AddShowProductListActivity.RESULT_CODE_FOR_ADDED_PRODUCT) {
            Bundle mBundle = data.getExtras();
            int position = mBundle.getInt("productGroupPosition");

            ProductBean productBean = new ProductBean();
            productBean.setProductId(mBundle.getString("productId"));
            productBean.setProductName(mBundle.getString("productName"));
            productBean.setProductPicture(mBundle.getString("productPicture"));
            productBean.setNowPrice(mBundle.getString("nowPrice"));
            // The returned product replaces the slot, so each group keeps 4 entries. The group
            // position must be below 3 and the slot position below 4, or the list access throws.
            listData.get(position).getProductListData().set(mBundle.getInt("productPosition"), productBean);
            addedProductIdList.add(productBean.getProductId());
            // The adapter is refreshed so the filled slot is shown.
            editShopAdapter.notifyDataSetChanged();

        }
    }


}
