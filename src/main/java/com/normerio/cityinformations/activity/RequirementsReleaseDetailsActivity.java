/*
 * Shows one requirement post, chosen by the id in the launching Intent, together with the first
 * page of its comments. It also lets the user phone the poster, add a comment, reply to a comment,
 * or file a complaint. onCreate binds the views, reads the id and the locally stored member, then
 * starts two GET requests. Each BaseConnection callback turns its outcome into a message code for
 * mHandler, and mHandler updates the views. myMessage, listData, gridData and imgList are written
 * in callbacks and read by the handler or by click listeners. A successful comment or reply post
 * reloads the comments, and a network failure replaces the content with a retry panel.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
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

/**
 * Implements View.OnClickListener itself, so a single onClick dispatches on view id for the back,
 * more, comment, phone and more-comments views.
 */
public class RequirementsReleaseDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * URLs of the post's pictures, in server order. They are passed to the full-screen image
     * viewer, and a grid position indexes straight into this list.
     */
    private List<String> imgList;
    /**
     * Message codes for mHandler, one success code and one failure code per request. The network
     * outcomes use the separate literal codes 504, 505 and 506.
     */
    private static final int REQUEST_SUCCESS_DETAILS = 1033;
    private static final int REQUEST_NO_DATA_DETAILS = 1034;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private static final int REQUEST_SUCCESS_COMMENT = 1039;
    private static final int REQUEST_NO_DATA_COMMENT = 1040;
    private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 1041;
    private static final int REQUEST_POST_COMPLAINTS_FAILURE = 1042;

    /**
     * Set to this in initView and used as the Context for connections, toasts, adapters and
     * popups.
     */
    private Activity mActivity;
    /**
     * Created only after a successful detail response. It stays null until then, and the phone
     * button checks for that.
     */
    private MyMessageBean myMessage;

    /**
     * Holds whichever popup was opened last. Each popup's send listener reads this field when
     * clicked, so the text it sends comes from the window currently stored here.
     */
    private SelectPicPopupWindow menuWindow;
    private boolean canPrompt = true;

    /**
     * Rebuilt from scratch on each successful comment load. Positions in the comment list index
     * into this list.
     */
    private List<CommentBean> listData;
    /**
     * Page number sent with the comment request. Within this class it is only ever assigned 1.
     */
    private int pagec = 1;
    /**
     * Page size sent with the comment request. The handler compares against the same size, 6, to
     * decide whether to offer more comments.
     */
    private int tiaoc = 6;
    private CommentBean commentBean;
    /**
     * Grid items built from the post's pictures, in the same order as imgList. Both lists are
     * replaced only when the response has at least one picture.
     */
    private ArrayList<BannerBean> gridData;
    private ArrayList<ReplyBean> replayData;
    private CommentBean item = null;
    private String memberId;
    private String nickName;
    private String msgGroundId;//信息id
    /**
     * Holds the server's message text from the last post request or failed comment load.
     */
    private String imessage;


    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    private int myPosition;


    @Bind(R.id.iv_detail_more)//标题右侧的按钮
    ImageView mIvDetailMore;
    @Bind(R.id.detail_time)//发布时间
            TextView mDetailTime;
    @Bind(R.id.tv_details_contant)//信息的主体内容
            TextView mDetailsContant;
    @Bind(R.id.tv_comment)//查看更多评论的按钮
            RelativeLayout mTvComment;
    @Bind(R.id.ly_empty)//页面无数据的布局
            LinearLayout mLyEmpty;
    @Bind(R.id.iv_detail_phone)//底部栏的电话按钮
            ImageView mIvDetailPhone;
    @Bind(R.id.iv_empty)//页面无数据的图片
            ImageView mIvEmpty;
    @Bind(R.id.gv_details_img)//图片的gridview
    MyGridView mGvDetailsImg;
    @Bind(R.id.lv_details_comment)//点评的listview
    MyListView mLvDetailsComment;
    @Bind(R.id.sv_layout)//内容的scrollview
            ScrollView mSvLayout;
    @Bind(R.id.tv_comment_empty)//评论页面没数据的时候的textview
            TextView mTvCommemtEmpty;
    @Bind(R.id.detail_classify)//分类的标签
            TextView mDetailClassify;
    @Bind(R.id.detail_name)//发布者的名字
    TextView mDetailName;
    @Bind(R.id.iv_title_back)//返回的按钮
    ImageView mIvTitleBack;
    @Bind(R.id.btn_empty)//页面没数据的时候的按钮
    Button mBtnEmpty;
    @Bind(R.id.iv_detail_message)//发表评论的按钮
            ImageView mIvDetailMessage;
    @Bind(R.id.tv_empty)//页面没数据时的文字
    TextView mTvEmpty;


    /**
     * The order matters. Views must be bound before initView touches them, msgGroundId must be
     * read before either request uses it, and memberId must be loaded before any post can send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release_details);
        ButterKnife.bind(this);
        // Reads the post id from the Intent extra localInfoId. Both GET URLs and the comment and
        // complaint posts are built from it.
        initView();
        getMemberData();
        initListener();
        // Both loads start at once and each shows the loading indicator. Their callbacks finish in
        // either order and update separate parts of the screen.
        doGetMyReservationInfo();
        doGetAllCommentByLocalInfoId();
    }

    /***
     * 初始化一些内容
     */
    private void initView() {
        // The image is set in code rather than left to the layout, so the comment button always
        // shows btn_comment when the screen opens.
        mActivity = this;
        mIvDetailMessage.setImageResource(R.drawable.btn_comment);
        msgGroundId = getIntent().getStringExtra("localInfoId");
    }

    /**
     * memberId and nickName stay null when selectMemberInfo finds no member, and the posts then
     * send a null memberId.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    /***
     * 按钮跳转
     * 例如返回的按钮，跳转到其他页面的按钮、拨打电话、点击评论、跳转到对应的评论页等
     */
    private void initListener() {
        //返回的按钮
        mIvTitleBack.setOnClickListener(this);
        //右侧的按钮
        mIvDetailMore.setOnClickListener(this);
        // Opens the new-comment popup. See the iv_detail_message case in onClick.
        mIvDetailMessage.setOnClickListener(this);

        //点击底部栏中的电话的按钮
        mIvDetailPhone.setOnClickListener(this);
        //点击评论之后，点击进去可以再次评论
        mTvComment.setOnClickListener(this);

        //scrollivew嵌套listview的点击事件
        mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // The popup's send listener below uses the captured position, not these fields, to
                // find the comment being replied to.
                item = listData.get(position);

                myPosition = position;
                // The popup is titled with the commenter's name. The reply is sent only when
                // verificationUtil.isNotEmpty returns true for the typed text; otherwise the
                // empty-content toast is shown.
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position).getCommentTvName(), new View.OnClickListener() {
                    public void onClick(View v) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            // The popup is dismissed before the reply is sent.
                            // insertLocalCommentReply still reads the typed text through the
                            // menuWindow field.
                            menuWindow.dismiss();
                            insertLocalCommentReply(listData.get(position).getCommentId());
                        } else {
                            Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // All three popups are shown at the bottom centre, anchored to the
                // ll_message_Release view of this layout.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


//gridview的点击事件
        mGvDetailsImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The grid position is passed unchanged as the start index, which works because
                // imgList and gridData are filled in the same order.
                imageBrower(position, imgList);
            }
        });

    }


    /***
     * 跳转到大图模式
     * @param position
     * @param urls
     */

    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) urls);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /***
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each popup case creates a fresh SelectPicPopupWindow and stores it in menuWindow before
        // showing it. The send listener checks for non-empty text before calling the matching post
        // method.
        switch (view.getId()) {

            case R.id.tv_comment: //点击跳转到评论的对应的页面
                // The comments page gets the same post id under the same key, localInfoId, that
                // this activity was started with.
                Intent intent = new Intent(mActivity, RequirementsDetailsCimmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("localInfoId", msgGroundId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_title_back://返回的按钮
                finish();
                break;
            case R.id.iv_detail_phone://电话的按钮
                // Three outcomes: no details loaded or an empty number gives a long toast; a
                // number containing znz gives a short toast; anything else is dialled. A missing
                // mobilePhone key is read by optString as an empty string, so it ends in the long
                // toast.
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

            case R.id.iv_detail_message: //弹出评论框，发表评论
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            // Here the post is sent before the popup is dismissed, so the text is
                            // read while the window is still showing.
                            insertInfoComment();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_detail_more:
                // This popup takes a null first argument and a label string. Its send listener
                // files a complaint instead of a comment.
                menuWindow = new SelectPicPopupWindow(mActivity, null, "投诉举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            addCustomerService();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "投诉举报内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_message_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /***
     * 点击发表评论的时候可以进入这里点评(请求后台，在其中加入一条评论)
     */
    private void insertInfoComment() {
        // The same shape is used for all three post methods: show progress, add form parameters,
        // then in the callback stop progress and map the result to a handler code.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("msgGroundId", msgGroundId);
        conn.addParameter("memberId", memberId);
        // The text is read when the request is built. Later edits in the popup are not sent.
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertRequirementComment.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Sentinel results come before JSON parsing. Both null and networkError map to
                // 505, networkNone to 504 and networkTimeout to 506.
                if (result == null) {//服务器端维护
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//显示没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when success is missing or not boolean, so a
                        // malformed but parseable reply counts as a failure.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);//添加成功
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);//添加失败
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /***
     * 点击回复评论时候可以在此回复刷新(通过id对相应的评论回复)
     */
    private void insertLocalCommentReply(String commentId) {
        // Posts a reply to the comment with the given id. On success the comment list is reloaded
        // so the new reply appears under its comment.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertRequirementCommentReply.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {//服务器端维护
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//显示没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);//添加成功
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);//添加失败
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /***
     * 投诉举报，提交意见反馈
     */

    private void addCustomerService() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("msgGroundId", msgGroundId);
        // msgType and customerServiceType are sent as fixed values. Only msgGroundId, memberId and
        // the typed text vary between complaints.
        conn.addParameter("msgType", "003013");
        conn.addParameter("memberId", memberId);
        conn.addParameter("content", menuWindow.etMessageReply());
        conn.addParameter("customerServiceType", "1");
        conn.openConnection("http://cityinfo.example/index_addCustomerService.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {//服务器端维护
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//显示没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);//添加成功
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);//添加失败
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取详情信息(通过id进行传值)
     */
    private void doGetMyReservationInfo() {
        // Loads the post's details. On success it builds myMessage and the picture lists before
        // posting REQUEST_SUCCESS_DETAILS, so the handler reads fully built data.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The id is appended to the query string as is, with no URL encoding.
        conn.openConnection("http://cityinfo.example/index_selectRequirementById.do?msgGroundId=" + msgGroundId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {//服务器端维护
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//显示没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // Every field is read with optString, so a missing key becomes an
                            // empty string rather than an exception.
                            myMessage = new MyMessageBean();
                            myMessage.setContent(jsonObject.optString("content"));
                            myMessage.setTime(jsonObject.optString("createTime"));
                            myMessage.setLocalInfoTagName(jsonObject.optString("tagName"));
                            myMessage.setUserName(jsonObject.optString("nickname"));
                            myMessage.setMobilePhone(jsonObject.optString("mobilePhone"));

                            //图片
                            JSONArray jsonArray = jsonObject.optJSONArray("requirementPicList");
                            // When the array is missing or empty, gridData and imgList keep their
                            // previous values, which are null before any load that had pictures.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                gridData = new ArrayList<>();
                                imgList = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject picJson = (JSONObject) jsonArray.opt(j);
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setBannerImg(picJson.optString("requirementPicUrl"));
                                    bannerBean.setBannerId(picJson.optString("requirementPicId"));
                                    imgList.add(picJson.optString("requirementPicUrl"));
                                    gridData.add(bannerBean);
                                }
                            }
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 拿到所有的评论通过城市信息ID
     */
    private void doGetAllCommentByLocalInfoId() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // Requests page pagec with tiaoc items. With the current values the query asks for page 1
        // and 6 items.
        connection.openConnection("http://cityinfo.example/index_selectRequirementComment.do?msgGroundId=" + msgGroundId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {//服务器端维护
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {//显示没有网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // getJSONArray and the getString calls below throw JSONException on a
                            // missing key. One bad comment aborts the whole list, and the handler
                            // is not notified.
                            JSONArray jsonArray = jsonObject.getJSONArray("requirementCommentReplyList");

                            listData = new ArrayList<CommentBean>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject commentJson = (JSONObject) jsonArray.opt(i);
                                commentBean = new CommentBean();
                                commentBean.setCommentTvName(commentJson.getString("nickName"));
                                commentBean.setCommentId(commentJson.getString("commentId"));
                                commentBean.setMemberId(commentJson.getString("memberId"));
                                commentBean.setCommentTvTime(commentJson.getString("createTime"));
                                commentBean.setCommentTvContent(commentJson.getString("commentContent"));
                                commentBean.setCommentImgUrl(commentJson.getString("headProtrait"));

                                //评论的回复列表
                                JSONArray jsonReplyArray = commentJson.getJSONArray("commentReplyList");
                                // replayData is a new list for each comment. The bean gets a reply
                                // list only when there is at least one reply, and otherwise keeps
                                // whatever the bean holds by default.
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
                            // On failure listData is left as it was. The handler only toggles the
                            // empty and more views.
                            imessage = jsonObject.optString("message");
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
     * Replaced on every successful comment load rather than refreshed, so the list always shows
     * the latest page.
     */
    private CommentAdapter mCommentAdapter;

    /***
     * 处理请求结果
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_DETAILS://获取到对应的数据成功
                    // Only a successful detail load hides the error panel and shows the content. A
                    // successful comment load alone leaves a retry panel in place.
                    mLyEmpty.setVisibility(View.GONE);
                    mSvLayout.setVisibility(View.VISIBLE);
                    mDetailClassify.setText(myMessage.getLocalInfoTagName());
                    // Seven fixed tag names each select their own background shape. Any other
                    // name, including the empty string from a missing tagName, keeps the layout's
                    // default background.
                    if (myMessage.getLocalInfoTagName().equals("房屋出租")) {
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
                    // The content goes through two emoji passes, EmojiParser first and then
                    // ParseEmojiMsgUtil. The second pass produces the SpannableString that is
                    // displayed.
                    String myContent = EmojiParser.getInstance(mActivity).parseEmoji(myMessage.getContent());
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, myContent);
                    mDetailsContant.setText(spannableString);
                    // A new adapter is built from gridData on each successful load. gridData may
                    // be null when the post had no pictures.
                    CityMessageReleaseDetailsGVAdapter detailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, gridData);
                    mGvDetailsImg.setAdapter(detailsGVAdapter);
                    break;
                case REQUEST_SUCCESS_COMMENT://获得评论消息成功
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    mTvCommemtEmpty.setVisibility(View.GONE); //此是没有评论的时候
                    // "More" is shown only when a full page came back. With a page size of 6, five
                    // comments hide it and six show it, even if there are exactly six comments in
                    // total.
                    if (listData.size() < 6) {

                        mTvComment.setVisibility(View.GONE); //此是没有评论更多
                    } else {
                        mTvComment.setVisibility(View.VISIBLE); //此是有更多评论
                    }
                    break;
                case REQUEST_NO_DATA_DETAILS://获取详情数据失败
                    break;
                case REQUEST_NO_DATA_COMMENT: //暂无评论
                    mTvComment.setVisibility(View.GONE);
                    mTvCommemtEmpty.setVisibility(View.VISIBLE);//暂无评论
                    break;
                case REQUEST_POST_COMMENT_SUCCESS://提交评论成功

                    Toast.makeText(mActivity, "评论提交成功", Toast.LENGTH_SHORT).show();
                    // Resets to the first page before reloading, so the new comment is fetched
                    // along with the first page.
                    pagec = 1;
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_COMPLAINTS_SUCCESS://投诉举报成功
                    Toast.makeText(mActivity, "投诉举报成功", Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_COMMENT_FAILURE://提交评论失败
                    Toast.makeText(mActivity, "评论提交失败", Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_REPLY_SUCCESS://回复评论成功
                    // Reloads with the current pagec, which is still 1, so the updated reply list
                    // of the first page is shown.
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_COMPLAINTS_FAILURE://投诉举报失败
                    Toast.makeText(mActivity, "投诉举报失败", Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_REPLY_FAILURE://提交回复失败
                    Toast.makeText(mActivity, "评论回复失败", Toast.LENGTH_SHORT).show();
                    break;
                // 505 and 506 share the same error panel. Only 504, no network, gets its own
                // image, text and button label.
                case 504://显示没有网络
                    newWorkNone();
                    break;
                case 505://显示网络错误
                    netWorkErr();
                    break;
                case 506://显示网络超时
                    netWorkErr();
                    break;
            }
        }
    };

    /***
     * 无网络的时候的提示页面
     */
    private void newWorkNone() {

        mSvLayout.setVisibility(View.GONE);//隐藏内容
        //不可点击
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);

        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);

        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // setOnClickListener replaces any earlier listener, so repeated failures do not stack
        // retries. Each click reruns both loads and re-enables the buttons at once, before either
        // load has finished.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetMyReservationInfo();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }

    /***
     * 网络错误的提示页面
     */
    private void netWorkErr() {

        mSvLayout.setVisibility(View.GONE);//隐藏内容
        //不可点击
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);

        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);

        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The panel stays visible after this click until a detail load succeeds. A failed retry
        // calls back into this method and installs a new listener.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetMyReservationInfo();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }
}
