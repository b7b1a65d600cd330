/*
 * A form for describing an event. The user fills in text fields for a brief, two titled sections,
 * information, itinerary, equipment, hints, relief and safety notes, and can pick one picture for
 * each of two image slots. Picking a picture opens AlbumActivity for a result; onActivityResult
 * then reads the choice from the shared Bimp.tempSelectBitmap list and keeps its image path.
 * Tapping the title-bar preview runs validate. If it passes, the form opens
 * AroundExerciseDetailIntroductionActivity and saves every field and both picture paths through
 * SharedHelper.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * 发布运动项目界面
 */
public class PublishAroundFineNextActivity extends BaseActivity {

    /**
     * Request codes for AlbumActivity. Only RESULT_PICTURE2 and RESULT_PICTURE3 are sent and
     * handled here.
     */
    private static final int RESULT_PICTURE1 = 6;
    private static final int RESULT_PICTURE2 = 7;
    private static final int RESULT_PICTURE3 = 8;

    /**
     * The generated ViewBinder fills these fields when ButterKnife.bind runs in onCreate, so they
     * must stay non-private.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_publish_around_exercise_brief)
    ClearEditText tvPublishAroundExerciseBrief;
    @Bind(R.id.tv_publish_around_exercise_title1)
    ClearEditText tvPublishAroundExerciseTitle1;
    @Bind(R.id.tv_publish_around_exercise_content1)
    ClearEditText tvPublishAroundExerciseContent1;
    @Bind(R.id.tv_publish_around_exercise_title2)
    ClearEditText tvPublishAroundExerciseTitle2;
    @Bind(R.id.tv_publish_around_exercise_content2)
    ClearEditText tvPublishAroundExerciseContent2;
    @Bind(R.id.tv_publish_around_exercise_info_content)
    ClearEditText tvPublishAroundExerciseInfoContent;
    @Bind(R.id.tv_publish_around_exercise_plan)
    ClearEditText tvPublishAroundExercisePlan;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_publish_around_exercise_plan_content)
    ClearEditText tvPublishAroundExercisePlanContent;
    @Bind(R.id.tv_publish_around_exercise_equip)
    ClearEditText tvPublishAroundExerciseEquip;
    @Bind(R.id.tv_publish_around_exercise_equip_content)
    ClearEditText tvPublishAroundExerciseEquipContent;
    @Bind(R.id.tv_publish_around_exercise_hint_content)
    ClearEditText tvPublishAroundExerciseHintContent;
    @Bind(R.id.tv_publish_around_exercise_relief_content)
    ClearEditText tvPublishAroundExerciseReliefContent;
    @Bind(R.id.tv_publish_around_exercise_safe_content)
    ClearEditText tvPublishAroundExerciseSafeContent;
    @Bind(R.id.iv_publish_around_exercise_picture1)
    ImageView ivPublishAroundExercisePicture1;
    @Bind(R.id.iv_publish_around_exercise_picture2)
    ImageView ivPublishAroundExercisePicture2;


    /**
     * 上下文
     */
    private Activity mActivity;
    /**
     * Created in onCreate; its aroundActivityModuleSave receives the whole form when preview
     * succeeds.
     */
    private SharedHelper helper;

