/*
 * Shows one posted item with its author, text, pictures and video, plays the video on a
 * SurfaceView, and lists and accepts comments and replies for it. onCreate reads the signed-in
 * member and the liveReveId extra, then starts two HTTP requests through BaseConnection. Their
 * callbacks only parse JSON into fields and post message codes to mHandler, which builds the views
 * in initView, fills the comment list or shows toasts. Playback runs through play(), which
 * recreates the MediaPlayer on every call. A polling thread and timeHandler push position updates
 * to the seek bar and the time label, while the flags isPlay, isPause, playOk, isPlaying and
 * errorRetried carry the play button's state across taps, completion and errors.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;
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
 * selectMemberInfo, showToastShort and openActivity are not declared here and come from
 * BaseActivity or its supertypes.
 */
public class LifeDetailsVideoActivity extends BaseActivity {

    @Bind(R.id.mlv_video_comment)
    MyListView lvLifeDetails;
    @Bind(R.id.rl_video_show)
    RelativeLayout rlVideoShow;
    @Bind(R.id.tv_information_all_comment)
    TextView tvAllComment;
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;//总时间
    @Bind(R.id.tv_comment)
    ImageButton imgComment;
    @Bind(R.id.gv_img_life_leaks_video)
    MyGridView gvImgLifeLeaks;
    @Bind(R.id.iv_picture_life_details_video)
    CircularImage ivLifeDetailsVideo;
    @Bind(R.id.tv_no_comment)
    TextView tvNoComment;
    @Bind(R.id.iv_play)
    ImageView imPlay;
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;
    @Bind(R.id.im_quan_ping)
    ImageView ivQuanPing;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.tv_yhm_life_details_video)
    TextView tvYhmLifeDetailsVideo;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;
    @Bind(R.id.surface)
    SurfaceView sv;
    @Bind(R.id.lv_contant)
    TextView tvContant;
    @Bind(R.id.lv_video_state)
    LinearLayout lvVideoState;
    @Bind(R.id.lv_one)
    LinearLayout lvLifeDetailsImgOne;
    @Bind(R.id.iv_contant_life_leaks)
    ImageView lvOneImg;
    @Bind(R.id.tv_time_life_details_video)
    TextView tvTimeLifeDetailsVideo;
    /**
     * Set to this in onCreate and used as the Context for Glide, the adapters, BaseConnection and
     * the popups.
     */
    private Activity mActivity;

    private MemberInfoBean memberInfoBean;//会员信息表实体类
    private MemberInfoDao memberInfoDao;//会员信息表数据库操作
    /**
     * name, time, liveContent, memberId, headPortrait and video are filled from the detail
     * response before QUERY_SUCCESS is sent. video is the URL handed to MediaPlayer.setDataSource
     * and to the full-screen activity.
     */
    private String name;
    private String time;
    private String video;

    private CommentAdapter mCommentAdapter;        //评论适配器
    /**
     * listData is appended to by the comment callback and read by the adapter that mHandler
     * creates. doQueryCommentList empties it before loading page 1.
     */
    private List<CommentBean> listData = new ArrayList<CommentBean>();//评论集合类
    /**
     * Replaced with a new list for each parsed comment, so every CommentBean keeps its own reply
     * list.
     */
    private ArrayList<ReplyBean> listData2 = new ArrayList<ReplyBean>();
    private String memberId;
    private String id;
    private String liveContent;
    private String imessage;
    private String headPortrait;

    /**
     * Message codes posted to mHandler. The network outcomes use the literals 504 (no network),
     * 505 (error) and 506 (timeout) instead of named constants.
     */
    private static final int ADD_BROWER_SUCCESS = 1030;//成功
    private static final int ADD_BROWER_FAIL = 1031;//失败

    private static final int REQUEST_POST_SUCCESS = 1032;//查询评论成功
    private static final int REQUEST_POST_FAILURE = 1033;//查询评论失败

    /**
     * The signed-in member's id from getMemberData. It is sent as memberId with new comments and
     * as replierId with replies, and stays null when no member record is found.
     */
    private String userId;
    /**
     * Last formatted time. onPrepared writes the duration here, the polling thread then writes the
     * current position, and timeHandler reads it.
     */
    private String hms;
    private String liveReveId;
    /**
     * Holds the most recent comment or reply popup. Its click handlers read the typed text back
     * through this field.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Built in onCreate as HH:mm:ss in GMT, so a millisecond count prints as elapsed time: 3725000
     * ms gives 01:02:05. A duration of 24 hours or more wraps back to 00.
     */
    private SimpleDateFormat formatter;
    private static final int ON_LOAD_MORE_TRUE = 1045;
    private static final int ON_LOAD_MORE_FALSE = 1046;
    private static final int REQUEST_SUCCESS_DATASETCHANGED = 1044;
    private static final int ADD_REPLY_SUCCESS = 1047;
    private static final int ADD_REPLY_FAIL = 1048;
    private static final int ADD_COMMENT_SUCCESS = 1049;
    private static final int ADD_COMMENT_FAIL = 1050;
    private static final int QUERY_SUCCESS = 1051;
    /**
     * The post's pictures from the detail response; each BannerBean carries only an id and a URL
     * here. imgList is rebuilt on every picture tap.
     */
    private List<BannerBean> list;
    private List<String> imgList;
    /**
     * Page number and page size sent as pagec and tiaoc query parameters. With tiaoc at 5, a first
     * page of exactly five comments is what makes the all-comments link appear.
     */
    private int pagec = 1;
    private int tiaoc = 5;
    private boolean canPrompt = true;
    /**
     * Position in ms saved when the surface is destroyed during playback, so surfaceCreated can
     * resume from it. 0 means there is nothing to resume.
     */
    private int currentPosition = 0;
    /**
     * The what code that the polling thread sends to timeHandler.
     */
    public static final int VIDEO_PLAYER = 12;
    /**
     * isPlay stays false until the play button first starts playback. isPlaying is the polling
     * thread's loop condition and is cleared to end that thread. playOk is set on completion so
     * the next tap replays from the start.
     */
    private boolean isPlay = false;
    private boolean isPlaying;
    private boolean playOk = false;
    // Set by a restart after an error, cleared once a player prepares.
    private boolean errorRetried = false;
    /**
     * True while the control bar lvVideoState is hidden; each tap on the surface flips it.
     */
    private boolean showVideo = false;
    /**
     * Request code passed with the full-screen activity.
     */
    private static final int VIDEO_FULL_SCREEN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_life_details);
        // Must precede every use of a bound view below, since the fields are null until this call.
        ButterKnife.bind(this);
        mActivity = this;

        /* -- 设置视频播放界面的透明度 -- */
        lvVideoState.getBackground().setAlpha(170);
        // The surface stays disabled until play() enables it, so taps on it don't toggle the
        // control bar before playback starts.
        sv.setEnabled(false);
        // The holder callback stops playback when the surface goes away and resumes it when the
        // surface is created again.
        sv.getHolder().addCallback(callback);
        seekBar.setOnSeekBarChangeListener(change);
        // Member data and the liveReveId extra are read before the requests below, because the
        // URLs and later posts use liveReveId and userId.
        getMemberData();
        getBundle();
        // Both requests run at once. The detail response triggers initView through QUERY_SUCCESS,
        // and the comment response fills the list separately, in whichever order they return.
        doQueryLifeNewsDetails();
        doQueryCommentList();
        // The cover layer stays visible until a player reports prepared, when onPrepared hides it.
        rlVideoShow.setVisibility(View.VISIBLE);
        formatter = new SimpleDateFormat("HH:mm:ss");
        // GMT+00:00 keeps the device's zone offset out of formatted durations; in a GMT+8 zone, 0
        // ms would otherwise print as 08:00:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // Created on the main thread, so handleMessage runs there; the polling thread hands the
        // start-time label update to it.
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case VIDEO_PLAYER:
                        // The message carries no data, so the label shows whatever hms holds at
                        // the moment the message is handled.
                        tvVideoStartTime.setText(hms);
                        break;
                }
            }
        };
    }

    /**
     * Declared here but assigned in onCreate. play() only runs after onCreate, so the polling
     * thread finds it set.
     */
    Handler timeHandler = null;

    // SurfaceHolder的回调
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

        // The position is saved only while playing. A paused player is left as it is, and
        // currentPosition stays 0, so a recreated surface does not resume it.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // 停止播放并记录当前位置
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    // The stopped player is not released here; the next play() call or onDestroy
                    // releases it.
                    mediaPlayer.stop();
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Only a positive saved position restarts playback, through a new player from play().
            // Resetting it to 0 keeps a later surface recreation from replaying the same position.
            if (currentPosition > 0) {
                play(currentPosition);
                currentPosition = 0;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    };
    // SeekBar进度改变事件
    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

        // Seeks only when the finger lifts and only while playing. Progress is in ms because
        // onPrepared sets the bar's max to the duration. While paused the seek is skipped, and
        // within half a second the polling thread moves the thumb back to the paused position.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int progress = seekBar.getProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // 设置当前播放的位置
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };
    /**
     * The one player in use. play() releases the previous player before creating the next;
     * completion and onDestroy release it and set it to null.
     */
    private MediaPlayer mediaPlayer;

    // 播放视频的方法
    protected void play(final int msec) {
        try {
            //加载动画
            Animation videoLoading = AnimationUtils.loadAnimation(this, R.anim.video_loading);
            // A linear interpolator keeps the loading animation at a constant rate.
            LinearInterpolator lin = new LinearInterpolator();
            videoLoading.setInterpolator(lin);
            if (videoLoading != null) {
                //使用ImageView显示动画
                ivVideoLoading.startAnimation(videoLoading);
            }
            // From here on, a tap on the surface toggles the control bar.
            sv.setEnabled(true);
            // The old player is released before it is replaced, so replay, error retry and surface
            // recreation leave one player at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // STREAM_MUSIC ties the video's volume to the media volume controls.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(video);
            mediaPlayer.setDisplay(sv.getHolder());
            // Returns at once; onPrepared below runs once the source is ready.
            mediaPlayer.prepareAsync();
            // 设置预加载完成的监听器
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Clearing the flag gives any later error its own single retry.
                    errorRetried = false;
                    // The end label shows the full duration; for example, 95000 ms prints as
                    // 00:01:35.
                    hms = formatter.format(mediaPlayer.getDuration());
                    tvVideoEndTime.setText(hms);
                    //取消动画
                    ivVideoLoading.clearAnimation();
                    // Hides the cover layer now that frames can be shown.
                    rlVideoShow.setVisibility(View.GONE);
                    // Playback starts and then jumps to msec. An msec of 0, from a tap or a
                    // replay, keeps it at the start.
                    mediaPlayer.start();
                    mediaPlayer.seekTo(msec);

                    // The max equals the duration in ms, so bar progress and seekTo use the same
                    // units: progress 30000 is the 30-second mark.
                    seekBar.setMax(mediaPlayer.getDuration());
                    // 启动一个单独的线程更新播放进度
                    new Thread() {
                        public void run() {
                            try {
                                isPlaying = true;
                                while (isPlaying) {
                                    // Every 500 ms it reads the position, moves the seek bar and
                                    // asks timeHandler to show the time; for example, 61500 ms
                                    // shows 00:01:01.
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

            //播放完成
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released and the field nulled, so the next pause() call skips
                    // its pause and resume branches and replays through playOk.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    // Ends the polling thread's loop.
                    isPlaying = false;
                    playOk = true;
                    //显示图片切换为播放
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
                }
            });
            // On a first error playback restarts from position 0; returning true keeps MediaPlayer
            // from also calling the completion listener. A second error in a row stops the loading
            // animation and returns false, so the completion listener releases the player.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // isPlaying is cleared first, so the current polling thread ends whether or
                    // not a retry follows.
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
            // Failures from setDataSource or the other setup calls land here and are only printed;
            // listeners not yet attached stay unattached for that player.
            e.printStackTrace();
        }
    }


    //隐藏视频播放界面
    private void Gone() {
        try {
            Thread.sleep(3 * 1000);
            lvVideoState.setVisibility(View.GONE);
            showVideo = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds "暂停" after a pause and "播放" after a resume. pause() compares against the "暂停" literal,
     * so the two spellings must stay identical.
     */
    private String isPause = "";

    //视频暂停和播放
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
        // playOk is cleared before replaying, so the following tap returns to pause and resume.
        if (playOk) {
            playOk = false;
            replay();
        }
    }

    //视频重新播放
    protected void replay() {
        // Clears isPlaying so any polling thread ends before play(0) prepares a new player, which
        // starts its own thread.
        imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
        isPlaying = false;
        play(0);
    }

    /**
     * 获取登陆的会员的信息
     */
    private void getMemberData() {
        // Reads the stored member through selectMemberInfo. With no record, userId stays null.
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean == null || "".equals(memberInfoBean)) {
            return;
        } else {
            userId = memberInfoBean.getMemberId();
        }
    }

    /**
     * 接收Bundle
     */
    private void getBundle() {
        // The only input taken from the intent. A missing extra gives null, which string
        // concatenation turns into the text "null" in the request URLs.
        liveReveId = getIntent().getStringExtra("liveReveId");
    }


    /**
     * 初始化所有的数据
     */
    private void initView() {
        //头像
        Glide.with(mActivity.getApplicationContext()).load(headPortrait).placeholder(R.drawable.ic_default_member_portrait).placeholder(R.drawable.ic_default_member_portrait).crossFade().into(ivLifeDetailsVideo);

        //设置主要内容
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, liveContent);
        // The content is shown as the SpannableString returned by ParseEmojiMsgUtil rather than as
        // plain text.
        tvContant.setText(spannableString);

        //设置成员名称
        tvYhmLifeDetailsVideo.setText(name);

        //设置时间
        tvTimeLifeDetailsVideo.setText(time);

        //设置图片（多张和单张分别处理）
        if (list.size() == 1) {
            // Exactly one picture uses the single large image view. Zero or several pictures go to
            // the grid; an empty list gives an empty grid.
            lvLifeDetailsImgOne.setVisibility(View.VISIBLE);
            Glide.with(mActivity.getApplicationContext()).load(list.get(0).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(500).into(lvOneImg);
            lvOneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the browser on a one-item list at index 0.
                    imgList = new ArrayList<String>();
                    imgList.add(list.get(0).getBannerImg());
                    imageBrower(0, imgList);
                }
            });
        } else {
            CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, list);
            gvImgLifeLeaks.setAdapter(cityMessageReleaseDetailsGVAdapter);
        }
        // Attached in both cases. Tapping grid position p opens the browser on all picture URLs at
        // index p; for example, the third picture opens at index 2.
        gvImgLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imgList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    imgList.add(list.get(i).getBannerImg());
                }
                imageBrower(position, imgList);
            }
        });
        tvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list with request code 1. onActivityResult reloads the
                // comments when a result code of 1 comes back.
                Intent intent = new Intent(mActivity, AllComments.class);
                Bundle bundle = new Bundle();
                bundle.putString("liveReveId", liveReveId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected, with a toast and the popup left open;
                // any other text, including whitespace, closes the popup and posts the comment.
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals(""))
                            showToastShort("评论内容不能为空");
                        else {
                            menuWindow.dismiss();
                            doPostAddComment(menuWindow.etMessageReply());
                        }
                    }
                });

                // Shown at the bottom centre of the window, anchored through the title bar view.
                menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        lvLifeDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The popup carries the tapped commenter's name. position is final so the handler
                // can read that comment's id when posting the reply.
                menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position).getCommentTvName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow.etMessageReply().equals(""))
                            showToastShort("回复内容不能为空");
                        else {
                            menuWindow.dismiss();
                            doPostAddReply(menuWindow.etMessageReply(), listData.get(position).getCommentId());
                        }
                    }
                });

                menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        /* ---------- 播放视频 点击事件 ---------- */
        imPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on the play button goes through pause(), which also handles the first
                // start and the replay after completion.
                pause();
            }
        });

        /* ---------- 点击视频控制视频播放状态 点击事件 ---------- */
        sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the control bar between hidden and shown; showVideo true means hidden.
                if (showVideo == false) {
                    lvVideoState.setVisibility(View.GONE);
                    showVideo = true;
                } else if (showVideo == true) {
                    lvVideoState.setVisibility(View.VISIBLE);
                    showVideo = false;
                }
            }
        });

        /* ---------- 全屏播放 点击事件 ---------- */
        ivQuanPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //横屏
                Bundle bundle = new Bundle();
                bundle.putString("video", video);
                openActivity(TransverseVideoPlayActivity.class, bundle, VIDEO_FULL_SCREEN);

            }
        });
    }


    // 启动图片浏览器
    private void imageBrower(int position, List<String> urls) {
        // ImagePagerActivity gets the URL list under image_urls and the start index under
        // image_index. The cast to Serializable holds for the ArrayLists built by both callers.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) urls);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 开启线程查询详情
     */
    private void doQueryLifeNewsDetails() {
        // The loading dialog is stopped by the callback for every outcome. A null result and the
        // networkNone, networkError and networkTimeout strings map to codes 505, 504, 505 and 506
        // respectively.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectLiveRevelationById.do?liveId=" + liveReveId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                            // A response without "success": true sends nothing, so initView never
                            // runs and the screen stays empty. A missing liveRevePicList makes
                            // getJSONArray throw, which is caught with the same effect.
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess == true) {
                                time = jsonObject.optString("createTime");
                                liveContent = jsonObject.optString("liveContent");
                                name = jsonObject.optString("memberNickName");
                                memberId = jsonObject.optString("memberId");
                                headPortrait = jsonObject.optString("headPortrait");
                                video = jsonObject.optString("videoUrl");
                                Log.e("视频地址是", video + "++++++++++++++++");

                                // A new list is built for each response; initView reads it only
                                // after QUERY_SUCCESS.
                                list = new ArrayList<BannerBean>();
                                JSONArray jsonArray2 = jsonObject.getJSONArray("liveRevePicList");
                                if (jsonArray2.length() > 0) {
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
                                        BannerBean bean = new BannerBean();
                                        bean.setBannerId(mObject2.optString("liveRevePicId"));
                                        bean.setBannerImg(mObject2.optString("liveRevePicUrl"));
                                        list.add(bean);
                                    }
                                }
                                mHandler.sendEmptyMessage(QUERY_SUCCESS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * 开启线程查询评论
     */
    private void doQueryCommentList() {
        // Loading page 1 starts from an empty list, and the adapter is notified right away so the
        // old rows disappear while the request runs. With the defaults the URL asks for page 1
        // with 5 comments.
        if (pagec == 1) {
            listData.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectLiveCommentList.do?liveReveId=" + liveReveId + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                            // Each comment becomes a CommentBean, and its reply list is attached
                            // only when replyList is non-empty. A comment missing replyList
                            // throws; the comments parsed before it stay in listData.
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                    CommentBean bean = new CommentBean();
                                    bean.setCommentTvContent(mObject.optString("content"));
                                    bean.setCommentTvTime(mObject.optString("createTime"));
                                    bean.setCommentTvName(mObject.optString("nickName"));
                                    bean.setCommentImgUrl(mObject.optString("headProtrait"));
                                    bean.setMemberId(mObject.optString("memberId"));
                                    bean.setCommentId(mObject.optString("commentId"));

                                    listData2 = new ArrayList<ReplyBean>();
                                    JSONArray jsonArray2 = mObject.getJSONArray("replyList");
                                    if (jsonArray2.length() > 0) {
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
                                            ReplyBean bean2 = new ReplyBean();
                                            bean2.setRepleyNickName(mObject2.optString("repleyNickName"));
                                            bean2.setReplyContent(mObject2.optString("replyContent"));
                                            bean2.setReplierId(mObject2.optString("replyId"));
                                            listData2.add(bean2);
                                        }
                                        bean.setMessageReplyList(listData2);

                                    }
                                    // These messages are sent inside the loop, once per parsed
                                    // comment. They report whether a short page (fewer than tiaoc)
                                    // ended paging, and on page 1 they send REQUEST_POST_SUCCESS,
                                    // which builds a new adapter each time it is handled. A
                                    // successful response with an empty commentList sends nothing.
                                    listData.add(bean);

                                    // *判断查询的数据是否小于每页的条数，如果小于，就让其不在加载
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
                                    } else {
                                        mHandler.sendEmptyMessage(ON_LOAD_MORE_TRUE);
                                    }

                                    if (pagec == 1)//如果pagec=1，更新列表
                                        mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                    else
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS_DATASETCHANGED);
                                }
                            } else {//如果请求不到评论  则显示无评论提示
                                // With success false, an empty list shows the no-comment text;
                                // otherwise paging is marked as finished.
                                if (listData == null || listData.size() <= 0) {
                                    mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
                                } else {//如果在加载分页的时候直接不加载
                                    mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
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

    /**
     * 开启线程发表评论
     */
    private void doPostAddComment(String content) {
        // Posts liveReveId, memberId and content. The server's message goes to imessage and is
        // shown by mHandler in both outcomes, and success reloads the comments. A reply that is
        // not JSON is caught and produces no message.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("liveReveId", liveReveId);
        conn.addParameter("memberId", userId);
        conn.addParameter("content", content);
        conn.openConnection("http://app.example/index_insertLiveComment.do", "post", new BaseConnection.CallBack() {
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

    /**
     * 开启线程回复评论
     */
    private void doPostAddReply(String replyCotent, String commentId) {
        // Follows the same flow as doPostAddComment with different parameters: the tapped
        // comment's id as newsCommentId, userId as replierId and the text as replyCotent. The
        // parameter names are sent exactly as spelled.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("newsCommentId", commentId);
        conn.addParameter("replierId", userId);
        conn.addParameter("replyCotent", replyCotent);
        conn.openConnection("http://app.example/index_insertLiveCommentReply.do", "post", new BaseConnection.CallBack() {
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

    /**
     * Created on the main thread along with the activity, so every view change requested by a
     * network callback runs there. Codes without a case are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_SUCCESS:
                    initView();//初始化所有的数据
                    break;
                case REQUEST_POST_SUCCESS://查询评论成功
                    // The all-comments link appears only when the first page holds exactly five
                    // comments, a full page at tiaoc 5; with fewer it is left as it was.
                    if (listData.size() == 5)
                        tvAllComment.setVisibility(View.VISIBLE);
                    tvNoComment.setVisibility(View.GONE);
                    // A new adapter over the shared listData is created each time this case runs.
                    mCommentAdapter = new CommentAdapter(listData, mActivity);
                    lvLifeDetails.setAdapter(mCommentAdapter);
                    break;
                case REQUEST_POST_FAILURE://查询评论失败
                    tvNoComment.setVisibility(View.VISIBLE);
                    break;
                case ADD_REPLY_SUCCESS:
                    // The server's message is shown first; the reload then clears and refetches
                    // page 1, so the new reply appears.
                    showToastShort(imessage);//重新加载评论
                    doQueryCommentList();
                    break;

                case ADD_REPLY_FAIL:
                    showToastShort(imessage);
                    break;

                case ADD_COMMENT_SUCCESS:
                    showToastShort(imessage);//重新加载评论
                    doQueryCommentList();
                    break;

                case ADD_COMMENT_FAIL:
                    showToastShort(imessage);
                    break;

                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;

                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;

                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any activity started from here
        // that returns result code 1 triggers a comment reload.
        switch (resultCode) {
            case 1:
                doQueryCommentList();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the activity and returns false. Repeated presses and all
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading dialog still open, ends the polling loop and releases the player so it
        // does not outlive the activity.
        ProgressLoading.stop();
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
