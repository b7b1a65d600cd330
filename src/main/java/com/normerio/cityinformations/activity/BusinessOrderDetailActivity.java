/*
 * Shows one order's details to a business user and lets them change its status. onCreate binds the
 * views, reads orderId and status from the launching Intent and sends a GET for the order. The
 * network callbacks only fill shared fields (order, mListData, imessage) and post a what-code to
 * mHandler, which then writes the views or shows a toast. The confirm button sends a second GET
 * that sets the order status to 2 and, on success, finishes with RESULT_OK. Tapping a product row
 * opens that product's detail page.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.adapter.MyOrderDetailProductListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MyOrderBean;
import com.normerio.cityinformations.bean.ProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 *
 */
public class BusinessOrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_custom_tel)
    TextView tvCustomTel;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_product_total_num)
    TextView tvProductTotalNum;
    @Bind(R.id.tv_return_rate)
    TextView tvReturnRate;
    @Bind(R.id.tv_real_total)
    TextView tvRealTotal;
    @Bind(R.id.lv_product_info)
    MyListView lvProductInfo;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    private Activity mActivity;
    private MyOrderDetailProductListAdapter mAdapter;
    /**
     * Filled once by doGetMyOrderDetail and handed to the adapter in the REQUEST_SUCCESS case.
     * onItemClick indexes it by row position, so it must stay in the same order as the list rows.
     */
    private List<ProductBean> mListData = new ArrayList<>();
    /**
     * Server message shared between the callbacks and mHandler. It is written before the matching
     * what-code is sent, so the toast reads the current text.
     */
    private String imessage;
    private String orderId;
    private MyOrderBean order;
    private String memLatitude,memLongitude;
    /**
     * Local what-codes for mHandler. The literals 504, 505 and 506 are also used for no network,
     * network error and timeout, so new codes must not collide with them.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int REQUEST_CANCEL_SUCCESS = 1037;
    private static final int REQUEST_CANCEL_FAIL = 1038;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_detail);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Must run after initView, because the request URL needs orderId and the member
        // coordinates that initView reads.
        doGetMyOrderDetail();

    }

    private void initView() {
        mActivity = this;
        orderId = getIntent().getStringExtra("orderId");
        String status = getIntent().getStringExtra("status");
        // Only the "已预定" status shows the confirm button. Any other status than the two named
        // ones, including a missing extra (a null string), falls through to the last title.
        if("已预定".equals(status)){
            tvConfirm.setVisibility(View.VISIBLE);
            tvTitle.setText("订单详情(待交易)");
        }else if("已交易".equals(status)){
            tvTitle.setText("订单详情(已交易)");
        }else{
            tvTitle.setText("订单详情(已完成)");
        }
        LocationAreaBean location = getLocationArea();
        memLatitude = location.getUserLatitude();
        memLongitude = location.getUserLongitude();
    }

    private void initListener() {
        lvProductInfo.setOnItemClickListener(this);
    }


    @OnClick({R.id.iv_title_back,R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_confirm:
                doCancelMyOrder();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent();
        mIntent.putExtra("productId",mListData.get(position).getProductId());
        openActivity(NewProductDetailActivity.class,mIntent);
    }

    private void doGetMyOrderDetail(){
        // The loading dialog is stopped at the start of every callback, whatever the outcome, so
        // no result path leaves it showing.
        ProgressLoading.show(mActivity,this.getString(R.string.prompt_in_loading));
        BaseConnection mConnection = new BaseConnection(mActivity);
        String url = "http://cityinfo.example/index_selectOrderDesById.do?orderId=" + orderId
                + "&memLongitude=" + memLongitude + "&memLatitude=" + memLatitude;
        mConnection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String s) {
                ProgressLoading.stop();
                // A null result and "networkError" both map to 505, "networkNone" maps to 504 and
                // "networkTimeout" maps to 506. mHandler turns each of these into a toast.
                if (s == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (s.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (s.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (s.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject= new JSONObject(s);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            order = new MyOrderBean();
                            order.setShopName(jsonObject.optString("shopName") );
                            order.setBusinessTel(jsonObject.optString("shopPhone"));
                            order.setShopAddress(jsonObject.optString("addressDetail"));
                            order.setDistance(jsonObject.optString("distance"));
                            order.setOrderCode(jsonObject.optString("orderCode"));
                            // The field names cross here. The server's realTotalPrice is stored as
                            // totalPrice and its totalPrice as oldPrice, so tvRealTotal and the
                            // confirm button show realTotalPrice while tvTotal shows totalPrice.
                            order.setTotalPrice(jsonObject.optString("realTotalPrice"));
                            order.setOldPrice(jsonObject.optString("totalPrice"));
                            order.setReturnRate(jsonObject.optString("returnRate"));
                            order.setOrderNum(jsonObject.optString("orderNo"));
                            order.setCustomerTel(jsonObject.optString("mobilePhone"));
                            order.setCreateTime(jsonObject.optString("createTime"));
                            order.setProductSize(jsonObject.optString("productSize"));
                            order.setCityName(jsonObject.optString("cityName"));
                            order.setZoneName(jsonObject.optString("zoneName"));
                            order.setLongitude(jsonObject.optString("longitude"));
                            order.setLatitude(jsonObject.optString("latitude"));
                            order.setHeadProtrait(jsonObject.optString("headProtrait"));
                            order.setNickName(jsonObject.optString("nickName"));
                            JSONArray productInforJsonArray = jsonObject.optJSONArray("productList");
                            // Products are appended in server order. The list is not cleared
                            // first, and onCreate is the only caller.
                            if(productInforJsonArray.length()> 0){
                                for(int i = 0; i < productInforJsonArray.length(); i++){
                                    JSONObject productJsonObject = (JSONObject)productInforJsonArray.get(i);
                                    ProductBean product = new ProductBean();
                                    product.setProductId(productJsonObject.optString("productId"));
                                    product.setProductName(productJsonObject.optString("productName"));
                                    product.setNowPrice(productJsonObject.optString("price"));
                                    product.setProductNum(productJsonObject.optString("productNum"));
                                    product.setProductPicture(productJsonObject.optString("productListImg"));
                                    mListData.add(product);
                                }
                            }
                            // Sent only after order and every product have been set, so the
                            // handler reads complete data.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        }else{
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Unlike the detail request, this shows no loading dialog. The same network result strings map
     * to the same what-codes.
     */
    public void doCancelMyOrder(){
        BaseConnection mConnection = new BaseConnection(mActivity);
        // orderStatus=2 is the only status value this screen sends.
        String url = "http://cityinfo.example/index_updateOrderStatusByOrderId.do?orderId="+orderId+"&orderStatus=2";
        mConnection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String s) {
                if (s == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (s.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (s.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (s.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // The message is kept for both outcomes, because success and failure both
                        // show it as a toast.
                        imessage = jsonObject.optString("message");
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
     * Created while the Activity is constructed, so handleMessage, and with it every view update,
     * runs on that thread whatever thread the callbacks arrive on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // For example, realTotalPrice 90, totalPrice 100 and returnRate 10 give
                    // tvTotal "￥100", tvReturnRate "10%", tvRealTotal "￥90" and a button reading
                    // "确认收款￥90".
                    tvTotal.setText("￥"+order.getOldPrice());
                    tvProductTotalNum.setText("(共"+order.getProductSize()+"件商品)");
                    tvReturnRate.setText(order.getReturnRate()+"%");
                    tvRealTotal.setText("￥"+order.getTotalPrice());
                    tvOrderNum.setText(order.getOrderNum());
                    tvCustomTel.setText(order.getCustomerTel());
                    tvCreateTime.setText(order.getCreateTime());
                    tvConfirm.setText("确认收款￥"+order.getTotalPrice());

                    // The adapter is built over the same mListData that onItemClick indexes.
                    mAdapter = new MyOrderDetailProductListAdapter(mActivity,mListData);
                    lvProductInfo.setAdapter(mAdapter);
                    break;
                case REQUEST_CANCEL_SUCCESS:
                    showToastShort(imessage);
                    // RESULT_OK tells the caller that the status changed. The back arrow and the
                    // back key finish without setting any result.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_CANCEL_FAIL:
                    showToastShort(imessage);
                    break;
                case REQUEST_NO_DATA:
                    showToastShort(imessage);
                    break;
                case 504:

                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                default:
                    break;
            }
        }


    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen. Auto-repeats from a held key go to
        // the default handling, and returning false after finish reports the event as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }
}