    /**
     * Image paths for the two picture slots. They stay empty strings until a picture is picked, so
     * an unpicked slot is saved as "".
     */
    private String pictureUrl2 = "";
    private String pictureUrl3= "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_fine_next);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initData, which uses tvTitle, tvTitlePublish and
        // scrollview.
        ButterKnife.bind(this);
        mActivity=this;
        helper=new SharedHelper(mActivity);
        initData();
    }
    private void initData() {
        tvTitle.setText("活动详情");
        tvTitlePublish.setText("预览");
        // Adds this instance to the static list held by StoreAddFinishActivity.
        StoreAddFinishActivity.mActivityList.add(this);
        //隐藏竖直滚动条
        scrollview.setVerticalScrollBarEnabled(false);
    }
    /**
     * Clicks arrive here through the ViewBinder's listeners. A new Intent is built on every click,
     * although the back case does not use it.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_publish_around_exercise_picture1, R.id.iv_publish_around_exercise_picture2, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            // The shared list is cleared first, so that when AlbumActivity returns, element 0 is
            // the newly chosen picture and not an earlier one. The first slot uses
            // RESULT_PICTURE2, which onActivityResult maps back to ivPublishAroundExercisePicture1
            // and pictureUrl2.
            case R.id.iv_publish_around_exercise_picture1:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, RESULT_PICTURE2);
                break;

            // Same flow for the second slot with RESULT_PICTURE3, which fills
            // ivPublishAroundExercisePicture2 and pictureUrl3.
            case R.id.iv_publish_around_exercise_picture2:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, RESULT_PICTURE3);
                break;

            // Nothing happens unless validate passes; validate shows its own toast when it fails.
            // The detail screen gets flag "2". The save runs in this same handler on the main
            // thread, before the started activity is created.
            case R.id.tv_title_publish:
                if (validate()) {
                    intent.setClass(mActivity, AroundExerciseDetailIntroductionActivity.class);
                    intent.putExtra("flag","2");
                    startActivity(intent);
                    helper.aroundActivityModuleSave(tvPublishAroundExerciseBrief.getText().toString(),tvPublishAroundExerciseTitle1.getText().toString()
                            ,tvPublishAroundExerciseContent1.getText().toString(),pictureUrl2,tvPublishAroundExerciseTitle2.getText().toString()
                    ,tvPublishAroundExerciseContent2.getText().toString(),pictureUrl3,tvPublishAroundExerciseInfoContent.getText().toString()
                    ,tvPublishAroundExercisePlan.getText().toString(),tvPublishAroundExercisePlanContent.getText().toString()
                    ,tvPublishAroundExerciseEquip.getText().toString(),tvPublishAroundExerciseEquipContent.getText().toString()
                    ,tvPublishAroundExerciseHintContent.getText().toString(),tvPublishAroundExerciseReliefContent.getText().toString()
                    ,tvPublishAroundExerciseSafeContent.getText().toString());

                }
        }
    }

    /**
     * Checks the rules in order and stops at the first failure, showing one toast for it. The
     * brief must be non-empty. The itinerary title and content must be both filled or both empty,
     * and so must the equipment title and content. Example: plan title "Day 1" with empty plan
     * content fails the second rule and asks for the content, while both empty passes. No other
     * fields are checked.
     */
    private boolean validate() {
        boolean flag = false;
        if (TextUtils.isEmpty(tvPublishAroundExerciseBrief.getText().toString())) {
            showToastShort("请填写活动简介");
        } else if (!"".equals(tvPublishAroundExercisePlan.getText().toString())
               &&"".equals(tvPublishAroundExercisePlanContent.getText().toString())){
            showToastShort("请填写行程安排内容");
        }else if("".equals(tvPublishAroundExercisePlan.getText().toString())
               &&!"".equals(tvPublishAroundExercisePlanContent.getText().toString())){
            showToastShort("请填写行程安排标题");
        }else if (!"".equals(tvPublishAroundExerciseEquip.getText().toString())&&
                "".equals(tvPublishAroundExerciseEquipContent.getText().toString())) {
            showToastShort("请填写装备要求内容");
        } else if ("".equals(tvPublishAroundExerciseEquip.getText().toString())&&
                !"".equals(tvPublishAroundExerciseEquipContent.getText().toString())) {
            showToastShort("请填写装备要求标题");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty selection list, as when nothing was chosen in the album, skips everything, so
        // the slot keeps its previous image and path. Only the first selected item is used.
        if (Bimp.tempSelectBitmap.size() > 0) {
            switch (requestCode) {
                case RESULT_PICTURE2:
                    // Any result code other than RESULT_OK also leaves the slot unchanged.
                    if (resultCode == Activity.RESULT_OK) {
                        ivPublishAroundExercisePicture1.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        pictureUrl2 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                case RESULT_PICTURE3:
                    if (resultCode == Activity.RESULT_OK) {
                        ivPublishAroundExercisePicture2.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        pictureUrl3 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;

            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press finishes the activity directly. Held-key repeats and
        // all other keys go to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
