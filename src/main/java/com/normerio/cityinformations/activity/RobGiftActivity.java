/*
 * Runs a timed tap-to-win coupon screen that loads the area's recent winners and the current
 * activity from the server when it is created. Each network callback only posts a message code to
 * mHandler, and handleMessage updates the views. An activity reply stores its details in
 * robGiftActivitiesListBean; when its timeDiff is zero or more, it starts a one-second countdown
 * in recLen that queries the activity again when it runs out. Touches on xiuyixiuView claim a
 * coupon when the activity is live, the countdown is running and the touch reaches chanceNum. A
 * successful claim shows a dialog and reloads the winner list.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.RobGiftActivitiesListBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.view.MyVirtualCouponsDialog;
import com.normerio.cityinformations.view.ScrollTextView;
import com.normerio.cityinformations.view.XiuXiuView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天天夺宝：活动进行中点击到指定次数即可抢商品券
 */
public class RobGiftActivity extends BaseActivity {

    /**
     * Network error toasts are shown at most once: codes 504, 505 and 506 all clear this flag, and
     * nothing in this class sets it back.
     */
    private boolean canPrompt = true;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.scroll_TextView)
    ScrollTextView scrollTextView;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_my_treasur)
    TextView tvMyTreasur;
    @Bind(R.id.xiuyixiu)
    XiuXiuView xiuyixiuView;

    /**
     * Kept so that listeners inside anonymous classes can pass the activity as a context.
     */
    private Activity mActivity;

    private LocationAreaBean locationAreaBean;
    /**
     * Stays null until the first activity query succeeds; the touch listener checks for null
     * before reading it, and each later successful query replaces it.
     */
    private RobGiftActivitiesListBean robGiftActivitiesListBean;

    private String memberId;
    private String serverResult;
    private MyVirtualCouponsDialog myVirtualCouponsDialog;
    //获得商品券用户的手机号集合
    private List<String> hisListData = new ArrayList<String>();
    //当前页数
    private int pagec = 1;
    //每页数量
    private int tiaoc = 10;

    //初始化抢礼物实体
    {
        robGiftActivitiesListBean = null;
    }

    /**
     * Message codes posted by the network callbacks and switched on in handleMessage; the network
     * error codes 504, 505 and 506 are written there as literals.
     */
    private static final int REQUEST_HIS_SUCCESS = 1004;
    private static final int REQUEST_HIS_FAIL = 1005;
    private static final int REQUEST_ACTIVITY_SUCCESS = 1006;
    private static final int REQUEST_ACTIVITY_FAIL = 1007;
    private static final int REQUEST_HIS_ADD_SUCCESS = 1008;
    private static final int REQUEST_HIS_ADD_FAIL = 1009;

    /**
     * Created on the main thread together with the activity, so every view update in handleMessage
     * runs on the main thread, whatever thread the BaseConnection callback posted from.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_HIS_SUCCESS:
                    // Builds one string with an entry per winner, each phone passed through
                    // StringUtil.subMobilePhone and each entry ending in the same suffix, then
                    // hands the whole string to the scrolling text view at once.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < hisListData.size(); i++) {
                        sb.append("恭喜 " + StringUtil.subMobilePhone(hisListData.get(i)) + "用户--获得商品券一张" + "k#");
                    }
                    scrollTextView.setScrollText(sb.toString());
                    break;

                case REQUEST_HIS_FAIL:
                    scrollTextView.setScrollText("当前暂无获得商品券信息" + "k#");
                    break;

                case REQUEST_ACTIVITY_SUCCESS:
                    // isNow picks the tip text: "1" shows the running time range, "0" the next
                    // start time, and any other value, including the empty string optString gives
                    // for a missing key, says there is nothing more today.
                    if ("1".equals(robGiftActivitiesListBean.getIsNow())) {
                        tvTips.setText(robGiftActivitiesListBean.getStartTime() + "-" + robGiftActivitiesListBean.getEndTime() + " 进行中...");
                    } else if ("0".equals(robGiftActivitiesListBean.getIsNow())) {
                        tvTips.setText("下一场 " + robGiftActivitiesListBean.getStartTime() + " 敬请期待!");
                    } else {
                        tvTips.setText("今天已经没有活动了哦!");
                    }
                    // The runnable counts timeDiff down by 1000 per second, as milliseconds. For
                    // example, 3000 reaches 0 on the third tick, which resets the click count and
                    // queries the activity again, and 0 queries again after one second. A negative
                    // value starts no countdown, so recLen keeps its last value.
                    if (robGiftActivitiesListBean.getTimeDiff() >= 0) {
                        recLen = robGiftActivitiesListBean.getTimeDiff();
                        mHandler.postDelayed(runnable, 1000);
                    }
                    break;

                case REQUEST_ACTIVITY_FAIL:
                    tvTips.setText("没有活动，敬请期待！");
                    break;

                case REQUEST_HIS_ADD_SUCCESS:
                    // Clears the click progress before showing the win dialog, so the next claim
                    // needs the full chanceNum touches again.
                    xiuyixiuView.setClickCount(0);
                    myVirtualCouponsDialog = new MyVirtualCouponsDialog(mActivity);
                    myVirtualCouponsDialog.builder().setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myVirtualCouponsDialog.close();
                        }
                    });
                    myVirtualCouponsDialog.getTv_dialog_coupons_text().setText("恭喜您，中奖了！");
                    myVirtualCouponsDialog.getIv_dialog_code_pic().setVisibility(View.GONE);
                    myVirtualCouponsDialog.getTv_dialog_coupons_info_text().setVisibility(View.GONE);
                    myVirtualCouponsDialog.getTv_dialog_coupons_rule_text().setVisibility(View.GONE);
                    myVirtualCouponsDialog.getTv_dialog_coupons_rule_info().setText("恭喜您获得商品券一张，赶快去我的财富-虚拟券看看吧！");
                    myVirtualCouponsDialog.getV_line().setVisibility(View.VISIBLE);
                    myVirtualCouponsDialog.getTv_dialog_to().setVisibility(View.VISIBLE);
                    // The dialog's extra link closes the dialog before opening
                    // MyVirtualCouponsActivity, the same screen the my-treasure text opens.
                    myVirtualCouponsDialog.getTv_dialog_to().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myVirtualCouponsDialog.close();
                            Intent intent = new Intent(mActivity, MyVirtualCouponsActivity.class);
                            startActivity(intent);
                        }
                    });
                    myVirtualCouponsDialog.show();
                    // Reloads the winner list after a successful claim so the scrolling text shows
                    // the server's current list.
                    selectRobGiftHisListByArea();
                    break;

                case 505://服务器错误
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506://请求超时
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case 504://网络没有打开
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Remaining countdown in milliseconds; it is above zero only while a countdown runs, and the
     * touch listener claims nothing while it is zero.
     */
    private Long recLen = 0L;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick takes one second off and posts itself again only while time is left. When
            // the time runs out, the activity is queried again, and that reply can start the next
            // countdown.
            recLen = recLen - 1000;
            if (recLen > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                recLen = 0L;
                xiuyixiuView.setClickCount(0);
                selectIsHaveRobGiftActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_gift);
        // Views must be bound before init, which writes to tvTitle, and before initListener, which
        // attaches to xiuyixiuView.
        ButterKnife.bind(this);
        init();
        initListener();
        // Both queries start together, and their replies can arrive in either order, since each
        // reply only posts its own message code.
        selectRobGiftHisListByArea();
        selectIsHaveRobGiftActivity();
    }

    /**
     * 初始化
     */
    public void init() {
        this.mActivity = this;
        tvTitle.setText("天天夺宝");
        // The area and member id come from BaseActivity and are read once here; the area's city
        // and zone names go into both query URLs.
        locationAreaBean = getLocationArea();
        memberId = getMemberId();
    }

    public void initListener() {
        xiuyixiuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press of a touch is checked. With chanceNum 5, a press while clickCount
                // is 4 counts as the fifth and sends the claim, provided the activity is live and
                // the countdown has time left.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (robGiftActivitiesListBean != null && "1".equals(robGiftActivitiesListBean.getIsNow())) {
                        if (robGiftActivitiesListBean.getChanceNum() == xiuyixiuView.getClickCount() + 1) {
                            if (recLen > 0) {
                                addRobGiftHis();
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so XiuXiuView still gets it for its
                // own handling.
                return false;
            }
        });
    }

    /**
     * 抢奖正式方法
     */
    public void addRobGiftHis() {
        // Posts the member id and the activity id. A reply whose result is "1" shows the win
        // dialog, any other result sends REQUEST_HIS_ADD_FAIL, and failed connections map to the
        // shared error codes.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("robGiftActivityId", robGiftActivitiesListBean.getRobGiftActivityId());

        conn.openConnection("http://server.example/index_addRobGiftHis.do", "post",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // BaseConnection reports failure as null or as one of three marker
                        // strings; null and networkError both map to 505, so they show the same
                        // toast.
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);//网络无连接
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);//连接超时
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                serverResult = jsonObject.optString("result");
                                if ("1".equals(serverResult)) {
                                    mHandler.sendEmptyMessage(REQUEST_HIS_ADD_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_HIS_ADD_FAIL);
                                }
                            } catch (Exception e) {
                                // A reply that is not valid JSON is only printed and sends no
                                // message, so the screen stays as it was.
                                e.printStackTrace();
                            }

                        }
                    }
                }

        );
    }


    /**
     * 判断区域内是否有抢礼物活动
     */
    public void selectIsHaveRobGiftActivity() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://server.example/index_selectIsHaveRobGiftActivity.do?cityName="
                        + locationAreaBean.getCityName() + "&zoneName=" + locationAreaBean.getZoneName(),
                "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);//网络无连接
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);//连接超时
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean gives false when result is missing, which leads to
                                // REQUEST_ACTIVITY_FAIL.
                                Boolean isActive = jsonObject.optBoolean("result");
                                if (isActive) {
                                    // A fresh bean replaces the previous one, so fields absent
                                    // from this reply become empty strings or 0 from optString and
                                    // optLong instead of keeping their old values.
                                    robGiftActivitiesListBean = new RobGiftActivitiesListBean();
                                    robGiftActivitiesListBean.setRobGiftActivityId(jsonObject.optString("robGiftActivityId"));
                                    robGiftActivitiesListBean.setChanceNum(jsonObject.optLong("chanceNum"));
                                    robGiftActivitiesListBean.setStartTime(jsonObject.optString("startTime"));
                                    robGiftActivitiesListBean.setEndTime(jsonObject.optString("endTime"));
                                    robGiftActivitiesListBean.setIsNow(jsonObject.optString("isNow"));
                                    robGiftActivitiesListBean.setTimeDiff(jsonObject.optLong("timeDiff"));
                                    mHandler.sendEmptyMessage(REQUEST_ACTIVITY_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_ACTIVITY_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );
    }


    /**
     * 区域内最近的抢礼物用户显示
     */
    public void selectRobGiftHisListByArea() {
        BaseConnection conn = new BaseConnection(mActivity);
        // pagec and tiaoc are never changed in this class, so this always asks for the first page
        // of 10 winners.
        conn.openConnection("http://server.example/index_selectRobGiftHisListByArea.do?cityName="
                        + locationAreaBean.getCityName() + "&zoneName=" + locationAreaBean.getZoneName()
                        + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
                "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);//网络无连接
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);//服务器错误
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);//连接超时
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.optJSONArray("robGiftHisList");
                                // A missing robGiftHisList gives a null array, so the length call
                                // throws into the catch below and no message is sent.
                                if (jsonArray.length() > 0) {
                                    //重新加载时替换旧数据，避免重复显示
                                    hisListData.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each entry is cast to an object, and only its
                                        // mobilePhone is kept; an entry that is not an object
                                        // throws into the catch below.
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        hisListData.add(mObject.optString("mobilePhone"));
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_HIS_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_HIS_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );
    }

    /**
     * Called from the binder's listeners for the two ids named here; any other id does nothing.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_my_treasur})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_my_treasur:
                intent.setClass(this, MyVirtualCouponsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen starts the click progress from zero, so touches made before
        // leaving do not count toward chanceNum.
        xiuyixiuView.setClickCount(0);
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A first back press finishes the screen and reports the key as unhandled; repeated key
        // events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown tick so it does not touch the views or start a query after
        // the activity is gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
