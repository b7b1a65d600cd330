/*
 * Shows one hot-topic news item fetched by id: either an HTML article with a comment list or a
 * picture gallery, alongside a streamed video played with Vitamio. onCreate starts Vitamio setup
 * in the background, binds the views, reads the intent extras in initView and then sends the
 * detail request, plus the comment request for type "1". Every network callback only stores parsed
 * data in fields and posts a code to mHandler, which updates the views. A successful detail load
 * runs successData and then PlayAsyncTask. That task wires the player and creates the gesture
 * detector that drives the seek, volume and brightness swipes. Posting a comment or a reply
 * reloads the comment list.
 */
package com.normerio.cityinformations.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.HotspotFocusingDetailsAllCommentActivity;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.HeadPortraitBean;
import com.normerio.cityinformations.bean.HotspotFocusingBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HtmlDetailsUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点关注（视频）资讯详情视频页面
 */
public class NewHotspotFocusInforVideoDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener  {
    /**
     * Message codes that the request callbacks post to mHandler; their values differ from the
     * literal codes 504, 505 and 506 that the same callbacks send for network results.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int REQUEST_COMMENT_SUCCESS = 1003;
    private static final int REQUEST_COMMENT_NO_DATA = 1004;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    @Bind(R.id.wv_new_content)
    WebView wv_new_content;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;
    @Bind(R.id.tv_comment)
    ImageButton tv_comment;
    @Bind(R.id.ll_new_infor)
    LinearLayout ll_new_infor;
    @Bind(R.id.surface_view)
    VideoView mVideoView;
    @Bind(R.id.fl_set_progress)
    FrameLayout mFl_Progress;
    @Bind(R.id.tv_progress)
    TextView mTv_progress;
    @Bind(R.id.lv_title)
    TextView lv_title;
    @Bind(R.id.tv_comm_detail)
    TextView tv_comm_detail;
    @Bind(R.id.operation_percent)
    ImageView mOperationPercent;
    @Bind(R.id.operation_bg)
    ImageView mOperationBg;
    @Bind(R.id.tv_back)
    ImageButton tvBack;
    @Bind(R.id.tv_information_all_comment)
    TextView allComment;
    @Bind(R.id.rl_line)
    RelativeLayout rl_line;
    @Bind(R.id.video_loading)
    View mLoadingView;
    @Bind(R.id.operation_volume_brightness)
    View mVolumeBrightnessLayout;
    @Bind(R.id.mlv_video_comment)
    MyListView myCommmentListView;      // 自定义listView;
    @Bind(R.id.iv_gallery)
    LinearLayout iv_gallery;
    @Bind(R.id.iv_progress_bg)
    ImageView mIv_Progress_bg;          // 调整进度背景图片
    /**
     * Filled from the videoUrl of the detail response and read by PlayAsyncTask, which only runs
     * after REQUEST_SUCCESS, so the player never sees the empty initial value.
     */
    private String mPath = "";          // 视频播放路径

    @Bind(R.id.rl_playView)
    RelativeLayout mRl_PlayView;        // 视频布局

    @Bind(R.id.tv_publish_name)
    TextView tv_publish_name;           // 出版时间
    @Bind(R.id.tv_noPlay)
    TextView mTv_NoPlay;                // 不能播放

