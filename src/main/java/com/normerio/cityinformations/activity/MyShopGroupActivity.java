/*
 * Shows one merchant group's posts in a pull-to-refresh list with a scrolling notice bar, and lets
 * the user page through posts, delete or blacklist entries, comment and follow. getShopGroupData
 * fetches one page over HTTP. Its callback fills listData and listData2, then posts numbered
 * messages to mHandler, which updates the list, notice bar, load-more state and empty views on the
 * activity's thread. pagec is the shared page cursor: refresh, follow success and a child's result
 * reset it to 1, load-more increments it, and retry reuses it. imessage and itemPosition carry
 * data from a request to the handler case that reacts to it.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyShopGroupAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.bean.ShopGroupTitleBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.ScrollTopView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShopGroupActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.lv_merchant_group)
    CustomListView customListView;
    @Bind(R.id.my_shop_group_title)
    TextView                            tvTitle;
    @Bind(R.id.iv_my_shop_group)
    ImageView                           ivShopGroup;
    @Bind(R.id.btn_news_release)
    ImageView                           ivNewsRelease;
    @Bind(R.id.tv_scroll_top_view)
    ScrollTopView                       tvScrollView;
    /**
     * Posts backing the adapter, appended page by page and cleared only when page 1 is requested.
     */
    private List<ShopGroupBean>         listData     = new ArrayList<>();
    /**
     * Notices for the scrolling bar; like listData, cleared only on a page-1 request, so each
     * reload replaces them.
     */
    private List<ShopGroupTitleBean>    listData2    = new ArrayList<>();
    private MyShopGroupAdapter          groupCommentAdapter;
    private Bundle                      mBundle;


    /**
     * Used both as the request code for child screens and as the result code that onActivityResult
     * reacts to.
     */
    public static final int RESULT_NEWS_RELEASE = 1;
    private Activity mActivity;
    /**
     * Stays at its initial value when no member info is stored; sent with the list, comment and
     * follow requests.
     */
    private String memberId   = "";
    /**
     * A 1-based page cursor sent as pagec; tiaoc is the page size, and a page shorter than tiaoc
     * turns load-more off.
     */
    private int    pagec      = 1;
    private int    tiaoc      = 10;
    private String groupId;
    private String groupPersonId;
    private String imessage;
    /**
     * Set by delInformation or pullBlack and consumed by the DEL_INFO_SUCCESS case; a second call
     * before the first answer arrives overwrites it.
     */
    private int    itemPosition;
    private ArrayList<BannerBean> imgBean;


    /**
     * Message codes for mHandler; the network states use 504 to 506 and the paging states 1039 to
     * 1041 directly in the code.
     */
    private static final int NOTICE_SUCCESS     = 1029;
    private static final int NOTICE_FAILURE     = 1030;
    private static final int DEL_INFO_SUCCESS   = 1031;
    private static final int DEL_INFO_FAILURE   = 1032;
    private static final int REQUEST_SUCCESS_ClASSIFY   = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY   = 1034;
    private static final int ADD_COMMENT_SUCCESS     =1035;
    private static final int ADD_COMMENT_FAIL        =1036;
    private static final int FOLLOW_SUCCESS          =1037;
    private static final int FOLLOW_FAIL             =1038;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_group);
        // Binding must follow setContentView because every view is looked up as required.
        ButterKnife.bind(this);
        // Order matters: memberId and groupId must be set before the first request reads them, and
        // initView must assign mActivity before getShopGroupData passes it to ProgressLoading and
        // BaseConnection.
        getMemberData();
        getBundle();
        initView();
        getShopGroupData();
    }

    private void getMemberData() {
        // selectMemberInfo is called twice; when it returns null, memberId keeps its initial
        // value.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    private void getBundle() {
        groupId = getIntent().getStringExtra("groupId");
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("我的群");
        // Makes this activity receive onRefresh and onLoadMore from the list.
        customListView.setCustomListViewListener(this);
    }


    @OnClick({R.id.iv_title_back,R.id.iv_my_shop_group, R.id.btn_news_release })
    public void OnClick(View v) {
        // Only the news-release branch uses this intent; the dialog options build their own.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_my_shop_group:
                // The second and third dialog options launch with RESULT_NEWS_RELEASE as the
                // request code, so a result from them can reload the list; the first option
                // launches without one.
                new MyListAlertDialog(mActivity).builder().setCancelable(true)
                        .setTvOne("群资料", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("groupId", groupId);
                                openActivity(MyShopGroupDetailsActivity.class, mIntent);
                            }
                        }).setTvTwo("群公告", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("groupId", groupId);
                        openActivity(GroupAnnouncementActivity.class, mIntent, RESULT_NEWS_RELEASE);
                    }
                }).setTvThree("成员信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("groupId", groupId);
                        openActivity(MyShopGroupPersonActivity.class, mIntent, RESULT_NEWS_RELEASE);
                    }
                }).show();
                break;
            case R.id.btn_news_release:
                mIntent.putExtra("groupId", groupId);
                // Launched for a result, so the child returning result code 1 reloads page 1.
                openActivity(GroupNewsReleaseActivity.class, mIntent, RESULT_NEWS_RELEASE);
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.lv_merchant_group)
    void onItemClick(int position) {
        position = position - 1;// header头部也算一项了
        mBundle = new Bundle();
        mBundle.putString("groupInforId", listData.get(position).getGroupInforId());
        mBundle.putString("groupInfoMemberId", listData.get(position).getGroupInforMemberId());
        mBundle.putString("id", "1");
        // optString returns an empty string for a missing videoUrl, so posts without video open
        // the data screen and any other value opens the video screen; both launch with request
        // code 1.
        if ("".equals(listData.get(position).getVideoUrl())) {
            openActivity(MerchantGroupDataActivity.class, mBundle, 1);
        } else {
            openActivity(MerchantGroupVideoActivity.class, mBundle, 1);
        }
    }

    /**
     * 获取商家群列表
     */
    private void getShopGroupData() {
        // Page 1 replaces everything: both lists are cleared and any existing adapter is notified
        // at once, so stale rows vanish before the answer arrives; later pages append.
        if (pagec == 1){
            listData.clear();
            listData2.clear();
            if (groupCommentAdapter != null) {
                groupCommentAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        StringBuilder sb = new StringBuilder();
        // GET request with query parameters; for example, the first load-more sends
        // pagec=2&tiaoc=10.
        sb.append("http://app.example/index_selectGroupList.do").
                append("?groupId=").append(groupId).append("&memberId=").append(memberId).append("&pagec=").
                append(String.valueOf(pagec)).append("&tiaoc=").append(String.valueOf(tiaoc));
        conn.openConnection(sb.toString(), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The connection reports failures as sentinel strings: null and networkError both
                // post 505, networkNone posts 504 and networkTimeout posts 506, and each shows an
                // error empty view and stops the indicators.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    // If parsing throws, the exception is printed and no message is posted, so
                    // neither the list nor the refresh indicators change for this request.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Stored on every parsed answer, even when ifExist is false.
                        groupPersonId = jsonObject.optString("groupPersonId");
                        boolean ifExist = jsonObject.optBoolean("ifExist");
                        // ifExist false is handled like an empty page: its message is kept in
                        // imessage and the no-data view is shown.
                        if (ifExist) {
                            JSONArray jsonBannerArray = jsonObject.optJSONArray("groupNoticeList");
                            if (jsonBannerArray.length() > 0) {
                                for (int i = 0; i < jsonBannerArray.length(); i++) {
                                    JSONObject titleObject = (JSONObject) jsonBannerArray.opt(i);
                                    ShopGroupTitleBean titleBean = new ShopGroupTitleBean();
                                    titleBean.setNoticeId(titleObject.optString("noticeId"));
                                    titleBean.setTitle(titleObject.optString("title"));
                                    titleBean.setContent(titleObject.optString("content"));
                                    listData2.add(titleBean);
                                }
                                // Both notice outcomes run the same handler code; Notice supplies
                                // a placeholder when listData2 is empty.
                                mHandler.sendEmptyMessage(NOTICE_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(NOTICE_FAILURE);
                            }
                            JSONArray jsonList = jsonObject.optJSONArray("groupInformationList");
                            if (jsonList.length() > 0){
                                for (int j = 0; j < jsonList.length(); j++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonList.opt(j);
                                    ShopGroupBean groupBean = new ShopGroupBean();
                                    groupBean.setCreateTime(jsonObject2.optString("createTime"));
                                    groupBean.setNickName(jsonObject2.optString("nickName"));
                                    groupBean.setHideAttention(jsonObject2.optBoolean("isHideAttention"));
                                    groupBean.setVideoUrl(jsonObject2.optString("videoUrl"));
                                    groupBean.setGroupInforId(jsonObject2.optString("groupInforId"));
                                    groupBean.setAttentionId(jsonObject2.optString("attentionId"));
                                    groupBean.setHeadPortrait(jsonObject2.optString("headPortrait"));
                                    groupBean.setTextContent(jsonObject2.optString("textContent"));
                                    groupBean.setGroupInforMemberId(jsonObject2.optString("groupInforMemberId"));
                                    // A fresh list per post, attached only when imgList has
                                    // entries, so a post without images keeps the bean's default.
                                    imgBean = new ArrayList<>();
                                    JSONArray imgJsonArray = jsonObject2.optJSONArray("imgList");
                                    if(imgJsonArray.length() > 0){
                                        for(int i = 0;i < imgJsonArray.length();i++){
                                            JSONObject jsonObject3 = (JSONObject)imgJsonArray.opt(i);
                                            BannerBean bannerBean = new BannerBean();
                                            bannerBean.setBannerImg(jsonObject3.optString("imgUrl"));
                                            bannerBean.setBannerId(jsonObject3.optString("imgId"));
                                            imgBean.add(bannerBean);
                                        }
                                        groupBean.setBeans(imgBean);
                                    }

                                    listData.add(groupBean);
                                }
                                // With tiaoc at 10, a page of 7 posts sends 1040 and disables
                                // load-more, while a page of 10 sends 1039 and keeps it on. Both
                                // are posted before the list update, so the handler applies them
                                // first.
                                if (jsonList.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                // Page 1 builds a new adapter over listData; later pages only
                                // notify the existing adapter, since rows were appended in place.
                                if (pagec == 1){
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                }else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else {
                                // An empty page shows the no-data view, whether it is page 1 or a
                                // later one, and leaves the load-more state as it was.
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                            }
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加评论
     * @param groupInforId
     * @param commentContent
     */
    public void addComment(String groupInforId,final String commentContent){
        // Sent as POST parameters with no loading dialog; the outcome only produces a toast
        // carrying the server message.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInforId",groupInforId);
        conn.addParameter("memberId",memberId);
        conn.addParameter("commentContent",commentContent);
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.example/index_addShopGroupComment.do");
        conn.openConnection(sb.toString(), "post", new BaseConnection.CallBack() {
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
                            mHandler.sendEmptyMessage(ADD_COMMENT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * A single endpoint both follows and unfollows. follow is sent as attentionId. Only success
     * reaches the UI, and it reloads from page 1.
     */
    public void goPostFollow(final String userId,String follow){
        // Sends the current memberId together with the target userId; no loading dialog is shown
        // for this request.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("concernId",memberId);
        connection.addParameter("concernedId",userId);
        connection.addParameter("attentionId",follow);
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.example/index_addOrDeleteMemberAttention.do");
        connection.openConnection(sb.toString(), "post", new BaseConnection.CallBack() {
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
     * 删除信息
     * @param groupInfoId
     * @param position
     */
    public void delInformation(String groupInfoId,int position){
        // Stored before the request so that the DEL_INFO_SUCCESS case knows which row of listData
        // to drop; for example, position 3 removes listData.get(3).
        itemPosition = position;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_delete_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInfoId",groupInfoId);
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.example/index_deleteGroupInfoByGroupIdAndMemberId.do");
        conn.openConnection(sb.toString(), "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The dialog is closed before any result check, so it closes on every outcome,
                // errors included.
                ProgressLoading.stop();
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
                            mHandler.sendEmptyMessage(DEL_INFO_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(DEL_INFO_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 拉黑
     * @param userId
     * @param position
     */
    public void pullBlack(String userId,int position){
        // Shares itemPosition and the DEL_INFO codes with delInformation, so a successful
        // blacklist also removes the row at position and shows the server message.
        itemPosition = position;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_the_black_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The group comes from this activity and the member from the caller.
        conn.addParameter("groupId",groupId);
        conn.addParameter("memberId",userId);
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.example/index_blackPersionByGroupIdAndMemberId.do");
        conn.openConnection(sb.toString(), "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                            mHandler.sendEmptyMessage(DEL_INFO_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(DEL_INFO_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Created on the activity's thread, so every UI update from the network callbacks runs there,
     * in the order the messages were sent.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTICE_SUCCESS:
                    Notice();
                    onLoad();
                    break;
                case NOTICE_FAILURE:
                    Notice();
                    onLoad();
                    break;
                case DEL_INFO_SUCCESS:
                    // Removes the row at the index saved in itemPosition and refreshes the
                    // adapter; the toast shows the message from the same response.
                    listData.remove(itemPosition);
                    groupCommentAdapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    break;
                case DEL_INFO_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_SUCCESS_ClASSIFY:
                    groupCommentAdapter = new MyShopGroupAdapter(mActivity, listData,MyShopGroupActivity.this);
                    customListView.setAdapter(groupCommentAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    noData();
                    onLoad();
                    break;
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                case FOLLOW_SUCCESS:
                    // Reloads from page 1 so that every row is fetched again with the changed
                    // follow state.
                    pagec = 1;
                    getShopGroupData();
                    break;
                case 1041:// 加载更多成功
                    groupCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1039:// 还有更多数据
                    customListView.setPullLoadEnable(true);
                    break;
                case 1040:// 没有更多数据
                    customListView.setPullLoadEnable(false);
                    break;
                case 505:// 网络错误
                    netWorkErr();
                    onLoad();
                    break;
                case 504:// 无网络
                    newWorkNone();
                    onLoad();
                    break;
                case 506:// 网络超时
                    // A timeout shows the same error view as a network error.
                    netWorkErr();
                    onLoad();
                    break;
            }
        }
    };

    private void Notice(){
        // Collects each notice's content for the scrolling view; with no notices, one placeholder
        // line is shown instead, so the view never receives an empty list.
        List<String> list = new ArrayList<String>();
        if(listData2.size() > 0){
            for (int i = 0 ;i < listData2.size();i++){
                list.add(listData2.get(i).getContent());
            }
        }else {
            list.add("暂无公告");
        }
        tvScrollView.setData(list);
    }


    private void onLoad() {
        // Stops both indicators because the handler does not track whether a refresh or a
        // load-more started the request.
        customListView.stopRefresh();
        customListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh and is turned back on only if the new first page
        // comes back full (message 1039).
        customListView.setPullLoadEnable(false);
        pagec = 1;
        getShopGroupData();
    }

    @Override
    public void onLoadMore() {
        // The cursor advances before the request; from page 1 this requests page 2 and appends its
        // rows.
        pagec++;
        getShopGroupData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so any child that returns result code 1
        // reloads from page 1, whichever launch started it.
        switch (resultCode) {
            case RESULT_NEWS_RELEASE:
                pagec = 1;
                getShopGroupData();
                break;
        }
    }



    // 无数据显示
    private void noData() {
        // Each empty-state helper registers mLyEmpty as the list's empty view and fills its image
        // and text; noData does not set up a retry button.
        customListView.setEmptyView(mLyEmpty);
        mLyEmpty.setBackgroundColor(getResources().getColor(R.color.color_white));
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        customListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry hides the empty layout and reruns the request with the current pagec, which is not
        // reset here.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                getShopGroupData();
            }
        });
    }

    private void netWorkErr() {
        customListView.setEmptyView(mLyEmpty);
        // Used by both the 505 and 506 cases; the retry behaviour matches newWorkNone, with a
        // different image, text and button label.
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                getShopGroupData();
            }
        });
    }
}
