/*
 * Shows all comments for one local service item, loads them page by page from a remote endpoint,
 * and lets the member post a new comment or a reply to an existing one. onCreate reads the item id
 * from the intent and the member from local storage, then loads page 1. Pull-to-refresh and
 * load-more on the list reset or advance pagec and load again. Every network callback turns its
 * outcome into a message code sent to handler, and only handleMessage touches the list, the
 * adapter and the empty layout. listData is shared by the loader, the adapter and the reply flow,
 * and menuWindow holds whichever popup was opened last.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Acts as its own row-click and list-gesture listener: tapping a row opens a reply popup, and pull
 * gestures drive paging.
 */
public class CityServiceDetailsCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private Activity mActivity;

    /**
     * Id of the item whose comments are shown, read from the intent extra and sent as
     * localServiceId; it stays null when the extra is absent.
     */
    private String localInfoId;
    /**
     * Handler message codes; the network codes 504 to 506 and the list codes 1039 to 1041 are
     * written as literals further down.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    /**
     * Server message from the last response; only the no-data case displays it, since the post and
     * reply toasts use fixed text.
     */
    private String imessage;
    /**
     * Comments shown by the list; the adapter is built over this same list, so adding to it and
     * notifying the adapter is how new pages appear.
     */
    private List<CommentBean> listData = new ArrayList<>();
    private CommentAdapter mCommentAdapter;
    private ArrayList<ReplyBean> replayData;

    /**
     * One-based page number and page size, sent as pagec and tiaoc; a page shorter than tiaoc
     * means there is nothing more to load.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    /**
     * Stays empty when no member record is stored, and is then sent as is with comments and
     * replies.
     */
    private String memberId = "";
    private SelectPicPopupWindow menuWindow;
    /**
     * Comment chosen in onItemClick; a successful reply is appended to this bean's reply list.
     */
    private CommentBean item =null;
    private int myPosition;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_details_comment);
        // Fills the @Bind fields and wires the click handler, so it must come after setContentView
        // and before any view is touched.
        ButterKnife.bind(this);

        // localInfoId must be read before the first load builds its URL, and initView must run
        // before that load because it sets mActivity, which the progress dialog and connection use
        // as their context.
        getPreviousPageData();
        getMemberData();
        initView();
        initListener();
        doGetAllCommentByLocalInfoId();
    }

    /**
     * Copies the member id and nickname from the stored member record; with no record, memberId
     * keeps "" and nickName stays null.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName =  memberInfoBean.getNickName();
        }
    }

    private void getPreviousPageData() {
        localInfoId = getIntent().getStringExtra("localInfoId");
    }


    /**
     * Sets mActivity, which the loader, the connections and both popups take as their context.
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("全部评论");
        mIvTitlePublish.setImageResource(R.drawable.btn_comment);
        // Makes this activity receive onRefresh and onLoadMore from the list.
        mLvDetailsComment.setCustomListViewListener(this);
    }

    private void initListener() {
        mLvDetailsComment.setOnItemClickListener(this);
    }



    /**
     * Opens the reply popup for the tapped comment. Row positions are one ahead of listData
     * indexes, so position 1 picks listData.get(0). item and myPosition record the choice so the
     * reply-success case can update that comment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        item= listData.get(position-1);
        myPosition = position-1;

        menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getCommentTvName(), new View.OnClickListener() {

            public void onClick(View v) {
                // An empty reply is rejected with a toast and the popup stays open; otherwise the
                // popup closes and the reply is posted under the comment's id.
                if(verificationUtil.isNotEmpty(menuWindow.etMessageReply())){
                    menuWindow.dismiss();
                    insertLocalCommentReply(listData.get(position-1).getCommentId());
                }else {
                    Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both popups are anchored at the bottom center of ll_comment.
        menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Back closes the activity; publish opens a comment popup whose send button posts the typed
     * text as a new comment.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {

                    public void onClick(View v) {
                        // insertInfoComment reads the popup's text, so it is called before
                        // dismiss.
                        if(verificationUtil.isNotEmpty(menuWindow.etMessageReply())){
                            insertInfoComment();
                            menuWindow.dismiss();
                        }else {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }
    /**
     * 根据当前详情的id查询下面的所有评论
     */
    private void doGetAllCommentByLocalInfoId() {
        // A page 1 load starts from an empty list and refreshes any existing adapter at once, so
        // old rows never mix with the new first page; later pages append.
        if (pagec == 1) {
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection mConnection = new BaseConnection(mActivity);
        // The query carries the page and size, for example pagec=2&tiaoc=10 for the second
        // load-more page.
        mConnection.openConnection(
                "http://cityinfo.example/index_selectLocalServiceComment.do?localServiceId=" + localInfoId
                        + "&pagec=" + String.valueOf(pagec) + "&tiaoc="
                        + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // null and the three network markers count as failure. A failed later page
                        // undoes its increment, so pagec 3 failing drops back to 2 and the next
                        // load-more asks for 3 again; page 1 is never lowered.
                        boolean failed = result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout");
                        if (failed && pagec > 1) {
                            pagec--; // 加载失败时回退页码
                        }
                        // null and networkError both send 505, networkTimeout sends 506 and
                        // networkNone sends 504; handleMessage stops the list indicators for all
                        // three.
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
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    // Each entry becomes a CommentBean. getString throws on a
                                    // missing key, which ends parsing through the catch without
                                    // sending any message.
                                    JSONArray jsonArray = jsonObject.optJSONArray("localServiceCommentReplyList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        CommentBean commentBean = new CommentBean();
                                        commentBean.setCommentTvName(jsonObject2.getString("nickName"));
                                        commentBean.setCommentId(jsonObject2.getString("commentId"));
                                        commentBean.setMemberId(jsonObject2.getString("memberId"));
                                        commentBean.setCommentTvTime(jsonObject2.getString("createTime"));
                                        commentBean.setCommentTvContent(jsonObject2.getString("commentContent"));
                                        commentBean.setCommentImgUrl(jsonObject2.getString("headProtrait"));
                                        JSONArray jsonReplyArray =  jsonObject2.optJSONArray("commentReplyList");
                                        // Each comment gets a fresh reply list. A comment with no
                                        // replies gets an empty list, not null, and the
                                        // reply-success case relies on that when it adds to the
                                        // list.
                                        replayData = new ArrayList<>();
                                        if(jsonReplyArray != null && jsonReplyArray.length()>0){
                                            for(int j= 0;j<jsonReplyArray.length();j++){
                                                JSONObject jsonObject3 = (JSONObject) jsonReplyArray.opt(j);
                                                ReplyBean replayBean = new ReplyBean();
                                                replayBean.setReplierId(jsonObject3.getString("replierId"));
                                                replayBean.setRepleyNickName(jsonObject3.getString("repleyNickName"));
                                                replayBean.setReplyContent(jsonObject3.getString("replyContent"));
                                                replayData.add(replayBean);
                                            }
                                            commentBean.setMessageReplyList(replayData);
                                        }else {
                                            commentBean.setMessageReplyList(replayData);
                                        }
                                        listData.add(commentBean);
                                    }
                                    // Load-more stays on only after a full page: with tiaoc 10, 10
                                    // entries send 1039 and 7 entries send 1040.
                                    if (jsonArray.length() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    // Page 1 makes handleMessage build a new adapter; later pages
                                    // only notify the existing one.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // A false success after rows are already held is treated as
                                    // the end of the list; only an empty list shows the server's
                                    // message.
                                    if (listData != null && listData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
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
     * 增加评论
     */
    private void insertInfoComment() {
        // Posts the typed text with the item and member ids, with no progress indicator running; a
        // successful post reloads the list from page 1.
        BaseConnection mConnection = new BaseConnection(mActivity);
        mConnection.addParameter("localServiceId", localInfoId);
        mConnection.addParameter("memberId", memberId);
        // Reads menuWindow's text at call time, so this must run before the field points to
        // another popup.
        mConnection.addParameter("commentContent", menuWindow.etMessageReply());
        mConnection.openConnection("http://cityinfo.example/index_insertLocalServiceComment.do", "post", new BaseConnection.CallBack() {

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
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {

                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 回复评论
     */
    private void insertLocalCommentReply(String commentId) {
        // Shows upload progress until the callback; the outcome is reported as 1037 or 1038.
        ProgressLoading.show(mActivity,
                getString(R.string.prompt_in_upload_loading));
        BaseConnection mConnection = new BaseConnection(mActivity);
        mConnection.addParameter("commentId", commentId);
        mConnection.addParameter("memberId", memberId);
        // Takes the text from the reply popup still held in menuWindow.
        mConnection.addParameter("replyContent", menuWindow.etMessageReply());
        mConnection.openConnection("http://cityinfo.example/index_insertLocalServiceReply.do", "post",
                new BaseConnection.CallBack() {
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
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {

                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Created as a field while the activity is built, so this Handler runs its messages on that
     * thread; the callbacks pass all view and adapter work to it by message code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Each page 1 load builds a new adapter over the same listData and resets the
                    // list with it.
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                // Sent after a later page is appended; the existing adapter only needs a refresh.
                case 1041:
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 1039:
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case 1040:
                    mLvDetailsComment.setPullLoadEnable(false);
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    showToastShort("评论提交成功");
                    // Resetting pagec to 1 makes the reload clear listData and rebuild the
                    // adapter, so the new comment appears.
                    pagec = 1;
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort("评论提交失败");
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    // The reply is added locally rather than by a reload. Its text comes from
                    // menuWindow, which still holds the reply popup, and its nickname from the
                    // stored member.
                    ReplyBean replyBean = new ReplyBean();
                    replyBean.setRepleyNickName(nickName);
                    replyBean.setReplyContent(menuWindow.etMessageReply());
                    item.getMessageReplyList().add(replyBean);
                    // If listData no longer holds item, for example after a refresh has cleared
                    // it, the adapter is left untouched.
                    if (listData.contains(item)) {
                        mCommentAdapter.updateItemData(item);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort("评论回复失败");
                    break;
                // Reached only when the server reports no success and no comments are held; it
                // shows the server's message in the empty layout with no button.
                case REQUEST_NO_DATA:
                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    onLoad();
                    mLvDetailsComment.setPullLoadEnable(false);
                    mLyEmpty.setVisibility(View.VISIBLE);
                    mLvDetailsComment.setEmptyView(mLyEmpty);
                    mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
                    mTvEmpty.setText(imessage);
                    mBtnEmpty.setVisibility(View.GONE);
                    break;
                // 504, 505 and 506 stop the list indicators, then swap in the empty layout with a
                // retry button.
                case 504:
                    onLoad();
                    newWorkNone();
                    break;
                case 505:
                    onLoad();
                    netWorkErr();
                    break;
                case 506:
                    onLoad();
                    netWorkErr();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Empty layout for a missing network. Retry loads the current pagec without resetting it, so
     * after a failed page 1 it asks for page 1 again.
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvDetailsComment.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doGetAllCommentByLocalInfoId();
            }
        });
    }

    /**
     * Same as the no-network layout but with the error image and text; used for both errors and
     * timeouts.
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
            public void onClick(View v) {
                doGetAllCommentByLocalInfoId();
            }
        });
    }

    /**
     * Ends both pull indicators; every completed load path calls it so the list does not stay in
     * its refreshing or loading state.
     */
    private void onLoad() {
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }


    /**
     * Pull-to-refresh restarts from page 1.
     */
    @Override
    public void onRefresh() {
        listData.clear();
        pagec = 1;
        doGetAllCommentByLocalInfoId();
    }

    @Override
    public void onLoadMore() {
        pagec = pagec + 1;
        doGetAllCommentByLocalInfoId();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
        }
        ProgressLoading.stop();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the activity directly; a repeated press or any other key
        // falls to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