    @Bind(R.id.tv_no_comment)
    TextView tv_no_comment;
    private AudioManager mAudioManager;
    // 手势监听
    private GestureDetector mGestureDetector;
    private Activity mActivity;
    /**
     * Request code for startActivityForResult; onActivityResult matches on it to reload the
     * comments.
     */
    private static final int THIS_TO_ALL_COMMENT = 1;   // 评论资讯列表跳转所有评论
    /**
     * Holds the popup currently shown. The two post methods read the typed text from it through
     * etMessageReply, so it must still be the popup that collected that text.
     */
    private SelectPicPopupWindow menuWindow; // 弹出框
    private int mMaxVolume;                 // 音量
    private MediaController mMediaController;   // 播放器控制条
    /**
     * Value passed to setVideoLayout in landscape. Double tap cycles it through 0 to 3, starting
     * from 2.
     */
    private int mLayout = 2; // 视频布局
    /**
     * Both -1 values mean that no level has been captured for the current swipe. The slide methods
     * read the live level on first use, and endGesture resets both values to -1.
     */
    private float mBrightness = -1f;                    // 屏幕亮度
    private int mVolume = -1;                           // 滑动音量
    private long mLastPosition;
    /**
     * Set by the first vertical slide and blocks horizontal seeking for the rest of the gesture;
     * isFast_Forword blocks vertical slides the same way. mDismissHandler clears both 800 ms after
     * the finger lifts.
     */
    private boolean isUp_downScroll;    // 垂直滑动
    /**
     * Latest horizontal distance in pixels from the touch-down point. endGesture applies it as the
     * final seek.
     */
    private float mFast_forward;        // 水平滑动
    private boolean isFast_Forword;     // 快进快退

    private HotspotFocusingBean hotspotFocusingBean;    // 详情视频资讯内容
    private String infoId;
    private String memberId;
    private String roleId;
    private String infoType;
    /**
     * Number of comments in the last list response; a value of exactly 5 makes mHandler show the
     * all-comments link.
     */
    private int commentLength;
    private String imessage;
    private List<CommentBean> commentlistData;
    private CommentAdapter mCommentAdapter;
    /**
     * Rebuilt for each parsed comment that has replies, so after parsing it refers to the reply
     * list of the last such comment.
     */
    private ArrayList<ReplyBean> replyListData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Vitamio is initialized off the main thread. If it still reports itself uninitialized,
        // its non-public extractLibs method is called by reflection with the raw libarm resource.
        // Any reflection failure is only logged, so the activity goes on in either case.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                Vitamio.initialize(getApplicationContext());
                if (!Vitamio.isInitialized(getApplicationContext())) {
                    try {
                        Class<?> cls = Class.forName("io.vov.vitamio.Vitamio");
                        Method extractLibs = cls.getDeclaredMethod("extractLibs", Context.class, int.class);
                        extractLibs.setAccessible(true);
                        extractLibs.invoke(cls, getApplicationContext(), R.raw.libarm);
                    } catch (NoSuchMethodException e) {
                        Log.e("extractLibs", e.toString());
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }.execute();
        setContentView(R.layout.activity_information_video_details);
        // Must follow setContentView because the companion ViewBinder looks the ids up in the
        // inflated layout; after this call every @Bind field below is set.
        ButterKnife.bind(this);
        // The layout's control bar belongs to the older player; here the MediaController plays.
        findViewById(R.id.lv_video_state).setVisibility(View.GONE);
        mActivity = this;
        Animation loading = AnimationUtils.loadAnimation(this, R.anim.video_loading);
        ivVideoLoading.startAnimation(loading);

        // initView must come before both requests, because they read infoId, infoType, memberId
        // and roleId from the fields it fills. The comment list is fetched only for type "1".
        initView();
        initListener();
        doGetHotspotInforDetailById();
        if ("1".equals(infoType)) {
            /// 获取 评论相关列表
            doGetHotCommentList();
        }

    }

