/*
 * Lists the shops of one category near the user's current city and zone, each with its products,
 * and lets the user like products. onCreate reads the member id, location and category, then
 * starts the first search. The network callbacks parse JSON into listData and post message codes;
 * mHandler turns those codes into view changes. Paging lives in pagec and tiaoc: refresh resets to
 * page 1, load-more advances it, and page 1 builds the adapter that later pages only notify. A
 * like request remembers the shop and product positions so its reply can patch that one product.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.SearchAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BusinessImgBean;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.SearchBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.iv_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView autoCompleteTv;
    @Bind(R.id.iv_title_publish)
    ImageView tvTitleSearch;
    @Bind(R.id.merchant_shop_search)
    LinearLayout llMerchangShopSearch;
    @Bind(R.id.lv_search_list)
    CustomListView lvSearchList;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    /**
     * Set to this activity in onCreate; used as the context for requests, the progress dialog and
     * the adapter.
     */
    private Activity mActivity;

    private String shopTypes;//分类

    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;//没有数据
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;//搜索结果首页加载成功
    private static final int REQUEST_POST_SUCCESS = 1035;//返回点赞数据
    private static final int REQUEST_POST_FAILURE = 1036;//点赞失败
    private SearchAdapter adapter;
    /**
     * Holds the shops from every page loaded since the last refresh, in arrival order; the adapter
     * is built over this list, so it is cleared and appended in place rather than replaced.
     */
    private List<SearchBean> listData = new ArrayList<>();
    /**
     * Reassigned for each parsed shop, so every shop gets its own product list.
     */
    private ArrayList<BusinessImgBean> listBean;
    /**
     * Stays empty when no member is stored, and is still sent in both the search query and the
     * like request.
     */
    private String memberId = "";
    private String cityName;
    private String zoneName;
    /**
     * Page number, starting at 1; tiaoc is the page size sent with it and also the threshold for
     * deciding whether more pages exist.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * Written by the like callback and read by the REQUEST_POST_SUCCESS branch of mHandler, so
     * they hold only the last reply.
     */
    private String backLikeId;
    private String likeCount;
    private String imessage;//点赞失败提示信息
    private int itemPosition;//点击图片的点赞position
    private int itemAbroadPosition;//点赞商品所在店铺的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must happen before any field view is touched, including the line below.
        ButterKnife.bind(this);
        mActivity = SearchResultActivity.this;
        tvTitleSearch.setVisibility(View.GONE);//隐藏发布照片按钮


        // These calls fill memberId, cityName, zoneName and shopTypes, which
        // searchCommodityCategory puts into its URL, so they must run before it.
        getMemberData();
        getBundle();
        initListener();
        searchCommodityCategory();
    }

    /**
     * 获取用户信息,位置信息
     */
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        //当前位置
        getLocationArea();
        LocationAreaBean bean = getLocationArea();
        cityName = bean.getCityName();
        zoneName = bean.getZoneName();

    }

    /**
     * 获取intent数据
     */
    private void getBundle() {
        shopTypes = getIntent().getStringExtra("shopType");
        autoCompleteTv.setText(shopTypes);//设置当前搜索商品类别
    }

    /**
     * 回调监听
     */
    private void initListener() {
        lvSearchList.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back://返回

                // Result code 1 is handed to whoever started this activity before it closes.
                setResult(1);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 根据商品分类请求商品
     */
    private void searchCommodityCategory() {
        // The result area is shown at the start of each search, because the empty and error views
        // hide it.
        llMerchangShopSearch.setVisibility(View.VISIBLE);
        ProgressLoading.show(mActivity, "正在搜索，请稍候...");
        BaseConnection conn = new BaseConnection(mActivity);
        // The query carries member, location, category and paging; with the defaults the first
        // request ends with pagec=1&tiaoc=10, and a load-more after it sends pagec=2.
        String url = "http://api.example/index_shopSearchByShopType.do"
                + "?memberId=" + memberId
                + "&cityName=" + cityName
                + "&zoneName=" + zoneName
                + "&shopTypeName=" + shopTypes
                + "&pagec=" + String.valueOf(pagec)
                + "&tiaoc=" + String.valueOf(tiaoc);
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The progress dialog is stopped before any branch, so it closes on failures as
                // well as on results.
                ProgressLoading.stop();
                // Null and networkError both map to 505; the four sentinel strings are checked
                // first so they never reach the JSON parser.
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
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {

                            // A missing shopProductList gives null here, and the exception from
                            // its length call lands in the catch below, which reports 505.
                            JSONArray shopJsonArray = jsonObject.optJSONArray("shopProductList");//店铺列表
                            // An empty shop array sends REQUEST_NO_DATA_ClASSIFY on page 1. A
                            // later page with zero shops only disables load-more and stops the
                            // indicator.
                            if (shopJsonArray.length() > 0) {
                                for (int i = 0; i < shopJsonArray.length(); i++) {
                                    JSONObject searchObject = (JSONObject) shopJsonArray.opt(i);
                                    SearchBean searchBean = new SearchBean();
                                    searchBean.setShopId(searchObject.optString("shopId"));
                                    searchBean.setShopName(searchObject.optString("shopName"));
                                    searchBean.setGrades(searchObject.optString("grades"));
                                    listBean = new ArrayList<BusinessImgBean>();
                                    JSONArray array = searchObject.optJSONArray("productList");
                                    // A shop whose productList is empty skips setList, so its bean
                                    // keeps whatever list it had from construction; it is still
                                    // added to listData.
                                    if (array.length() > 0) {
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject productObject = (JSONObject) array.opt(j);
                                            BusinessImgBean imgBean = new BusinessImgBean();
                                            imgBean.setProductId(productObject.optString("productId"));
                                            imgBean.setProductImg(productObject.optString("productImg"));
                                            imgBean.setProductName(productObject.optString("productName"));
                                            imgBean.setLikeNum(productObject.optString("likeNum"));
                                            imgBean.setLikeId(productObject.optString("likeId"));
                                            imgBean.setNowPrice(productObject.optString("nowPrice"));
                                            listBean.add(imgBean);
                                        }
                                        searchBean.setList(listBean);
                                    }
                                    listData.add(searchBean);
                                }
                                // Fewer shops than the page size marks the last page. Example:
                                // with tiaoc 10, a reply of 7 shops sends 1040 and turns load-more
                                // off; exactly 10 sends 1039 and keeps it on.
                                if (shopJsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                //设置adapter

                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else if (pagec > 1) {
                                mHandler.sendEmptyMessage(1040);
                                mHandler.sendEmptyMessage(1041);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                            }
                        } else {

                            // A reply with success false shows the no-data view on any page, not
                            // only on page 1.
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(505);
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void clickLike(String productId, String likeId, int position, int abroadPosition) {
        // position indexes the product inside its shop's list, and abroadPosition indexes the shop
        // inside listData; both stay in fields until the reply arrives, so a second like sent
        // before the first reply replaces them.
        itemPosition = position;//需要修改的item
        itemAbroadPosition = abroadPosition;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("productId", productId);
        // likeId is the product's current like state from the list; the reply's backLikeId and
        // likeCount replace it and the count.
        conn.addParameter("likeId", likeId);
        conn.openConnection("http://api.example/index_addOrDeleteProductLike.do", "post", new BaseConnection.CallBack() {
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
                            backLikeId = jsonObject.optString("backLikeId");
                            likeCount = jsonObject.optString("likeCount");
                            mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);

                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created with no Looper argument, this Handler processes messages on the thread that built
     * the activity; both network callbacks only post codes, and all view and adapter changes
     * happen here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_NO_DATA_ClASSIFY://没有数据
                    noData();
                    break;
                // The literal codes 504 to 506 and 1039 to 1041 share this switch with the named
                // constants, so every code must stay distinct.
                case 504://没有网络
                    newWorkNone();
                    break;
                case 505://网络错误
                    netWorkErr();
                    break;
                case 506://网络超时
                    netWorkErr();
                    break;
                case REQUEST_SUCCESS_ClASSIFY:
                    // Replaces any earlier adapter, which is how a refresh rebinds the list to the
                    // cleared and refilled listData.
                    adapter = new SearchAdapter(mActivity, listData, SearchResultActivity.this);
                    lvSearchList.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_POST_SUCCESS:
                    //修改数据源单个商品点赞数据和点赞状态
                    listData.get(itemAbroadPosition).getList().get(itemPosition).setLikeId(backLikeId);
                    listData.get(itemAbroadPosition).getList().get(itemPosition).setLikeNum(likeCount);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_POST_FAILURE://点赞失败
                    showToastShort(imessage);
                    break;
                case 1039:
                    lvSearchList.setPullLoadEnable(true);
                    break;
                case 1040:
                    lvSearchList.setPullLoadEnable(false);
                    break;
                case 1041:
                    // Needs the adapter built by a page-1 load; only pages after 1 send this code.
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    /**
     * 没有数据
     */
    private void noData() {
        // Unlike the two error views below, this view makes no retry button visible.
        llMerchangShopSearch.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络没有链接时初始化视图
     */
    private void newWorkNone() {
        llMerchangShopSearch.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Retry reruns the search with the current pagec, so after a failed load-more it requests
        // that same later page again and appends it to listData.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载
                llMerchangShopSearch.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                searchCommodityCategory();
            }
        });
    }

    /**
     * 网络数据加载异常时初始化视图
     */
    private void netWorkErr() {
        llMerchangShopSearch.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Same retry as the no-network view; both the 505 and 506 codes reach this method.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载
                llMerchangShopSearch.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                searchCommodityCategory();
            }
        });
    }

    /**
     * 停止加载
     */
    private void onLoad() {
        // Both are stopped whichever one is running, because a page-1 result ends a refresh and a
        // later page ends a load-more.
        lvSearchList.stopRefresh();
        lvSearchList.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the visible list at once; the page-1
        // success then builds a new adapter.
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pagec = 1;
        searchCommodityCategory();//刷新
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the URL asks for the next page; a
        // failed load leaves it advanced.
        pagec++;
        searchCommodityCategory();//加载更多
    }
}
