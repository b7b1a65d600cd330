/*
 * Shows the signed-in member's promotion for a business and routes its actions to other screens.
 * onCreate reads the business and promotion ids from the intent, resolves the member id and calls
 * releaseActivity, which loads the promotion over the network and posts a message to mHandler. The
 * handler either fills the promotion panel according to the review status or swaps in an empty
 * layout whose retry button calls releaseActivity again. Clicks from the bound views open child
 * screens with request codes, and onActivityResult reloads after renewing or buying.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * @ClassName: MyPromotionActivity
 * @Description: 我的促销
 */

public class MyPromotionActivity extends BaseActivity {
    /**
     * Request codes passed to openActivity. onActivityResult compares the returned result code
     * against these same values, so a child screen must set one of them as its result to trigger a
     * reload.
     */
    public static final int LOOK_ACTIVITY = 1;              //查看活动
    public static final int LOOK_ACTVITY_STATE = 2;         //查看发布审核反馈
    public static final int END_TIME_XUFEI = 3;             //续费
    public static final int BUY_ACTIVITY = 4;               //购买,权限
    public static final int EDIT_ACTIVITY = 5;              //编辑,标签
    public static final int EDIT_ACTIVITY_DATA = 6;         //编辑,资料
    public static final int RESET_ACTIVITY = 7;             //重置
    public static final int BUY_ACTIVIYT_LABEL = 8;         //购买,标签
    /**
     * Message codes for mHandler; they must differ from 504, 505 and 506, which the handler uses
     * for network failures.
     */
    private static final int IS_SUCCESS = 0x407;            //有发布活动
    private static final int IS_STATE_SUCCESS = 0x40a;      //有发布活动,根据状态判断显示

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;              //返回图标
    @Bind(R.id.tv_title)
    TextView tvTitle;                   //Title
    @Bind(R.id.my_promotion_one)
    LinearLayout lvMyPromotionOne;      //有活动
    @Bind(R.id.my_promotion_two)
    LinearLayout lvMyPromotionTwo;      //没有活动
    @Bind(R.id.my_promotion)
    LinearLayout lvMyPromotion;         //总体布局
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;               //空布局
    @Bind(R.id.rl_my_promotion_buy)
    RelativeLayout rlMyPromotionBuy;                        //续费
    @Bind(R.id.rl_my_promotion_buy_jurisdiction)
    RelativeLayout rlMyPromotionBuyJurisdiction;            //购买,权限
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;              //过期时间
    @Bind(R.id.label_end_time)
    TextView tvLabelEndTime;            //置顶时间
    @Bind(R.id.look_activity)
    RelativeLayout rlLookActivity;      //查看活动
    @Bind(R.id.edit_activity)
    RelativeLayout rlEditActivity;      //编辑活动
    @Bind(R.id.reset_activity)
    RelativeLayout rlResetActivity;     //重置服务器时间
    @Bind(R.id.edit_activity_information)
    RelativeLayout rlEditActivityInformation;  //资料
    @Bind(R.id.buy_activity_label)
    RelativeLayout rlBuyActivityLabel;      //购买标签
    @Bind(R.id.tv_release_state)
    TextView tvReleaseState;            //发布状态
    @Bind(R.id.rl_my_promotion_release)
    RelativeLayout rlMyPromotionRelease;    //查看发布审核反馈
    @Bind(R.id.btn_empty)
    Button btnEmpty;                    //重试
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;                  //空图标id
    @Bind(R.id.tv_empty)
    TextView tvEmpty;                   //空文字id

