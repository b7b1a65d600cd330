/*
 * Shows a vote's details and its list of items, and lets the member file a complaint about it or
 * cast a vote. onCreate binds the views, reads the vote id and caller flag from the intent, then
 * requests the detail. Each network callback only stores results in fields and posts a message
 * code to mHandler, whose handleMessage updates the views or shows a toast. A successful vote
 * posts a code that makes the handler fetch the detail again, which rebuilds the list and its
 * adapter. The three requests share imessage for the server's text, so the last response to arrive
 * decides what is shown.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AroundExerciseVoteAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AroundExerciseBean;
import com.normerio.cityinformations.bean.AroundExerciseVoteBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边参观投票详情
 */
public class AroundExerciseVoteDetailActivity extends BaseActivity {
    /**
     * Set to this in initView, and used as the context for requests, loading dialogs and the
     * popup.
     */
    private Activity mActivity;
    private AroundExerciseVoteAdapter mAdapter;

    /**
     * These are the message codes for mHandler. The literals 504, 505 and 506 are used alongside
     * them for network states, so any new code must avoid those values.
     */
    private final static int REQUEST_SUCCESS = 1001;
    private final static int REQUEST_FAIL = 1002;
    private final static int REQUEST_VOTE_SUCCESS = 1003;
    private final static int REQUEST_VOTE_FAIL = 1004;
    private final static int REQUEST_POST_COMPLAINTS_FAILURE = 1008;
    private final static int REQUEST_POST_COMPLAINTS_SUCCESS = 1007;

    /**
     * Created anew on each tap of the more icon. addCustomerService reads the complaint text from
     * it, so it must still be set when that request is built.
     */
    private SelectPicPopupWindow menuWindow; // 自定义弹出菜单

