/*
 * Shows one encyclopedia entry, fetched by the id and type passed in the intent, and plays its
 * video on a SurfaceView through a MediaPlayer; it also lists comments and lets the user post
 * comments and replies. onCreate reads the extras and starts the detail request, and it starts the
 * comment request only for type "1". Each request callback reports by sending a message code to
 * mHandler, whose handleMessage updates the views. Playback is driven by several flags (isPlay,
 * isPause, isPlaying, playOk) that pause(), replay(), the player listeners and the surface
 * callback read and change. While a video plays, a background thread polls its position every 500
 * ms and posts to timeHandler, which refreshes the elapsed-time label.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活百科视频页面
 *
 */
public class LifeEncyclopediasVideoDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 评论适配器
    private CommentAdapter mCommentAdapter;

    // 生活百科对象
    private HotspotFocusingBean hotspotFocusingBean;

    // 生活百科评论对象
    private List<CommentBean> commentlistData;
    /**
     * Reply list of the most recently parsed comment that has replies; each such comment gets a
     * fresh list, so this field ends up referring to the list held by the last of them.
     */
    private ArrayList<ReplyBean> replyListData;
    // 评论数目
    private int commentLength;
    // 返回message
    private String imessage;

    // 生活百科id
    private String infoId;
    // 用户id
    private String memberId;
    // 角色id
    private String roleId;
    // 生活百科类型
    private String infoType;

    @Bind(R.id.tv_comment)
    ImageButton tv_comment;
    @Bind(R.id.im_quan_ping)
    ImageView ivQuanPing;
    @Bind(R.id.tv_back)
    ImageButton tvBack;

    @Bind(R.id.tv_information_all_comment)
    TextView allComment;
    @Bind(R.id.tv_no_comment)
    TextView tv_no_comment;
    @Bind(R.id.tv_comm_detail)
    TextView tv_comm_detail;
    @Bind(R.id.lv_title)
    TextView lv_title;
    @Bind(R.id.tv_publish_name)
    TextView tv_publish_name;
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;
    @Bind(R.id.ll_new_infor)
    LinearLayout ll_new_infor;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;
    @Bind(R.id.iv_play)
    ImageView imPlay;
    @Bind(R.id.surface)
    SurfaceView sv;

    @Bind(R.id.iv_gallery)
    LinearLayout iv_gallery;
    @Bind(R.id.rl_line)
    RelativeLayout rl_line;
    @Bind(R.id.rl_video_show)
    RelativeLayout rlVideoShow;

    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.mlv_video_comment)
    MyListView myCommmentListView;
    @Bind(R.id.lv_video_state)
    LinearLayout lvVideoState;
    @Bind(R.id.wv_new_content)
    WebView wv_new_content;

    private Activity mActivity;
    /**
     * Recreated on every comment or reply tap; its click handlers read the typed text from it, so
     * the field must still point at that window when they run.
     */
    private SelectPicPopupWindow menuWindow; // 自定义弹出框

    private MediaPlayer mediaPlayer; // 视频播放
    /**
     * Position in milliseconds saved when the surface is destroyed during playback; surfaceCreated
     * resumes from it and resets it, so 0 means nothing to resume.
     */
    private int currentPosition = 0; // 设置初始的播放的位置
    /**
     * Becomes true on the first play tap and stays true; until then pause() starts playback
     * instead of toggling it.
     */
    private boolean isPlay = false;
    /**
     * Holds "暂停" after a pause and "播放" after a resume; only the paused value is tested, so the
     * initial empty string counts as not paused.
     */
    private String isPause = "";
    /**
     * Set after playback completes or fails, once mediaPlayer has been released; the next play tap
     * then goes through replay().
     */
    private boolean playOk = false;
    /**
     * Loop condition of the position-polling thread; clearing it lets that thread leave its loop
     * within about 500 ms.
     */
    private boolean isPlaying; // 是否正在播放
    /**
     * Last formatted time string, written by the polling thread and read by timeHandler when it
     * sets the elapsed-time label.
     */
    private String hms;
    private SimpleDateFormat formatter;
    /**
     * True while the control bar is hidden; each surface tap flips it together with the bar's
     * visibility.
     */
    private boolean showVideo = false;
    /**
     * Message code the polling thread sends to timeHandler on each tick.
     */
    public static final int VIDEO_PLAYER = 12; // 视频播放

    private static final int VIDEO_FULL_SCREEN = 2; // 全屏播放

    private static final int THIS_TO_ALL_COMMENT = 1; // 进入全部评论

    /**
     * Codes the request callbacks post to mHandler; the codes 504, 505 and 506 report network
     * failures alongside these.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int REQUEST_COMMENT_SUCCESS = 1003;
    private static final int REQUEST_COMMENT_NO_DATA = 1004;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    /**
     * Assigned at the end of onCreate; the polling thread sends through it, so playback has to
     * start after onCreate has finished.
     */
    Handler timeHandler = null;

    // 视频播放回调函数
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

        // 销毁
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            // The position is saved only if the video is actually playing, so a paused or finished
            // video does not restart when the surface comes back.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                currentPosition = mediaPlayer.getCurrentPosition();

                mediaPlayer.stop();

            }
        }

        // 创建播放
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Restarts only when surfaceDestroyed saved a position; at first creation the value is
            // 0, so starting is left to the play button.
            if (currentPosition > 0) {
                play(currentPosition);
                currentPosition = 0;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    };

    // 进度条改变
    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

        // 停止拖动进度条
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 获取停止拖动时seekbar的位置
            int progress = seekBar.getProgress();

            // A drag applies only while the video plays; while paused the bar moves but the player
            // does not. Progress is in milliseconds because onPrepared sets the bar's maximum to
            // the duration.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                // 跳到相应的进度并播放
                mediaPlayer.seekTo(progress);
            }

        }

        // 开始拖动进度条
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }
    };

    //启动视频播放
    protected void play(final int msec) {
        // Builds a fresh player for the entry's video URL and prepares it asynchronously, then
        // starts at msec once it is ready. If the details have not loaded yet, hotspotFocusingBean
        // is null, the exception is caught at the end, and nothing plays.
        try {
            //视频加载显示
            Animation operatingAnim = AnimationUtils.loadAnimation(this,
                    R.anim.video_loading);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                ivVideoLoading.startAnimation(operatingAnim);
            }
            //开始播放视频
            sv.setEnabled(true);

            // Releasing the previous player first means only one player holds the surface; replay
            // and surfaceCreated both come through here.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setDataSource(hotspotFocusingBean.getVidelUrl());

            mediaPlayer.setDisplay(sv.getHolder());

            // 异步时候只能用preparAsync(),不能用prepare()

            mediaPlayer.prepareAsync();

            // Runs once preparation finishes. It shows the duration, stops the loading animation,
            // hides the cover, starts playback, seeks to msec and starts the polling thread.
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        // 监听视频什么时候开始

                        @Override
                        public void onPrepared(MediaPlayer mp) {

                            // With the GMT formatter, a duration of 3725000 ms formats as
                            // 01:02:05.
                            hms = formatter.format(mediaPlayer.getDuration());

                            tvVideoEndTime.setText(hms);
                            ivVideoLoading.clearAnimation();
                            rlVideoShow.setVisibility(View.GONE);

                            mediaPlayer.start();

                            // Seeking after start lets a restored surface resume mid-video; with
                            // msec 0 playback simply continues from the beginning.
                            mediaPlayer.seekTo(msec);

                            // The maximum is the duration in milliseconds, so bar progress and
                            // player position share one unit.
                            seekBar.setMax(mediaPlayer.getDuration());

                            // Polls every 500 ms until completion, error, replay or onDestroy
                            // clears isPlaying. The bar is set directly, and the label is set
                            // through timeHandler.
                            new Thread() {

                                @Override
                                public void run() {
                                    try {

                                        isPlaying = true;

                                        while (isPlaying) {

                                            // If mediaPlayer has meanwhile been released and set
                                            // to null, this call throws; the catch below prints
                                            // the error and the thread ends.
                                            int current = mediaPlayer
                                                    .getCurrentPosition();
                                            hms = formatter.format(current);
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

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    // After completion the player is released and nulled, so pause() skips both
                    // toggle branches and playOk sends the next tap to replay().
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                    // 告诉用户播放完成
                    playOk = true;
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
                }
            });

            // Releases the failed player and clears mediaPlayer only when it still refers to that
            // player, so a newer player created meanwhile is kept.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPlaying = false;
                    mp.release();
                    if (mp == mediaPlayer) {
                        mediaPlayer = null;
                    }
                    // 出错后等待用户点击重新播放
                    playOk = true;
                    ivVideoLoading.clearAnimation();
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 三秒后的播放栏隐去
    private void Gone() {

        try {
            // Blocks the calling thread for three seconds before hiding the control bar, and sets
            // showVideo so the next surface tap shows the bar again.
            Thread.sleep(3000);
            lvVideoState.setVisibility(View.GONE);
            showVideo = true;
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }


    //启动暂停
    protected void pause() {
        // Handles the play button. The first tap starts playback from 0; the new player is still
        // preparing, so neither toggle branch below acts on that tap.
        if (!isPlay) {
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
            play(0);
            isPlay = true;
        }
        // Later taps toggle: a playing video is paused and marked paused, and a paused one is
        // resumed and marked playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
            isPause = "暂停";
        } else if (mediaPlayer != null && "暂停".equals(isPause)) {
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
            mediaPlayer.start();
            isPause = "播放";
        }
        // After completion or error mediaPlayer is null, so only this branch acts and the video
        // restarts from the beginning.
        if (playOk) {
            // 播放完成后重新播放
            replay();
        }

    }

    //重新播放
    protected void replay() {
        // Clears isPlaying so the old polling thread stops, and clears playOk so later taps toggle
        // again; then it starts from 0.
        imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
        isPlaying = false;
        playOk = false;
        play(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are bound before use, and initView reads the intent extras
        // before the requests build their URLs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_video_details);
        ButterKnife.bind(this);
        mActivity = this;

        // The cover with the loading image stays up until onPrepared hides it.
        rlVideoShow.setVisibility(View.VISIBLE);

        // 初始化SurfaceView
        sv.getHolder().addCallback(callback);

        // 进度条改变时的监听
        seekBar.setOnSeekBarChangeListener(change);

        // 0~255 数值越小越透明
        lvVideoState.getBackground().setAlpha(170);

        // The surface stays disabled until play() enables it.
        sv.setEnabled(false);
        initView();

        // 初始化监听
        initListener();

        // 远程请求生活百科数据
        doGetLifeEncyclopediasDetailById();

        // 远程请求生活百科评论信息
        if ("1".equals(infoType)) {
            doGetHotCommentList();
        }
        // 将时长格式设置为时分秒
        formatter = new SimpleDateFormat("HH:mm:ss");

        // GMT keeps the formatter from adding the device's time-zone offset, so a millisecond
        // count prints as elapsed hours, minutes and seconds.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // Created on the main thread, so handleMessage sets the elapsed-time label there and not
        // on the polling thread.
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



    /**
     * 初始化视图
     */
    private void initView() {

        // A missing extra leaves its field null; these values go straight into the request URLs
        // and the type checks.
        roleId = getIntent().getStringExtra("roleId");
        infoId = getIntent().getStringExtra("infoId");
        infoType = getIntent().getStringExtra("infoType");

        // memberId stays null when selectMemberInfo returns nothing.
        if (this.selectMemberInfo() != null) {
            memberId = this.selectMemberInfo().getMemberId();
        }

        // Type "2" entries get no comment button, and onCreate does not load comments for them.
        if ("2".equals(infoType)) {
            tv_comment.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Registers the views that @OnClick does not cover; both routes end in onClick.
        tvBack.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        allComment.setOnClickListener(this);
        myCommmentListView.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_play, R.id.im_quan_ping, R.id.surface})
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the back, surface, play, full-screen, all-comments and comment
        // views.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.surface:

                // Toggles the control bar: a visible bar is hidden and a hidden one is shown.
                if (showVideo == false) {
                    lvVideoState.setVisibility(View.GONE);
                    showVideo = true;
                } else {
                    if (showVideo == true) {
                        lvVideoState.setVisibility(View.VISIBLE);
                        showVideo = false;
                    }
                }
                break;

            case R.id.iv_play:

                pause();
                break;

            case R.id.im_quan_ping:
                // 全屏模式
                if (hotspotFocusingBean == null) {
                    // Until the details have loaded there is no URL to hand over, so the tap is
                    // ignored.
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("video", hotspotFocusingBean.getVidelUrl());
                // The URL is passed under the key "video"; request code 2 has no case in
                // onActivityResult.
                openActivity(TransverseVideoPlayActivity.class, bundle,
                        VIDEO_FULL_SCREEN);

                break;

            case R.id.tv_information_all_comment:
                // 进入所有评论
                Intent intent = new Intent();
                // Opens the full comment list for this entry; when it returns RESULT_OK,
                // onActivityResult reloads the comments here.
                intent.setClass(mActivity,
                        LifeEncyclopediasDetailsAllCommentActivity.class);
                intent.putExtra("infoId", infoId);
                startActivityForResult(intent, THIS_TO_ALL_COMMENT);
                break;

            case R.id.tv_comment:

                // 显示评论
                menuWindow = new SelectPicPopupWindow(mActivity,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The typed text is read from menuWindow inside the post call,
                                // before the window is dismissed.
                                addLifeEncyclopediasComment();

                                menuWindow.dismiss();
                            }
                        });

                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;

        }
    }

    /**
     * 点击评论进行回复
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 显示评论
        menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position).getCommentTvName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position indexes commentlistData, the list handed to the adapter, and the id of
                // that comment goes with the reply.
                menuWindow.dismiss();
                andCommentReply(commentlistData.get(position).getCommentId());
            }
        });

        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 处理handler
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Every request callback uses these network codes; a null result is reported as
                // 505, the same as a network error.
                case 504: // 无网络
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505: // 网络错误
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506: // 网络超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_SUCCESS:
                    // 获取生活百科详情信息，成功
                    successData();

                    break;
                case REQUEST_NO_DATA:
                    showToastShort("暂无数据");
                    break;
                case REQUEST_COMMENT_SUCCESS:  //  评论数据
                    rl_line.setVisibility(View.VISIBLE);
                    // Exactly 5 comments, the tiaoc value requested, means the response was full
                    // and more may exist, so the all-comments link appears; with 3 comments it
                    // stays hidden.
                    if (commentLength == 5) {
                        allComment.setVisibility(View.VISIBLE);
                    }
                    tv_no_comment.setVisibility(View.GONE);
                    // 设置适配器
                    mCommentAdapter = new CommentAdapter(commentlistData,
                            mActivity);
                    myCommmentListView.setFocusable(false);
                    myCommmentListView.setAdapter(mCommentAdapter);
                    break;
                case REQUEST_COMMENT_NO_DATA:
                    // Reached when the server reports no success; imessage was set, but only the
                    // empty-state text is shown.
                    rl_line.setVisibility(View.VISIBLE);
                    // 无评论信息
                    tv_no_comment.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_POST_COMMENT_SUCCESS:   // 提交评论成功
                    // Posting a comment and posting a reply both reload the comment list so the
                    // new entry shows.
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_REPLY_SUCCESS:     // 发表回复成功
                    doGetHotCommentList();
                    break;
                case REQUEST_POST_COMMENT_FAILURE:
                    // Toasts the server's message from the failed post.
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_REPLY_FAILURE:    // 发表回复失败
                    showToastShort(imessage);
                    break;
            }
        }
    };


/****************************************************************** 数据层 **************************************************************************************************/

    /**
     * 通过id获取生活百科详情信息
     */
    private void doGetLifeEncyclopediasDetailById() {
        // Shows the loading dialog, which the callback stops whatever the result. The query
        // carries the four values read in initView; a null value becomes the text "null" through
        // string concatenation.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectEncyInfoById.do?infoId=" + infoId + "&infoType=" + infoType + "&memberId=" + memberId + "&roleId=" + roleId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {

                ProgressLoading.stop();
                // The special result strings mark connection failures; anything else is parsed as
                // JSON.
                if (result == null) {//返回错误、非正常状态下执行此代码。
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
                        // A missing or false success flag counts as no data.
                        if (isSuccess) {
                            // 设置生活百科详情信息
                            hotspotFocusingBean = new HotspotFocusingBean();
                            hotspotFocusingBean.setNewsInformationId(jsonObject.optString("infoId"));
                            hotspotFocusingBean.setNewsInformationTitle(jsonObject.optString("infoTitle"));
                            hotspotFocusingBean.setNewsInformatName(jsonObject.optString("infoSource"));
                            hotspotFocusingBean.setNewsInformatTime(jsonObject.optString("createTime"));
                            hotspotFocusingBean.setVidelUrl(jsonObject.optString("videoUrl"));
                            hotspotFocusingBean.setNewsDetail(jsonObject.optString("infoNewsDes"));


                            // Only type "2" entries carry pictures; when the array is missing or
                            // empty the list stays null and successData adds no pictures.
                            if ("2".equals(infoType)) {
                                JSONArray jsonArray = jsonObject.optJSONArray("encyBusinessInfoPicList");
                                List<HeadPortraitBean> picListData = null;
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    picListData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject picJsonObject = (JSONObject) jsonArray.get(i);
                                        HeadPortraitBean headPortraitBean = new HeadPortraitBean();
                                        headPortraitBean.setCommentId(picJsonObject.optString("encyBusinessInfoPicId"));
                                        headPortraitBean.setHeadPortrait(picJsonObject.optString("encyBusinessInfoPicUrl"));
                                        picListData.add(headPortraitBean);
                                    }
                                }
                                // 设置图片
                                hotspotFocusingBean.setPicListData(picListData);
                            }


                            // The bean is filled before the message is sent, so successData can
                            // read it.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);

                        } else {  //  无数据
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        // On malformed JSON only the stack trace is printed; no message reaches
                        // mHandler, so the loading dialog closes and nothing else changes.
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * 通过生活百科id，获取生活百科评论列表数据
     */
    private void doGetHotCommentList() {
        // 显示loading
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection connection = new BaseConnection(mActivity);
        // Requests page 1 with tiaoc 5; REQUEST_COMMENT_SUCCESS compares the returned count with
        // that 5.
        connection.openConnection("http://cityinfo.example/index_selectEncyInfoCommentList.do"
                + "?infoId=" + infoId
                + "&pagec=1"
                + "&tiaoc=5", "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {

                ProgressLoading.stop();
                if (result == null) {//返回错误、非正常状态下执行此代码。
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
                            // 获取评论数据
                            JSONArray commentJsonArray = jsonObject.getJSONArray("commentList");
                            commentLength = commentJsonArray.length();
                            // A new list replaces the old one on each success, so the adapter
                            // built afterwards sees only this response.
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

                                // 获取回复数据
                                JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
                                // Comments without replies never get setMessageReplyList called.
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
                            // The failure message is kept, but the no-data branch shows only the
                            // empty-state text.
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
     * 添加生活百科评论
     */
    private void addLifeEncyclopediasComment() {
        // Sends the entry id, the member id and the popup's text as POST parameters; posts show no
        // loading dialog.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("infoId", infoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("conmentContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertEncyNewsComment.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {

                if (result == null) {//返回错误、非正常状态下执行此代码。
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
                            // On success mHandler reloads the comment list; on failure it toasts
                            // the server message.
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
     * 回复评论
     */
    private void andCommentReply(String commentId) {

        // Same flow as posting a comment, but it sends the id of the comment being answered.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent", menuWindow.etMessageReply());
        conn.openConnection("http://cityinfo.example/index_insertEncyNewsInfoReply.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {

                if (result == null) {//返回错误、非正常状态下执行此代码。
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
                            mHandler
                                    .sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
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
     * 处理成功得到的数据
     */
    protected void successData() {

        // 设置生活百科标题
        lv_title.setText(hotspotFocusingBean.getNewsInformationTitle());
        // 设置发布者
        tv_publish_name.setText(hotspotFocusingBean.getNewsInformatName() + "\t" + hotspotFocusingBean.getNewsInformatTime());

        // Type "1" shows the detail as HTML in the WebView and hides the gallery and plain-text
        // views; every other type hides the HTML block and shows pictures and plain text.
        if ("1".equals(infoType)) {
            iv_gallery.setVisibility(View.GONE);
            tv_comm_detail.setVisibility(View.GONE);

            WebSettings ws = wv_new_content.getSettings();
            ws.setDefaultTextEncodingName("UTF-8");//设置编码
            ws.setAppCacheEnabled(false);//设置是否用缓存
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
            // With no base URL the HTML is loaded as a standalone UTF-8 document.
            wv_new_content.loadDataWithBaseURL(null,
                    HtmlDetailsUtil.getNewsDetails(hotspotFocusingBean.getNewsDetail()),
                    "text/html",
                    "UTF-8", null);
        } else {
            ll_new_infor.setVisibility(View.GONE);

            List<String> imageList = new ArrayList<>();

            // 生活百科图片集显示
            if (hotspotFocusingBean.getPicListData() != null) {
                // Inflates one item per picture, loads it with Glide (placeholder, error image and
                // a 500 ms crossfade), and appends it to the gallery in list order.
                for (int i = 0; i < hotspotFocusingBean.getPicListData().size(); i++) {
                    View pictureView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotspot_picture_lv, null);
                    ImageView ivAdventPicture = (ImageView) pictureView.findViewById(R.id.iv_around_exercise_advert_picture);
                    Glide.with(mActivity.getApplicationContext())
                            .load(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait())
                            .placeholder(R.drawable.ic_load_default_360_164)
                            .error(R.drawable.ic_error_default_360_164)
                            .crossFade(500)
                            .into(ivAdventPicture);
                    iv_gallery.addView(pictureView);

                    imageList.add(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait());

                    iv_gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
            // Plain-text detail for entries that are not type "1".
            tv_comm_detail.setText(hotspotFocusingBean.getNewsDetail());
        }


    }

    /**
     * 处理点击所有评论时传接过来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the all-comments return is handled; the full-screen request code 2 falls to
        // default.
        switch (requestCode) {
            case THIS_TO_ALL_COMMENT:
                if (resultCode == RESULT_OK && data != null) {
                    // Clears the shown rows and the reply list before reloading, so stale comments
                    // disappear while the new request runs.
                    commentlistData.clear();
                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    if (replyListData != null) {
                        replyListData.clear();
                    }
                    doGetHotCommentList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isPlaying ends the polling thread's loop, and the player is released and nulled
        // so its resources are freed with the screen.
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
