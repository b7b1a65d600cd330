/*
 * Lets a member edit their nickname. The current name and member id arrive in the launching
 * intent's extras, and the save image checks the trimmed text and posts it, with the id, to the
 * server. The reply is passed on through a Handler. On success the new name is written to the
 * local member table through MemberInfoDao and the screen finishes with a result for
 * BaseinfoActivity. A rejected update shows the server's message, and network problems show at
 * most one toast.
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
import com.normerio.cityinformations.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**************************************************************************
 * name: 基本资料---修改昵称
 **************************************************************************
 */
public class BaseInfoNickNameActivity extends BaseActivity {
    /**
     * Private message codes for the handler; the codes 504 to 506 are sent inline for no network,
     * network error and timeout.
     */
    private static final int UPDATE_SUCCESS = 1016;
    private static final int UPDATE_FAILED = 1017;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack; //返回

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish; //保存

    @Bind(R.id.ce_nick_name)
    ClearEditText ceNickName; //昵称

    private Bundle mBundle;
    private String memberId; //会员id
    private String imessage;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    private Activity mActivity;

    /**
     * Once any network toast has shown, this stays false for the life of the activity, so a 504
     * followed by a 505 shows only the first toast.
     */
    private boolean canPrompt = true;

    /**************************************************************************
     * des: 消息处理
     **************************************************************************
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built with the activity, so toasts and finish run on that activity's
            // thread whichever thread delivered the network callback.
            switch (msg.what) {
            case UPDATE_SUCCESS:
                Intent intent = new Intent(mActivity, BaseinfoActivity.class);
                // The result intent carries no extras, and the new name was already saved locally
                // before this message was sent.
                setResult(BaseinfoActivity.ACTIVITY_FOR_RESULT, intent);
                mActivity.finish();
                break;
            case UPDATE_FAILED:
                // imessage is set by the callback just before UPDATE_FAILED is sent.
                showToastShort(imessage);
                break;
            case 504:
                if(canPrompt)
                {
                    showToastLong(getString(R.string.network_none_str));
                    canPrompt = false;
                }
                break;
            case 505:
                if(canPrompt)
                {
                    showToastLong(getString(R.string.network_error_str));
                    canPrompt = false;
                }
                break;
            case 506:
                if(canPrompt)
                {
                    showToastLong(getString(R.string.network_timeout_str));
                    canPrompt = false;
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_nick_name);

        ButterKnife.bind(this);

        initView();
        getData();
    }

    /**************************************************************************
     * des: 布局--初始化
     **************************************************************************
     */
    private void initView() {
        // mActivity has to be set before the DAO is created here and before the handler and
        // network callback use it.
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("昵称");
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_ok));
    }

    /**************************************************************************
     * des: 参数--获取
     **************************************************************************
     */
    private void getData() {
        mBundle = getIntent().getExtras();
        // Prefills the field with the current nickname taken from the launching intent's extras.
        ceNickName.setText(mBundle.getString("nickname"));
        memberId = mBundle.getString("memberId");
    }

    /**************************************************************************
     * des: 点击事件
     **************************************************************************
     */
    @OnClick({ R.id.iv_title_back, R.id.iv_title_publish })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_title_back:
            finish();
            break;
        case R.id.iv_title_publish:
            // Only a non-blank nickname reaches the network; otherwise validate shows its own
            // toast.
            if (validate()) {
                updateNickName();
            }
            break;
        default:
            break;
        }
    }

    /**************************************************************************
     * des: 修改昵称
     **************************************************************************
     */
    private void updateNickName() {
        BaseConnection conn = new BaseConnection(mActivity);
        // The text is trimmed as in validate, so " Ann " is sent as "Ann".
        conn.addParameter("nickName", ceNickName.getText().toString().trim());
        conn.addParameter("memberId", memberId);
        conn.openConnection("http://cityinfo.example/index_memberInformationPerfect.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports transport problems as these fixed strings instead of a
                // response body, and each one maps to a handler code.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optBoolean returns false when the key is absent, so a reply without
                        // "success" takes the failure branch.
                        boolean success = object.optBoolean("success");
                        if (success) {
                            imessage = object.optString("message");

                            memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            memberInfoBean.setNickName(ceNickName.getText().toString().trim());

                            // The local record is updated before UPDATE_SUCCESS is sent, so it
                            // holds the new name by the time the screen closes.
                            memberInfoDao.updateMemberInfo(memberInfoBean);

                            handler.sendEmptyMessage(UPDATE_SUCCESS);
                        } else {
                            imessage = object.optString("message");
                            handler.sendEmptyMessage(UPDATE_FAILED);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**************************************************************************
     * des: 校验
     **************************************************************************
     */
    private boolean validate() {
        boolean valid = true;
        String nickName = ceNickName.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input such as "   " counts as empty.
        if ("".equals(nickName)) {
            showToastShort("请输入会员昵称");
            valid = false;
        }
        return valid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes the screen here, and in that case
        // the key is not passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
