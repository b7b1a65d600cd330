/*
 * Shows a paged list of nearby activities, filtered by a tab-selected activityType and a
 * sort-dialog status, with a banner carousel and a second copy of the tabs as list headers.
 * doGetAroundExerciseListByActivityType builds the request from activityType, status, pagec and
 * tiaoc, parses items and banners in its callback, and reports each outcome to mHandler by message
 * code. The handler rebuilds the adapter, toggles load-more, fills the carousel, or shows the
 * empty or error view. After a first page with items, a TimeThread posts a tick every second so
 * the handler can count down each item's remaining time, and a later page-1 reload stops and joins
 * that thread before clearing listData.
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
import com.normerio.cityinformations.adapter.AroundExerciseAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AroundExerciseBean;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.DateTimeUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyListAroundOrderAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边活动
 *
 */
public class AroundExerciseActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    /**
     * Set to this in initView. It is the Context for inflation, Glide, connections and intents, so
     * it must be assigned before any of those run.
     */
    private Activity mActivity;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_sort)
    ImageView ivTitleSort;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_around_exercise_fine)
    RelativeLayout rlAroundExerciseFine;
    @Bind(R.id.rl_around_exercise_party)
    RelativeLayout rlAroundExerciseParty;
    @Bind(R.id.rl_around_exercise_vote)
    RelativeLayout rlAroundExerciseVote;
    @Bind(R.id.iv_around_exercise_line1)
    ImageView ivAroundExerciseLine1;
    @Bind(R.id.iv_around_exercise_line2)
    ImageView ivAroundExerciseLine2;
    @Bind(R.id.iv_around_exercise_line3)
    ImageView ivAroundExerciseLine3;
    @Bind(R.id.tv_around_exercise_title1)
    TextView tvAroundExerciseTitle1;
    @Bind(R.id.tv_around_exercise_title2)
    TextView tvAroundExerciseTitle2;
    @Bind(R.id.tv_around_exercise_title3)
    TextView tvAroundExerciseTitle3;
    /**
     * Also hosts the banner and menu headers added in initView, and it delivers refresh and
     * load-more callbacks through setCustomListViewListener.
     */
    @Bind(R.id.lv_round_exercise)
    public CustomListView lvRoundExercise;

    /**
     * Shared by the adapter, the countdown tick and onItemClick. It is cleared on every page-1
     * load and appended to on later pages.
     */
    private List<AroundExerciseBean> listData = new ArrayList<>();
    private AroundExerciseAdapter mAdapter;

    private View listViewHeaderBanner;
    private RelativeLayout rlBannerImage;
    private ViewPager viewpagerBanner;
    private RadioGroup rdoGropView;
    /**
     * Holds only banners whose bannerType is "1". It is emptied at the start of every request and
     * refilled from that response.
     */
    private ArrayList<BannerBean> bannerArrayList = new ArrayList<>();
    /**
     * Holds one ImageView per carousel banner, or a single placeholder after a banner failure. Its
     * size drives the wrap-around in message 0 and the modulo in onPageSelected.
     */
    private ArrayList<ImageView> imageViewList;

    /**
     * A second set of the three tabs placed inside the list header. It is kept in step with the
     * pinned tab bar: every tab switch highlights the matching pair in both.
     */
    private View listViewHeaderMenu;
    private TextView tvAroundExerciseMyTitle1;
    private TextView tvAroundExerciseMyTitle2;
    private TextView tvAroundExerciseMyTitle3;
    private ImageView ivAroundExerciseMyLine1;
    private ImageView ivAroundExerciseMyLine2;
    private ImageView ivAroundExerciseMyLine3;
    private RelativeLayout rlAroundExerciseMyFine;
    private RelativeLayout rlAroundExerciseMyParty;
    private RelativeLayout rlAroundExerciseMyVote;

    /**
     * The pinned tab bar. The scroll listener in initView shows it only after the list has
     * scrolled past its first two positions.
     */
    @Bind(R.id.ll_around_exercise_tab)
    RelativeLayout llAroundExerciseTab;

    /**
     * Both network-failure handlers install this as the list's empty view and give its button a
     * retry action.
     */
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;

    /**
     * The countdown thread currently running, if any. A new one is created on each
     * REQUEST_SUCCESS.
     */
    private TimeThread timer;
    /**
     * Index of the indicator dot that is currently enabled. onPageSelected disables this dot
     * before enabling the new one, and each request resets it to 0 along with the dots.
     */
    private int pointGroupPosition = 0;
    /**
     * Stop signal for TimeThread's loop. It is set true by the page-1 reload, by onDestroy, and by
     * the tick handler once every item has ended; REQUEST_SUCCESS sets it false just before a new
     * thread starts.
     */
    private boolean isExit = false;
    private String AROUNDLIST_TO_DETAIL = "1";
    private String tag = AroundExerciseActivity.class.getSimpleName();
    /**
     * The last non-carousel banner from a response, passed to every adapter that is created.
     */
    private BannerBean adventPicture = null;
    /**
     * 1-based page number for the request. It is reset to 1 by tabs, sort, refresh and retry,
     * raised by onLoadMore, and lowered again when a load-more request fails.
     */
    private int pagec = 1;
    /**
     * Page size. A response shorter than this disables load-more.
     */
    private int tiaoc = 10;
    /**
     * Sent as the activityType parameter. Each tab sets its own code, and onItemClick picks the
     * detail screen from it; the initial value matches the first tab, which onCreate highlights.
     */
    private String activityType = "001001";
    /**
     * Checked by onItemClick, which opens details only for "1", and by the page-1 reload, which
     * joins the timer only for "1".
     */
    public String flag;// 1有数据,2没有数据
    /**
     * Sent as the status parameter. It starts at ON_DEFAULT and is changed only by the sort
     * dialog.
     */
    private String status = ON_DEFAULT;

    private String cityName;
    private String zoneName;
    private String memberId;
    private String memberType;
    private String isGag;
    private String imessage;
    /**
     * The clock that the countdown runs from. It is seeded from the response's nowTime and
     * advanced one second per tick.
     */
    private String currentDateTime;

    // 成功
    private static final int REQUEST_SUCCESS = 1001;
    // 没有数据
    private static final int REQUEST_NO_DATA = 1002;
    // 获取Banner成功
    private static final int REQUEST_BANNER_SUCCESS = 1003;
    // 获取Banner失败
    private static final int REQUEST_BANNER_FAIL = 1004;
    // 没有被禁言
    private static final int REQUEST_NO_GAG = 1005;
    // 被禁言
    private static final int REQUEST_HAS_GAG = 1006;
    /**
     * The four status values the sort dialog can send; ON_DEFAULT is also the initial status.
     */
    private static final String NO_START = "1";
    private static final String ON_GOING = "2";
    private static final String END = "3";
    private static final String ON_DEFAULT = "4";

    /**
     * All UI updates from the network callbacks and the countdown thread arrive here as message
     * codes. Codes 504 to 506 are network failures, 1001 to 1006 are request outcomes, 1039 to
     * 1041 are paging changes, 0 is the banner auto-advance and 1 is the countdown tick.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Wraps the carousel to its start. For example, with 3 images and current item
                    // 2, 2 + 1 == 3, so it returns to item 0; otherwise it moves one page forward.
                    if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }
                    // Message 0 re-posts itself every 4000 ms, so the carousel keeps advancing
                    // until a reload or onDestroy removes the pending message.
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                case 1: {
                    // 每秒刷新剩余时间
                    int endCount = 0;
                    for (int i = 0; i < listData.size(); i++) {
                        // getRemainTime returning "0" marks the item as ended. That item is
                        // counted and shown as "0:0:0:0" instead.
                        String remainDateTime = DateTimeUtil.getRemainTime(currentDateTime, listData.get(i).getExerciseEndTime());
                        if (remainDateTime.equals("0")) {
                            endCount++;
                            remainDateTime = "0:0:0:0";
                        }
                        listData.get(i).setRaminTime(remainDateTime);
                    }
                    // 全部结束后停止计时
                    if (endCount == listData.size()) {
                        // Once every item has ended, the thread stops on its next check. With an
                        // empty listData, 0 == 0, so the thread stops as well.
                        isExit = true;
                    }
                    // Advancing the local clock one second per tick makes each remaining time
                    // shrink without fetching the server time again.
                    currentDateTime = DateTimeUtil.getDateAddOneSecond(currentDateTime);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // 504 means there is no network, and 505 and 506 mean an error or timeout. All of
                // them show the empty view with a retry button and stop both list indicators.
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
                // Posted only for page 1. It replaces the adapter with one over the freshly
                // cleared and refilled listData, then starts a new countdown.
                case REQUEST_SUCCESS:
                    flag = "1";
                    mAdapter = new AroundExerciseAdapter(AroundExerciseActivity.this, listData, activityType, adventPicture, flag);
                    lvRoundExercise.setAdapter(mAdapter);

                    // This must be reset before start. Otherwise a thread created after an earlier
                    // stop would see isExit true and exit at once.
                    isExit = false;
                    timer = new TimeThread();
                    timer.start();

                    onLoad();
                    break;
                case REQUEST_NO_DATA:
                    flag = "2";
                    // 空数据占位项
                    listData.add(new AroundExerciseBean());
                    mAdapter = new AroundExerciseAdapter(AroundExerciseActivity.this, listData, activityType, adventPicture, flag);
                    lvRoundExercise.setAdapter(mAdapter);
                    // A first page with no items has nothing more to page through, so load-more is
                    // turned off.
                    lvRoundExercise.setPullLoadEnable(false);

                    onLoad();
                    break;
                case REQUEST_BANNER_SUCCESS:
                    // If every banner had a bannerType other than "1", the list is empty and no
                    // carousel, dots or auto-advance are set up.
                    if (bannerArrayList.size() > 0) {
                        imageViewList = new ArrayList<>();
                        float density = getResources().getDisplayMetrics().density;
                        // Dot size is 9 × 2 density-independent units with 2 on each side. At
                        // density 2.0 that is 18 × 4 px with 4 px margins.
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) (density * 9), (int) (density * 2));
                        int margin = (int) (density * 2);
                        params.setMargins(margin, margin, margin, margin);
                        View view;
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            ImageView imageView = new ImageView(mActivity);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(mActivity).load(bannerArrayList.get(i).getBannerImg())
                                    .placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164)
                                    .crossFade(500)
                                    .into(imageView);
                            imageViewList.add(imageView);
                            // 点
                            view = new View(mActivity);
                            view.setBackgroundResource(R.drawable.bg_point);
                            // Every dot starts disabled. Only the first is enabled below, and
                            // onPageSelected moves the enabled state as pages change.
                            view.setEnabled(false);
                            rdoGropView.addView(view, params);
                        }
                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayList, viewpagerBanner, true));
                        // 设置当前指示点为第一个点
                        rdoGropView.getChildAt(0).setEnabled(true);

                        // Starts the auto-advance cycle that message 0 then keeps going.
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                    break;
                case REQUEST_BANNER_FAIL:
                    // Shows a single default image with no dots and no auto-advance. Because
                    // rdoGropView stays empty, onPageSelected returns early.
                    imageViewList = new ArrayList<>();
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_load_default_360_164);
                    imageViewList.add(imageView);
                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));
                    break;
                // Reached only through getIsGag when the member is not barred from posting; it
                // opens the publish screen.
                case REQUEST_NO_GAG:
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PublishAroundExerciseActivity.class);
                    startActivity(intent);
                    break;
                case REQUEST_HAS_GAG:
                    showToastShort(imessage);
                    break;
                // A full page arrived, so more may exist and load-more is allowed.
                case 1039:
                    lvRoundExercise.setPullLoadEnable(true);
                    break;
                // A short or empty page means this is the end of the data. Load-more is disabled
                // and the indicators are stopped.
                case 1040:
                    lvRoundExercise.setPullLoadEnable(false);
                    onLoad();
                    break;
                // Later pages append to listData in place, so the existing adapter only needs a
                // refresh.
                case 1041:
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    /**
     * ButterKnife.bind must come first because initView reads the bound views. initView must come
     * before initListener, which needs viewpagerBanner from the inflated header. The final block
     * highlights the first tab pair to match the initial activityType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_exercise);
        ButterKnife.bind(this);

        initView();

        doGetAroundExerciseListByActivityType();

        initListener();

        initLine();
        ivAroundExerciseLine1.setVisibility(View.VISIBLE);
        tvAroundExerciseTitle1.setTextColor(getResources().getColor(R.color.color_main));
        ivAroundExerciseMyLine1.setVisibility(View.VISIBLE);
        tvAroundExerciseMyTitle1.setTextColor(getResources().getColor(R.color.color_main));
    }

    private void initView() {
        mActivity = this;

        tvTitle.setText("周边活动");
        // City and zone are copied once here and sent unchanged with every list request.
        cityName = getLocationArea().getCityName();
        zoneName = getLocationArea().getZoneName();
        // When no member info is stored, memberId and memberType stay null. Because memberType is
        // then not "3", publishing goes through getIsGag.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberType = selectMemberInfo().getMemberType();
        }

        // Inflating against lvRoundExercise with attachToRoot false gives the header layout params
        // from the list without adding it. addHeaderView attaches it further down.
        listViewHeaderBanner = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, lvRoundExercise, false);
        rlBannerImage = (RelativeLayout) listViewHeaderBanner.findViewById(R.id.rl_banner_image);
        viewpagerBanner = (ViewPager) listViewHeaderBanner.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) listViewHeaderBanner.findViewById(R.id.rdoGrop_view);

        listViewHeaderMenu = LayoutInflater.from(mActivity).inflate(R.layout.around_exercise_menu, lvRoundExercise, false);
        tvAroundExerciseMyTitle1 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_around_exercise_my_title1);
        tvAroundExerciseMyTitle2 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_around_exercise_my_title2);
        tvAroundExerciseMyTitle3 = (TextView) listViewHeaderMenu.findViewById(R.id.tv_around_exercise_my_title3);
        ivAroundExerciseMyLine1 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_around_exercise_my_line1);
        ivAroundExerciseMyLine2 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_around_exercise_my_line2);
        ivAroundExerciseMyLine3 = (ImageView) listViewHeaderMenu.findViewById(R.id.iv_around_exercise_my_line3);
        rlAroundExerciseMyFine = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_around_exercise_my_fine);
        rlAroundExerciseMyParty = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_around_exercise_my_party);
        rlAroundExerciseMyVote = (RelativeLayout) listViewHeaderMenu.findViewById(R.id.rl_around_exercise_my_vote);
        // These header-tab listeners repeat onClick's tab cases. They reset pagec themselves,
        // since they do not pass through onClick.
        rlAroundExerciseMyFine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initLine();
                ivAroundExerciseMyLine1.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle1.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseLine1.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle1.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001001";

                pagec = 1;
                doGetAroundExerciseListByActivityType();
            }
        });
        rlAroundExerciseMyParty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initLine();
                ivAroundExerciseMyLine2.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle2.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseLine2.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle2.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001002";

                pagec = 1;
                doGetAroundExerciseListByActivityType();
            }
        });
        rlAroundExerciseMyVote.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initLine();
                ivAroundExerciseMyLine3.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle3.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseLine3.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle3.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001003";

                pagec = 1;
                doGetAroundExerciseListByActivityType();
            }
        });

        // Banner first, then menu. onItemClick's position offsets and the scroll listener's
        // threshold depend on these headers preceding the items.
        lvRoundExercise.addHeaderView(listViewHeaderBanner);
        lvRoundExercise.addHeaderView(listViewHeaderMenu);
        lvRoundExercise.setOnScrollListener(new AbsListView.OnScrollListener() {
            int scrolledX = 0;
            int scrolledY = 0;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrolledX = lvRoundExercise.getScrollX();
                    scrolledY = lvRoundExercise.getScrollY();
                }
            }

            // firstVisibleItem > 1 means the first two positions have scrolled away, so the
            // in-list tabs are out of view and the pinned copy is shown.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 1) {
                    llAroundExerciseTab.setVisibility(View.VISIBLE);
                } else {
                    llAroundExerciseTab.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run after initView, because viewpagerBanner is only assigned there.
     */
    private void initListener() {
        viewpagerBanner.setOnPageChangeListener(this);

        lvRoundExercise.setOnItemClickListener(this);
        lvRoundExercise.setCustomListViewListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below 3 and position 6 are ignored. Above 6, 4 is subtracted; otherwise 3. For
        // example, position 3 maps to listData index 0, 5 maps to 2, and 7 maps to 3.
        if (position != 6 && position >= 3) {
            position = position > 6 ? position - 4 : position - 3;
            // Only flag "1" means listData holds real items; with "2" the list shows just the
            // placeholder.
            if ("1".equals(flag)) {
                // The detail screen depends on the current tab's type code, and any code other
                // than the first two opens the vote detail. Each screen gets the item's
                // activitySideId and a fromWhere of "1".
                if ("001001".equals(activityType)) {
                    Intent intent = new Intent(mActivity, AroundExerciseDetailActivity.class);
                    intent.putExtra("fromWhere", AROUNDLIST_TO_DETAIL);
                    intent.putExtra("activitySideId", listData.get(position).getActivitySideId());
                    startActivity(intent);
                } else if ("001002".equals(activityType)) {
                    Intent intent = new Intent(mActivity, AroundExercisePartyDetailActivity.class);
                    intent.putExtra("fromWhere", AROUNDLIST_TO_DETAIL);
                    intent.putExtra("activitySideId", listData.get(position).getActivitySideId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, AroundExerciseVoteDetailActivity.class);
                    intent.putExtra("fromWhere", AROUNDLIST_TO_DETAIL);
                    intent.putExtra("activitySideId", listData.get(position).getActivitySideId());
                    startActivity(intent);
                }
            }
        }
    }

    @OnClick({R.id.rl_around_exercise_fine, R.id.rl_around_exercise_party, R.id.rl_around_exercise_vote,
            R.id.iv_title_back, R.id.iv_title_publish, R.id.iv_title_sort})
    public void onClick(View view) {

        // Every click but publish restarts at page 1. The sort dialog's handlers rely on this
        // because they do not reset pagec themselves. Tab switches keep the current status filter.
        if (view.getId() != R.id.iv_title_publish) {
            pagec = 1;
        }

        // The three tab cases clear all highlights, mark the chosen pair in both tab bars, set the
        // type and reload from page 1.
        switch (view.getId()) {
            case R.id.rl_around_exercise_fine:
                initLine();
                ivAroundExerciseLine1.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle1.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseMyLine1.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle1.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001001";

                doGetAroundExerciseListByActivityType();
                break;
            case R.id.rl_around_exercise_party:
                initLine();
                ivAroundExerciseLine2.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle2.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseMyLine2.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle2.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001002";

                doGetAroundExerciseListByActivityType();
                break;
            case R.id.rl_around_exercise_vote:
                initLine();
                ivAroundExerciseLine3.setVisibility(View.VISIBLE);
                tvAroundExerciseTitle3.setTextColor(getResources().getColor(R.color.color_main));
                ivAroundExerciseMyLine3.setVisibility(View.VISIBLE);
                tvAroundExerciseMyTitle3.setTextColor(getResources().getColor(R.color.color_main));
                activityType = "001003";

                doGetAroundExerciseListByActivityType();
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // memberType "3" goes straight to publishing. Any other value, including null,
                // first asks the server whether posting is barred.
                if ("3".equals(memberType)) {
                    Intent intent = new Intent(mActivity, PublishAroundExerciseActivity.class);
                    startActivity(intent);
                } else {
                    getIsGag();
                }
                break;
            case R.id.iv_title_sort:
                // Each dialog choice sets status and reloads while keeping the current
                // activityType.
                new MyListAroundOrderAlertDialog(mActivity).builder()
                        .setCancelable(true)
                        .setTvOne("默认排序", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                status = ON_DEFAULT;
                                doGetAroundExerciseListByActivityType();
                            }
                        })
                        .setTvTwo("活动未开始", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                status = NO_START;
                                doGetAroundExerciseListByActivityType();
                            }
                        })
                        .setTvThree("活动进行中", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                status = ON_GOING;
                                doGetAroundExerciseListByActivityType();
                            }
                        })
                        .setTvFour("活动已结束", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                status = END;
                                doGetAroundExerciseListByActivityType();
                            }
                        })
                        .show();
                break;
        }
    }

    /***
     * 获取活动列表
     */
    public void doGetAroundExerciseListByActivityType() {
        // Every response re-parses bannerPicList. Clearing the old banners and dots, resetting the
        // dot index and removing the pending auto-advance prevents duplicate dots and a second
        // advance cycle.
        if (bannerArrayList != null) {
            bannerArrayList.clear();

            pointGroupPosition = 0;
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            mHandler.removeMessages(0);
        }

        if (pagec == 1) {
            // A countdown thread exists only after REQUEST_SUCCESS, which sets flag "1". Setting
            // isExit and joining waits for the thread to leave its loop, which can take up to one
            // 1000 ms sleep, so it cannot tick over the list being cleared.
            if (listData.size() > 0 && "1".equals(flag)) {
                isExit = true;
                try {
                    timer.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is notified right away so the list shows no stale rows while the request
            // runs.
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection conn = new BaseConnection(mActivity);
        // The query carries type, status, a fixed bannerPosition of 4, city, zone, page and page
        // size. The callback receives either the body or one of three sentinel strings.
        conn.openConnection("http://app.example/index_selectActivitySide.do?activityType=" + activityType + "&status=" + status + "&bannerPosition=4&cityName=" + cityName
                        + "&zoneName=" + zoneName + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // This undoes the increment that onLoadMore made. For example, if
                        // load-more moved pagec from 2 to 3 and the request timed out, pagec
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (pagec > 1 && (result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout"))) {
                            pagec--;
                        }
                        // null and "networkError" both map to 505, "networkNone" to 504 and
                        // "networkTimeout" to 506. Any other string is parsed as JSON.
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
                                JSONObject json;
                                // A missing activitySideList or bannerPicList array is handled
                                // like an empty one.
                                JSONArray jsonArray = jsonObject.optJSONArray("activitySideList");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        json = (JSONObject) jsonArray.opt(i);
                                        AroundExerciseBean bean = new AroundExerciseBean();
                                        bean.setActivitySideId(json.optString("activitySideId"));
                                        bean.setExerciseTitle(json.optString("title"));
                                        bean.setExerciseBrowseNum(json.optString("pageView"));
                                        bean.setExercisePictureUrl(json.optString("activitySidePic"));
                                        bean.setExerciseLocation(json.optString("cityName"));
                                        bean.setExerciseTime(json.optString("startTimeOrendTime"));
                                        bean.setExerciseStartTime(json.optString("nowTime"));
                                        // Overwritten for each item, so the last item's nowTime
                                        // seeds the countdown clock.
                                        currentDateTime = bean.getExerciseStartTime();
                                        bean.setExerciseEndTime(json.optString("deadLineTime"));
                                        bean.setEntryPeopleNum(json.optString("entryPeopleNum"));
                                        bean.setMaxPeopleNum(json.optString("maxPeopleNum"));
                                        bean.setRaminTime(DateTimeUtil.getRemainTime(currentDateTime, json.optString("deadLineTime")));
                                        listData.add(bean);
                                    }

                                    // With tiaoc 10, a page of 7 items sends 1040 and stops
                                    // load-more; exactly 10 sends 1039 and keeps it on.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    // Page 1 gets a new adapter and countdown, while later pages
                                    // only refresh the existing adapter.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // An empty page after earlier items ends paging. An empty
                                    // first page saves the server message and posts
                                    // REQUEST_NO_DATA.
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                    }
                                }

                                // Banners are parsed whether or not items came back, and on every
                                // page, which is why each request clears the old banner state
                                // first.
                                JSONArray bannerJsonArray = jsonObject.optJSONArray("bannerPicList");
                                if (bannerJsonArray != null && bannerJsonArray.length() > 0) {
                                    for (int i = 0; i < bannerJsonArray.length(); i++) {
                                        JSONObject bannerJsonObject = (JSONObject) bannerJsonArray.opt(i);
                                        BannerBean banner = new BannerBean();
                                        banner.setBannerId(bannerJsonObject.optString("bannerId"));
                                        banner.setBannerImg(bannerJsonObject.optString("bannerPic"));
                                        banner.setBannerType(bannerJsonObject.optString("bannerType"));
                                        banner.setIsSystem(bannerJsonObject.optString("isSystem"));
                                        // Only bannerType "1" enters the carousel. Any other type
                                        // replaces adventPicture, so if several exist the last one
                                        // wins.
                                        if ("1".equals(bannerJsonObject.optString("bannerType"))) {// 广告图
                                            bannerArrayList.add(banner);
                                        } else {
                                            adventPicture = banner;
                                        }
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_BANNER_FAIL);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged. Messages already posted before
                                // the failure still run.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Each pass of the loop posts message 1 and sleeps 1000 ms. All list updates happen in the
     * handler, not on this thread.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            while (!isExit) {
                mHandler.sendEmptyMessage(1);
                try {
                    // The interrupt from onDestroy cuts this sleep short. The loop then rechecks
                    // isExit, which onDestroy has already set.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取我的信息判断是否被禁言
     */
    private void getIsGag() {
        // The network outcomes map to the same codes as the list request, so a failure here also
        // swaps in the empty view.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectByIdIsBannedPost.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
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
                        // A success value of "1" means the member is barred. Its message is saved
                        // for the toast, and any other value opens the publish screen.
                        isGag = jsonObject.optString("success");
                        if ("1".equals(isGag)) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_HAS_GAG);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_GAG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 轮播图监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // After a banner failure no dots exist, so there is nothing to move.
        if (rdoGropView.getChildCount() == 0) {
            return;
        }
        // 获得当前页面position
        position = position % imageViewList.size();
        // 将上一个指示点设置为未选中状态
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        // 将当前指示点设置为选中状态
        rdoGropView.getChildAt(position).setEnabled(true);
        // 改变pointGroupPosition
        pointGroupPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Resets all six tabs, three pinned and three in the header, to unselected. Every caller then
     * highlights one matching pair.
     */
    public void initLine() {
        ivAroundExerciseLine1.setVisibility(View.GONE);
        ivAroundExerciseLine2.setVisibility(View.GONE);
        ivAroundExerciseLine3.setVisibility(View.GONE);
        tvAroundExerciseTitle1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tvAroundExerciseTitle2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tvAroundExerciseTitle3.setTextColor(getResources().getColor(R.color.color_tv_title));

        ivAroundExerciseMyLine1.setVisibility(View.GONE);
        ivAroundExerciseMyLine2.setVisibility(View.GONE);
        ivAroundExerciseMyLine3.setVisibility(View.GONE);
        tvAroundExerciseMyTitle1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tvAroundExerciseMyTitle2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tvAroundExerciseMyTitle3.setTextColor(getResources().getColor(R.color.color_tv_title));
    }

    /**
     * Installs the empty view with the no-network image, text and refresh button. The button
     * reloads from page 1.
     */
    private void newWorkNone() {
        lvRoundExercise.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The empty view is hidden before the retry so it does not stay up while the
                // request runs.
                lvEmpty.setVisibility(View.INVISIBLE);

                pagec = 1;
                doGetAroundExerciseListByActivityType();
            }
        });
    }

    /**
     * Same as newWorkNone, except for the error image, text and button label.
     */
    private void netWorkErr() {
        lvRoundExercise.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);

                pagec = 1;
                doGetAroundExerciseListByActivityType();
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators. It is called after every
     * terminal message.
     */
    private void onLoad() {
        lvRoundExercise.stopRefresh();
        lvRoundExercise.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled until the new first page reports a full page through 1039.
        lvRoundExercise.setPullLoadEnable(false);

        pagec = 1;
        doGetAroundExerciseListByActivityType();

    }

    @Override
    public void onLoadMore() {
        // A failed request lowers pagec again in the callback, so the page is retried next time.
        pagec++;
        doGetAroundExerciseListByActivityType();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressLoading.stop();
        // Setting isExit before interrupting ensures the thread exits on waking instead of posting
        // another tick. removeCallbacksAndMessages drops pending ticks, auto-advance and request
        // outcomes.
        isExit = true;
        if (timer != null) {
            timer.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity, returning false; repeats and other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
