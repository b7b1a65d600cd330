/*
 * Shows a form for service details: a feature text, a service text, four template texts and three
 * template images. On creation it fills the form from a draft kept in the "SP" preferences under
 * keys text1 to text6 and img1 to img3. Tapping an image opens AlbumActivity with that slot's
 * request code, and onActivityResult puts the picked bitmap and path into the matching slot.
 * Preview first runs validate, then opens CityServiceReleaseIIIActivity and writes the whole form
 * back to the same keys. When the preview ends with result REQUEST_FINISH, this screen passes that
 * code on and closes as well.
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

/*
 *
 * 类描述：服务详情填写界面
 */
public class CityServiceReleaseIIActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This activity itself, stored in initView and used as the context for Glide, the intents and
     * the preferences.
     */
    private Activity mActivity;
    /**
     * photo is only read by destoryBimap.
     */
    private Bitmap photo,bitmap;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_release_content_I)
    EditText mEtReleaseContentI;
    @Bind(R.id.et_release_content_II)
    EditText mEtReleaseContentII;
    @Bind(R.id.et_release_content_III)
    EditText mEtReleaseContentIII;
    @Bind(R.id.et_release_content_IV)
    EditText mEtReleaseContentIV;
    @Bind(R.id.et_release_img_I)
    ImageView mEtReleaseImgI;
    @Bind(R.id.et_release_img_II)
    ImageView mEtReleaseImgII;
    @Bind(R.id.et_relesae_feature)
    EditText mEtRelesaeFeature;
    @Bind(R.id.et_relesae_service)
    EditText mEtRelesaeService;
    @Bind(R.id.et_release_img_III)
    ImageView mEtReleaseImgIII;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;

    /**
     * Codes 0 to 2 tell onActivityResult which of the three image slots an album result belongs
     * to.
     */
    public static final int REQUEST_PHONE_PICK_IMAGEI = 0;
    public static final int REQUEST_PHONE_PICK_IMAGEII = 1;
    public static final int REQUEST_PHONE_PICK_IMAGEIII = 2;
    public static final int REQUEST_IMAGE_PICK_IMAGEI = 3;
    public static final int REQUEST_IMAGE_PICK_IMAGEII = 4;
    public static final int REQUEST_IMAGE_PICK_IMAGEIII = 5;
    //预览请求
    public static final int REQUEST_FINISH = 6;
    /**
     * The file paths of the three template images. They stay null until a stored draft path or a
     * pick from the album fills them, and validate treats both null and "" as not chosen.
     */
    private String pathI, pathII,pathIII;
    private String feature,content,text3,img1,img2,img3,text4,text5,text6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_ii);
        // Must follow setContentView, because binding finds the views in the layout that call
        // inflates. initView and initListener both dereference the bound fields, so they must come
        // after it.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // Assigned before initListener runs, because the Glide calls there use mActivity as their
        // context.
        mActivity = this;
        mTvTitle.setText("服务详情");
        mTvTitlePublish.setText("预览");
        scrollview.setVerticalScrollBarEnabled(false);
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
        mEtReleaseImgI.setOnClickListener(this);
        mEtReleaseImgII.setOnClickListener(this);
        mEtReleaseImgIII.setOnClickListener(this);
        // Same preferences file and keys that the preview branch of onClick writes. Missing keys
        // default to "", so the equals checks below cannot meet null.
        SharedPreferences share = getSharedPreferences("SP", MODE_PRIVATE);
        feature = share.getString("text1", "");
        content = share.getString("text2", "");
        text3 = share.getString("text3", "");
        text4 = share.getString("text4", "");
        text5 = share.getString("text5", "");
        text6 = share.getString("text6", "");
        img1 = share.getString("img1", "");
        img2 = share.getString("img2", "");
        img3 = share.getString("img3","");
        mEtRelesaeFeature.setText(feature);
        mEtRelesaeService.setText(content);
        mEtReleaseContentI.setText(text3);
        mEtReleaseContentII.setText(text4);
        mEtReleaseContentIII.setText(text5);
        mEtReleaseContentIV.setText(text6);
        // A stored path is both shown and copied into pathI, so a restored draft passes validate
        // without picking the image again. An empty value leaves the slot on its default view and
        // pathI null.
        if (!img1.equals("")) {
            pathI = img1;
            Glide.with(mActivity)
                    .load(img1)
                    .placeholder(R.drawable.ic_load_default_110_110)
                    .crossFade(500)
                    .into(mEtReleaseImgI);
        }
        if (!img2.equals("")) {
            pathII = img2;
            Glide.with(mActivity)
                    .load(img2)
                    .placeholder(R.drawable.ic_load_default_110_110)
                    .crossFade()
                    .into(mEtReleaseImgII);
        }
        if (!img3.equals("")){
             pathIII = img3;
             Glide.with(mActivity)
                     .load(img3)
                     .placeholder(R.drawable.ic_load_default_110_110)
                     .crossFade()
                     .into(mEtReleaseImgIII);
         }
    }

    @Override
    public void onClick(View v) {
        Environment.getExternalStorageState();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.et_release_img_I:
                // Empties the shared selection list before the album opens. onActivityResult later
                // reads entry 0 of that same list.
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
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // The form is only saved and the preview only opened when validate returns true.
                // An incomplete form is never written over the stored draft.
                if (validate()) {
                    intent = new Intent(mActivity, CityServiceReleaseIIIActivity.class);
                    startActivityForResult(intent, REQUEST_FINISH);
                    SharedPreferences sp = mActivity.getSharedPreferences("SP", mActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("text1", mEtRelesaeFeature.getText().toString().trim());
                    editor.putString("text2", mEtRelesaeService.getText().toString().trim());
                    editor.putString("text3", mEtReleaseContentI.getText().toString().trim());
                    editor.putString("text4", mEtReleaseContentII.getText().toString().trim());
                    editor.putString("text5", mEtReleaseContentIII.getText().toString().trim());
                    editor.putString("text6", mEtReleaseContentIV.getText().toString().trim());
                    // validate has already rejected empty paths, so each of the three image keys
                    // receives a non-empty path here.
                    editor.putString("img1", pathI);
                    editor.putString("img2", pathII);
                    editor.putString("img3",pathIII);
                    // commit writes the file synchronously before onClick returns.
                    editor.commit();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks the fields in on-screen order, shows a toast for the first one that is missing and
     * stops there. For example, a filled feature and an empty service text show only the service
     * message and return false. The feature and service texts are trimmed, so spaces alone count
     * as empty. The four template texts are checked as typed.
     */
    private boolean validate() {
        boolean valid = false;
        if (TextUtils.isEmpty(mEtRelesaeFeature.getText().toString().trim())) {
            showToastShort("请填写特色服务");
        } else if (TextUtils.isEmpty(mEtRelesaeService.getText().toString().trim())) {
            showToastShort("请填写服务内容");
        } else if (TextUtils.isEmpty(mEtReleaseContentI.getText().toString())) {
            showToastShort("请填写模板内容一");
        } else if (TextUtils.isEmpty(pathI)) {
            showToastShort("请选择模板图片一");
        } else if (TextUtils.isEmpty(mEtReleaseContentII.getText().toString())) {
            showToastShort("请填写模板内容二");
        } else if (TextUtils.isEmpty(pathII)) {
            showToastShort("请选择模板图片二");
        } else if (TextUtils.isEmpty(mEtReleaseContentIII.getText().toString())) {
            showToastShort("请填写模板内容三");
        } else if (TextUtils.isEmpty(pathIII)) {
            showToastShort("请选择模板图片三");
        } else if (TextUtils.isEmpty(mEtReleaseContentIV.getText().toString())) {
            showToastShort("请填写模板内容四");
        } else {
            valid = true;
        }
        return valid;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_PICK_IMAGEI:         //相册选取
                // A cancelled or failed pick leaves the slot's earlier image and path unchanged.
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgI.setImageBitmap(Bimp.tempSelectBitmap.get(0)
                            .getBitmap());
                    // The path taken from the same list entry as the bitmap is what validate
                    // checks and what the preview branch saves as img1.
                    pathI = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_PHONE_PICK_IMAGEII:           //相册选取
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgII.setImageBitmap(Bimp.tempSelectBitmap.get(0)
                            .getBitmap());
                    pathII = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_PHONE_PICK_IMAGEIII:           //相册选取
                if (resultCode == RESULT_OK) {
                    mEtReleaseImgIII.setImageBitmap(Bimp.tempSelectBitmap.get(0)
                            .getBitmap());
                    pathIII = Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                break;
            case REQUEST_FINISH:           //预览页完成后一并关闭
                // The preview's result code is compared with 6, not RESULT_OK. When the preview
                // ends with 6, this screen also returns 6 to its own caller and finishes. Any
                // other result keeps the form open for further edits.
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




    /*****
     * 回收bitmap
     */
    private void destoryBimap() {
        // Recycles only a bitmap that is set and not yet recycled, then drops the reference, so a
        // second call does nothing.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }
}
