/*
 * Shows the signed-in member's single sales promotion and its review state, and offers actions on
 * it. onCreate binds the views, reads businessId and memberId, then releaseActivity fetches the
 * promotion over GET. The network callback stores the parsed strings in fields and posts a message
 * code to handler, which switches views on the main thread according to success and checkedStatus.
 * Click handling and the empty-state button launch other screens with those stored strings, and
 * onActivityResult refetches after four of the request codes, so the fields are shared mutable
 * state between callback, handler and clicks.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.normerio.cityinformations.activity.sales.promotion.NewEditPromotionActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class NewMyPromotionActivity extends BaseActivity {
    //我的活动界面

    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_release_state)
    TextView tvReleaseState;
    @Bind(R.id.rl_my_promotion_release)
    RelativeLayout rlMyPromotionRelease;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    /**
     * Shared bundle created once in onCreate and used only by the publish button in noPromotion,
     * so its businessId entry is overwritten on each tap rather than rebuilt.
     */
    private Bundle bundle;
    @Bind(R.id.label_end_time)
    TextView tvLabelEndTime;
    @Bind(R.id.look_activity)
    RelativeLayout rlLookActivity;
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.buy_activity_label)
    RelativeLayout rlBuyActivityLabel;
    @Bind(R.id.reset_activity)
    RelativeLayout rlResetActivity;
    @Bind(R.id.new_activity_my_promotion)
    LinearLayout lvNewMyPromotion;
    @Bind(R.id.edit_activity_information)
    RelativeLayout rlEditActivityInformation;
    @Bind(R.id.edit_activity)
    RelativeLayout rlEditActivity;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private Activity mActivity;
    /**
     * Message code posted for every response that parses as JSON, whatever its success value;
     * handleMessage then decides what to show.
     */
    private static final int IS_SUCCESS = 0x407;
    /**
     * These are written by the network callback and stay null until the first successful parse, so
     * a click before then passes null extras to the launched screen.
     */
    private String salesPromotionId, endTime, status, success, businessId;
    private String checkedStatus, feedbackInformation, systemDate, topEndTime;
    /**
     * Request codes for openActivity; onActivityResult refetches only for END_TIME_XUFEI,
     * BUY_ACTIVITY, EDIT_ACTIVITY and BUY_ACTIVIYT_LABEL, so returning from the other four screens
     * leaves the shown data as it was.
     */
    public static final int LOOK_ACTIVITY = 0x001;
    public static final int LOOK_ACTVITY_STATE = 0x002;
    public static final int END_TIME_XUFEI = 0x003;
    public static final int BUY_ACTIVITY = 0x004;
    public static final int EDIT_ACTIVITY = 0x005;
    public static final int EDIT_ACTIVITY_DATA = 0x006;
    public static final int RESET_ACTIVITY = 0x007;
    public static final int BUY_ACTIVIYT_LABEL = 0x008;
    /**
     * Stays empty when no member info is found, in which case the request is sent with an empty
     * memberId parameter.
     */
    private String memberId = "";

    /**
     * The order matters: binding must come before tvTitle is used, and getMemberData must run
     * before releaseActivity because the request URL embeds memberId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_my_promotion);
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("我的活动");
        bundle = new Bundle();
        getMemberData();
        releaseActivity();
    }

    /**
     * selectMemberInfo is inherited from BaseActivity and is called twice here; only a non-null
     * result replaces the empty default.
     */
    private void getMemberData() {
        businessId = getIntent().getStringExtra("businessId");
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    /**
     * Builds a fresh local Bundle per click, shadowing the field, so extras from one launch never
     * leak into the next.
     */
    @OnClick({R.id.iv_title_back, R.id.rl_my_promotion_release, R.id.rl_my_promotion_buy
            , R.id.look_activity, R.id.edit_activity, R.id.edit_activity_information
            , R.id.reset_activity, R.id.buy_activity_label})
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_my_promotion_release:
                // The release-state row is active only for a rejected review (checkedStatus "3");
                // in every other state tapping it does nothing.
                if ("3".equals(checkedStatus)) {
                    bundle.putString("feedbackInformation", feedbackInformation);
                    openActivity(MyPublishAuditFeedback.class, bundle, LOOK_ACTVITY_STATE);
                }
                break;
            case R.id.rl_my_promotion_buy:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(RenewActivityActivity.class, bundle, END_TIME_XUFEI);
                break;
            case R.id.look_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(MyActivityActivity.class, bundle, LOOK_ACTIVITY);
                break;
            case R.id.edit_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(EditActivity.class, bundle, EDIT_ACTIVITY);
                break;
            case R.id.edit_activity_information:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(NewEditPromotionActivity.class, bundle, EDIT_ACTIVITY_DATA);
                break;
            case R.id.reset_activity:
                bundle.putString("salesPromotionId", salesPromotionId);
                openActivity(ResetSalesPromotionDetaActivity.class, bundle, RESET_ACTIVITY);
                break;
            case R.id.buy_activity_label:
                bundle.putString("businessId", businessId);
                bundle.putString("salesPromotionId", salesPromotionId);
                bundle.putString("topEndTime", topEndTime);
                openActivity(BuyActivityLabelActivity.class, bundle, BUY_ACTIVIYT_LABEL);
                break;
        }
    }

    //获取我发布的活动数据
    private void releaseActivity() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectSalesPromotionByMemberId.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Stopped before any branching, so the dialog closes on every outcome, including a
                // parse failure.
                ProgressLoading.stop();
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        success = jsonObject.optString("success");
                        // success "1" fills only endTime and salesPromotionId, while "2" also
                        // fills the review fields. Fields a branch does not set keep values from
                        // an earlier load, for example checkedStatus after a refetch.
                        if ("1".equals(success)) {
                            endTime = jsonObject.optString("endTime");
                            salesPromotionId = jsonObject.optString("salesPromotionId");
                            handler.sendEmptyMessage(IS_SUCCESS);
                        } else if ("2".equals(success)) {
                            status = jsonObject.optString("status");
                            endTime = jsonObject.optString("endTime");
                            salesPromotionId = jsonObject.optString("salesPromotionId");
                            checkedStatus = jsonObject.optString("checkedStatus");
                            feedbackInformation = jsonObject.optString("feedbackInformation");
                            systemDate = jsonObject.optString("systemDate");
                            topEndTime = jsonObject.optString("topEndTime");
                            handler.sendEmptyMessage(IS_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(IS_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the empty layout with a publish button. Its launch uses request code BUY_ACTIVITY, so
     * returning from the publish flow triggers a refetch.
     */
    private void noPromotion() {
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
        tvEmpty.setText("您未发布过促销活动，请发布");
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText("立即发布");
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("businessId", businessId);
                openActivity(ReleaseSalesPromotionOneActivity.class, bundle, BUY_ACTIVITY);
            }
        });
    }

    /**
     * Shown for code 504. The retry button hides the empty layout and calls releaseActivity again;
     * setOnClickListener replaces any earlier listener, so repeated failures do not stack
     * handlers.
     */
    private void newWorkNone() {
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.GONE);
                releaseActivity();
            }
        });
    }

    /**
     * Used for both 505 and 506, so an error and a timeout look the same to the user; the retry
     * works as in newWorkNone.
     */
    private void netWorkErr() {
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.GONE);
                releaseActivity();
            }
        });
    }

    /**
     * Only the first back-key event finishes the activity and returns false; auto-repeat events
     * and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refetches regardless of resultCode, so even a cancelled return from those four screens
     * reloads the promotion.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case END_TIME_XUFEI:
                releaseActivity();
                break;
            case BUY_ACTIVITY:
                releaseActivity();
                break;
            case EDIT_ACTIVITY:
                releaseActivity();
                break;
            case BUY_ACTIVIYT_LABEL:
                releaseActivity();
                break;
        }
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper and its
     * view changes run on the UI thread even if the network callback does not.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                case IS_SUCCESS:
                    //success：0未发布过活动，1待审核，2已审核（checkedStatus：1待审核，2通过，3未通过）
                    if ("0".equals(success)) {
                        lvNewMyPromotion.setVisibility(View.GONE);
                        noPromotion();
                    } else if ("1".equals(success)) {
                        rlResetActivity.setVisibility(View.VISIBLE);
                        lvNewMyPromotion.setVisibility(View.VISIBLE);
                        // While awaiting review the reset row is offered and the buy-label row
                        // hidden; only an approved promotion (checkedStatus "2") shows the
                        // buy-label row and topEndTime.
                        rlBuyActivityLabel.setVisibility(View.GONE);
                        lvEmpty.setVisibility(View.GONE);
                        tvExpireTime.setText(endTime);
                        tvReleaseState.setText("待审核");
                    } else if ("2".equals(success)) {
                        lvNewMyPromotion.setVisibility(View.VISIBLE);
                        lvEmpty.setVisibility(View.GONE);
                        // A checkedStatus outside "1" to "3", including an empty string from
                        // optString, shows the content block but leaves the reset and buy-label
                        // rows and the state text unchanged.
                        if ("2".equals(checkedStatus)) {
                            rlResetActivity.setVisibility(View.GONE);
                            rlBuyActivityLabel.setVisibility(View.VISIBLE);
                            tvReleaseState.setText("已发布");
                            tvExpireTime.setText(endTime);
                            tvLabelEndTime.setText(topEndTime);
                        } else if ("3".equals(checkedStatus)) {
                            rlResetActivity.setVisibility(View.GONE);
                            rlBuyActivityLabel.setVisibility(View.GONE);
                            tvExpireTime.setText(endTime);
                            tvReleaseState.setText("未通过");
                        } else if ("1".equals(checkedStatus)) {
                            rlResetActivity.setVisibility(View.VISIBLE);
                            rlBuyActivityLabel.setVisibility(View.GONE);
                            tvExpireTime.setText(endTime);
                            tvReleaseState.setText("待审核");
                        }
                    }
                    break;
            }
        }
    };
}
