/*
 * Shows one merchant-group post, with a video player at the top and a paged comment list under it.
 * onCreate binds the views, reads the logged-in member and the intent extras, and starts the first
 * fetch. Each network callback parses JSON into fields and posts a numeric code to mHandler, which
 * builds the post header and adapter or shows an empty or error state on the main thread. Playback
 * builds a new MediaPlayer on every play() call. A polling thread, controlled by the shared
 * isPlaying flag, pushes the position to the seek bar and to timeHandler every 500 ms. Paging is
 * driven by pagec, which refresh, load-more and a posted comment all reset or advance before
 * calling the same fetch method.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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
 * 商圈界面的视频
 */
public class MerchantGroupVideoActivity extends BaseActivity implements CustomListView.CustomListViewListener {
    @Bind(R.id.surface)
    SurfaceView sv;// 播放视频
    @Bind(R.id.iv_play)
    ImageView imPlay;// 播放按钮
    @Bind(R.id.seekBar)
    SeekBar seekBar;// 视频进度条
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;// 视频开始时间
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;// 视频结束时间
    @Bind(R.id.iv_title_back)
    ImageView ivBack;// 返回
    @Bind(R.id.lv_video_state)
    LinearLayout lvVideoState;// 视频的一些布局样式
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_merchant_group_data)
    CustomListView lvMerchantGroup;// 自定义List
    @Bind(R.id.iv_title_call_phone)
    ImageView ivCallPhone;// 拨打电话
    @Bind(R.id.my_group_deta_publish)
    ImageView ivDetaPublish;// 发布
    @Bind(R.id.iv_title_group_data)
    ImageView ivGroupData;// 评论
    @Bind(R.id.my_group_deta_back)
    ImageView ivDetaBack;
    @Bind(R.id.ll_merchant_group_data)
    LinearLayout llMerchantGroupData;// 一个大的批量的布局样式
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;// 空的布局
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;// 空的图标
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;// 视频加载中...
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;// 空文本
    @Bind(R.id.rl_video_show)
    RelativeLayout rlVideoShow;// 隐藏一部分布局
    @Bind(R.id.group_deta_one)
    RelativeLayout rlGroupDataOne;// 一个标题样式
    @Bind(R.id.group_deta_title)
    RelativeLayout rlGroupDataTwo;// 另一个标题样式
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.im_quan_ping)
    ImageView ivQuanPing;// 全屏
    private Activity mActivity;
    /**
     * Request code passed with the video URL to openActivity when the full-screen button is
     * tapped.
     */
    private static final int VIDEO_FULL_SCREEN = 2;// 全屏
    private CircularImage mIvMessageLeaks;
    private TextView mTvYhmLifeLeaks;
    private TextView mTvMessageContant;
    private TextView tvAttention;
    private TextView mTvMessageComment;
    private MyGridView mGvMessageImg;
    private TextView mTvTimeMerchantGrop;
    /**
     * 分页从第一页开始加载(加载的页数)
     */
    private int pagec = 1;
    /**
     * 加载的条数
     */
    private int tiaoc = 10;
    /**
     * 公用的会员id，默认为空(在未登录的时候)
     */
    private String memberId = "";
    private View headerView; // 头布局
    private List<ShopGroupBean> listData = new ArrayList<>();
    private String groupInforId;
    private String groupInfoMemberId;
    private String createTime;// 发表商圈时间
    private String textContent;// 发表商圈的内容
    private boolean isHideAttention;
    private String nickName;
    private SimpleDateFormat formatter;
    /**
     * Written by the prepared callback and by the polling thread, and read by timeHandler. It
     * always holds a formatter output such as 00:01:15 for 75000 ms.
     */
    private String hms;
    private List<String> imgList;
    /**
     * Post images. Cleared on page 1 and appended by each successful fetch; addHeader fills the
     * grid and the image viewer's URL list from it.
     */
    private ArrayList<BannerBean> imgBean = new ArrayList<>();
    private String videoUrl;
    /**
     * Code the polling thread sends to timeHandler each time it copies a new position into hms.
     */
    public static final int VIDEO_PLAYER = 12;
    /**
     * Comments collected across pages. The adapter built for page 1 wraps this same list, so later
     * pages show up after a notifyDataSetChanged call.
     */
    private List<CommentBean> commentData = new ArrayList<>();
    private MerchantGroupDataCommentAdapter adapter;
    /**
     * Incremented on every fetch. addHeader inflates and attaches the header only while this is 1,
     * so later fetches refill the views created the first time.
     */
    private int loadCount = 0;
    /**
     * The comment row last tapped; after a successful reply it is handed to
     * adapter.updateItemData.
     */
    private CommentBean item = null;
    private SelectPicPopupWindow menuWindow; // 弹出框对象
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;// 请求分类成功
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;// 请求无数据
    private static final int ADD_COMMENT_SUCCESS = 1035;// 发布评论成功
    private static final int ADD_COMMENT_FAIL = 1036;// 发布评论失败
    private static final int ADD_REPLY_SUCCESS = 1037;// 回复成功
    private static final int ADD_REPLY_FAIL = 1038;// 回复失败
    /**
     * Set by surfaceDestroyed while playing and used once by surfaceCreated to resume; it is reset
     * to 0 right after, so a later surface recreation starts nothing.
     */
    private int currentPosition = 0;
    /**
     * Stays false until the play button is first pressed; that first press starts playback from 0
     * through play(0).
     */
    private boolean isPlay = false;
    /**
     * Empty before any pause; pause() sets it to 暂停 when it pauses the player and to 播放 when it
     * resumes.
     */
    private String isPause = "";
    private boolean playOk = false; // 判断视频是否播放完毕
    private boolean showVideo = false; // 控制布局是否已隐藏
    /**
     * 回复消息数据
     */
    private ArrayList<ReplyBean> replyData;
    /**
     * 发布者头像
     */
    private String headPortrait;
    /**
     * 点击的评论位置
     */
    private int myPosition;
    /**
     * 接口返回的提示信息
     */
    private String imessage;
    /**
     * An empty value makes the header show the gray 关注ta label; any other value shows 已关注 in the
     * main color, unless isHideAttention hides the label.
     */
    private String attentionId;
    /**
     * 会员昵称
     */
    private String memberNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is touched. getMemberData must run
        // before the fetch, because memberId goes into the request URL. mActivity must be set
        // before initView and the fetch, which pass it to the popups and the loading dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_group_video);
        ButterKnife.bind(this);
        // 设置透明度
        lvVideoState.getBackground().setAlpha(170);
        // A disabled view does not deliver clicks, so tapping the surface only toggles the control
        // bar once play() has enabled it.
        sv.setEnabled(false);
        // 视频播放的回调
        sv.getHolder().addCallback(callback);
        // 拖动条
        seekBar.setOnSeekBarChangeListener(change);
        // 获取会员信息
        getMemberData();
        mActivity = MerchantGroupVideoActivity.this;
        initView();
        // 获取商圈id
        getBundle();
        // 请求数据
        getMerchangGroupData();

        // 格式化视频时间
        formatter = new SimpleDateFormat("HH:mm:ss");
        // Durations in milliseconds are formatted as if they were UTC times, so they read as
        // elapsed time: 90500 ms gives 00:01:30. A local zone would add its offset, such as
        // 08:01:30 at GMT+8.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Created on the main thread, so handleMessage runs there; this is how the polling
        // thread's hms value reaches the start-time label.
        timeHandler = new Handler() {
            @Override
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

    @Override
    protected void onDestroy() {
        // Clearing the flag first makes the polling loop exit at its next check, and the player is
        // released before the field is nulled.
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    Handler timeHandler = null;

    /**
     * surfaceview的回调
     */
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Only a saved position above 0 resumes playback, so the first creation of the surface
            // at startup starts nothing.
            if (currentPosition > 0) {
                play(currentPosition);
                currentPosition = 0;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }
    };
    /**
     * 实例化MediaPlayer对象
     */
    private MediaPlayer mediaPlayer;

    /**
     * 播放
     */
    protected void play(final int msec) {
        // 判断是否有视频
        if (videoUrl == null || videoUrl.equals("")) {
            showToastShort("视频文件路径错误");
        } else {
            try {
                // 加载
                ProgressLoading.show(mActivity, "加载中...");
                sv.setEnabled(true);
                // Setting the flag false makes the polling thread of an earlier player stop before
                // that player is released below.
                isPlaying = false;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(videoUrl);// 设置视频路径
                mediaPlayer.setDisplay(sv.getHolder()); // 设置显示视频的SurfaceView
                // Returns at once; the duration, start and seek below wait in onPrepared until the
                // stream is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 获取结束时间
                        hms = formatter.format(mediaPlayer.getDuration());
                        tvVideoEndTime.setText(hms);
                        // 取消加载
                        ProgressLoading.stop();
                        mediaPlayer.start();
                        // msec is the position saved in surfaceDestroyed, or 0 when playback
                        // starts from the beginning.
                        mediaPlayer.seekTo(msec);
                        // The bar's range is in milliseconds, so its progress can be passed
                        // straight to seekTo in onStopTrackingTouch.
                        seekBar.setMax(mediaPlayer.getDuration()); // 设置seekBar的最大值为视频文件时间长度
                        // 定时更新播放进度
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    isPlaying = true;
                                    while (isPlaying) {
                                        int current = mediaPlayer
                                                .getCurrentPosition();
                                        // 格式化时间进度
                                        hms = formatter.format(current);
                                        seekBar.setProgress(current);
                                        timeHandler
                                                .sendEmptyMessage(VIDEO_PLAYER);
                                        sleep(500);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
                // 播放完毕时释放播放器
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player is released and nulled here, and playOk tells the next press
                        // of the play button to call replay() instead of resuming.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        isPlaying = false;
                        playOk = true;
                        imPlay.setImageDrawable(getResources().getDrawable(
                                R.drawable.btn_play));
                    }
                });
                // 播放失败时，重新开始播放
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so the completion listener is
                        // not called for this error.
                        play(0);
                        isPlaying = false;
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 延时3秒后隐藏控制布局
     */
    private void Gone() {
        try {
            Thread.sleep(3000);
            lvVideoState.setVisibility(View.GONE);
            showVideo = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The polling thread's loop condition, written from the main thread and from callbacks and
     * read by the polling thread.
     */
    private boolean isPlaying;

    /**
     * 暂停（视频暂停后调用播放）
     */
    protected void pause() {
        if (!isPlay) {
            imPlay.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_pause));
            // 从头开始播放
            play(0);
            isPlay = true;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imPlay.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_play));
            isPause = "暂停";
        } else if (mediaPlayer != null && "暂停".equals(isPause)) {
            imPlay.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_pause));
            // 接着播放
            mediaPlayer.start();
            isPause = "播放";
        }
        if (playOk) {
            // 重新开始播放
            replay();
        }
    }

    /**
     * 从头开始播放
     */
    protected void replay() {
        // 从头开始播放
        imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
        isPlaying = false;
        playOk = false;
        play(0);
    }

    /**
     * 进度条
     */
    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        // The seek is applied only when the finger lifts and only while the player is playing; a
        // drag while paused or stopped leaves the position unchanged.
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 拖动后调用
            int progress = seekBar.getProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // 设置当前播放的位置
                mediaPlayer.seekTo(progress);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // 开始拖动后调用
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

    };

    /**
     * 获取会员信息
     */
    private void getMemberData() {
        // selectMemberInfo returns null when no one is logged in; memberId then stays empty and
        // memberNickName stays null.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberNickName = selectMemberInfo().getNickName();
        }
    }

    private void initView() {
        // 设置下拉加载
        lvMerchantGroup.setCustomListViewListener(this);

        // 设置评论样式
        ivGroupData.setImageResource(R.drawable.btn_comment);

        // 没有拨打电话的样式
        ivCallPhone.setVisibility(View.GONE);
        // Row positions include the rows above the first comment, so 2 is subtracted: tapping
        // position 3 opens the reply box for commentData index 1.
        lvMerchantGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                myPosition = position - 2;
                item = commentData.get(position - 2);
                menuWindow = new SelectPicPopupWindow(mActivity, commentData.get(position - 2).getCommentTvName(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty reply only shows a toast. Otherwise the popup closes
                                // and the reply is posted for the tapped comment's id; the popup
                                // keeps its text for ADD_REPLY_SUCCESS.
                                if (menuWindow.etMessageReply().equals("")) {
                                    showToastShort("回复内容不能为空");
                                } else {
                                    menuWindow.dismiss();
                                    addReply(commentData.get(position - 2).getCommentId(), menuWindow.etMessageReply());
                                }
                            }
                        });
                // The popup is anchored to the outer layout and shown at the bottom, centered
                // horizontally.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_merchant_group_data_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
    }

    /**
     * An id extra of 1 shows the second title bar; any other value, including a missing extra,
     * shows the first.
     */
    private void getBundle() {
        Intent intent = getIntent();
        groupInforId = intent.getStringExtra("groupInforId");// 商圈id
        groupInfoMemberId = intent.getStringExtra("groupInfoMemberId");// 商圈会员id
        if ("1".equals(intent.getStringExtra("id"))) {
            rlGroupDataOne.setVisibility(View.GONE);
            rlGroupDataTwo.setVisibility(View.VISIBLE);
        } else {
            rlGroupDataOne.setVisibility(View.VISIBLE);
            rlGroupDataTwo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.my_group_deta_back, R.id.my_group_deta_publish,
            R.id.iv_title_back, R.id.surface, R.id.iv_play,
            R.id.iv_title_group_data, R.id.im_quan_ping}) // 指定点击事件方法
    public void OnClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.my_group_deta_back:
                finish();
                break;
            // 发布
            case R.id.my_group_deta_publish:
                menuWindow = new SelectPicPopupWindow(mActivity,
                        new View.OnClickListener() {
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
            // 视频播放页面
            case R.id.surface:
                // Each tap on the surface flips the control bar between gone and visible, and
                // showVideo records which one it is in.
                if (!showVideo) {
                    lvVideoState.setVisibility(View.GONE);
                    showVideo = true;
                } else if (showVideo) {
                    lvVideoState.setVisibility(View.VISIBLE);
                    showVideo = false;
                }
                break;
            // 控制视频播放
            case R.id.iv_play:
                pause();
                break;
            case R.id.iv_title_group_data:
                menuWindow = new SelectPicPopupWindow(mActivity,
                        new View.OnClickListener() {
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
            case R.id.im_quan_ping:
                Bundle bundle = new Bundle();
                bundle.putString("video", videoUrl);
                openActivity(TransverseVideoPlayActivity.class, bundle, VIDEO_FULL_SCREEN);
                break;
        }
    }

    // 获取商圈数据
    private void getMerchangGroupData() {
        // Counted before the request, so a retry after a failed first fetch also raises the count.
        loadCount = loadCount + 1;
        // 加载第一页时清空数据
        if (pagec == 1) {
            listData.clear();
            imgBean.clear();
            commentData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // 加载
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectGroupInforDetail.do?groupInforId=" + groupInforId + "&memberId=" + memberId
                + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // 取消加载
                ProgressLoading.stop();
                // A null result and networkError both send 505, networkNone sends 504 and
                // networkTimeout sends 506; mHandler maps 505 and 506 to the same error view.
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
                        if (success) {
                            createTime = jsonObject.optString("createTime");
                            textContent = jsonObject.optString("textContent");
                            nickName = jsonObject.optString("nickName");
                            isHideAttention = jsonObject.optBoolean("isHideAttention");
                            videoUrl = jsonObject.optString("videoUrl");
                            attentionId = jsonObject.optString("attentionId");
                            headPortrait = jsonObject.optString("headPortrait");
                            JSONArray imgListArray = jsonObject.optJSONArray("imgList");
                            // Images are appended to the list cleared on page 1, so a later page
                            // adds the post's images again after the first copy.
                            if (imgListArray.length() > 0) {
                                for (int i = 0; i < imgListArray.length(); i++) {
                                    JSONObject imgListObject = (JSONObject) imgListArray.opt(i);
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setBannerId(imgListObject.optString("imgId"));
                                    bannerBean.setBannerImg(imgListObject.optString("imgUrl"));
                                    imgBean.add(bannerBean);
                                }
                            }
                            JSONArray commentListArray = jsonObject.optJSONArray("commentList");
                            if (commentListArray.length() > 0) {
                                for (int i = 0; i < commentListArray.length(); i++) {
                                    JSONObject commentObject = (JSONObject) commentListArray.opt(i);
                                    CommentBean commentBean = new CommentBean();
                                    commentBean.setCommentId(commentObject.optString("commentId"));
                                    commentBean.setCommentTvContent(commentObject.optString("content"));
                                    commentBean.setCommentImgUrl(commentObject.optString("commentheadPortrait"));
                                    commentBean.setCommentTvName(commentObject.optString("commentNickName"));
                                    commentBean.setMemberId(commentObject.optString("memberId"));
                                    commentBean.setCommentTvTime(commentObject.optString("createTime"));
                                    // A new list per comment; it is attached only when replies
                                    // exist, so comments without replies keep a null list, which
                                    // ADD_REPLY_SUCCESS handles.
                                    replyData = new ArrayList<>();
                                    JSONArray replyArray = commentObject.optJSONArray("repayList");
                                    if (replyArray.length() > 0) {
                                        for (int k = 0; k < replyArray.length(); k++) {
                                            JSONObject replyObject = (JSONObject) replyArray.opt(k);
                                            ReplyBean replyBean = new ReplyBean();
                                            replyBean.setReplierId(replyObject.optString("replayId"));
                                            replyBean.setRepleyNickName(replyObject.optString("replayNickName"));
                                            replyBean.setReplyContent(replyObject.optString("replayConent"));
                                            replyData.add(replyBean);
                                        }
                                        commentBean.setMessageReplyList(replyData);
                                    }
                                    commentData.add(commentBean);
                                }
                                // With tiaoc at 10, a full page of 10 sends 1039 to keep load-more
                                // on, and a short page of 4 sends 1040 to turn it off.
                                if (commentListArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);// 隐藏加载更多
                                } else {
                                    mHandler.sendEmptyMessage(1039);// 显示加载更多
                                }
                                // Page 1 builds the header and a new adapter; later pages send
                                // 1041, which only refreshes the existing adapter and ends the
                                // loading indicators.
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else {
                                // An empty comment page after earlier pages only turns load-more
                                // off. With no comments at all, REQUEST_NO_DATA_ClASSIFY shows the
                                // header with the empty view.
                                if (commentData != null && commentData.size() > 0) {
                                    mHandler.sendEmptyMessage(1040);// 隐藏加载更多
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

    // 发布评论
    public void addComment(String groupInforId, String commentContent) {
        // Posts the comment as memberId. The server's message is stored in imessage for the toast,
        // and success reloads from page 1 through ADD_COMMENT_SUCCESS.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupInforId", groupInforId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("commentContent", commentContent);
        conn.openConnection("http://app.example/index_addShopGroupComment.do", "post", new BaseConnection.CallBack() {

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
     * 添加回复
     *
     * @param commentId    评论id
     * @param replyContent 回复评论内容
     */
    private void addReply(String commentId, String replyContent) {
        // Posts the reply as memberId. On success the handler appends it to the local list instead
        // of fetching the page again.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", replyContent);
        conn.openConnection("http://app.example/index_insertShopGroupReply.do", "post", new BaseConnection.CallBack() {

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
     * Created during construction on the main thread, so every code posted by the network
     * callbacks is handled there, whatever thread the callback ran on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 无网络
                case 504:
                    newWorkNone();
                    break;
                // 请求失败
                case 505:
                    netWorkErr();
                    break;
                // 连接超时
                case 506:
                    netWorkErr();
                    break;
                // 显示listview加载更多
                case 1039:
                    lvMerchantGroup.setPullLoadEnable(true);
                    break;
                // 隐藏listview加载更多
                case 1040:
                    lvMerchantGroup.setPullLoadEnable(false);
                    break;
                case 1041:
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                // The adapter wraps commentData itself, so comments added by later pages appear
                // after notifyDataSetChanged.
                case REQUEST_SUCCESS_ClASSIFY:
                    addHeader();// 添加头部
                    adapter = new MerchantGroupDataCommentAdapter(commentData, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    addHeader();// 添加头部
                    // With no comments the adapter gets null data, and noData shows the empty view
                    // under the header.
                    adapter = new MerchantGroupDataCommentAdapter(null, mActivity);
                    lvMerchantGroup.setAdapter(adapter);
                    noData();
                    break;
                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);
                    // Resetting pagec before the fetch makes it clear the lists and rebuild from
                    // page 1, so the new comment appears in server order.
                    pagec = 1;
                    getMerchangGroupData();
                    break;
                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_SUCCESS:
                    // The reply row is built locally from memberNickName and the popup text, and
                    // added to the comment at myPosition. A comment that had no replies first gets
                    // a new list.
                    ReplyBean bean = new ReplyBean();
                    bean.setRepleyNickName(memberNickName);
                    bean.setReplyContent(menuWindow.etMessageReply());
                    if (commentData.get(myPosition).getMessageReplyList() == null) {
                        ArrayList<ReplyBean> replyDatas = new ArrayList<>();
                        commentData.get(myPosition).setMessageReplyList(replyDatas);
                        commentData.get(myPosition).getMessageReplyList().add(bean);
                    } else {
                        commentData.get(myPosition).getMessageReplyList().add(bean);
                    }
                    adapter.updateItemData(item);
                    adapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    break;
                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    private void addHeader() {
        // Only the first fetch inflates the header and looks up its views; later calls reuse these
        // fields.
        if (loadCount == 1) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_merchant_group_comment, null);
            mIvMessageLeaks = (CircularImage) headerView
                    .findViewById(R.id.iv_merchant_head);
            mTvYhmLifeLeaks = (TextView) headerView
                    .findViewById(R.id.tv_yhm_merchant_group);
            tvAttention = (TextView) headerView
                    .findViewById(R.id.tv_attention_merchant_group);
            mTvMessageContant = (TextView) headerView
                    .findViewById(R.id.tv_contant_merchant_group);
            mGvMessageImg = (MyGridView) headerView
                    .findViewById(R.id.gv_img_merchant_group);
            mTvMessageComment = (TextView) headerView
                    .findViewById(R.id.tv_comment_merchant_group);
            mTvTimeMerchantGrop = (TextView) headerView
                    .findViewById(R.id.tv_time_merchant_group);
        }
        // The image grid's adapter is set only when the post has images; otherwise the grid keeps
        // whatever it had.
        if (imgBean.size() != 0) {
            // 加载图片
            CityMessageReleaseDetailsGVAdapter adapter = new CityMessageReleaseDetailsGVAdapter(
                    mActivity, imgBean);
            mGvMessageImg.setAdapter(adapter);
        }
        // Clears any click listener on the header itself; its avatar and image grid get their own
        // listeners below.
        headerView.setOnClickListener(null);
        mTvMessageComment.setVisibility(View.GONE);
        // 设置默认图片
        Glide.with(mActivity).load(headPortrait).placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait)).crossFade().into(mIvMessageLeaks);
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
        // Three states: hidden when isHideAttention is true, 关注ta when attentionId is empty, and
        // 已关注 otherwise.
        if (isHideAttention) {
            tvAttention.setVisibility(View.INVISIBLE);
        } else if ("".equals(attentionId)) {
            tvAttention.setText("关注ta");
            tvAttention.setTextColor(getResources().getColor(R.color.color_gray2));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(getResources().getColor(R.color.color_main));
        }
        SpannableString spannableString = ParseEmojiMsgUtil
                .getExpressionString(mActivity, textContent);
        mTvMessageContant.setText(spannableString);
        mTvTimeMerchantGrop.setText(createTime);
        mGvMessageImg
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The URL list is rebuilt from imgBean on every tap, so the viewer always
                        // gets the current images, opened at the tapped index.
                        imgList = new ArrayList<>();
                        for (int i = 0; i < imgBean.size(); i++) {
                            imgList.add(imgBean.get(i).getBannerImg());
                        }
                        imageBrower(position, imgList);
                    }
                });
        if (loadCount == 1) {
            // Attaching only on the first fetch keeps a refresh from adding a second copy of the
            // header above the comments.
            lvMerchantGroup.addHeaderView(headerView);
        }
    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, List<String> urls2) {
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        // 图片url
        Bundle bundle = new Bundle();
        // The URL list is passed as a Serializable under image_urls, with the starting index under
        // image_index.
        bundle.putSerializable("image_urls", (Serializable) urls2);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onLoad() {
        // Both indicators are stopped together, because the same success paths end either a
        // pull-to-refresh or a load-more.
        lvMerchantGroup.stopRefresh();
        // 停止加载
        lvMerchantGroup.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // pagec goes back to 1, so the fetch also clears images and comments before reloading.
        listData.clear();
        pagec = 1;
        getMerchangGroupData();
    }

    @Override
    public void onLoadMore() {
        // After pages 1 and 2 have loaded, the next request asks for pagec 3.
        pagec = pagec + 1;
        getMerchangGroupData();
    }

    private void noData() {
        // Unlike the network error views, this leaves the content layout visible, so the post
        // header stays above the empty message.
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Hides the content and shows a retry button that restores it and fetches the current
        // pagec again.
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

    /**
     * 网络错误或超时
     */
    private void netWorkErr() {
        // Same retry layout as the no-network case, with the error image and text; it is used for
        // request failures and timeouts alike.
        llMerchantGroupData.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                llMerchantGroupData.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getMerchangGroupData();
            }
        });
    }

}
