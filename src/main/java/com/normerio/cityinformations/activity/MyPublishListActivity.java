/*
 * Lists the signed-in member's own posts for one module, chosen by the "flag" intent extra, in a
 * paged pull-to-refresh list, and opens the matching detail or publish screen. onCreate binds
 * views, initView reads the member and module, and selectMyRelease fetches page pagec of tiaoc
 * items. Network callbacks report to the UI by posting message codes to handler, which updates the
 * list, the empty view and the load-more state. listData, pagec, imessage and businessId are
 * shared between those callbacks and handler. Publishing also goes through handler: members of
 * type "3" open the publish screen at once, and others first wait for a server check.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.video.NewDatingDetailsVideoActivity;
import com.normerio.cityinformations.activity.video.NewLifeDetailsVideoActivity;
import com.normerio.cityinformations.adapter.MypublishListAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.MyPublishBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My publish list
 */

public class MyPublishListActivity extends BaseActivity implements CustomListView.CustomListViewListener{

    /**
     * These are message codes for handler. The literals 504, 505, 506, 1039, 1040 and 1041 are
     * also posted and handled alongside them.
     */
    private static final int REQUEST_SUCCESS = 1001; // Request response success
    private static final int REQUEST_NO_DATA = 1002;// No data
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037; // Delete success
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038; // Delete failure
    private static final int REQUEST_NO_GOG = 1055; // 已被打禁言，失败
    private static final int REQUEST_PUBLISH_DEMAND = 1056; // 需求发布
    private static final int REQUEST_NOT_BUSINESSES = 1057;// Not certified
    private static final int REQUEST_PUBLISH = 1060; // 发布




    //热点话题（1），同城信息（2），生活爆料(3)，交友社群(4)，需求发布（5），每日健谈(6)
    public static final String MY_PUBLISH_SYZX = "1"; // 热点话题
    /**
     * These string codes are compared against moduleType, which comes from the "flag" intent extra
     * and is also sent as the moduleType query parameter.
     */
    public static final String MY_PUBLISH_TCXX = "2"; // 同城信息
    public static final String MY_PUBLISH_SHBL = "3"; // 生活爆料
    public static final String MY_PUBLISH_JYSQ = "4"; // 交友社群
    public static final String MY_PUBLISH_XQFB = "5"; // 需求发布
    public static final String MY_PUBLISH_SNBK = "6"; // 每日健谈

    /**
     * The bound fields are package-private so MyPublishListActivity$$ViewBinder, in the same
     * package, can assign them. They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTillePublish;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.lv_publish)
    CustomListView mLvPublish;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private Activity mActivity;

    /**
     * Stays null until the first successful page-1 load posts REQUEST_SUCCESS. After an activity
     * result it is rebuilt the same way.
     */
    private MypublishListAdatper mypublishLVAdatper;

    /**
     * One list instance is shared with the adapter and collects items across pages. New items show
     * after notifyDataSetChanged without building a new adapter, and the list is cleared whenever
     * page 1 is loaded.
     */
    private List<MyPublishBean> listData = new ArrayList<>();

    /**
     * Holds the last server "message". A callback sets it before posting a code, and handler then
     * shows it as a toast.
     */
    private String imessage;
    /**
     * A value of "3" makes the publish button open the publish screen with no server check.
     */
    private String memberType;
    /**
     * Passed to the hotspot and daily-talk publish screens. getBusinessCertification replaces it
     * with the id the server returns.
     */
    private String businessId;
    /*会员id*/
    private String memberId;
    /*判断需求信息是否有数据返回时候失败：0，操作成功：1，被禁言：-1*/
    private String demandSuccess;
    /*会员信息*/
    private MemberInfoBean memberInfoBean;

