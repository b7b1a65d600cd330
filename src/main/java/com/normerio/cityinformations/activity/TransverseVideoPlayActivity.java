/*
 * Plays the video whose path arrives in the intent's "video" extra on a full-screen SurfaceView,
 * with a play/pause button, a seek bar, elapsed and total time labels, and control bars that a tap
 * on the video hides or shows. The surface callback starts things: the first surfaceChanged calls
 * pause(), which on its first run calls play(0). play builds a MediaPlayer and prepares it
 * asynchronously. Once it is ready, a worker thread samples the position every 500 ms, and a
 * handler writes the time label on the main thread. The position is saved when the surface is
 * destroyed and resumed when it returns, and a finished video restarts on the next press of the
 * play button.
 */
package com.normerio.cityinformations.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 横版视频播放
 */

public class TransverseVideoPlayActivity extends BaseActivity {

    @Bind(R.id.rl_video_show)
    RelativeLayout rlVideoShow;//显示加载监听事件的view
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;//总的时间
    @Bind(R.id.lv_video_state)
    LinearLayout lvVideoState;//暂停按钮＋已显示时间＋圆点
    @Bind(R.id.iv_play)
    ImageView imPlay;//播放暂停按钮
    @Bind(R.id.surface)
    SurfaceView sv;//播放视频
    @Bind(R.id.ll_top_status_bar)
    LinearLayout llTopStatusBar;//返回键
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_video_loading)
    ImageView ivVideoLoading;//视频加载圈
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;//显示的时间
    @Bind(R.id.seekBar)
    SeekBar seekBar;//圆点
    @Bind(R.id.im_sign_out_ping)
    ImageView ivSignOutPing;//横屏的退出按钮

    /**
     * This flag keeps the polling thread running. The thread checks it once per 500 ms tick, so it
     * can do one more update after the flag is cleared.
     */
    private boolean isPlaying;//播放还是暂停
    private String video;//视频的路径
    /**
     * Turns millisecond counts into HH:mm:ss text for both time labels.
     */
    private SimpleDateFormat formatter;//时间转换的
    public static final int VIDEO_PLAYER = 0x0C;//更新时间的标识
    /**
     * The polling thread writes this value and the handler shows it on the main thread; onPrepared
     * also uses it for the total time.
     */
    private String hms;//记录播放的当前时间
    private MediaPlayer mediaPlayer;//视频播放器
    /**
     * Set only when the surface is destroyed during playback. A value above 0 makes surfaceCreated
     * resume from that point.
     */
    private int currentPosition = 0;//记录视频播放的位置
    /**
     * Stays false until the first pause() call starts playback; after that, pause() only toggles
     * or replays.
     */
    private boolean isPlay = false;//视频是否是第一次播放
    /**
     * Holds "暂停" after a pause and "播放" after a resume, starting as "". pause() resumes the player
     * only when it holds "暂停".
     */
    private String isPause = "";//是否是暂停和播放
    /**
     * Set when playback completes, so the next play-button press calls replay() instead of
     * toggling a player that no longer exists.
     */
    private boolean playOk = false;//判断是否播放完毕
    /**
     * Allows one automatic restart after an error. It is reset when a prepare succeeds.
     */
    private boolean errorRetried = false;//出错后是否已重新播放过
    /**
     * True while the control bars are hidden.
     */
    private boolean showVideo = false;//判断控制栏是否已隐藏
    /**
     * The no-argument Handler is tied to the thread that creates it, here the main thread in
     * onCreate, so handleMessage may touch views.
     */
    Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transverse_video_play);
        ButterKnife.bind(this);
        video = getIntent().getStringExtra("video");//获取传过来的视频路径
        // An alpha of 170 out of 255 leaves the bar backgrounds about two-thirds opaque, so the
        // video shows through.
        lvVideoState.getBackground().setAlpha(170);//暂停播放＋圆点的透明度
        llTopStatusBar.getBackground().setAlpha(170);//顶部返回键的透明度
        // While the surface is disabled, taps on it do not reach OnClick; play() enables it.
        sv.setEnabled(false);//点击屏幕的event
        sv.getHolder().addCallback(callback);//加载视频的事件
        seekBar.setOnSeekBarChangeListener(change);//进度条拖动监听事件
        formatter = new SimpleDateFormat("HH:mm:ss");//转换时间的格式
        // Formatting in GMT with no offset makes a millisecond count read as a duration. For
        // example, 125000 ms gives 00:02:05 instead of a wall-clock time shifted by the device's
        // zone.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));//转换时间的格式

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case VIDEO_PLAYER:
                        tvVideoStartTime.setText(hms);//显示的时间
                        break;
                }
            }
        };

    }

    //加载视频的事件
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        //当surface发生变化时，触发的方法 当第一次创建的时候也会触发
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            // This also fires when the surface is first shown, so the first pause() call starts
            // playback. Later surface changes leave playback as it is.
            if (!isPlay) {
                pause();//视频暂停和播放
            }
        }

        //surface被创建的时候触发的方法 在调用第一次显示界面的时候调用
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // For example, if the surface was destroyed at 42000 ms, play(42000) builds a new
            // player and onPrepared seeks to 42000. The value is then cleared so a later
            // recreation does not jump back again.
            if (currentPosition > 0) {
                play(currentPosition);//视频播放开始
                currentPosition = 0;
            } else if (mediaPlayer != null) {
                // A player that was paused when the surface went away was not released, so it is
                // only attached to the new surface.
                mediaPlayer.setDisplay(holder);
            }
        }

        // surface被销毁的时候触发的方法
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only a player that is actually playing is stopped and released here. Clearing
            // isPlaying ends the polling thread at its next tick.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                //获取当前播放的位置
                currentPosition = mediaPlayer.getCurrentPosition();
                isPlaying = false;
                mediaPlayer.stop(); //停止播放视频
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };

    /**
     * Builds a new player on each call, pointed at the video path and the surface, and starts
     * preparing it in the background. msec is the start point applied once preparation ends.
     * Exceptions during setup are printed and swallowed.
     */
    protected void play(final int msec) {

        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.video_loading);
            // A linear interpolator keeps the loading spinner turning at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            if (null != animation) {
                ivVideoLoading.startAnimation(animation);
            }
            sv.setEnabled(true);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(video);
            mediaPlayer.setDisplay(sv.getHolder());
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    errorRetried = false;
                    hms = formatter.format(mediaPlayer.getDuration());//获取资源文件的最大时间
                    tvVideoEndTime.setText(hms);//显示最大的时间
                    ivVideoLoading.clearAnimation();//停止加载的图标
                    rlVideoShow.setVisibility(View.GONE);
                    mediaPlayer.start();
                    mediaPlayer.seekTo(msec);//设置播放时间
                    // The seek bar's maximum equals the duration in milliseconds, so progress is a
                    // position in milliseconds. For example, with a 180000 ms video, a position of
                    // 90000 puts the thumb at half.
                    seekBar.setMax(mediaPlayer.getDuration());//设置进度条的最大值
                    // Polls the position every 500 ms until isPlaying is cleared by completion,
                    // error, replay(), surface destruction or onDestroy().
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                isPlaying = true;
                                while (isPlaying) {
                                    //获取当前播放的进度
                                    int current = mediaPlayer.getCurrentPosition();
                                    //格式化当前播放的时间 HH:mm:ss
                                    hms = formatter.format(current);
                                    seekBar.setProgress(current);//设置当前播放的位置
                                    handler.sendEmptyMessage(VIDEO_PLAYER);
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
                    // After this runs mediaPlayer is null, so pause() skips both toggle branches
                    // and goes straight to replay() through playOk.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                    playOk = true;
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
                }
            });

            // Restarts from 0 on a first error. The failed player is released here and the error
            // is consumed, so the completion listener does not run. A second error in a row stops
            // the loading animation and returns false, so the completion listener releases the
            // player.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPlaying = false;
                    if (!errorRetried) {
                        errorRetried = true;
                        mp.release();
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

    //隐藏播放暂停和圆点
    private void Gone() {
        try {
            Thread.sleep(3000);
            lvVideoState.setVisibility(View.GONE);
            llTopStatusBar.setVisibility(View.GONE);
            showVideo = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //圆点的拖动事件
    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only during playback. A drag while paused or loading just moves the thumb, and
            // the next poll tick puts it back at the real position.
            int progress = seekBar.getProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * 当进度条的值改变时，响应这个函数
         * @param seekBar
         * @param progress
         *               当前进度条的值
         *
         * @param fromUser
         *               如果是用户引起的true,否则为false
         *
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    //播放和暂停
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

    //重新播放
    protected void replay() {
        // Clears isPlaying so any polling thread exits, resets playOk, and builds a new player
        // from 0 ms.
        imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
        isPlaying = false;
        playOk = false;
        play(0);
    }

    @Override
    protected void onDestroy() {
        // Lets the polling thread exit on its next tick after the activity closes.
        isPlaying = false;
        super.onDestroy();
    }

    /**
     * The generated binder sends taps on these four views here.
     */
    @OnClick({R.id.iv_title_back, R.id.surface, R.id.iv_play,R.id.im_sign_out_ping})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.surface:
                // The first tap hides both bars and the next shows them again, with showVideo
                // tracking which state the bars are in.
                if (!showVideo) {
                    lvVideoState.setVisibility(View.GONE);
                    llTopStatusBar.setVisibility(View.GONE);
                    showVideo = true;
                } else {
                    if (showVideo) {
                        lvVideoState.setVisibility(View.VISIBLE);
                        llTopStatusBar.setVisibility(View.VISIBLE);
                        showVideo = false;
                    }
                }
                break;
            case R.id.iv_play:
                pause();
                break;
            case R.id.im_sign_out_ping:
                finish();
                break;
        }
    }

}
