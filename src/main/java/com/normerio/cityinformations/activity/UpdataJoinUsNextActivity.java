/*
 * Lets the user edit a join-investment entry's texts and three pictures, then opens a preview of
 * it. onCreate binds the views and calls initData, which fills the form from the moduleListData
 * intent extra and keeps joinInvestmentId, status and moduleIdListData for the hand-off. Tapping a
 * picture clears Bimp.tempSelectBitmap and starts AlbumActivity with request code 10, 11 or 12.
 * onActivityResult reads the first selected image back into the matching slot and its pictureUrl
 * field. Publishing checks the main title, starts UpdateJoinUsPreviewDetailActivity and writes the
 * form into the "publicJoinUsSp" preferences.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import java.io.File;
import java.util.ArrayList;

public class UpdataJoinUsNextActivity extends BaseActivity {

    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_publish_join_us_main_title)
    ClearEditText tvPublishJoinUsMainTitle;
    @Bind(R.id.tv_publish_join_us_subtitle)
    ClearEditText tvPublishJoinUsSubtitle;
    @Bind(R.id.tv_publish_join_us_brief)
    EditText tvPublishJoinUsBrief;
    @Bind(R.id.tv_publish_join_us_title1)
    ClearEditText tvPublishJoinUsTitle1;
    @Bind(R.id.tv_publish_join_us_content1)
    ClearEditText tvPublishJoinUsContent1;
    @Bind(R.id.tv_publish_join_us_title2)
    ClearEditText tvPublishJoinUsTitle2;
    @Bind(R.id.tv_publish_join_us_content2)
    ClearEditText tvPublishJoinUsContent2;
    @Bind(R.id.tv_publish_join_us_title3)
    ClearEditText tvPublishJoinUsTitle3;
    @Bind(R.id.tv_publish_join_us_content3)
    ClearEditText tvPublishJoinUsContent3;
    @Bind(R.id.iv_publish_join_us_picture1)
    ImageView ivPublishJoinUsPicture1;
    @Bind(R.id.iv_publish_join_us_picture2)
    ImageView ivPublishJoinUsPicture2;
    @Bind(R.id.iv_publish_join_us_picture3)
    ImageView ivPublishJoinUsPicture3;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    /**
     * Set to this in onCreate and used as the Context for Glide, intents and preferences.
     */
    private Activity mActivity;
    /**
     * Local path of a picture picked for slot 1 on this screen. It stays "" until onActivityResult
     * gets RESULT_OK for request 10. On publish, "" makes the code fall back to the URL at
     * moduleListData index 5.
     */
    private String pictureUrl1 = "";
    private String pictureUrl2 = "";
    private String pictureUrl3 = "";
    private ArrayList<String> moduleListData = null;
    /**
     * Not read here except to be passed unchanged to the preview. It may be null if the extra was
     * missing.
     */
    private ArrayList<String> moduleIdListData = null;
    /**
     * joinInvestmentId and status are copied from the incoming intent and forwarded to the preview
     * as they are.
     */
    private String joinInvestmentId;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_join_us_next);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this);
        mActivity = this;
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        tvTitle.setText("修改招商加盟");
        tvTitlePublish.setText("预览");
        joinInvestmentId=getIntent().getStringExtra("joinInvestmentId");
        status=getIntent().getStringExtra("status");
        // Adds this screen to the static StoreAddFinishActivity.mActivityList, which other screens
        // can reach.
        StoreAddFinishActivity.mActivityList.add(this);
        // moduleListData holds 12 entries in a fixed order: 0 main title, 1 subtitle, 2 brief,
        // then a title, content and picture URL for slots 1 to 3 at 3-5, 6-8 and 9-11. A missing
        // or shorter list is filled up with empty entries.
        moduleListData = getIntent().getStringArrayListExtra("moduleListData");
        moduleIdListData = getIntent().getStringArrayListExtra("moduleIdListData");
        if (moduleListData == null) {
            moduleListData = new ArrayList<String>();
        }
        // For example, a 5-entry list gets seven "" appended, so get(11) below cannot go out of
        // range.
        while (moduleListData.size() < 12) {
            moduleListData.add("");
        }

        tvPublishJoinUsMainTitle.setText(moduleListData.get(0));
        tvPublishJoinUsSubtitle.setText(moduleListData.get(1));
        // The brief is shown with two leading tabs. Unless the user deletes them, the tabs are
        // also part of the text saved under "brief" on publish.
        tvPublishJoinUsBrief.setText("\t\t" + moduleListData.get(2));
        tvPublishJoinUsTitle1.setText(moduleListData.get(3));
        tvPublishJoinUsContent1.setText(moduleListData.get(4));
        // Glide shows the loading drawable while fetching and the error drawable if the load
        // fails, and cross-fades over 500 ms.
        Glide.with(mActivity)
                .load(moduleListData.get(5))
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500)
                .into(ivPublishJoinUsPicture1);
        tvPublishJoinUsTitle2.setText(moduleListData.get(6));
        tvPublishJoinUsContent2.setText(moduleListData.get(7));
        Glide.with(mActivity)
                .load(moduleListData.get(8))
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500)
                .into(ivPublishJoinUsPicture2);
        tvPublishJoinUsTitle3.setText(moduleListData.get(9));
        tvPublishJoinUsContent3.setText(moduleListData.get(10));
        Glide.with(mActivity)
                .load(moduleListData.get(11))
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500)
                .into(ivPublishJoinUsPicture3);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.iv_publish_join_us_picture1,
            R.id.iv_publish_join_us_picture2, R.id.iv_publish_join_us_picture3})
    public void onClick(View view) {
        // One Intent serves every branch; only the branch taken sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Going back only finishes the screen, so nothing entered here is saved.
                finish();
                break;
            case R.id.iv_publish_join_us_picture1:
                // The album returns its selection through the static Bimp.tempSelectBitmap.
                // Clearing it first means onActivityResult sees only this pick. Request codes 10,
                // 11 and 12 stand for slots 1, 2 and 3 there.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.iv_publish_join_us_picture2:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.iv_publish_join_us_picture3:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_title_publish:
                // Nothing is launched or saved unless validate passes.
                if (validate()) {
                    // The edited texts are not put into this intent as extras; they are written to
                    // the preferences below. commit() completes before this handler returns.
                    intent.setClass(mActivity, UpdateJoinUsPreviewDetailActivity.class);
                    intent.putStringArrayListExtra("moduleIdListData", moduleIdListData);
                    intent.putExtra("joinInvestmentId",joinInvestmentId);
                    intent.putExtra("status",status);
                    startActivity(intent);
                    // Every publish overwrites these keys with the current form values.
                    SharedPreferences publicSp = mActivity.getSharedPreferences("publicJoinUsSp", MODE_PRIVATE);
                    SharedPreferences.Editor publicEd = publicSp.edit();
                    publicEd.putString("mainTitle", tvPublishJoinUsMainTitle.getText().toString());
                    publicEd.putString("subTitle", tvPublishJoinUsSubtitle.getText().toString());
                    publicEd.putString("brief", tvPublishJoinUsBrief.getText().toString());
                    publicEd.putString("title1", tvPublishJoinUsTitle1.getText().toString());
                    publicEd.putString("content1", tvPublishJoinUsContent1.getText().toString());
                    // Slot 1 is stored in one of three ways. A newly picked local path is stored
                    // as the value itself. With no new pick but a non-empty original URL at index
                    // 5, the key gets "1" and the URL goes under activityPicture1True. With
                    // neither, the key gets "2".
                    if ("".equals(pictureUrl1)) {
                        if (!"".equals(moduleListData.get(5))) {
                            publicEd.putString("activityPicture1", "1");
                            publicEd.putString("activityPicture1True", moduleListData.get(5));
                        } else {
                            publicEd.putString("activityPicture1", "2");
                        }
                    } else {
                        publicEd.putString("activityPicture1", pictureUrl1);
                    }

                    publicEd.putString("title2", tvPublishJoinUsTitle2.getText().toString());
                    publicEd.putString("content2", tvPublishJoinUsContent2.getText().toString());
                    // Same three-way rule as slot 1, with the original URL at index 8 and the
                    // activityPicture2 keys.
                    if ("".equals(pictureUrl2)) {
                        if (!"".equals(moduleListData.get(8))) {
                            publicEd.putString("activityPicture2", "1");
                            publicEd.putString("activityPicture2True", moduleListData.get(8));
                        } else {
                            publicEd.putString("activityPicture2", "2");
                        }
                    } else {
                        publicEd.putString("activityPicture2", pictureUrl2);
                    }

                    publicEd.putString("title3", tvPublishJoinUsTitle3.getText().toString());
                    publicEd.putString("content3", tvPublishJoinUsContent3.getText().toString());
                    // Same rule again for slot 3, using index 11 and the activityPicture3 keys.
                    if ("".equals(pictureUrl3)) {
                        if (!"".equals(moduleListData.get(11))) {
                            publicEd.putString("activityPicture3", "1");
                            publicEd.putString("activityPicture3True", moduleListData.get(11));
                        } else {
                            publicEd.putString("activityPicture3", "2");
                        }
                    } else {
                        publicEd.putString("activityPicture3", pictureUrl3);
                    }
                    // commit writes synchronously on the calling thread, so the preferences are
                    // stored before the click handler finishes.
                    publicEd.commit();
                }
                break;
        }
    }


    /**
     * 数据校验
     */
    private boolean validate() {
        // Only the main title is required. TextUtils.isEmpty counts spaces as text, so a title of
        // "  " passes. On failure a short toast is shown and onClick does nothing more.
        boolean valid = true;
        if (TextUtils.isEmpty(tvPublishJoinUsMainTitle.getText().toString())) {
            showToastShort("请填写主标题");
            valid = false;
        }
        return valid;
    }


    /**
     * 返回之后的界面加载
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is checked before the request code. If the album left no selection, no slot
        // changes, whatever resultCode is.
        if (Bimp.tempSelectBitmap.size() > 0) {
            switch (requestCode) {
                case 10:
                    // A pick without RESULT_OK leaves the old picture and pictureUrl1 unchanged.
                    // Only index 0 is read, so any further selected entries are ignored.
                    if (resultCode == RESULT_OK) {
                        Glide.with(mActivity)
                                .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                                .into(ivPublishJoinUsPicture1);
                        // Storing the path makes publish save this local file in place of the
                        // original URL for slot 1.
                        pictureUrl1 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                case 11:
                    if (resultCode == RESULT_OK) {
                        Glide.with(mActivity)
                                .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                                .into(ivPublishJoinUsPicture2);
                        // Same handling for slot 2, which publish then saves from pictureUrl2.
                        pictureUrl2 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                case 12:
                    if (resultCode == RESULT_OK) {
                        Glide.with(mActivity)
                                .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                                .into(ivPublishJoinUsPicture3);
                        // Same handling for slot 3, which publish then saves from pictureUrl3.
                        pictureUrl3 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
