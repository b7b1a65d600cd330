/*
 * Lets the user change the title of a service entry whose id comes from the launching intent. The
 * check-mark button validates the edit box and then opens a confirmation dialog. Only the dialog's
 * positive button calls updaeLocalService, which posts title, flag "1" and serviceId. The
 * connection callback turns its result into a handler message code and stores the server's text in
 * imessage. The handler then shows a toast and, on success, returns RESULT_OK to the caller and
 * closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CityServiceMessageNameActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.ce_name)
    ClearEditText mCeName;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    /**
     * Set in initView and passed as the context to the dialog and the connection, so it must be
     * assigned before any click is handled.
     */
    private Activity mActivity;
    private String serviceId;
    /**
     * Written in the callback just before the success or failure message is sent, which is why the
     * handler can read it when that message arrives.
     */
    private String imessage;
    /**
     * Kept apart from the 504-506 network codes so that one switch in handler covers both kinds of
     * outcome.
     */
    private static final int REQUEST_POST_SUCCESS = 1035;
    private static final int REQUEST_POST_FAILURE = 1036;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_message_name);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("姓名");
        mIvTitlePublish.setImageResource(R.drawable.btn_ok);

    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mIvTitlePublish.setOnClickListener(this);
    }

    // 获取前一个页面数据
    private void getPreviousPageData() {
        Intent previousIntent = getIntent();
        serviceId  = previousIntent.getStringExtra("localInfoId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Trimming first makes whitespace-only input count as empty: "   " shows the hint
                // toast and no dialog opens.
                if(TextUtils.isEmpty(mCeName.getText().toString().trim())){
                    showToastShort("请填写要修改的标题");
                }else{
                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg(getResources().getString(R.string.activity_tab_fb_xgfb_tcfu))
                            .setPositiveButton(getResources().getString(R.string.alter), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only this button uploads; the negative listener has an empty
                                    // body.
                                    updaeLocalService();
                                }
                            }).setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
                    alertDialog.show();

                }
                break;
        }
    }

    private void updaeLocalService() {
        final BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("title", mCeName.getText().toString().trim());
        conn.addParameter("flag", "1");
        conn.addParameter("serviceId", serviceId);
        conn.openConnection("http://cityinfo.example/index_updaeLocalService.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // null and the three sentinel strings are screened before parsing. null and
                // networkError share code 505, so both show the same toast.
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
                        // optBoolean gives false when success is missing or not a boolean, so such
                        // a reply takes the failure path.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        }else{
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; no handler message is sent
                        // for it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread creating the activity,
     * which is the main thread, and handleMessage may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case REQUEST_POST_SUCCESS:
                    Intent intent = new Intent();
                    // The empty intent carries no extras; the caller learns of the change only
                    // from RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
