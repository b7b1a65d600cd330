/*
 * Shows a short two-banner sequence, then leaves for the home or login screen. onCreate reads the
 * "one" and "two" intent extras and inflates a ViewFlipper layout into the bound frame. It then
 * posts REQUEST_SUCCESS to mHandler, which adds a Glide-loaded ImageView for each entry and starts
 * fristLoop. A Timer task advances the flipper once on the UI thread and queues message 1, which
 * calls startAcivityJump. The isOclick flag is shared by the skip button, onDestroy and the
 * handler, and it stops the banner and the delayed jump once the user skips or the screen goes
 * away.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.view.VerticalGestureDetector;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen that shows two banner images in turn, then opens MainActivity (LoginActivity when no
 * member is stored) and finishes itself.
 */
public class AdvertisementActivity extends BaseActivity {

    private Activity mActivity;//上下文
    @Bind(R.id.gesture)
    VerticalGestureDetector verticalGestureDetector;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    private View view;//viewflipper布局
    private Button btnSkip;//跳过
    private ViewFlipper viewFlipper;
    // 定义一个计时器 来控制多长时间改变图片
    private Timer timer = new Timer();
    /**
     * Countdown of timer ticks left before the flipper advances; fristLoop sets it to 1 and each
     * tick decrements it.
     */
    private int time;
    /**
     * Set by the skip button and when the screen is destroyed. Once it is true, the banner is not built and the automatic jump to
     * the home page is not scheduled.
     */
    private boolean isOclick = false;//是否强制停止了倒计时
    TimerTask task;
    private ArrayList<String> bannerArrayList = null;

    private LocationAreaBean locationAreaBean;//区域名字
    private String cityName;
    private String zoneName;
    private static final int REQUEST_SUCCESS = 1051;
    private static final int REQUEST_FAILURE = 1052;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        initView();
        doGetMemberData();
        initOnclickListener();
    }

    @Override
    protected void onDestroy() {
        // Setting the flag and cancelling the timer keep later ticks from queueing the jump.
        // Clearing the handler drops a pending message 1, so no new screen opens after this one is
        // gone.
        isOclick = true;
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        mActivity = this;
        bannerArrayList = new ArrayList<>();

        String oneImg = getIntent().getStringExtra("one");
        String twoImg = getIntent().getStringExtra("two");

        // A missing extra adds null, so the list always holds two entries and the flipper gets two
        // ImageViews.
        bannerArrayList.add(oneImg);
        bannerArrayList.add(twoImg);

        view = getLayoutInflater().inflate(R.layout.view_flipp_layout, null);
        btnSkip = (Button) view.findViewById(R.id.btn_skip);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        frameLayout.addView(view);
        // The banner is built when the handler processes this message, which happens after
        // onCreate has returned.
        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
    }

    private void doGetMemberData() {
        // With no stored area, both names stay null.
        locationAreaBean = getLocationArea();
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
        }
    }


    private void initOnclickListener() {
        //点击跳过
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOclick = true;
                // Opens LoginActivity when no member record is stored, otherwise MainActivity. The
                // finish leads to onDestroy, which removes any queued jump message so the next
                // screen is not opened twice.
                startActivity(new Intent(mActivity, selectMemberInfo() == null ? LoginActivity.class : MainActivity.class));
                mActivity.overridePendingTransition(R.anim.iphone_zoomin, R.anim.iphone_zoomout);
                finish();
            }
        });


        //设置上下滑动监听
        verticalGestureDetector.setOnGesture(new VerticalGestureDetector.OnGesture() {
            @Override
            public void up() {
                // Swiping up on the last banner stops any automatic flipping; on earlier banners
                // the gesture does nothing.
                if (viewFlipper.getDisplayedChild() == viewFlipper.getChildCount() - 1) {
                    viewFlipper.stopFlipping();
                    viewFlipper.setSelected(false);
                }
            }

            @Override
            public void down() {

            }

        });
    }


    // 加载ViewFlipper
    private void fristLoop() {
        //轮播动画
        viewFlipper.setInAnimation(mActivity, R.anim.in_bottomtop); // 定义进入动画
        viewFlipper.setOutAnimation(mActivity, R.anim.out_bottomtop); // 定义出去动画
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace with time starting at 1: the tick at 0 ms only drops time to 0.
                        // The tick at 3000 ms shows the second image, cancels the task and queues
                        // message 1 for 3000 ms later, so the jump happens about 6 seconds after
                        // start.
                        if (time <= 0) {
                            viewFlipper.showNext();
                            task.cancel();

                            //进入自动执行到倒计时结束 如果中途没有停止 最后一页自动3秒后进入首页
                            if (!isOclick) {
                                mHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }
                        // Runs on every tick, so after the advance time goes negative; by then the
                        // task is already cancelled.
                        time--;
                    }
                });

            }

        };
        time = 1;
        // Each tick posts its work to the UI thread because the ViewFlipper must not be touched
        // from the Timer thread.
        timer.schedule(task, 0, 3000);// 无延迟，每3000毫秒重复
    }

    /**
     * Created on the main thread while the activity is constructed, so its messages are handled
     * there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1://倒计时结束 进入主页
                    startAcivityJump();
                    break;

                case REQUEST_FAILURE://请求获取广告数据
                    // 根据返回结果进行进入主页
                    startAcivityJump();
                    break;

                case REQUEST_SUCCESS://请求获取广告数据
                    //广告轮播逻辑
                    if (!isOclick) {
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            ImageView imageView = new ImageView(mActivity);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(mActivity).load(bannerArrayList.get(i)).error(R.drawable.ic_error_default_360_164).into(imageView);//加载图片
                            viewFlipper.addView(imageView);   //添加
                        }

                        fristLoop();
                    }
                    break;

                case 504:
                    // 根据返回结果进行进入主页
                    startAcivityJump();
                    break;

                case 505://当网络出错时，做出对应处理
                    showToastShort(getString(R.string.network_error_str));
                    break;

                case 506://进入超时数据
                    showToastShort(getString(R.string.network_timeout_str));
                    break;

            }

        }
    };

    /**
     * Chooses the target the same way the skip button does: LoginActivity without a stored member,
     * MainActivity otherwise, then finishes.
     */
    private void startAcivityJump() {
        startActivity(new Intent(mActivity, selectMemberInfo() == null ? LoginActivity.class : MainActivity.class));
        mActivity.overridePendingTransition(R.anim.iphone_zoomin, R.anim.iphone_zoomout);
        finish();
    }
}
