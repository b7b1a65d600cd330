/*
 * Shows one shop group-buy post with a paged list of comments, and lets the user comment on the
 * post or reply to a comment. onCreate reads the logged-in member, wires the list, reads the post
 * and merchant ids from the Intent, then requests page 1. Every network callback only stores
 * fields and posts a code to mHandler, which does all view work. Page state lives in pagec, tiaoc
 * and commentData: page 1 clears and rebuilds, later pages append. The comment and reply popups
 * share the menuWindow field, which their send buttons and the reply handler read back.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.normerio.cityinformations.activity.ImagePagerActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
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
 * 商家的团购详情
 */
public class NewShopGroupdetailActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    //评论成功
    private static final int ADD_COMMENT_SUCCESS = 1035;
    //评论失败
    private static final int ADD_COMMENT_FAIL = 1036;
    //回复成功
    private static final int ADD_REPLY_SUCCESS = 1037;
    //回复失败
    private static final int ADD_REPLY_FAIL = 1038;

    //请求评论数据成功
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    //请求评论数据无评论
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;

    @Bind(R.id.my_group_deta_publish)
    ImageView ivDetaPublish;// 发布信息
    @Bind(R.id.my_group_deta_back)
    ImageView ivDetaBack;// 返回
    @Bind(R.id.iv_title_back)
    ImageView ivBack;// 返回
    @Bind(R.id.lv_merchant_group_data)
    CustomListView lvMerchantGroup;// 商户详情评论
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;// 空白图
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;// 空白布局
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;// 空白文字
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;// 重新加载
    /**
     * rlGroupDataOne and rlGroupDataTwo are alternative title bars; getBundle shows exactly one of
     * them depending on the "id" extra.
     */
    @Bind(R.id.group_deta_one)
    RelativeLayout rlGroupDataOne;
    @Bind(R.id.group_deta_title)
    RelativeLayout rlGroupDataTwo;
    @Bind(R.id.ll_merchant_group_data)
    LinearLayout llMerchantGroupData;

    /**
     * Always hidden in initView.
     */
    @Bind(R.id.iv_title_call_phone)
    ImageView ivCallPhone;


    // 头
    private CircularImage mIvMessageLeaks;// 用户头像
    /**
     * These header views stay null until addHeader first inflates headerView. Every handler case
     * that touches tvNoComment calls addHeader first for that reason.
     */
    private TextView mTvYhmLifeLeaks;// 用户名
    private TextView tvAttention;// 关注
    private TextView mTvMessageContant;// 用信息详情
    private MyGridView mGvMessageImg;// 用列表展示图片
    private TextView mTvTimeMerchantGrop;// 时间
    private TextView tvNoComment;// 无评论时的显示
    /**
     * Given the comment drawable in initView; tapping it opens the same comment popup as
     * ivDetaPublish.
     */
    @Bind(R.id.iv_title_group_data)
    ImageView ivGroupData;

    /**
     * Holds whichever popup was opened last. The reply success branch of mHandler reads this
     * popup's text again after the request returns.
     */
    private SelectPicPopupWindow menuWindow;// 菜单

    private Activity mActivity;
    /**
     * 1-based page number: onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int pagec = 1;// 当前页数
    /**
     * Sent as the page size, and also used to decide whether more pages exist: a page with fewer
     * than 10 comments turns load-more off.
     */
    private int tiaoc = 10;// 每页条目数
    /**
     * Stays empty when selectMemberInfo returns null; it is then sent as an empty parameter.
     */
    private String memberId = "";// 用户信息
    private String textContent;
    private boolean isHideAttention;
    /**
     * Read from the launching Intent in getBundle, and null if that extra is absent.
     */
    private String groupInforId;// 团购详情Id
    private String groupInfoMemberId; // 商家用户Id
    private String nickName; // 商家名称
    private String createTime;
    private String attentionId;
    private String headPortrait;
    private String memberNickName;
    private String videoUrl;
    /**
     * Carries the server's message text from the comment and reply callbacks to the toasts shown
     * by mHandler.
     */
    private String imessage;
    private List<ShopGroupBean> listData = new ArrayList<ShopGroupBean>();
    // 轮播图实体集合
    private ArrayList<BannerBean> imgBean = new ArrayList<BannerBean>();
    /**
     * Rebuilt from imgBean's URLs on every image tap and handed to the image viewer.
     */
    private List<String> imgList;
    /**
     * Comments collected across pages. It is passed to a new adapter on a first-page success and
     * indexed by the reply code.
     */
    private List<CommentBean> commentData = new ArrayList<CommentBean>();
    private MerchantGroupDataCommentAdapter adapter;
    private ArrayList<ReplyBean> replyData;
    private View headerView;// 布局
    /**
     * myPosition and item record which comment was tapped for a reply; the reply success branch
     * appends to commentData at myPosition and passes item to the adapter.
     */
    private int myPosition;
    private CommentBean item = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Callbacks post codes here instead of touching views, so all view updates run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // These codes come from the callbacks' result strings: networkNone gives 504, null
                // or networkError give 505, networkTimeout gives 506. 505 and 506 show the same
                // error screen.
                case 504: // 无网络
                    newWorkNone();
                    break;
                case 505: // 网络错误
                    netWorkErr();
                    break;
                case 506: // 网络超时
                    netWorkErr();
                    break;
                // First page with comments. addHeader runs first because it assigns tvNoComment
                // the first time it is called; a fresh adapter is then set over commentData.
                case REQUEST_SUCCESS_ClASSIFY:
                    addHeader();
                    tvNoComment.setVisibility(View.GONE);
                    adapter = new MerchantGroupDataCommentAdapter(commentData, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    onLoad();
                    break;
                // No comments at all. The adapter gets null data, and load-more is turned off so
                // an empty first page cannot be paged past.
                case REQUEST_NO_DATA_ClASSIFY:
                    addHeader();
                    tvNoComment.setVisibility(View.VISIBLE);
                    adapter = new MerchantGroupDataCommentAdapter(null, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    lvMerchantGroup.setPullLoadEnable(false);
                    onLoad();
                    break;
                // After a comment is posted, the list reloads from page 1 so the new comment comes
                // back from the server.
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    pagec = 1;
                    getMerchangGroupData();
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                // The reply is added locally instead of reloading. Its text is read back from
                // menuWindow, and it goes under the comment at myPosition, creating that comment's
                // reply list first if it had none.
                case ADD_REPLY_SUCCESS:
                    ReplyBean reply = new ReplyBean();
                    reply.setRepleyNickName(memberNickName);
                    reply.setReplyContent(menuWindow.etMessageReply());
                    if (commentData.get(myPosition).getMessageReplyList() == null) {
                        ArrayList<ReplyBean> replyDatas = new ArrayList<>();
                        commentData.get(myPosition).setMessageReplyList(replyDatas);
                        commentData.get(myPosition).getMessageReplyList().add(reply);
                    } else {
                        commentData.get(myPosition).getMessageReplyList().add(reply);
                    }
                    // item was taken from commentData at the same index as myPosition, so it
                    // already carries the reply just appended.
                    adapter.updateItemData(item);
                    adapter.notifyDataSetChanged();

                    showToastShort(imessage);
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
                // 1039 and 1040 are posted before the success code in the same callback, so
                // load-more is set before the list is redrawn.
                case 1039: // 可加载更多
                    lvMerchantGroup.setPullLoadEnable(true);
                    break;
                case 1040: // 已加载完
                    lvMerchantGroup.setPullLoadEnable(false);
                    break;
                // Pages after the first: the rows were already appended to commentData, so the
                // existing adapter is only notified.
                case 1041: // 刷新列表
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so the ids resolve in the inflated layout, and must come
        // before initView, which uses the bound views.
        setContentView(R.layout.activity_merchant_group_data);
        ButterKnife.bind(this);
        getMemberData();
        mActivity = this;
        initView();
        // Must run before the request, because the URL uses groupInforId.
        getBundle();
        getMerchangGroupData();
    }

    // 获取用户信息
    private void getMemberData() {
        // If selectMemberInfo returns null, memberId stays empty and memberNickName stays null.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberNickName = selectMemberInfo().getNickName();
        }
    }

    // 初始化
    private void initView() {
        // Registers this activity for the list's onRefresh and onLoadMore callbacks.
        lvMerchantGroup.setCustomListViewListener(this);

        ivGroupData.setImageResource(R.drawable.btn_comment);
        ivCallPhone.setVisibility(View.GONE);
        lvMerchantGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted by two to index commentData, which assumes two rows
                // sit above the first comment: position 2 maps to comment 0, position 5 to comment
                // 3.
                int i = position - 2;
                myPosition = position - 2;
                item = commentData.get(position - 2);
                // The popup is titled with the commenter's name. Its send button rejects empty
                // text; otherwise it closes the popup and posts a reply against that comment's id.
                menuWindow = new SelectPicPopupWindow(mActivity, commentData.get(i).getCommentTvName(), new View.OnClickListener() {
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("回复内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addReply(commentData.get(i).getCommentId(), menuWindow.etMessageReply());
                        }
                    }
                });
                // Popups anchor at the bottom centre of the outer container.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void getBundle() {
        Intent intent = getIntent();
        groupInforId = intent.getStringExtra("groupInforId");
        groupInfoMemberId = intent.getStringExtra("groupInfoMemberId");
        // Only the exact string "1" shows the second title bar; any other value, or a missing
        // extra, shows the first.
        if ("1".equals(intent.getStringExtra("id"))) {
            rlGroupDataOne.setVisibility(View.GONE);
            rlGroupDataTwo.setVisibility(View.VISIBLE);
        } else {
            rlGroupDataOne.setVisibility(View.VISIBLE);
            rlGroupDataTwo.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves four ids. my_group_deta_back just finishes, while iv_title_back sets
     * result code 3 first, so the caller receives 3 only from that button.
     */
    @OnClick({R.id.my_group_deta_back, R.id.my_group_deta_publish, R.id.iv_title_back, R.id.iv_title_group_data})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.my_group_deta_back:
                finish();
                break;
            case R.id.my_group_deta_publish:
                // ivDetaPublish and ivGroupData open identical comment popups that reject empty
                // text and post against groupInforId.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("评论内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addComment(groupInforId, menuWindow.etMessageReply());
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_title_back:
                setResult(3);
                finish();
                break;
            case R.id.iv_title_group_data:
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals("")) {
                            showToastShort("评论内容不能为空");
                        } else {
                            menuWindow.dismiss();
                            addComment(groupInforId, menuWindow.etMessageReply());
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 获取商家详情
     */
    private void getMerchangGroupData() {
        // Page 1 starts over: old images and comments are dropped, and the adapter is notified at
        // once so stale rows are not shown during the request.
        if (pagec == 1) {
            listData.clear();
            imgBean.clear();
            commentData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The dialog is stopped at the start of the callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The page number and page size go into the query string, so each call fetches one page of
        // comments for groupInforId.
        conn.openConnection("http://cityapp.example/index_selectGroupInforDetail.do" + "?groupInforId=" + groupInforId +
                "&memberId=" + memberId + "&pagec=" + String.valueOf(pagec) +
                "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is treated like networkError and shows the error screen.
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
                        // If the success flag is false or missing, nothing is posted and the
                        // screen stays as it was.
                        if (success == true) {
                            createTime = jsonObject.optString("createTime");
                            textContent = jsonObject.optString("textContent");
                            nickName = jsonObject.optString("nickName");
                            isHideAttention = jsonObject.optBoolean("isHideAttention");
                            videoUrl = jsonObject.optString("videoUrl");
                            attentionId = jsonObject.optString("attentionId");
                            headPortrait = jsonObject.optString("headPortrait");
                            // Each image entry becomes a BannerBean holding its id and URL; the
                            // header grid shows these.
                            JSONArray imgListArray = jsonObject.optJSONArray("imgList");
                            if (imgListArray.length() > 0) {
                                for (int i = 0; i < imgListArray.length(); i++) {
                                    JSONObject imgListObject = (JSONObject) imgListArray.opt(i);
                                    BannerBean bean = new BannerBean();
                                    bean.setBannerId(imgListObject.optString("imgId"));
                                    bean.setBannerImg(imgListObject.optString("imgUrl"));
                                    imgBean.add(bean);
                                }
                            }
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
                                    // A fresh reply list is made for each comment but attached
                                    // only when the reply array is non-empty. Comments without
                                    // replies keep a null reply list, which the reply success
                                    // branch handles.
                                    replyData = new ArrayList<ReplyBean>();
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
                                        bean.setMessageReplyList(replyData);
                                    }
                                    commentData.add(bean);
                                }
                                // Fewer rows than tiaoc marks the last page. With tiaoc 10, a page
                                // of 7 turns load-more off; a page of exactly 10 keeps it on, and
                                // if nothing follows, the next request comes back empty and code
                                // 1040 turns it off.
                                if (commentListArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                // The first page rebuilds the header and adapter; later pages only
                                // refresh the existing adapter.
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY); // 数据刷新adapter
                                } else {
                                    mHandler.sendEmptyMessage(1041); // 数据刷新adapter
                                }
                            } else {
                                // An empty page after earlier pages only ends paging. On page 1,
                                // commentData was just cleared, so the no-comment state is shown.
                                if (commentData != null && commentData.size() > 0) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY); // 无评论没有数据
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged. No code is posted, so the refresh or
                        // load-more indicator is not stopped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发表评论
     */
    public void addComment(String groupInforId, String commentContent) {
        // Posts the comment as form parameters. On success mHandler reloads from page 1; on
        // failure it only shows the server's message.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInforId", groupInforId);// 详情id
        conn.addParameter("memberId", memberId);// 用户id
        conn.addParameter("commentContent", commentContent);// 评论内容
        conn.openConnection("http://cityapp.example/index_addShopGroupComment.do", "post", new BaseConnection.CallBack() {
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
                        // Both branches store the server message before posting, so the toast in
                        // mHandler reads the value this response set.
                        if (isSuccess == true) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_COMMENT_SUCCESS); // 数据刷新adapter
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_COMMENT_FAIL); // 评论失败
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发表回复
     */
    private void addReply(String commentId, String replyContent) {
        // Same flow as addComment, but against a comment id; on success the list is updated
        // locally instead of reloaded.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);// 评论id
        conn.addParameter("memberId", memberId);// 用户id
        conn.addParameter("replyContent", replyContent);// 回复内容
        conn.openConnection("http://cityapp.example/index_insertShopGroupReply.do", "post", new BaseConnection.CallBack() {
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
                        if (isSuccess == true) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_REPLY_SUCCESS); // 数据刷新adapter
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(ADD_REPLY_FAIL); // 回复失败
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
     * 添加带头部的列表
     */
    private void addHeader() {
        // 头部只创建并添加一次
        boolean isNewHeader = headerView == null;
        // The header is inflated and its child views are looked up only on the first call; later
        // calls reuse them and just refresh their contents.
        if (isNewHeader) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_merchant_group_detail_head, null);
            mIvMessageLeaks = (CircularImage) headerView.findViewById(R.id.iv_merchant_head);// 用户头像
            mTvYhmLifeLeaks = (TextView) headerView.findViewById(R.id.tv_yhm_merchant_group);// 用户名
            tvAttention = (TextView) headerView.findViewById(R.id.tv_attention_merchant_group);// 关注
            mTvMessageContant = (TextView) headerView.findViewById(R.id.tv_contant_merchant_group);// 信息内容
            mGvMessageImg = (MyGridView) headerView.findViewById(R.id.gv_img_merchant_group);// 用列表展示图片
            mTvTimeMerchantGrop = (TextView) headerView.findViewById(R.id.tv_time_merchant_group);// 时间
            tvNoComment = (TextView) headerView.findViewById(R.id.tv_no_comment);// 无评论
        }

        // The grid adapter is replaced only when there are images; with none, a grid filled on an
        // earlier load keeps its old adapter.
        if (imgBean.size() != 0) {
            // 图片gridView
            CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, imgBean);
            mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
        }
        headerView.setOnClickListener(null);

        // 设置用户头像
        Glide.with(mActivity).load(headPortrait).placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait)).crossFade().into(mIvMessageLeaks);
        // Tapping the avatar opens the home page of groupInfoMemberId, passed as receiverId.
        mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PersonHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("receiverId", groupInfoMemberId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mTvYhmLifeLeaks.setText(nickName);
        // When isHideAttention is set, the label is hidden but keeps its space. Otherwise an empty
        // attentionId shows the follow prompt in grey, and any other value shows the followed text
        // in the main colour.
        if (isHideAttention == true) {
            tvAttention.setVisibility(View.INVISIBLE);
        } else if ("".equals(attentionId)) {
            tvAttention.setText("关注ta");
            tvAttention.setTextColor(getResources().getColor(R.color.color_gray2));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(getResources().getColor(R.color.color_main));
        }

        //判断是否有表情解析
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, textContent);
        mTvMessageContant.setText(spannableString);
        // Shown exactly as the server sent it.
        mTvTimeMerchantGrop.setText(createTime);

        // 设置图片点击事件
        mGvMessageImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL list is rebuilt from imgBean on each tap, so the viewer opens at the
                // tapped cell: tapping the third cell passes index 2.
                imgList = new ArrayList<String>();
                for (int i = 0; i < imgBean.size(); i++) {
                    imgList.add(imgBean.get(i).getBannerImg());
                }
                imageBrower(position, imgList);

            }
        });

        // Adding the header only when it was just created keeps repeated first-page loads from
        // stacking duplicate headers.
        if (isNewHeader) {
            lvMerchantGroup.addHeaderView(headerView);
        }
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param imgList
     */
    private void imageBrower(int position, List<String> imgList) {
        // Passes the URL list and the starting index as extras to ImagePagerActivity. The
        // Serializable cast holds because the only caller passes an ArrayList.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) imgList);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    private void onLoad() {
        lvMerchantGroup.stopRefresh();
        lvMerchantGroup.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; getMerchangGroupData then clears the old comments itself.
        listData.clear();
        pagec = 1;
        getMerchangGroupData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; the callback then appends to commentData and posts
        // 1041.
        pagec += 1;
        getMerchangGroupData();
    }

    // 无数据的时候显示的布局
    private void noData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    // 网络不好的时候
    private void newWorkNone() {
        // Hides the content and shows the empty layout with the no-network image and text. The
        // retry button shows the content again and repeats the request with the current pagec, so
        // a failure on page 3 retries page 3.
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

    // 网络请求失败
    private void netWorkErr() {
        // Same layout swap as newWorkNone, but with the error image and text; used for errors and
        // timeouts.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes and returns false; held-key repeats
        // and other keys get default handling. Unlike iv_title_back, this exit sets no result
        // code.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // 监控/拦截/屏蔽返回键
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator in case a request is still running when the activity is
        // destroyed.
        ProgressLoading.stop();
    }
}
