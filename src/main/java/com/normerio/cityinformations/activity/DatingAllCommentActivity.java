/*
 * Shows the paged comment list for one friends-group entry and lets the stored member add comments
 * and replies. onCreate reads the member and the liveReveId extra, wires the list, then fetches
 * page 1. doQueryCommentList, doPostAddComment and doPostAddReply each send an HTTP request
 * through BaseConnection and turn its result into a message code for mHandler. mHandler makes the
 * list and adapter changes: it builds a new adapter for page 1, notifies it for later pages, and
 * turns load-more on or off by whether a full page came back. The requests and the handler share
 * state through fields: pagec, listData, imessage, and the tapped comment in item and myPosition.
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
import android.widget.ImageView;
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
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the CustomListView listener, so pull-to-refresh reaches onRefresh and
 * pull-up reaches onLoadMore below.
 */
public class DatingAllCommentActivity extends BaseActivity implements CustomListView.CustomListViewListener {
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_classify)
    CustomListView lvClassify;
    /**
     * Comments from every page loaded since the last reset to page 1, with each page's items
     * appended in server order.
     */
    private List<CommentBean> listData = new ArrayList<CommentBean>();
    /**
     * Reply list of the comment parsed most recently; each parsed comment gets a fresh list.
     */
    private ArrayList<ReplyBean> listData2;
    private CommentAdapter mCommentAdapter;
    private Activity mActivity;
    private String liveReveId;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    /**
     * Popup for typing a comment or reply. It is kept as a field because the click callbacks and
     * the ADD_REPLY_SUCCESS case read its text after it has been dismissed.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * Page number, starting at 1, and page size, sent as pagec and tiaoc; a page shorter than
     * tiaoc means there are no more pages.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * Message codes that the request callbacks post to mHandler; the network-failure codes 504 to
     * 506 and the paging codes 1039 to 1041 are used as literals instead.
     */
    private static final int ADD_COMMENT_SUCCESS = 0x419;
    private static final int ADD_COMMENT_FAIL = 0x41A;
    private static final int ADD_REPLY_SUCCESS = 0x417;
    private static final int ADD_REPLY_FAIL = 0x418;
    private static final int REQUEST_POST_SUCCESS = 0x408;
    private static final int REQUEST_POST_FAILURE = 0x409;
    private static final int ADD_BROWER_SUCCESS = 0x406;
    private static final int ADD_BROWER_FAIL = 0x407;
    /**
     * Server message from the last add-comment or add-reply response, shown as a toast by
     * mHandler.
     */
    private String imessage;
    /**
     * Sent as the member id in both post requests; it stays empty when no member info is found.
     */
    private String memberId = "";
    private String nickName;
    /**
     * The comment the user tapped to reply to, and its index in listData; ADD_REPLY_SUCCESS
     * appends the new reply there.
     */
    private CommentBean item = null;
    private int myPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_all_comment);
        ButterKnife.bind(this);
        // Runs before doQueryCommentList, which reads liveReveId, and before any post, which reads
        // memberId. The first list request goes out as soon as the view is wired.
        getMemberData();
        getBundle();
        initView();
        doQueryCommentList();
    }


    private void getMemberData() {
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_comment));
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When no member is stored, memberId stays empty and nickName stays null; a locally added
        // reply then shows that null name.
        if (memberInfoBean != null  && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    private void getBundle() {
        // Id of the friends-group entry whose comments are listed; it is sent as friendsGroupId in
        // both the list and add-comment requests.
        liveReveId = getIntent().getStringExtra("liveReveId");
    }


    private void initView() {
        mActivity = this;
        tvTitle.setText("全部评论");
        lvClassify.setPadding(24, 0, 24, 0);
        //1.设置监听器
        lvClassify.setCustomListViewListener(this);
        //3. 设置条目的点击事件
        lvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Row positions are one ahead of listData indices, so tapping position 1 selects
                // listData index 0.
                item = listData.get(position - 1);
                myPosition = position - 1;
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getCommentTvName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reply is rejected with a toast and the popup stays open.
                        // Otherwise the popup closes and the text is posted against the tapped
                        // comment's id.
                        if (menuWindow.etMessageReply().equals("")) {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            menuWindow.dismiss();
                            doPostAddReply(menuWindow.etMessageReply(), listData.get(position - 1).getCommentId());
                        }
                    }
                });
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.li_title_city_service), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
    }
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Result code 6 goes back to the caller whether the page is left by this button or
                // by the hardware back key.
                setResult(6);
                finish();
                break;
            case R.id.iv_title_publish:
                // Unlike the reply popup, no commenter name is passed here. Non-empty text is
                // posted as a new top-level comment.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (menuWindow.etMessageReply().equals("")) {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            menuWindow.dismiss();
                            doPostAddComment(menuWindow.etMessageReply());
                        }
                    }
                });
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.li_title_city_service), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
        }
    }



    /**
     * The Handler is created on the thread that constructs the activity, so each message below is
     * handled there, in the order it was sent. A page load therefore applies 1039 or 1040 before
     * the adapter update.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_BROWER_SUCCESS:
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
                case ADD_BROWER_FAIL:
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_SUCCESS:
                    //3. 创建数据适配器
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    //4. 设置数据适配器
                    lvClassify.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                case 1039: // a full page arrived, more may follow
                    lvClassify.setPullLoadEnable(true);
                    break;
                case 1040: // no further pages
                    lvClassify.setPullLoadEnable(false);
                    break;
                case 1041: // a further page was appended
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case ADD_COMMENT_SUCCESS:
                      // The list is reloaded from page 1 through doQueryCommentList, which clears
                      // it first.
                      pagec = 1;
                      doQueryCommentList();
                      showToastShort(imessage);
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_SUCCESS:
                    // The reply is added locally from the popup text instead of reloading the
                    // list, with the member's nickName as the replier.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(nickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    // Relies on listData still holding the tapped comment at myPosition when the
                    // response arrives.
                    listData.get(myPosition).getMessageReplyList().add(reply);
                    mCommentAdapter.updateItemData(item);
                    mCommentAdapter.notifyDataSetChanged();
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
                // No network (504), a network error or null result (505), and a timeout (506) all
                // show one toast and end any refresh or load-more still running.
                case 504:
                case 505:
                case 506:
                    showToastShort("网络异常，请稍后重试");
                    onLoad();
                    break;
                // Page 1 came back unsuccessful with nothing listed, so only the refresh and
                // load-more indicators are stopped.
                case REQUEST_POST_FAILURE:
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    private void doQueryCommentList() {
        // A page-1 request drops the earlier pages first and notifies an existing adapter, so a
        // reload starts from an empty list rather than appending.
        if (pagec == 1) {
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        // The loading dialog shown here is stopped first in the callback, whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        //调用网络连接类
        BaseConnection connection = new BaseConnection(mActivity);
        // 打开连接
        connection.openConnection("http://api.example/index_selectFriendsGroupCommentList.do?friendsGroupId=" + liveReveId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // A null result is treated like networkError and posts 505.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        //json解析
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess == true) {

                                JSONArray jsonArray = jsonObject.optJSONArray("friendsGroupCommentReplyList");
                                // Each array item becomes a CommentBean appended to listData. Its
                                // commentReplyList entries become that comment's ReplyBean list.
                                for(int i = 0; i< jsonArray.length(); i++){
                                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                    CommentBean bean = new CommentBean();
                                    bean.setCommentId(mObject.optString("commentId"));
                                    bean.setMemberId(mObject.optString("memberId"));
                                    bean.setCommentTvName(mObject.optString("nickName"));
                                    bean.setCommentImgUrl(mObject.optString("headProtrait"));
                                    bean.setCommentTvTime(mObject.optString("createTime"));
                                    bean.setCommentTvContent(mObject.optString("content"));
                                    listData2 = new ArrayList<ReplyBean>();
                                    JSONArray jsonArray2 = mObject.optJSONArray("commentReplyList");
                                    // Set even when empty: a new reply is appended to this list.
                                    bean.setMessageReplyList(listData2);
                                    if(jsonArray2.length()>0){
                                        for(int j = 0; j< jsonArray2.length(); j++){
                                            JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
                                            ReplyBean bean2 = new ReplyBean();
                                            bean2.setReplierId(mObject2.optString("replierId"));
                                            bean2.setRepleyNickName(mObject2.optString("repleyNickName"));
                                            bean2.setReplyContent(mObject2.optString("replyContent"));
                                            listData2.add(bean2);
                                        }
                                    }
                                    listData.add(bean);
                                }
                                // Page-size check: with tiaoc at 10, ten items enable load-more
                                // (1039) and seven items disable it (1040).
                                if (jsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                // Sent after the paging flag. Page 1 attaches a new adapter, and
                                // later pages notify the adapter that already holds the earlier
                                // items.
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else {
                                // An unsuccessful response after items are already listed, such as
                                // on a later page, only turns load-more off. With nothing listed,
                                // REQUEST_POST_FAILURE stops the indicators.
                                if (listData != null && listData.size() > 0) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Posts the text as a new comment by memberId on liveReveId. On success the handler reloads
     * from page 1; either way it toasts the server message.
     */
    private void doPostAddComment(final String content) {
        // 包装参数
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("friendsGroupId", liveReveId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", content);
        //连接
        conn.openConnection("http://api.example/index_insertFriendsGroupComment.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Network failures map to the same 504, 505 and 506 codes as the list request, so
                // they also end any running refresh indicator.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess == true) {
                                // imessage is set before the message is posted, so the handler
                                // shows this response's text.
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
            }
        });
    }

    /**
     * Posts a reply to the comment with commentId. On success the handler appends the reply
     * locally to the tapped comment instead of reloading.
     */
    private void doPostAddReply(final String replyCotent, String commentId) {
        // 包装参数
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", replyCotent);
        //连接
        conn.openConnection("http://api.example/index_insertFriendsGroupsCommentReply.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess == true) {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(ADD_REPLY_SUCCESS);
                            } else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(ADD_REPLY_FAIL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and load-more indicators. It is called after list responses
     * and after network failures.
     */
    private void onLoad() {
        lvClassify.stopRefresh();
        lvClassify.stopLoadMore();

    }

    @Override
    public void onRefresh() {
        // Drops every listed comment and resets to page 1 before fetching again.
        listData.clear();
        if (listData2 != null) {
            listData2.clear();
        }
        pagec = 1;
        doQueryCommentList();

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching, so a successful response is appended through
        // 1041 rather than rebuilding the adapter.
        pagec++;
        doQueryCommentList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back press is handled here: it finishes with result 6 and returns false.
        // Repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(6);
            finish();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing if the activity is destroyed before a
        // list response arrives.
        ProgressLoading.stop();
    }
}
