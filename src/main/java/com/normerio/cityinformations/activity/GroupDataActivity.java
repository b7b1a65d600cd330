/*
 * Shows one group's details, fetched from the server by the group id passed in the intent, and
 * lets the current member leave the group when their id differs from the group's memberId. Both
 * requests run through BaseConnection callbacks, which copy parsed values into fields and post a
 * message code to mHandler; handleMessage then updates the views. onCreate must bind the views,
 * read the intent extras, and set mActivity and memberId before getGroupData runs, because it uses
 * them. When the network is missing or fails, an empty layout with a reload button replaces the
 * details. A successful leave returns result code 11 and closes the screen.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDataActivity extends BaseActivity{
    /**
     * Message codes for mHandler. The network codes 504, 505 and 506 are used as bare literals in
     * both callbacks and in handleMessage.
     */
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
    private static final int SIGN_OUT_SHOP_GROUP_SUCCESS = 1035;
    private static final int SIGN_OUT_SHOP_GROUP_FAILURE = 1036;

    @Bind(R.id.tv_right_title)
    TextView tvRightTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.group_data_grade)
    TextView tvGroupDataGrade;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.group_data_phone)
    TextView tvGroupDataPhone;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.group_data_head_portrait_user)
    CircularImage ivHeadPortrait;
    @Bind(R.id.tv_group_data_detail_name)
    TextView tvGroupDataName;
    @Bind(R.id.iv_title_back)
    ImageView ivBack;
    @Bind(R.id.group_data_type)
    TextView tvGroupDataType;
    @Bind(R.id.group_data_person)
    TextView tvGroupDataPerson;
    @Bind(R.id.layout_group_data)
    LinearLayout layoutGroupData;

    /**
     * Ids read from the intent in getBundle and sent with the leave request. memberId comes from
     * the stored member info and stays null if none is stored.
     */
    private String groupId;
    private String groupPersonId;
    private String shopId;
    private String memberId;
    private Activity mActivity;
    /**
     * Filled by the getGroupData callback and read by handleMessage. imessage holds the server
     * message from the leave request.
     */
    private String personCount;
    private String mobilePhone;
    private String groupType;
    private String nickName;
    private String imessage;
    private String groupGrade;
    private String headPortrait;
    private String groupMemberId;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity, so
     * handleMessage runs there and may change views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ClASSIFY:
                    layoutGroupData.setVisibility(View.VISIBLE);
                    mLyEmpty.setVisibility(View.GONE);
                    Glide.with(mActivity.getApplicationContext())
                            .load(headPortrait)
                            .crossFade()
                            .placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait))
                            .into(ivHeadPortrait);
                    tvGroupDataType.setText(groupType);
                    // The grade is shown with a prefix: for example, "3" is shown as Lv3.
                    // optString gives "" for a missing key, which shows just Lv.
                    tvGroupDataGrade.setText("Lv"+groupGrade);
                    tvGroupDataPerson.setText(personCount);
                    tvGroupDataPhone.setText(mobilePhone);
                    tvGroupDataName.setText(nickName);
                    // The leave option is hidden only when the ids match. A null memberId makes
                    // the condition false, so the option is shown in that case.
                    if (memberId != null && memberId.equals(groupMemberId)) {
                        tvRightTitle.setVisibility(View.GONE);
                    } else {
                        tvRightTitle.setVisibility(View.VISIBLE);
                        tvRightTitle.setText("退出群");
                    }
                    break;
                //加载数据，没有数据显示
                case REQUEST_NO_DATA_ClASSIFY:
                    break;
                //退出群成功
                case SIGN_OUT_SHOP_GROUP_SUCCESS:
                    showToastShort(imessage);
                    // Result code 11 goes to the activity that started this one, and is set only
                    // on a successful leave; the screen then closes.
                    setResult(11);
                    finish();
                    break;
                //退出群失败
                case SIGN_OUT_SHOP_GROUP_FAILURE:
                    showToastShort(imessage);
                    break;
                // 504 comes from a networkNone result. 505 (null or networkError) and 506
                // (networkTimeout) both show the error layout.
                case 504:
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
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data);
        // Order matters: the views must be bound before initView sets the title, and getBundle and
        // initView must fill groupId and mActivity before getGroupData builds its URL and shows
        // its loading indicator.
        ButterKnife.bind(this);
        getBundle();
        initView();
        getGroupData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("群资料");
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    private void getBundle() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupPersonId = intent.getStringExtra("groupPersonId");
        shopId=intent.getStringExtra("shopId");
    }
    @OnClick({R.id.iv_title_back, R.id.tv_right_title})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_right_title:
                // The dialog only asks for confirmation. signOutShopGroup runs only from the
                // positive button, and the negative listener is empty.
                MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
                        .builder()
                        .setMsg(getResources().
                                getString(R.string.merchant_shop_sign_out_group))
                        .setPositiveButton(getResources().getString(R.string.btn_ok),
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        signOutShopGroup();
                                    }
                                }).
                                setNegativeButton(getResources().
                                        getString(R.string.btn_no), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                alertDialog.show();
                break;
        }
    }
    //获取群资料
    private void getGroupData(){
        // The indicator is stopped first thing in the callback, whatever the result. onDestroy
        // also stops it in case the screen closes before the reply arrives.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // groupId is joined into the query string as it is.
        conn.openConnection("http://app-server.example/index_selectGroupDataNewByGroupId.do?groupId="+groupId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // BaseConnection reports failures as null or as the strings networkNone,
                // networkError and networkTimeout. Each of these maps to a handler code, and any
                // other text is parsed as JSON.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        // Every field is filled before the message is posted, so handleMessage
                        // reads a full set of values. Missing keys give empty strings, and the
                        // portrait key is read as headProtrait.
                        if (success){
                            personCount = jsonObject.optString("personNum");
                            groupType =  jsonObject.optString("typeName");
                            mobilePhone =  jsonObject.optString("phone");
                            nickName =  jsonObject.optString("nickName");
                            groupGrade =  jsonObject.optString("groupGrade");
                            headPortrait =  jsonObject.optString("headProtrait");
                            groupMemberId = jsonObject.optString("memberId");

                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                        }else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Sends the four ids as form parameters. Unlike getGroupData, it shows no loading indicator.
     * On any parsed reply, imessage is taken from message whether or not success is true; the
     * handler then either finishes the screen or only shows the toast.
     */
    public void signOutShopGroup() {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("groupPersonId", groupPersonId);
        connection.addParameter("groupId", groupId);
        connection.addParameter("shopId", shopId);
        connection.addParameter("memberId", memberId);
        connection.openConnection("http://app-server.example/index_deleteGroupPerson.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(SIGN_OUT_SHOP_GROUP_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(SIGN_OUT_SHOP_GROUP_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //自定义网络不可用
    private void newWorkNone() {
        // Hides the details and the leave option and shows the empty layout with the no-network
        // image and text. Its button retries getGroupData, and each call replaces the button's
        // previous listener.
        layoutGroupData.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupData();
            }
        });
    }

    //自定义网络错误
    private void netWorkErr() {
        // Same as newWorkNone, but with the error image, the error text and the plain load label.
        // It is used for both 505 and 506.
        layoutGroupData.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupData();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key closes the screen. Repeat events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any indicator left by getGroupData when the screen is destroyed before its
        // callback runs.
        ProgressLoading.stop();
    }
}
