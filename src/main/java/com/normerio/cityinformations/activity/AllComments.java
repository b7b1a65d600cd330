/*
 * Shows every comment of one live item, named by the liveReveId intent extra, as a paged list, and
 * lets the stored member add comments and replies. doQueryCommentList fetches pages of tiaoc
 * comments; pull-to-refresh restarts at page 1 and pull-to-load asks for the next page. Each
 * network callback turns its result into a message code for mHandler, which updates the list and
 * adapter. The adapter is created on page 1 and only notified for later pages. Posting a comment
 * reloads page 1, while a new reply is appended locally to the tapped comment.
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

public class AllComments extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.lv_classify)
    CustomListView lvClassify;

    /**
     * Set in initView, then used as the context for network calls, toasts, the adapter and popups.
     */
    private Activity mActivity;
    /**
     * Rows shown by the adapter; this one list instance is cleared and refilled rather than
     * replaced, which lets an existing adapter see appended pages.
     */
    private List<CommentBean> listData = new ArrayList<CommentBean>();
    private CommentAdapter mCommentAdapter;
    /**
     * pagec is the 1-based page number and tiaoc the page size sent with each list request.
     */
    private int pagec = 1, tiaoc = 10;
    private static final int REQUEST_POST_SUCCESS = 0x0408;
    private static final int REQUEST_POST_FAILURE = 0x0409;
    private static final int ADD_REPLY_SUCCESS = 0x0417;
    private static final int ADD_REPLY_FAIL = 0x0418;
    private static final int ADD_COMMENT_SUCCESS = 0x0419;
    private static final int ADD_COMMENT_FAIL = 0x041A;
    /**
     * Comment last tapped in the list, passed to the adapter after a reply is added.
     */
    private CommentBean item = null;

    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private SelectPicPopupWindow menuWindow;
    /**
     * Stays empty when no member record is found, and is then sent as-is as the commenter or
     * replier id.
     */
    private String memberId = "";
    private String liveReveId;
    private String imessage;
    private String nickName;
    /**
     * Index into listData of the tapped comment, kept so the reply success message knows which row
     * to extend.
     */
    private int myPosition;
    /**
     * Reply list built for the comment most recently parsed; each parsed comment gets a new list.
     */
    private ArrayList<ReplyBean> listData2;

    /**
     * Order matters: views must be bound before getMemberData changes the publish icon, liveReveId
     * must be read before the first request builds its URL, and initView sets mActivity, which
     * that request uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_classify);
        ButterKnife.bind(this);
        getMemberData();
        getBundle();
        initView();
        doQueryCommentList();
    }

    private void getMemberData() {
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_comment));
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // Without a stored member, memberId stays empty and nickName stays null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    private void getBundle() {
        liveReveId = getIntent().getStringExtra("liveReveId");
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("全部评论");
        lvClassify.setPadding(24, 0, 24, 0);
        lvClassify.setCustomListViewListener(this);
        lvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Row positions run one ahead of listData indexes; tapping position 3 selects
                // listData.get(2).
                item = listData.get(position - 1);
                myPosition = position - 1;
                // The popup is titled with the commenter's name; its button rejects empty text,
                // otherwise it closes and posts the reply against this comment's id.
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getCommentTvName(), new View.OnClickListener() {
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            menuWindow.dismiss();
                            doPostAddReply(menuWindow.etMessageReply(), listData.get(position - 1).getCommentId());
                        }
                    }
                });
                // The popup is anchored to the title bar view and placed at the bottom of the
                // screen, centred horizontally.
                menuWindow.showAtLocation((View) findViewById(R.id.li_title_city_service), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Returns result code 1 to the caller, the same as the hardware back key does.
                setResult(1);
                finish();
                break;
            case R.id.iv_title_publish:
                // This popup carries no commenter name; accepted text is posted as a new comment
                // on liveReveId.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            menuWindow.dismiss();
                            doPostAddComment(menuWindow.etMessageReply());
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.li_title_city_service), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求获取全部评论
     */
    private void doQueryCommentList() {
        // Page 1 starts from an empty list and tells the adapter at once, so old rows disappear
        // before the new ones arrive.
        if (pagec == 1) {
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // For page 2 the URL ends with liveReveId=<id>&pagec=2&tiaoc=10; the callback receives
        // either the body text or one of the network marker strings checked below.
        connection.openConnection("http://host.example/index_selectLiveCommentList.do" + "?" + "liveReveId=" + liveReveId + "&" + "pagec=" + String.valueOf(pagec) + "&" + "tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The loading dialog is closed first, for success and failure alike.
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // Failures map to message codes: null and networkError to 505, networkNone to 504,
                // networkTimeout to 506; mHandler shows one toast for all three.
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
                            // The page is read from the commentList array; a missing array throws
                            // and is caught below.
                            JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                CommentBean item = new CommentBean();
                                item.setCommentTvContent(mObject.optString("content"));
                                item.setCommentTvTime(mObject.optString("createTime"));
                                item.setCommentTvName(mObject.optString("nickName"));
                                item.setCommentImgUrl(mObject.optString("headProtrait"));
                                item.setMemberId(mObject.optString("memberId"));
                                item.setCommentId(mObject.optString("commentId"));
                                listData2 = new ArrayList<>();
                                // optString gives an empty string when replyList is absent, so
                                // such comments are not given a reply list here.
                                if (!mObject.optString("replyList").equals("")) {
                                    JSONArray jsonArray2 = mObject.getJSONArray("replyList");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
                                        ReplyBean item2 = new ReplyBean();
                                        item2.setRepleyNickName(mObject2.optString("repleyNickName"));
                                        item2.setReplyContent(mObject2.optString("replyContent"));
                                        item2.setReplierId(mObject2.optString("replyId"));
                                        listData2.add(item2);
                                    }
                                    item.setMessageReplyList(listData2);
                                }
                                listData.add(item);
                                // Fewer than tiaoc comments in a page means it is the last one, so
                                // pull-to-load is turned off. These messages are sent inside the
                                // loop; an empty commentList sends them once after it.
                                if (jsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            }
                            if (jsonArray.length() == 0) {
                                mHandler.sendEmptyMessage(1040);
                                mHandler.sendEmptyMessage(pagec == 1 ? REQUEST_POST_SUCCESS : 1041);
                            }
                        } else {
                            // An unsuccessful response with rows already loaded only turns off
                            // load-more; with nothing loaded it sends REQUEST_POST_FAILURE.
                            if (listData != null && listData.size() > 0) {
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is printed and no message is sent, so the list and its
                        // refresh indicators are left as they were.
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * 网络请求添加评论
     *
     * @param contentEdit 评论内容
     */
    private void doPostAddComment(String contentEdit) {
        // Posts liveReveId, memberId and the text; the server's message is kept in imessage and
        // shown as a toast on success and on failure.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("liveReveId", liveReveId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("content", contentEdit);
        conn.openConnection("http://host.example/index_insertLiveComment.do", "post", new BaseConnection.CallBack() {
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
     * 网络请求添加回复
     *
     * @param replyCotent  回复内容
     * @param newsCommentId 评论Id
     */
    private void doPostAddReply(String replyCotent, String newsCommentId) {
        // Sends the comment id, the member as replier and the text; the server's message goes to
        // imessage, which is toasted only on failure.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("newsCommentId", newsCommentId);
        conn.addParameter("replierId", memberId);
        conn.addParameter("replyCotent", replyCotent);
        conn.openConnection("http://host.example/index_insertLiveCommentReply.do", "post", new BaseConnection.CallBack() {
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
        });
    }


    /**
     * 停止下拉刷新和上拉加载
     */
    private void onLoad() {
        // Both are stopped because the request may have come from either gesture.
        lvClassify.stopRefresh();
        lvClassify.stopLoadMore();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing listData2 empties the reply list of the last parsed comment, which listData no
        // longer holds after the clear.
        listData.clear();
        if (listData2 != null) {
            listData2.clear();
        }
        pagec = 1;
        doQueryCommentList();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // pagec advances before the request; a failed load gives it back.
        pagec += 1;
        doQueryCommentList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen, with result 1; held-key repeats fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            setResult(1);
            finish();
            return  false;
        } else {
            return super.onKeyDown(keyCode,event);
        }
    }

    /**
     * Handler处理所有网络请求结果
     */
    Handler mHandler = new Handler() {
        // mHandler is built as a field while the activity is constructed on the main thread, so
        // this runs there and may change views whatever thread executeResult ran on.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    // A new adapter is built over listData on each page-1 load, replacing any
                    // earlier one.
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    lvClassify.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                case 1040:
                    lvClassify.setPullLoadEnable(false);
                    break;
                case 1039:
                    lvClassify.setPullLoadEnable(true);
                    break;
                case 1041:
                    // Later pages were appended to the same listData, so notifying the existing
                    // adapter is enough.
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case ADD_REPLY_SUCCESS:
                    // The reply is added locally instead of reloading: it carries the member's
                    // nickname and the text read back from menuWindow, and goes into the reply
                    // list of the comment at myPosition.
                    ReplyBean item2 = new ReplyBean();
                    item2.setRepleyNickName(nickName);
                    item2.setReplyContent(menuWindow.etMessageReply());
                    listData.get(myPosition).getMessageReplyList().add(item2);
                    mCommentAdapter.updateItemData(item);
                    mCommentAdapter.notifyDataSetChanged();
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    // Reloads from page 1, which clears listData.
                    pagec = 1;
                    doQueryCommentList();
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                // Network failures also stop both list indicators so a pull gesture does not keep
                // spinning.
                case 504:
                case 505:
                case 506:
                    showToastShort("网络连接失败");
                    onLoad();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator so it is not left showing after the activity is gone.
        ProgressLoading.stop();
    }

}
