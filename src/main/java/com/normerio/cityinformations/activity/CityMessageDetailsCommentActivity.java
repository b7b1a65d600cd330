/*
 * Shows the paged comment list for one local info item, and lets the user post a new comment or
 * reply to a tapped comment. onCreate loads the member, reads localInfoId from the intent, then
 * fetches page one. Network callbacks parse JSON into listData and post integer codes to handler,
 * which then updates the list, the empty layout and the toasts. pagec is shared by the fetch and
 * by the refresh and load-more callbacks from CustomListViewListener. item and menuWindow carry
 * the tapped comment and the open input popup from the click through to the reply result.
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
 * 全部评论详情页
 */
public class CityMessageDetailsCommentActivity extends BaseActivity implements CustomListView.CustomListViewListener{
    /**
     * Message codes for handler. The network callbacks also post 504, 505, 506 and the paging
     * codes 1039 to 1041 as literals next to these.
     */
    private static final int REQUEST_SUCCESS = 1001;// 请求数据成功
    private static final int REQUEST_NO_DATA = 1002;// 无数据
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;// 提交评论成功
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;// 提交评论失败
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;// 提交评论回复成功
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;// 提交评论回复失败
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    private Activity mActivity;
    /**
     * Backing list shared with CommentAdapter. It is cleared for page one and appended to for
     * later pages, so the adapter must be notified after each change.
     */
    private List<CommentBean> listData = new ArrayList<>();// 评论数据
    private CommentAdapter mCommentAdapter;
    /**
     * pagec and tiaoc both go into the fetch URL. A page that returns fewer than tiaoc entries is
     * treated as the last page.
     */
    private int pagec = 1;// 当前页数(默认为1)
    private int tiaoc = 10;// 每页显示条数(默认为10)
    /**
     * Holds the server message from the last response that carried one. The REQUEST_NO_DATA branch
     * shows it as the empty-state text.
     */
    private String imessage;// 获取添加成功与失败的message
    /**
     * Stays empty when no member record is found, and is then sent as-is in comment and reply
     * requests.
     */
    private String memberId = "";
    private String localInfoId;// 信息Id

    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;

