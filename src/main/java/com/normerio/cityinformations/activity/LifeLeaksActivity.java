/*
 * Shows a paged list of local posts under a banner carousel, and lets the user comment on posts,
 * like them, follow their authors or open the publish page. Each server call goes through
 * BaseConnection with a callback that parses the JSON reply into fields and then sends a message
 * code to mHandler, which alone touches the views and adapter. Fields such as listData, pagec,
 * itemPosition and imessage carry data from callback to handler, so a handler case reads whatever
 * the latest callback wrote. onCreate must read the member and location first, since the list
 * request puts them into its URL.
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
import com.normerio.cityinformations.activity.video.NewLifeDetailsVideoActivity;
import com.normerio.cityinformations.adapter.LifeLeaksListAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.LifeLeaksListBean;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活爆料页面
 */
public class LifeLeaksActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, CustomListView.CustomListViewListener {
    // 是否禁言
    private static final int REQUEST_IS_GAG_SUCCESS = 1026;
    /**
     * Codes 1026 to 1037 pair a success and a failure message for each request; mHandler also
     * switches on bare numbers: 0 for the carousel tick, 504, 505 and 506 for the network results,
     * and 1039 to 1041 for paging.
     */
    private static final int REQUEST_IS_GAG_FAIL = 1027;
    //广告
    private static final int REQUEST_BANNER_SUCCESS = 1028;
    private static final int REQUEST_BANNER_NO_DATA = 1029;
    // 新增（评论数）
    private static final int ADD_BROWER_SUCCESS = 1030;
    private static final int ADD_BROWER_FAIL = 1031;
    //点赞
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;
    //关注
    private static final int FOLLOW_SUCCESS = 1034;
    private static final int FOLLOW_FAIL = 1035;
    // 列表
    private static final int REQUEST_LIST_SUCCESS = 1036;
    private static final int REQUEST_LIST_FAILURE = 1037;

    @Bind(R.id.iv_title_publish)
    ImageView ivToolbarPublish;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.tv_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivToolbarBack;
    @Bind(R.id.lv_life_leaks)
    CustomListView lvLifeLeaks;

    /**
     * Set in initView and used as the context for requests, the loading dialog, the image loader
     * and the detail intents, so initView must run before any of those.
     */
    private Activity mActivity;

    //轮播图片
    private RelativeLayout rlBannerImage;
    private ViewPager viewpagerBanner;//广告的图片
    private RadioGroup rdoGropView;//表示图片的数量
    private View viewGroup;
    /**
     * Index of the one dot in rdoGropView that is enabled; onPageSelected disables it before
     * enabling the new one, and a banner reload resets it to 0.
     */
    private int pointGroupPosition = 0;//当前选中的点

    private String myUserId;
    private String backAttentionId;
    private LifeLeaksListAdapter lifeLeaksListAdapter;

    /**
     * The same list object is handed to each new adapter, so the adapter sees rows added or
     * cleared here once notifyDataSetChanged is called.
     */
    private List<LifeLeaksListBean> listData = new ArrayList<>();
    //地址model
    private LocationAreaBean locationAreaBean;
    //用户model
    private MemberInfoBean memberInfoBean;
    private String memberType;
    private String cityName;
    private String zoneName;

