/*
 * Edits one text field of the member profile and submits it. A key and a label set by the
 * constructor drive every detail: which intent extra pre-fills the box, the POST parameter name,
 * and the title and hint text. On success, the subclass hook setValue writes the value into a
 * MemberInfoBean, which is passed to MemberInfoDao. The screen then finishes with result code 1.
 * Network failures and server refusals reach the user as toasts through the handler.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本资料---修改个性签名：提交成功后更新本地会员信息，并以结果码1返回.
 * 修改职业(BaseInfoProfessionActivity)同此，只换参数名与字样.
 */
public class BaseInfoPersonageExplainActivity extends BaseActivity {
    /**
     * Private message codes, used only between the connection callback and the handler below.
     */
    private static final int UPDATE_SUCCESS = 1016;
    private static final int UPDATE_FAILED = 1017;

    /**
     * Used both as the extra name read in onCreate and as the parameter name sent to the server.
     */
    private String key;// 传入与提交的参数名
    private String label;// 标题与提示里的字样
    private EditText cePersonageExplain;
    private String memberId;
    private String imessage;

    /**
     * The no-argument constructor is the one the system uses to start this screen, so it fixes the
     * personal-signature field.
     */
    public BaseInfoPersonageExplainActivity() {
        this("personageExplain", "个性签名");
    }

    /**
     * Subclasses call this with their own key and label and override setValue to match.
     */
    protected BaseInfoPersonageExplainActivity(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /** 把提交成功的值写进要更新的本地会员信息 */
    protected void setValue(MemberInfoBean memberInfoBean, String value) {
        memberInfoBean.setPersonageExplain(value);
    }

    /**
     * Turns callback outcomes into messages so that finish and the toasts run on this handler's
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SUCCESS:
                    // Callers test for result code 1 to know the field changed.
                    setResult(1);
                    finish();
                    break;
                case UPDATE_FAILED:
                    // Shows the server's "message" text, which the callback stored in imessage
                    // before sending UPDATE_FAILED.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_text_edit);
        memberId = getIntent().getStringExtra("memberId");
        cePersonageExplain = (EditText) findViewById(R.id.ce_base_info_text);
        // Pre-fills the box with the current value, passed in under the same key.
        cePersonageExplain.setText(getIntent().getStringExtra(key));
        cePersonageExplain.setHint("请输入" + label);
        ((TextView) findViewById(R.id.tv_title)).setText(label);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView ivTitlePublish = (ImageView) findViewById(R.id.iv_title_publish);
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
        ivTitlePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming is never sent.
                if ("".equals(cePersonageExplain.getText().toString().trim())) {
                    showToastShort("请输入" + label);
                } else {
                    updatePersonageExplain();
                }
            }
        });
    }

    private void updatePersonageExplain() {
        // The trimmed text is both submitted and stored locally, so the two match.
        final String personageExplain = cePersonageExplain.getText().toString().trim();
        BaseConnection conn = new BaseConnection(this);
        conn.addParameter(key, personageExplain);
        conn.addParameter("memberId", memberId);
        conn.openConnection("http://cityinfo.example/index_memberInformationPerfect.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The connection reports failures as these fixed strings, mapped to 504, 505 and
                // 506 respectively; anything else is parsed as a JSON reply.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        imessage = object.optString("message");
                        // The bean carries only memberId and the one changed field.
                        if (object.optBoolean("success")) {
                            MemberInfoBean memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            setValue(memberInfoBean, personageExplain);
                            new MemberInfoDao(BaseInfoPersonageExplainActivity.this).updateMemberInfo(memberInfoBean);
                            handler.sendEmptyMessage(UPDATE_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(UPDATE_FAILED);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
