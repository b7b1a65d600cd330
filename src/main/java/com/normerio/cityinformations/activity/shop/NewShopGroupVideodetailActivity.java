/*
 * Shows a shop group post with its video, its details and paged comments, and lets the signed-in
 * member post comments and replies. onCreate binds the views, reads the member and the intent
 * extras, then requests the post. The network callback parses the JSON into shared fields and
 * lists and posts a code to mHandler, which builds the list header and adapter on the main thread.
 * Video playback runs through play(): it replaces the MediaPlayer, shows a spinner until the
 * player is prepared, and starts a thread that polls the position every 500 ms and posts it to
 * timeHandler. The surface callback, seek bar and play button all act on the one mediaPlayer
 * field, which is null after completion or release.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.ImagePagerActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.TransverseVideoPlayActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CustomListViewListener so that pull-to-refresh and load-more call onRefresh and
 * onLoadMore. These reset or advance pagec and then reload.
 */
public class NewShopGroupVideodetailActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    /**
     * Message codes for mHandler. The network callbacks send them and its switch picks the UI
     * update. They share that switch with the literal codes 504–506 and 1039–1041, so all of these
     * must stay distinct.
     */
    private static final int ADD_COMMENT_SUCCESS = 1035;
    private static final int ADD_COMMENT_FAIL = 1036;
    private static final int ADD_REPLY_SUCCESS = 1037;
    private static final int ADD_REPLY_FAIL = 1038;
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
    @Bind(R.id.surface)
    SurfaceView sv;
    @Bind(R.id.im_quan_ping)
    ImageView ivQuanPing;
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;
    @Bind(R.id.rl_video_show)
    RelativeLayout rlVideoShow;
    @Bind(R.id.group_deta_one)
    RelativeLayout rlGroupDataOne;
    @Bind(R.id.group_deta_title)
    RelativeLayout rlGroupDataTwo;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.my_group_deta_back)
    ImageView ivDetaBack;
    @Bind(R.id.iv_title_back)
    ImageView ivBack;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_call_phone)
    ImageView ivCallPhone;
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.my_group_deta_publish)
    ImageView ivDetaPublish;
    @Bind(R.id.lv_video_state)
    LinearLayout lvVideoState;
    @Bind(R.id.ll_merchant_group_data)
    LinearLayout llMerchantGroupData;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_title_group_data)
    ImageView ivGroupData;
    // 活动列表
    @Bind(R.id.lv_merchant_group_data)
    CustomListView lvMerchantGroup;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_play)
    ImageView imPlay;

    /**
     * Header views, found inside headerView by addHeader on the first load and refilled with new
     * data on each later load.
     */
    private TextView mTvMessageContant, mTvYhmLifeLeaks,
            mTvTimeMerchantGrop, tvAttention, tvNoComment;
    private CircularImage mIvMessageLeaks;
    private MyGridView mGvMessageImg;

    private MerchantGroupDataCommentAdapter adapter;

    /**
     * Request code passed to openActivity when the full-screen player is opened.
     */
    private static final int VIDEO_FULL_SCREEN = 2;
    private SimpleDateFormat formatter;
    private MediaPlayer mediaPlayer;
    /**
     * Rebuilt for each comment while the response is parsed. It is attached to the comment bean
     * only when that comment has replies, so a bean's reply list can stay null; the reply-success
     * case handles that.
     */
    private ArrayList<ReplyBean> replyData;
    /**
     * Stays empty until getMemberData finds a signed-in member. It is sent as-is in the detail URL
     * and in the comment and reply parameters.
     */
    private String memberId = "";
    private String groupInforId;
    private String groupInfoMemberId;
    private String headPortrait;
    private String attentionId;
    private String createTime;
    private String textContent;
    private String nickName;
    private String imessage;
    private boolean isHideAttention;
    private String videoUrl;
    private Activity mActivity;
    private View headerView;
    /**
     * Page number, starting at 1, and page size sent with each detail request. A page with fewer
     * than tiaoc comments, for example 7 of 10, turns load-more off.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private List<ShopGroupBean> listData = new ArrayList<ShopGroupBean>();
    private ArrayList<BannerBean> imgBean = new ArrayList<BannerBean>();
    private List<String> imgList;
    private List<CommentBean> commentData = new ArrayList<CommentBean>();
    /**
     * Counts calls to getMerchangGroupData. addHeader inflates and attaches the header only when
     * the count is 1 and reuses those views afterwards.
     */
    private int loadCount = 0;
    /**
     * Set by a tap on a comment row: item is the tapped comment and myPosition is its index in
     * commentData. The reply-success case uses both to append the new reply.
     */
    private CommentBean item = null;
    private String memberNickName;
    private SelectPicPopupWindow menuWindow;
    private int myPosition;
    /**
     * Loop flag for the progress thread. Clearing it ends the loop within about 500 ms, and play()
     * clears it before it starts a new player.
     */
    private boolean isPlaying;

    /**
     * Playback position in ms, saved when the surface is destroyed mid-play. surfaceCreated uses
     * it to resume; 0 means there is nothing to resume.
     */
    private int currentPosition = 0;

    private boolean isPlay = false;//是否点击过播放按钮
    private String isPause = "";//是否已经暂停过

    /**
     * Set when playback completes, so the next press of the play button goes through replay
     * instead of resume.
     */
    private boolean playOk = false;
    // Set by a restart after an error, cleared once a player prepares.
    private boolean errorRetried = false;

    /**
     * Tracks whether lvVideoState is hidden. Each tap on the surface flips it and the bar's
     * visibility together.
     */
    private boolean showVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. ButterKnife.bind must run before any bound field is
        // used. getMemberData and getBundle must run before getMerchangGroupData, which puts
        // memberId and groupInforId into the request URL. mActivity must be set before that
        // request, because it passes mActivity to the progress dialog and to the connection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_group_video);
        ButterKnife.bind(this);
        // An alpha of 170 out of 255 leaves the control bar about two thirds opaque.
        lvVideoState.getBackground().setAlpha(170);// 0~255透明度值
        // The surface ignores taps until play() enables it, so the control bar can't be toggled
        // before playback starts.
        sv.setEnabled(false);
        // 给SurfaceView添加状态监听
        sv.getHolder().addCallback(callback);
        seekBar.setOnSeekBarChangeListener(change);
        getMemberData();
        mActivity = this;
        initView();
        getBundle();
        getMerchangGroupData();

        // The loading overlay is shown from the start; onPrepared in play() hides it.
        rlVideoShow.setVisibility(View.VISIBLE);
        // 用于显示媒体播放的时长
        formatter = new SimpleDateFormat("HH:mm:ss");
        //这里是因为避免时差的问题，所以指明时间区域为GMT+00:00
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // 更新当前播放时间
        timeHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case VIDEO_PLAYER:
                        tvVideoStartTime.setText(hms);
                        break;
                }
            }
        };
    }


    Handler timeHandler = null;

    /**
     * Starts playback of videoUrl at msec milliseconds using a new player. Any earlier player is
     * released first, and isPlaying is cleared so an earlier polling thread leaves its loop.
     * Preparation is asynchronous, so the loading overlay and spinner stay until onPrepared hides
     * them. Exceptions during setup, such as from setDataSource, are caught and printed.
     */
    protected void play(final int msec) {
        try {
            rlVideoShow.setVisibility(View.VISIBLE);
            Animation rotateLoading = AnimationUtils.loadAnimation(this, R.anim.video_loading);
            LinearInterpolator lin = new LinearInterpolator();
            rotateLoading.setInterpolator(lin);
            if (rotateLoading != null) {
                ivVideoLoading.startAnimation(rotateLoading);
            }
            sv.setEnabled(true);
            isPlaying = false;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置媒体流类型

            mediaPlayer.setDataSource(videoUrl);//设置数据源
            mediaPlayer.setDisplay(sv.getHolder());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer arg0) {
                    errorRetried = false;
                    // Setting the seek bar's max to the duration puts its progress in
                    // milliseconds, the same unit as getCurrentPosition and seekTo.
                    hms = formatter.format(mediaPlayer.getDuration());//获取视频的播放总时长，格式：00:01:16
                    tvVideoEndTime.setText(hms);
                    ivVideoLoading.clearAnimation();
                    rlVideoShow.setVisibility(View.GONE);
                    mediaPlayer.start();
                    // The seek happens after start, so msec 0 plays from the beginning and a saved
                    // position resumes from that point.
                    mediaPlayer.seekTo(msec);//设置起始播放位置
                    seekBar.setMax(mediaPlayer.getDuration());
                    // 创建一个新的线程，用于设置seekBar进度，和播放时间
                    new Thread() {
                        public void run() {
                            try {
                                isPlaying = true;
                                while (isPlaying) {
                                    int current = mediaPlayer.getCurrentPosition();
                                    hms = formatter.format(current);//当前播放进度，格式：00:01:16
                                    // 将播放进度 设置到 滚动条
                                    seekBar.setProgress(current);
                                    timeHandler.sendEmptyMessage(VIDEO_PLAYER);
                                    sleep(500);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
            // 为MediaPlayer添加 播放完毕 事件监听器
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player and sets it to null, then sets playOk, so the next press
                    // of the play button goes through replay. The button shows the play icon
                    // again.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                    playOk = true;
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
                }
            });

            // On a first error playback restarts from the beginning with a new player; returning
            // true keeps MediaPlayer from also calling the completion listener. A second error in a
            // row stops the loading animation and returns false, so the completion listener
            // releases the player.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    isPlaying = false;
                    if (!errorRetried) {
                        errorRetried = true;
                        play(0);
                        return true;
                    }
                    ivVideoLoading.clearAnimation();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int VIDEO_PLAYER = 12;
    /**
     * Written by onPrepared (with the total duration) and by the polling thread (with the
     * position), and read by timeHandler to fill the start label.
     */
    private String hms;

    private void Gone() {
        try {
            Thread.sleep(3000);
            lvVideoState.setVisibility(View.GONE);
            showVideo = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 为SurfaceView添加状态监听
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {  // 销毁
            // Saves the position only if the player is playing, then releases the player. A paused
            // player is kept and its position is not saved.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {  // 正在播放
                    currentPosition = mediaPlayer.getCurrentPosition();  // 当前进度
                    mediaPlayer.stop();   // 停止
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {  // 创建
            // Resumes only when a position was saved. A saved position of 0 counts as none, and
            // the field is reset so a later surface creation does not replay it.
            if (currentPosition > 0) {
                play(currentPosition);
                currentPosition = 0;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };

    /**
     * Toggles playback for the play button. On the first press it shows the pause icon and calls
     * play(0); the new player is still preparing, so neither branch below runs. Later presses
     * pause a playing player, or resume one that this method paused. After completion mediaPlayer
     * is null, so only the playOk check fires and replay restarts from 0.
     */
    protected void pause() {
        if (!isPlay) {
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
            play(0);
            isPlay = true;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
            isPause = "暂停";
        } else if (mediaPlayer != null && "暂停".equals(isPause)) {
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
            mediaPlayer.start();
            isPause = "播放";
        }
        if (playOk) {
            replay();
        }
    }

    /**
     * Restarts from 0 with a new player. Clearing playOk makes the next press pause or resume
     * rather than restart again.
     */
    protected void replay() {
        imPlay.setImageResource(R.drawable.btn_pause);
        isPlaying = false;
        playOk = false;
        play(0);
    }

    /**
     * Fills memberId and the nickname used for replies added locally, but only when
     * selectMemberInfo returns a member; otherwise memberId stays empty.
     */
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberNickName = selectMemberInfo().getNickName();
        }
    }

    private void initView() {
        lvMerchantGroup.setCustomListViewListener(this);
        ivGroupData.setImageResource(R.drawable.btn_comment);
        ivCallPhone.setVisibility(View.GONE);

        lvMerchantGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // List row position p is mapped to commentData index p - 2, so row 2 is the first
                // comment.
                myPosition = position - 2;

                item = commentData.get(position - 2);

                final int i = position - 2;
                menuWindow = new SelectPicPopupWindow(mActivity,
                        commentData.get(i).getCommentTvName(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Empty reply text only shows a toast and leaves the popup open.
                                // Non-empty text closes the popup and sends the reply for the
                                // tapped comment; the reply-success case reads the popup's text
                                // again.
                                if (menuWindow.etMessageReply().equals("")) {
                                    showToastShort("回复内容不能为空");
                                } else {
                                    menuWindow.dismiss();
                                    addReply(commentData.get(i).getCommentId(),
                                            menuWindow.etMessageReply());
                                }
                            }
                        });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Reads the post ID and the owner's ID. An extra id of "1" shows rlGroupDataTwo and hides
     * rlGroupDataOne; any other value, or no value, does the reverse.
     */
    private void getBundle() {
        Intent intent = getIntent();
        groupInforId = intent.getStringExtra("groupInforId");
        groupInfoMemberId = intent.getStringExtra("groupInfoMemberId");
        if ("1".equals(intent.getStringExtra("id"))) {
            rlGroupDataOne.setVisibility(View.GONE);
            rlGroupDataTwo.setVisibility(View.VISIBLE);
        } else {
            rlGroupDataOne.setVisibility(View.VISIBLE);
            rlGroupDataTwo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.my_group_deta_back, R.id.my_group_deta_publish,
            R.id.iv_title_back, R.id.surface, R.id.iv_title_group_data, R.id.iv_play, R.id.im_quan_ping})
    public void OnClick(View v) {
        // Each ID matches one of the views that the binder gives a click listener.
        switch (v.getId()) {
            case R.id.my_group_deta_back:
                // Finishes without setting a result, unlike the title back button below.
                finish();
                break;
            case R.id.my_group_deta_publish:
                // 实例化SelectPicPopupWindow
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
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_title_back:     //返回
                // Result code 3 is set before finishing, so the caller can tell this exit apart
                // from the others.
                setResult(3);
                finish();
                break;
            case R.id.surface:
                if (!showVideo) {
                    lvVideoState.setVisibility(View.GONE);
                    showVideo = true;
                } else if (showVideo) {
                    lvVideoState.setVisibility(View.VISIBLE);
                    showVideo = false;
                }
                break;
            case R.id.iv_play:
                pause();
                break;
            case R.id.iv_title_group_data:
                // 实例化SelectPicPopupWindow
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
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.im_quan_ping:
                // 视频全屏播放
                Bundle bundle = new Bundle();
                bundle.putString("video", videoUrl);
                openActivity(TransverseVideoPlayActivity.class, bundle, VIDEO_FULL_SCREEN);
                break;
        }
    }

    // 获取商家活动数据
    private void getMerchangGroupData() {
        loadCount++;
        if (pagec == 1) {
            listData.clear();
            imgBean.clear();
            commentData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        ProgressLoading.show(mActivity,
                getResources().getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectGroupInforDetail.do?groupInforId=" + groupInforId +
                        "&memberId=" + memberId + "&pagec=" + String.valueOf(pagec) +
                        "&tiaoc=" + String.valueOf(tiaoc),
                "get", new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();

                        // A null result and "networkError" both lead to the network-error screen.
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
                                    JSONObject jsonObject = new JSONObject(
                                            result);
                                    boolean success = jsonObject.optBoolean("success");
                                    // When success is false or missing, no message is sent. The
                                    // progress dialog is already closed, so the screen keeps its
                                    // previous state.
                                    if (success) {
                                        createTime = jsonObject.optString("createTime");
                                        textContent = jsonObject.optString("textContent");
                                        nickName = jsonObject.optString("nickName");
                                        isHideAttention = jsonObject.optBoolean("isHideAttention");
                                        videoUrl = jsonObject.optString("videoUrl");
                                        attentionId = jsonObject.optString("attentionId");
                                        headPortrait = jsonObject.optString("headPortrait");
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
                                        JSONArray commentListArray = jsonObject
                                                .optJSONArray("commentList");
                                        // Comments are appended to commentData, so later pages
                                        // grow the same list that the adapter shows.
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
                                            // A full page, for example 10 comments with tiaoc at
                                            // 10, enables load-more; 9 comments turn it off.
                                            if (commentListArray.length() < tiaoc) {
                                                mHandler.sendEmptyMessage(1040);
                                            } else {
                                                mHandler.sendEmptyMessage(1039);
                                            }
                                            if (pagec == 1) {
                                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                            } else {
                                                mHandler.sendEmptyMessage(1041);
                                            }
                                        } else {
                                            // An empty page turns load-more off when earlier pages
                                            // gave comments; otherwise it reports no data. For
                                            // example, an empty page 2 after a full page 1 sends
                                            // 1040 only.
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
                    }
                });
    }

    // 添加评论
    public void addComment(String groupInforId, String commentContent) {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInforId", groupInforId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("commentContent", commentContent);

        conn.openConnection("http://cityinfo.example/index_addShopGroupComment.do", "post", new BaseConnection.CallBack() {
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
            }
        });
    }

    // 添加回复
    private void addReply(String commentId, String replyContent) {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", replyContent);

        conn.openConnection("http://cityinfo.example/index_insertShopGroupReply.do", "post", new BaseConnection.CallBack() {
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
            }
        });
    }

    // 在listView添加头部的数据
    private void addHeader() {
        if (loadCount == 1) {
            headerView = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_new_merchant_group_detail_head,
                    null);

            mIvMessageLeaks = (CircularImage) headerView.findViewById(R.id.iv_merchant_head);    //头像
            mTvYhmLifeLeaks = (TextView) headerView.findViewById(R.id.tv_yhm_merchant_group);    //名字
            tvAttention = (TextView) headerView.findViewById(R.id.tv_attention_merchant_group);     //关注
            mTvMessageContant = (TextView) headerView.findViewById(R.id.tv_contant_merchant_group);   //内容
            mGvMessageImg = (MyGridView) headerView.findViewById(R.id.gv_img_merchant_group);      //图片
            mTvTimeMerchantGrop = (TextView) headerView.findViewById(R.id.tv_time_merchant_group);
            tvNoComment = (TextView) headerView.findViewById(R.id.tv_no_comment);
        }

        // The image grid gets a new adapter only when there are images, so an empty image list
        // keeps any earlier adapter.
        if (imgBean.size() != 0) {
            CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, imgBean);
            mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
        }
        headerView.setOnClickListener(null);

        Glide.with(mActivity)
                .load(headPortrait)
                .placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait))
                .crossFade().into(mIvMessageLeaks);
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
        // Hiding takes priority over the follow state. Otherwise an empty attentionId shows the
        // "follow" label in gray, and any other value shows the "already following" label in the
        // main color.
        if (isHideAttention) {      // 隐藏关注按钮
            tvAttention.setVisibility(View.INVISIBLE);
        } else if ("".equals(attentionId)) {
            tvAttention.setText("关注ta");
            tvAttention.setTextColor(getResources().getColor(R.color.color_gray2));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(getResources().getColor(R.color.color_main));
        }

        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, textContent);
        mTvMessageContant.setText(spannableString);

        mTvTimeMerchantGrop.setText(createTime);


        mGvMessageImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rebuilds the URL list on each tap so it matches imgBean at that moment. The
                // tapped position then indexes into that list.
                imgList = new ArrayList<String>();
                for (int i = 0; i < imgBean.size(); i++) {
                    imgList.add(imgBean.get(i).getBannerImg());
                }
                imageBrower(position, imgList);
            }
        });
        // 在这里就添加 头部
        if (loadCount == 1) {
            lvMerchantGroup.addHeaderView(headerView);
        }
    }

    // 图片
    private void imageBrower(int position, List<String> imgList) {
        // Passes the image URLs and the start index to the image pager.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) imgList);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever of them is running.
     */
    private void onLoad() {
        lvMerchantGroup.stopRefresh();
        lvMerchantGroup.stopLoadMore();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        listData.clear();
        // Resetting to page 1 makes getMerchangGroupData clear the comments and images before it
        // reloads.
        pagec = 1;
        getMerchangGroupData();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // The page number is incremented before the request, so the request asks for the next
        // page.
        pagec++;
        getMerchangGroupData();
    }

    // 没有数据
    private void noData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    // 设置手机的网络没有开启
    private void newWorkNone() {
        // Hides the list and shows the empty panel with a retry button. Retry restores the list
        // and reloads with the current pagec.
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

    // 网络出错误
    private void netWorkErr() {
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

    // 504 无网络，505 网络错误，506 网络超时，1039/1040 开关加载更多，1041 刷新列表
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY:
                    // Page 1 with comments: builds the header, hides the no-comment label and sets
                    // a new adapter over commentData.
                    addHeader();
                    tvNoComment.setVisibility(View.GONE);
                    adapter = new MerchantGroupDataCommentAdapter(commentData, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    // No comments at all: turns load-more off, shows the no-comment label in the
                    // header, and gives the adapter a null list.
                    lvMerchantGroup.setPullLoadEnable(false);
                    addHeader();
                    tvNoComment.setVisibility(View.VISIBLE);
                    adapter = new MerchantGroupDataCommentAdapter(null, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    onLoad();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                case 1039:
                    lvMerchantGroup.setPullLoadEnable(true);
                    break;
                case 1040:
                    lvMerchantGroup.setPullLoadEnable(false);
                    break;
                // Reloads page 1 so the new comment arrives with the rest of the server data.
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    pagec = 1;
                    getMerchangGroupData();
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_SUCCESS:        //添加回复
                    // Builds the reply locally from the member's nickname and the popup's text. If
                    // the comment had no replies, a list is created for it first.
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
                    adapter.updateItemData(item);
                    adapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
                case 1041:
                    // Later pages: commentData already holds the new comments, so refreshing the
                    // existing adapter is enough.
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, not key repeats, and finishes without setting a
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clearing isPlaying first ends the polling loop before the player is released.
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
        // Closes any progress dialog still shown by a request that has not returned.
        ProgressLoading.stop();

    }


    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in milliseconds because play() sets the max to the duration.
            int progress = seekBar.getProgress();
            if (mediaPlayer != null) {
                // Seeks only while the player is playing. A drag while paused or before
                // preparation moves only the bar, and the polling thread, which keeps running
                // while paused, sets the bar back to the real position.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }
    };
}