    private List<ImageView> imageViewList;
    private ArrayList<BannerBean> bannerArrayList;
    private ImageView imageView;
    private String memberId = "";
    /**
     * One-based page number sent with each list request; page 1 means a fresh load that clears
     * listData, higher pages append to it.
     */
    private int pagec = 1;
    /**
     * Page size sent to the server; a reply shorter than this turns load-more off.
     */
    private int tiaoc = 10;
    /**
     * Last server message text, written by any callback and shown by the failure toasts.
     */
    private String imessage;
    /**
     * Holds the last banner whose type is not "1"; it goes to the list adapter instead of the
     * carousel.
     */
    private BannerBean adventPicture = null;
    private String commentNum;
    private String likeNum;
    private String backLikeRecordId;
    /**
     * Row index of the last comment, like or follow request; the success cases in mHandler update
     * listData at this index, so a newer request replaces it before an older reply is handled.
     */
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_leaks);

        ButterKnife.bind(this);

        // Member and location data must be read before doGetLifeLeaksList builds its URL, and
        // initView must create the header before initListener hooks the ViewPager inside it.
        getMemberData();
        initView();
        initListener();
        doGetLifeLeaksList();
    }

    /**
     * 获取数据
     */
    private void getMemberData() {
        // With no stored member, memberId keeps its initial empty string and memberType stays
        // null, so the publish button goes through getIsGag.
        if (selectMemberInfo() != null) {
            memberInfoBean = selectMemberInfo();
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }
        // The location is read without a null check, so one must be stored before this page opens.
        locationAreaBean = getLocationArea();
        cityName = locationAreaBean.getCityName();
        zoneName = locationAreaBean.getZoneName();
    }

    protected void initView() {
        mActivity = this;
        tvToolbarTitle.setText("生活爆料");

        // Inflated with the list as parent but not attached, so addHeaderView can add it with the
        // list's layout params; the carousel and its dots live in this header.
        viewGroup = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, lvLifeLeaks, false);
        rlBannerImage = (RelativeLayout) viewGroup.findViewById(R.id.rl_banner_image);
        viewpagerBanner = (ViewPager) viewGroup.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) viewGroup.findViewById(R.id.rdoGrop_view);

        lvLifeLeaks.addHeaderView(viewGroup);
    }

    private void initListener() {
        viewpagerBanner.setOnPageChangeListener(this);
        lvLifeLeaks.setCustomListViewListener(this);
        lvLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions include rows ahead of the data: position 2 maps to listData index
                // 0, position 5 maps to nothing and is ignored, and from 6 on one more row is
                // skipped, so position 6 opens index 3.
                if (position != 5) {
                    int i;
                    if (position > 5) {
                        i = position - 3;
                    } else {
                        i = position - 2;
                    }
                    Intent mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("liveReveId", listData.get(i).getLiveReveId() == null ? "" :
                            listData.get(i).getLiveReveId());
                    // An empty videoUrl opens the picture detail page, any other value opens the
                    // video detail page; both receive only the post id.
                    if (listData.get(i).getVideoUrl().equals("")) {
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mActivity, LifeDetailsActivity.class);
                    } else {
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mActivity, NewLifeDetailsVideoActivity.class);
                    }
                    // Started for a result so that onActivityResult can reload the list when the
                    // detail page comes back.
                    startActivityForResult(mIntent, 0);
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Member type "3" skips the gag check and opens the release page at once; every
                // other type, including a missing one, asks the server first.
                if ("3".equals(memberType)) {
                    openActivity(LifeReleaseActivity.class, 2);
                } else {
                    getIsGag();
                }
                break;
        }
    }

    /**
     * 获取生活爆料列表
     */
    public void doGetLifeLeaksList() {
        // On page 1 the old rows are removed and the adapter is told at once, so the list shows
        // empty while the request runs.
        if (pagec == 1) {
            listData.clear();
            if (lifeLeaksListAdapter != null) {
                lifeLeaksListAdapter.notifyDataSetChanged();
            }
        }
        // Runs only after a banner reply has been handled once: the carousel index is reset, its
        // dots removed and the pending tick cancelled, so only the tick posted for the new banner
        // keeps running.
        if (bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            //移除轮播消息
            mHandler.removeMessages(0);
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The query carries page, page size, city, zone and member id; bannerPosition is fixed at
        // 2.
        connection.openConnection("http://app.example/index_selectLiveRevelationList.do?pagec=" + String.valueOf(pagec) +
                        "&tiaoc=" + String.valueOf(tiaoc) + "&cityName=" + cityName +
                        "&zoneName=" + zoneName + "&memberId=" + memberId + "&bannerPosition=" + 2,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A failed load-more gives its page number back, so the next attempt asks for it again.
                        if (pagec > 1 && (result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout"))) {
                            pagec--;
                        }
                        // Null and networkError both map to 505, while networkNone and
                        // networkTimeout get 504 and 506; each of them shows the empty view and
                        // stops the spinners.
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
                                JSONArray jsonArray = jsonObject.optJSONArray("liveReveList");
                                // Example: with tiaoc 10, a reply of 7 posts appends 7 rows and
                                // sends 1040 to turn load-more off, while exactly 10 posts sends
                                // 1039 to keep it on.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        LifeLeaksListBean leaksListBean = new LifeLeaksListBean();
                                        leaksListBean.setCommentNum(mObject.optString("commentNum"));
                                        leaksListBean.setCreateTime(mObject.optString("createTime"));
                                        leaksListBean.setReadNum(mObject.optString("readNum"));
                                        leaksListBean.setLikeNum(mObject.optString("likeNum"));
                                        leaksListBean.setNickName(mObject.optString("nickName"));
                                        leaksListBean.setVideoUrl(mObject.optString("videoUrl"));
                                        leaksListBean.setLiveReveId(mObject.optString("liveReveId"));
                                        leaksListBean.setMemberId(mObject.optString("memberId"));
                                        leaksListBean.setHeadPortrait(mObject.optString("headPortrait"));
                                        leaksListBean.setLikeRecordId(mObject.optString("likeRecordId"));
                                        leaksListBean.setLiveContent(mObject.optString("liveContent"));
                                        leaksListBean.setAttentionId(mObject.optString("attentionId"));
                                        leaksListBean.setHideAttention(mObject.optBoolean("isHideAttention"));
                                        JSONArray jsonArray2 = mObject.optJSONArray("liveRevePicList");
                                        // setList is called only when the post has at least one
                                        // picture.
                                        if (jsonArray2.length() > 0) {
                                            List<String> list = new ArrayList<>();
                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(j);
                                                list.add(jsonObject2.optString("liveRevePicUrl").toString());
                                            }
                                            leaksListBean.setList(list);
                                        }
                                        listData.add(leaksListBean);
                                    }
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    // Page 1 builds a new adapter in the handler; later pages only
                                    // refresh the existing one.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                                    } else {
                                        //刷新完成
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // An empty page after earlier pages just ends paging; an empty
                                    // first load stores the server message and shows the failure
                                    // row.
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(REQUEST_LIST_FAILURE);
                                    }
                                }
                                // The banner part of the same reply is parsed after the list
                                // messages are queued, on every page, including load-more.
                                JSONArray jsonBannerArray = jsonObject.optJSONArray("bannerPicList");
                                if (jsonBannerArray.length() > 0) {
                                    bannerArrayList = new ArrayList<BannerBean>();
                                    for (int j = 0; j < jsonBannerArray.length(); j++) {
                                        JSONObject jsonBannerObject = (JSONObject) jsonBannerArray.opt(j);
                                        BannerBean bannerBean = new BannerBean();
                                        bannerBean.setBannerImg(jsonBannerObject.optString("bannerPic"));
                                        bannerBean.setBannerId(jsonBannerObject.optString("bannerId"));
                                        bannerBean.setBannerType(jsonBannerObject.optString("bannerType"));
                                        bannerBean.setIsSystem(jsonBannerObject.optString("isSystem"));
                                        // Type "1" banners feed the carousel; any other type
                                        // replaces adventPicture, so with several such entries the
                                        // last one wins.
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
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    /**
     * 添加评论
     */
    public void doPostAddComment(String content, String liveId, int position) {
        // Stores the row index for the handler before the request; on success the reply's
        // commentNum replaces that row's count.
        itemPosition = position;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("liveReveId", liveId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("content", content);

        conn.openConnection("http://app.example/index_insertLiveComment.do", "post", new BaseConnection.CallBack() {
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
                            imessage = jsonObject.optString("message");
                            commentNum = jsonObject.optString("commentNum");
                            mHandler.sendEmptyMessage(ADD_BROWER_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_BROWER_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加关注
     */
    public void goPostFollow(String userId, String follow, int position) {
        itemPosition = position;
        myUserId = userId;
        BaseConnection connection = new BaseConnection(mActivity);
        // The current member is the follower (concernId) and userId the member being followed;
        // attentionId sends the row's existing follow record id.
        connection.addParameter("concernId", memberId);
        connection.addParameter("concernedId", userId);
        connection.addParameter("attentionId", follow);

        connection.openConnection("http://app.example/index_addOrDeleteMemberAttention.do", "post", new BaseConnection.CallBack() {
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
                            imessage = jsonObject.optString("message");
                            // backAttentionId is later written to every row by the same author,
                            // see FOLLOW_SUCCESS.
                            backAttentionId = jsonObject.optString("backAttentionId");
                            mHandler.sendEmptyMessage(FOLLOW_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(FOLLOW_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void goPostZambia(String liveReveId, String likeRecordId, int position) {
        // likeRecordId sends the row's current like record; on success the reply's
        // backLikeRecordId and likeNum replace the row's values.
        itemPosition = position;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("liveReveId", liveReveId);
        conn.addParameter("likeRecordId", likeRecordId);

        conn.openConnection("http://app.example/index_addOrDeleteLiveLike.do", "post", new BaseConnection.CallBack() {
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
                            imessage = jsonObject.optString("message");
                            backLikeRecordId = jsonObject.optString("backLikeRecordId");
                            likeNum = jsonObject.optString("likeNum");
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
     * The only place that changes views after a request; callbacks send codes here instead of
     * touching the list, dots or adapter themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Advances one page and wraps: with 3 images and page 2 showing, 2 + 1 equals
                    // 3, so it returns to page 0, then schedules itself again in 4 seconds until
                    // message 0 is removed.
                    if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }
                    //自动轮播
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                // 505 and 506 show the same error view, 504 shows the no-network view, and all
                // three stop the refresh and load-more spinners.
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case REQUEST_IS_GAG_SUCCESS:
                    openActivity(LifeReleaseActivity.class, 2);
                    break;
                case REQUEST_IS_GAG_FAIL:
                    showToastShort(imessage);
                    break;
                case REQUEST_BANNER_SUCCESS:
                    //显示banner
                    if (bannerArrayList.size() > 0) {
                        imageViewList = new ArrayList<ImageView>();
                        // Dots are 9 dp by 2 dp with 2 dp margins; at density 2.0 that is 18 by 4
                        // pixels with 4-pixel margins.
                        final float density = getResources().getDisplayMetrics().density;
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(
                                (int) (density * 9), (int) (density * 2));// 灰色点的
                        int margin = (int) (2 * density);
                        params_rb.setMargins(margin, margin, margin, margin);// 设置间距
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            if (bannerArrayList.get(i).getBannerType().equals("1")) {
                                //图片
                                imageView = new ImageView(mActivity);
                                //图片的拉伸方式
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(mActivity.getApplicationContext())
                                        .load(bannerArrayList.get(i).getBannerImg())//图片地址
                                        .placeholder(R.drawable.ic_load_default_360_164)//默认图片
                                        .error(R.drawable.ic_error_default_360_164)//错误时显示的图片
                                        .crossFade(500)//淡入淡出的时间
                                        .into(imageView);
                                //放入一个集合中
                                imageViewList.add(imageView);
                                //创建每个点
                                viewGroup = new View(mActivity);
                                // viewGroup is reused for each dot view here; the banner header
                                // was already added to the list in initView.
                                viewGroup.setBackgroundResource(R.drawable.bg_point);// 设置背景
                                viewGroup.setEnabled(false);
                                //添加到一个LinearLayout布局中
                                rdoGropView.addView(viewGroup, params_rb);
                            }
                        }
                        //放到MyPagerAdapter 中执行
                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity,
                                imageViewList, bannerArrayList, viewpagerBanner, true));
                        //第一个设置为选中的，Viewpager也在第一页显示
                        rdoGropView.getChildAt(0).setEnabled(true);
                        //发送可以移动的消息
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                    break;
                case REQUEST_BANNER_NO_DATA:
                    // With no banners the carousel shows one placeholder image, adds no dots and
                    // posts no tick, so onPageSelected returns early.
                    imageViewList = new ArrayList<ImageView>();

                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.drawable.ic_load_default_360_164);
                    imageViewList.add(imageView);
                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));
                    break;
                case REQUEST_LIST_SUCCESS:
                    // A new adapter is built on each first-page load, with flag "1", and gets
                    // adventPicture as parsed up to this point.
                    lifeLeaksListAdapter = new LifeLeaksListAdapter(listData, LifeLeaksActivity.this, adventPicture, "1");
                    lvLifeLeaks.setAdapter(lifeLeaksListAdapter);
                    onLoad();
                    break;
                case REQUEST_LIST_FAILURE:
                    // Adds one blank bean so the adapter, built with flag "2", has a row to draw,
                    // and turns load-more off.
                    LifeLeaksListBean leaksListBean = new LifeLeaksListBean();
                    listData.add(leaksListBean);
                    lifeLeaksListAdapter = new LifeLeaksListAdapter(listData, LifeLeaksActivity.this, adventPicture, "2");
                    lvLifeLeaks.setAdapter(lifeLeaksListAdapter);
                    lvLifeLeaks.setPullLoadEnable(false);
                    onLoad();
                    break;
                // 1041 ends a load-more: the appended rows are drawn and the spinners stopped.
                case 1041:
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1039:
                    lvLifeLeaks.setPullLoadEnable(true);
                    break;
                case 1040:
                    lvLifeLeaks.setPullLoadEnable(false);
                    break;
                case ADD_BROWER_SUCCESS:
                    // Reads itemPosition and commentNum as the comment callback left them.
                    listData.get(itemPosition).setCommentNum(commentNum);
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    break;
                case ADD_BROWER_FAIL:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_SUCCESS:
                    listData.get(itemPosition).setLikeRecordId(backLikeRecordId);
                    listData.get(itemPosition).setLikeNum(likeNum);
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case FOLLOW_SUCCESS:
                    listData.get(itemPosition).setAttentionId(backAttentionId);
                    // Also updates every other row whose author id equals myUserId, so all posts
                    // by the followed member show the same follow state.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getMemberId().equals(myUserId)) {
                            listData.get(i).setAttentionId(backAttentionId);
                        }
                    }
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    break;
                case FOLLOW_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    /**
     * 判断是否被禁言
     */
    private void getIsGag() {
        // Asks the server whether the member may post: "1" opens the release page, "-1" and "0"
        // show the server message, and any other value or an unparsable reply does nothing.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_countMsgGroundRequirement.do?memberId=" + memberId,
                "get", new BaseConnection.CallBack() {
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
                                String isSuccess = jsonObject.optString("success");
                                if ("1".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    mHandler.sendEmptyMessage(REQUEST_IS_GAG_SUCCESS);
                                } else if ("-1".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    mHandler.sendEmptyMessage(REQUEST_IS_GAG_FAIL);
                                } else if ("0".equals(isSuccess)) {
                                    imessage = jsonObject.optString("message");
                                    mHandler.sendEmptyMessage(REQUEST_IS_GAG_FAIL);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    /**
     * 无网显示
     */
    private void newWorkNone() {
        // The empty view appears only while the list has no data rows; its button resets to page 1
        // and reloads.
        lvLifeLeaks.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeLeaksList();
            }
        });
    }

    /**
     * 错误显示
     */
    private void netWorkErr() {
        // Same as newWorkNone but with the error image and text and a different button label.
        lvLifeLeaks.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeLeaksList();
            }
        });
    }

    private void onLoad() {
        // Both spinners are stopped, whichever gesture started the load.
        lvLifeLeaks.stopRefresh();
        lvLifeLeaks.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh until the first page's reply decides it with 1039
        // or 1040.
        lvLifeLeaks.setPullLoadEnable(false);
        pagec = 1;
        if (lifeLeaksListAdapter != null) {
            lifeLeaksListAdapter.notifyDataSetChanged();
        }
        doGetLifeLeaksList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; a failed request lowers it again in the callback.
        ++pagec;
        doGetLifeLeaksList();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // No dots exist before a banner reply or after a no-data banner, so there is nothing to
        // move.
        if (rdoGropView.getChildCount() == 0) {
            return;
        }
        // 选中的position取余数
        int newPosition = position % imageViewList.size();
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        // 当前页被选中
        rdoGropView.getChildAt(newPosition).setEnabled(true);

        pointGroupPosition = newPosition;
    }

    /**
     * Only the result code is checked; the request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 8 reloads from page 1, which clears the list first.
        switch (resultCode) {
            case 8:
                pagec = 1;
                doGetLifeLeaksList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the activity and returns false; repeats from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is stopped in case a request is still running, and the carousel tick is
        // cancelled so it does not keep posting after the activity is gone.
        super.onDestroy();
        // 停止数据加载框
        ProgressLoading.stop();
        //移除轮播消息
        mHandler.removeMessages(0);
    }
}
