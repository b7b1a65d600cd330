/*
 * Shows every comment on one encyclopedia entry, whose id arrives in the launching intent, as a
 * paged pull-to-refresh list, and lets the member post a new comment or reply to a tapped one.
 * Network calls go through BaseConnection, and each callback only parses the JSON or classifies
 * the failure before posting a message code to mHandler. mHandler makes all list, adapter and
 * empty-view changes. Paging state in pagec and tiaoc is shared by refresh, load-more, the retry
 * buttons and the post-comment path, and each of these resets or advances pagec before calling
 * doGetHotCommentList.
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

public class LifeEncyclopediasDetailsAllCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    //未查询到数据
    private static final int REQUEST_NO_DATA = 1002;
    //请求成功
    private static final int REQUEST_SUCCESS = 1001;
    /**
     * Result codes for the two post requests. For each one the handler toasts the server message,
     * and on success it either reloads the list or appends the reply locally.
     */
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    /**
     * Context for connections, popups and the loading indicator. It is assigned in initView, which
     * must run before any request.
     */
    private Activity mActivity;
    /**
     * memberId and nickName come from the stored member info and stay null when there is none.
     * imessage carries the server's message text from a callback to the handler.
     */
    private String memberId,nickName,infoId,imessage;
    /**
     * The popup on screen now. Its text field is read when a post is sent and read again when a
     * reply succeeds.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Index into commentlistData of the comment tapped last, used with item by the reply-success
     * branch of the handler.
     */
    private int myPosition;
    private CommentBean item = null;
    private CommentAdapter mCommentAdapter;
    /**
     * pagec is the page requested next and tiaoc the page size sent with it. A page shorter than
     * tiaoc marks the end of the list.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * Collects comments across loaded pages and is cleared only when page 1 is requested again. It
     * is the list handed to each new CommentAdapter.
     */
    private List<CommentBean> commentlistData = new ArrayList<>();
    /**
     * Points at the reply list of the comment parsed last, because every parsed comment gets a
     * fresh list.
     */
    private ArrayList<ReplyBean> replyListData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        // Order matters here: views are bound before initView touches them, infoId is read before
        // the first request uses it, and listeners are set before results arrive.
        initView();
        getPreviousPageData();
        initListener();
        doGetHotCommentList();

    }

    /**
     *得到上一个界面传递的数据
     */
    private void getPreviousPageData() {
        infoId = getIntent().getStringExtra("infoId");
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("全部评论");
        mIvTitlePublish.setImageResource(R.drawable.btn_comment);
        // Without stored member info, memberId and nickName stay null and are sent that way with
        // posts.
        if (selectMemberInfo() != null) {
            MemberInfoBean memberInfo = selectMemberInfo();
            memberId = memberInfo.getMemberId();
            nickName = memberInfo.getNickName();
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        mLvDetailsComment.setOnItemClickListener(this);
        mLvDetailsComment.setCustomListViewListener(this);
    }

    /**
     * 按钮事件
     * @param v 被点击的视图
     */
    @OnClick({R.id.iv_title_back,R.id.iv_title_publish})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_title_back:
                // Reports RESULT_OK to the launching screen before closing. The back-key path in
                // onKeyDown does not do this.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_title_publish:
                // The popup's action posts the typed text as a new comment, and the text is read
                // inside that call before dismiss runs.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addHotspotFocusInforComment();
                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * ListView的每条item的点击事件监听器
     * @param parent      列表
     * @param view        view视图
     * @param position    位置
     * @param id          Id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one to index commentlistData, so position 3
        // selects index 2. The comment and its index are kept for the reply-success handler.
        item = commentlistData.get(position - 1);
        this.myPosition = position - 1;
        // This popup variant is given the comment author's name. Its action dismisses first and
        // then sends a reply to that comment's id.
        menuWindow = new SelectPicPopupWindow(mActivity,commentlistData.get(position-1).getCommentTvName() ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                andCommentReply(commentlistData.get(position-1).getCommentId());
            }
        });
        menuWindow.showAtLocation((View) findViewById(R.id.ll_comment),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 请求网络加载评论
     */
    private void doGetHotCommentList() {
        // A page-1 request (first load, refresh, retry or after posting) empties the current
        // comments first, so the new first page replaces them and is not appended.
        if (pagec==1){
            if (commentlistData.size()>0){
                commentlistData.clear();
                replyListData.clear();
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        // Shown for every page, and stopped as soon as the callback runs, whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        //实例化连接
        BaseConnection connection = new BaseConnection(mActivity);
        //开启连接
        connection.openConnection("http://app.example/index_selectEncyInfoCommentList.do?infoId=" + infoId+
                "&pagec="+String.valueOf(pagec) +"&tiaoc="+String.valueOf(tiaoc),"get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    // For example, a failed request for page 3 leaves pagec at 2, so the next
                    // pull-up asks for page 3 again.
                    pagec--;
                }
                // Failure strings map to handler codes: null and networkError share 505,
                // networkNone gets 504 and networkTimeout gets 506. The handler then shows the
                // empty view and ends the refresh or load-more.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    // 数据的解析

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // Comments are appended in server order. If a JSONException is thrown, for
                        // example because commentList or replyList is missing, it is only printed.
                        // Comments parsed before the error stay in the list, and no handler
                        // message is sent.
                        if (isSuccess) {
                            JSONArray commentJsonArray = jsonObject.getJSONArray("commentList");
                            for (int i = 0; i < commentJsonArray.length(); i++) {
                                JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
                                CommentBean comment = new CommentBean();
                                comment.setCommentId(commentJsonObject.optString("commentId"));
                                comment.setMemberId(commentJsonObject.optString("memberId"));
                                comment.setCommentTvName(commentJsonObject.optString("nickName"));
                                comment.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
                                comment.setCommentTvTime(commentJsonObject.optString("createTime"));
                                comment.setCommentTvContent(commentJsonObject.optString("content"));
                                JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                // Each comment gets its own list, so an empty replyList still
                                // yields an empty, non-null list that the reply-success handler
                                // can append to.
                                replyListData = new ArrayList<ReplyBean>();
                                if (replyJsonArray.length() > 0) {
                                    for (int j = 0; j < replyJsonArray.length(); j++) {
                                        JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);
                                        ReplyBean reply = new ReplyBean();
                                        reply.setReplierId(replyJsonObject.optString("replyId"));
                                        reply.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
                                        reply.setReplyContent(replyJsonObject.optString("replyContent"));
                                        replyListData.add(reply);
                                    }
                                }
                                comment.setMessageReplyList(replyListData);
                                commentlistData.add(comment);
                            }
                            // A short page means there is nothing more to load. With tiaoc 10, a
                            // page of 7 sends 1040 and turns load-more off, while a full page of
                            // 10 sends 1039 and leaves it on.
                            if (commentJsonArray.length() < tiaoc){
                                mHandler.sendEmptyMessage(1040);
                            }else{
                                mHandler.sendEmptyMessage(1039);
                            }
                            // These messages are queued after the load-more message, so the
                            // handler processes them in that order. Page 1 builds a new adapter,
                            // and later pages only notify the current one.
                            if (pagec==1){
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            }else{
                                mHandler.sendEmptyMessage(1041);
                            }

                        } else {
                            // If the server reports no success while comments are already listed,
                            // the list is treated as finished and only load-more is turned off. If
                            // no comments are listed, the server message is kept and the no-data
                            // view is shown.
                            if (commentlistData!=null&&commentlistData.size()>0){
                                mHandler.sendEmptyMessage(1040);
                            }else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA);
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
     * Posts the popup text as the member's comment on this entry. On success the handler reloads
     * from page 1 so the new comment appears. Transport failures reuse the list-load codes, so
     * they go through the same empty-view handling.
     */
    private void addHotspotFocusInforComment() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("infoId",infoId);
        conn.addParameter("memberId",memberId);
        conn.addParameter("conmentContent",menuWindow.etMessageReply());
        conn.openConnection("http://app.example/index_insertEncyNewsComment.do","post", new BaseConnection.CallBack() {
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
                    // 数据的解析

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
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
     * Posts a reply to the given comment. On success nothing is reloaded: the handler appends a
     * locally built reply to the comment at myPosition. As in the other requests, a parse failure
     * sends no message.
     */
    private void andCommentReply(String commentId) {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId",commentId);
        conn.addParameter("memberId",memberId);
        conn.addParameter("replyContent",menuWindow.etMessageReply());
        conn.openConnection("http://app.example/index_insertEncyNewsInfoReply.do","post", new BaseConnection.CallBack() {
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
                    // 数据的解析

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
     * Ends both the pull-down refresh and pull-up load-more indicators. It is called after each
     * list result so that neither indicator keeps spinning.
     */
    private void onLoad() {
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }




    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until page 1 returns and a full page turns it back on through
        // message 1039.
        mLvDetailsComment.setPullLoadEnable(false);
        pagec = 1;
        doGetHotCommentList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances the page before requesting it. A failed request steps pagec back in the
        // callback.
        pagec++;
        doGetHotCommentList();
    }

    /**
     * 未查询到数据
     */
    private void requestNoData() {
        // Sets the no-data image and text on the shared empty layout. The retry button keeps
        // whatever visibility and listener an earlier failure gave it.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 加载无网络数据时使用
     */
    private void newWorkNone() {
        // The retry reloads from page 1, which clears any listed comments. The empty layout is
        // hidden first so it is off screen while the request runs.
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
     * 网络连接失败处理
     */
    private void netWorkErr() {
        // Used for both connection errors (505) and timeouts (506). It differs from newWorkNone
        // only in its image, message and button label.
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

    //发送子线程携带来的数据，在主线程中更新界面
    //子线程不更新界面
    Handler mHandler = new Handler(){

        // The handler was created with the activity on its thread's looper, so all view and
        // adapter changes run there whichever thread the callbacks use.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REQUEST_SUCCESS:
                    // A fresh adapter is made for each page-1 result and replaces any earlier one.
                    // Later pages reuse it through 1041.
                    mCommentAdapter = new CommentAdapter(commentlistData,LifeEncyclopediasDetailsAllCommentActivity.this);
                    mCommentAdapter.setListView(mLvDetailsComment);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();
                    onLoad();
                    break;
                case 504://网络无连接
                    newWorkNone();
                    onLoad();
                    break;
                case 505://网络连接不畅
                    netWorkErr();
                    onLoad();
                    break;
                case 506://网络连接超时
                    netWorkErr();
                    onLoad();
                    break;
                case 1039:
                    //允许上拉加载更多
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case 1040:
                    //禁止上拉加载更多
                    mLvDetailsComment.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 1041:
                    //数据有改变
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    // Reloads from page 1 so the new comment is fetched, which clears and rebuilds
                    // the whole list.
                    pagec = 1;
                    doGetHotCommentList();
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    showToastShort(imessage);
                    // The reply is built locally instead of reloading the list. It takes the
                    // member's nickname, reads the popup's text again, and is appended to the
                    // reply list of the comment tapped last.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(nickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    commentlistData.get(myPosition).getMessageReplyList().add(reply);
                    mCommentAdapter.updateItemData(item);
                    mCommentAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator in case the screen closes while a list request is still
        // pending.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen, and it sets no result. Held-key
        // repeats go to the default handling. Returning false reports the key as not consumed.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }
}
