/*
 * Shows the title and opening condition of one merchant tag chosen by the tagId extra, and lets
 * the merchant act on it. onCreate reads the extras and the stored member, then initView fills the
 * views. The buy button either claims a medal through a POST request for tag "1" or opens
 * BuyServiceActivity with the tag details. The request callback only stops the spinner and sends a
 * message code to handler, which shows the toast; imessage and canPrompt carry state from the
 * callback to the handler.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 商家标签
 */
public class labelServiceActivity extends BaseActivity {

    /**
     * Codes for handler, kept apart from the network codes 504 to 506 used in the same switch.
     */
    private static final int REQUEST_POST_SUCCESS = 1030;
    private static final int REQUEST_POST_FAILURE = 1031;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.btn_buy_service)
    Button btnBuyService;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.opening_condition)
    TextView tvOpeningConditinon;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    private Activity mActivity;
    private String tagId;
    private String shopId;
    private String shopName;
    private String isExamine;
    private String startTime;
    private String payName;
    private String payNum;
    private String payType;
    private String endTime;
    private String cost;
    private String totalPrice;
    /**
     * Both default to false when the extras are absent, which leaves tag 1's button in its
     * not-claimable state.
     */
    private boolean isReceive;
    private boolean isSuccess;
    private String memberId;
    private String nickName;
    private String imessage;
    private boolean canPrompt;
    private String tagName;
    private String modeType;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_service);
        // This must run before initView. bind attaches the click listeners, and initView then
        // clears them on buttons that must not respond; the reverse order would reattach them.
        ButterKnife.bind(this);

        mActivity = this;
        Intent intent = this.getIntent();
        tagId = intent.getStringExtra("tagId");
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
        // Only receiveMedal uses these payment extras, so they are read for tag 1 only and stay
        // null for other tags.
        if ("1".equals(tagId)) {
            isExamine = intent.getStringExtra("isExamine");
            startTime = intent.getStringExtra("startTime");
            payName = intent.getStringExtra("payName");
            payNum = intent.getStringExtra("payNum");
            payType = intent.getStringExtra("payType");
            endTime = intent.getStringExtra("endTime");
            cost = intent.getStringExtra("cost");
            totalPrice = intent.getStringExtra("totalPrice");
            isReceive = intent.getBooleanExtra("isReceive", false);
            isSuccess = intent.getBooleanExtra("isSuccess", false);
        }
        getMemberData();
        initView();
    }

    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When no member is stored, memberId and nickName stay null and reach receiveMedal's
        // parameters as null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    private void initView() {
        if ("1".equals(tagId)) {
            tvTitle.setText("金牌（银牌）商家");
            tvOpeningConditinon.setText("由商家购买包年包月促销活动产生");
            btnBuyService.setVisibility(View.VISIBLE);
            // For tag 1, succeeded and received shows the received text with no listener.
            // Succeeded but not received keeps the layout text and the bound listener, so a click
            // calls receiveMedal. Not succeeded shows the not-claimable text and drops the
            // listener.
            if (isSuccess) {
                if (isReceive) {
                    btnBuyService.setText("已领取");
                    btnBuyService.setOnClickListener(null);
                }
            } else {
                btnBuyService.setText("不可领取");
                btnBuyService.setOnClickListener(null);
            }
        } else if ("2".equals(tagId)) {
            tvTitle.setText("推广");
            tvOpeningConditinon.setText("推广标签需要付季度费，可自动续费");
            btnBuyService.setVisibility(View.VISIBLE);
            // Tags 3 to 6 never change the button's visibility, and an unknown tagId sets no text
            // at all.
            btnBuyService.setText("购买服务");
        } else if ("3".equals(tagId)) {
            tvTitle.setText("优选商家");
            tvOpeningConditinon.setText("由总后台选择商家无需购买");
        } else if ("4".equals(tagId)) {
            tvTitle.setText("名品商家");
            tvOpeningConditinon.setText("申请店铺认证时即可实现");
        } else if ("5".equals(tagId)) {
            tvTitle.setText("人气火爆商家");
            tvOpeningConditinon.setText("由二维码推广数量来决定");
        } else if ("6".equals(tagId)) {
            tvTitle.setText("优惠多多商家");
            tvOpeningConditinon.setText("由发布促销活动次数来决定");
        }

    }

    /**
     * The generated binder registers this method for both ids; the setOnClickListener(null) calls
     * in initView detach it.
     */
    @OnClick({R.id.iv_title_back, R.id.btn_buy_service})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_buy_service:
                if ("1".equals(tagId)) {
                    receiveMedal();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("tagId", tagId);
                    bundle.putString("shopId", shopId);
                    bundle.putString("shopName", shopName);
                    // tagName is the title that initView displayed, not an intent extra.
                    bundle.putString("tagName", tvTitle.getText().toString());
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, BuyServiceActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 商家领取标签
     */
    private void receiveMedal() {
        // Re-arms the one-shot network-error toast for this request.
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // payType picks the medal. For example, "2" or "3" sends flag 2, 银牌 and tagId "1", while
        // "4" sends flag 1, 金牌 and tagId "2". Any other payType adds none of these three
        // parameters.
        if ("2".equals(payType) || "3".equals(payType)) {
            conn.addParameter("flag", "2");
            conn.addParameter("tagName", "银牌");
            conn.addParameter("tagId", "1");
        } else if ("4".equals(payType)) {
            conn.addParameter("flag", "1");
            conn.addParameter("tagName", "金牌");
            conn.addParameter("tagId", "2");
        }
        conn.addParameter("shopId", shopId);
        conn.addParameter("nickName", nickName);
        conn.addParameter("memberId", memberId);
        conn.addParameter("shopName", shopName);
        conn.addParameter("modeType", payType);
        conn.addParameter("cost", cost);
        // payTime is the start date with midnight appended, so a date D becomes "D 00:00:00"; a
        // null startTime becomes "null 00:00:00" through string concatenation.
        conn.addParameter("payTime", startTime + " " + "00:00:00");
        conn.addParameter("startTime", startTime);
        conn.addParameter("endTime", endTime);
        conn.addParameter("payNum", payNum);
        conn.addParameter("totalPrice", totalPrice);

        conn.openConnection("http://app.example/index_receiveGoldOrSilver.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is reported the same way as networkError.
                if (result == null) {
                    handler.sendEmptyMessage(505);//网络错误
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);//网络断开
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);//网络错误
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);//连接超时
                } else {
                    try {
                        // Only a success field equal to "1" counts as success. A missing field,
                        // which optString reads as "", counts as failure. Both outcomes keep the
                        // server message for the toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String isSuccess = jsonObject.optString("success");
                        if ("1".equals(isSuccess)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON is only logged. No message is sent, so no
                        // toast appears, although the spinner has already stopped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504: //无网络状态
                    // canPrompt lets only the first of the three network toasts appear after each
                    // receiveMedal call.
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;

                case 506://连接超时
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;

                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                // Both results show the server message that the callback stored in imessage before
                // sending, and neither is gated by canPrompt.
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;

            }
        }

    };
}
