/*
 * Shows one merchant group post with its comments and replies, loading them page by page from the
 * server and letting the user add comments and replies. onCreate reads the logged-in member and
 * the intent extras, then getMerchangGroupData requests a page. Its callback parses the post
 * fields, the image list and the comments into shared fields and posts message codes to mHandler.
 * The handler builds the header and adapter, switches load-more, or shows the empty and error
 * layouts. Pull-to-refresh and load-more reset or advance pagec before requesting again; a new
 * comment reloads page 1, while a successful reply is appended to the tapped comment in memory.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.MerchantGroupDataCommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView registers this instance as the list's CustomListViewListener, so the list itself calls
 * onRefresh and onLoadMore.
 */
public class MerchantGroupDataActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.lv_merchant_group_data)
    CustomListView lvMerchantGroup;
    @Bind(R.id.iv_title_call_phone)
    ImageView ivCallPhone;
    @Bind(R.id.ll_merchant_group_data)
    LinearLayout llMerchantGroupData;
    @Bind(R.id.group_deta_one)
    RelativeLayout rlGroupDataOne;
    @Bind(R.id.group_deta_title)
    RelativeLayout rlGroupDataTwo;
    @Bind(R.id.iv_title_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_group_data)
    ImageView ivGroupData;
    @Bind(R.id.my_group_deta_publish)
    ImageView ivDetaPublish;
    @Bind(R.id.my_group_deta_back)
    ImageView ivDetaBack;
    private MerchantGroupDataCommentAdapter adapter;
    private Activity mActivity;
    private String groupInforId;
    /**
     * One-based page number sent as pagec; onRefresh and a successful comment reset it to 1 and
     * onLoadMore increments it, and a request for page 1 empties all cached lists first.
     */
    private int pagec = 1;
    /**
     * Page size sent as tiaoc; a returned comment page shorter than this turns load-more off, e.g.
     * 7 comments with tiaoc 10 posts 1040, while exactly 10 posts 1039.
     */
    private int tiaoc = 10;
    /**
     * Stays empty until getMemberData finds a logged-in member, and is sent unchanged in every
     * request.
     */
    private String memberId = "";
    /**
     * 商家群组集合数据列表
     **/
    private List<ShopGroupBean> listData = new ArrayList<>();
    /**
     * 图片集合数据源
     **/
    private ArrayList<BannerBean> imgBean = new ArrayList<>();
    /**
     * 图片地址列表
     **/
    private List<String> imgList;
    /**
     * 回复集合数据列表
     **/
    private ArrayList<ReplyBean> replyData;
    /**
     * 评论集合数据列表
     **/
    private List<CommentBean> commentData = new ArrayList<>();
    /**
     * Message codes for mHandler; besides these the handler uses bare codes 504 to 506 for network
     * results and 1039 to 1041 for paging.
     */
    private static final int ADD_COMMENT_SUCCESS = 1035, ADD_COMMENT_FAIL = 1036, ADD_REPLY_SUCCESS = 1037, ADD_REPLY_FAIL = 1038, REQUEST_SUCCESS_ClASSIFY = 1033, REQUEST_NO_DATA_ClASSIFY = 1034;
    /**
     * Server message from the last add-comment or add-reply call, written in the network callback
     * and shown as a toast by mHandler.
     */
    private String imessage;
    private SelectPicPopupWindow menuWindow;
    private String createTime;
    private String textContent;
    private String memberNickName;
    /**
     * 群头像，群主名字，群主ID
     **/
    private String headPortrait, nickName, groupInfoMemberId;
    /**
     * 头部几个view
     **/
    private TextView mTvMessageContant, mTvMessageComment, mTvYhmLifeLeaks, mTvTimeMerchantGrop, tvAttention;
    /**
     * 循环显示的图片
     **/
    private MyGridView mGvMessageImg;
    /**
     * 头像控件
     **/
    private CircularImage mIvMessageLeaks;
    /**
     * When true, addHeader hides the follow label instead of showing a followed or not-followed
     * state.
     */
    private boolean isHideAttention;
    /**
     * 是否关注标识
     **/
    private String attentionId;
    /**
     * 视频路径
     **/
    private String videoUrl;
    /**
     * Index into commentData of the row last tapped, set by the item listener and read when
     * ADD_REPLY_SUCCESS arrives, so the reply is attached to that comment.
     */
    private int myPosition;
    /**
     * The bean tapped for reply; at tap time it is the same object as commentData at myPosition,
     * and the adapter is told to update it after a reply.
     */
    private CommentBean item = null;
    /**
     * Null until the first addHeader call; that null check decides whether the header still has to
     * be inflated and added to the list.
     */
    private View headerView;

    /**
     * Order matters: memberId and groupInforId must be set by getMemberData and getBundle before
     * getMerchangGroupData builds its URL, and mActivity must be set before initView's listeners
     * and the request use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_group_data);
        ButterKnife.bind(this);
        getMemberData();
        mActivity = this;
        initView();
        getBundle();
        getMerchangGroupData();
    }

    /**
     * selectMemberInfo is called up to three times; with no member, memberId stays empty and
     * memberNickName stays null, and that null is used as the name on locally added replies.
     */
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberNickName = selectMemberInfo().getNickName();
        }
    }

    private void initView() {
        /** 可以发起刷新 加载更多 **/
        lvMerchantGroup.setCustomListViewListener(this);
        /** 显示评论图标，隐藏电话图标 **/
        ivGroupData.setImageResource(R.drawable.btn_comment);
        ivCallPhone.setVisibility(View.GONE);
        // Tapping a comment row opens a reply popup for that comment.
        lvMerchantGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The code treats the first two list positions as rows before the comments, so
                // position 2 maps to commentData index 0 and position 5 to index 3.
                myPosition = position - 2;
                item = commentData.get(position - 2);
                final int i = position - 2;
                // The popup is titled with the tapped comment's name; its send button rejects
                // empty text with a toast and otherwise closes the popup and posts the reply to
                // that comment's id.
                menuWindow = new SelectPicPopupWindow(mActivity, commentData.get(i).getCommentTvName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("回复内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addReply(commentData.get(i).getCommentId(), menuWindow.etMessageReply());
                        }
                    }
                });
                // The popup is anchored to the outer layout and shown at the bottom centre of the
                // screen.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void getBundle() {
        Intent intent = this.getIntent();
        // 群组id
        groupInforId = intent.getStringExtra("groupInforId");
        // 群主ID
        groupInfoMemberId = intent.getStringExtra("groupInfoMemberId");
        // Only the exact string "1" in the id extra selects the second title bar; a missing extra
        // or any other value shows the first.
        if ("1".equals(intent.getStringExtra("id"))) {
            rlGroupDataOne.setVisibility(View.GONE);
            rlGroupDataTwo.setVisibility(View.VISIBLE);
        } else {
            rlGroupDataOne.setVisibility(View.VISIBLE);
            rlGroupDataTwo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_group_data, R.id.my_group_deta_publish, R.id.my_group_deta_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.my_group_deta_back:
                finish();
                break;
            case R.id.my_group_deta_publish:
                // A popup without a name is used for comments; empty text is rejected with a
                // toast, otherwise the comment is posted to the current group.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("评论内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addComment(groupInforId, menuWindow.etMessageReply());
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.iv_title_back:
                setResult(3);
                finish();
                break;
            /** 评论 **/
            case R.id.iv_title_group_data:
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("评论内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addComment(groupInforId, menuWindow.etMessageReply());
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 商家群组详情数据请求
     */
    private void getMerchangGroupData() {
        // On page 1 every cached list is emptied and an existing adapter notified before the
        // request, so a refresh never shows stale comments; later pages append to commentData.
        if (pagec == 1) {
            listData.clear();
            imgBean.clear();
            commentData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The progress dialog is closed as the first step of the callback, whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // GET request whose query carries the group id, member id, page number and page size.
        conn.openConnection("http://app.example/index_selectGroupInforDetail.do?groupInforId=" +
                        groupInforId + "&memberId=" + memberId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Network results arrive as sentinel strings: null and networkError map to
                        // 505, networkNone to 504 and networkTimeout to 506; anything else is
                        // parsed as JSON.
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
                                boolean success = jsonObject.optBoolean("success");
                                // When success is false nothing is posted, so the screen is left
                                // as it was.
                                if (success) {
                                    // The post fields are overwritten on every page and read later
                                    // by addHeader.
                                    createTime = jsonObject.optString("createTime");
                                    textContent = jsonObject.optString("textContent");
                                    nickName = jsonObject.optString("nickName");
                                    isHideAttention = jsonObject.optBoolean("isHideAttention");
                                    videoUrl = jsonObject.optString("videoUrl");
                                    attentionId = jsonObject.optString("attentionId");
                                    headPortrait = jsonObject.optString("headPortrait");
                                    /** 图片表 **/
                                    JSONArray imgListArray = jsonObject.optJSONArray("imgList");
                                    // Each image becomes a BannerBean holding its id and URL,
                                    // appended to imgBean for the header grid.
                                    if (imgListArray.length() > 0) {
                                        for (int i = 0; i < imgListArray.length(); i++) {
                                            JSONObject imgListObject = (JSONObject) imgListArray.opt(i);
                                            BannerBean bean = new BannerBean();
                                            bean.setBannerId(imgListObject.optString("imgId"));
                                            bean.setBannerImg(imgListObject.optString("imgUrl"));
                                            imgBean.add(bean);
                                        }
                                    }
                                    /** 评论列表 **/
                                    JSONArray commentListArray = jsonObject.optJSONArray("commentList");
                                    if (commentListArray.length() > 0) {
                                        for (int j = 0; j < commentListArray.length(); j++) {
                                            JSONObject commentObject = (JSONObject) commentListArray.opt(j);
                                            CommentBean bean = new CommentBean();
                                            bean.setCommentId(commentObject.optString("commentId"));
                                            bean.setCommentTvContent(commentObject.optString("content"));
                                            bean.setCommentImgUrl(commentObject.optString("commentheadPortrait"));
                                            bean.setCommentTvName(commentObject.optString("commentNickName"));
                                            bean.setMemberId(commentObject.optString("memberId"));
                                            bean.setCommentTvTime(commentObject.optString("createTime"));
                                            // A fresh reply list is made for each comment but
                                            // attached only when the reply array is non-empty, so
                                            // comments without replies keep a null list, which the
                                            // ADD_REPLY_SUCCESS case checks for.
                                            replyData = new ArrayList<>();
                                            /** 回复集合数据列表 **/
                                            JSONArray replyArray = commentObject.optJSONArray("repayList");
                                            if (replyArray.length() > 0) {
                                                for (int k = 0; k < replyArray.length(); k++) {
                                                    JSONObject replyObject = (JSONObject) replyArray.opt(k);
                                                    ReplyBean bean2 = new ReplyBean();
                                                    bean2.setReplierId(replyObject.optString("replayId"));
                                                    bean2.setRepleyNickName(replyObject.optString("replayNickName"));
                                                    bean2.setReplyContent(replyObject.optString("replayConent"));
                                                    replyData.add(bean2);
                                                }
                                                /** ListItem表 **/
                                                bean.setMessageReplyList(replyData);
                                            }
                                            commentData.add(bean);
                                        }
                                        // 不满一页时关闭加载更多
                                        if (commentListArray.length() < tiaoc) {
                                            mHandler.sendEmptyMessage(1040);
                                        } else {
                                            mHandler.sendEmptyMessage(1039);
                                        }
                                        // Page 1 rebuilds the header and adapter through
                                        // REQUEST_SUCCESS_ClASSIFY, while a later page only
                                        // notifies the existing adapter through 1041.
                                        if (pagec == 1) {
                                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                        } else {
                                            mHandler.sendEmptyMessage(1041);
                                        }
                                    } else {
                                        // 只显示头，没有数据
                                        if (commentData != null && commentData.size() > 0) {
                                            mHandler.sendEmptyMessage(1040);
                                        } else {
                                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void addComment(String groupInforId, String commentContent) {
        // Posts the comment for the given group with the current memberId. On success the handler
        // reloads from page 1 so the new comment appears; a failure only shows the server message.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInforId", groupInforId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("commentContent", commentContent);
        conn.openConnection("http://app.example/index_addShopGroupComment.do", "post",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // Same sentinel mapping as the page request: null and networkError to 505,
                        // networkNone to 504, networkTimeout to 506.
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
     * 增加回复
     *
     * @param commentId
     * @param replyContent
     */
    private void addReply(String commentId, final String replyContent) {
        // Posts a reply to the given comment. The handler does not use replyContent: on success it
        // reads the text again from the popup, so the popup must not be replaced before the result
        // arrives.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", replyContent);
        conn.openConnection("http://app.example/index_insertShopGroupReply.do", "post",
                new BaseConnection.CallBack() {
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
     * 添加圈子顶部动态消息
     */
    private void addHeader() {
        // 头部只创建并添加一次
        boolean isFirstHeader = headerView == null;
        // On the first call the header views are looked up once and kept in fields; later calls
        // only refresh their contents from the latest response.
        if (isFirstHeader) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_merchant_group_comment, null);
            /** 头像 **/
            mIvMessageLeaks = (CircularImage) headerView.findViewById(R.id.iv_merchant_head);
            /** 昵称 **/
            mTvYhmLifeLeaks = (TextView) headerView.findViewById(R.id.tv_yhm_merchant_group);
            /** 关注 **/
            tvAttention = (TextView) headerView.findViewById(R.id.tv_attention_merchant_group);
            /** 内容 **/
            mTvMessageContant = (TextView) headerView.findViewById(R.id.tv_contant_merchant_group);
            /** 图片 **/
            mGvMessageImg = (MyGridView) headerView.findViewById(R.id.gv_img_merchant_group);
            /** 评论量 **/
            mTvMessageComment = (TextView) headerView.findViewById(R.id.tv_comment_merchant_group);
            /** 时间 **/
            mTvTimeMerchantGrop = (TextView) headerView.findViewById(R.id.tv_time_merchant_group);
        }
        // With no images the grid keeps whatever adapter it had; otherwise a new adapter is built
        // over the current imgBean.
        if (imgBean.size() != 0) {
            CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, imgBean);
            mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
        }
        // Clearing the header's own click listener means a tap on its empty area does nothing.
        headerView.setOnClickListener(null);
        // The comment count view in the header layout is not used on this screen.
        mTvMessageComment.setVisibility(View.GONE);
        // The default portrait is shown while the avatar loads.
        Glide.with(mActivity).load(headPortrait).placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait)).crossFade().into(mIvMessageLeaks);
        // 头像监听事件
        mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the profile of the group owner, whose id comes from the intent extra and
                // not from the response.
                Intent intent = new Intent(mActivity, PersonHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("receiverId", groupInfoMemberId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mTvYhmLifeLeaks.setText(nickName);
        // A hidden label stays INVISIBLE rather than GONE, so it still takes its space in the
        // header row.
        if (isHideAttention) {
            tvAttention.setVisibility(View.INVISIBLE);
        } else {
            if ("".equals(attentionId)) {
                tvAttention.setText("关注ta");
                tvAttention.setTextColor(getResources().getColor(R.color.color_gray2));
            } else {
                tvAttention.setText("已关注");
                tvAttention.setTextColor(getResources().getColor(R.color.color_main));
            }
        }
        // The text is converted to a SpannableString so emoji codes in it are shown as images.
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, textContent);
        mTvMessageContant.setText(spannableString);
        mTvTimeMerchantGrop.setText(createTime);
        mGvMessageImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL list is rebuilt from imgBean on each tap so it matches the current
                // images; the tapped grid position becomes the pager's start index.
                imgList = new ArrayList<>();
                for (int i = 0; i < imgBean.size(); i++) {
                    imgList.add(imgBean.get(i).getBannerImg());
                }
                imageBrower(position, imgList);
            }
        });
        // The header is added to the list only on the first call, so later pages and refreshes
        // never add a second header.
        if (isFirstHeader) {
            lvMerchantGroup.addHeaderView(headerView);
        }
    }

    /**
     * 大图查看imagePagerActivity
     *
     * @param position
     * @param urls2
     */
    private void imageBrower(int position, List<String> urls2) {
        // The cast to Serializable holds only because the URL list is an ArrayList, as built in
        // addHeader's grid listener.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) urls2);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onLoad() {
        // Ends both the pull-to-refresh and the load-more indicators, whichever one started the
        // request.
        lvMerchantGroup.stopRefresh();
        lvMerchantGroup.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, which also empties every cached list before the request.
        listData.clear();
        pagec = 1;
        getMerchangGroupData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page; the response is then appended to commentData and shown through
        // message 1041.
        pagec++;
        getMerchangGroupData();
    }

    private void noData() {
        // Shows the empty layout with the no-data image and text, leaving the list and the reload
        // button as they are.
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        // Hides the content and shows the no-network state with a reload button; a retry shows the
        // content again and re-requests with the current pagec.
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

    private void netWorkErr() {
        // Used for both network errors and timeouts; the reload button behaves as in the
        // no-network state.
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

    /**
     * The handler is created with the activity, on the main thread, so the network callbacks route
     * every UI change through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 无网络
                case 504:
                    newWorkNone();
                    break;
                // 网络错误
                case 505:
                    netWorkErr();
                    break;
                // 网络超时
                case 506:
                    netWorkErr();
                    break;
                // A new comment refreshes from page 1, which again rebuilds the header and
                // adapter.
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    pagec = 1;
                    getMerchangGroupData();
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_SUCCESS:
                    // Adds the reply locally instead of reloading, using the member's nickname and
                    // the text still in the popup; a comment whose reply list is null is given a
                    // new list first.
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(memberNickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    if (commentData.get(myPosition).getMessageReplyList() == null) {
                        ArrayList<ReplyBean> replyDatas=new ArrayList<ReplyBean>();
                        commentData.get(myPosition).setMessageReplyList(replyDatas);
                        commentData.get(myPosition).getMessageReplyList().add(reply);
                    } else {
                        commentData.get(myPosition).getMessageReplyList().add(reply);
                    }
                    adapter.updateItemData(item);
                    adapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
                // First page: refresh the header, build a new adapter over commentData and stop
                // the indicators.
                case REQUEST_SUCCESS_ClASSIFY:
                    /** 头部几个view **/
                    addHeader();
                    adapter = new MerchantGroupDataCommentAdapter(commentData, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    /** 头部几个view **/
                    addHeader();
                    // No comments: the adapter gets null instead of a list, and load-more is
                    // turned off.
                    adapter = new MerchantGroupDataCommentAdapter(null, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    lvMerchantGroup.setPullLoadEnable(false);
                    onLoad();
                    break;
                // 开启加载更多
                case 1039:
                    // Posted after a full page, so the user can pull for the next one.
                    lvMerchantGroup.setPullLoadEnable(true);
                    break;
                // 关闭加载更多
                case 1040:
                    // Posted after a short or empty page, so no further page is requested.
                    lvMerchantGroup.setPullLoadEnable(false);
                    break;
                case 1041:
                    // A later page: commentData already holds the appended rows, so notifying the
                    // existing adapter is enough.
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };
}
