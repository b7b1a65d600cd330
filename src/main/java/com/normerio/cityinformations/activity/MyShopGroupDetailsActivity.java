/*
 * Shows the details of one group, whose id arrives in the launching intent. The group data is
 * requested from the server, and four strings from the JSON reply are stored in fields. A Handler
 * message then fills the text views. Failure markers from BaseConnection become codes 504, 505 or
 * 506. These swap the content layout for a panel with an image, a message and a reload button that
 * repeats the request. The order in onCreate matters: views are bound, then the id and context are
 * read, then the request is made.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;

import org.json.JSONObject;

/**
 * 商家群资料页面
 */
public class MyShopGroupDetailsActivity extends BaseActivity {
    //请求群资料状态
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    /**
     * Sent when the server answers with success false. The handler does nothing for it, so the
     * screen keeps its initial, unfilled content.
     */
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;

    /**
     * Set in getBundle and used as the context for BaseConnection, so it must be assigned before
     * getGroupData runs.
     */
    private Activity mActivity;
    private String groupId;
    /**
     * Written by the request callback before it posts REQUEST_SUCCESS_ClASSIFY, then read by
     * initData when that message is handled.
     */
    private String personCount, mobilePhone, groupType, groupGrade;
    private String imessage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.group_data_grade)
    TextView tvGroupDataGrade;// 群等级
    @Bind(R.id.group_data_person)
    TextView tvGroupDataPerson;// 群人数
    @Bind(R.id.group_data_type)
    TextView tvGroupDataType;// 群类型
    @Bind(R.id.iv_title_back)
    ImageView ivBack;
    @Bind(R.id.lv_main_view)
    LinearLayout lvMainView;
    @Bind(R.id.tv_empty)//至空显示
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.group_data_phone)
    TextView tvGroupDataPhone;

    /**
     * Created with the activity, so it handles messages on the main thread. The network callback
     * only sets fields and posts codes; all view changes happen here.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //请求成功,返回数据为空
                case REQUEST_NO_DATA_ClASSIFY:
                    break;
                case REQUEST_SUCCESS_ClASSIFY:
                    initData();
                    break;
                // 504 means no network. 505 (connection error or null result) and 506 (timeout)
                // both show the same generic error panel.
                case 504://无网络
                    newWorkNone();
                    break;
                case 506://连接超时
                    netWorkErr();
                    break;
                case 505:
                    netWorkErr();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_group_details);
        ButterKnife.bind(this);
        // getBundle must precede getGroupData because it supplies both mActivity and groupId.
        // ButterKnife.bind must precede initView, which writes to tvTitle.
        getBundle();
        initView();
        getGroupData();
    }

    /**
     * 获取跳转传值·
     */
    private void getBundle() {
        mActivity = this;
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTitle.setText("群资料");
    }

    /**
     * 给控件填值
     */
    private void initData(){
        tvGroupDataType.setText(groupType);
        // The grade is shown with an "Lv" prefix. A groupGrade of "3" displays "Lv3", and a reply
        // without that key displays just "Lv", since optString yields an empty string.
        tvGroupDataGrade.setText("Lv"+groupGrade);
        tvGroupDataPerson.setText(personCount);
        tvGroupDataPhone.setText(mobilePhone);
    }

    /**
     * 点击时间处理
     *
     * @param v
     */
    @OnClick({R.id.iv_title_back})
    void OnClick(View v) {
        // The only id wired to this handler is the back arrow, which closes the screen.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 获取群数据
     */
    private void getGroupData() {
        BaseConnection conn = new BaseConnection(mActivity);
        // The callback receives either the response body or one of the marker strings checked
        // below.
        conn.openConnection("http://app.example/index_selectGroupDataByGroupId.do?groupId="+groupId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                // 如果返回有网络错误，则该网络不可用
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkNone")) {// 无网络
                    mHandler.sendEmptyMessage(504);
                    return;
                } else if (result.equals("networkError")) {// 连接异常
                    mHandler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkTimeout")) {// 连接超时
                    mHandler.sendEmptyMessage(506);
                    return;
                }

                // Reached only when the result is not a failure marker. If parsing fails, the
                // stack trace is printed and no message is sent, so the screen stays as it was.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false when "success" is absent, which routes the reply to
                    // the no-data case.
                    boolean success = jsonObject.optBoolean("success");

                    if (success){
                        // optString returns an empty string for missing keys, so these fields are
                        // never null after a successful reply.
                        personCount = jsonObject.optString("personCount");
                        groupType = jsonObject.optString("groupType");
                        mobilePhone = jsonObject.optString("mobilePhone");
                        groupGrade = jsonObject.optString("groupGrade");

                        mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);

                    }else {
                        mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Hides the content and shows the no-network image, text and reload button. Each call
        // replaces the button's listener, so one tap triggers one reload.
        lvMainView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Content is restored before the request, so a second failure will hide it again
                // through the handler.
                lvMainView.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getGroupData();
            }
        });
    }

    /**
     * 网络异常
     */
    private void netWorkErr() {
        // Same as newWorkNone but with the error image and text; it serves both code 505 and code
        // 506.
        lvMainView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvMainView.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                getGroupData();
            }
        });
    }
}
