/*
 * Lets a member set their sex with one tap. memberId comes from the intent extras on create, and
 * each option posts sex and memberId to the server. A JSON reply with success true is written
 * through MemberInfoDao and posts UPDATE_SUCCESS, which returns ACTIVITY_FOR_RESULT to the caller
 * and closes the screen. Server refusals and network outcomes reach the handler as message codes
 * and become toasts.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoSexActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_male)
    TextView tvMale;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_female)
    TextView tvFemale;

    private Activity mActivity;
    private Bundle mBundle;

    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    private static final int UPDATE_SUCCESS = 1015;
    private static final int UPDATE_FAILED = 1016;

    /**
     * sex holds the coded value sent ("1" or "0"), not the label, and imessage carries the
     * server's message to the handler.
     */
    private String imessage, sex, memberId;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SUCCESS:
                    // The result intent targets BaseinfoActivity but carries no extras; the result
                    // code is what the caller receives.
                    Intent intent = new Intent(mActivity, BaseinfoActivity.class);
                    setResult(BaseinfoActivity.ACTIVITY_FOR_RESULT, intent);
                    mActivity.finish();
                    break;
                case UPDATE_FAILED:
                    showToastShort(imessage);
                    break;
                // canPrompt is shared by the three network codes, so after the first network toast
                // later network failures are silent.
                case 505:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 504:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;

                case 506:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
            }

        }

        ;
    };
    private boolean canPrompt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_sex);
        ButterKnife.bind(this);//初始化ButterKnife
        /**
         * 初始化控件
         */
        initView();
        /**
         * 获取 传递过来的信息
         */
        getData();
    }

    private void initView() {
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("性别");
    }

    private void getData() {
        // The screen needs extras; getExtras returns null when none were passed.
        mBundle = getIntent().getExtras();
        memberId = mBundle.getString("memberId");
    }

    /*
 *监听事件
 */
    @OnClick({R.id.iv_title_back, R.id.tv_male, R.id.tv_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // The arrow and the back key close without setting a result, unlike a successful
                // update.
                finish();
                break;
            case R.id.tv_female:
                updateSex("女");
                break;
            case R.id.tv_male:
                updateSex("男");
                break;
        }
    }


    private void updateSex(String sex) {
        BaseConnection conn = new BaseConnection(mActivity);
        // Only the "男" label maps to "1"; "女" and any other string map to "0". For example,
        // updateSex("女") posts sex=0.
        if (sex.equals("男")) {
            this.sex = "1";
        } else {
            this.sex = "0";
        }
        conn.addParameter("sex", this.sex);
        conn.addParameter("memberId", memberId);

        // The callback reads the field through BaseInfoSexActivity.this.sex, because the parameter
        // sex shadows it inside this method.
        conn.openConnection("http://app-host.example/index_memberInformationPerfect.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // "networkNone" posts 504, "networkError" 505 and "networkTimeout" 506; any other
                // string is parsed as the JSON reply.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jo = null;
                        jo = new JSONObject(result);
                        boolean success = jo.optBoolean("success");
                        if (success) {
                            imessage = jo.optString("message");
                            // The bean written through the DAO carries only memberId and the new
                            // sex code.
                            memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            memberInfoBean.setSex(BaseInfoSexActivity.this.sex);
                            memberInfoDao.updateMemberInfo(memberInfoBean);
                            handler.sendEmptyMessage(UPDATE_SUCCESS);
                        } else {
                            imessage = jo.optString("message");
                            handler.sendEmptyMessage(UPDATE_FAILED);
                        }

                    } catch (JSONException e) {
                        // A reply that is not JSON is only printed; nothing is posted, so the
                        // screen stays open with no message.
                        e.printStackTrace();
                    }
                }
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes; repeats while the key is held go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
