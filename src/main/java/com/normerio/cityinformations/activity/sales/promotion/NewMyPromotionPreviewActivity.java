/*
 * Shows a read-only preview of a sales promotion built from two SharedPreferences files, and
 * uploads it after the user confirms. onCreate registers the activity in
 * StoreAddFinishActivity.mActivityList, binds views, loads member data and then runs initData.
 * initData fills the header from "myActivity" and the three sections from "newMyActivityContext",
 * and collects the section images and texts into payImgList and payTextList. A publish tap opens a
 * dialog whose positive button calls releaseActivity, which posts those lists with header and
 * member fields; its callback turns the response into message codes that handler shows as toasts.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SpacingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewMyPromotionPreviewActivity extends BaseActivity {
    @Bind(R.id.vice_title)
    TextView tvViceTitle;
    @Bind(R.id.activity_three_context)
    SpacingTextView tvThreeContext;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.activity_two_title)
    TextView tvTwoTitle;
    @Bind(R.id.three_list_pic)
    LinearLayout lvThreePic;
    @Bind(R.id.activity_two_context)
    SpacingTextView tvTwoContext;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.start_time)
    TextView tvStartTime;
    @Bind(R.id.end_time)
    TextView tvEndTime;
    @Bind(R.id.activity_three_title)
    TextView tvThreeTitle;
    @Bind(R.id.activity_one_title)
    TextView tvOneTitle;
    @Bind(R.id.iv_promotional_event_details_picture)
    ImageView ivMainPic;
    @Bind(R.id.one_list_pic)
    LinearLayout lvOnePic;
    @Bind(R.id.two_list_pic)
    LinearLayout lvTwoPic;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.main_title)
    TextView tvMainTitle;
    @Bind(R.id.activity_one_context)
    SpacingTextView tvOneContext;

    /**
     * sp holds the header keys (logoPath, title, startTime, endTime, businessId) and sp1 the
     * section content; both are assigned in initData, and releaseActivity reads sp again, so
     * initData must have run before publishing.
     */
    private SharedPreferences sp, sp1;
    /**
     * Filled in section order, one then two then three, which is the order the files are uploaded
     * in.
     */
    private List<File> payImgList;
    /**
     * memberType and memberId start as empty strings and are sent as such if no member info
     * exists; imessage is written by the upload callback just before it posts a message, and read
     * by handler.
     */
    private String memberType = "", memberId = "", imessage;
    private List<String> payTextList;
    /**
     * Once any of the 504, 505 or 506 toasts has been shown, later network-error messages are
     * silent for the rest of this activity instance.
     */
    private boolean canPrompt = true;
    private Activity mActivity;
    /**
     * These stay null when selectMemberInfo returns null, and are still sent as parameters.
     */
    private String provinceName, cityName, zoneName;

    /**
     * These two codes are chosen locally; 504, 505 and 506 are used as raw numbers for the network
     * cases.
     */
    private static final int REQUEST_POST_FAIL = 1031;
    private static final int REQUEST_POST_SUCCESS = 1030;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    // This activity added itself to that list in onCreate; result code 4 tells the
                    // caller the publish succeeded, so it is set before killallActs finishes it.
                    NewMyPromotionPreviewActivity.this.setResult(4);
                    StoreAddFinishActivity.killallActs();
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAIL:
                    showToastShort(imessage);
                    break;
                // 505 is sent both for a null result and for "networkError".
                case 505:
                    if (!canPrompt) {
                        break;
                    }
                    showToastShort(getResources().getString(R.string.network_error_str));
                    canPrompt = false;
                    break;
                case 504:
                    if (!canPrompt) {
                        break;
                    }
                    showToastShort(getResources().getString(R.string.network_none_str));
                    canPrompt = false;
                    break;
                case 506:
                    if (!canPrompt) {
                        break;
                    }
                    showToastShort(getResources().getString(R.string.network_timeout_str));
                    canPrompt = false;
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_promotion_preview);
        // Registration comes first so that killallActs, after a successful publish, finishes this
        // screen along with the others in the list.
        StoreAddFinishActivity.mActivityList.add(this);
        ButterKnife.bind(this);

        tvTitlePublish.setText("发布");

        getMemberData();
        initData();
    }

    /**
     * selectMemberInfo is called again for every field; if it returns null, all five fields keep
     * their defaults.
     */
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberType = selectMemberInfo().getMemberType();
            memberId = selectMemberInfo().getMemberId();
            provinceName  = selectMemberInfo().getProvinceName();
            cityName = selectMemberInfo().getCityName();
            zoneName = selectMemberInfo().getZoneName();
        }
    }

    /**
     * The NewApi suppression covers the setLetterSpacing calls below.
     */
    @SuppressLint("NewApi")
    private void initData() {
        mActivity = this;
        payImgList = new ArrayList<>();
        // The launching intent must carry extras; a missing count key yields 0, so that section
        // shows no pictures and adds no files.
        int oneListSize = getIntent().getExtras().getInt("oneList");
        int twoListSize = getIntent().getExtras().getInt("twoList");
        int threeListSize = getIntent().getExtras().getInt("threeList");
        sp = getSharedPreferences("myActivity",Context.MODE_PRIVATE);
        Glide.with(mActivity).load(new File(sp.getString("logoPath",""))).into(ivMainPic);
        tvTitle.setText(sp.getString("title",""));
        tvStartTime.setText("开始时间："+sp.getString("startTime",""));
        tvEndTime.setText("结束时间："+sp.getString("endTime",""));

        sp1 = getSharedPreferences("newMyActivityContext",Context.MODE_PRIVATE);
        tvMainTitle.setText(sp1.getString("mainTitle",""));
        tvViceTitle.setText(sp1.getString("viceTitle",""));

        if (sp1.getString("oneTitle","") != null){
            tvOneTitle.setText(sp1.getString("oneTitle",""));
        }
        // Picture keys are 1-based: with oneList = 2 the loop reads onePic1 and onePic2, inflates
        // one item per picture, and appends the same two files to payImgList.
        for (int i = 0; i < oneListSize; i++) {
            View v1 = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView iv1 = (ImageView) v1.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("onePic" + (i+1),""))).into(iv1);
            lvOnePic.addView(v1);

            // The path is read again under the same key as the Glide load above, so the uploaded
            // file is the one previewed.
            payImgList.add(new File(sp1.getString("onePic" + (i+1), "")));

        }
        tvOneContext.setText(sp1.getString("oneContext",""));
        tvOneContext.setLetterSpacing(5.0F);


        if (sp1.getString("twoTitle","") != null){
            tvTwoTitle.setText(sp1.getString("twoTitle",""));
        }

        // Same pattern as section one, using twoPic keys; these files land after the section-one
        // files in payImgList.
        for (int i = 0; i < twoListSize; i++) {
            View v1 = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView iv1 = (ImageView) v1.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("twoPic" + (i+1),""))).into(iv1);
            lvTwoPic.addView(v1);

            payImgList.add(new File(sp1.getString("twoPic" + (i+1), "")));
        }
        tvTwoContext.setText(sp1.getString("twoContext",""));
        tvTwoContext.setLetterSpacing(5.0F);


        if (sp1.getString("threeTitle","") != null){
            tvThreeTitle.setText(sp1.getString("threeTitle",""));
        }

        // Same pattern again with threePic keys, appended last.
        for (int i = 0; i < threeListSize; i++) {
            View v1 = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView iv1 = (ImageView) v1.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("threePic" + (i+1),""))).into(iv1);
            lvThreePic.addView(v1);

            payImgList.add(new File(sp1.getString("threePic" + (i+1), "")));
        }
        tvThreeContext.setText(sp1.getString("threeContext",""));
        tvThreeContext.setLetterSpacing(5.0F);

        // Eight texts in a fixed order: main title, vice title, then title and content for each
        // section; the server receives them in this order under one repeated key.
        payTextList = new ArrayList<>();
        payTextList.add(sp1.getString("mainTitle",""));
        payTextList.add(sp1.getString("viceTitle",""));
        payTextList.add(sp1.getString("oneTitle",""));
        payTextList.add(sp1.getString("oneContext",""));
        payTextList.add(sp1.getString("twoTitle",""));
        payTextList.add(sp1.getString("twoContext",""));
        payTextList.add(sp1.getString("threeTitle",""));
        payTextList.add(sp1.getString("threeContext",""));
    }

    /**
     * The binder attaches this method to both ids, so the switch only needs those two cases.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // Only the positive button publishes; the negative button's listener is empty.
                new MyAlertDialog(mActivity).builder().setMsg(getResources().getString(R.string.activity_sales_promotion_shenhe)).setPositiveButton("发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        releaseActivity();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
        }
    }

    /**
     * Header fields are re-read from sp at publish time, while texts and images come from the
     * lists initData built.
     */
    private void releaseActivity() {
        // The loading indicator is stopped first thing in the callback, for every outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("memberType", memberType);
        conn.addParameter("businessId", sp.getString("businessId",""));
        conn.addParameter("title", sp.getString("title",""));
        conn.addParameter("startTime", sp.getString("startTime",""));
        conn.addParameter("endTime", sp.getString("endTime",""));
        conn.addFile("surfacePlot", new File(sp.getString("logoPath","")));
        conn.addParameter("provinceName",provinceName);
        conn.addParameter("cityName",cityName);
        conn.addParameter("zoneName",zoneName);
        // Each text is added under the same name, so eight list entries become eight values of
        // payTextList.
        if (payTextList.size() > 0) {
            for (int i = 0; i < payTextList.size(); i++) {
                conn.addParameter("payTextList", payTextList.get(i));
            }
        }
        // Each file is added under the repeated name payImgList, in list order.
        if (payImgList.size() > 0) {
            for (int i = 0; i < payImgList.size(); i++) {
                Log.i(">>>>>>>>>>>>>>>>>>",(!"".equals(payImgList.get(i)))+"");
                if (payImgList.get(i) != null) {
                    conn.addFile("payImgList", payImgList.get(i));
                }
            }
        }
        conn.openConnectionWithFiles("http://app.example/index_publishSalesPromotion.do", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String results) {
                ProgressLoading.stop();
                // A null result is treated like "networkError" and shows the same toast.
                if (results == null) {
                    handler.sendEmptyMessage(505);
                } else {
                    if (results.equals("networkNone")) {
                        handler.sendEmptyMessage(504);
                    } else if (results.equals("networkError")) {
                        handler.sendEmptyMessage(505);
                    } else if (results.equals("networkTimeout")) {
                        handler.sendEmptyMessage(506);
                    } else {
                        // Success requires the success field to be the string "1"; a missing field
                        // gives an empty string from optString and takes the failure branch, which
                        // still shows the server message.
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            String isSuccess = jsonObject.optString("success");
                            if ("1".equals(isSuccess)) {
                                imessage = jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                            } else {
                                imessage = jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_POST_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