    /**
     * Holds the comment last tapped, so the reply-success branch can append the new reply to its
     * reply list.
     */
    private CommentBean item = null;
    private String nickName;
    /**
     * The popup last opened for typing. Its text is read again when the server confirms a reply,
     * so it is still used after it has been dismissed.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Rebuilt for each parsed comment, so every CommentBean keeps its own reply list.
     */
    private ArrayList<ReplyBean> replayData;
    private int myPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Member data is read first so memberId and nickName are set before any post. Views are
        // bound before initView writes to them, and initView reads localInfoId before the fetch
        // puts it into the URL.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        getMemberData();
        initView();
        initListener();
        doGetAllCommentByLocalInfoId();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("全部评论");
        mIvTitlePublish.setImageResource(R.drawable.btn_comment);
        // If the launching intent omits this extra the value is null, and string concatenation
        // then puts the text null into the fetch URL.
        localInfoId = getIntent().getStringExtra("localInfoId");
    }

    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When no member is found, memberId stays empty and nickName stays null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    private void initListener() {
        // This activity receives the list's refresh and load-more callbacks.
        mLvDetailsComment.setCustomListViewListener(this);
        mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The click position is one past the index into listData, so row 1 maps to the
                // first comment.
                item = listData.get(position - 1);
                myPosition = position - 1;
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position - 1).getCommentTvName(), new View.OnClickListener() {
                    public void onClick(View v) {
                        // A reply is sent only when the input is non-empty. The comment id is read
                        // from the tapped row at send time.
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            menuWindow.dismiss();
                            insertLocalCommentReply(listData.get(position - 1).getCommentId());
                        } else {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        // Both ids reach this method through the debounced listeners set up by the view binder.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        // The comment is sent before the popup is dismissed. insertInfoComment
                        // reads the text from menuWindow when it builds its parameters.
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            insertInfoComment();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            default:
                break;
        }
    }

    /**
     * 获取网络数据
     */
    private void doGetAllCommentByLocalInfoId() {
        // A page-one request starts a fresh list. Clearing and notifying at once stops the adapter
        // from showing old rows while the request runs; later pages append instead.
        if (pagec == 1) {
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }

        // The loading indicator stays up until the callback stops it, however the request ends.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityapp.example/index_selectLocalComment.do" + "?localInfoId=" + localInfoId + "&" +
                "pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {

            public void executeResult(String result) {
                ProgressLoading.stop();
                // A network failure on a later page undoes the increment from onLoadMore. For
                // example, pagec goes from 2 to 3, the request times out, and pagec drops back to
                // 2, so the next load-more asks for page 3 again.
                boolean failed = result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout");
                if (failed && pagec > 1) {
                    pagec--; // 加载失败时回退页码
                }
                // The result is either one of these marker strings or the response body. The
                // markers map to 504, 505 or 506, and null shares 505 with networkError.
                if (result == null) {
                    //查询网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    //网络关闭
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    //网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    //网络请求超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when success is absent, which sends the response
                        // down the no-data branch.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // getJSONArray and getString throw JSONException when a key is
                            // missing, and the catch only logs it. Comments parsed before the
                            // failing one stay in listData, and no view update is posted for them.
                            JSONArray jsonArray = jsonObject.getJSONArray("localInfoCommentReplyList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                CommentBean commentBean = new CommentBean();
                                commentBean.setCommentTvName(jsonObject2.getString("nickName"));
                                commentBean.setCommentId(jsonObject2.getString("commentId"));
                                commentBean.setMemberId(jsonObject2.getString("memberId"));
                                commentBean.setCommentTvTime(jsonObject2.getString("createTime"));
                                commentBean.setCommentTvContent(jsonObject2.getString("commentContent"));
                                commentBean.setCommentImgUrl(jsonObject2.getString("headProtrait"));

                                // 嵌套数组解析
                                JSONArray jsonReplyArray = jsonObject2.getJSONArray("commentReplyList");
                                // Every comment gets a non-null reply list, empty when
                                // commentReplyList is empty, so the reply-success branch can
                                // always add to it.
                                replayData = new ArrayList<ReplyBean>();
                                if (jsonReplyArray.length() > 0) {
                                    for (int j = 0; j < jsonReplyArray.length(); j++) {
                                        JSONObject jsonObject3 = (JSONObject) jsonReplyArray.opt(j);
                                        ReplyBean replayBean = new ReplyBean();
                                        replayBean.setReplierId(jsonObject3.getString("replierId"));
                                        replayBean.setRepleyNickName(jsonObject3.getString("repleyNickName"));
                                        replayBean.setReplyContent(jsonObject3.getString("replyContent"));
                                        replayData.add(replayBean);
                                    }
                                    commentBean.setMessageReplyList(replayData);
                                } else {
                                    commentBean.setMessageReplyList(replayData);
                                }
                                listData.add(commentBean);

                                // This is posted once for each parsed comment. With tiaoc at 10, a
                                // page of 7 turns pull-loading off and a page of 10 keeps it on.
                                if (jsonArray.length() < tiaoc) {
                                    handler.sendEmptyMessage(1040);
                                } else {
                                    handler.sendEmptyMessage(1039);
                                }

                                // On page one the handler installs a new adapter over listData. On
                                // later pages it only notifies the existing adapter.
                                if (pagec == 1) {
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(1041);
                                }
                            }
                            // An empty array skips the loop, so this posts the end-of-data code
                            // and the list-update code once.
                            if (jsonArray.length() == 0) {
                                handler.sendEmptyMessage(1040);// 没有数据了
                                if (pagec == 1) {
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(1041);
                                }
                            }
                        } else {
                            // A response that is not a success, arriving after rows are already
                            // loaded, only ends paging. With no rows loaded, the server message
                            // becomes the empty-state text.
                            if (listData != null && listData.size() > 0) {
                                handler.sendEmptyMessage(1040);// 没有数据了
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
     * 发布评论
     */
    private void insertInfoComment() {
        // Posts a new comment for localInfoId under memberId. The outcome is reported only through
        // handler codes.
        BaseConnection conn = new BaseConnection(mActivity);
        // 请求参数
        conn.addParameter("localInfoId", localInfoId);// String 信息编号
        conn.addParameter("memberId", memberId);// String 评论人编号
        conn.addParameter("conmentContent", menuWindow.etMessageReply());// String 评论内容
        // 发送请求并响应
        conn.openConnection("http://cityapp.example/index_insertInfoComment.do", "post", new BaseConnection.CallBack() {
            public void executeResult(String result) {
                if (result == null) {
                    // 查询网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 网络关闭
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络请求超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // The server message is stored in both branches, but the handler's
                            // comment branches show fixed toasts.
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
     * 发布评论回复
     */
    private void insertLocalCommentReply(String commentId) {
        // Posts a reply to commentId. On success the handler appends the reply locally instead of
        // fetching the list again.
        BaseConnection conn = new BaseConnection(mActivity);
        // 请求参数
        conn.addParameter("commentId", commentId);// String 评论编号
        conn.addParameter("memberId", memberId);// String 回复人编号
        conn.addParameter("replyContent", menuWindow.etMessageReply());// String 回复内容
        // 发送请求并响应
        conn.openConnection("http://cityapp.example/index_insertLocalCommentReply.do", "post", new BaseConnection.CallBack() {
            public void executeResult(String result) {
                if (result == null) {
                    // 查询网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 网络关闭
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络请求超时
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
     * 监听器
     */
    Handler handler = new Handler() {
        // The handler is created with the no-argument constructor while the activity is
        // constructed on the main thread. Codes posted from network callbacks are therefore
        // handled on the main thread, and this is where the views change.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求错误处理
                case 504: // 网络访问失败
                    // Each error code stops the refresh and load-more indicators, then shows the
                    // empty layout with a retry button.
                    onLoad();
                    newWorkNone();
                    break;
                case 505: // 网络错误
                    onLoad();
                    netWorkErr();
                    break;
                case 506: // 请求超时错误
                    onLoad();
                    netWorkErr();
                    break;
                case REQUEST_SUCCESS: // 请求成功

                    // Each time this code arrives, a fresh CommentAdapter is built over the same
                    // listData and set on the list.
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;

                case 1040: // 没有更多数据了
                    mLvDetailsComment.setPullLoadEnable(false);
                    break;
                // Turns paging off and shows the empty layout with the server's message and no
                // button.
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
                case 1039: //还有数据
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case 1041:
                    // Relies on page one having already created mCommentAdapter, since this code
                    // is posted only for later pages.
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    showToastShort("评论提交成功");
                    // Resetting to page one makes the fetch clear listData and reload it, so the
                    // new comment appears in server order.
                    pagec = 1;
                    doGetAllCommentByLocalInfoId();
                    break;

                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort("评论提交失败");
                    break;

                case REQUEST_POST_REPLY_SUCCESS:
                    // The reply is built from local data only: nickName and the popup's current
                    // text, with no replier id.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(nickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    item.getMessageReplyList().add(reply);
                    // The adapter is updated only if the tapped comment is still in listData. A
                    // refresh since the tap may have replaced the list contents.
                    if (listData.contains(item)) {
                        mCommentAdapter.updateItemData(item);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    break;

                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort("评论回复失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 网络异常
     */
    private void newWorkNone() {
        // Empty layout for no network. Its button reruns the fetch with the current pagec.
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
     * 网络错误
     */
    private void netWorkErr() {
        // Same layout as for no network, but with the error image and text. The retry also reruns
        // the fetch with the current pagec.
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
     * 完成刷新操作，重置状态
     */
    private void onLoad() {
        // Ends both pull states, whichever one was active.
        mLvDetailsComment.stopRefresh();//刷新重置状态
        mLvDetailsComment.stopLoadMore();//加载重置状态
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {
        listData.clear();
        // With pagec back at 1, the fetch treats this as a fresh load and clears and notifies
        // again.
        pagec =1;
        doGetAllCommentByLocalInfoId();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page advances before the fetch; a network failure rolls it back in the callback.
        ++pagec;
        doGetAllCommentByLocalInfoId();
    }

    /**
     * Activity销毁的时候
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
        }
        // Stops the loading indicator in case a request is still in flight when the activity goes
        // away.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // finish has already been requested, and false is returned to report the key as not
            // consumed.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
