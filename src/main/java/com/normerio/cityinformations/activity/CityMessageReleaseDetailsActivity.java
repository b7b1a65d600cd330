/*
 * Shows one city information post with its pictures and a page of comments. It lets the user
 * comment, reply to a comment, report the post or call the poster. onCreate reads the signed-in
 * member and the post id, then starts two requests through BaseConnection. Each callback turns the
 * reply text into fields plus a message code, and mHandler reads those fields to update the views.
 * The same handler re-fetches comments after a comment or reply is posted, and switches the screen
 * to an empty or error panel on network trouble. Popups opened from onClick and the comment list
 * collect the text that the post methods send.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.MyMessageBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.IsCliakable;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.emoji.EmojiParser;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityMessageReleaseDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_detail_message)
    ImageView mIvDetailMessage;
    @Bind(R.id.iv_detail_more)
    ImageView mIvDetailMore;
    @Bind(R.id.gv_details_img)
    MyGridView mGvDetailsImg;
    @Bind(R.id.sv_layout)
    ScrollView mSvLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.detail_classify)
    TextView mDetailClassify;
    @Bind(R.id.iv_detail_phone)
    ImageView mIvDetailPhone;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.detail_time)
    TextView mDetailTime;
    @Bind(R.id.lv_details_comment)
    MyListView mLvDetailsComment;
    @Bind(R.id.tv_comment_empty)
    TextView mTvCommemtEmpty;
    @Bind(R.id.tv_comment)
    RelativeLayout mTvComment;
    @Bind(R.id.detail_name)
    TextView mDetailName;
    @Bind(R.id.tv_details_contant)
    TextView mDetailsContant;
    /**
     * Set in initView and used as the Context for popups, adapters, requests and toasts. It is
     * null until initView runs.
     */
    private Activity mActivity;

    // 控件的点击事件弹窗
    private SelectPicPopupWindow menuWindow;

    /**
     * Picture URLs in server order, filled alongside gridData so grid position i maps to entry i
     * here for the image viewer. It is null until a details fetch finds pictures.
     */
    private List<String> imgList;
    /**
     * Comments from the last successful comment fetch. Item clicks index it by list position, so
     * it must match the adapter built from it.
     */
    private List<CommentBean> listData;
    private String nickName;
    private String localInfoId;
    private MyMessageBean myMessage;
    private ArrayList<BannerBean> gridData;
    /**
     * Stays empty until getMemberData finds a member. It is sent as memberId in the comment, reply
     * and report requests.
     */
    private String memberId = "";
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private CommentBean commentBean;
    private ArrayList<ReplyBean> replayData;
    private int myPosition;
    /**
     * Server message from the latest request. The network callback writes it before sending a
     * code, and the handler shows it as a toast.
     */
    private String message;
    private CommentBean item = null;
    private boolean canPrompt = true;

    /**
     * Page number and page size go into the comment query. With page 1 and size 6, the query ends
     * in pagec=1&tiaoc=6.
     */
    private int page = 1;// 当前页
    private int pageSize = 6;// 页面大小

    // 网络请求状态码
    private static final int REQUEST_SUCCESS_DETAILS = 1033;
    /**
     * Private what-codes for mHandler. They are separate from the 504, 505 and 506 codes used for
     * network states.
     */
    private static final int REQUEST_NO_DATA_DETAILS = 1034;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private static final int REQUEST_SUCCESS_COMMENT = 1039;
    private static final int REQUEST_NO_DATA_COMMENT = 1040;
    private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 1041;
    private static final int REQUEST_POST_COMPLAINTS_FAILURE = 1042;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of these steps matters. The layout must be set before ButterKnife.bind looks
        // up the views. initView must store localInfoId before the two fetches build their URLs
        // from it. The listeners are attached before any data arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release_details);
        ButterKnife.bind(this);
        getMemberData();
        initView();
        initListener();
        doGetMyReservationInfo();
        doGetAllCommentByLocalInfoId();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mActivity = this;
        mIvDetailMessage.setImageResource(R.drawable.btn_comment);
        // Reads the post id passed by the starting Intent. If the extra is absent it stays null,
        // and the query URLs built by string concatenation then carry the text null.
        localInfoId = getIntent().getStringExtra("localInfoId");
    }

    /**
     * 获取用户信息
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        // selectMemberInfo comes from BaseActivity. When it returns null, memberId stays empty and
        // nickName stays null.
        memberInfoBean = this.selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mIvDetailMore.setOnClickListener(this);
        mIvDetailMessage.setOnClickListener(this);
        mIvDetailPhone.setOnClickListener(this);
        mTvComment.setOnClickListener(this);

        //listView的列表点击事件
        mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the clicked comment and its position in fields. The reply itself uses the
                // position captured by this callback, so a later click cannot redirect a reply
                // whose popup is already open.
                item = listData.get(position);
                myPosition = position;
                // The comment author's nickname goes to the popup, and the listener below is its
                // send action. The popup is anchored to ll_message_Release at the bottom centre,
                // so that id must exist in this layout.
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position)
                        .getCommentTvName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends only when isNotEmpty returns true for the popup text; otherwise
                        // it keeps the popup open and shows the empty-reply prompt.
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            menuWindow.dismiss();
                            // The reply goes to the clicked comment's commentId. The popup is
                            // dismissed first, and insertLocalCommentReply then reads the entered
                            // text from it.
                            insertLocalCommentReply(listData.get(position).getCommentId());
                        } else {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        //gridView的列表点击事件
        mGvDetailsImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid position indexes imgList, which is filled in the same order as the
                // adapter's gridData.
                imageBrower(position, imgList);
            }
        });
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls
     */
    private void imageBrower(int position, List<String> urls) {
        // The viewer receives the whole URL list plus the start index, under the keys image_urls
        // and image_index. The Serializable cast holds because imgList is built as an ArrayList.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls",
                (Serializable) urls);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each popup case creates a new SelectPicPopupWindow
        // and stores it in menuWindow. The post methods read the entered text from whichever popup
        // was opened last.
        switch (v.getId()) {
            case R.id.tv_comment:
                // Opens the full comment screen for this post. It is reachable only when the
                // "more" row is visible, which the handler shows once a full page of comments
                // comes back.
                Intent intent = new Intent(mActivity, CityMessageDetailsCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("localInfoId", localInfoId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_title_back:
                this.finish();
                break;
            // myMessage is null until the details request succeeds, so before then the button
            // shows the long no-contact toast. A number containing "znz" shows a short toast
            // instead of dialing.
            case R.id.iv_detail_phone:
                //拨打电话
                if (myMessage != null && myMessage.getMobilePhone() != null && !"".equals(myMessage.getMobilePhone())) {
                    if (!StringUtil.isContainStr(myMessage.getMobilePhone(), "znz")) {
                        PhoneUtil.doPhone(myMessage.getMobilePhone(), mActivity);
                    } else {
                        Toast.makeText(mActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToastLong("暂无联系方式");
                }

                break;
            case R.id.iv_detail_message:
                menuWindow = new SelectPicPopupWindow(mActivity,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                                    // Unlike the reply popup, the comment popup is dismissed only
                                    // after insertInfoComment has read its text.
                                    insertInfoComment();
                                    menuWindow.dismiss();
                                } else {
                                    Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_detail_more:
                // The report popup gets no nickname and a fixed title, and its text goes to
                // addCustomerService.
                menuWindow = new SelectPicPopupWindow(mActivity, null,
                        "投诉举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            addCustomerService();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "投诉举报内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 添加评论内容
     */
    private void insertInfoComment() {
        // Shows a loader that the callback stops before any branch, so the loader closes on
        // failure as well as on success.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("localInfoId", localInfoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        // The callback maps BaseConnection's result strings to handler codes: null and
        // networkError go to 505, networkNone to 504, and networkTimeout to 506. Anything else is
        // parsed as JSON with a success flag and a message.
        conn.openConnection("http://app.example/index_insertInfoComment.do", "post", new BaseConnection.CallBack() {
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
                            message = jsonObject.optString("message");
                            // The message is stored before the code is sent so the handler can
                            // toast it. On success the handler also reloads comments from page 1.
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
                        } else {
                            message = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed. No message is sent, so
                        // the screen stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加评论回复内容
     */
    private void insertLocalCommentReply(String commentId) {
        // Uses the same request flow and result mapping as insertInfoComment, but keyed by the
        // comment's id. A successful reply reloads the comments without a toast.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());
        conn.openConnection("http://app.example/index_insertLocalCommentReply.do", "post", new BaseConnection.CallBack() {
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
                            message = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
                        } else {
                            message = jsonObject.optString("message");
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
     * 投诉举报
     */
    private void addCustomerService() {

        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The report is filed against this post id with fixed msgType and customerServiceType
        // values. Both success and failure only toast the server message.
        conn.addParameter("generalId", localInfoId);
        conn.addParameter("msgType", "003003");
        conn.addParameter("memberId", memberId);
        conn.addParameter("content", menuWindow.etMessageReply());
        conn.addParameter("customerServiceType", "1");
        conn.openConnection("http://app.example/index_addCustomerService.do", "post", new BaseConnection.CallBack() {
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
                            message = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);
                        } else {
                            message = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取信息数据
     */
    private void doGetMyReservationInfo() {
        // Fetches the post by id. On success it fills myMessage, and fills new gridData and
        // imgList only when localInfoPicList has entries, then posts REQUEST_SUCCESS_DETAILS.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectLocalInfoById.do?localInfoId=" + localInfoId, "get", new BaseConnection.CallBack() {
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
                            myMessage = new MyMessageBean();
                            myMessage.setContent(jsonObject.optString("content"));
                            myMessage.setTime(jsonObject.optString("createTime"));
                            myMessage.setLocalInfoTagName(jsonObject.optString("localInfoTagName"));
                            myMessage.setUserName(jsonObject.optString("nickname"));
                            myMessage.setMobilePhone(jsonObject.optString("mobilePhone"));

                            JSONArray jsonArray = jsonObject.optJSONArray("localInfoPicList");
                            // With no pictures, gridData and imgList keep their earlier values,
                            // which are null on the first load.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                gridData = new ArrayList<>();
                                imgList = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // opt returns a plain Object, so each array entry must be a
                                    // JSON object. A cast failure falls into the broad catch
                                    // below, and no message is sent.
                                    JSONObject picJson = (JSONObject) jsonArray.opt(j);

                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setBannerImg(picJson.optString("infoPicUrl"));
                                    bannerBean.setBannerId(picJson.optString("infoPicId"));
                                    imgList.add(picJson.optString("infoPicUrl"));
                                    gridData.add(bannerBean);
                                }
                            }

                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
                        }
                    } catch (Exception e) {
                        // The catch takes Exception rather than JSONException, so it also covers
                        // the cast above. Either way the handler gets no code.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取评论回复的数据
     */
    private void doGetAllCommentByLocalInfoId() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // Requests one page of comments. page and pageSize are read at call time, so setting page
        // before the call decides which page loads.
        connection.openConnection("http://app.example/index_selectLocalComment.do?localInfoId=" + localInfoId
                + "&pagec=" + String.valueOf(page) + "&tiaoc=" + String.valueOf(pageSize), "get", new BaseConnection.CallBack() {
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
                        Log.e("得到的数据", result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        //如果返回数据不为空则添加，为空隐藏评论区
                        if (isSuccess) {
                            // getJSONArray and the getString calls below throw when a key is
                            // missing. That stops the whole parse at that comment and sends no
                            // handler message.
                            JSONArray jsonArray = jsonObject.getJSONArray("localInfoCommentReplyList");
                            // Each successful fetch replaces the list with a new one rather than
                            // appending to it.
                            listData = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject commentJson = (JSONObject) jsonArray.opt(i);

                                commentBean = new CommentBean();
                                commentBean.setCommentTvName(commentJson.getString("nickName"));
                                commentBean.setCommentId(commentJson.getString("commentId"));
                                commentBean.setMemberId(commentJson.getString("memberId"));
                                commentBean.setCommentTvTime(commentJson.getString("createTime"));
                                commentBean.setCommentTvContent(commentJson.getString("commentContent"));
                                commentBean.setCommentImgUrl(commentJson.getString("headProtrait"));

                                JSONArray jsonReplyArray = commentJson.getJSONArray("commentReplyList");
                                // A fresh reply list is built per comment. setMessageReplyList is
                                // called only when the comment has at least one reply.
                                replayData = new ArrayList<ReplyBean>();
                                if (jsonReplyArray.length() > 0) {
                                    for (int j = 0; j < jsonReplyArray.length(); j++) {
                                        JSONObject replyJson = (JSONObject) jsonReplyArray.opt(j);
                                        ReplyBean replayBean = new ReplyBean();
                                        replayBean.setReplierId(replyJson.getString("replierId"));
                                        replayBean.setRepleyNickName(replyJson.getString("repleyNickName"));
                                        replayBean.setReplyContent(replyJson.getString("replyContent"));
                                        replayData.add(replayBean);
                                    }
                                    commentBean.setMessageReplyList(replayData);
                                }
                                listData.add(commentBean);
                            }
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_COMMENT);
                        } else {
                            // On failure the server message is stored, but REQUEST_NO_DATA_COMMENT
                            // shows the empty-comment text rather than a toast.
                            message = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_COMMENT);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The handler is created while the activity is constructed, so it is bound to the main
     * thread's looper and all view updates here happen on that thread. It reads myMessage,
     * gridData, listData and message, which the callbacks set before sending each code.
     */
    Handler mHandler = new Handler() {
        // Rebuilt on every successful comment fetch; it holds the adapter currently set on the
        // list.
        private CommentAdapter mCommentAdapter;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case REQUEST_SUCCESS_DETAILS:
                    // Showing the content and hiding the empty panel here is what clears the
                    // network panel after a successful retry.
                    mSvLayout.setVisibility(View.VISIBLE);
                    mLyEmpty.setVisibility(View.GONE);
                    mDetailClassify.setText(myMessage.getLocalInfoTagName());

                    // The tag name picks the label's background. A name not in this chain keeps
                    // whatever background the label already has.
                    if (myMessage.getLocalInfoTagName().equals("房屋出售")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("找人寻物")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("求职招聘")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("二手买卖")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("顺风拼车")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("征婚交友")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
                    } else if (myMessage.getLocalInfoTagName().equals("其他")) {
                        mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
                    }
                    mDetailName.setText(myMessage.getUserName());
                    mDetailTime.setText(myMessage.getTime());

                    //解析内容中的表情
                    String unicode = EmojiParser.getInstance(mActivity).parseEmoji(myMessage.getContent());
                    //得到可以显示表情的String
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, unicode);
                    // The content is first run through EmojiParser, then turned into a
                    // SpannableString by ParseEmojiMsgUtil, and that spannable is what the text
                    // view shows.
                    mDetailsContant.setText(spannableString);

                    //添加GridView的适配器
                    CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, gridData);
                    // gridData is whatever the last details fetch left, which is null if no fetch
                    // has found pictures.
                    mGvDetailsImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
                    break;

                case REQUEST_NO_DATA_DETAILS:
                    // Nothing changes for this code; the views keep their current state.
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:
                    showToastShort(message);
                    // Resetting page before the refetch makes the reload start from the first
                    // page.
                    page = 1;
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort(message);
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    page = 1;
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort(message);
                    break;
                case REQUEST_SUCCESS_COMMENT:
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    mTvCommemtEmpty.setVisibility(View.GONE);

                    // The "more" row appears only when the page came back full; the literal 6
                    // matches pageSize. For example, 4 comments hide the row and 6 show it.
                    if (listData.size() < 6) {
                        mTvComment.setVisibility(View.GONE);
                    } else {
                        mTvComment.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_NO_DATA_COMMENT:
                    // Hides the "more" row as well, since there are no comments to open.
                    mTvComment.setVisibility(View.GONE);
                    mTvCommemtEmpty.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_POST_COMPLAINTS_SUCCESS:
                    showToastShort(message);
                    break;
                case REQUEST_POST_COMPLAINTS_FAILURE:
                    showToastShort(message);
                    break;
                case 504:// 无网络
                    newWorkNone();
                    break;
                case 505:// 请求失败
                    netWorkErr();
                    break;
                case 506:// 请求超时
                    // A timeout uses the same error panel as a failed request.
                    netWorkErr();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 无网络，点击刷新
     */
    private void newWorkNone() {
        // Hides the content and, through IsCliakable, the message, phone and more icons. It then
        // shows the no-network panel with a refresh button.
        mSvLayout.setVisibility(View.GONE);
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The retry reruns both fetches and restores the three icons. The panel stays until
        // REQUEST_SUCCESS_DETAILS hides it, and another failure calls one of these panel methods
        // again.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMyReservationInfo();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }

    /**
     * 网络异常，点击加载
     */
    private void netWorkErr() {
        // Same steps as newWorkNone, but with the error image, error text and load label. Both
        // panels share mLyEmpty, so the last failure to arrive decides which one is shown.
        mSvLayout.setVisibility(View.GONE);
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both requests run again even if only one of them failed, so their loaders and
                // callbacks can overlap.
                doGetMyReservationInfo();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }
}