    /**
     * Reads the intent extras. memberId is set only when a member is found; otherwise it stays
     * null, and string concatenation writes it as "null" in the detail URL. Type "2" hides the
     * comment button because that type has no comments.
     */
    private void initView() {
        roleId = getIntent().getStringExtra("roleId");
        infoId = getIntent().getStringExtra("infoId");
        infoType = getIntent().getStringExtra("infoType");
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        if ("2".equals(infoType)) {
            tv_comment.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        tvBack.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        allComment.setOnClickListener(this);
        myCommmentListView.setOnItemClickListener(this);
    }

    /**
     * Called from PlayAsyncTask.doInBackground. The maximum music-stream volume read here is the
     * scale onVolumeSlide uses, and this activity becomes the listener for all six player
     * callbacks.
     */
    private void initVideoView() {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnSeekCompleteListener(this);
    }

    /**
     * The comment button opens a popup anchored at the bottom of the comment list. Its button
     * posts the text and then dismisses the popup, so the text is read while the popup is still
     * open. The all-comments link starts the list screen for a result with infoId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comment:
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        addHotspotFocusInforComment();
                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
                break;
            case R.id.tv_information_all_comment:
                Intent intent = new Intent();
                intent.setClass(mActivity, HotspotFocusingDetailsAllCommentActivity.class);
                intent.putExtra("infoId", infoId);
                startActivityForResult(intent, THIS_TO_ALL_COMMENT);
                break;
           case R.id.tv_back:           // 退出
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick (AdapterView < ? > parent, View view, final int position,long id){
        // Opens the reply popup titled with the commenter's nickname. position indexes
        // commentlistData directly, which matches the rows because mHandler builds the adapter
        // from this same list.
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position).getCommentTvName(), new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                andCommentReply(commentlistData.get(position).getCommentId());
            }
        });
        menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
    }

    /**
     * Shows a loading dialog and sends a GET request with infoId, infoType, memberId and roleId in
     * the query. Every result first stops the dialog. null and "networkError" map to 505,
     * "networkNone" to 504 and "networkTimeout" to 506. A JSONException is only printed, and no
     * message is posted.
     */
    private void doGetHotspotInforDetailById() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);

