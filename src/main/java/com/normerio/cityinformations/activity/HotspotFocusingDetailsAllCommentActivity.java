/*
 * Shows every comment on one item, identified by the infoId extra, and lets the member post a new
 * comment or reply to an existing one. doGetHotCommentList fetches pages of tiaoc comments into
 * commentlistData, and onRefresh and onLoadMore drive it by changing pagec. Each network callback
 * turns its result string into one of the message codes and posts it to mHandler, which does all
 * view work. The posting paths read the typed text from menuWindow, and posting a reply relies on
 * onItemClick having first recorded item and myPosition.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部评论
 */
public class HotspotFocusingDetailsAllCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;

    /**
     * The popup now on screen; addHotspotFocusInforComment and andCommentReply read the typed text
     * from it, and the reply success branch reads it again.
     */
    private SelectPicPopupWindow menuWindow;
    private Activity mActivity;
    private CommentAdapter mCommentAdapter;
    /**
     * item and myPosition are set by onItemClick before a reply is sent, and are read back when
     * the reply succeeds.
     */
    private CommentBean item = null;
    private int myPosition;
    /**
     * imessage holds the server's message text, set in a network callback just before a message is
     * posted, so the handler can show it as a toast.
     */
    private String infoId, nickName, memberId, imessage;
    /**
     * pagec is the 1-based page to request next; tiaoc is the page size, and a page shorter than
     * it marks the end of the list.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * The adapter is built over this same list, so clearing it or adding to it and then notifying
     * the adapter is what updates the screen.
     */
    private List<CommentBean> commentlistData = new ArrayList<>();
    private ArrayList<ReplyBean> replyListData = null;
    private ArrayList<ReplyBean> replayData;
    /**
     * Codes for failed requests; fail covers both a null result and the networkError result.
     */
    private static final int noNetwork = 504;
    private static final int fail = 505;
    private static final int timeout = 506;
    /**
     * Codes for request outcomes, each handled by one case in mHandler.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private static final int REQUEST_SUCCESS_IS_MORE = 1039;
    private static final int REQUEST_SUCCESS_NO_MORE = 1040;
    private static final int REQUEST_SUCCESS_SETADAPTER = 1041;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before initView sets them, and infoId must be read
        // before doGetHotCommentList puts it into the URL.
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        initView();
        getPreviousPageData();
        initListener();
        doGetHotCommentList();
    }

    /**
     * 获取上一个页面携带的数据
     */
    private void getPreviousPageData() {
        infoId = getIntent().getStringExtra("infoId");
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("全部评论");
        mIvTitlePublish.setImageResource(R.drawable.btn_comment);
        // When selectMemberInfo returns null, memberId and nickName stay null and are sent that
        // way with any comment or reply.
        if (selectMemberInfo() != null) {
            MemberInfoBean memberInfo = selectMemberInfo();
            this.memberId = memberInfo.getMemberId();
            this.nickName = memberInfo.getNickName();
        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity, so
     * every view update posted from the callbacks runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_NO_DATA:
                    requestNoData();
                    break;
                // A failure and a timeout show the same error view; each failure case also ends
                // any pull indicator still running.
                case fail:
                    netWorkErr();
                    onLoad();
                    break;
                case timeout:
                    netWorkErr();
                    onLoad();
                    break;
                case noNetwork:
                    newWorkNone();
                    onLoad();
                    break;
                case REQUEST_SUCCESS:
                    // Only the first page builds a new adapter. It wraps commentlistData and is
                    // given the list view before being attached.
                    mCommentAdapter = new CommentAdapter(commentlistData, HotspotFocusingDetailsAllCommentActivity.this);
                    mCommentAdapter.setListView(mLvDetailsComment);    //==通知adapter,listView;
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    // After a new comment is posted, the list reloads from page 1 so the comment
                    // appears in the server's order.
                    pagec = 1;
                    doGetHotCommentList();
                    // 评论成功
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    // 评论失败
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    //回复成功
                    showToastShort(imessage);
                    // A reply is not reloaded from the server. It is appended to the reply list of
                    // the comment at myPosition, using the member's nickname and the text still
                    // held by the popup.
                    ReplyBean replyBean = new ReplyBean();
                    replyBean.setRepleyNickName(nickName);
                    replyBean.setReplyContent(menuWindow.etMessageReply());
                    commentlistData.get(myPosition).getMessageReplyList().add(replyBean);
                    mCommentAdapter.updateItemData(item);
                    mCommentAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    // 回复失败
                    showToastShort(imessage);
                    break;
                // A full page turns pull-up loading on and a short page turns it off; onRefresh
                // also turns it off until the new first page answers.
                case REQUEST_SUCCESS_IS_MORE:
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case REQUEST_SUCCESS_NO_MORE:
                    mLvDetailsComment.setPullLoadEnable(false);
                    break;
                // Pages after the first were appended to the list the adapter already holds, so a
                // notify is enough.
                case REQUEST_SUCCESS_SETADAPTER:
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    private void initListener() {
        mLvDetailsComment.setOnItemClickListener(this);
        mLvDetailsComment.setCustomListViewListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // The clicked position is shifted down by one to index commentlistData; position 1 maps to
        // the first comment.
        item = commentlistData.get(i - 1);
        myPosition = i - 1;
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(i - 1).getCommentTvName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                // The comment id is taken from the clicked row, so the reply goes to the comment
                // that opened this popup.
                andCommentReply(commentlistData.get(i - 1).getCommentId());
            }
        });
        // Both popups are anchored at the bottom centre of the ll_comment view.
        menuWindow.showAtLocation((View) this.findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // The title back button returns RESULT_OK, but the hardware back key in onKeyDown
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_title_publish:
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addHotspotFocusInforComment();
                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAtLocation((View) this.findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 获取热点焦点全部评论列表
     */
    private void doGetHotCommentList() {
        // A first-page load first empties the comments and the last reply list and notifies the
        // adapter. Refresh and retry both start here, so old rows never mix with new ones.
        if (pagec == 1) {
            if (commentlistData.size() > 0) {
                commentlistData.clear();
                replyListData.clear();
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // A GET with infoId, pagec and tiaoc in the query, for example pagec=2 and tiaoc=10 for
        // the second page of ten.
        connection.openConnection("http://app.example/index_selectInfoCommentList.do" + "?infoId=" + infoId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // BaseConnection reports failures as null or as fixed sentinel strings; anything
                // else is parsed as the JSON body.
                if (null == result) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(noNetwork);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(timeout);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            JSONArray commentJsonArray = jsonObject.getJSONArray("commentList");
                            for (int i = 0; i < commentJsonArray.length(); i++) {
                                // For each comment, optString gives an empty string for a missing
                                // field, while a missing replyList makes getJSONArray throw and
                                // ends the parse.
                                JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
                                CommentBean commentBean = new CommentBean();
                                commentBean.setCommentId(commentJsonObject.optString("commentId"));
                                commentBean.setMemberId(commentJsonObject.optString("memberId"));
                                commentBean.setCommentTvName(commentJsonObject.optString("nickName"));
                                commentBean.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
                                commentBean.setCommentTvTime(commentJsonObject.optString("createTime"));
                                commentBean.setCommentTvContent(commentJsonObject.optString("content"));
                                //获取回复列表
                                JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                // Each comment gets its own new reply list, so after the loop
                                // replyListData refers only to the last comment's replies.
                                replyListData = new ArrayList<ReplyBean>();
                                if(replyJsonArray.length() > 0) {
                                    for (int j = 0; j < replyJsonArray.length(); j++) {
                                        JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);
                                        ReplyBean replyBean = new ReplyBean();
                                        replyBean.setReplierId(replyJsonObject.optString("replyId"));
                                        replyBean.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
                                        replyBean.setReplyContent(replyJsonObject.optString("replyContent"));
                                        replyListData.add(replyBean);
                                    }
                                }
                                commentBean.setMessageReplyList(replyListData);
                                commentlistData.add(commentBean);
                            }
                            // With tiaoc 10, a page of 7 comments sends NO_MORE and a page of 10
                            // sends IS_MORE, so a last page of exactly 10 is followed by one more
                            // load.
                            if (commentJsonArray.length() < tiaoc) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_NO_MORE);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_IS_MORE);
                            }
                            // The paging message is posted before the adapter message, and the
                            // handler runs them in that order.
                            if (pagec == 1) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_SETADAPTER);
                            }
                        } else {
                            // An unsuccessful answer shows the empty view with no-data content
                            // only when nothing is loaded yet. Otherwise it is treated as the end
                            // of the list and pull-up loading is switched off.
                            if (commentlistData == null || commentlistData.size() <= 0) {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_NO_MORE);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error only prints the stack trace and posts no message, so the
                        // handler does not stop the pull indicators for it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 评论热点或焦点资讯
     */
    private void addHotspotFocusInforComment() {
        // The comment text is read from the popup when the request is built, which is before the
        // click handler dismisses it.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("infoId", infoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        conn.openConnection("http://app.example/index_insertNewsComment.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The result is sorted in the same way as the list request, so a failed post also
                // swaps in the network error empty view.
                if (null == result) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(noNetwork);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(timeout);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // Success and failure both carry the server's message, which the
                            // handler shows as a toast.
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
     * Posts a reply to one comment. On success the handler adds it locally to the comment chosen
     * in onItemClick.
     */
    private void andCommentReply(String commentId) {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent",menuWindow.etMessageReply());
        conn.openConnection("http://app.example/index_insertNewsInfoReply.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The failure branches here are the same as for posting a comment.
                if (null == result) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(noNetwork);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(fail);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(timeout);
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
     * Ends both pull indicators; it is called after a first page, a later page or any failed
     * request.
     */
    private void onLoad() {
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh, so a page-2 request cannot overlap the page-1
        // reload.
        mLvDetailsComment.setPullLoadEnable(false);
        pagec = 1;
        doGetHotCommentList();
    }

    @Override
    public void onLoadMore() {
        // pagec is raised before the request; the callback lowers it again if the request fails.
        pagec++;
        doGetHotCommentList();
    }

    /**
     * Makes lvEmpty the list's empty view with no-data content; it only shows while the adapter
     * holds no rows.
     */
    private void requestNoData() {
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 无网，重新加载
     */
    private void newWorkNone() {
        // The retry button hides the empty view and reloads from page 1. netWorkErr sets up the
        // same retry with different text and image.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetHotCommentList();
            }
        });
    }

    /**
     * 网络错误，重新加载
     */
    private void netWorkErr() {
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetHotCommentList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading dialog, so one still shown for an unfinished request does not outlive
        // the activity.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity, and returning false leaves the event
        // unconsumed; held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
