/*
 * Shows the comments, and their replies, for one requirement item in a list with pull-to-refresh
 * and paging; the item's ID comes from the launching intent's localInfoId extra. Each network call
 * goes through a BaseConnection callback that parses the JSON reply and posts an integer code to
 * the handler field, which updates the list, the adapter, the load-more state and the empty-state
 * layout. pagec and tiaoc hold the page number and page size that refresh, load-more and retry
 * share. A new comment resets to page one and reloads, while a reply is appended locally to the
 * tapped comment's reply list. onCreate binds the views and reads the intent before the first
 * request.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求帮评论列表
 *
 */
public class RequirementsDetailsCimmentActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    /**
     * These are handler codes; the network codes 504, 505 and 506 and the paging codes 1039, 1040
     * and 1041 are written as literals at the send and receive sites, so new codes must not
     * collide with them.
     */
    private static final int REQUEST_SUCCESS = 1001;// 第一页请求成功
    private static final int REQUEST_NO_DATA = 1002;// 暂无数据
    /**
     * The comment and reply codes are posted only by the two post callbacks, which also store the
     * server message in imessage.
     */
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;//提交评论成功
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;//提交评论失败

    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;//提交回复成功
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;//提交回复失败


    private Activity mActivity;
    private String localInfoId;// 需求信息ID
    /**
     * Set by a callback and read later by the handler, so the message shown in the empty layout is
     * the one the latest response stored.
     */
    private String imessage; // 接口返回信息
    /**
     * Stays null when getMemberData finds no stored member.
     */
    private String memberId;// userId
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;

    /**
     * Reassigned on each comment tap and each publish click; the send callbacks and the
     * reply-success case read the text from whichever popup is current.
     */
    private SelectPicPopupWindow menuWindow; //弹出回复框的窗口
    private MemberInfoBean memberInfoBean; // 用户信息
    private MemberInfoDao memberInfoDao;

    /**
     * The adapter is given this list itself: parsing appends to it and the page-one path clears
     * it, so the adapter is notified after each change.
     */
    private List<CommentBean> listData = new ArrayList<CommentBean>();
    private CommentAdapter mCommentAdapter;
    /**
     * pagec is the 1-based page to request and tiaoc the page size; a page that returns at least
     * tiaoc comments (10 or more) turns load-more on, and fewer turns it off.
     */
    private int pagec = 1;
    private int tiaoc = 10;

    /**
     * item and myPosition are captured when a comment is tapped. The reply is added to item when it
     * succeeds, and shown only while item is still in the list after a reload in between.
     */
    private CommentBean item = null;
    private int myPosition; // 当前回复的位置
    private String nickName; // 用户名
    /**
     * Rebuilt for each parsed comment, so every CommentBean gets its own reply list that a later
     * reply can be appended to.
     */
    private ArrayList<ReplyBean> replayData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound before anything else because initView and the handler use them.
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        getMemberData();
        initView();
        initListener();
        // The first request runs after initView, because the query uses localInfoId, which
        // initView reads.
        doGetAllCommentByLocalInfoId();
    }

    private void initView() {
        // From here on, mActivity is the context for the dialogs, popups, connections and toasts.
        mActivity = this;
        mTvTitle.setText("全部评论");
        mIvTitlePublish.setImageResource(R.drawable.btn_comment);
        mLvDetailsComment.setCustomListViewListener(this);
        // A missing extra leaves localInfoId null, which string concatenation puts into the query
        // as the text null.
        localInfoId = getIntent().getStringExtra("localInfoId");
    }

    /**
     * 查询用户信息
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            // Without a member, memberId and nickName stay null, and a reply added locally then
            // carries a null nickname.
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    private void initListener() {
        mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // List positions are offset by one from listData, so the row at position 1 maps to
                // index 0.
                item = listData.get(position - 1);
                myPosition = position - 1;
                // The popup receives the tapped comment's nickname; its send button checks the
                // text and posts a reply to that comment's ID.
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getCommentTvName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result from isNotEmpty lets the reply be sent; false shows the
                        // empty-content toast.
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            menuWindow.dismiss();
                            insertLocalCommentReply(listData.get(position - 1).getCommentId());
                        } else {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The popup is anchored at the bottom centre of the ll_comment view in this
                // layout.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        // Only the back and publish images reach this method, through the binder.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Publish opens the popup without a target nickname, and sending from it posts a
                // new top-level comment.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            // insertInfoComment reads the popup text, and here it runs before
                            // dismiss.
                            insertInfoComment();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 获取评论列表
     */
    private void doGetAllCommentByLocalInfoId() {
        // 下啦刷新是清空数据源
        if (pagec == 1) {
            // On page one the list is emptied and the adapter notified before the request, so old
            // rows disappear during the reload; load-more pages keep the list and append.
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
            // The blocking progress dialog is shown only for page one.
            ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        }
        BaseConnection connection = new BaseConnection(mActivity);
        // The item ID, page number and page size go into the query string. The callback reads
        // pagec again, so pagec must not change while the request is outstanding.
        connection.openConnection("http://cityinfo.example/index_selectRequirementComment.do?msgGroundId=" + localInfoId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        // The dialog is stopped on every outcome, including load-more pages that
                        // never showed it.
                        ProgressLoading.stop();
                        boolean failed = result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout");
                        // A failed load-more steps pagec back: if loading page 3 fails, pagec
                        // returns to 2 and the next load-more asks for page 3 again. Page one
                        // never goes below 1.
                        if (failed && pagec > 1) {
                            pagec--; // 加载失败时回退页码
                        }
                        // null and networkError share code 505; codes 505 and 506 show the error
                        // layout, and 504 shows the network-off layout.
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
                                // A missing success key reads as false and takes the branch below
                                // that has no rows.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    // With an empty array the check after the loop disables
                                    // load-more and ends the refresh or load-more.
                                    JSONArray jsonArray = jsonObject.optJSONArray("requirementCommentReplyList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = (JSONObject) jsonArray.opt(i);
                                        CommentBean bean = new CommentBean();
                                        // getString throws JSONException when a field is missing,
                                        // which ends parsing for the page; comments parsed before
                                        // it remain in listData.
                                        bean.setCommentTvName(object.getString("nickName")); //  昵称
                                        bean.setCommentId(object.getString("commentId"));   // 评论ID
                                        bean.setMemberId(object.getString("memberId"));  // 会员ID
                                        bean.setCommentTvTime(object.getString("createTime"));  // 创建时间
                                        bean.setCommentTvContent(object.getString("commentContent"));  // 评论内容
                                        bean.setCommentImgUrl(object.getString("headProtrait"));   // 头像URL

                                        // A missing or empty reply array gives an empty ReplyBean
                                        // list rather than null, so a reply can later be appended
                                        // without a null check.
                                        JSONArray jsonReplyArray = object.optJSONArray("commentReplyList");
                                        replayData = new ArrayList<ReplyBean>();
                                        if (jsonReplyArray != null && jsonReplyArray.length() > 0) {
                                            for (int j = 0; j < jsonReplyArray.length(); j++) {
                                                JSONObject replayObject = (JSONObject) jsonReplyArray.opt(j);
                                                ReplyBean replayBean = new ReplyBean();
                                                // Each reply copies only the replier ID, the
                                                // nickname and the content.
                                                replayBean.setReplierId(replayObject.getString("replierId"));
                                                replayBean.setRepleyNickName(replayObject.getString("repleyNickName"));
                                                replayBean.setReplyContent(replayObject.getString("replyContent"));
                                                replayData.add(replayBean);
                                            }
                                        }
                                        bean.setMessageReplyList(replayData); // 评论回复
                                        listData.add(bean);
                                        // With tiaoc 10, a page of 10 comments posts 1039 and
                                        // keeps load-more on; a page of 4 posts 1040 and turns it
                                        // off.
                                        if (jsonArray.length() >= tiaoc) {
                                            handler.sendEmptyMessage(1039); // 可以加载更多
                                        } else {
                                            handler.sendEmptyMessage(1040); // 不可以加载更多
                                        }
                                        // Page one goes through REQUEST_SUCCESS, which builds an
                                        // adapter over listData; later pages only notify the
                                        // existing adapter through 1041.
                                        if (pagec == 1) {
                                            handler.sendEmptyMessage(REQUEST_SUCCESS);
                                        } else {
                                            handler.sendEmptyMessage(1041); // 加载更多成功
                                        }
                                    }
                                    if (jsonArray.length() == 0) {
                                        handler.sendEmptyMessage(1040); // 不可以加载更多
                                        if (pagec == 1) {
                                            handler.sendEmptyMessage(REQUEST_SUCCESS);
                                        } else {
                                            handler.sendEmptyMessage(1041); // 加载更多成功
                                        }
                                    }
                                } else {
                                    // When success is false but rows are already shown, only
                                    // load-more is turned off; with an empty list, the server
                                    // message is shown in the empty layout.
                                    if (listData != null && listData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        handler.sendEmptyMessage(REQUEST_NO_DATA);
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged, and no handler message is posted
                                // for it.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 提交评论
     */
    private void insertInfoComment() {
        // Unlike the reply post, the comment post shows a blocking upload dialog.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("msgGroundId", localInfoId);
        conn.addParameter("memberId", memberId);
        // The comment text is read from the current popup when the request is built.
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertRequirementComment.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Network failures map to the same 504, 505 and 506 codes as the list load. The
                // empty layout they set only appears when the list has no rows.
                if (result == null) {
                    handler.sendEmptyMessage(505); // 网络无法连接
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504); // 网络未打开
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505); // 网络无法连接
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506); // 网络超时
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // The server message is stored in both branches, but the handler shows
                            // fixed toast text for this post.
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS); // 评论提交成功
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE); // 评论提交失败
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 提交回复
     */
    private void insertLocalCommentReply(String commentId) {
        // No progress dialog here; the popup has already been dismissed when the reply is sent.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertRequirementCommentReply.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                if (result == null) {
                    handler.sendEmptyMessage(505); // 网络无法连接
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504); // 网络未打开
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505); // 网络无法连接
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506); // 网络超时
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS); // 回复提交成功
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE); // 回复提交失败
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses that
     * thread's looper and runs the posted codes there in the order they were sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each network failure first stops the refresh and load-more indicators, then sets
                // the matching empty layout with a retry button.
                case 505: // 网络无法连接
                    onLoad();
                    netWorkErr();
                    break;
                case 504: // 网络未打开
                    onLoad();
                    newWorkNone();
                    break;
                case 506: // 网络超时
                    onLoad();
                    netWorkErr();
                    break;
                // Only a notify is needed, because the new rows were appended to the list the
                // adapter already holds.
                case 1041: // 加载更多成功
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1039: // 可以加载更多
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case 1040: // 不可以加载更多
                    mLvDetailsComment.setPullLoadEnable(false);
                    break;
                case REQUEST_NO_DATA:
                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    onLoad();
                    mLvDetailsComment.setPullLoadEnable(false);
                    mLyEmpty.setVisibility(View.VISIBLE);
                    // setEmptyView makes the list show mLyEmpty only while the adapter has no
                    // rows.
                    mLvDetailsComment.setEmptyView(mLyEmpty);
                    mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
                    mTvEmpty.setText(imessage);
                    // The retry button is hidden for an empty result, unlike in the
                    // network-failure layouts.
                    mBtnEmpty.setVisibility(View.GONE);
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    showToastShort("评论提交成功");
                    // Resetting to page one makes the reload clear the list and rebuild the
                    // adapter, so the new comment appears from the server's data.
                    pagec = 1;
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort("评论提交失败");
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    // The reply is built locally from nickName and the current popup text instead
                    // of being fetched again; its replier ID is left unset.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(nickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    // item is the comment captured on the last tap; replies are only sent from the
                    // tap path, so a tap always comes first.
                    item.getMessageReplyList().add(reply);
                    if (listData.contains(item)) {
                        mCommentAdapter.updateItemData(item);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort("评论回复失败");
                    break;
                case REQUEST_SUCCESS:
                    // Each page-one success creates a new adapter over the same listData and sets
                    // it on the list in place of the old one.
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
            }
        }
    };

    /**
     * 网络未打开
     */
    private void newWorkNone() {
        // Uses the no-data icon with the network-off text and a refresh button; netWorkErr differs
        // only in its icon, text and button label.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvDetailsComment.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry requests the current pagec, which a failed load-more has already stepped
                // back.
                doGetAllCommentByLocalInfoId();
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvDetailsComment.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry requests the current pagec; on page one it clears the list and reloads
                // with the progress dialog.
                doGetAllCommentByLocalInfoId();
            }
        });
    }

    private void onLoad() {
        // Both indicators are stopped, whichever of the two started the request.
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // listData is also cleared in the page-one path of the load, which in addition notifies
        // the adapter.
        listData.clear();
        pagec = 1;
        doGetAllCommentByLocalInfoId();
    }

    @Override
    public void onLoadMore() {
        // pagec advances before the request and is stepped back if the request fails on the
        // network.
        pagec++;
        doGetAllCommentByLocalInfoId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any progress dialog still showing when the screen closes.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mKey = false;
        // Only the first back event finishes the activity and returns false; key repeats and other
        // keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Back键处理
            finish();
        } else {
            mKey = super.onKeyDown(keyCode, event);
        }
        return mKey;
    } // 点击返回
}
