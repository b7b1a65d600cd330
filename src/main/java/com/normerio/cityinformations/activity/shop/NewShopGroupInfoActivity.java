/*
 * Shows a group's profile: onCreate binds the layout, reads the group id from the launching intent
 * and requests the group data. The network callback stores the type, grade, member count and phone
 * in fields, then sends a code to mHandler. mHandler writes those fields to the text views or, for
 * a failure code, replaces the content with an empty-state panel whose reload button repeats the
 * same request. The back icon or back key closes the screen.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

//群信息
public class NewShopGroupInfoActivity extends BaseActivity {

    /**
     * Codes sent by getGroupData to mHandler; the failure codes 504, 505 and 506 are written as
     * literals in both places instead.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;

    private Activity mActivity;
    private String imessage ;//提示消息

    //标题
    @Bind(R.id.tv_title)
    TextView tvTitle;
    //返回按钮
    @Bind(R.id.iv_title_back)
    ImageView ivBack;

    @Bind(R.id.lv_main_view)
    LinearLayout lvMainView;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.group_data_type)
    TextView tvGroupDataType;
    @Bind(R.id.group_data_grade)
    TextView tvGroupDataGrade;
    @Bind(R.id.group_data_person)
    TextView tvGroupDataPerson;
    @Bind(R.id.group_data_phone)
    TextView tvGroupDataPhone;

    /**
     * The first five are filled from the response in getGroupData and read in mHandler, except
     * groupId, which comes from the intent and is appended to the request query.
     */
    private String personCount;
    private String groupId,groupType,mobilePhone,groupGrade;
    /**
     * Created as a field, so it is tied to the looper of the thread constructing the activity,
     * normally the main thread; view updates go through it rather than straight from the network
     * callback.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case REQUEST_SUCCESS_ClASSIFY:

                    tvGroupDataType.setText(groupType);
                    // optString gives an empty string for a missing key, so grade "3" shows as
                    // "Lv3" and a missing grade as just "Lv".
                    tvGroupDataGrade.setText("Lv"+groupGrade);
                    tvGroupDataPerson.setText(personCount);
                    tvGroupDataPhone.setText(mobilePhone);


                    break;
                case REQUEST_NO_DATA_ClASSIFY:

                    break;
                // executeResult maps networkNone to 504, null or networkError to 505 and
                // networkTimeout to 506; the last two show the same error panel.
                case 504://无网络
                     newWorkNone();
                    break;
                case 505:
                     netWorkErr();
                     break;


                case 506:
                    netWorkErr();
                    break;
            }

        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_group_details);
        // Views must be bound before initView or any handler message touches them, and getBundle
        // must run before getGroupData because it supplies mActivity and groupId.
        ButterKnife.bind(this);

        getBundle();
        initView();
        getGroupData();

    }

    /**
     * 无网络
     */
    private void newWorkNone() {

        // Hides the content and shows the empty panel with the no-network image and text; the
        // retry listener replaces any earlier one on mBtnEmpty.
        lvMainView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);

        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);


        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores the content layout before refetching, so a later failure message can
                // hide it again.
                lvMainView.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);

                getGroupData();
            }
        });



    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        // Same panel as newWorkNone but with the error image and text; its retry also reloads
        // through getGroupData.
        lvMainView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);

        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);


        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvMainView.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);

                getGroupData();
            }
        });

    }



    //获取bundle
    private void getBundle() {
        mActivity = this;

       groupId = getIntent().getStringExtra("groupId");


    }

    //初始化View
    private void initView() {

        tvTitle.setText("群资料");


    }

    //点击事件
    @OnClick(R.id.iv_title_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;

        }

    }



    private void getGroupData() {

        BaseConnection conn = new BaseConnection(mActivity);

        // The indicator is stopped first thing in the callback, whatever the outcome, and again in
        // onDestroy.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        conn.openConnection("http://api.example/index_selectGroupDataNewByGroupId.do" + "?" + "groupId=" + groupId, "get",

                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // Plain-string markers from BaseConnection are checked before JSON
                        // parsing; each sends its failure code and returns.
                        if (result == null) {

                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                            return;
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                            return;
                        } else {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean yields false when the key is missing or not a
                                // boolean, so such a response sends REQUEST_NO_DATA_ClASSIFY,
                                // whose case leaves the screen as it is.
                                boolean success = jsonObject.optBoolean("success");

                                if (success) {
                                    personCount = jsonObject.optString("personNum");
                                    groupType = jsonObject.optString("typeName");
                                    mobilePhone = jsonObject.optString("phone");
                                    groupGrade = jsonObject.optString("groupGrade");

                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                                } else {

                                    mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    //拦截返回键，直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event closes the screen and returns false; repeated events from
        // a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }



    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading indicator in case the activity is destroyed while a request is still
        // pending.
        ProgressLoading.stop();

    }
}
