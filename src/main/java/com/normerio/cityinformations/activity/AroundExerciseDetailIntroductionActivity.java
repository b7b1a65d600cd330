/*
 * Shows the introduction of one nearby leisure activity, either fetched from the server by id for
 * viewing or read back from values stored in the publicSp preferences as a preview. onCreate binds
 * the views, then initView reads the flag extra and sets the header, then initData uses that flag
 * to pick a source. With flag "1", a GET request's callback posts a code to mHandler, which on
 * success runs addData to fill the views from listData. Any other flag fills the same views
 * directly from the preferences. In preview mode the header's publish text opens the next
 * publishing screen.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边休闲详情
 */
@SuppressLint("NewApi")
public class AroundExerciseDetailIntroductionActivity extends BaseActivity{

    @Bind(R.id.tv_publish_around_exercise_plan)
    TextView tvPublishAroundExercisePlan;
    @Bind(R.id.tv_publish_around_exercise_equip)
    TextView tvPublishAroundExerciseEquip;
    @Bind(R.id.tv_publish_around_exercise_title)
    TextView tvPublishAroundExerciseTitle;
    @Bind(R.id.tv_relief)
    TextView tvRelief;
    /**
     * SpacingTextView is used for the long text blocks whose letter spacing initData and addData
     * set.
     */
    @Bind(R.id.tv_publish_around_exercise_info_content)
    SpacingTextView tvPublishAroundExerciseInfoContent;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_around_exercise_brief)
    SpacingTextView tvPublishAroundExerciseBrief;
    @Bind(R.id.tv_publish_around_exercise_title2)
    TextView tvPublishAroundExerciseTitle2;
    @Bind(R.id.tv_publish_around_exercise_hint_content)
    TextView tvPublishAroundExerciseHintContent;
    @Bind(R.id.tv_publish_around_exercise_title1)
    TextView tvPublishAroundExerciseTitle1;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_publish_around_exercise_equip_content)
    SpacingTextView tvPublishAroundExerciseEquipContent;

    @Bind(R.id.tv_exercise_info)
    TextView tvExerciseInfo;
    @Bind(R.id.iv_publish_around_exercise_picture1)
    ImageView ivPublishAroundExercisePicture1;
    @Bind(R.id.iv_publish_around_exercise_picture)
    ImageView ivPublishAroundExercisePicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_publish_around_exercise_plan_content)
    SpacingTextView tvPublishAroundExercisePlanContent;
    @Bind(R.id.tv_hint_content)
    TextView tvHintContent;
    @Bind(R.id.tv_safe)
    TextView tvSafe;
    @Bind(R.id.tv_publish_around_exercise_safe_content)
    TextView tvPublishAroundExerciseSafeContent;
    @Bind(R.id.tv_publish_around_exercise_content1)
    SpacingTextView tvPublishAroundExerciseContent1;
    @Bind(R.id.tv_publish_around_exercise_relief_content)
    SpacingTextView tvPublishAroundExerciseReliefContent;
    @Bind(R.id.iv_publish_around_exercise_picture2)
    ImageView ivPublishAroundExercisePicture2;
    @Bind(R.id.tv_publish_around_exercise_content2)
    SpacingTextView tvPublishAroundExerciseContent2;
    /**
     * Holds this activity itself, set in onCreate before anything reads it. It serves as the
     * context for Glide, BaseConnection and the publish intent.
     */
    private Activity mActivity;
    /**
     * Mode taken from the intent. "1" means view an item by activitySideId; anything else,
     * including a missing extra (null), means preview from the preferences.
     */
    private String flag;
    /**
     * Read only in view mode, where it is appended to the request query.
     */
    private String activitySideId;
    /**
     * Codes handled by mHandler alongside the network codes 504, 505 and 506, so they must stay
     * distinct from those.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    /**
     * Positional values from the server's itemList, read by addData at indexes 0 to 16. It stays
     * null until a response containing itemList arrives.
     */
    private List<String> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before initView writes tvTitle, and initView
        // must set flag before initData branches on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_fine_detail_introduction);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
    }

    private void initData() {
        // Adds this instance to the static list held by StoreAddFinishActivity on every creation,
        // in both modes.
        StoreAddFinishActivity.mActivityList.add(this);
        if ("1".equals(flag)){
            // The id comes from the intent only in this branch. A missing extra leaves it null,
            // and string concatenation then puts the text null into the query.
            activitySideId = getIntent().getStringExtra("activitySideId");
            doGetAroundExerciseFineBrief();
        }else{
            // In preview mode every value uses an empty-string default, so an absent key behaves
            // exactly like a stored empty value.
            SharedPreferences sp = getSharedPreferences("publicSp", Activity.MODE_PRIVATE);
            tvPublishAroundExerciseTitle.setText(sp.getString("title", ""));
            //加载活动封面
            Glide.with(mActivity).load(sp.getString("coverPicture", ""))
                    .placeholder(R.drawable.ic_load_default_360_164)
                    .error(R.drawable.ic_error_default_360_164)
                    .crossFade(500)
                    .into(ivPublishAroundExercisePicture);
            // This is a second handle to the same preferences file, so both handles read identical
            // data.
            SharedPreferences publicSp = getSharedPreferences("publicSp", Activity.MODE_PRIVATE);
            // Two ideographic spaces (U+3000) indent the first line of the brief by two full-width
            // characters.
            tvPublishAroundExerciseBrief.setText("\u3000\u3000" + publicSp.getString("activityProfile", ""));
            tvPublishAroundExerciseBrief.setLetterSpacing(5f);

            // Optional sections are made visible here only when their key is non-empty; otherwise
            // they keep the visibility the layout gives them. Keys suffixed 2 and 3 feed views
            // suffixed 1 and 2, for example title2 goes to tvPublishAroundExerciseTitle1.
            if (!"".equals(publicSp.getString("title2", ""))) {
                tvPublishAroundExerciseTitle1.setText(publicSp.getString("title2", ""));
                tvPublishAroundExerciseTitle1.setVisibility(View.VISIBLE);
            }
            if (!"".equals(publicSp.getString("content2", ""))) {
                tvPublishAroundExerciseContent1.setText(publicSp.getString("content2", ""));
                tvPublishAroundExerciseContent1.setVisibility(View.VISIBLE);
                tvPublishAroundExerciseContent1.setLetterSpacing(5f);
            }
            if (!"".equals(publicSp.getString("activityPicture2", ""))) {
                Glide.with(mActivity).load(publicSp.getString("activityPicture2", ""))
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade(500)
                        .into(ivPublishAroundExercisePicture1);
                ivPublishAroundExercisePicture1.setVisibility(View.VISIBLE);
            }
            if (!"".equals(publicSp.getString("title3", ""))) {
                tvPublishAroundExerciseTitle2.setText(publicSp.getString("title3", ""));
                tvPublishAroundExerciseTitle2.setVisibility(View.VISIBLE);
            }
            if (!"".equals(publicSp.getString("content3", ""))) {
                tvPublishAroundExerciseContent2.setText(publicSp.getString("content3", ""));
                tvPublishAroundExerciseContent2.setVisibility(View.VISIBLE);
                tvPublishAroundExerciseContent2.setLetterSpacing(5f);
            }
            if (!"".equals(publicSp.getString("activityPicture3", ""))) {
                Glide.with(mActivity).load(publicSp.getString("activityPicture3", ""))
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade(500)
                        .into(ivPublishAroundExercisePicture2);
                ivPublishAroundExercisePicture2.setVisibility(View.VISIBLE);
            }
            // Non-empty info text also reveals its heading tvExerciseInfo, so the heading and body
            // appear together. The hint and relief sections below do the same.
            if (!"".equals(publicSp.getString("contentInfor", ""))) {
                tvPublishAroundExerciseInfoContent.setText(publicSp.getString("contentInfor", ""));
                tvPublishAroundExerciseInfoContent.setVisibility(View.VISIBLE);
                tvPublishAroundExerciseInfoContent.setLetterSpacing(5f);
                tvExerciseInfo.setVisibility(View.VISIBLE);
            }
            // Plan and equipment work the other way. An empty title hides both the heading and the
            // content with GONE, while a non-empty title shows the content key even when that
            // content is empty.
            if ("".equals(publicSp.getString("itineraryTitle", ""))) {
                tvPublishAroundExercisePlan.setVisibility(View.GONE);
                tvPublishAroundExercisePlanContent.setVisibility(View.GONE);
            } else {
                tvPublishAroundExercisePlan.setText(publicSp.getString("itineraryTitle", ""));
                tvPublishAroundExercisePlanContent.setText(publicSp.getString("itineraryContent", ""));
                tvPublishAroundExercisePlanContent.setLetterSpacing(5f);
            }
            if ("".equals(publicSp.getString("equipmentTitle", ""))) {
                tvPublishAroundExerciseEquip.setVisibility(View.GONE);
                tvPublishAroundExerciseEquipContent.setVisibility(View.GONE);
            } else {
                tvPublishAroundExerciseEquip.setText(publicSp.getString("equipmentTitle", ""));
                tvPublishAroundExerciseEquipContent.setText(publicSp.getString("equipmentContent", ""));
                tvPublishAroundExerciseEquipContent.setLetterSpacing(5f);
            }
            if (!"".equals(publicSp.getString("hintContent", ""))) {
                tvPublishAroundExerciseHintContent.setText(publicSp.getString("hintContent", ""));
                tvPublishAroundExerciseHintContent.setVisibility(View.VISIBLE);
                tvHintContent.setVisibility(View.VISIBLE);
            }
            if (!"".equals(publicSp.getString("reliefContent", ""))) {
                tvPublishAroundExerciseReliefContent.setText(publicSp.getString("reliefContent", ""));
                tvPublishAroundExerciseReliefContent.setVisibility(View.VISIBLE);
                tvPublishAroundExerciseReliefContent.setLetterSpacing(5f);
                tvRelief.setVisibility(View.VISIBLE);
            }
            // The text is set and its heading tvSafe is shown, while the content view's own
            // visibility stays as the layout sets it.
            if (!"".equals(publicSp.getString("safeContent", ""))) {
                tvPublishAroundExerciseSafeContent.setText(publicSp.getString("safeContent", ""));
                tvSafe.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        // This must run before initData, which branches on flag. A null extra takes the preview
        // branch.
        flag = getIntent().getStringExtra("flag");
        if("1".equals(flag)){
            //查看
            tvTitle.setText("活动简介");
        }else{
            //编辑
            tvTitle.setText("预览");
            // Preview mode labels the right-hand header text as publish, and clicking it is
            // handled in onClick.
            tvTitlePublish.setText("发布");
        }
    }

    @OnClick({R.id.iv_title_back,R.id.tv_title_publish})
    public void onClick(View v){
        // A single handler serves both bound views, which it tells apart by id.
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // Opens the next publishing screen with a fixed activityType string. This screen
                // is not finished, so back returns to it.
                Intent intent = new Intent(mActivity, PublishAroundChoiceAreaActivity.class);
                intent.putExtra("activityType", "001001");
                startActivity(intent);
                break;
        }
    }

    /**
     * 项目信息查看
     */
    private void doGetAroundExerciseFineBrief() {
        // The loading dialog is shown before the request and stopped first thing in the callback,
        // whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        final BaseConnection connection = new BaseConnection(mActivity);
        // activitySideId is concatenated into the query as is. The callback receives either the
        // response body or one of the marker strings checked below.
        connection.openConnection("http://cityinfo.example/index_selectActivitySideTempItem.do?activitySideId=" + activitySideId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both map to 505, so they show the same error
                // toast, while 504 and 506 cover no network and timeout.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        // optBoolean yields false when success is absent or not a boolean, and
                        // that is handled like a server failure.
                        boolean isSuccess = jo.optBoolean("success");
                        if (isSuccess) {
                            // optString returns "" when itemList is absent, which leaves listData
                            // as it was (null on first load). An empty array still prints as "[]"
                            // (length 2) and yields an empty list. REQUEST_SUCCESS is sent only
                            // when listData holds the 17 entries addData reads.
                            if (jo.optString("itemList").length() > 0) {
                                listData = new ArrayList<>();
                                JSONArray ja = jo.getJSONArray("itemList");
                                for (int i = 0; i < ja.length(); i++) {
                                    // Entries keep array order, one slot per element. A missing
                                    // positionContent becomes an empty string, which addData
                                    // treats as an absent section.
                                    JSONObject aroundExerciseFine = (JSONObject) ja.opt(i);
                                    listData.add(aroundExerciseFine.optString("positionContent"));
                                }
                            }
                            // Example: an itemList of 12 elements gives a size of 12, so
                            // REQUEST_NO_DATA is sent and the load-failed toast appears instead of
                            // addData reading slot 12 and beyond.
                            if (listData != null && listData.size() >= 17) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                            }
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        // A malformed body or an itemList that is not an array ends up here. The
                        // stack trace is printed and no message is sent, so no toast appears, and
                        // the loading dialog has already been stopped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity and returns false. Held-key repeats
        // (repeat count above zero) and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so it
     * uses that thread's looper and handleMessage may touch views.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes that are not listed are ignored.
            switch (msg.what){
                case REQUEST_NO_DATA:
                    showToastShort("加载失败");
                    break;
                case REQUEST_SUCCESS:
                    addData();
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

    /**
     * 填充数据
     */
    protected void addData() {
        // Precondition: listData holds at least 17 entries, which only REQUEST_SUCCESS guarantees.
        // Slots are 0 cover, 1 title, 2 brief, 3 to 5 first extra title, text and picture, 6 to 8
        // the second, 9 info, 10 and 11 plan, 12 and 13 equipment, 14 hint, 15 relief and 16 for
        // tvSafe's section; entries past 16 are unused.
        tvPublishAroundExerciseBrief.setText("\u3000\u3000" + listData.get(2));
        tvPublishAroundExerciseBrief.setLetterSpacing(5f);
        tvPublishAroundExerciseTitle.setText(listData.get(1));
        //加载活动封面
        Glide.with(mActivity.getApplicationContext()).load(listData.get(0))
                .placeholder(R.drawable.ic_load_default_360_164)
                .error(R.drawable.ic_error_default_360_164)
                .crossFade(500)
                .into(ivPublishAroundExercisePicture);
        if (!"".equals(listData.get(3))){
            tvPublishAroundExerciseTitle1.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseTitle1.setText(listData.get(3));
        }
        if (!"".equals(listData.get(4))){
            tvPublishAroundExerciseContent1.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseContent1.setText(listData.get(4));
            tvPublishAroundExerciseContent1.setLetterSpacing(5f);
        }
        // Unlike preview mode, the view is made visible before the load starts. The placeholder
        // then shows while the picture downloads, and the error drawable shows if the load fails.
        if (!"".equals(listData.get(5))){
            ivPublishAroundExercisePicture1.setVisibility(View.VISIBLE);
            Glide.with(mActivity.getApplicationContext()).load(listData.get(5))
                    .placeholder(R.drawable.ic_load_default_360_164)
                    .error(R.drawable.ic_error_default_360_164)
                    .crossFade(500)
                    .into(ivPublishAroundExercisePicture1);
        }
        if (!"".equals(listData.get(6))){
            tvPublishAroundExerciseTitle2.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseTitle2.setText(listData.get(6));
        }
        if (!"".equals(listData.get(7))){
            tvPublishAroundExerciseContent2.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseContent2.setText(listData.get(7));
            tvPublishAroundExerciseContent2.setLetterSpacing(5f);
        }
        if (!"".equals(listData.get(8))){
            ivPublishAroundExercisePicture2.setVisibility(View.VISIBLE);
            Glide.with(mActivity.getApplicationContext()).load(listData.get(8))
                    .placeholder(R.drawable.ic_load_default_360_164)
                    .error(R.drawable.ic_error_default_360_164)
                    .crossFade(500)
                    .into(ivPublishAroundExercisePicture2);
        }
        if (!"".equals(listData.get(9))){
            tvExerciseInfo.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseInfoContent.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseInfoContent.setText(listData.get(9));
            tvPublishAroundExerciseInfoContent.setLetterSpacing(5f);
        }
        // Example: an empty slot 10 hides the plan heading and content even when slot 11 has text,
        // while a non-empty slot 10 shows slot 11 even when it is empty. Slots 12 and 13 behave
        // the same way for equipment.
        if ("".equals(listData.get(10))){
            tvPublishAroundExercisePlan.setVisibility(View.GONE);
            tvPublishAroundExercisePlanContent.setVisibility(View.GONE);
        }else{
            tvPublishAroundExercisePlan.setText(listData.get(10));
            tvPublishAroundExercisePlanContent.setText(listData.get(11));
            tvPublishAroundExercisePlanContent.setLetterSpacing(5f);
        }
        if ("".equals(listData.get(12))){
            tvPublishAroundExerciseEquip.setVisibility(View.GONE);
            tvPublishAroundExerciseEquipContent.setVisibility(View.GONE);
        }else{
            tvPublishAroundExerciseEquip.setText(listData.get(12));
            tvPublishAroundExerciseEquipContent.setText(listData.get(13));
            tvPublishAroundExerciseEquipContent.setLetterSpacing(5f);
        }
        // The hint, relief and tvSafe sections match the preview branch: non-empty text also
        // reveals the heading above it.
        if (!"".equals(listData.get(14))){
            tvHintContent.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseHintContent.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseHintContent.setText(listData.get(14));
        }
        if (!"".equals(listData.get(15))){
            tvRelief.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseReliefContent.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseReliefContent.setText(listData.get(15));
            tvPublishAroundExerciseReliefContent.setLetterSpacing(5f);
        }
        if (!"".equals(listData.get(16))){
            tvSafe.setVisibility(View.VISIBLE);
            tvPublishAroundExerciseSafeContent.setText(listData.get(16));
        }
    }
}
