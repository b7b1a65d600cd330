/*
 * Shows a paged list of shops, each with its products, for one parent shop type in the user's
 * located city and zone, with a sort dialog, pull-to-refresh and load-more. onCreate reads the
 * location and intent extras, then selectIndexShopProductList builds a GET query from the shared
 * sort and paging fields and parses the JSON reply into listData. The network callback does not
 * touch views; it posts integer codes to handler. The handler builds the adapter for page one,
 * notifies it for later pages, toggles pull-load and shows the no-data, no-network or error panel.
 * Sort choices and refresh reset pagec to 1 before requesting, and load-more increments it first.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewShopTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.NewShopTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyListAroundOrderAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺分类
 */
public class NewShopTypeActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_shop_up_type)
    CustomListView mCustomListView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.ic_sort)
    ImageView icSort;

    /***
     * 定位区域
     */
    private LocationAreaBean locationAreaBean;
    /***
     * 城市名称
     */
    private String cityName;
    /***
     * 区域名称
     */
    private String zoneName;
    /***
     * 商店分类名称
     */
    private String shopTypeName;
    /***
     * 商店分类上级ID
     */
    private String shopTypeUpId;
    /***
     * 请求结果
     */
    private static final int RESULT_SUCCESS = 1056;
    private static final int RESULT_FAILED = 1057;

    /**
     * 获取连接的URL
     */
    private String URL;
    private Activity mActivity;
    /**
     * 查询开始页面
     */
    private int pagec = 1;
    /**
     * 每页取得条数
     */
    private int tiaoc = 10;
    /**
     * Sort mode sent to the server. The four dialog options set it to "1" through "4", and only
     * "2" adds the user's coordinates to the query.
     */
    private String sort = "1";
    /**
     * 记录经度
     */
    private String userLongitude;
    /**
     * 记录纬度
     */
    private String userLatitude;
    /**
     * Accumulates shops across pages. A page-one request starts a new list, and the adapter is
     * created from it when that page arrives. Later pages are appended and followed by
     * notifyDataSetChanged.
     */
    private List<NewShopTypeBean> listData = new ArrayList<NewShopTypeBean>();
    private NewShopTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_type);
        ButterKnife.bind(this);
        // Location and intent extras must be read before the first request, because the query is
        // built from cityName, zoneName, the coordinates and shopTypeUpId. Any of these that is
        // null is concatenated as the text "null".
        doGetLocationData();
        initView();
        initOnclickListener();
        selectIndexShopProductList();
    }

    /**
     * 取得定位信息
     */
    private void doGetLocationData() {
        locationAreaBean = getLocationArea();
        // With no location available, the four location fields keep their current values, which
        // are null on first creation.
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
            userLongitude = locationAreaBean.getUserLongitude();
            userLatitude = locationAreaBean.getUserLatitude();
        }
    }

    private void initView() {
        mActivity = this;
        // shopTypeUpId is sent with every query as the parent type, and shopTypeName becomes the
        // title.
        shopTypeUpId = getIntent().getStringExtra("shopTypeUpId");
        shopTypeName = getIntent().getStringExtra("shopTypeName");
        tvTitle.setText(shopTypeName);
    }

    private void initOnclickListener() {
        // The activity itself receives the list's onRefresh and onLoadMore callbacks.
        mCustomListView.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.ic_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ic_sort:
                // Each of the four options sets sort and resets pagec to 1, so its request starts
                // a new list instead of appending to the current one.
                new MyListAroundOrderAlertDialog(mActivity).builder().setCancelable(true)
                        .setTvOne("综合排序",
                                new View.OnClickListener() {@Override
                                public void onClick(View v) {
                                    sort = "1";
                                    pagec = 1;
                                    selectIndexShopProductList();
                                }
                                })
                        .setTvTwo("距离最近", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sort = "2";
                                pagec = 1;
                                selectIndexShopProductList();
                            }
                        }).setTvThree("人气最高",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sort = "3";
                                pagec = 1;
                                selectIndexShopProductList();
                            }
                        }).setTvFour("信誉最高", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sort = "4";
                        pagec = 1;
                        selectIndexShopProductList();
                    }
                }).show();
                break;
        }

    }

    private void selectIndexShopProductList() {
        // The indicator is stopped at the start of the callback, whatever the result.
        ProgressLoading.show(mActivity,
                getResources().getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // Page one starts with an empty list, so results from a previous sort or refresh are
        // dropped. Later pages append to the existing list.
        if (pagec == 1) {
            listData = new ArrayList<>();
        }
        // Example: sort "2" on page 3 gives ...&sort=2&longitude=..&latitude=..&pagec=3&tiaoc=10.
        // The other sorts send the same query without the coordinate pair.
        if ("2".equals(sort)) {
            URL = "?cityName=" + cityName +
                    "&zoneName=" + zoneName +
                    "&shopTypeUpId=" + shopTypeUpId +
                    "&sort=" + sort +
                    "&longitude=" + userLongitude +
                    "&latitude=" + userLatitude +
                    "&pagec=" + String.valueOf(pagec) +
                    "&tiaoc=" + String.valueOf(tiaoc);
        } else {
            URL = "?cityName=" + cityName +
                    "&zoneName=" + zoneName +
                    "&shopTypeUpId=" + shopTypeUpId +
                    "&sort=" + sort +
                    "&pagec=" + String.valueOf(pagec) +
                    "&tiaoc=" + String.valueOf(tiaoc);
        }
        conn.openConnection("http://shop.example/index_selectIndexShopProductList.do" + URL, "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Transport results map to handler codes. Null and "networkError" become
                        // 505, "networkNone" becomes 504 and "networkTimeout" becomes 506.
                        // Anything else is parsed as JSON.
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
                                // If "shopAndProductList" or a shop's "productList" is absent,
                                // optJSONArray returns null and the resulting exception lands in
                                // the catch, which sends 505 so the error view is shown.
                                final JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("shopAndProductList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        final NewShopTypeBean newShopTypeBean = new NewShopTypeBean();
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        newShopTypeBean.setShopId(jsonObject2.optString("shopId"));
                                        newShopTypeBean.setShopTypeId(jsonObject2.optString("shopTypeId"));
                                        newShopTypeBean.setShopName(jsonObject2.optString("shopName"));
                                        newShopTypeBean.setProductNum(jsonObject2.optString("shopProductCount"));
                                        newShopTypeBean.setShopPicture(jsonObject2.optString("shopSurfacePic"));
                                        newShopTypeBean.setShopDescribe(jsonObject2.optString("shopSurfacePublicity"));
                                        newShopTypeBean.setBusinessGradeType(jsonObject2.optBoolean("isBusinessGradeType"));
                                        JSONArray jsonArray2 = jsonObject2.optJSONArray("productList");
                                        ArrayList<NewShopProductBean> productListData = new ArrayList<>();
                                        // For a shop whose productList is empty, setProductList is
                                        // not called.
                                        if(jsonArray2.length() > 0) {
                                            for (int j = 0; j < jsonArray2.length(); j++) {

                                                JSONObject jsObject = jsonArray2.optJSONObject(j);

                                                NewShopProductBean productBean = new NewShopProductBean();
                                                productBean.setProductId(jsObject.optString("productId"));
                                                productBean.setProductName(jsObject.optString("productName"));
                                                productBean.setProductPrice(jsObject.optString("productOldPrice"));
                                                productBean.setProductImg(jsObject.optString("productListImg"));
                                                productListData.add(productBean);
                                            }
                                            newShopTypeBean.setProductList(productListData);
                                        }
                                        listData.add(newShopTypeBean);
                                    }
                                    //如果少于每页条数，就不允许上拉加载更多
                                    if (jsonArray.length() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    // Page one sends RESULT_SUCCESS, which builds and sets a new
                                    // adapter. Later pages send 1041, which only notifies the
                                    // existing adapter.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(RESULT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }
                                }else{
                                    // A failed reply while items are already listed keeps them and
                                    // only stops further loading. With nothing listed, the no-data
                                    // panel is shown instead.
                                    if (listData!=null && listData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    }else{
                                        handler.sendEmptyMessage(RESULT_FAILED);
                                    }
                                }
                            } catch (Exception ignored) {
                                // Any parse error, including one caused by a missing array, leads
                                // to the same error panel as a network error.
                                handler.sendEmptyMessage(505);
                            }
                        }
                    }
                });
    }

    /**
     * A Handler built with no Looper argument runs on the thread that constructs the activity, the
     * main thread. Every view change therefore happens there, whatever thread the connection
     * callback uses.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1041:
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1040:
                    mCustomListView.setPullLoadEnable(false);
                    break;
                case 1039:
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 504:
                    newWorkNone();
                    break;
                // 505 also stops the list's refresh and load spinners, while 506 shows the same
                // panel without calling onLoad.
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    break;
                // A new adapter is built each time page one arrives, so a sort change or refresh
                // replaces the displayed list as a whole.
                case RESULT_SUCCESS:
                    mAdapter = new NewShopTypeAdapter(mActivity, listData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case RESULT_FAILED:
                    requestNoData();
                    break;
            }
        }
    };

    /**
     * 停止ListView的刷新和加载
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The visible list is emptied and load-more is disabled at once. The request then gives
        // listData a fresh list because pagec is 1, and 1039 or 1040 sets load-more again
        // according to the page size.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pagec = 1;
        mCustomListView.setPullLoadEnable(false);

        selectIndexShopProductList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // pagec is incremented before the request is sent, so the reply is appended to listData
        // rather than replacing it.
        pagec++;
        selectIndexShopProductList();
    }

    /**
     * 无数据
     */
    private void requestNoData() {
        // Registers the empty layout as the list's empty view and shows the no-data image and
        // text. The retry button is left as it is.
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /***
     * 无网络
     */
    private void newWorkNone() {
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry hides the panel and repeats the request with the current sort and pagec.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectIndexShopProductList();
            }
        });
    }

    /***
     * 连接异常
     */
    private void netWorkErr() {
        // Shown both for errors (505) and for timeouts (506). It uses its own image and a
        // different button label from the no-network panel.
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectIndexShopProductList();
            }
        });
    }

    /***
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back event of a key-repeat sequence finishes the activity. Repeats and
        // all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator so it is not left on screen if the activity is destroyed
        // while a request is pending.
        ProgressLoading.stop();
    }

}