        connection.openConnection("http://cityinfo.example/index_selectInfoById.do?infoId=" + infoId + "&infoType=" + infoType + "&memberId=" + memberId
                + "&roleId=" + roleId, "get", new BaseConnection.CallBack() {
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
                        // optBoolean yields false when "success" is absent, so such a reply is
                        // treated as no data.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            hotspotFocusingBean = new HotspotFocusingBean();
                            hotspotFocusingBean.setNewsInformationId(jsonObject.optString("infoId"));
                            hotspotFocusingBean.setNewsInformationTitle(jsonObject.optString("infoTitle"));
                            hotspotFocusingBean.setNewsInformatName(jsonObject.optString("infoSource"));
                            hotspotFocusingBean.setNewsInformatTime(jsonObject.optString("createTime"));
                            hotspotFocusingBean.setVidelUrl(jsonObject.optString("videoUrl"));
                            mPath = jsonObject.optString("videoUrl");
                            hotspotFocusingBean.setNewsDetail(jsonObject.optString("infoNewsDes"));

                            // Only type "2" carries pictures. An empty businessInfoPicList leaves
                            // picListData null, which successData treats as "no pictures".
                            if ("2".equals(infoType)) {
                                List<HeadPortraitBean> picListData = null;
                                JSONArray jsonArray = jsonObject.optJSONArray("businessInfoPicList");
                                if (jsonArray.length() > 0) {
                                    picListData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject picJsonObject = (JSONObject) jsonArray.get(i);
                                        HeadPortraitBean headPortraitBean = new HeadPortraitBean();

                                        headPortraitBean.setCommentId(picJsonObject.optString("businessInfoPicId"));
                                        headPortraitBean.setHeadPortrait(picJsonObject.optString("businessInfoPicUrl"));
                                        picListData.add(headPortraitBean);
                                    }
                                }
                                hotspotFocusingBean.setPicListData(picListData);
                            }
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取热点关注评论列表
     */
    private void doGetHotCommentList() {
        // Asks for the comment list with the values 1 and 5 in the query; mHandler later compares
        // the count against the same 5.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectInfoCommentList.do?infoId=" + infoId + "&pagec=" + 1
                + "&tiaoc=" + 5, "get", new BaseConnection.CallBack() {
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
                            // getJSONArray throws when "commentList" or a "replyList" key is
                            // absent, which lands in the catch with nothing posted to mHandler.
                            JSONArray commentJsonArray = jsonObject.getJSONArray("commentList");
                            commentLength = commentJsonArray.length();

                            commentlistData = new ArrayList<>();
                            for (int i = 0; i < commentJsonArray.length(); i++) {
                                JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);

                                CommentBean comment = new CommentBean();

                                comment.setCommentId(commentJsonObject.optString("commentId"));
                                comment.setMemberId(commentJsonObject.optString("memberId"));
                                comment.setCommentTvName(commentJsonObject.optString("nickName"));
                                comment.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
                                comment.setCommentTvTime(commentJsonObject.optString("createTime"));
                                comment.setCommentTvContent(commentJsonObject.optString("content"));

                                // A comment whose replyList is empty gets no reply list set on its
                                // bean.
                                JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                if (replyJsonArray.length() > 0) {
                                    replyListData = new ArrayList<>();
                                    for (int j = 0; j < replyJsonArray.length(); j++) {

                                        JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);

                                        ReplyBean reply = new ReplyBean();
                                        reply.setReplierId(replyJsonObject.optString("replyId"));
                                        reply.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
                                        reply.setReplyContent(replyJsonObject.optString("replyContent"));
                                        replyListData.add(reply);
                                    }
                                    comment.setMessageReplyList(replyListData);
                                }

                                commentlistData.add(comment);
                            }
                            mHandler.sendEmptyMessage(REQUEST_COMMENT_SUCCESS);
                        } else {
                            // The server message is stored, but REQUEST_COMMENT_NO_DATA only shows
                            // the empty-list label.
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_COMMENT_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     *  文章评论
     */
    private void addHotspotFocusInforComment() {
        // Sends the comment as POST form parameters without a loading dialog. On success mHandler
        // reloads the comment list; on failure it shows the server message as a toast.
        BaseConnection conn = new BaseConnection(mActivity);

        conn.addParameter("infoId", infoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", menuWindow.etMessageReply());

        conn.openConnection("http://cityinfo.example/index_insertNewsComment.do", "post", new BaseConnection.CallBack() {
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
     *  评论回复
     */
    private void andCommentReply(String commentId) {
        // Same flow as addHotspotFocusInforComment, but keyed by the comment being answered.
        // Success also triggers a comment-list reload through REQUEST_POST_REPLY_SUCCESS.
        BaseConnection conn = new BaseConnection(mActivity);

        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());

        conn.openConnection("http://cityinfo.example/index_insertNewsInfoReply.do", "post", new BaseConnection.CallBack() {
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
     * Runs only from REQUEST_SUCCESS, after hotspotFocusingBean has been filled. The subtitle
     * joins source and time with a tab.
     */
    protected void successData() {
        lv_title.setText(hotspotFocusingBean.getNewsInformationTitle());
        tv_publish_name.setText(hotspotFocusingBean.getNewsInformatName() + "\t" + hotspotFocusingBean.getNewsInformatTime());

            // Type "1" shows the HTML article in the WebView and hides the gallery and the
            // plain-text detail. Any other type hides the article block and shows the pictures
            // with the plain-text detail.
            if ("1".equals(infoType)) {                                                             // 文章
                iv_gallery.setVisibility(View.GONE);
                tv_comm_detail.setVisibility(View.GONE);
                WebSettings ws = wv_new_content.getSettings();
                ws.setDefaultTextEncodingName("UTF-8");
                ws.setAppCacheEnabled(false);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);    // 适应内容大小
                ws.setCacheMode(WebSettings.LOAD_DEFAULT);
                // With a null base URL the HTML from HtmlDetailsUtil is rendered as given, in
                // UTF-8.
                wv_new_content.loadDataWithBaseURL(null, HtmlDetailsUtil.getNewsDetails(hotspotFocusingBean.getNewsDetail()), "text/html", "UTF-8", null);
            } else {
                ll_new_infor.setVisibility(View.GONE);
                final List<String> imageList = new ArrayList<>();
                if (hotspotFocusingBean.getPicListData() != null) {
                    for (int i = 0; i < hotspotFocusingBean.getPicListData().size(); i++) {
                        // One item view is inflated per picture and appended to iv_gallery. Glide
                        // loads with the application context, shows the placeholder and error
                        // drawables, and cross-fades over 1000 ms.
                        View pictureView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotspot_picture_lv, null);
                        ImageView ivAdventPicture = (ImageView) pictureView.findViewById(R.id.iv_around_exercise_advert_picture);
                        Glide.with(mActivity.getApplicationContext()).load(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait())
                                .placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(1000)
                                .into(ivAdventPicture);

                        iv_gallery.addView(pictureView);
                        imageList.add(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait());
                        iv_gallery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                }
                tv_comm_detail.setText(hotspotFocusingBean.getNewsDetail());
            }
    }

    /**
     * Reloads only when the all-comments screen returns RESULT_OK with non-null data. The list is
     * cleared and the adapter notified first, so old rows vanish before doGetHotCommentList builds
     * a new adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case THIS_TO_ALL_COMMENT:
                if (resultCode == RESULT_OK && data != null){
                    if (commentlistData != null) {
                        commentlistData.clear();
                        if (mCommentAdapter != null) {
                            mCommentAdapter.notifyDataSetChanged();
                        }
                    }
                    if (replyListData != null) {
                        replyListData.clear();
                    }
                    doGetHotCommentList();
                }
                break;
        }
    }

    /**
     * Rebuilds the play area for the new orientation. Portrait uses a fixed 400 px height with
     * video layout 1; landscape fills the parent with mLayout. A new MediaController is created
     * each time and carries only the pause listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Utils.full(false, mActivity);
            mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            if (mVideoView != null)
                mVideoView.setVideoLayout(1, 0);
            mMediaController = new MediaController(this, mVideoView);
            mMediaController.setOnPauseListener(mPauseListener);
            mVideoView.setMediaController(mMediaController);
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utils.full(true, mActivity);
            mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mVideoView != null)
                mVideoView.setVideoLayout(mLayout, 0);
            mMediaController = new MediaController(this, mVideoView);
            mMediaController.setOnPauseListener(mPauseListener);
            mVideoView.setMediaController(mMediaController);
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Touch events go to the gesture detector once PlayAsyncTask has created it. An ACTION_UP that
     * the detector does not consume ends the gesture through endGesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event))
            result = true;
        else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    endGesture();
                    break;
            }
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Resets both level sentinels so the next swipe reads fresh levels, and commits a horizontal
     * swipe as a seek. Removing the pending message first makes each release restart the 800 ms
     * timer before the overlays hide.
     */
    private void endGesture() {
        mVolume = -1;
        mBrightness = -1f;
        if (isFast_Forword) {
            onSeekProgress(mFast_forward);
        }
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 800);
    }

    /**
     * Example for onDoubleTap: mLayout goes 2 → 3 → 0 → 1 → 2 on four double taps.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 循环切换视频布局
            if (mLayout == 3)
                mLayout = 0;
            else
                mLayout++;
            if (mVideoView != null)
                mVideoView.setVideoLayout(mLayout, 0);
            return true;
        }

        /**
         * e1 is the touch-down event, so every offset is measured from the start of the gesture,
         * not from the previous step. A horizontal move over 20 px wins unless a vertical slide is
         * already latched. Otherwise the right half of the screen changes volume and the left half
         * changes brightness. For example, on a 1920 px tall screen, a 480 px upward drag gives
         * 0.25.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mMediaController.hide();
            float mOldX = e1.getX(), mOldY = e1.getY();

            int y = (int) e2.getRawY();
            int x = (int) e2.getRawX();
            Display disp = getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();
            //快退快进距离差大于20并且不是垂直快进
            if (Math.abs(x - mOldX) > 20 && !isUp_downScroll) {
                isFast_Forword = true;
                mFast_forward = (x - mOldX);
                //快进操作
                fast_ForWord(mFast_forward);
                //滑动距离比较小的时候
            } else if (mOldX > windowWidth * 1.0 / 2 && (Math.abs(mOldY - y) > 3) && !isFast_Forword) {
                onVolumeSlide((mOldY - y) / windowHeight);
            } else if (mOldX < windowWidth / 2.0 && (Math.abs(mOldY - y) > 3) && !isFast_Forword) {
                onBrightnessSlide((mOldY - y) / windowHeight);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Fires 800 ms after the last release. It clears both latches and hides the volume/brightness
     * overlay and the seek overlay.
     */
    private Handler mDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isFast_Forword = false;
            isUp_downScroll = false;
            mVolumeBrightnessLayout.setVisibility(View.GONE);
            mFl_Progress.setVisibility(View.GONE);
        }
    };

    //滑动调节进度
    private void onSeekProgress(float dis) {
        // The cast applies to dis before the multiplication, so each whole pixel is worth 500 ms.
        // For example, dis 100.7 becomes 100 × 500 = 50 000 ms added to the current position.
        Log.e("position ==",(mVideoView.getCurrentPosition() + (long) dis * 500) +"/"+ mVideoView.getDuration() );
        mVideoView.seekTo(mVideoView.getCurrentPosition() + (long) dis * 500);
    }

    //快进
    private void fast_ForWord(float dis) {
        // Only previews the seek; it uses the same formula as onSeekProgress, so the label matches
        // the final jump. The target is raised to 0 when negative: at 10 000 ms with dis -40 you
        // get 10 000 − 20 000 < 0, so it shows 0. The arrow drawable follows the sign of dis.
        long duration = mVideoView.getDuration();

        long currentProgress = mVideoView.getCurrentPosition() + (long) dis * 500 < 0 ? 0 : mVideoView.getCurrentPosition() + (long) dis * 500;
        mTv_progress.setText(Utils.generateTime(currentProgress) + "/" + Utils.generateTime(duration));
        if (dis > 0){
            mIv_Progress_bg.setImageResource(R.drawable.btn_fast_forword);
        } else {
            mIv_Progress_bg.setImageResource(R.drawable.btn_back_forword);
        }
        mFl_Progress.setVisibility(View.VISIBLE);
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent 滑动时大小
     */
    private void onVolumeSlide(float percent) {
        isUp_downScroll = true;
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) {
                mVolume = 0;
            }
            mOperationBg.setImageResource(R.drawable.video_volumn_bg);
            mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
        }

        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / mMaxVolume;
        mOperationPercent.setLayoutParams(lp);
    }

    /**
     * 滑动改变亮度
     *
     * @param percent 滑动时大小
     */
    private void onBrightnessSlide(float percent) {
        isUp_downScroll = true;
        if (mBrightness < 0) {
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f)
                mBrightness = 0.50f;
            if (mBrightness < 0.01f)
                mBrightness = 0.01f;
            mOperationBg.setImageResource(R.drawable.video_brightness_bg);
            mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(lpa);

        ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        mOperationPercent.setLayoutParams(lp);
    }

    private void stopPlayer() {
        if (mVideoView != null)
            mVideoView.pause();
    }

    private void startPlayer() {
        if (mVideoView != null)
            mVideoView.start();
    }

    private boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    /**
     * Set when buffering pauses a playing video, so that buffering end knows to restart it.
     */
    private boolean needResume;

    /**
     * 播放异常
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Swaps the loading spinner for the cannot-play label and returns false.
        mLoadingView.setVisibility(View.GONE);
        mTv_NoPlay.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * 网络视频缓存
     *
     * @param mp      MediaPlayer
     * @param percent 百分比
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Any buffering progress hides the cannot-play label. The spinner is only shown here,
        // while the video is not playing; the end of buffering in onInfo hides it again.
        mTv_NoPlay.setVisibility(View.GONE);
        if (!isPlaying()) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拖动
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * 播放器控制回调（下载、收藏）
     */
    private MediaController.PlayControl mPlayControll = new MediaController.PlayControl() {

        @Override
        public void downLoad() {

        }

        @Override
        public void collect() {
        }
    };

    /**
     * Attached to every MediaController built in this class; both callbacks only log.
     */
    private MediaController.onPauseListener mPauseListener = new MediaController.onPauseListener() {

        @Override
        public void onPause() {
            // 停止
            Log.d("pause", "pause");
        }

        @Override
        public void onPlay() {
            // 播放
            Log.e("onPlay", "play");
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    // 缓冲状态
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // When buffering starts during playback, the video is paused and needResume is set. When
        // buffering ends, playback restarts only if that flag is set. The spinner follows both
        // events either way.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                /**
                 * 开始缓存视频
                 */
                if (isPlaying()) {
                    stopPlayer();
                    needResume = true;
                }
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                /**
                 * 缓存完成
                 */
                if (needResume)
                    startPlayer();
                mLoadingView.setVisibility(View.GONE);

                break;
        }
        return true;
    }

    /**
     * doInBackground registers the player listeners. onPostExecute then runs on the main thread:
     * it sets the source, builds the controller, sizes the play area and enables gestures.
     */
    class PlayAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            initVideoView();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only paths starting with "http:" go through setVideoURI; every other path, including
            // one starting with "https:", goes through setVideoPath.
            if (mPath.startsWith("http:")) {
                mVideoView.setVideoURI(Uri.parse(mPath));
            } else {
                mVideoView.setVideoPath(mPath);
            }

            mMediaController = new MediaController(mActivity, mVideoView);
            mMediaController.setmPlayControl(mPlayControll);
            mMediaController.setOnPauseListener(mPauseListener);
            mVideoView.setMediaController(mMediaController);

            // Portrait gives the play area a fixed 630 px height. Landscape fills the parent and
            // applies mLayout.
            int mCurrentOrientation = getResources().getConfiguration().orientation;
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                Utils.full(false, mActivity);
                mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 630));
            } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                Utils.full(true, mActivity);
                mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mVideoView != null) {
                    mVideoView.setVideoLayout(mLayout, 0);
                }
            }

            mVideoView.requestFocus();
            // The detector is created last. onTouchEvent ignores gestures until this point, and by
            // then mMediaController, which onScroll hides, already exists.
            mGestureDetector = new GestureDetector(new MyGestureListener());

        }
    }

    /**
     * Created on the main thread while the activity is constructed, so every code that the network
     * callbacks post is handled there. REQUEST_SUCCESS fills the views before starting
     * PlayAsyncTask.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 504:               // 无网络连接
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:              // 网络系统异常
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:            // 网络连接超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_SUCCESS:                           // 获取资讯详情成功
                    successData();
                    new PlayAsyncTask().execute("");
                    break;
                case REQUEST_COMMENT_SUCCESS:                       // 请求评论列表成功
                    rl_line.setVisibility(View.VISIBLE);
                    // A full page of 5 comments shows the all-comments link; 3 comments, for
                    // example, leave it hidden.
                    if (commentLength == 5) {
                        allComment.setVisibility(View.VISIBLE);
                    }
                    tv_no_comment.setVisibility(View.GONE);
                        // A new adapter is built on every successful load. The list is made
                        // non-focusable before the adapter is set.
                        mCommentAdapter = new CommentAdapter(commentlistData, mActivity);
                        myCommmentListView.setFocusable(false);
                        myCommmentListView.setAdapter(mCommentAdapter);
                    break;
                case REQUEST_NO_DATA:
                    showToastShort("暂无数据");
                    break;
                case REQUEST_COMMENT_NO_DATA:
                    rl_line.setVisibility(View.VISIBLE);
                    tv_no_comment.setVisibility(View.VISIBLE);
                    break;
                // A successful comment or reply post re-fetches the comment list so the new entry
                // appears.
                case REQUEST_POST_COMMENT_SUCCESS:
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_REPLY_SUCCESS:
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_REPLY_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
