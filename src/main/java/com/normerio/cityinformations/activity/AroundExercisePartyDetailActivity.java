/*
 * Shows one nearby activity's details and lets the user mark interest, sign up, call the
 * organiser, open the location or file a complaint. onCreate reads the activity id and entry mode
 * from the intent, then starts two requests: one for the detail and sign-up state, and one for the
 * avatars of users who liked it. Each network callback only parses JSON into shared fields
 * (aroundExerciseBean, sideLikeId, headPortrait, imessage) and posts a message code to mHandler,
 * whose handleMessage does all view updates. A like toggle and a successful sign-up both loop back
 * into these requests, so the avatar row is rebuilt from scratch each time.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AroundExerciseBean;
import com.normerio.cityinformations.bean.HeadPortraitBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边 - 详情
 */
public class AroundExercisePartyDetailActivity extends BaseActivity {

    @Bind(R.id.iv_detail_message)
    ImageView ivDetailMessage;
    @Bind(R.id.iv_detail_phone)
    ImageView ivDetailPhone;
    @Bind(R.id.tv_around_exercise_detail_title)
    TextView tvAroundExerciseDetailTitle;
    @Bind(R.id.tv_around_exercise_detail_price)
    TextView tvAroundExerciseDetailPrice;
    @Bind(R.id.iv_detail_more)
    ImageView ivDetailMore;
    @Bind(R.id.tv_around_exercise_detail_browse)
    TextView tvAroundExerciseDetailBrowse;
    @Bind(R.id.tv_around_exercise_detail_interest)
    TextView tvAroundExerciseDetailInterest;
    @Bind(R.id.tv_around_exercise_detail_enroll)
    TextView tvAroundExerciseDetailEnroll;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_picture)
    ImageView iv_picture;
    @Bind(R.id.tv_around_exercise_detail_address)
    TextView tvAroundExerciseDetailAddress;
    @Bind(R.id.tv_around_exercise_detail_time)
    TextView tvAroundExerciseDetailTime;
    @Bind(R.id.ll_around_exercise_detail_picture)
    LinearLayout llAroundExerciseDetailPicture;

    /**
     * Message codes posted to mHandler. Network failures use the bare codes 504, 505 and 506,
     * which are handled at the end of handleMessage.
     */
    private static final int REQUEST_SUCCESS = 1001;             // 请求状态成功
    private static final int REQUEST_NO_DATA = 1002;             // 请求状态无数据
    private static final int REQUEST_INTERESTED_SUCCESS = 1005;  // 请求状态请求感兴趣数据成功
    private static final int REQUEST_INTERESTED_FAIL = 1006;     // 请求状态请求感兴趣失败
    private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 1007;  // 提交投诉举报成功
    private static final int REQUEST_POST_COMPLAINTS_FAILURE = 1008;  // 提交投诉举报失败
    private static final int REQUEST_HEAD_PORTRAIT_SUCCESS = 1039;    // 请求点攒头像成功
    private static final int REQUEST_HEAD_PORTRAIT_NO_DATA = 1040;    // 请求点攒头像无数据

    private Activity mActivity;
    private AroundExerciseBean aroundExerciseBean;
    /**
     * Filled by the avatar callback and read by handleMessage; doGetHeadPortraitList clears it
     * before each fetch.
     */
    private List<HeadPortraitBean> headPortrait = new ArrayList<>();
    private String activitySideId;
    private String memberId;
    /**
     * Current like id, where empty means not liked. It is set from the detail response and
     * replaced by each successful like toggle.
     */
    private String sideLikeId;
    private String memberHeadPortrait;
    /**
     * Last server message, written by the callbacks and shown by handleMessage in the like-failure
     * toast.
     */
    private String imessage;
    private String fromWhere;                  // 为"1"时可点感兴趣和报名，为"2"时隐藏电话和更多
    private SelectPicPopupWindow menuWindow;   // 自定义更多菜单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_exercise_party_detail);
        ButterKnife.bind(this);

        // initView must run first because it fills activitySideId and memberId, which both request
        // URLs read. The two requests then run independently, and their results may arrive in
        // either order.
        initView();
        doGetAroundExerciseFineDetailByActivityById();
        doGetHeadPortraitList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes the activity. The event is still
        // passed to super, so the normal back handling also runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mActivity = this;

        // activitySideId comes only from the intent; if the extra is absent, string concatenation
        // writes the text null into both request URLs.
        activitySideId = getIntent().getStringExtra("activitySideId");
        // The message button is always hidden here, so its click branch only runs if something
        // makes the button visible again.
        ivDetailMessage.setVisibility(View.GONE);

        // With "2" the phone and more buttons are hidden. With "1" the interest and sign-up clicks
        // are enabled in onClick. Any other value, including null, leaves the buttons visible, but
        // interest and sign-up clicks then do nothing.
        fromWhere = getIntent().getStringExtra("fromWhere");
        if ("2".equals(fromWhere)) {
            ivDetailPhone.setVisibility(View.GONE);
            ivDetailMore.setVisibility(View.GONE);
        }

        // Without member info, memberId and memberHeadPortrait stay null, so the detail URL
        // carries memberId=null and the like and complaint posts pass a null memberId.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberHeadPortrait = selectMemberInfo().getHeadPortrait();
        }
        // 设置图片占高
        getHightByScreenWidth(iv_picture);
    }

    /**
     * One handler serves all seven clickable views, dispatched by view id. A fresh Intent is built
     * on each click, but only the address and sign-up branches use it.
     */
    @OnClick({R.id.tv_around_exercise_detail_address, R.id.tv_around_exercise_detail_interest, R.id.tv_around_exercise_detail_enroll,
            R.id.iv_title_back, R.id.iv_detail_phone, R.id.iv_detail_message, R.id.iv_detail_more})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_around_exercise_detail_address:
                intent.setClass(mActivity, LocationModeSourceActivity.class);
                // aroundExerciseBean is null until the detail request succeeds; the branches that
                // read it do nothing until then.
                if (aroundExerciseBean == null) break;
                intent.putExtra("longitude", aroundExerciseBean.getLongitude());
                intent.putExtra("latitude", aroundExerciseBean.getLatitude());
                intent.putExtra("detailAddress", aroundExerciseBean.getExerciseLocation());
                intent.putExtra("cityName", aroundExerciseBean.getCityName());
                intent.putExtra("zoneName", aroundExerciseBean.getZoneName());
                startActivity(intent);
                break;
            case R.id.tv_around_exercise_detail_interest:
                // The like request is posted only when ButtonTimeUtil.isClickAllowed returns
                // true.
                if ("1".equals(fromWhere) && ButtonTimeUtil.isClickAllowed(mActivity)) {
                    doPostInterested();
                }
                break;
            case R.id.tv_around_exercise_detail_enroll:
                // Sign-up opens only in mode "1", once the detail has loaded, while sign-up has
                // not ended and sideEntryId is empty. That is the same state in which
                // handleMessage keeps the enroll background instead of showing 已报名. Request code 1
                // is what onActivityResult checks before reloading.
                if ("1".equals(fromWhere) && aroundExerciseBean != null && !aroundExerciseBean.isEnteredEnd() && "".equals(aroundExerciseBean.getSideEntryId())) {
                    // 报名
                    intent.setClass(mActivity, EnrollActivity.class);
                    intent.putExtra("activitySideId", activitySideId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.iv_title_back:
                finish();
                break;
            // A null or empty number shows a long toast. A number containing the substring znz
            // shows the same text as a short toast. Any other number is handed to
            // PhoneUtil.doPhone.
            case R.id.iv_detail_phone:
                if (aroundExerciseBean == null) break;
                if (aroundExerciseBean.getMobilePhone() == null || "".equals(aroundExerciseBean.getMobilePhone())) {
                    showToastLong("暂无联系方式");
                } else {
                    if (!StringUtil.isContainStr(aroundExerciseBean.getMobilePhone(), "znz")) {
                        PhoneUtil.doPhone(aroundExerciseBean.getMobilePhone(), mActivity);
                    } else {
                        Toast.makeText(mActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Repeats the phone branch exactly, so a change to one should be made in the other as
            // well.
            case R.id.iv_detail_message:
                if (aroundExerciseBean == null) break;
                if (aroundExerciseBean.getMobilePhone() == null || "".equals(aroundExerciseBean.getMobilePhone())) {
                    showToastLong("暂无联系方式");
                } else {
                    if (!StringUtil.isContainStr(aroundExerciseBean.getMobilePhone(), "znz")) {
                        PhoneUtil.doPhone(aroundExerciseBean.getMobilePhone(), mActivity);
                    } else {
                        Toast.makeText(mActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_detail_more:
                // A new popup is built on every click and stored in menuWindow, because both the
                // listener and addCustomerService read the typed text through that field. It is
                // anchored at the bottom centre of ll_around_exercise.
                menuWindow = new SelectPicPopupWindow(mActivity, null,
                        "投诉举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Submission happens when verificationUtil.isNotEmpty returns true;
                        // otherwise the empty-content toast is shown.
                        if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
                            // 添加
                            addCustomerService();
                            menuWindow.dismiss();
                        } else {
                            Toast.makeText(mActivity, "投诉举报内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // 显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.ll_around_exercise),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 请求精品详情及报名状态
     */
    private void doGetAroundExerciseFineDetailByActivityById() {
        // Both requests started in onCreate show the loading dialog, and each callback stops it
        // first, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://api.example/index_selectFineactivitySideById.do?activitySideId=" + activitySideId + "&memberId=" + memberId;
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both map to 505, networkNone maps to 504 and
                // networkTimeout to 506. handleMessage turns these into the matching network
                // toasts.
                if (null == result) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean isSuccess = obj.optBoolean("success");
                        if (isSuccess) {
                            // Each successful load replaces the bean. optString yields an empty
                            // string for missing keys, so sideEntryId and sideLikeId are empty
                            // rather than null when absent, which the empty-string checks in
                            // onClick and handleMessage rely on.
                            aroundExerciseBean = new AroundExerciseBean();
                            aroundExerciseBean.setActivitySideId(obj.optString("activitySideId"));
                            aroundExerciseBean.setExerciseTitle(obj.optString("title"));
                            aroundExerciseBean.setExerciseBrowseNum(obj.optString("pageView"));
                            aroundExerciseBean.setExercisePictureUrl(obj.optString("activitySidePic"));
                            aroundExerciseBean.setExerciseLocation(obj.optString("detailAddress"));
                            aroundExerciseBean.setExerciseTime(obj.optString("startTimeOrendTime"));
                            aroundExerciseBean.setExerciseEndTime(obj.optString("deadLineTime"));
                            aroundExerciseBean.setTextContent(obj.optString("textContent"));
                            aroundExerciseBean.setEnteredEnd(obj.optBoolean("isEnteredEnd"));
                            aroundExerciseBean.setSideEntryId(obj.optString("sideEntryId"));
                            aroundExerciseBean.setChargingStandard(obj.optString("chargingStandard"));
                            aroundExerciseBean.setUnit(obj.optString("unit"));
                            aroundExerciseBean.setZickName(obj.optString("zickName"));
                            aroundExerciseBean.setMobilePhone(obj.optString("mobilePhone"));
                            aroundExerciseBean.setHeadPortrait(obj.optString("headPortrait"));
                            aroundExerciseBean.setSideLikeId(obj.optString("sideLikeId"));
                            // sideLikeId is copied out because doPostInterested sends and replaces
                            // it apart from the bean.
                            sideLikeId = aroundExerciseBean.getSideLikeId();
                            aroundExerciseBean.setLongitude(obj.optString("longitude"));
                            aroundExerciseBean.setLatitude(obj.optString("latitude"));
                            aroundExerciseBean.setCityName(obj.optString("cityName"));
                            aroundExerciseBean.setZoneName(obj.optString("zoneName"));
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            imessage = obj.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }

                    } catch (JSONException e1) {
                        // A JSONException is only printed and no message is posted, so the views
                        // keep whatever they showed before.
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    // 请求点赞头像
    private void doGetHeadPortraitList() {
        // Clearing the list and the avatar row before the request keeps repeated calls, after a
        // like toggle or sign-up, from appending the avatars twice.
        if (headPortrait != null) {
            headPortrait.clear();
            llAroundExerciseDetailPicture.removeAllViews();
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://api.example/index_selectActivitySideLike.do?activitySideId=" + activitySideId;
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (null == result) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean isSuccess = obj.optBoolean("success");
                        if (isSuccess) {
                            // getJSONArray throws when sideLikeList is missing. That lands in the
                            // catch and posts nothing, so the row stays empty.
                            JSONArray sideLikeList = obj.getJSONArray("sideLikeList");
                            for (int i = 0; i < sideLikeList.length(); i++) {
                                // Each entry is cast to JSONObject and contributes only its
                                // sideLikeHeadPortrait URL.
                                JSONObject sideLike = (JSONObject) sideLikeList.opt(i);
                                HeadPortraitBean headPortraitBean = new HeadPortraitBean();
                                headPortraitBean.setHeadPortrait(sideLike.optString("sideLikeHeadPortrait"));
                                headPortrait.add(headPortraitBean);
                            }
                            mHandler.sendEmptyMessage(REQUEST_HEAD_PORTRAIT_SUCCESS);
                        } else {
                            imessage = obj.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_HEAD_PORTRAIT_NO_DATA);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 用户对活动点赞与取消点赞接口
     */
    private void doPostInterested() {
        // Toggles the like state: it sends the current sideLikeId, and on success the returned
        // backSideLikeId becomes the new one. handleMessage reads an empty value as not liked.
        // Unlike the other requests, this one shows no loading dialog.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("activitySideId", activitySideId);
        conn.addParameter("sideLikeId", sideLikeId);
        String url = "http://api.example/index_addOrDeleteActivitySideLike.do";
        conn.openConnection(url, "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (null == result) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean isSuccess = obj.optBoolean("success");
                        // The message is stored before the success check so that the failure case
                        // can show it in a toast.
                        imessage = obj.optString("message");
                        if (isSuccess) {
                            sideLikeId = obj.optString("backSideLikeId");
                            mHandler.sendEmptyMessage(REQUEST_INTERESTED_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_INTERESTED_FAIL);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 投诉举报
     */
    private void addCustomerService() {
        // Called only from the popup listener after its text passed the emptiness check, so
        // menuWindow is set; the same text is read again below as the content.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("generalId", activitySideId);
        conn.addParameter("msgType", "003004");
        conn.addParameter("memberId", memberId);   // 用户ID
        conn.addParameter("content", menuWindow.etMessageReply());  // 咨询内容
        conn.addParameter("customerServiceType", "1");
        String url = "http://api.example/index_addCustomerService.do";
        conn.openConnection(url, "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (null == result) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean isSuccess = obj.optBoolean("success");
                        if (isSuccess) {
                            // Both outcomes store the server message before posting their code.
                            imessage = obj.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);
                        } else {
                            imessage = obj.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * All view updates happen here, on the looper of the thread that constructed the activity, so
     * network callbacks never touch views directly. Each case reads the state the callbacks left
     * in the fields.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Glide gets the application context, so this image load follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(mActivity.getApplicationContext()).load(aroundExerciseBean.getExercisePictureUrl())
                            .placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300)
                            .crossFade().into(iv_picture);
                    tvAroundExerciseDetailTitle.setText(aroundExerciseBean.getExerciseTitle());
                    // Plain concatenation: a time of 10:00-12:00 and a deadline of 09:00 give
                    // 10:00-12:00(09:00截止报名). The price joins chargingStandard and unit the same
                    // way, so 50 and 元 give 50元.
                    tvAroundExerciseDetailTime.setText(aroundExerciseBean.getExerciseTime() + "(" + aroundExerciseBean.getExerciseEndTime() + "截止报名)");
                    tvAroundExerciseDetailPrice.setText(aroundExerciseBean.getChargingStandard() + aroundExerciseBean.getUnit());
                    tvAroundExerciseDetailAddress.setText(aroundExerciseBean.getExerciseLocation());
                    tvAroundExerciseDetailBrowse.setText(aroundExerciseBean.getExerciseBrowseNum());

                    // An ended sign-up takes precedence over the entry id. Otherwise an empty
                    // sideEntryId means not yet signed up, which is the only state in which
                    // onClick lets the enroll button open the form.
                    if (aroundExerciseBean.isEnteredEnd()) {
                        // 结束
                        tvAroundExerciseDetailEnroll.setText("报名结束");
                        tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enrolled);
                    } else {
                        if ("".equals(aroundExerciseBean.getSideEntryId())) {
                            tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enroll);
                        } else {
                            tvAroundExerciseDetailEnroll.setText("已报名");
                            tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enrolled);
                        }
                    }
                    // The interest label depends only on sideLikeId: empty shows 感兴趣 and anything
                    // else shows 已感兴趣. The same rule is applied again after a toggle.
                    if ("".equals(sideLikeId)) {
                        tvAroundExerciseDetailInterest.setText("感兴趣");
                    } else {
                        tvAroundExerciseDetailInterest.setText("已感兴趣");
                    }
                    break;
                case REQUEST_INTERESTED_SUCCESS:
                    // After a successful toggle the avatar list is fetched again, so the row
                    // reflects the new like state from the server.
                    doGetHeadPortraitList();
                    if ("".equals(sideLikeId)) {
                        tvAroundExerciseDetailInterest.setText("感兴趣");
                    } else {
                        tvAroundExerciseDetailInterest.setText("已感兴趣");
                    }
                    break;
                case REQUEST_INTERESTED_FAIL:
                    showToastShort(imessage);
                    break;
                case REQUEST_HEAD_PORTRAIT_SUCCESS:
                    // One avatar view is inflated per bean and appended in list order. The row was
                    // emptied when the request started, so this builds it from scratch.
                    if (headPortrait != null) {
                        for (int i = 0; i < headPortrait.size(); i++) {
                            View pictureView = LayoutInflater.from(mActivity).inflate(R.layout.view_around_exercise_picture, null);
                            CircularImage headPortrait1 = (CircularImage) pictureView.findViewById(R.id.circular_Head_Portrait);
                            Glide.with(mActivity.getApplicationContext()).load(headPortrait.get(i).getHeadPortrait())
                                    .error(R.drawable.ic_default_member_portrait).into(headPortrait1);
                            llAroundExerciseDetailPicture.addView(pictureView);
                        }
                    }
                    break;
                // Codes 504, 505 and 506 come from the callbacks' failure mapping and each shows
                // its own network string.
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the sign-up branch. Only RESULT_OK reloads the detail, so the
        // button can switch to 已报名, and the avatar list; any other result leaves the screen as it
        // is.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (headPortrait != null) {
                        headPortrait.clear();
                        llAroundExerciseDetailPicture.removeAllViews();
                    }
                    doGetAroundExerciseFineDetailByActivityById();
                    doGetHeadPortraitList();
                }
                break;
        }
    }
}
