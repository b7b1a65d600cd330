/*
 * Shows a paged list of merchant shops, with a banner carousel as the list header, and loads both
 * from one GET request. The user can re-sort, refresh, page, search, open a shop and send a follow
 * request. onCreate reads the member, location and area data, then getShopList builds the query
 * from orderType, pagec and tiaoc. Its network callback parses shops into listData and banners
 * into bannerArrayList and adventPicture, then posts message codes to mHandler, which does all
 * view work. doCollect and onActivityResult each update one listData row, picked by itemPosition
 * or listPosition, and redraw through the shared adapter; mHandler also drives the carousel with a
 * message 0 that reposts itself every four seconds.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MerchantShopAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MerchantShopBean;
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
 * 商家店铺
 */
public class MerchantShopActivity extends BaseActivity implements ViewPager.OnPageChangeListener,CustomListView.CustomListViewListener {

    @Bind(R.id.iv_title_back)ImageView ivToolbarBack;
    @Bind(R.id.tv_title)TextView tvToolbarTitle;
    @Bind(R.id.iv_title_search)ImageView ivTitleSearch;
    @Bind(R.id.ic_sort)ImageView ivSort;
    //空数据布局
    @Bind(R.id.ly_empty)LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)ImageView ivEmpty;
    @Bind(R.id.tv_empty)TextView tvEmpty;
    @Bind(R.id.btn_empty)Button btnEmpty;

    //列表
    /**
     * 商家店铺列表
     */
    @Bind(R.id.merchant_shop_list)CustomListView merchantShopList;
    /**
     * Inflated banner header added to the list in initView; the handler later reassigns this same
     * field to each indicator dot it creates.
     */
    private View viewGroup;
    private RelativeLayout rlBannerImage ;
    private ViewPager viewpagerBanner;
    private RadioGroup rdoGropView;
    //填充图片轮播
    private ImageView imageView;
    /**
     * One ImageView per carousel page; its size sets where the auto-scroll in message 0 wraps and
     * the modulo in onPageSelected.
     */
    private List<ImageView> imageViewList;
    /**
     * Index of the indicator dot that is currently enabled; onPageSelected disables this dot
     * before enabling the new one, and getShopList resets it to 0 when it clears the dots.
     */
    private int pointGroupPosition = 0;
    /**
     * Carousel banners whose bannerType is "1"; stays null until a response carries banners, and
     * getShopList resets the dots and auto-scroll only once it is non-null.
     */
    private ArrayList<BannerBean> bannerArrayList;
    //动态数据
    private List<MerchantShopBean> listData = new ArrayList<>();
    /**
     * Built over listData itself, so later changes to listData show after notifyDataSetChanged;
     * null until the first REQUEST_LIST_DATA or REQUEST_LIST_NO_DATA message.
     */
    private MerchantShopAdapter merchantShopAdapter;
    /**
     * Equals the literal request code 1 that onItemClick passes to startActivityForResult.
     */
    public static final int JOIN_BUSINESS_ACTIVITY = 1;
    // 请求调用标识
    private static final int REQUEST_BANNER_SUCCESS = 1032;  // 轮播请求接口-成功
    private static final int REQUEST_BANNER_NO_DATA = 1033;  // 轮播请求接口-成功无数据
    private static final int REQUEST_LIST_DATA = 1034;  // 请求数据接口-成功有数据
    private static final int REQUEST_LIST_NO_DATA = 1035;  // 请求数据接口-成功无数据
    private static final int REQUEST_POST_SUCCESS = 1036;  // 关注接口-成功
    private static final int REQUEST_POST_FAILURE = 1037;  // 关注接口-失败
    //用户经纬度
    private String userLatitude;
    private String userLongitude;
    /**
     * Starts at 1; onLoadMore increments it, while refresh and sorting set it back to 1, which
     * makes getShopList clear listData first.
     */
    private int pagec = 1;       //页码
    /**
     * A page with fewer rows than this turns pull-to-load off: with 10, a reply of 7 rows sends
     * 1040 and a reply of 10 rows sends 1039.
     */
    private int tiaoc = 10;      //条数
    private String orderType="1";   //默认1，可选值1：默认 2：人气 3：距离
    /**
     * Set in initView; getShared reads preferences through it, so initView must run first.
     */
    private Activity mActivity;
    /**
     * Stays empty when no stored member is found; sent in both the list query and the follow
     * request.
     */
    private String memberId = "";

    private String backCollectionId;  //关注返回Id
    private String collectionCount;   //返回关注数量
    /**
     * Set in doCollect before the request goes out, so REQUEST_POST_SUCCESS knows which listData
     * row to update.
     */
    private int itemPosition;  //关注刷新位置
    /**
     * Set in onItemClick to the mapped listData index and read back in onActivityResult.
     */
    private int listPosition;  //detail页面跳转以及返回刷新位置
    private String imessage;   //关注提示

    private SharedPreferences sPreferences;
    private LocationAreaBean locationAreaBean;
    private String cityName;
    private String zoneName;

    /**
     * Last banner whose bannerType is not "1"; it is passed to every new MerchantShopAdapter.
     */
    private BannerBean adventPicture = null;


    /**
     * The order matters: initView sets mActivity and the header views that initOnClcik and
     * getShared use, and the member and location fields must be filled before getShopList builds
     * its URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_shop);
        ButterKnife.bind(this);
        initView();
        initOnClcik();
        getShared();
        getMemberData();
        //(网络)全部-->查询商家列表
        getShopList();
    }
    /**
     * Missing coordinates become empty strings, so the query still carries longitude and latitude,
     * just with no value.
     */
    private void getShared() {
        sPreferences = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        userLatitude = sPreferences.getString("userLatitude","");
        userLongitude = sPreferences.getString("userLongitude", "");
    }
    //每次都从本地读取区域数据.
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        //每次都从本地读取区域数据
        locationAreaBean = getLocationArea();
        // When no area is stored, cityName and zoneName keep whatever values they already held.
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
        }
    }

    /**
     * 模块头加载顶部，填充轮播图片
     */

    private void initView() {
        // Must come first, since the inflater below and every later request use mActivity.
        mActivity=this;
        tvToolbarTitle.setText("商家店铺");
        //顶部自定义轮播图片控件（广告条）
        //加载模块头布局
        viewGroup = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, merchantShopList, false);

        rlBannerImage = (RelativeLayout) viewGroup.findViewById(R.id.rl_banner_image);
        //viewpager页面
        viewpagerBanner = (ViewPager) viewGroup.findViewById(R.id.viewpager_banner);
        //圆点显示位置
        rdoGropView = (RadioGroup) viewGroup.findViewById(R.id.rdoGrop_view);
        // Added as a header, so the positions onItemClick receives are offset from listData
        // indices.
        merchantShopList.addHeaderView(viewGroup);
    }

    private void initOnClcik() {
        // Page changes drive the dot indicator through onPageSelected.
        viewpagerBanner.setOnPageChangeListener(this);
        //刷新数据
        merchantShopList.setCustomListViewListener(this);
    }

    /**
     * Maps a list position to a listData index: positions below 5 subtract 2 and positions above 5
     * subtract 3. So position 2 gives index 0 and position 7 gives index 4, while position 5 is
     * treated as a non-shop row and opens nothing.
     */
    @OnItemClick(R.id.merchant_shop_list)void onItemClick(int position){
        int i;
        if(position != 5) {
            if(position > 5) {
                i = position - 3;
            }
            else {
                i = position - 2;
            }
            // Remembered so onActivityResult can update this same row when BusinessActivity
            // returns.
            listPosition = i;
            Intent mIntent=new Intent();
            mIntent.setClass(mActivity, BusinessActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("shopId", listData.get(i).getShopId());
            bundle.putString("joinType", "2");
            mIntent.putExtras(bundle);
            // Request code 1; a result code of 1 coming back from BusinessActivity is handled in
            // onActivityResult.
            startActivityForResult(mIntent, 1);
        }
    }
    @OnClick({R.id.iv_title_back,R.id.ic_sort, R.id.iv_title_search})public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ic_sort:
                // Each sort choice clears listData, sets orderType to 1, 2 or 3 and restarts at
                // page 1 before requesting again.
                new MyListAlertDialog(mActivity).builder().setCancelable(true)
                        .setTvOne("默认排序", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listData.clear();
                                orderType="1";
                                pagec = 1;
                                getShopList();
                            }
                        })
                        .setTvTwo("按人气", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listData.clear();
                                orderType="2";
                                pagec = 1;
                                getShopList();
                            }
                        })
                        .setTvThree("按距离", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listData.clear();
                                orderType="3";
                                pagec = 1;
                                getShopList();
                            }
                        }).show();
                break;
            case R.id.iv_title_search:
                Intent intent = new Intent(mActivity, MerchantShopSearchActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * (网络)全部-->查询商家列表
     */
    public void getShopList(){
        // Page 1 means a fresh list, so old rows are dropped and the adapter is told at once,
        // before the reply arrives.
        if(pagec == 1) {
            listData.clear();
            if (merchantShopAdapter != null) {
                merchantShopAdapter.notifyDataSetChanged();
            }
        }

        // Every request also returns banners, so on each request after the first the dots are
        // removed, the dot index reset and pending auto-scroll message 0 cancelled; without this,
        // each reload would add another set of dots and another four-second loop.
        if(bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            mHandler.removeMessages(0);
        }
        // The callback stops this dialog as soon as it runs, whatever the outcome.
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
        BaseConnection connection=new BaseConnection(mActivity);
        // bannerPosition is fixed at 11; pagec 3 with tiaoc 10, for example, asks for the third
        // block of ten shops.
        connection.openConnection("http://shopapp.example/index_selectBusinessShopList.do?orderType=" + orderType + "&memberId=" + memberId + "&longitude="
                + userLongitude + "&latitude=" + userLatitude+"&cityName="+cityName+"&zoneName="+zoneName+"&bannerPosition=11&pagec="+String.valueOf(pagec)+"&tiaoc="+String.valueOf(tiaoc),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Failure strings map to handler codes: null and networkError send 505,
                        // networkNone sends 504 and networkTimeout sends 506.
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
                                //商家店铺列表
                                JSONArray jsonArray = jsonObject.optJSONArray("businessShopList");
                                //先判断有没有数据
                                if (jsonArray.length() > 0) {
                                    // Each row becomes a MerchantShopBean appended to listData, so
                                    // a later page adds to the rows already shown.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        MerchantShopBean bean = new MerchantShopBean();
                                        bean.setShopPic(mObject.optString("shopPic"));          //图片
                                        bean.setCollectCount(mObject.optString("collectCount"));//关注数量
                                        bean.setPageView(mObject.optString("pageView"));        //浏览数量
                                        bean.setGold(mObject.optBoolean("isGold"));             //是否商家等级-金牌
                                        bean.setDistance(mObject.optString("distance"));        //距离
                                        bean.setAddress(mObject.optString("address"));          //地址
                                        bean.setPrivilege(mObject.optBoolean("isPrivilege"));   //是否特惠商家
                                        bean.setShopId(mObject.optString("shopId"));            //商家店铺Id
                                        bean.setShopName(mObject.optString("shopName"));        //商家店铺
                                        bean.setPopular(mObject.optBoolean("isPopular"));       //是否热门
                                        bean.setFire(mObject.optBoolean("isFire"));             //是否火爆
                                        bean.setFamous(mObject.optBoolean("isFamous"));         //是否名店
                                        bean.setCollectId(mObject.optString("collectId"));      //关注Id
                                        bean.setGood(mObject.optBoolean("isGood"));             //是否推荐商家
                                        bean.setGrades(mObject.optString("grades"));            //评分
                                        bean.setSilver(mObject.optBoolean("isSilver"));         //是否商家等级-银牌
                                        listData.add(bean);
                                    }
                                    // A short page means no more data: with tiaoc 10, 7 rows send
                                    // 1040 to turn load-more off and 10 rows send 1039 to keep it
                                    // on.
                                    if(jsonArray.length() < tiaoc){
                                        mHandler.sendEmptyMessage(1040);
                                    }
                                    else{
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    // Page 1 builds a new adapter through REQUEST_LIST_DATA, while
                                    // later pages only redraw the existing one through 1041; both
                                    // are queued after 1039 or 1040, so the pull-load state is set
                                    // first.
                                    if(pagec == 1){
                                        mHandler.sendEmptyMessage(REQUEST_LIST_DATA);
                                    }
                                    else {
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // An empty reply after rows already exist just ends paging; an
                                    // empty reply with no rows at all takes the no-data path.
                                    if(listData != null && listData.size() > 0){
                                        mHandler.sendEmptyMessage(1040);
                                    }
                                    else {
                                        mHandler.sendEmptyMessage(REQUEST_LIST_NO_DATA);
                                    }
                                }
                                // Banners are parsed on every page, load-more pages included.
                                JSONArray jsonBannerArray = jsonObject.optJSONArray("bannerPicList");
                                if (jsonBannerArray.length() > 0) {
                                    bannerArrayList = new ArrayList<>();
                                    for (int j = 0; j < jsonBannerArray.length(); j++) {
                                        JSONObject jsonBannerObject = (JSONObject) jsonBannerArray.opt(j);
                                        BannerBean bannerBean = new BannerBean();
                                        bannerBean.setBannerImg(jsonBannerObject.optString("bannerPic"));
                                        bannerBean.setBannerId(jsonBannerObject.optString("bannerId"));
                                        bannerBean.setBannerType(jsonBannerObject.optString("bannerType"));
                                        bannerBean.setIsSystem(jsonBannerObject.optString("isSystem"));
                                        // Only type "1" banners go to the carousel; each banner of
                                        // any other type replaces adventPicture, so the last one
                                        // wins.
                                        if("1".equals(jsonBannerObject.optString("bannerType"))){
                                            bannerArrayList.add(bannerBean);
                                        }else {
                                            adventPicture = bannerBean;
                                        }
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged, and no handler message is sent for
                                // them.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 关注(网络)
     */
    public void doCollect(String collectId,String collectionInfoId, String collectionContent, int position) {
        // Stored before the request so the success message updates the row the user acted on.
        itemPosition = position;
        BaseConnection conn=new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("collectId", collectId);
        conn.addParameter("collectionInfoId", collectionInfoId);  //被收藏信息ID
        conn.addParameter("collectionContent", collectionContent);
        // collectionType is fixed at "1" for every request from this screen.
        conn.addParameter("collectionType", "1");
        // Uses the same failure-string mapping as getShopList, but shows no loading dialog.
        conn.openConnection("http://shopapp.example/index_addOrDeleteMemberCollection.do", "post", new BaseConnection.CallBack() {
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
                        // success decides the outcome: either the new collect id, count and
                        // message are stored for REQUEST_POST_SUCCESS, or only the message is kept
                        // for REQUEST_POST_FAILURE.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            backCollectionId = jsonObject.optString("backCollectionId");
                            collectionCount = jsonObject.optString("collectionCount");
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
     * Created with the default constructor, so it runs on the thread that creates the activity;
     * the network callbacks pass every view change here as a message code.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求成功
                case REQUEST_BANNER_SUCCESS:  //轮播
                    // Builds one ImageView and one indicator dot per type "1" banner, so the dot
                    // count matches the size of imageViewList.
                    if (bannerArrayList != null) {
                        imageViewList = new ArrayList<>();
                        float density = getResources().getDisplayMetrics().density;
                        // Dots are 9 by 2 dp with 2 dp margins; at density 2.0 that is 18 by 4
                        // pixels with 4-pixel margins.
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * density), (int) (2 * density));
                        int margin = (int) (2 * density);
                        params_rb.setMargins(margin, margin, margin, margin);
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            // bannerArrayList holds only type "1" banners, so this check keeps
                            // every entry.
                            if (bannerArrayList.get(i).getBannerType().equals("1")) {
                                imageView = new ImageView(mActivity);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(mActivity).load(bannerArrayList.get(i).getBannerImg())
                                        .placeholder(R.drawable.ic_load_default_360_164)    //图片加载出来前，显示的图片
                                        .error(R.drawable.ic_error_default_360_164)          //图片加载失败后，显示的图片
                                        .crossFade(500)
                                        .into(imageView);
                                imageViewList.add(imageView);
                                // Each dot starts disabled; the one enabled dot marks the page on
                                // screen.
                                viewGroup = new View(mActivity);
                                viewGroup.setBackgroundResource(R.drawable.bg_point);
                                viewGroup.setEnabled(false);
                                rdoGropView.addView(viewGroup, params_rb);
                            }
                        }
                        MyPagerBannerAdapter myAdapter = new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayList, viewpagerBanner,true);
                        viewpagerBanner.setAdapter(myAdapter);
                        // Enables the first dot to match page 0, which is also what
                        // pointGroupPosition holds after a reset.
                        if (rdoGropView.getChildCount() > 0) {
                            rdoGropView.getChildAt(0).setEnabled(true);
                        }
                        // Starts the auto-scroll loop, which getShopList cancels before the next
                        // load.
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                    onLoad();
                    break;

                // 轮播请求接口-成功无数据
                case REQUEST_BANNER_NO_DATA:
                    // With no banners, a single placeholder page is shown and no dots or
                    // auto-scroll are created, so onPageSelected returns early when there are no
                    // dots.
                    imageViewList = new ArrayList<>();
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_load_default_360_164);
                    imageViewList.add(imageView);
                    MyPagerBannerAdapter myPagerAdapter = new MyPagerBannerAdapter(imageViewList, viewpagerBanner,false);
                    viewpagerBanner.setAdapter(myPagerAdapter);
                    break;

                // 请求数据接口-成功有数据
                case REQUEST_LIST_DATA:
                    // Passes mode "1" here and "2" in the no-data case below; the list itself is
                    // shared, not copied into the adapter.
                    merchantShopAdapter = new MerchantShopAdapter(listData, mActivity, MerchantShopActivity.this, adventPicture, "1");
                    merchantShopList.setAdapter(merchantShopAdapter);
                    onLoad();
                    break;

                // 请求数据接口-成功无数据
                case REQUEST_LIST_NO_DATA:
                    // An empty bean gives the list one row, the adapter receives mode "2", and
                    // load-more is turned off since there is nothing to page.
                    MerchantShopBean bean = new MerchantShopBean();
                    listData.add(bean);
                    merchantShopAdapter = new MerchantShopAdapter(listData, mActivity, MerchantShopActivity.this, adventPicture, "2");
                    merchantShopList.setAdapter(merchantShopAdapter);
                    merchantShopList.setPullLoadEnable(false);
                    onLoad();
                    break;

                // 轮播图片
                case 0:
                    // Advances one page per tick and wraps to page 0 after the last; with 3
                    // images, item 2 goes back to 0.
                    if ((viewpagerBanner.getCurrentItem() + 1) == imageViewList.size()) {
                        //切换到首页
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        //继续往后翻页
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }
                    // Reposts itself, so the loop runs until onDestroy or the next getShopList
                    // removes message 0.
                    mHandler.sendEmptyMessageDelayed(0, 4000L);
                    break;

                case REQUEST_POST_SUCCESS:  //关注-->请求接口-成功
                    // Writes the id and count from the reply into the row recorded in
                    // itemPosition, then redraws.
                    listData.get(itemPosition).setCollectId(backCollectionId);
                    listData.get(itemPosition).setCollectCount(collectionCount);
                    merchantShopAdapter.notifyDataSetChanged();
                    break;

                case REQUEST_POST_FAILURE:
                    // Shows the server's message text when success is false.
                    showToastShort(imessage);
                    break;

                // 没有网络
                case 504:
                    newWorkNone();
                    break;
                // 不是正常返回值
                case 505:
                    netWorkErr();
                    break;
                // A timeout is shown the same way as an error reply.
                case 506:
                    netWorkErr();
                    break;
                // 1039 and 1040 switch pull-to-load on and off; 1041 redraws after a later page
                // has been appended and stops the indicators.
                case 1039:
                    merchantShopList.setPullLoadEnable(true);
                    break;
                case 1040:
                    merchantShopList.setPullLoadEnable(false);
                    break;
                case 1041:
                    merchantShopAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 没有网络
     */
    private void newWorkNone() {
        // Both error screens make this layout the list's empty view and rebind the button, so a
        // retry reruns getShopList with the current page and sort.
        merchantShopList.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the empty layout before retrying; a failing retry sets it up again.
                lvEmpty.setVisibility(View.INVISIBLE);
                getShopList();
            }
        });
    }

    /**
     * 不是正常返回值
     */
    private void netWorkErr() {
        // Same as newWorkNone, but with the error image, text and button label.
        merchantShopList.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                getShopList();
            }
        });
    }


    @Override
    public void onPageSelected(int position) {
        // Returns when no dots exist, as in the placeholder case with no banners.
        if (rdoGropView.getChildCount() == 0) {
            return;
        }
        // The modulo maps any page index onto a dot; with 3 images, position 4 selects dot 1.
        int newPosition = position % imageViewList.size();
        // Disables the previous dot before enabling the new one, so one dot stays enabled.
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        rdoGropView.getChildAt(newPosition).setEnabled(true);
        pointGroupPosition = newPosition;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //不需要
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Switches on the result code, not the request code; result 1 carries collectNum and collectId
     * for the row opened in onItemClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // 关注更改
            case 1:
                // listPosition still holds the index that onItemClick set when the shop was
                // opened.
                listData.get(listPosition).setCollectCount(data.getStringExtra("collectNum"));
                listData.get(listPosition).setCollectId(data.getStringExtra("collectId"));
                merchantShopAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Drops all rows and restarts at page 1, keeping the current sort.
     */
    @Override
    public void onRefresh() {
        listData.clear();
        pagec = 1;
        getShopList();
    }

    /**
     * Moves to the next page; getShopList appends its rows to listData.
     */
    @Override
    public void onLoadMore() {
        pagec++;
        getShopList();
    }
    /**
     * Ends both pull states of the list; called when the list or banner handling completes a load.
     */
    private void onLoad() {
        merchantShopList.stopRefresh();
        merchantShopList.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, including the four-second carousel message,
        // so the handler stops driving views once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
