/*
 * Shows a paged list of sales promotions, with a banner carousel and a tab menu as list headers,
 * and opens a promotion's detail screen when a row is tapped. querySalesPromotion sends one GET
 * with the current status, page and page size. Its callback parses banners and items into
 * bannerArrayList, adventPicture and listData, then posts message codes to mHandler, which builds
 * adapters, banner dots and empty views on the main thread. A TimeThread posts a tick every second
 * to recount each item's remaining time until all items reach zero or isExit is set. The tabs
 * exist twice, as a floating bar and as a list header, and every tab handler updates both.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLook;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.adapter.SalesPromotionAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.SalesPromotionBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.DateTimeUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 促销活动
 */
public class SalesPromotionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {
    @Bind(R.id.lv_sales_promontion)
    CustomListView mListView;
    @Bind(R.id.iv_sales_promontion_line3)
    ImageView iv_sales_promontion_line3;
    @Bind(R.id.tv_sales_promontion_title3)
    TextView tv_sales_promontion_title3;
    /**
     * Tab titles and underlines inside the list's menu header. initView finds them by hand because
     * that header is inflated separately, so they stay null until initView has run.
     */
    private TextView tv_sales_promontion_my_title1, tv_sales_promontion_my_title2,
            tv_sales_promontion_my_title3, tv_sales_promontion_my_title4;
    private ImageView iv_sales_promontion_my_line1, iv_sales_promontion_my_line2,
            iv_sales_promontion_my_line3, iv_sales_promontion_my_line4;
    /**
     * Countdown thread started on each non-empty first page; querySalesPromotion stops and joins
     * it before clearing listData.
     */
    private TimeThread timer;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    /**
     * Backing list shared with the adapter. Page 1 clears and refills it, later pages append to
     * it, and appended rows appear after notifyDataSetChanged.
     */
    private List<SalesPromotionBean> listData = new ArrayList<>();
    private SalesPromotionAdapter mAdapter;
    private ViewPager viewpagerBanner;
    private ImageView imageView;
    private List<ImageView> imageViewList;
    /**
     * Index of the banner dot that is currently enabled; onPageSelected disables this one before
     * enabling the new one.
     */
    private int pointGroupPosition = 0;
    private RelativeLayout rlBannerImage;
    private RadioGroup rdoGropView;
    private View viewGroup;
    private String activityType = "1";
    /**
     * pagec is the 1-based page sent to the server and tiaoc is the page size; a reply shorter
     * than tiaoc turns load-more off. Example: with tiaoc 10, a reply of 7 items posts 1040.
     */
    private int pagec = 1, tiaoc = 10;
    private RelativeLayout rl_sales_promontion_my_project_invest, rl_sales_promontion_my_shop_join, rl_sales_promontion_my_brand_agent,
            rl_sales_promontion_my_attract_invest;
    // 列表首页数据加载成功
    private static final int REQUEST_LIST_DATA = 1037;
    // 列表无数据
    private static final int REQUEST_LIST_NO_DATA = 1038;
    // 轮播图加载成功
    private static final int REQUEST_BANNER_SUCCESS = 1035;
    // 轮播图加载失败
    private static final int REQUEST_BANNER_NO_DATA = 1036;
    // 状态切换失败
    private static final int EDIT_ACTIVITY_STATE_FAILURE = 1044;
    // 状态切换成功
    private static final int EDIT_ACTIVITY_STATE_SUCCESS = 1033;
    /**
     * Set to "1" after a non-empty first page and "2" after an empty one. It is passed to the
     * adapter and checked before the timer is joined.
     */
    public String flag;
    @Bind(R.id.rl_sales_promontion_project_invest)
    RelativeLayout rl_sales_promontion_project_invest;
    @Bind(R.id.tv_sales_promontion_title1)
    TextView tv_sales_promontion_title1;
    /**
     * provinceName stays empty and is sent as an empty query value; city and zone are filled in by
     * getMemberData.
     */
    private String provinceName = "", cityName, zoneName, memberId;
    private String status = "selectAll";
    @Bind(R.id.rl_sales_promontion_brand_agent)
    RelativeLayout rl_sales_promontion_brand_agent;
    /**
     * Stop signal for TimeThread, written on the main thread and read in the thread's loop. It is
     * reset to false just before each new timer starts.
     */
    private boolean isExit = false;
    @Bind(R.id.rl_sales_promontion_attract_invest)
    RelativeLayout rl_sales_promontion_attract_invest;
    @Bind(R.id.iv_sales_promontion_line1)
    ImageView iv_sales_promontion_line1;
    @Bind(R.id.tv_sales_promontion_title2)
    TextView tv_sales_promontion_title2;
    @Bind(R.id.rl_sales_promontion_carried_out)
    RelativeLayout rl_sales_promontion_carried_out;
    /**
     * Floating tab bar outside the list; the scroll listener in initView shows and hides it.
     */
    @Bind(R.id.ll_sales_promontion_tab)
    RelativeLayout ll_sales_promontion_tab;
    private View listViewHeaderBanner, listViewHeaderMenu;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_sales_promontion_title4)
    TextView tv_sales_promontion_title4;
    @Bind(R.id.iv_sales_promontion_line4)
    ImageView iv_sales_promontion_line4;
    @Bind(R.id.iv_sales_promontion_line2)
    ImageView iv_sales_promontion_line2;
    /**
     * The last banner whose bannerType is not "1"; it is handed to each new SalesPromotionAdapter.
     */
    private BannerBean adventPicture = null;

    /**
     * Handles the back arrow and the floating tab bar. Each tab goes back to page 1, clears every
     * highlight with initLine, highlights the matching tab in both the bar and the list header,
     * sets status and reloads. Mapping: project_invest gives "selectAll", carried_out "2",
     * brand_agent "1" and attract_invest "3".
     */
    @OnClick({R.id.iv_title_back, R.id.rl_sales_promontion_carried_out, R.id.rl_sales_promontion_project_invest,
            R.id.rl_sales_promontion_brand_agent, R.id.rl_sales_promontion_attract_invest})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_sales_promontion_carried_out:
                // pagec must be 1 before querySalesPromotion runs, so that it clears listData
                // instead of appending the new tab's rows to the old ones.
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line2.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title2.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line2.setVisibility(View.VISIBLE);
                tv_sales_promontion_title2.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "2";
                status = "2";
                querySalesPromotion();
                break;
            case R.id.rl_sales_promontion_project_invest:
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line1.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title1.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line1.setVisibility(View.VISIBLE);
                tv_sales_promontion_title1.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "1";
                status = "selectAll";// 显示全部显示状态
                querySalesPromotion();
                break;
            case R.id.rl_sales_promontion_brand_agent:
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line3.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title3.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line3.setVisibility(View.VISIBLE);
                tv_sales_promontion_title3.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "3";
                status = "1";// 显示进行中的状态
                querySalesPromotion();
                break;
            case R.id.rl_sales_promontion_attract_invest:
                initLine();
                pagec = 1;
                iv_sales_promontion_my_line4.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title4.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line4.setVisibility(View.VISIBLE);
                tv_sales_promontion_title4.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "4";
                status = "3";// 显示已结束的状态
                querySalesPromotion();
                break;
            default:
                break;
        }
    }

    private Activity mActivity;
    /**
     * Runs on the main thread, so view changes requested from network callbacks and from the timer
     * thread all go through here. Codes 504, 505 and 506 are network failures, 1039 and 1040 turn
     * load-more on or off, 1041 refreshes an appended page, 0 advances the carousel and 1 is a
     * countdown tick.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_BANNER_SUCCESS:
                    // bannerArrayList already holds only type "1" banners, so each entry gets one
                    // page and one dot; the type check below repeats that filter.
                    if (bannerArrayList != null) {
                        imageViewList = new ArrayList<>();
                        // Dots are 9dp by 2dp with 2dp margins on every side. At density 2.0 that
                        // gives 18 by 4 pixels with 4-pixel margins.
                        float density = getResources().getDisplayMetrics().density;
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * density), (int) (2 * density));
                        int margin = (int) (2 * density);
                        params_rb.setMargins(margin, margin, margin, margin);
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            if (bannerArrayList.get(i).getBannerType().equals("1")) {
                                imageView = new ImageView(mActivity);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(mActivity).load(bannerArrayList.get(i).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable
                                        .ic_error_default_360_164).crossFade(500
                                ).into(imageView);
                                imageViewList.add(imageView);
                                viewGroup = new View(mActivity);
                                viewGroup.setBackgroundResource(R.drawable.bg_point);// 引用bg_point为RadioButton设置的drawable对象
                                // Dots start disabled; only the dot for the current page is
                                // enabled.
                                viewGroup.setEnabled(false);
                                rdoGropView.addView(viewGroup, params_rb);
                            }
                        }
                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayList, viewpagerBanner, true));
                        // With at least one image, the first dot is lit and the 4-second
                        // auto-advance loop starts. With none, the loop never starts, so case 0
                        // never runs against an empty imageViewList.
                        if (!imageViewList.isEmpty()) {
                            rdoGropView.getChildAt(0).setEnabled(true);
                            mHandler.sendEmptyMessageDelayed(0, 4000);
                        }
                    }
                    onLoad();
                    break;
                case REQUEST_BANNER_NO_DATA:
                    // A single placeholder page keeps the banner header from being blank when the
                    // server sends no banners.
                    imageViewList = new ArrayList<>();
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_load_default_360_164));
                    imageViewList.add(imageView);
                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));
                    break;
                case REQUEST_LIST_DATA:
                    flag = "1";
                    // A new adapter is built for every first page, so the rows are rebuilt
                    // whenever the tab changes or the list is refreshed.
                    mAdapter = new SalesPromotionAdapter(mActivity, listData, flag, SalesPromotionActivity.this, adventPicture);
                    mListView.setAdapter(mAdapter);
                    // Cleared before start so the new thread does not leave its loop on its first
                    // check; querySalesPromotion had set the flag to stop the previous thread.
                    isExit = false;
                    timer = new TimeThread();
                    timer.start();
                    onLoad();
                    break;
                case REQUEST_LIST_NO_DATA:
                    flag = "2";
                    SalesPromotionBean bean = new SalesPromotionBean();
                    listData.add(bean);
                    mAdapter = new SalesPromotionAdapter(mActivity, listData, flag, SalesPromotionActivity.this, adventPicture);
                    mListView.setAdapter(mAdapter);
                    // An empty first page has nothing further to page through, so pull-to-load is
                    // turned off.
                    mListView.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 0:
                    // 切换到下一页的图片
                    if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case 1039:
                    mListView.setPullLoadEnable(true);
                    break;
                case 1040:
                    mListView.setPullLoadEnable(false);
                    break;
                case 1041:
                    // Later pages were appended to the same listData the adapter already holds, so
                    // notifying the adapter is enough.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1: // 时间更新
                    // Recomputes each item's countdown from currentDateTime to its start time. A
                    // result of "0" counts the item as ended and shows "0:0:0:0", and once every
                    // item has ended isExit stops the thread. Example: with 3 items all at "0",
                    // EndCount is 3, which equals the size, so ticking stops. An empty listData
                    // also gives 0 == 0 and stops it.
                    int EndCount = 0;
                    for (int i = 0; i < listData.size(); i++) {
                        String remainDateTime = DateTimeUtil.getRemainTime(currentDateTime, listData.get(i).getStartTime());
                        if (remainDateTime.equals("0")) {
                            EndCount++;
                            remainDateTime = "0:0:0:0";
                        }
                        listData.get(i).setRaminTime(remainDateTime);
                    }
                    if (EndCount == listData.size()) {
                        isExit = true;
                    }
                    // The clock comes from the server's newDate and is advanced by one second per
                    // tick, not read from the device.
                    currentDateTime = DateTimeUtil.getDateAddOneSecond(currentDateTime);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Non-null after the first banner reply; querySalesPromotion uses this to know that the dots
     * and the auto-advance loop must be torn down before the next load.
     */
    private ArrayList<BannerBean> bannerArrayList;
    private String currentDateTime;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Order matters here. ButterKnife.bind fills the fields initView uses, initView creates the
     * header views initLine touches, and only then can tab 1 be highlighted to match the default
     * status "selectAll" before the first query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promontion);
        ButterKnife.bind(this);
        mActivity = this;
        getMemberData();
        initView();
        initListener();
        initLine();
        iv_sales_promontion_line1.setVisibility(View.VISIBLE);
        tv_sales_promontion_title1.setTextColor(getResources().getColor(R.color.color_main));
        iv_sales_promontion_my_line1.setVisibility(View.VISIBLE);
        tv_sales_promontion_my_title1.setTextColor(getResources().getColor(R.color.color_main));
        querySalesPromotion();
    }

    /**
     * memberId is set only when selectMemberInfo returns a member; cityName and zoneName go into
     * every list request.
     */
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        cityName = getLocationArea().getCityName();
        zoneName = getLocationArea().getZoneName();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("促销活动");
        // Headers are inflated with mListView as parent but not attached to it, so their layout
        // params resolve against the list before addHeaderView.
        listViewHeaderBanner = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, mListView, false);
        rlBannerImage = (RelativeLayout) listViewHeaderBanner.findViewById(R.id.rl_banner_image);
        viewpagerBanner = (ViewPager) listViewHeaderBanner.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) listViewHeaderBanner.findViewById(R.id.rdoGrop_view);
        listViewHeaderMenu = LayoutInflater.from(mActivity).inflate(R.layout.sales_promotion_menu, mListView, false);
        tv_sales_promontion_my_title1 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_sales_promotion_my_title1);
        tv_sales_promontion_my_title2 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_sales_promotion_my_title2);
        tv_sales_promontion_my_title3 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_sales_promotion_my_title3);
        tv_sales_promontion_my_title4 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_sales_promotion_my_title4);
        iv_sales_promontion_my_line1 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_sales_promotion_my_line1);
        iv_sales_promontion_my_line2 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_sales_promotion_my_line2);
        iv_sales_promontion_my_line3 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_sales_promotion_my_line3);
        iv_sales_promontion_my_line4 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_sales_promotion_my_line4);
        rl_sales_promontion_my_project_invest = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_sales_promotion_my_project_invest);
        rl_sales_promontion_my_shop_join = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_sales_promotion_my_shop_join);
        rl_sales_promontion_my_brand_agent = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_sales_promotion_my_brand_agent);
        rl_sales_promontion_my_attract_invest = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_sales_promotion_my_attract_invest);
        // The header tabs repeat the floating bar's handlers. The shop_join header tab maps to the
        // same status "2" as the bar's carried_out tab.
        rl_sales_promontion_my_project_invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line1.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title1.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line1.setVisibility(View.VISIBLE);
                tv_sales_promontion_title1.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "1";
                status = "selectAll";// 显示全部显示状态
                querySalesPromotion();
            }
        });
        rl_sales_promontion_my_shop_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line2.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title2.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line2.setVisibility(View.VISIBLE);
                tv_sales_promontion_title2.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "2";
                status = "2";
                querySalesPromotion();
            }
        });
        rl_sales_promontion_my_brand_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagec = 1;
                initLine();
                iv_sales_promontion_my_line3.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title3.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line3.setVisibility(View.VISIBLE);
                tv_sales_promontion_title3.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "3";
                status = "1";// 显示进行中的状态
                querySalesPromotion();
            }
        });
        rl_sales_promontion_my_attract_invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLine();
                pagec = 1;
                iv_sales_promontion_my_line4.setVisibility(View.VISIBLE);
                tv_sales_promontion_my_title4.setTextColor(getResources().getColor(R.color.color_main));
                iv_sales_promontion_line4.setVisibility(View.VISIBLE);
                tv_sales_promontion_title4.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "4";
                status = "3";// 显示已结束的状态
                querySalesPromotion();
            }
        });
        // listView加入头部广告栏
        mListView.addHeaderView(listViewHeaderBanner);
        // listView加入头部广告栏菜单
        mListView.addHeaderView(listViewHeaderMenu);
        // 滑动时控制顶部选项栏的显示
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int scrolledX = 0;
            int scrolledY = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 如果滚动停止，就记录停止时的位置
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrolledX = mListView.getScrollX();
                    scrolledY = mListView.getScrollY();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the first visible position is 0 or 1 the floating tab bar is hidden; from
                // position 2 on it is shown.
                if (firstVisibleItem > 1) {
                    ll_sales_promontion_tab.setVisibility(View.VISIBLE);
                } else {
                    ll_sales_promontion_tab.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Registers this activity for page changes (dots), refresh and load-more callbacks, and row
     * taps. It must follow initView, because viewpagerBanner is created there.
     */
    private void initListener() {
        viewpagerBanner.setOnPageChangeListener(this);
        mListView.setCustomListViewListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到促销活动详情
        Intent intent = new Intent();
        // Row positions count header rows, so the data index is position minus 3, or position
        // minus 4 from position 7 on. Example: position 3 opens listData[0] and position 8 opens
        // listData[4].
        if (position >= 7) {
            intent.putExtra("salesPromotionId", listData.get(position - 4).getId());
            intent.putExtra("shopName", listData.get(position - 4).getShopName());
        } else {
            intent.putExtra("salesPromotionId", listData.get(position - 3).getId());
            intent.putExtra("shopName", listData.get(position - 3).getShopName());
        }
        intent.setClass(mActivity, NewPromotionLook.class);
        startActivity(intent);
    }

    /**
     * 获取促销活动列表
     */
    private void querySalesPromotion() {
        // On a first page, a running countdown thread (flag "1" with rows) is told to stop and is
        // joined before listData is cleared, so it never ticks over a list being emptied. join
        // blocks the caller until the thread leaves its loop, which can take one 1000 ms sleep.
        if (pagec == 1) {
            if (listData.size() > 0 && "1".equals(flag)) {
                isExit = true;
                try {
                    timer.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            listData.clear();
        }
        // Resets the banner state left by the last reply: dots removed, dot index back to 0 and
        // pending auto-advance messages dropped, so the next REQUEST_BANNER_SUCCESS starts one
        // fresh loop.
        if (bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            mHandler.removeMessages(0);
        }
        // The dialog is closed first thing in the callback, whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // Only status and pagec vary between calls; the location values are fixed once
        // getMemberData has run.
        conn.openConnection("http://app-server.example/index_selectSalesPromotion.do" + "?provinceName=" +
                provinceName + "&cityName=" + cityName + "&zoneName=" + zoneName + "&bannerPosition=10&status=" +
                status + "&pagec=" + pagec + "&tiaoc=" + tiaoc, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Sentinel results map to handler codes: networkNone to 504, null and networkError
                // to 505, and networkTimeout to 506.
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
                        // 轮播图
                        JSONArray jsonBannerArray = jsonObject.optJSONArray("bannerPicList");
                        // Banners of type "1" go to the carousel; any other type replaces
                        // adventPicture, so only the last such banner is kept.
                        if (jsonBannerArray.length() > 0) {
                            bannerArrayList = new ArrayList<>();
                            for (int j = 0; j < jsonBannerArray.length(); j++) {
                                JSONObject jsonBannerObject = (JSONObject) jsonBannerArray.opt(j);
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setBannerImg(jsonBannerObject.optString("bannerPic"));
                                bannerBean.setBannerId(jsonBannerObject.optString("bannerId"));
                                bannerBean.setBannerType(jsonBannerObject.optString("bannerType"));
                                bannerBean.setIsSystem(jsonBannerObject.optString("isSystem"));
                                if ("1".equals(jsonBannerObject.optString("bannerType"))) {
                                    bannerArrayList.add(bannerBean);
                                } else {
                                    adventPicture = bannerBean;
                                }
                            }
                            mHandler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                        }

                        // 列表
                        JSONArray jsonArray = jsonObject.optJSONArray("salesProList");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                SalesPromotionBean bean = new SalesPromotionBean();
                                bean.setStartTime(mObject.optString("startTime"));
                                bean.setEndTime(mObject.optString("endTime"));
                                bean.setSurfacePlot(mObject.optString("surfacePlot"));
                                bean.setId(mObject.optString("id"));
                                bean.setTitle(mObject.optString("title"));
                                bean.setNewDate(mObject.optString("newDate"));
                                // Every item overwrites currentDateTime with its newDate, so the
                                // countdown clock starts from the last item's value.
                                currentDateTime = bean.getNewDate();
                                bean.setShopName(mObject.optString("shopName"));
                                bean.setStatus(mObject.optString("status"));
                                bean.setIsTop(mObject.optString("isTop"));
                                bean.setRaminTime(DateTimeUtil.getRemainTime(currentDateTime, mObject.optString("startTime")));
                                listData.add(bean);
                            }
                            // The load-more toggle is posted before the list message, so the
                            // handler sets the footer state before it sets or refreshes the
                            // adapter.
                            if (jsonArray.length() < tiaoc) {
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(1039);
                            }
                            if (pagec == 1) {
                                mHandler.sendEmptyMessage(REQUEST_LIST_DATA);
                            } else {
                                mHandler.sendEmptyMessage(1041);
                            }
                        } else {
                            // An empty later page disables load-more and ends the footer. An empty first page
                            // goes to REQUEST_LIST_NO_DATA, which adds one blank bean with flag
                            // "2" so the adapter has a row to draw.
                            if (listData != null && listData.size() > 0) {
                                mHandler.sendEmptyMessage(1040);
                                mHandler.sendEmptyMessage(1041);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_LIST_NO_DATA);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 修改活动状态
    public void changeState(final String salesPromotionId) {
        // Posts a promotion id to the status-update endpoint and reports the outcome to mHandler
        // as EDIT_ACTIVITY_STATE_SUCCESS or EDIT_ACTIVITY_STATE_FAILURE; network sentinels map to
        // 504 to 506 as in the list query.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("salesPromotionId", salesPromotionId);
        conn.openConnection("http://app-server.example/index_updateSalesPromotionStatusById.do", "post", new BaseConnection.CallBack() {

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
                        // A missing success field reads as false and is reported as a failure.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            mHandler.sendEmptyMessage(EDIT_ACTIVITY_STATE_SUCCESS);// 成功回调
                        } else {
                            mHandler.sendEmptyMessage(EDIT_ACTIVITY_STATE_FAILURE);// 失败回调
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 无网络时的操作
     */
    private void newWorkNone() {
        // Shows the empty layout with a no-network message. Its retry button hides the layout and
        // repeats the query with the current pagec.
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                querySalesPromotion();
            }
        });
    }

    /**
     * 有网络，服务端返回异常
     */
    private void netWorkErr() {
        // Same empty layout as newWorkNone, but with the error image and text; used for codes 505
        // and 506.
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                querySalesPromotion();
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators; called after each reply that
     * finishes a load.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1, which clears listData and stops the countdown
        // thread.
        pagec = 1;
        querySalesPromotion();
    }

    @Override
    public void onLoadMore() {
        // pagec is raised before the request, so the reply appends the next tiaoc items and posts
        // 1041 instead of rebuilding the adapter.
        pagec++;
        querySalesPromotion();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // No dots means no banners were loaded, so there is nothing to light.
        if (rdoGropView.getChildCount() == 0) {
            return;
        }
        // The modulo keeps the dot index within imageViewList. Example: with 3 images, position 4
        // lights dot 1.
        int newPosition = position % imageViewList.size();
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        rdoGropView.getChildAt(newPosition).setEnabled(true);
        pointGroupPosition = newPosition;
    }

    /**
     * Sets all eight tabs to unselected, with underlines gone and titles in the plain colour;
     * callers then highlight one pair.
     */
    public void initLine() {
        iv_sales_promontion_line1.setVisibility(View.GONE);
        iv_sales_promontion_line2.setVisibility(View.GONE);
        iv_sales_promontion_line3.setVisibility(View.GONE);
        iv_sales_promontion_line4.setVisibility(View.GONE);
        tv_sales_promontion_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_title4.setTextColor(getResources().getColor(R.color.color_tv_title));

        iv_sales_promontion_my_line1.setVisibility(View.GONE);
        iv_sales_promontion_my_line2.setVisibility(View.GONE);
        iv_sales_promontion_my_line3.setVisibility(View.GONE);
        iv_sales_promontion_my_line4.setVisibility(View.GONE);
        tv_sales_promontion_my_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_my_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_my_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_sales_promontion_my_title4.setTextColor(getResources().getColor(R.color.color_tv_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressLoading.stop();
        // isExit lets the countdown thread leave its loop after its current sleep; removing every
        // message stops the carousel loop and drops pending ticks.
        isExit = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press finishes the activity; repeated key events and
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posts a tick (code 1) about once a second until isExit is true. All view work happens in the
     * handler, not on this thread.
     */
    private class TimeThread extends Thread {
        public void run() {
            while (!isExit) {
                mHandler.sendEmptyMessage(1);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