    /**
     * Holds the "flag" extra, one of the MY_PUBLISH_* codes. It picks the title, the request
     * filter, the detail screen and the publish screen.
     */
    private String moduleType;
    /*页数*/
    private int pagec = 1;
    /*数量*/
    private int tiaoc = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        ButterKnife.bind(this);
        // The order matters. initView needs the bound views from ButterKnife.bind, and
        // selectMyRelease builds its URL from moduleType and memberId, which initView sets.
        initView();
        selectMyRelease();
    }

    private void initView() {
        mActivity = MyPublishListActivity.this;
        mIvTillePublish.setImageResource(R.drawable.btn_title_publish);
        memberType = selectMemberInfo().getMemberType();
        businessId = selectMemberInfo().getBusinessId();
        // If "flag" matches none of the six codes, the title keeps its layout text and item taps
        // do nothing.
        moduleType = getIntent().getStringExtra("flag");
        memberInfoBean = selectMemberInfo();
        // memberId is only set when member info exists. memberType is read again here from the
        // same bean.
        if (memberInfoBean != null) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }
        if (MY_PUBLISH_SYZX.equals(moduleType)){
            mTvTitle.setText("热点话题");
        } else if (MY_PUBLISH_TCXX.equals(moduleType)){
            mTvTitle.setText("同城信息");
        } else if (MY_PUBLISH_SHBL.equals(moduleType)){
            mTvTitle.setText("生活爆料");
        } else if (MY_PUBLISH_JYSQ.equals(moduleType)){
            mTvTitle.setText("交友社群");
        } else if (MY_PUBLISH_XQFB.equals(moduleType)){
            mTvTitle.setText("需求信息");
        } else if (MY_PUBLISH_SNBK.equals(moduleType)){
            mTvTitle.setText("每日健谈");
        }
        // Registers this activity so pull-down calls onRefresh and pull-up calls onLoadMore.
        mLvPublish.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back: // 返回
                finish();
                break;
            case R.id.iv_title_publish: // 发布
                // Only the type "3" branch starts a publish screen directly, with request code 6,
                // which onActivityResult watches for.
                if ("3".equals(memberType)) {// 企业发布
                    Intent intent = new Intent();
                    // Of the six screens, only hotspot and daily-talk publishing receive
                    // businessId.
                    if (MY_PUBLISH_SYZX.equals(moduleType)){ // 热点话题
                        intent.setClass(mActivity, PublishHotspotFocusInforActivity.class);
                        intent.putExtra("businessId",businessId);
                    } else if (MY_PUBLISH_TCXX.equals(moduleType)){ // 同城信息
                        intent.setClass(mActivity, CityMessageReleaseActivity.class);
                    } else if (MY_PUBLISH_SHBL.equals(moduleType)){ // 生活爆料
                        intent.setClass(mActivity, LifeReleaseActivity.class);
                    } else if (MY_PUBLISH_JYSQ.equals(moduleType)){ // 交友社群
                        intent.setClass(mActivity, DatingCommunityReleaseActivity.class);
                    } else if (MY_PUBLISH_XQFB.equals(moduleType)){ // 需求发布
                        intent.setClass(mActivity, RequirementsReleaseActivity.class);
                    } else if (MY_PUBLISH_SNBK.equals(moduleType)){ // 每日健谈
                        intent.setClass(mActivity, PublishLifeEncyclopediasActivity.class);
                        intent.putExtra("businessId",businessId);
                    }
                    startActivityForResult(intent, 6);
                } else { // 个人发布
                    // Other members are checked first. Hotspot and daily-talk need business
                    // certification, three modules need a gag check, and requirements need a
                    // daily-count check. Passing a check posts REQUEST_PUBLISH, which opens the
                    // same screen the type "3" branch would.
                    if (MY_PUBLISH_SYZX.equals(moduleType)){ // 热点话题
                        getBusinessCertification();
                    } else if (MY_PUBLISH_TCXX.equals(moduleType)){ // 同城信息
                        getIsGag(); // 判断当前用户是否被禁言
                    } else if (MY_PUBLISH_SHBL.equals(moduleType)){ // 生活爆料
                        getIsGag(); // 判断当前用户是否被禁言
                    } else if (MY_PUBLISH_JYSQ.equals(moduleType)){ // 交友社群
                        getIsGag(); // 判断当前用户是否被禁言
                    } else if (MY_PUBLISH_XQFB.equals(moduleType)){ // 需求发布
                        insertLocalInfo();
                    } else if (MY_PUBLISH_SNBK.equals(moduleType)){ // 每日健谈
                        getBusinessCertification();
                    }
                }
                break;
        }
    }

    @OnItemClick(R.id.lv_publish)
    public void onItemClick(int itemPosition) {
        // The list's row 0 is a header, so tapping the first post gives itemPosition 1, which is
        // listData index 0.
        int position = itemPosition - 1;// 列表位置减一对应数据下标
        Intent intent = new Intent();
        Bundle bundle = null;
        switch (moduleType) {
            case MY_PUBLISH_SYZX: // 我的发布之热点话题
                bundle = new Bundle();
                intent = new Intent(mActivity, MyPublishBusinessInformationActivity.class);
                // A null id or video URL is sent as "" so the detail screen never gets a null
                // extra.
                bundle.putString("localInfoId", listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId());
                bundle.putString("videoUrl", listData.get(position).getPublishVideoUrl() == null ? "" : listData.get(position).getPublishVideoUrl());
                break;
            case MY_PUBLISH_TCXX: // 我的发布之同城信息
                bundle = new Bundle();
                intent = new Intent(mActivity, CityMessageReleaseDetailsActivity.class);
                bundle.putString("localInfoId", listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId());
                break;
            case MY_PUBLISH_SHBL: // 生活爆料
                bundle = new Bundle();
                // Life and dating posts use the key "liveReveId". Each opens the video detail
                // screen when the post's videoUrl is non-empty and the plain detail screen
                // otherwise.
                bundle.putString("liveReveId", "" + (listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId()));
                if (listData.get(position).getPublishVideoUrl().equals("")) {
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, LifeDetailsActivity.class);
                } else {
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, NewLifeDetailsVideoActivity.class);
                }
                break;
            case MY_PUBLISH_JYSQ: // 交友社群
                bundle = new Bundle();
                bundle.putString("liveReveId", "" + (listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId()));
                if (listData.get(position).getPublishVideoUrl().equals("")) {
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, DatingDetailsActivity.class);
                } else {
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, NewDatingDetailsVideoActivity.class);
                }
                break;
            case MY_PUBLISH_XQFB: // 需求信息
                bundle = new Bundle();
                intent = new Intent(mActivity, RequirementsReleaseDetailsActivity.class);
                bundle.putString("localInfoId", listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId());
                break;
            case MY_PUBLISH_SNBK: // 每日健谈
                bundle = new Bundle();
                intent = new Intent(mActivity, MyPublishLifeCyclopediaActivity.class);
                bundle.putString("localInfoId", listData.get(position).getPublishId() == null ? "" : listData.get(position).getPublishId());
                bundle.putString("videoUrl", listData.get(position).getPublishVideoUrl() == null ? "" : listData.get(position).getPublishVideoUrl());
                break;
            // An unknown module code returns here without starting anything.
            default:
                return;
        }
        // bundle is non-null here because each non-default case creates one.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 我的发布信息
     */
    private void selectMyRelease() {
        // Page 1 clears listData and notifies the adapter at once, so old rows disappear before
        // the new page arrives.
        if (pagec == 1) {
            listData.clear();
            if (mypublishLVAdatper != null) {
                mypublishLVAdatper.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // This is a GET for one page, filtered by module and member. pagec is the 1-based page and
        // tiaoc the page size. BaseConnection reports a transport failure as null or as one of the
        // sentinel strings checked below, instead of a JSON body.
        connection.openConnection("http://api.example/index_selectMyRelease.do?moduleType=" + moduleType + "&memberId=" + memberId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // Failures map to handler codes as follows: null and "networkError" post 505,
                // "networkNone" posts 504, and "networkTimeout" posts 506.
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
                        // optBoolean gives false when "success" is absent or not a boolean, so a
                        // malformed body takes the no-data branch.
                        Boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            JSONArray jsonArray = jsonObject.optJSONArray("releaseList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = (JSONObject) jsonArray.opt(i);
                                MyPublishBean myPublishBean = new MyPublishBean();
                                myPublishBean.setPublishId(json.optString("releaseId"));
                                myPublishBean.setPublishTime(json.optString("releaseCreateTime"));
                                myPublishBean.setPublishTitle(json.optString("releaseContent"));
                                myPublishBean.setPublishImgUrl(json.optString("releaseImgUrl"));
                                myPublishBean.setPublicmoduleType(json.optString("moduleType"));
                                myPublishBean.setPublishVideoUrl(json.optString("videoUrl"));
                                myPublishBean.setTagName(json.optString("tagName"));
                                listData.add(myPublishBean);
                            }
                            // A full page means more may follow. With tiaoc 10, a 10-item page
                            // posts 1039 to keep load-more on, and a 7-item page posts 1040 to
                            // turn it off.
                            if (jsonArray.length() < tiaoc) {
                                handler.sendEmptyMessage(1040);
                            } else {
                                handler.sendEmptyMessage(1039);
                            }
                            // This is posted after 1039 or 1040, so handler updates load-more
                            // first. Page 1 builds a new adapter, and later pages only notify the
                            // existing one.
                            if (pagec == 1) {
                                handler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(1041);
                            }
                        } else {
                            // A failed page after posts are already shown is treated as the end of
                            // the list. With nothing shown, the empty view appears.
                            if (listData != null && listData.size() > 0) {
                                handler.sendEmptyMessage(1040);
                            } else {
                                jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_NO_DATA);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除同城信息
     *
     * @param localInfoId
     */
    public void deleteLocalInfoById(final String localInfoId) {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_delete_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("localInfoId", localInfoId);
        // The id is sent as a request parameter through openConnectionWithFiles. This endpoint
        // marks success with the string "1", not with a boolean.
        conn.openConnectionWithFiles("http://api.example/index_deleteLocalInfoById.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        JSONObject json = new JSONObject(result);
                        // Both outcomes post a code that reloads page 1 and toasts imessage. A
                        // failed delete still refreshes the list.
                        if (json.optString("success").equals("1")) {
                            imessage = json.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                        } else {
                            imessage = json.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除热点话题
     *
     * @param msgGroundId
     */
    public void deleteMsgGroundById(final String msgGroundId) {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_delete_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("msgGroundId", msgGroundId);
        conn.openConnectionWithFiles("http://api.example/index_deleteMsgGroundById.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        JSONObject json = new JSONObject(result);
                        // Here "success" is read as a boolean, unlike deleteLocalInfoById, which
                        // compares it with "1".
                        Boolean success = json.optBoolean("success");
                        if (success) {
                            imessage = json.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                        } else {
                            imessage = json.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 热点话题-判断当前登录用户是否通过认证之个人发布
     */
    private void getBusinessCertification() {
        BaseConnection conn = new BaseConnection(mActivity);
        // This check shows no loading dialog. Its outcome arrives later as REQUEST_PUBLISH or
        // REQUEST_NOT_BUSINESSES.
        conn.openConnection("http://api.example/index_checkPublishBusInfoByMemberId.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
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
                        JSONObject jb = new JSONObject(result);
                        String success = jb.optString("success");
                        imessage = jb.optString("message");
                        // On "1" the server's businessId replaces the stored one before
                        // REQUEST_PUBLISH, so the publish intent carries it.
                        if ("1".equals(success)) {
                            businessId = jb.optString("businessId");
                            handler.sendEmptyMessage(REQUEST_PUBLISH);
                        } else {
                            imessage = jb.optString("message");
                            handler.sendEmptyMessage(REQUEST_NOT_BUSINESSES);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发布时判断当前用户今天的需求信息的条数（个人）
     */
    private void insertLocalInfo() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_countMsgGroundRequirement.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // This stops the shared loading dialog even though this method never shows one.
                ProgressLoading.stop();
                // On a network failure nothing is posted here, so the tap has no visible effect.
                if (result == null) {
                } else if (result.equals("networkNone")) {
                } else if (result.equals("networkError")) {
                } else if (result.equals("networkTimeout")) {
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server answers "1" when publishing is allowed, "-1" when the member
                        // is gagged and "0" when the count check fails. Any other value posts
                        // nothing.
                        demandSuccess = jsonObject.optString("success");
                        // 1为成功，0为失败，-1为禁言
                        if (demandSuccess.equals("1")) { // 需求发布
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_PUBLISH);
                        } else if (demandSuccess.equals("-1")) { // 禁言
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_GOG);
                        } else if (demandSuccess.equals("0")) { // 失败
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_PUBLISH_DEMAND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 判断当前用户是否被禁言
     */
    private void getIsGag() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectByIdIsBannedPost.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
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
                        JSONObject jb = new JSONObject(result);
                        String success = jb.optString("success");
                        // Here "1" means the member is gagged, which leads to a toast. Any other
                        // value, including a missing field that optString returns as "", posts
                        // REQUEST_PUBLISH.
                        if ("1".equals(success)) {
                            imessage = jb.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_GOG);
                        } else {
                            handler.sendEmptyMessage(REQUEST_PUBLISH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 无数据
     */
    private void requestNoData(){
        mLyEmpty.setVisibility(View.VISIBLE);
        // The list shows mLyEmpty in its place when it has nothing to display. The image and text
        // below set which empty state the user sees.
        mLvPublish.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 没网络
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublish.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry reloads the current pagec. After a failed first load that is page 1, and a failed
        // load-more has already given its page number back.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyRelease();
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublish.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // This sets up the same retry as the no-network view, with different art, text and button
        // label. Timeouts use this view as well.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyRelease();
            }
        });
    }

    /**
     * Stops both spinners, since the load may have come from either a pull-down or a pull-up.
     */
    private void onLoad(){
        mLvPublish.stopRefresh();
        mLvPublish.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Setting pagec to 1 makes selectMyRelease clear listData and signal a fresh first page.
        pagec = 1;
        if (mypublishLVAdatper != null) {
            mypublishLVAdatper.notifyDataSetChanged();
        }
        selectMyRelease();
    }

    @Override
    public void onLoadMore() {
        // pagec is moved forward before the fetch. If the network fails, selectMyRelease moves it
        // back.
        pagec++;
        selectMyRelease();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing so it does not outlive the activity.
        ProgressLoading.stop();
    }

    /**
     * The no-argument Handler attaches to the looper of the thread building the activity, so these
     * UI updates run there whatever thread the callbacks post from.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS: // Request response success
                    // Builds the adapter over the shared listData and sets it on the list,
                    // replacing any earlier adapter.
                    mypublishLVAdatper = new MypublishListAdatper(mActivity, listData, MyPublishListActivity.this);
                    mLvPublish.setAdapter(mypublishLVAdatper);
                    onLoad();
                    break;
                case 1040:
                    // 1040 also stops the spinners, because no 1041 follows on a failed later
                    // page. 1039 leaves that to the REQUEST_SUCCESS or 1041 message that comes
                    // after it.
                    mLvPublish.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 1039:
                    mLvPublish.setPullLoadEnable(true);
                    break;
                case REQUEST_NO_DATA: // 没有数据
                    requestNoData();
                    onLoad();
                    break;
                case REQUEST_POST_RELEASE_SUCCESS: // 删除成功
                    // Both delete outcomes reload from page 1 before the toast, so the list
                    // matches the server either way.
                    pagec = 1;
                    selectMyRelease();
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_RELEASE_FAILURE: // 删除失败
                    pagec = 1;
                    selectMyRelease();
                    showToastShort(imessage);
                    break;
                case 504: // 没网络
                    newWorkNone();
                    onLoad();
                    break;
                case 505: // 网络错误
                    netWorkErr();
                    onLoad();
                    break;
                case 506: //网络超时
                    netWorkErr();
                    onLoad();
                    break;
                case 1041: // 更新listView
                    // Posted only for pages after the first, once the new items are appended to
                    // listData.
                    mypublishLVAdatper.notifyDataSetChanged();
                    onLoad();
                    break;
                case REQUEST_NOT_BUSINESSES: // 未通过认证
                    showToastShort(imessage);
                    break;
                case REQUEST_NO_GOG: // 已经被打禁言
                    showToastShort(imessage);
                    break;
                case REQUEST_PUBLISH_DEMAND:
                    showToastShort(imessage);
                    break;
                case REQUEST_PUBLISH:
                    // Uses the same module-to-screen mapping and request code 6 as the type "3"
                    // branch of onClick.
                    Intent intent = new Intent();
                    if (MY_PUBLISH_SYZX.equals(moduleType)) { // 热点话题
                        intent.setClass(mActivity, PublishHotspotFocusInforActivity.class);
                        intent.putExtra("businessId", businessId);
                    } else if (MY_PUBLISH_TCXX.equals(moduleType)) {
                        intent.setClass(mActivity, CityMessageReleaseActivity.class);
                    } else if (MY_PUBLISH_SHBL.equals(moduleType)) {
                        intent.setClass(mActivity, LifeReleaseActivity.class);
                    } else if (MY_PUBLISH_JYSQ.equals(moduleType)) {
                        intent.setClass(mActivity, DatingCommunityReleaseActivity.class);
                    } else if (MY_PUBLISH_XQFB.equals(moduleType)) {
                        intent.setClass(mActivity, RequirementsReleaseActivity.class);
                    } else if (MY_PUBLISH_SNBK.equals(moduleType)) {
                        intent.setClass(mActivity, PublishLifeEncyclopediasActivity.class);
                        intent.putExtra("businessId", businessId);
                    }
                    startActivityForResult(intent, 6);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8 from a publish screen started with request code 6 triggers a full reload.
        // The old adapter is detached until REQUEST_SUCCESS builds a new one over the refilled
        // listData.
        if (requestCode == 6 && resultCode == 8) {
            mLvPublish.setAdapter(null);
            pagec = 1;
            listData.clear();
            selectMyRelease();
        }
    }

}
