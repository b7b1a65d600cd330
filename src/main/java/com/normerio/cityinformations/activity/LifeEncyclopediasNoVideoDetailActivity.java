/*
 * Shows one encyclopedia entry with its comments, and lets the user post a comment on the entry or
 * a reply to a comment. onCreate reads the entry id, type and role from the intent, then sends a
 * GET for the entry details and, for type "1", a GET for the first comments. Each network callback
 * parses the JSON into the shared fields (hotspotFocusingBean, commentlistData, commentLength,
 * imessage) and then posts a message code to mHandler. mHandler updates the views on the main
 * thread. A successful comment or reply post reloads the comment list, as does a RESULT_OK return
 * from the all-comments screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.HeadPortraitBean;
import com.normerio.cityinformations.bean.HotspotFocusingBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HtmlDetailsUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: the back icon, the publish icon and the all-comments link go to onClick,
 * and row taps on the comment list go to onItemClick.
 */
public class LifeEncyclopediasNoVideoDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.mlv_novideo_comment)
    MyListView myCommmentListView; // 评论列表
    @Bind(R.id.iv_gallery)
    LinearLayout iv_gallery;// 图片画廊
    @Bind(R.id.wv_new_content)
    WebView wv_new_content;
    @Bind(R.id.tv_comm_detail)
    TextView tv_comm_detail; //详细内容TextView
    @Bind(R.id.tv_info_title)
    TextView tv_info_title; //标题
    @Bind(R.id.rl_line)
    RelativeLayout rl_line; // 分隔线
    @Bind(R.id.ll_new_infor)
    LinearLayout ll_new_infor;
    @Bind(R.id.tv_information_all_comment)
    TextView allComment; //全部评论
    @Bind(R.id.tv_publish_name)
    TextView tv_publish_name; // 发布人名字
    @Bind(R.id.tv_no_comment)
    TextView tv_no_comment;
    private Activity mActivity;
    private CommentAdapter mCommentAdapter;
    private SelectPicPopupWindow menuWindow; // 底部弹出窗口

    private List<CommentBean> commentlistData; //新闻资讯评论List
    private ArrayList<ReplyBean> replyListData; // 回复列表
    private String infoId;//资讯Id号
    /**
     * The intent value overwrites this default in initView before anything reads it, so the "1"
     * only lasts until then.
     */
    private String infoType = "1"; // 资讯类型  1：新闻，2：商家互动
    private String memberId;

    private HotspotFocusingBean hotspotFocusingBean;

    private String roleId;

    /**
     * Holds the size of the last fetched comment page, which mHandler compares with 5 to decide
     * whether to show the all-comments link.
     */
    private int commentLength;
    /**
     * Holds the server's message text, written by a callback before it posts a failure code so
     * that mHandler can show it.
     */
    private String imessage;

    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int REQUEST_COMMENT_SUCCESS = 1003;
    private static final int REQUEST_COMMENT_NO_DATA = 1004;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private static final int THIS_TO_ALL_COMMENT = 1;

    /**
     * The handler is created during construction on the main thread, so handleMessage runs there.
     * Network callbacks only fill fields and send a code, and all view changes happen here. Codes
     * 504, 505 and 506 come from the shared connection checks and show the no-network,
     * network-error and timeout strings.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    successData();
                    break;
                case REQUEST_NO_DATA:
                    showToastShort("暂无数据");
                    break;
                case REQUEST_COMMENT_SUCCESS:
                    rl_line.setVisibility(View.VISIBLE);
                    // Exactly five comments fill the page requested in doGetHotCommentList, so
                    // more may exist and the all-comments link is shown. For example, three
                    // comments leave the link hidden.
                    if (commentLength == 5) {
                        allComment.setVisibility(View.VISIBLE);
                    }
                    tv_no_comment.setVisibility(View.GONE);
                    // A new adapter is built on every reload, so it always wraps the
                    // commentlistData list that the latest callback created.
                    mCommentAdapter = new CommentAdapter(commentlistData, mActivity);
                    myCommmentListView.setFocusable(false);
                    myCommmentListView.setAdapter(mCommentAdapter);
                    break;
                case REQUEST_COMMENT_NO_DATA:
                    rl_line.setVisibility(View.VISIBLE);
                    tv_no_comment.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    // Reloads the first comments so that a newly accepted comment appears. The
                    // message from the server is stored but not shown.
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                default:
                    break;
            }
        }
    };

    //Activity方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run after ButterKnife.bind, because it uses the bound publish icon. Both
        // requests must run after initView, because they read infoId, infoType, memberId and
        // roleId from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_novideo_details);
        ButterKnife.bind(this);
        initView();
        initListener();
        //请求新闻资讯的详情
        doGetHotspotInforDetailById();
        //请求前5条评论
        if ("1".equals(infoType)) {
            // Only type "1" loads comments here. For other types the comment area keeps its layout
            // defaults, because no comment message ever reaches mHandler.
            doGetHotCommentList();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mActivity = this;
        ivTitlePublish.setImageResource(R.drawable.btn_comment);
        //获得roleId、infoId、infoType
        roleId = getIntent().getStringExtra("roleId");
        infoId = getIntent().getStringExtra("infoId");
        infoType = getIntent().getStringExtra("infoType");
        // With no member info, memberId stays null. String concatenation then places the text null
        // in the detail query, and addParameter receives null for the posts.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        if ("2".equals(infoType)) {
            // Hiding the publish icon for type "2" removes the only way to post a top-level
            // comment on that type.
            ivTitlePublish.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        ivTitleBack.setOnClickListener(this);
        ivTitlePublish.setOnClickListener(this);
        allComment.setOnClickListener(this);
        myCommmentListView.setOnItemClickListener(this);
    }

    //接口方法

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_information_all_comment:
                Intent intent = new Intent();
                intent.setClass(mActivity, LifeEncyclopediasDetailsAllCommentActivity.class);
                intent.putExtra("infoId", infoId);
                // The request code lets onActivityResult tell this return apart, so it can refresh
                // the comment list when the other screen reports RESULT_OK.
                startActivityForResult(intent, THIS_TO_ALL_COMMENT);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // The popup's button posts the text typed in it as a new comment. The text is read
                // inside addHotspotFocusInforComment before the popup is dismissed.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        // 添加新闻资讯评论
                        addHotspotFocusInforComment();
                        menuWindow.dismiss();
                    }
                });
                // showAtLocation only needs a view in this window for its token. The comment list
                // is used as that view, and the popup is placed bottom-centre of the window.
                menuWindow.showAtLocation((View) findViewById(R.id.mlv_novideo_comment),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tapped row's nickname is passed into the popup, and the row position selects the
        // comment whose id the reply is sent to. The position is captured when the row is tapped,
        // so it indexes commentlistData as it stands when the popup's button is pressed.
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position).getCommentTvName(),
            new View.OnClickListener() {
                public void onClick(View v) {
                    menuWindow.dismiss();
                    andCommentReply(commentlistData.get(position).getCommentId());
                }
            });
        menuWindow.showAtLocation((View) findViewById(R.id.mlv_novideo_comment),
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 查看信息的详情
     */
    private void doGetHotspotInforDetailById() {
        // The loading indicator is stopped as the first step of the callback, so it goes away on
        // every outcome, including a JSON parse failure.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectEncyInfoById.do" +
            "?infoId=" + infoId +
            "&infoType=" + infoType +
            "&memberId=" + memberId +
            "&roleId=" + roleId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is treated the same as networkError, and both send code 505.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    // A JSONException is only printed, so no message reaches mHandler and the
                    // screen keeps its empty layout.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            hotspotFocusingBean = new HotspotFocusingBean();
                            hotspotFocusingBean.setNewsInformationId(jsonObject.optString("infoId"));
                            hotspotFocusingBean.setNewsInformationTitle(jsonObject.optString("infoTitle"));
                            hotspotFocusingBean.setNewsInformatName(jsonObject.optString("infoSource"));
                            hotspotFocusingBean.setNewsInformatTime(jsonObject.optString("createTime"));
                            hotspotFocusingBean.setNewsDetail(jsonObject.optString("infoNewsDes"));
                            // Only type "2" carries a picture list. For example, with two entries
                            // in encyBusinessInfoPicList, picListData holds two beans whose
                            // picture URL is stored through setHeadPortrait.
                            if ("2".equals(infoType)) {
                                List<HeadPortraitBean> picListData = null;
                                JSONArray jsonArray = jsonObject.optJSONArray("encyBusinessInfoPicList");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    picListData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject picJsonObject = (JSONObject) jsonArray.get(i);
                                        HeadPortraitBean headPortraitBean = new HeadPortraitBean();
                                        headPortraitBean.setCommentId(picJsonObject.optString("encyBusinessInfoPicId"));
                                        headPortraitBean.setHeadPortrait(picJsonObject.optString("encyBusinessInfoPicUrl"));
                                        picListData.add(headPortraitBean);
                                    }
                                }
                                // picListData stays null when the array is missing or empty, and
                                // successData checks for that null before building the gallery.
                                hotspotFocusingBean.setPicListData(picListData);
                            }
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 查看前5条新闻资讯评论List
     */
    private void doGetHotCommentList() {

        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The existing Javadoc says this asks for the first 5 comments. commentLength then holds
        // how many actually came back.
        connection.openConnection("http://cityinfo.example/index_selectEncyInfoCommentList.do" +
                "?infoId=" + infoId +
                "&pagec=1&tiaoc=5",
            "get", new BaseConnection.CallBack() {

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
                            JSONArray commentJsonArray = jsonObject.optJSONArray("commentList");
                            // A missing commentList is treated as an empty one. That gives
                            // commentLength 0 and still takes the success path, which hides the
                            // no-comment text over an empty list.
                            if (commentJsonArray == null) {
                                commentJsonArray = new JSONArray();
                            }
                            // A fresh list replaces the old one instead of clearing it. Any popup
                            // already open for a row keeps using commentlistData through the
                            // field, so it sees the new list.
                            commentlistData = new ArrayList<CommentBean>();
                            commentLength = commentJsonArray.length();
                            for (int i = 0; i < commentJsonArray.length(); i++) {
                                JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);

                                CommentBean comment = new CommentBean();
                                comment.setCommentId(commentJsonObject.optString("commentId"));
                                comment.setMemberId(commentJsonObject.optString("memberId"));
                                comment.setCommentTvName(commentJsonObject.optString("nickName"));
                                comment.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
                                comment.setCommentTvTime(commentJsonObject.optString("createTime"));
                                comment.setCommentTvContent(commentJsonObject.optString("content"));

                                // Unlike the opt calls, getJSONArray throws when replyList is
                                // absent. One comment without that key therefore ends the whole
                                // parse in the catch below, and no message is sent.
                                JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                if (replyJsonArray.length() > 0) {
                                    // Each comment with replies gets its own new list, so comments
                                    // do not share reply beans. The field only keeps the last such
                                    // list, which onActivityResult clears.
                                    replyListData = new ArrayList<ReplyBean>();
                                    for (int j = 0; j < replyJsonArray.length(); j++) {
                                        JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);
                                        ReplyBean reply = new ReplyBean();
                                        reply.setReplierId(replyJsonObject.optString("replyId"));
                                        reply.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
                                        reply.setReplyContent(replyJsonObject.optString("replyContent"));
                                        replyListData.add(reply);
                                    }
                                    comment.setMessageReplyList(replyListData);
                                }
                                commentlistData.add(comment);
                            }
                            mHandler.sendEmptyMessage(REQUEST_COMMENT_SUCCESS);
                        } else {
                            // The message is stored, but REQUEST_COMMENT_NO_DATA does not show it.
                            // It only reveals the separator and the no-comment text.
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_COMMENT_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加热点关注评论
     */
    private void addHotspotFocusInforComment() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("infoId", infoId);
        conn.addParameter("memberId", memberId);
        // The comment text is read from the popup now, before onClick dismisses the popup. No
        // loading indicator is shown for this post.
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertEncyNewsComment.do", "post", new BaseConnection.CallBack() {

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
                            // On success the message is saved but not shown. The handler instead
                            // reloads the comment list.
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 热点聚焦回复某人评论
     *
     * @param commentId 被回复的评论Id
     */
    private void andCommentReply(final String commentId) {
        // Sends a reply to the comment with the given id. The reply text comes from the same popup
        // that onItemClick opened, and the outcome reaches mHandler as codes 1037 or 1038.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertEncyNewsInfoReply.do", "post", new BaseConnection.CallBack() {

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
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 成功读取数据并刷新UI
     */
    protected void successData() {
        // The source and creation time are joined by a tab into one line. For example, a source of
        // A and a time of B give "A\tB".
        tv_info_title.setText(hotspotFocusingBean.getNewsInformationTitle());
        tv_publish_name.setText(hotspotFocusingBean.getNewsInformatName() + "\t"
            + hotspotFocusingBean.getNewsInformatTime());
        // Type "1" shows the detail as HTML in the WebView and hides the gallery and the
        // plain-text detail. Any other type, including a null infoType, hides the news block and
        // shows pictures plus plain text instead.
        if ("1".equals(infoType)) {
            iv_gallery.setVisibility(View.GONE);
            tv_comm_detail.setVisibility(View.GONE);
            WebSettings ws = wv_new_content.getSettings();
            ws.setDefaultTextEncodingName("UTF-8");
            // 关闭应用缓存
            ws.setAppCacheEnabled(false);
            // 排版适应屏幕
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // Cached resources are used whenever present, even if stale, and the network is only
            // used when nothing is cached.
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // The detail string is wrapped by HtmlDetailsUtil and loaded with a null base URL.
            // With a null base URL, the WebView treats the page as about:blank, so relative links
            // in it have no base to resolve against.
            wv_new_content.loadDataWithBaseURL(null, HtmlDetailsUtil.getNewsDetails(hotspotFocusingBean.getNewsDetail()),
                "text/html", "UTF-8", null);
        } else {
            ll_new_infor.setVisibility(View.GONE);
            if (hotspotFocusingBean.getPicListData() != null) {
                for (int i = 0; i < hotspotFocusingBean.getPicListData().size(); i++) {
                    // One picture row is inflated for each bean and added to the gallery in list
                    // order. The rows are inflated with no parent, so they take default layout
                    // params when added.
                    View pictureView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotspot_picture_lv, null);
                    ImageView ivAdventPicture = (ImageView) pictureView.findViewById(R.id.iv_around_exercise_advert_picture);
                    // Using the application context means Glide does not tie these loads to this
                    // activity's lifecycle. Each image shows a placeholder while loading and an
                    // error drawable if loading fails.
                    Glide.with(mActivity.getApplicationContext())
                        .load(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait())
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164).crossFade(500).into(ivAdventPicture);
                    iv_gallery.addView(pictureView);
                }
            }
            tv_comm_detail.setText(hotspotFocusingBean.getNewsDetail());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case THIS_TO_ALL_COMMENT:
                // The list is refreshed only when the all-comments screen returns RESULT_OK with
                // an intent. Clearing the list and notifying the adapter empties the rows until
                // doGetHotCommentList posts the new data.
                if (resultCode == RESULT_OK && data != null) {
                    commentlistData.clear();
                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    // 没有任何回复时回复列表未创建
                    if (replyListData != null) {
                        replyListData.clear();
                    }
                    doGetHotCommentList();
                }
            // After the THIS_TO_ALL_COMMENT case the code falls through to default, which only
            // breaks, so there is no further effect.
            default:
                break;
        }
    }

    /**
     * 监听手机的返回键 接口监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity. A held key has a repeat count above 0
        // and skips this branch. The event is still passed to super afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
