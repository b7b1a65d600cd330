/*
 * Second step of a service-release form. It shows a feature field, a service field, three
 * image-plus-text template slots and a fourth text field, all prefilled from the private "SP"
 * preferences. Tapping an image slot empties the shared Bimp selection and opens AlbumActivity;
 * onActivityResult then puts the first selected entry into that slot's view and path field. The
 * preview button runs validate, starts NewCityServiceReleaseIIIActivity and writes every field
 * back under the same preference keys. When that next screen returns a finish result, this screen
 * passes it up and closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

public class NewGradeCityServiceReleaseIIActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.et_release_img_I)
    ImageView mEtReleaseImgI;
    @Bind(R.id.et_release_img_II)
    ImageView mEtReleaseImgII;
    @Bind(R.id.et_release_img_III)
    ImageView mEtReleaseImgIII;
    @Bind(R.id.et_relesae_feature)
    EditText mEtRelesaeFeature;
    @Bind(R.id.et_relesae_service)
    EditText mEtRelesaeService;
    @Bind(R.id.et_release_content_I)
    EditText mEtReleaseContentI;
    @Bind(R.id.et_release_content_II)
    EditText mEtReleaseContentII;
    @Bind(R.id.et_release_content_III)
    EditText mEtReleaseContentIII;
    @Bind(R.id.et_release_content_IV)
    EditText mEtReleaseContentIV;


    /**
     * Image path for each slot. Each is set from the stored preference or from the album result,
     * read by validate, and saved on preview; it stays null until one of those sets it.
     */
    private String path1;
    private String path2;
    private String path3;
    /**
     * Set to this in initView and used as the context for Glide, intents and preferences.
     */
    private Activity mActivity;
    /**
     * Values loaded from preferences; they are only used to prefill the views in initListener.
     */
    private String feature;
    private String content;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String img1;
    private String img2;
    private String img3;
    private Bitmap bitmap;
    private Bitmap photo;
    /**
     * Request codes that tag each album pick, so onActivityResult knows which of the three slots
     * to fill.
     */
    public final static int REQUEST_PHONE_PICK_IMAGEI = 0x00;
    public final static int REQUEST_PHONE_PICK_IMAGEII = 0x01;
    public final static int REQUEST_PHONE_PICK_IMAGEIII = 0x02;
    public static final int REQUEST_IMAGE_PICK_IMAGEI = 0x03;
    public static final int REQUEST_IMAGE_PICK_IMAGEII = 0x04;
    public static final int REQUEST_IMAGE_PICK_IMAGEIII = 0x05;

    /**
     * Used both as the request code for the preview screen and as the result code that tells this
     * screen to close.
     */
    public static final int REQUEST_FINISH = 0x06;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_city_service_release_ii);
        // Binding must come before initView and initListener, because both use the bound views at
        // once.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("服务详情");
        mTvTitlePublish.setText("预览");
        scrollview.setVerticalScrollBarEnabled(false);
        // Adds this instance to the static list held in StoreAddFinishActivity.
        StoreAddFinishActivity.mActivityList.add(this);
    }

    /**
     * Besides wiring the five clickable views, restores the saved draft. Every key defaults to the
     * empty string, so a first visit shows blank fields and skips all three image loads.
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
        mEtReleaseImgI.setOnClickListener(this);
        mEtReleaseImgII.setOnClickListener(this);
        mEtReleaseImgIII.setOnClickListener(this);
        SharedPreferences preferences = getSharedPreferences("SP", MODE_PRIVATE);
        feature = preferences.getString("text1", "");
        content = preferences.getString("text2", "");
        text3 = preferences.getString("text3", "");
        text4 = preferences.getString("text4", "");
        text5 = preferences.getString("text5", "");
        text6 = preferences.getString("text6", "");
        img1 = preferences.getString("img1", "");
        img2 = preferences.getString("img2", "");
        img3 = preferences.getString("img3", "");

        mEtRelesaeFeature.setText(feature);
        mEtRelesaeService.setText(content);
        mEtReleaseContentI.setText(text3);
        mEtReleaseContentII.setText(text4);
        mEtReleaseContentIII.setText(text5);
        mEtReleaseContentIV.setText(text6);

        // A non-empty stored path becomes the slot's path, so validate treats the slot as having
        // an image. It is also loaded into the view, with a placeholder and a 500 ms cross-fade.
        if (!img1.equals("")) {
            path1 = img1;
            Glide.with(mActivity).load(img1).placeholder(R.drawable.ic_load_default_110_110).crossFade(500).into(mEtReleaseImgI);
        }
        if (!img2.equals("")) {
            path2 = img2;
            Glide.with(mActivity).load(img2).placeholder(R.drawable.ic_load_default_110_110).crossFade(500).into(mEtReleaseImgII);
        }
        if (!img3.equals("")) {
            path3 = img3;
            Glide.with(mActivity).load(img3).placeholder(R.drawable.ic_load_default_110_110).crossFade(500).into(mEtReleaseImgIII);
        }
    }

    /**
     * One handler for all five views, chosen by view id. The shared Intent is only used by the
     * album cases, since the preview case builds its own.
     */
    @Override
    public void onClick(View v) {
        Environment.getExternalStorageState();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // validate has already shown a toast for the first problem it found, so returning
                // is enough.
                if (!validate()) {
                    return;
                }
                // The next screen is started before the draft is saved, but commit writes
                // synchronously inside this same handler.
                intent = new Intent(mActivity, NewCityServiceReleaseIIIActivity.class);
                startActivityForResult(intent, REQUEST_FINISH);
                SharedPreferences settings = mActivity.getSharedPreferences("SP", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("text1", mEtRelesaeFeature.getText().toString().trim());
                editor.putString("text2", mEtRelesaeService.getText().toString().trim());
                editor.putString("text3", mEtReleaseContentI.getText().toString().trim());
                editor.putString("text4", mEtReleaseContentII.getText().toString().trim());
                editor.putString("text5", mEtReleaseContentIII.getText().toString().trim());
                editor.putString("text6", mEtReleaseContentIV.getText().toString().trim());

                // A path that is still null is passed to putString as null, which
                // SharedPreferences treats as removing the key. The next load therefore reads the
                // empty default.
                editor.putString("img1", path1);
                editor.putString("img2", path2);
                editor.putString("img3", path3);
                editor.commit();
                break;
            case R.id.et_release_img_I:
                // The shared selection is emptied first so that index 0, read in onActivityResult,
                // is this pick and not an older one.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEI);
                break;
            case R.id.et_release_img_II:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEII);
                break;
            case R.id.et_release_img_III:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEIII);
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order, stops at the first problem and shows one toast for it. Feature and service
     * must be non-blank after trimming. Then each of the three slots must have both text and
     * image, or neither. Slot texts are tested without trimming, so spaces alone count as text.
     * Example: slot two with text "abc" and path2 null passes the first four branches, stops at
     * the image-two prompt and returns false. The fourth text field is not checked.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtRelesaeFeature.getText().toString().trim())) {
            showToastShort("请填写特色服务");
        } else if (TextUtils.isEmpty(mEtRelesaeService.getText().toString().trim())) {
            showToastShort("请填写服务内容");
        } else if (TextUtils.isEmpty(mEtReleaseContentI.getText().toString()) && !TextUtils.isEmpty(path1)) {
            showToastShort("请填写模板内容一");
        } else if (!TextUtils.isEmpty(mEtReleaseContentI.getText().toString()) && TextUtils.isEmpty(path1)) {
            showToastShort("请选择模板图片一");
        } else if (TextUtils.isEmpty(mEtReleaseContentII.getText().toString()) && !TextUtils.isEmpty(path2)) {
            showToastShort("请填写模板内容二");
        } else if (!TextUtils.isEmpty(mEtReleaseContentII.getText().toString()) && TextUtils.isEmpty(path2)) {
            showToastShort("请选择模板图片二");
        } else if (TextUtils.isEmpty(mEtReleaseContentIII.getText().toString()) && !TextUtils.isEmpty(path3)) {
            showToastShort("请填写模板内容三");
        } else if (!TextUtils.isEmpty(mEtReleaseContentIII.getText().toString()) && TextUtils.isEmpty(path3)) {
            showToastShort("请选择模板图片三");
        } else return true;
        return false;
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);

        // Album picks only act on RESULT_OK; a cancelled pick leaves the slot's image and path
        // unchanged.
        switch (request) {
            case REQUEST_PHONE_PICK_IMAGEI:
                // Index 0 is read, so a successful return must leave at least one entry in the
                // selection list.
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgI.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    path1 = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_PHONE_PICK_IMAGEII:
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgII.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    path2 = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_PHONE_PICK_IMAGEIII:
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgIII.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    path3 = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_FINISH:
                // When the preview screen returns result code REQUEST_FINISH, this screen sets the
                // same code on an empty intent for its own caller and finishes, passing the signal
                // one level up.
                if (resultCode == REQUEST_FINISH) {
                    Intent intent = new Intent();
                    mActivity.setResult(REQUEST_FINISH, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recycles photo only if it exists and is not already recycled, then drops the reference.
     */
    private void destoryBimap() {
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }
}
