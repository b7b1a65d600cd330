/*
 * Shows a paged list of messages, each with its replies, for the joinInvestmentId passed in the
 * intent. It also lets the user post a new message or reply to one. Network callbacks parse the
 * JSON into commentlistData and post integer codes to mHandler, which rebuilds or refreshes the
 * adapter, toggles load-more, shows the empty view and shows toasts. The shared state is pagec,
 * the rows, the comment being replied to (item, myPosition) and the server text in imessage.
 * onCreate must read the intent and member info before the first request. Refresh resets pagec to
 * 1 and load-more increments it. After a successful post, both back paths return messageNum to the
 * caller.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.normerio.cityinformations.adapter.JoinUsAllCommentAdapter;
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
 * Serves as both the row-click listener and the refresh/load-more listener of mLvDetailsComment,
 * wired in initListener.
 */
public class JoinUsAllReplyActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    /**
     * Codes posted to mHandler. Network outcomes use the bare numbers 504 to 506, and paging state
     * uses 1039 to 1041.
     */
    private static final int REQUEST_REPLY_SUCCESS = 1001;
    private static final int REQUEST_REPLY_NO_DATA = 1002;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    private Activity mActivity;
    private JoinUsAllCommentAdapter mCommentAdapter;
    private SelectPicPopupWindow menuWindow;
    /**
     * Reassigned to a fresh list for each parsed comment and handed to that comment, so after a
     * load it refers to the last comment's reply list.
     */
    private ArrayList<ReplyBean> replyListData;
    /**
     * imessage holds the server's message text, stored by a callback before it posts the code
     * whose handler case shows it as a toast.
     */
    private String memberId, nickName, imessage;
    /**
     * The comment currently being replied to. It is set together with myPosition when a reply
     * popup opens and is read when the reply succeeds.
     */
    private CommentBean item = null;
    /**
     * pagec is the 1-based page to request and tiaoc the page size. A page returning fewer than
     * tiaoc rows ends paging.
     */
    private int pagec = 1, tiaoc = 10;
    private List<CommentBean> commentlistData = new ArrayList<>();
    /**
     * messageNum is filled from a successful post response and returned to the caller on exit.
     */
    private String joinInvestmentId, messageNum;
    private static final int REQUEST_POST_MESSAGE_SUCCESS = 1035;
    private static final int REQUEST_POST_MESSAGE_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private int myPosition;
    /**
     * Set once a message post succeeds; only then do the back paths set RESULT_OK with messageNum.
     */
    private boolean ifLeaveWord = false;

    /**
     * Built with no Looper argument, so it dispatches on the looper of the thread that constructs
     * the activity. Every network callback reports through it by posting a code, and all UI
     * changes happen here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_REPLY_SUCCESS:// 请求留言成功
                    // The adapter is rebuilt over the same commentlistData list each time page 1
                    // arrives; later pages only notify it through 1041.
                    mCommentAdapter = new JoinUsAllCommentAdapter(commentlistData, JoinUsAllReplyActivity.this);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;

                case REQUEST_REPLY_NO_DATA:
                    requestNoData();// 没有数据
                    onLoad();
                    break;

                // 504 means no network. 505 covers a null result and a generic error, and 506 a
                // timeout; 505 and 506 show the same error view.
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

                case REQUEST_POST_MESSAGE_SUCCESS:// 提交留言成功

                    ifLeaveWord = true;
                    showToastShort(imessage);

                    // Reloads from the first page, so the old rows are cleared first.
                    pagec = 1;
                    doGetHotMessageList();
                    break;

                case REQUEST_POST_MESSAGE_FAILURE:// 提交留言失败
                    showToastShort(imessage);

                    break;

                case REQUEST_POST_REPLY_SUCCESS:// 回复成功
                    // Builds the new reply locally from the current nickname and the popup's text,
                    // instead of reloading. It is inserted at index 0 of the replied comment's
                    // list, so it shows first.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(nickName);
                    reply.setReplyContent(menuWindow.etMessageReply());

                    commentlistData.get(myPosition).getMessageReplyList().add(0, reply);

                    mCommentAdapter.updateItemData(item);
                    mCommentAdapter.notifyDataSetChanged();
                    showToastShort(imessage);

                    break;

                case REQUEST_POST_REPLY_FAILURE:// 回复失败
                    showToastShort(imessage);
                    break;

                // 1039 re-enables load-more after a full page without calling onLoad; the
                // REQUEST_REPLY_SUCCESS or 1041 posted right after it stops the indicators.
                case 1039:
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;

                case 1040:
                    // 1040 disables load-more, either after a short page or when a failure
                    // response arrives with rows already shown.
                    mLvDetailsComment.setPullLoadEnable(false);
                    onLoad();
                    break;

                case 1041:
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView touches them, and joinInvestmentId and memberId must
        // be set before the first request builds its URL.
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
        initListener();
        doGetHotMessageList();
    }

    private void getPreviousPageData() {
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");

    }


    private void initView() {
        mActivity = this;
        mTvTitle.setText("全部留言");

        // The publish icon is set up and made visible only when ifHerSelf is false or absent;
        // otherwise it keeps its layout visibility.
        boolean ifHerSelf = getIntent().getBooleanExtra("ifHerSelf", false);
        if (!ifHerSelf) {
            mIvTitlePublish.setImageResource(R.drawable.ic_actionbar_message);
            mIvTitlePublish.setVisibility(View.VISIBLE);
        }

        // With no stored member info, memberId and nickName stay null, and string concatenation
        // writes null into the list URL's memberId.
        if (selectMemberInfo() != null) {
            MemberInfoBean memberInfo = selectMemberInfo();
            memberId = memberInfo.getMemberId();
            nickName = memberInfo.getNickName();
        }


    }

    private void initListener() {
        mLvDetailsComment.setOnItemClickListener(this);
        mLvDetailsComment.setCustomListViewListener(this);
    }


    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        // Both icons reach here through the click listeners attached in bind.
        switch (v.getId()) {
            case R.id.iv_title_back:

                // The result is set only after a successful post. Otherwise finish leaves the
                // default result for the caller.
                if (ifLeaveWord) {
                    Intent intent = new Intent();
                    intent.putExtra("messageNum", messageNum);
                    setResult(RESULT_OK, intent);
                }

                finish();
                break;
            case R.id.iv_title_publish:// 右边市民留言
                // The popup opens in message mode (first argument true). Its confirm button posts
                // the text and then dismisses, and addJoinUsMessage reads the text from menuWindow
                // before the dismiss.
                menuWindow = new SelectPicPopupWindow(true, mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addJoinUsMessage();

                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 点击留言下的回复，回复该留言
     */
    public void doClickMessage(final int itemPosition, final int position) {
        // Opens a reply popup addressed to the nickname of reply position within comment
        // itemPosition. The reply is still posted against the parent comment's id, and item and
        // myPosition record that comment for the success handler.
        item = commentlistData.get(itemPosition);
        myPosition = itemPosition;
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(itemPosition).getMessageReplyList().get(position).getRepleyNickName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                andMessageReply(commentlistData.get(itemPosition).getCommentId());
                menuWindow.dismiss();
            }

        });
        menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Row positions are offset by one from commentlistData; for example, position 3 reads
        // index 2.
        item = commentlistData.get(position - 1);
        myPosition = position - 1;
        // 点击留言列表，回复留言
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position - 1).getCommentTvName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                andMessageReply(commentlistData.get(position - 1).getCommentId());
            }

        });
        menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取留言列表
     */
    private void doGetHotMessageList() {
        // On a first-page load with rows present, this drops the rows and the current reply list
        // and notifies the adapter. Later pages append to commentlistData instead.
        if (pagec == 1 && commentlistData.size() > 0) {
            commentlistData.clear();
            replyListData.clear();
            mCommentAdapter.notifyDataSetChanged();
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The query carries joinInvestmentId, pagec, tiaoc and memberId; for example, the second
        // page sends pagec=2&tiaoc=10.
        connection.openConnection("http://api.example/index_selectJoinInvestmentsMsgAndReply.do?joinInvestmentId=" + joinInvestmentId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc) + "&memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports transport failures as null or as the strings networkNone,
                // networkError and networkTimeout instead of JSON.
                ProgressLoading.stop();
                // A failed load-more steps pagec back. For example, onLoadMore moves 1 to 2, a
                // timeout returns it to 1, and the next pull asks for page 2 again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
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
                        // Unparseable JSON, or a missing msgList or replyList array, throws
                        // JSONException. It is caught below, and no code is posted to mHandler.
                        JSONObject jsonObject = new JSONObject(result);

                        // optBoolean yields false when success is missing, so such a response
                        // takes the failure branch.
                        boolean isSuccess = jsonObject.optBoolean("success");

                        if (isSuccess) {
                            JSONArray commentJsonArray = jsonObject.getJSONArray("msgList");
                            // A successful response with an empty msgList adds nothing and ends
                            // paging.
                            if (commentJsonArray.length() > 0) {
                                for (int i = 0; i < commentJsonArray.length(); i++) {

                                    JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
                                    CommentBean comment = new CommentBean();

                                    comment.setCommentId(commentJsonObject.optString("msgId"));

                                    comment.setMemberId(commentJsonObject.optString("memberId"));

                                    comment.setCommentTvName(commentJsonObject.optString("nickName"));

                                    comment.setCommentImgUrl(commentJsonObject.optString("headPortrait"));

                                    comment.setCommentTvTime(commentJsonObject.optString("time"));

                                    comment.setCommentTvContent(commentJsonObject.optString("content"));

                                    // Each comment gets its own reply list. getJSONArray requires
                                    // replyList to be present, even when empty.
                                    replyListData = new ArrayList<>();
                                    if (commentJsonObject.getJSONArray("replyList").length() > 0) {
                                        JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                        for (int j = 0; j < replyJsonArray.length(); j++) {
                                            JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);

                                            ReplyBean reply = new ReplyBean();

                                            reply.setReplierId(replyJsonObject.optString("replyId"));
                                            reply.setRepleyNickName(replyJsonObject.optString("replyNickName"));
                                            reply.setReplyContent(replyJsonObject.optString("replyContent"));

                                            replyListData.add(reply);
                                        }
                                    }

                                    comment.setMessageReplyList(replyListData);

                                    commentlistData.add(comment);
                                }

                                // With tiaoc 10, a page of 7 rows posts 1040 and ends paging. A
                                // page of exactly 10 posts 1039, so if no rows remain the next
                                // page arrives empty and takes the else branch below.
                                if (commentJsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);// 设置无加载更多
                                } else {
                                    mHandler.sendEmptyMessage(1039);// 显示添加更多

                                }

                                // Page 1 installs a new adapter; appended pages only refresh the
                                // existing one.
                                if (pagec == 1) {

                                    mHandler.sendEmptyMessage(REQUEST_REPLY_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else {
                                mHandler.sendEmptyMessage(1040);
                                // REQUEST_REPLY_SUCCESS is still posted on page 1 so an adapter is
                                // set and the indicators stop even with no rows.
                                mHandler.sendEmptyMessage(pagec == 1 ? REQUEST_REPLY_SUCCESS : 1041);
                            }
                        } else {
                            // A failure response keeps any rows already shown and just ends
                            // paging. Only with no rows is the server message stored and the empty
                            // view shown.
                            if (commentlistData != null && commentlistData.size() > 0) {

                                mHandler.sendEmptyMessage(1040);
                            } else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_REPLY_NO_DATA);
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
     * 市民留言
     */
    private void addJoinUsMessage() {
        // Posts the popup text as a new message for this joinInvestmentId. On success, the handler
        // reloads the list from page 1.
        BaseConnection conn = new BaseConnection(mActivity);

        conn.addParameter("joinInvestmentId", joinInvestmentId);

        conn.addParameter("memberId", memberId);

        conn.addParameter("content", menuWindow.etMessageReply());

        conn.openConnection("http://api.example/index_addJoinInvestmentMsg.do", "post", new BaseConnection.CallBack() {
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

                        // The message text is read before branching, so both the success and
                        // failure toasts show the server's wording.
                        imessage = jsonObject.optString("message");

                        if (isSuccess) {

                            // The count is read under the key messgaeNum as the response spells
                            // it.
                            messageNum = jsonObject.optString("messgaeNum");

                            mHandler.sendEmptyMessage(REQUEST_POST_MESSAGE_SUCCESS);
                        } else {

                            mHandler.sendEmptyMessage(REQUEST_POST_MESSAGE_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 留言回复
     */
    private void andMessageReply(String messageId) {
        // msgId is the parent comment's id, and replyId carries the current memberId. The text is
        // read from menuWindow synchronously here.
        BaseConnection conn = new BaseConnection(mActivity);

        conn.addParameter("msgId", messageId);

        conn.addParameter("replyId", memberId);

        conn.addParameter("replyContent", menuWindow.etMessageReply());

        conn.openConnection("http://api.example/index_addJoinInvestmentMsgReply.do", "post", new BaseConnection.CallBack() {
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
     * Ends both the refresh and load-more indicators. Every load outcome the handler receives
     * calls it, except 1039.
     */
    private void onLoad() {
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }


    @Override
    public void onRefresh() {
        // Load-more stays off until a full page re-enables it with 1039. The adapter null check
        // covers a refresh before any page has installed one.
        mLvDetailsComment.setPullLoadEnable(false);

        // Because the rows are cleared here first, the page-1 clear in doGetHotMessageList is
        // skipped, since the list is already empty.
        commentlistData.clear();
        if (mCommentAdapter != null) mCommentAdapter.notifyDataSetChanged();

        pagec = 1;
        doGetHotMessageList();
    }

    @Override
    public void onLoadMore() {
        // pagec is advanced before the request and stepped back if the request fails.
        pagec++;
        doGetHotMessageList();
    }

    /**
     * 没有数据的时候显示
     */
    private void requestNoData() {
        // setEmptyView makes the list show lvEmpty whenever its adapter has no rows.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络断开，或不稳定的情况显示
     */
    private void newWorkNone() {
        // Same empty layout as the no-data case, plus a retry button. The retry hides the layout
        // and reloads from page 1.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetHotMessageList();

            }
        });
    }

    /**
     * 网络错误，服务器错误的情况显示
     */
    private void netWorkErr() {
        // Shared by the 505 and 506 codes. Its retry also hides the empty layout and reloads page
        // 1.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetHotMessageList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading dialog still shown by a request that has not returned.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled, with the same result rules as the
        // back icon. It returns false after finish instead of passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (ifLeaveWord) {
                Intent intent = new Intent();
                intent.putExtra("messageNum", messageNum);
                setResult(RESULT_OK, intent);
            }

            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

}
