/*
 * Shows a paged list of dynamic-feed items for the current member, split into two tabs chosen by
 * attentionType "1" or "2". onCreate reads the starting tab from the intent and looks up the
 * member id, then setClickTab highlights that tab and requests page 1. Pull-to-refresh and
 * load-more reuse the same request, with pagec reset or advanced. The request callback parses the
 * JSON reply into listData and posts numeric codes to handler, which then builds or refreshes the
 * adapter, toggles load-more, shows the empty or error panel and stops the list's indicators.
 * Tapping a row maps the item's dynamicType, and for some types isVideo or activityType, to a
 * detail screen and passes the target id in the intent.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLook;
import com.normerio.cityinformations.activity.video.NewDatingDetailsVideoActivity;
import com.normerio.cityinformations.activity.video.NewHotspotFocusInforVideoDetailActivity;
import com.normerio.cityinformations.activity.video.NewLifeDetailsVideoActivity;
import com.normerio.cityinformations.activity.video.NewLifeEncyclopediasVideoDetailActivity;
import com.normerio.cityinformations.adapter.MyDynamicAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.MyDynamicBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The CustomListViewListener callbacks drive paging through onRefresh and onLoadMore. The
 * item-click callback opens the detail screen for the tapped entry.
 */
public class MyDynamicTypeActivity extends BaseActivity implements CustomListView.CustomListViewListener, AdapterView.OnItemClickListener {
    private static final String TAG = MyDynamicTypeActivity.class
            .getSimpleName();

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.li_dynamic)
    CustomListView listView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.iv_line1)
    ImageView ivLine1;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.iv_line2)
    ImageView ivLine2;
    @Bind(R.id.rl_my_dynamic)
    RelativeLayout rlMyDynamic;
    @Bind(R.id.rl_attention_dynamic)
    RelativeLayout rlAttentionDynamic;

    /**
     * This is set in initView and serves as the Context for the DAO, the loading dialog, the
     * connection and the intents.
     */
    private Activity mActivity;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    /**
     * This stays null unless getMemberData receives a member bean, and it is then concatenated
     * as-is into the query.
     */
    private String memberId;

    private MyDynamicAdapter mAdapter;

    /**
     * The page number is 1-based. Value 1 means start over: the request clears listData and the
     * reply builds a new adapter.
     */
    private int pagec = 1;//第几页
    /**
     * This is the page size. A reply with fewer rows than this ends load-more.
     */
    private int tiaoc = 10;//查询条数

    /**
     * This comes from the intent extra and is null if the extra is absent. In that case
     * setClickTab highlights neither tab but still sends the request.
     */
    private String attentionType;//1 我的动态 2 关注的动态

    /**
     * These are handler message codes. The other codes (504, 505, 506, 1039, 1040, 1041) are used
     * as literals in the callback and in handler.
     */
    private final static int RESULT_SUCCESS = 1020;
    private final static int RESULT_FAILED = 1030;

    /**
     * This list is shared by the request callback, which appends to it, and the adapter, which
     * receives it.
     */
    private List<MyDynamicBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. bind must run before initView touches tvTitle, initView must set
        // mActivity before any request, and getMemberData must set memberId before setClickTab
        // sends the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        getBundleData();
        initView();
        initOnclickListener();
        getMemberData();
        setClickTab();

    }

    private void getBundleData() {
        // getStringExtra returns null when the caller passed no "attentionType" extra.
        attentionType = getIntent().getStringExtra("attentionType");
    }

    private void initView() {
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("动态");
    }


    private void initOnclickListener() {
        // The list reports pull-to-refresh, load-more and row taps back to this activity.
        listView.setCustomListViewListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken through parent.getItemAtPosition rather than by indexing listData, so
        // the position is resolved by the adapter the list actually holds.
        MyDynamicBean dynamic = (MyDynamicBean) parent.getItemAtPosition(position);

        toActivity(dynamic);
    }

    @OnClick({R.id.iv_title_back, R.id.rl_my_dynamic, R.id.rl_attention_dynamic})
    public void onClick(View v) {
        // All three bound clicks arrive here, and they are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.rl_my_dynamic://动态
                // Switching tabs goes through setClickTab, which restarts at page 1, so the new
                // tab's rows replace the old ones.
                attentionType = "1";
                setClickTab();
                break;
            case R.id.rl_attention_dynamic://动态
                attentionType = "2";
                setClickTab();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getMemberData() {
        // memberId is only assigned when a bean comes back. Otherwise it keeps its previous value.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();

        }
    }


    /**
     * 动态查询
     */
    private void doGetselectMyDynamic() {

        // A page-1 request empties the list first, so a refresh or tab switch does not append to
        // the old rows. The adapter is notified at once so it stops showing rows that were
        // removed.
        if (pagec == 1) {
            if (listData != null && listData.size() > 0) {
                listData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // The dialog is stopped at the top of the callback for every outcome, and again in
        // onDestroy.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The query carries the member id, the tab, the page and the page size. For example, the
        // second page of tab 1 sends attentionType=1&pagec=2&tiaoc=10.
        connection.openConnection("http://cityapp.example/index_selectMyDynamic.do?memberId=" + memberId
                        + "&attentionType=" + attentionType
                        + "&pagec=" + String.valueOf(pagec)//第几页
                        + "&tiaoc=" + String.valueOf(tiaoc)//查询条数
                , "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Transport outcomes map to codes: null and "networkError" become 505,
                        // "networkNone" becomes 504, and "networkTimeout" becomes 506. Any other
                        // string is parsed as JSON.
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
                                JSONObject jsonObject = new JSONObject(result);

                                // optBoolean yields false when the key is missing, so a reply
                                // without "success" takes the failure branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("dynamicList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each field is read with optString, so a missing key
                                        // becomes an empty string rather than an exception.
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        MyDynamicBean myDynamicBean = new MyDynamicBean();

                                        myDynamicBean.setDynamicId(jsonObject2.optString("dynamicId"));//动态id
                                        myDynamicBean.setNickName(jsonObject2.optString("nickName"));//昵称
                                        myDynamicBean.setCreateTime(jsonObject2.optString("createTime"));//发布时间
                                        myDynamicBean.setDynamicTypeName(jsonObject2.optString("dynamicTypeName"));//类型名
                                        myDynamicBean.setDynamicType(jsonObject2.optString("dynamicType"));//类型
                                        myDynamicBean.setHeadPortrait(jsonObject2.optString("headPortrait"));//头像
                                        myDynamicBean.setDynamicContent(jsonObject2.optString("dynamicContent"));//内容
                                        myDynamicBean.setDynamicPic(jsonObject2.optString("dynamicPic"));//图片
                                        myDynamicBean.setDynamicDes(jsonObject2.optString("dynamicDes"));//描述
                                        myDynamicBean.setDynamicToId(jsonObject2.optString("dynamicToId"));//内容id跳转传id
                                        myDynamicBean.setIsVideo(jsonObject2.optString("isVideo"));//是否是视频
                                        myDynamicBean.setAttentionType(jsonObject2.optString("attentionType"));//动态类型
                                        // toActivity reads activityType only when dynamicType is
                                        // "4", to choose among the three activity detail screens.
                                        myDynamicBean.setActivityType(jsonObject2.optString("activityType"));//活动类型 001001 外出活动  001002 集结号 001003 投票活动

                                        // Rows are always appended. Only the page-1 clearing
                                        // before the request removes earlier ones.
                                        listData.add(myDynamicBean);
                                    }
                                    //如果返回的size 小于 请求size
                                    if (jsonArray.length() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    // This message is posted after the 1039/1040 one, and handler
                                    // processes them in that order. Page 1 builds a fresh adapter,
                                    // while later pages post 1041 to notify the existing one.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(RESULT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }

                                } else {
                                    // When the server reports failure but rows are already shown,
                                    // as on a later page, the rows are kept and load-more is
                                    // turned off. With no rows at all, the no-data panel is shown.
                                    if (listData != null && listData.size() > 0) {
                                        //已有数据，关闭加载更多
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(RESULT_FAILED);
                                    }
                                }
                            } catch (Exception e) {
                                // No handler message is posted for a parse failure.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 加载完成后调用
     */
    private void onLoad() {
        // Both indicators are stopped because this is called after refresh and load-more results
        // alike.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays disabled until the reply shows a full page (code 1039).
        pagec = 1;
        listView.setPullLoadEnable(false);
        doGetselectMyDynamic();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. netWorkErr steps it back on failure, so the
        // next load-more asks for the same page again.
        pagec = pagec + 1;
        doGetselectMyDynamic();
    }

    /**
     * 跳转
     *
     * @param dynamic
     */
    private void toActivity(MyDynamicBean dynamic) {
        // The intent starts with no component, and only a matching case sets one. An unknown
        // dynamicType therefore leaves it empty.
        Intent mIntent = new Intent();
        switch (dynamic.getDynamicType()) {
            case "1":
                //资讯
                if ("1".equals(dynamic.getIsVideo())) {//是视频跳视频详情
                    // Types 1, 2, 5 and 11 choose a video or a text detail screen by isVideo,
                    // where "1" means video.
                    mIntent.setClass(mActivity, NewHotspotFocusInforVideoDetailActivity.class);
                } else {//是文字详情
                    mIntent.setClass(mActivity, HotspotFocusInforNoVideoDetailActivity.class);
                }
                mIntent.putExtra("infoId", dynamic.getDynamicToId());  //内容的infoId
                // These extras have fixed values for this entry type, and only the id comes from
                // the item.
                mIntent.putExtra("infoType", "2");   //infoType
                mIntent.putExtra("roleId", "");
                break;
            case "2":
                //生活
                if ("1".equals(dynamic.getIsVideo())) {//是视频跳视频详情
                    // Types 2 and 5 both pass the item id under the "liveReveId" key.
                    mIntent.setClass(mActivity, NewLifeDetailsVideoActivity.class);
                } else {//是文字详情
                    mIntent.setClass(mActivity, LifeDetailsActivity.class);
                }
                mIntent.putExtra("liveReveId", dynamic.getDynamicToId());//内容的id
                break;
            case "3":
                // Types 3, 6 and 10 pass the item id under the "localInfoId" key.
                mIntent.setClass(mActivity, CityMessageReleaseDetailsActivity.class);//同城消息
                mIntent.putExtra("localInfoId", dynamic.getDynamicToId());  //内容的id
                break;
            case "4":
                //活动
                if ("001001".equals(dynamic.getActivityType())) {
                    //外出活动
                    mIntent.setClass(mActivity, AroundExerciseDetailActivity.class);
                } else if ("001002".equals(dynamic.getActivityType())) {
                    //集结号
                    mIntent.setClass(mActivity, AroundExercisePartyDetailActivity.class);
                } else if ("001003".equals(dynamic.getActivityType())) {
                    //投票活动
                    mIntent.setClass(mActivity, AroundExerciseVoteDetailActivity.class);
                }
                // The id is put into the intent even when no class was chosen. Nothing is sent in
                // that case.
                mIntent.putExtra("activitySideId", dynamic.getDynamicToId());
                break;
            case "5":
                //约会
                if ("1".equals(dynamic.getIsVideo())) {//是视频跳视频详情
                    mIntent.setClass(mActivity, NewDatingDetailsVideoActivity.class);
                } else {//是文字详情
                    mIntent.setClass(mActivity, DatingDetailsActivity.class);
                }
                mIntent.putExtra("liveReveId", dynamic.getDynamicToId());//内容的id
                break;
            case "6":
                mIntent.setClass(mActivity, CityServiceDetailsActivity.class);//同城服务
                mIntent.putExtra("localInfoId", dynamic.getDynamicToId());  //内容的id
                break;
            case "7":
                // Each remaining type maps to one screen and its own id key.
                mIntent.setClass(mActivity, JoinUsDetailActivity.class);//投资招商
                mIntent.putExtra("joinInvestmentId", dynamic.getDynamicToId());  //内容的id
                break;
            case "8":
                mIntent.setClass(mActivity, BusinessActivity.class);//商家详情
                mIntent.putExtra("shopId", dynamic.getDynamicToId());  //内容的id
                // The business screen also receives "joinType" set to the fixed value "1".
                mIntent.putExtra("joinType", "1");  //固定传值 1
                break;
            case "9":
                mIntent.setClass(mActivity, NewPromotionLook.class); //促销
                mIntent.putExtra("salesPromotionId", dynamic.getDynamicToId());  //内容的id
                break;
            case "10":
                mIntent.setClass(mActivity, RequirementsReleaseDetailsActivity.class);// 需求信息
                mIntent.putExtra("localInfoId", dynamic.getDynamicToId());  //内容的id
                break;
            case "11":
                //百科
                if ("1".equals(dynamic.getIsVideo())) {//是视频跳视频详情
                    mIntent.setClass(mActivity, NewLifeEncyclopediasVideoDetailActivity.class);
                } else {//是文字详情
                    mIntent.setClass(mActivity, LifeEncyclopediasNoVideoDetailActivity.class);
                }
                // The encyclopedia entries send the same infoType, infoId and roleId extras as the
                // type "1" entries.
                mIntent.putExtra("infoType", "2");
                mIntent.putExtra("infoId", dynamic.getDynamicToId());  //内容的infoId
                mIntent.putExtra("roleId", "");
                break;
        }
        // If no case set a component, nothing is started.
        if (mIntent.getComponent() == null) {
            return;
        }
        startActivity(mIntent);
    }

    /**
     * 选择 页面
     */
    private void setClickTab() {
        // Both tabs are reset first, so exactly one is highlighted afterwards when attentionType
        // is "1" or "2".
        initLine();
        if ("1".equals(attentionType)) {
            ivLine1.setVisibility(View.VISIBLE);
            tvTitle1.setTextColor(getResources().getColor(R.color.color_main));

        } else if ("2".equals(attentionType)) {
            ivLine2.setVisibility(View.VISIBLE);
            tvTitle2.setTextColor(getResources().getColor(R.color.color_main));
        }
        // Every tab change reloads from page 1.
        pagec = 1;
        doGetselectMyDynamic();
    }

    /**
     * clear 全部
     */
    private void initLine() {
        // Both underline images are hidden and both labels get the normal colour.
        ivLine1.setVisibility(View.GONE);
        ivLine2.setVisibility(View.GONE);
        tvTitle1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tvTitle2.setTextColor(getResources().getColor(R.color.color_tv_title));
    }


    private void requestNoData() {
        // This shows the no-data image and text. The list uses mLyEmpty as its empty view, so the
        // panel appears whenever the adapter has no rows.
        mLyEmpty.setVisibility(View.VISIBLE);
        listView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * This case leaves pagec as it is, so the retry button requests the same page again.
     */
    private void newWorkNone() {
        listView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);

        // The retry button is made visible and given a listener that repeats the request.
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before retrying so it does not stay up while the request
                // runs.
                mLyEmpty.setVisibility(View.INVISIBLE);
                doGetselectMyDynamic();
            }
        });

    }

    private void netWorkErr() {
        // A failed load-more is rolled back. For example, a failure on page 3 sets pagec to 2, so
        // the next load-more asks for page 3 again, while page 1 stays at 1.
        if (pagec > 1) {
            pagec -= 1;
        }
        listView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);

        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The retry button calls doGetselectMyDynamic with pagec as it now stands.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                doGetselectMyDynamic();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity directly. Repeated key events and other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The Handler is created along with the activity, so its messages run on that thread's looper.
     * UI changes from the request callback go through here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // A new adapter is built over listData on every page-1 load, replacing the
                    // list's previous adapter.
                    mAdapter = new MyDynamicAdapter(mActivity, listData);
                    listView.setAdapter(mAdapter);
                    onLoad();
                    break;

                case RESULT_FAILED:
                    // The request failed with no rows to show, so the no-data panel replaces the
                    // list.
                    requestNoData();
                    onLoad();
                    break;

                case 504:
                    //无网络
                    newWorkNone();
                    onLoad();
                    break;
                case 506://连接超时
                    netWorkErr();
                    onLoad();
                    break;
                // This only re-enables load-more. The indicators are stopped by the page message
                // that follows it.
                case 1039:
                    listView.setPullLoadEnable(true);
                    break;
                case 1040:
                    listView.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 505://网络错误
                    netWorkErr();
                    onLoad();
                    break;
                case 1041:
                    // This relies on a page-1 load having already created mAdapter. Later pages
                    // only append to listData.
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is stopped here so it does not outlive the activity if a request is
        // still pending.
        ProgressLoading.stop();
    }
}
