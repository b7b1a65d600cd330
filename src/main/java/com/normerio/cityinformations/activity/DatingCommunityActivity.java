/*
 * Shows a paged feed of community posts under a rotating banner header, and lets the user comment,
 * like, follow an author, open a post or go to the publish screen. Each network call goes through
 * BaseConnection. Its callback parses the reply, stores the results in fields or lists such as
 * imessage, commentNum, backAttentionId or listData, and then posts a message code to mHandler.
 * handleMessage reads those values back to update the rows, the adapter, the banner and the empty
 * view. Paging is driven by pagec and tiaoc: refresh and retries reset pagec to 1, which makes
 * doGetLifeLeaksList clear the list first, while load-more increments it. The banner advances
 * itself through a self-reposting message 0, which is removed before each reload and in onDestroy.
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
import com.normerio.cityinformations.activity.video.NewDatingDetailsVideoActivity;
import com.normerio.cityinformations.adapter.DatingCommunityAdapter;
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
 * 交友社群界面
 */
public class DatingCommunityActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CustomListView.CustomListViewListener {

    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.lv_life_leaks)
    CustomListView lvLifeLeaks;
    //标题栏
    @Bind(R.id.iv_title_back)
    ImageView ivToolbarBack;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivToolbarPublish;
    @Bind(R.id.tv_title)
    TextView tvToolbarTitle;

    /**
     * Receives a fresh ImageView for each banner page built in REQUEST_BANNER_SUCCESS before that
     * view is added to imageViewList.
     */
    private ImageView imageView;
    private RelativeLayout rlBannerImage;
    //Banner
    private View viewGroup;
    private ViewPager viewpagerBanner;
    private RadioGroup rdoGropView;
    /**
     * Pages of the banner, rebuilt on every banner reply; its size is the wrap point for
     * auto-scroll and the divisor in onPageSelected.
     */
    private List<ImageView> imageViewList;
    /**
     * Holds only entries whose bannerType is "1". It stays null until the first non-empty banner
     * reply, and doGetLifeLeaksList uses that null to skip resetting the banner on the first load.
     */
    private ArrayList<BannerBean> bannerArrayList;

    private Activity mActivity;
    private DatingCommunityAdapter lifeLeaksListAdapter;

    /**
     * Index of the dot currently enabled, so onPageSelected can switch it off before lighting the
     * new one; it is reset to 0 along with the dots on each reload.
     */
    private int pointGroupPosition = 0;
    /**
     * Written by each comment, like and follow call and read by the handler when the reply
     * arrives, so a reply is applied to the row of the most recent of those calls.
     */
    private int itemPosition;//点击事件的对象的位置

    private boolean canPrompt = true;
    /**
     * commentNum, backLikeRecordId, backAttentionId, likeNum and imessage carry values from a
     * reply callback to handleMessage; each is overwritten by the next reply that sets it.
     */
    private String commentNum;
    private String memberId;
    private String memberType;
    private String zoneName;
    private String backLikeRecordId;
    private String backAttentionId;
    private String likeNum;
    private String imessage;
    private String cityName;
    /**
     * Author id passed to the last goPostFollow call; FOLLOW_SUCCESS copies the new attention id
     * onto every post whose memberId matches it.
     */
    private String myUserId;
    private MemberInfoBean memberInfoBean;
    /**
     * Backing list of the feed adapter: list replies append to it, page 1 clears it first, and the
     * handler edits rows in place by itemPosition.
     */
    private List<LifeLeaksListBean> listData = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; tiaoc is the page size, also used to decide
     * whether another page may exist.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * Last banner entry whose bannerType is not "1", handed to the feed adapter; null when no
     * reply has had one.
     */
    private BannerBean adventPicture = null;

    //请求相应类型
    private static final int REQUEST_IS_GAG_SUCCESS = 0x402;
    private static final int REQUEST_IS_GAG_FAIL = 0x403;

    /**
     * Message codes posted by the callbacks; besides these, 0 is the banner tick, 504 to 506 are
     * network failures and 1039 to 1041 control paging.
     */
    private static final int REQUEST_BANNER_SUCCESS = 0x404;
    private static final int REQUEST_BANNER_NO_DATA = 0x405;

    private static final int ADD_BROWER_SUCCESS = 0x406;
    private static final int ADD_BROWER_FAIL = 0x407;

    private static final int REQUEST_POST_SUCCESS = 0x408;
    private static final int REQUEST_POST_FAILURE = 0x409;
    private static final int REQUEST_LIST_SUCCESS = 0x40C;
    private static final int REQUEST_LIST_FAILURE = 0x40D;
    private static final int FOLLOW_SUCCESS = 0x40A;//关注成功
    private static final int FOLLOW_FAIL = 0x40B;//关注失败

    /**
     * Created with the activity on the main thread, so handleMessage runs there and is the one
     * place where callback results reach the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Banner tick: advance one page, wrapping after the last, e.g. with 3 images page
                // 2 goes to 0; the message reposts itself every 4000 ms until removeMessages(0)
                // runs.
                case 0:
                    if ((viewpagerBanner.getCurrentItem() + 1) == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }
                    //每4秒中向Handler发送一次消息，也就实现了定时器的功能
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;

                // Network failures show the empty view with a retry button and stop any pull
                // indicator; 505 and 506 share the error screen.
                case 504://无网络
                    newWorkNone();
                    onLoad();
                    break;
                case 505://网络错误
                    netWorkErr();
                    onLoad();
                    break;
                case 506://请求超时
                    netWorkErr();
                    onLoad();
                    break;

                // The server allowed publishing, so open the publish screen with request code 1,
                // as the click handler does directly for type "3" members.
                case REQUEST_IS_GAG_SUCCESS:
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DatingCommunityReleaseActivity.class);
                    startActivityForResult(intent, 1);
                    break;

                case REQUEST_IS_GAG_FAIL:
                    showToastShort(imessage);
                    break;

                // Comment reply: store the returned comment count on the row that was commented so
                // its counter redraws.
                case ADD_BROWER_SUCCESS:
                    listData.get(itemPosition).setCommentNum(commentNum);
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    break;

                case ADD_BROWER_FAIL:
                    showToastShort(imessage);
                    break;

                // Like reply: store the returned record id and count on the row so both its like
                // state and its number refresh.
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
                    // Besides the clicked row, every post by the same author gets the new
                    // attention id, so all of that author's rows show the same follow state.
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

                case REQUEST_BANNER_SUCCESS:
                    // An empty list here means the reply held no type "1" entries; nothing is
                    // built and only the pull indicators stop.
                    if (bannerArrayList.size() > 0) {
                        imageViewList = new ArrayList<>();
                        float density = getResources().getDisplayMetrics().density;// 获取密度
                        // Each dot is 9 by 2 dp with 2 dp margins, e.g. at density 3.0 that is 27
                        // by 6 px with 6 px margins.
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * density), (int) (2 * density));
                        params_rb.setMargins((int) (2 * density), (int) (2 * density), (int) (2 * density), (int) (2 * density));
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            // bannerArrayList holds only type "1" entries, so each entry yields
                            // one page and one dot, keeping both counts equal for onPageSelected.
                            if (bannerArrayList.get(i).getBannerType().equals("1")) {
                                imageView = new ImageView(mActivity);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                //异步加载轮滤图
                                Glide.with(mActivity.getApplicationContext())
                                        .load(bannerArrayList.get(i).getBannerImg())
                                        .placeholder(R.drawable.ic_load_default_360_164)
                                        .error(R.drawable.ic_error_default_360_164)
                                        .crossFade(500)
                                        .into(imageView);
                                imageViewList.add(imageView);
                                viewGroup = new View(mActivity);
                                viewGroup.setBackgroundResource(R.drawable.bg_point);
                                // Dots start disabled; the enabled state marks the page on screen.
                                viewGroup.setEnabled(false);
                                rdoGropView.addView(viewGroup, params_rb);
                            }
                        }

                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayList, viewpagerBanner, true));
                        // Light the first dot and start the 4-second auto-scroll;
                        // doGetLifeLeaksList removes any earlier tick before each request, so
                        // reloads do not stack timers.
                        rdoGropView.getChildAt(0).setEnabled(true);
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                    onLoad();
                    break;

                // No banner entries: show a single placeholder page with no dots and no
                // auto-scroll, so onPageSelected returns early.
                case REQUEST_BANNER_NO_DATA: {
                    imageViewList = new ArrayList<>();
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_load_default_360_164));
                    imageViewList.add(imageView);
                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));
                    break;
                }

                case REQUEST_LIST_SUCCESS:
                    // First page: a new adapter in mode "1" over listData, together with the ad
                    // entry if one arrived.
                    lifeLeaksListAdapter = new DatingCommunityAdapter(listData, DatingCommunityActivity.this, adventPicture, "1");
                    lvLifeLeaks.setAdapter(lifeLeaksListAdapter);
                    onLoad();

                    break;

                case REQUEST_LIST_FAILURE:
                    // No posts at all: one empty bean is added so the mode "2" adapter gets a
                    // single row, and load-more is turned off.
                    LifeLeaksListBean lifeLeaksListBean = new LifeLeaksListBean();
                    listData.add(lifeLeaksListBean);
                    lifeLeaksListAdapter = new DatingCommunityAdapter(listData, DatingCommunityActivity.this, adventPicture, "2");
                    lvLifeLeaks.setAdapter(lifeLeaksListAdapter);
                    lvLifeLeaks.setPullLoadEnable(false);
                    onLoad();
                    break;

                // 1039 means the last page was full, so another may exist; 1040 means it was short
                // or empty.
                case 1039:
                    lvLifeLeaks.setPullLoadEnable(true);
                    break;

                case 1040:
                    lvLifeLeaks.setPullLoadEnable(false);
                    break;

                // Later pages were appended to listData in place, so the existing adapter only
                // needs a refresh.
                case 1041:
                    lifeLeaksListAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_leaks);
        ButterKnife.bind(this);

        tvToolbarTitle.setText("交友社群");

        // Member and location data are read first because the list URL uses memberId, cityName and
        // zoneName; initView sets mActivity and the banner views that initListener and the request
        // rely on.
        getMemberData();
        initView();
        initListener();

        //网络加载交友社群列表
        doGetLifeLeaksList();
    }

    /**
     * 获取用户数据信息
     */
    private void getMemberData() {
        // When no member is stored, memberId and memberType stay null; the publish button then
        // always goes through the gag check, and the list and gag URLs carry the text null.
        if (selectMemberInfo() != null) {
            memberInfoBean = selectMemberInfo();
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }

        // getLocationArea's result is used without a null check, so it has to return an object
        // here.
        LocationAreaBean locationAreaBean = getLocationArea();
        cityName = locationAreaBean.getCityName();
        zoneName = locationAreaBean.getZoneName();
    }

    protected void initView() {
        mActivity = this;

        // Inflated against the list with attachToRoot false so it gets list layout params; the
        // viewGroup field is later reassigned to each banner dot, which leaves the header already
        // added in place.
        viewGroup = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, lvLifeLeaks, false);
        rlBannerImage = (RelativeLayout) viewGroup.findViewById(R.id.rl_banner_image);
        viewpagerBanner = (ViewPager) viewGroup.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) viewGroup.findViewById(R.id.rdoGrop_view);
        //将布局引入到ListView第一项
        lvLifeLeaks.addHeaderView(viewGroup);
    }

    private void initListener() {
        // The activity itself tracks banner pages for the dots and receives the list's refresh and
        // load-more callbacks.
        viewpagerBanner.setOnPageChangeListener(this);
        lvLifeLeaks.setCustomListViewListener(this);
        lvLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 5 opens nothing. For example, position 2 maps to listData index 0 and
                // position 4 to index 2, while position 6 maps to index 3, so rows after it shift
                // by one more.
                if (position != 5) {
                    int i;
                    if (position > 5) {
                        i = position - 3;//跳过头部视图和广告图，即减去3
                    } else {
                        i = position - 2;//跳过头部视图，即减去2
                    }
                    Intent mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("liveReveId", listData.get(i).getLiveReveId());

                    // Posts with an empty videoUrl open the plain detail screen, others the video
                    // detail screen; both get the post id under liveReveId.
                    if (listData.get(i).getVideoUrl().equals("")) {
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mActivity, DatingDetailsActivity.class);
                    } else {
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mActivity, NewDatingDetailsVideoActivity.class);
                    }
                    // Request code 5; onActivityResult only looks at the result code, where 8
                    // reloads the feed.
                    startActivityForResult(mIntent, 5);
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://退出Activity
                finish();
                break;

            case R.id.iv_title_publish://启动发布界面
                // Members of type "3" skip the gag check; everyone else waits for getIsGag's
                // reply, which opens the same screen with request code 1 only when allowed.
                if ("3".equals(memberType)) {//允许发布信息

                    Intent intent = new Intent();
                    intent.setClass(mActivity, DatingCommunityReleaseActivity.class);
                    startActivityForResult(intent, 1);
                } else {//判断禁言中
                    getIsGag();
                }
                break;
        }
    }

    /**
     * 请求获取交友社群列表
     */
    public void doGetLifeLeaksList() {

        if (pagec == 1) {//当加载第一页的时候，要清空List集合防止重复
            listData.clear();
            if (lifeLeaksListAdapter != null) {
                lifeLeaksListAdapter.notifyDataSetChanged();
            }
        }
        // Skipped on the first load, before any banner has arrived; otherwise the old banner list,
        // dots, dot index and pending tick are dropped so the reply can rebuild them. This also
        // runs for load-more pages, because every reply's banner list is parsed again.
        if (bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            //清除轮播所有的图片和标记
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            mHandler.removeMessages(0);
        }
        // The dialog is stopped at the start of the callback, whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        //创建请求连接
        BaseConnection connection = new BaseConnection(mActivity);
        // pagec and tiaoc select the page, and city, zone and member come from getMemberData; each
        // value is appended to the query unchanged.
        connection.openConnection("http://cityinfo.example/index_selectFriendsGroupList.do?pagec=" + String.valueOf(pagec) +
                        "&tiaoc=" + String.valueOf(tiaoc) + "&cityName=" + cityName + "&zoneName=" + zoneName +
                        "&memberId=" + memberId + "&bannerPosition=5",
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A failed load-more gives its page number back, so the next attempt asks for it again.
                        if (pagec > 1 && (result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout"))) {
                            pagec--;
                        }
                        // Each failure maps to a handler code that shows the empty view; a null
                        // result counts as a network error.
                        if (result == null) {//没有结果
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//请求超时
                            mHandler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Each post object is copied field by field into a bean, all as
                                // strings except isHideAttention.
                                JSONArray jsonArray = jsonObject.optJSONArray("friendsGroupList");
                                if (jsonArray.length() > 0) {
                                    JSONObject mObject;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        mObject = (JSONObject) jsonArray.opt(i);
                                        LifeLeaksListBean leaksListBean = new LifeLeaksListBean();
                                        leaksListBean.setLiveReveId(mObject.optString("friendsGroupId"));
                                        leaksListBean.setMemberId(mObject.optString("memberId"));
                                        leaksListBean.setNickName(mObject.optString("nickName"));
                                        leaksListBean.setHeadPortrait(mObject.optString("headPortrait"));
                                        leaksListBean.setCreateTime(mObject.optString("createTime"));
                                        leaksListBean.setLiveContent(mObject.optString("friendsGroupContent"));
                                        leaksListBean.setAttentionId(mObject.optString("attentionId"));
                                        leaksListBean.setLikeRecordId(mObject.optString("likeRecordId"));
                                        leaksListBean.setVideoUrl(mObject.optString("videoUrl"));
                                        leaksListBean.setCommentNum(mObject.optString("commentNum"));
                                        leaksListBean.setLikeNum(mObject.optString("likeNum"));
                                        leaksListBean.setReadNum(mObject.optString("readNum"));
                                        leaksListBean.setHideAttention(mObject.optBoolean("isHideAttention"));
                                        // Picture URLs are collected only when the array has
                                        // entries; otherwise setList is not called for that bean.
                                        JSONArray jsonArray2 = mObject.getJSONArray("friendsGroupPicList");
                                        if (jsonArray2.length() > 0) {
                                            List<String> list = new ArrayList<>();
                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                list.add(((JSONObject) jsonArray2.opt(j)).optString("friendsGroupPicUrl").toString());
                                            }
                                            leaksListBean.setList(list);
                                        }
                                        listData.add(leaksListBean);
                                    }
                                    // With tiaoc 10, a page of 7 posts disables load-more, while a
                                    // full page of 10 enables it even if nothing follows; the
                                    // next, empty reply then sends 1040.
                                    if (jsonArray.length() < tiaoc) {//当前页少于请求页数
                                        mHandler.sendEmptyMessage(1040);
                                    } else {//还有更多
                                        mHandler.sendEmptyMessage(1039);
                                    }
                                    // The paging message is queued before the list message, so the
                                    // handler sets load-more before it builds or refreshes the
                                    // adapter.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // An empty page after earlier pages only ends paging; an empty
                                    // first page shows the single empty row with the server
                                    // message.
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(REQUEST_LIST_FAILURE);
                                    }
                                }
                                // Banner data is read from every page reply, and its message is
                                // queued after the list message.
                                if (jsonObject.optJSONArray("bannerPicList") != null) {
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
                                            // Entries of type "1" become banner pages; any other
                                            // type replaces adventPicture, so the last such entry
                                            // is kept.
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
                                }

                            } catch (Exception e) {
                                // Parse errors are only logged and send no handler message, so no
                                // view is updated for this reply.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param content
     * @param liveId
     */
    public void doPostAddComment(String content, String liveId, int position) {

        // Storing the row index before the request lets ADD_BROWER_SUCCESS update that row when
        // the reply comes.
        itemPosition = position;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("friendsGroupId", liveId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", content);
        conn.openConnection("http://cityinfo.example/index_insertFriendsGroupComment.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Failures reuse the list request's codes 504 to 506, so they set up the same
                // empty view and retry button as a failed list load.
                if (result == null) {//没有结果
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//无网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {//请求超时
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // success is read with optBoolean, so a missing key counts as failure and
                        // the server message is toasted.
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
     * 关注
     *
     * @param userId
     * @param follow
     */
    public void goPostFollow(String userId, String follow, int position) {
        // myUserId remembers the followed author so FOLLOW_SUCCESS can update all of that author's
        // posts.
        itemPosition = position;
        myUserId = userId;
        BaseConnection connection = new BaseConnection(mActivity);
        // The current member is the follower and userId the followed one; the row's current
        // attentionId is sent along, and the reply's backAttentionId replaces it.
        connection.addParameter("concernId", memberId);
        connection.addParameter("concernedId", userId);
        connection.addParameter("attentionId", follow);
        connection.openConnection("http://cityinfo.example/index_addOrDeleteMemberAttention.do",
                "post", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // Same failure codes and success check as doPostAddComment.
                        if (result == null) {//没有结果
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {//无网络
                            mHandler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {//网络错误
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//请求超时
                            mHandler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    imessage = jsonObject.optString("message");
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
     *
     * @param liveReveId   直播或爆料ID
     * @param likeRecordId
     * @param position     列表中的位置
     */
    public void goPostZambia(String liveReveId, String likeRecordId, int position) {
        // The row's current likeRecordId goes to the server; on success the reply's
        // backLikeRecordId and likeCount replace the row's values.
        itemPosition = position;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("likeRecordId", likeRecordId);
        conn.addParameter("friendsGroupId", liveReveId);
        conn.openConnection("http://cityinfo.example/index_addOrDeleteFriendsLike.do",
                "post", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {//没有结果
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {//无网络
                            mHandler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {//网络错误
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//请求超时
                            mHandler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    imessage = jsonObject.optString("message");
                                    backLikeRecordId = jsonObject.optString("backLikeRecordId");
                                    likeNum = jsonObject.optString("likeCount");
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
     * 判断是否被禁言
     */
    private void getIsGag() {
        BaseConnection conn = new BaseConnection(mActivity);
        // Unlike the other replies, success here is a string: "1" allows publishing, "-1" and "0"
        // toast the server message, and any other value does nothing.
        conn.openConnection("http://cityinfo.example/index_countMsgGroundRequirement.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {//没有结果
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//无网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {//请求超时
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

    //无网络结果显示界面
    private void newWorkNone() {
        lvLifeLeaks.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        // Retry hides the empty view and reloads from page 1, which clears the list first.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeLeaksList();
            }
        });
    }

    //网络请求失败界面
    private void netWorkErr() {
        lvLifeLeaks.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        // Same retry as the no-network screen, with the error image and text.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeLeaksList();
            }
        });
    }

    /**
     * Called after list outcomes so that neither the refresh nor the load-more indicator keeps
     * spinning.
     */
    private void onLoad() {
        lvLifeLeaks.stopRefresh();
        lvLifeLeaks.stopLoadMore();
    }

    //刷新
    @Override
    public void onRefresh() {
        // Load-more stays off until the reply turns it back on with 1039, so a load-more cannot
        // start during the refresh.
        lvLifeLeaks.setPullLoadEnable(false);
        pagec = 1;
        if (lifeLeaksListAdapter != null) {
            lifeLeaksListAdapter.notifyDataSetChanged();
        }
        doGetLifeLeaksList();
    }

    //加载
    @Override
    public void onLoadMore() {
        // The page number moves forward before the request, e.g. after page 2 this asks for 3; if
        // that fails the callback steps back to 2, so the next load-more asks for 3 again.
        pagec += 1;
        doGetLifeLeaksList();
    }

    //页卡滑动状态监听
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //页卡数据滚动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //页卡选中
    @Override
    public void onPageSelected(int position) {
        // A placeholder-only banner has no dots, so there is nothing to switch.
        if (rdoGropView.getChildCount() == 0) {
            return;
        }
        // For example, with 3 images, position 4 maps to dot 1.
        int i = position % imageViewList.size();//得到当前图片对应的下标
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);//将之前选中的小圆点恢复为缺省状态
        rdoGropView.getChildAt(i).setEnabled(true);//将小圆点的状态进行切换
        pointGroupPosition = i;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 8 is handled, whatever the request code; it reloads the feed from page
        // 1, clearing the list.
        switch (resultCode) {
            case 8:
                pagec = 1;
                doGetLifeLeaksList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes and returns false; repeated presses and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the banner tick stops the self-reposting message from driving this activity's
        // pager after destroy; the loading dialog is also closed in case a request is still
        // running.
        mHandler.removeMessages(0);
        ProgressLoading.stop();
    }
}
