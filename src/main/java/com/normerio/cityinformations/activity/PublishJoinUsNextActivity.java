/*
 * Collects the text and up to three pictures for a join-us post, then opens a preview and saves
 * the entered values through SharedHelper. Each picture slot clears the shared Bimp selection,
 * sets PublicWay's number to 1 and opens AlbumActivity with its own request code. onActivityResult
 * reads the first selected item back, shows it with Glide and keeps its path in the matching
 * pictureUrl field. Tapping the preview label runs validate, and only on success starts the
 * preview screen and stores all twelve values. The activity also adds itself to
 * StoreAddFinishActivity.mActivityList.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;

import java.io.File;

/**
 * 招商加盟  - 发布
 *
 */
public class PublishJoinUsNextActivity extends BaseActivity {

    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_publish_join_us_title1)
    ClearEditText tvPublishJoinUsTitle1;
    @Bind(R.id.tv_publish_join_us_subtitle)
    ClearEditText tvPublishJoinUsSubtitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_join_us_main_title)
    ClearEditText tvPublishJoinUsMainTitle;
    @Bind(R.id.iv_publish_join_us_picture3)
    ImageView ivPublishJoinUsPicture3;
    @Bind(R.id.tv_publish_join_us_content2)
    ClearEditText tvPublishJoinUsContent2;
    @Bind(R.id.iv_publish_join_us_picture2)
    ImageView ivPublishJoinUsPicture2;
    @Bind(R.id.tv_publish_join_us_brief)
    EditText tvPublishJoinUsBrief;
    @Bind(R.id.tv_publish_join_us_title2)
    ClearEditText tvPublishJoinUsTitle2;
    @Bind(R.id.scorllview)
    ScrollView scorllview;
    @Bind(R.id.iv_publish_join_us_picture1)
    ImageView ivPublishJoinUsPicture1;
    @Bind(R.id.tv_publish_join_us_title3)
    ClearEditText tvPublishJoinUsTitle3;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_publish_join_us_content3)
    ClearEditText tvPublishJoinUsContent3;
    @Bind(R.id.tv_publish_join_us_content1)
    ClearEditText tvPublishJoinUsContent1;

    private Activity mActivity;
    private SharedHelper helper;
    /**
     * Request codes tie each album result to its picture slot. They must stay distinct so
     * onActivityResult updates the right ImageView and path.
     */
    private static final int THIS_TO_ALBUM1 = 10;
    private static final int THIS_TO_ALBUM2 = 11;
    private static final int THIS_TO_ALBUM3 = 12;
    /**
     * Each path stays empty until a picture is picked for that slot; an empty path is saved as it
     * is if the user previews without choosing one.
     */
    private String pictureUrl1 = "";
    private String pictureUrl2 = "";
    private String pictureUrl3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_join_us_next);
        ButterKnife.bind(this);
        mActivity = this;
        helper = new SharedHelper(mActivity);
        initData();
    }

    private void initData() {
        tvTitle.setText("发布招商加盟");
        tvTitlePublish.setText("预览");
        scorllview.setVerticalScrollBarEnabled(false);
        StoreAddFinishActivity.mActivityList.add(this);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_publish_join_us_picture2, R.id.iv_publish_join_us_picture1, R.id.iv_publish_join_us_picture3, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_publish_join_us_picture1:
                /**相册*/
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, THIS_TO_ALBUM1);
                break;
            case R.id.iv_publish_join_us_picture2:
                /**相册*/
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, THIS_TO_ALBUM2);
                break;
            case R.id.iv_publish_join_us_picture3:
                /**相册*/
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, THIS_TO_ALBUM3);
                break;
            case R.id.tv_title_publish:
                // validate shows a toast and returns false at the first empty required field, so
                // nothing is started or saved until the main title, subtitle and brief are filled.
                if (validate()) {
                    intent.setClass(mActivity, JoinUsPublishPreviewDetailActivity.class);
                    startActivity(intent);

                    // The save comes after startActivity in the code, but startActivity only
                    // queues the launch, so the save finishes before the new screen is created on
                    // the main thread.
                    helper.joinUsModuleSave(tvPublishJoinUsMainTitle.getText().toString(), tvPublishJoinUsSubtitle.getText().toString(),
                            tvPublishJoinUsBrief.getText().toString(), tvPublishJoinUsTitle1.getText().toString(),
                            tvPublishJoinUsContent1.getText().toString(), pictureUrl1, tvPublishJoinUsTitle2.getText().toString(),
                            tvPublishJoinUsContent2.getText().toString(), pictureUrl2, tvPublishJoinUsTitle3.getText().toString(),
                            tvPublishJoinUsContent3.getText().toString(), pictureUrl3
                        );
                }
                break;
        }
    }

    /**
     * Checks only the three top fields, in the order main title, subtitle, brief; the three title
     * and content sections and the pictures are optional. For example, with a main title but no
     * subtitle, the toast asks for the subtitle and the brief is not checked.
     */
    private boolean validate() {

        boolean isPass = false;
        if (TextUtils.isEmpty(tvPublishJoinUsMainTitle.getText().toString())) {
            showToastShort("请填写主标题");
        } else if (TextUtils.isEmpty(tvPublishJoinUsSubtitle.getText().toString())) {
            showToastShort("请填写副标题");
        } else if (TextUtils.isEmpty(tvPublishJoinUsBrief.getText().toString())) {
            showToastShort("请填写活动简介");
        } else {
            isPass = true;
        }
        return isPass;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection size is checked before the request code, so a result that arrives with
        // nothing selected changes no slot. Otherwise only RESULT_OK updates the slot named by the
        // request code, using the first selected item.
        if (Bimp.tempSelectBitmap.size() > 0) {
            switch (requestCode) {
                case THIS_TO_ALBUM1:
                    if (resultCode == Activity.RESULT_OK) {
                        // Glide loads the file at imagePath into the slot's ImageView, and the
                        // same path, read through getImagePath, is the one saved later.
                        Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).imagePath))
                                .into(ivPublishJoinUsPicture1);
                        pictureUrl1 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                case THIS_TO_ALBUM2:
                    if (resultCode == Activity.RESULT_OK) {
                        Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).imagePath))
                                .into(ivPublishJoinUsPicture2);
                        pictureUrl2 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    break;
                case THIS_TO_ALBUM3:
                    if (resultCode == Activity.RESULT_OK) {
                        Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).imagePath))
                                .into(ivPublishJoinUsPicture3);
                        pictureUrl3 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }

                    break;
            }
        }
    }
}