    private AroundExerciseBean aroundExerciseBean;
    /**
     * Filled by the detail callback and handed to the adapter; it is replaced with a new list at
     * the start of each detail request.
     */
    private List<AroundExerciseVoteBean> listData = new ArrayList<>();
    /**
     * Copied from the response's isActivityState flag and passed to the adapter on each successful
     * load.
     */
    private boolean isActivityState;
    private String activitySideId;
    /**
     * Read from the intent. The value "2" hides the more icon, and the value is also passed to the
     * adapter.
     */
    private String fromWhere;
    /**
     * Stays null when selectMemberInfo returns null.
     */
    private String memberId;
    /**
     * Holds the server message from the latest response of any of the three requests; the handler
     * reads it when it shows a toast.
     */
    private String imessage;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_around_exercise_vote_title)
    TextView tvAroundExerciseVoteTitle;
    @Bind(R.id.tv_around_exercise_vote_rule)
    TextView tvAroundExerciseVoteRule;
    @Bind(R.id.tv_around_exercise_vote_end_time)
    TextView tvAroundExerciseVoteEndTime;
    @Bind(R.id.iv_around_exercise_vote_ad)
    ImageView ivAroundExerciseVoteAd;
    @Bind(R.id.iv_detail_phone)
    ImageView ivDetailPhone;
    @Bind(R.id.tv_around_exercise_vote_start_time)
    TextView tvAroundExerciseVoteStartTime;
    @Bind(R.id.tv_around_exercise_vote_state)
    TextView tvAroundExerciseVoteState;
    @Bind(R.id.iv_detail_message)
    ImageView ivDetailMessage;
    @Bind(R.id.mlv_around_exercise_vote_object)
    MyListView mCustomListView;
    @Bind(R.id.iv_detail_more)
    ImageView ivDetailMore;

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, which touches
     * bound views. The detail request comes last because it needs the activitySideId and memberId
     * that initView sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_exercise_vote_detail);
        ButterKnife.bind(this);
        initView();
        doGetAroundExerciseVoteDetail();
    }

    private void initView() {
        mActivity = this;
        ivDetailMessage.setVisibility(View.GONE);
        ivDetailPhone.setVisibility(View.GONE);
        this.activitySideId = getIntent().getStringExtra("activitySideId");
        this.fromWhere = getIntent().getStringExtra("fromWhere");
        // selectMemberInfo is called a second time to read the id; when it returns null, memberId
        // is left null.
        if (selectMemberInfo() != null) {
            this.memberId = selectMemberInfo().getMemberId();
        }
        if ("2".equals(fromWhere)) {
            ivDetailMore.setVisibility(View.GONE);
        }
        this.getHightByScreenWidth(ivAroundExerciseVoteAd);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_detail_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_detail_more:
                // The listener passed here runs when the popup's confirm action is tapped, and it
                // sends the complaint only when the entered text is non-empty.
                menuWindow = new SelectPicPopupWindow(mActivity, null, "投诉举报", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            // addCustomerService reads the text from menuWindow while it builds
                            // its parameters, so it must be called before dismiss.
                            addCustomerService();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "投诉举报内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The popup is shown at the bottom centre of the window, positioned through the
                // view with id ll_around_exercise.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_around_exercise), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    // 获得详情数据
    private void doGetAroundExerciseVoteDetail() {
        // Starting a fresh list keeps a reload after a vote from appending a second copy of every
        // item, and leaves the list still shown by the current adapter untouched.
        if (listData != null) {
            listData = new ArrayList<>();
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectActivitySideVoterItem.do?activitySideId=" + activitySideId +
                "&memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The loading dialog is closed first, on every path, including a parse failure.
                ProgressLoading.stop();
                // A null result and the three sentinel strings map to codes 504, 505 and 506; null
                // is treated like networkError.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean yields false when success is missing or is not a boolean,
                            // so such a response takes the failure branch.
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                aroundExerciseBean = new AroundExerciseBean();
                                aroundExerciseBean.setExerciseTitle(jsonObject.optString("title"));
                                aroundExerciseBean.setExerciseStartTime(jsonObject.optString("startTime"));
                                aroundExerciseBean.setExerciseEndTime(jsonObject.optString("endTime"));
                                aroundExerciseBean.setTextContent(jsonObject.optString("textContent"));
                                aroundExerciseBean.setActivityState(jsonObject.optString("activityState"));
                                aroundExerciseBean.setExercisePictureUrl(jsonObject.optString("activitySidePic"));
                                isActivityState = jsonObject.optBoolean("isActivityState");
                                // optString gives an empty string when sideVoterItemList is
                                // absent, so the loop is skipped and the list stays empty. If the
                                // value is present but is not an array, getJSONArray throws, and
                                // the catch below ends the callback without posting any message.
                                if (!"".equals(jsonObject.optString("sideVoterItemList"))) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("sideVoterItemList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element becomes one AroundExerciseVoteBean. The
                                        // code and poll count are kept as the strings optString
                                        // returns, which are empty when missing.
                                        JSONObject object = (JSONObject) jsonArray.opt(i);
                                        AroundExerciseVoteBean bean = new AroundExerciseVoteBean();
                                        bean.setTitle(object.optString("sideVoterItemName"));
                                        bean.setSequence(object.optString("sideVoterItemCode"));
                                        bean.setNumber(object.optString("sideVoterItemPoll"));
                                        bean.setPicture(object.optString("sideVoterImg"));
                                        bean.setSideVoterId(object.optString("sideVoterId"));
                                        bean.setSideVoterItemId(object.optString("sideVoterItemId"));
                                        listData.add(bean);
                                    }
                                }
                                // REQUEST_SUCCESS is posted only after listData is fully filled,
                                // so the handler builds the adapter from a complete list.
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                // Unless another detail load has added items since this one
                                // started, listData was just replaced by an empty list. It is
                                // therefore empty here, and the server message is stored for the
                                // REQUEST_FAIL toast.
                                if (listData != null && listData.size() > 0)
                                    mHandler.sendEmptyMessage(1040);
                                else {
                                    imessage = jsonObject.optString("message");
                                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged and no message is posted, so the
                            // loading dialog closes with no feedback to the user.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created without a Looper argument while the activity is constructed, so handleMessage runs
     * on the main thread. Callbacks pass their results through fields set before each send, and
     * the views are touched only here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    tvAroundExerciseVoteTitle.setText(aroundExerciseBean.getExerciseTitle());
                    tvAroundExerciseVoteStartTime.setText("开始时间：\t" + aroundExerciseBean.getExerciseStartTime());
                    tvAroundExerciseVoteEndTime.setText("结束时间：\t" + aroundExerciseBean.getExerciseEndTime());
                    tvAroundExerciseVoteState.setText(aroundExerciseBean.getActivityState());
                    // Glide is given the application context, so this image request is not tied to
                    // the activity's lifecycle. The placeholder shows while the image loads, and
                    // the error drawable shows if the load fails.
                    Glide.with(mActivity.getApplicationContext())
                            .load(aroundExerciseBean.getExercisePictureUrl())
                            .placeholder(R.drawable.ic_load_default_360_300)
                            .error(R.drawable.ic_error_default_360_300)
                            .crossFade(500)
                            .into(ivAroundExerciseVoteAd);
                    if (listData != null) {
                        // A new adapter over the freshly filled list replaces the previous one on
                        // every success, including the reload after a vote, so vote counts come
                        // from the newest response.
                        mAdapter = new AroundExerciseVoteAdapter(AroundExerciseVoteDetailActivity.this, listData,
                                fromWhere, isActivityState);
                        mCustomListView.setAdapter(mAdapter);
                    }
                    tvAroundExerciseVoteRule.setText(aroundExerciseBean.getTextContent());
                    break;
                case REQUEST_FAIL:
                    showToastShort(imessage);
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    // A timeout shows the same text as a general network error.
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case REQUEST_VOTE_SUCCESS:
                    // A successful vote is not toasted; instead the detail is fetched again, so
                    // the list shows the updated counts.
                    doGetAroundExerciseVoteDetail();
                    break;
                case REQUEST_VOTE_FAIL:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_COMPLAINTS_SUCCESS:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_COMPLAINTS_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    // 投诉举报
    private void addCustomerService() {
        // Posts the complaint for this vote together with the member id and the text currently in
        // the popup; the two fixed codes are sent as given.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("generalId", activitySideId);
        conn.addParameter("msgType", "003004");
        conn.addParameter("memberId", memberId);
        conn.addParameter("content", menuWindow.etMessageReply());
        conn.addParameter("customerServiceType", "1");
        conn.openConnection("http://cityinfo.example/index_addCustomerService.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            // Both outcomes store the server message and show it; only the message
                            // code differs.
                            if (isSuccess) {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);
                            } else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    // 投票
    public void doPostVote(String id) {
        // Takes the id of a vote item and sends it with the member id. Unlike the other requests,
        // it shows no loading dialog.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("sideVoterItemId", id);
        conn.openConnection("http://cityinfo.example/index_addActivitySideVoter.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        mHandler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            // The message is stored before branching, but only the failure code
                            // shows it; a success triggers a reload instead.
                            imessage = jsonObject.optString("message");
                            if (isSuccess) {
                                mHandler.sendEmptyMessage(REQUEST_VOTE_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_VOTE_FAIL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the loading dialog here covers a request that is still pending when the activity
        // is destroyed, since only that request's callback would otherwise close it.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the activity. Auto-repeat events from a held key,
        // and all other keys, go to the default handling. Returning false after finish reports the
        // key as not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