    private Activity mActivity;
    /**
     * Starts empty, so with no signed-in member the request is still sent, with an empty memberId
     * parameter.
     */
    private String memberId = "";
    private String salesPromotionId;                //促销活动id
    private String businessId;                      //商户Id
    /**
     * Set only by a response whose success is "2". The IS_SUCCESS branch reads it too, so there it
     * holds whatever an earlier load left, or null.
     */
    private String status;                          //促销活动状态
    private String endTime;                         //结束时间
    /**
     * Review state from the server: "1" pending, "2" published, "3" rejected, as the handler's
     * branches and labels show.
     */
    private String checkedStatus;                   //状态
    private String feedbackInformation;             //反馈信息
    private String systemDate;                      //系统时间
    private String topEndTime;                      //置顶结束时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every required view is looked up
        // in it and a missing one throws.
        setContentView(R.layout.activity_my_promotion);
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("发布促销活动");
        // Both panels stay hidden until a response arrives and the handler picks one.
        lvMyPromotionOne.setVisibility(View.GONE);
        lvMyPromotionTwo.setVisibility(View.GONE);
        Intent intent = getIntent();
        businessId = intent.getStringExtra("businessId");
        // Only an empty string shows the no-promotion panel. A missing extra returns null, takes
        // the else branch and leaves salesPromotionId null until the response sets it.
        if ("".equals(intent.getStringExtra("promotlonId"))) {
            lvMyPromotionTwo.setVisibility(View.VISIBLE);
        } else {
            salesPromotionId = intent.getStringExtra("promotlonId");
        }
        // getMemberData must run first because releaseActivity puts memberId into the request URL.
        getMemberData();
        releaseActivity();
    }

    /***
     * 获取登入用戶信息
     */
    private void getMemberData() {
        // selectMemberInfo is called twice, once to test for null and once to read the id.
        if (null != selectMemberInfo()) {
            memberId = selectMemberInfo().getMemberId();
        }
    }


    @OnClick({R.id.iv_title_back, R.id.rl_my_promotion_buy, R.id.rl_my_promotion_buy_jurisdiction, R.id.rl_my_promotion_release,
            R.id.look_activity, R.id.edit_activity, R.id.edit_activity_information, R.id.reset_activity, R.id.buy_activity_label})
    public void OnClick(View view) {
        // A fresh bundle per click carries the ids the child screen needs; the back case ignores
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //返回
            case R.id.iv_title_back:
                finish();
                break;
            //查看发布审核反馈
            case R.id.rl_my_promotion_release:
                // Feedback opens only for a rejected promotion ("3"). For any other status,
                // including null before loading, the click does nothing.
                if ("3".equals(checkedStatus)) {
                    bundle.putString("feedbackInformation", feedbackInformation);
                    openActivity(MyPublishAuditFeedback.class, bundle, LOOK_ACTVITY_STATE);
                }
                break;
            //查看活动
            case R.id.look_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(MyActivityActivity.class, bundle, LOOK_ACTIVITY);
                break;
            //编辑标签
            case R.id.edit_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(EditActivity.class, bundle, EDIT_ACTIVITY);
                break;
            //编辑资料
            case R.id.edit_activity_information:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(EditActivityInformationActivity.class, bundle, EDIT_ACTIVITY_DATA);
                break;
            //重置服务器时间
            case R.id.reset_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(ResetServerTimeActivity.class, bundle, RESET_ACTIVITY);
                break;
            //购买活动标签
            case R.id.buy_activity_label:
                bundle.putString("businessId", businessId);
                bundle.putString("salesPromotionId", salesPromotionId);
                // topEndTime is only set by a success "2" response, so before that it is passed as
                // null.
                bundle.putString("topEndTime", topEndTime);
                openActivity(BuyActivityLabelActivity.class, bundle, BUY_ACTIVIYT_LABEL);
                break;
            //续费
            case R.id.rl_my_promotion_buy:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(RenewActivityActivity.class, bundle, END_TIME_XUFEI);
                break;
            //购买,权限
            case R.id.rl_my_promotion_buy_jurisdiction:
                bundle.putString("businessId", businessId);
                openActivity(MyPromotionBuyActivity.class, bundle, BUY_ACTIVITY);
                break;
        }
    }

    /***
     * 发布活动
     */
    private void releaseActivity() {
        // The loading indicator is stopped at the top of the callback, so every outcome removes
        // it, including a parse failure.
        ProgressLoading.show(mActivity, mActivity.getString(R.string.prompt_in_loading));
        BaseConnection baseConnection = new BaseConnection(mActivity);
        baseConnection.openConnection("http://promotions.example/index_selectSalesPromotionByMemberId.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both become 505. A timeout is sent as 506, but
                // the handler treats it the same as 505.
                if (null == result) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // A success of "1" carries only endTime and the id, while "2" adds the
                        // status, review and top fields. Any other value sends no message, and a
                        // JSON error is only printed, so in both cases the panels stay hidden with
                        // no retry.
                        JSONObject jsonObject = new JSONObject(result);
                        String success = jsonObject.optString("success");
                        if ("1".equals(success)) {
                            endTime = jsonObject.optString("endTime");
                            salesPromotionId = jsonObject.optString("salesPromotionId");
                            mHandler.sendEmptyMessage(IS_SUCCESS);
                        } else if ("2".equals(success)) {
                            status = jsonObject.optString("status");
                            endTime = jsonObject.optString("endTime");
                            salesPromotionId = jsonObject.optString("salesPromotionId");
                            checkedStatus = jsonObject.optString("checkedStatus");
                            feedbackInformation = jsonObject.optString("feedbackInformation");
                            systemDate = jsonObject.optString("systemDate");
                            topEndTime = jsonObject.optString("topEndTime");
                            mHandler.sendEmptyMessage(IS_STATE_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created during construction of the activity, so it is bound to the main thread's looper and
     * handleMessage may touch views. The network callback hands its outcome here instead of
     * updating views itself.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mesesage) {
            switch (mesesage.what) {
                //无网络
                case 504:
                    newWorkNone();
                    break;
                //网络错误
                case 505:
                    netWorkErr();
                    break;
                //网络超时
                case 506:
                    netWorkErr();
                    break;
                // Shows the promotion panel with the end time. The reset row's visibility depends
                // on status, which this response does not set.
                case IS_SUCCESS:
                    lvMyPromotionOne.setVisibility(View.VISIBLE);
                    lvMyPromotionTwo.setVisibility(View.GONE);
                    tvExpireTime.setText(endTime);
                    if ("已结束".equals(status)) {
                        rlResetActivity.setVisibility(View.VISIBLE);
                    } else {
                        rlResetActivity.setVisibility(View.GONE);
                    }
                    break;
                case IS_STATE_SUCCESS:
                    lvMyPromotionOne.setVisibility(View.VISIBLE);
                    lvMyPromotionTwo.setVisibility(View.GONE);
                    // For a published promotion the reset row appears when endTime and systemDate
                    // are the same string. This is plain text equality, so both values must arrive
                    // in the same format.
                    if ("2".equals(checkedStatus)) {
                        tvReleaseState.setText("已发布");
                        tvExpireTime.setText(endTime);
                        tvLabelEndTime.setText(topEndTime);
                        if (endTime.equals(systemDate)) {
                            rlResetActivity.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any unpublished state hides the label-buying and view rows. Rejected
                        // ("3") also hides renewal, while pending ("1") shows the end time, shows
                        // reset and hides renewal. Any other value changes only those two rows and
                        // leaves the status text as it was.
                        rlBuyActivityLabel.setVisibility(View.GONE);
                        rlLookActivity.setVisibility(View.GONE);
                        //未通过
                        if ("3".equals(checkedStatus)) {
                            tvReleaseState.setText("未通过");
                            rlMyPromotionBuy.setVisibility(View.GONE);
                            //待审核
                        } else if ("1".equals(checkedStatus)) {
                            tvReleaseState.setText("待审核");
                            tvExpireTime.setText(endTime);
                            rlResetActivity.setVisibility(View.VISIBLE);
                            rlMyPromotionBuy.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /***
     * net none
     */
    private void newWorkNone() {
        // Swaps the whole content for the empty layout with the no-network image and a retry
        // button. Each call sets a new listener that replaces the old one.
        lvMyPromotion.setVisibility(View.GONE);
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restores the content before reloading, so a second failure swaps it out
                // again through the handler.
                lvMyPromotion.setVisibility(View.VISIBLE);
                lvEmpty.setVisibility(View.GONE);
                releaseActivity();
            }
        });
    }

    /***
     * net error
     */
    private void netWorkErr() {
        // Same swap as newWorkNone but with the error image and text; both 505 and 506 lead here.
        lvMyPromotion.setVisibility(View.GONE);
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvMyPromotion.setVisibility(View.VISIBLE);
                lvEmpty.setVisibility(View.GONE);
                releaseActivity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. A child finishing with, say, result 3
        // (END_TIME_XUFEI) reloads the promotion whatever screen it was, while results such as
        // RESULT_OK (-1) or the other request codes are ignored.
        switch (resultCode) {
            //续费
            case END_TIME_XUFEI:
                releaseActivity();
                break;
            //购买
            case BUY_ACTIVITY:
                releaseActivity();
                break;
            //标签
            case BUY_ACTIVIYT_LABEL:
                releaseActivity();
                break;
        }
    }
}
