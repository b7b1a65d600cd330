/*
 * Lets the user compose a promotion with a main title, a subtitle and three sections, each with a
 * theme, content text and a picture grid, and then opens a preview of it. initView gives each grid
 * an adapter over its own path list and a click handler. Tapping the cell one past the last
 * picture clears Bimp.tempSelectBitmap, sets the PublicWay allowance and opens AlbumActivity with
 * that section's request code. onActivityResult then appends the chosen paths to the matching
 * list, and tapping an existing picture removes it. Publishing saves every field through
 * SharedHelper and opens NewMyPromotionPreviewActivity, passing only the three list sizes.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.adapter.NewOnePromotionChoosePicAdapter;
import com.normerio.cityinformations.adapter.NewThreePromotionChoosePicAdapter;
import com.normerio.cityinformations.adapter.NewTwoPromotionChoosePicAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布营销活动信息
 */
public class NewReleasePromotionInformationActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.gv_one_promotion_picture)
    MyGridView gvOnePromotionPic;
    @Bind(R.id.gv_two_promotion_picture)
    MyGridView gvTwoPromotionPic;
    @Bind(R.id.gv_three_promotion_picture)
    MyGridView gvThreePromotionPic;

    @Bind(R.id.tv_release_sales_promotion_main_title)
    ClearEditText tvMainTitle;
    @Bind(R.id.tv_release_sales_promotion_theme_one)
    TextView tvThemeOne;
    @Bind(R.id.tv_release_sales_promotion_theme_two)
    TextView tvThemeTwo;
    @Bind(R.id.tv_release_sales_promotion_theme_three)
    TextView tvThemeThree;
    @Bind(R.id.tv_release_sales_promotion_subtitle)
    ClearEditText tvSubTitle;
    @Bind(R.id.tv_release_sales_promotion_content_one)
    TextView tvContentOne;
    @Bind(R.id.tv_release_sales_promotion_content_two)
    TextView tvContentTwo;
    @Bind(R.id.tv_release_sales_promotion_content_three)
    TextView tvContentThree;
    /**
     * Holds this activity as the context for the adapters and the album intents built inside the
     * anonymous listeners.
     */
    private Activity mActivity;
    private NewOnePromotionChoosePicAdapter onePromotionAdapter;
    private NewTwoPromotionChoosePicAdapter twoPromotionAdapter;
    private NewThreePromotionChoosePicAdapter threePromotionAdapter;
    /**
     * Each list goes to its section's adapter in initView, and every change below is followed by
     * notifyDataSetChanged on that adapter.
     */
    private ArrayList<String> oneListPath = new ArrayList<>();
    private ArrayList<String> twoListPath = new ArrayList<>();
    private ArrayList<String> threeListPath = new ArrayList<>();
    /**
     * Request codes that tell onActivityResult which section the album pick belongs to.
     */
    private static final int ONE_PROMOTION_PIC = 1000;
    private static final int TWO_PROMOTION_PIC = 1001;
    private static final int THREE_PROMOTION_PIC = 1002;
    /**
     * A new helper is created on each publish.
     */
    private SharedHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_release_promotion_information);
        StoreAddFinishActivity.mActivityList.add(this);
        // bind needs setContentView to have run first so the ids resolve, and initView has to come
        // after bind because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;

        tvTitle.setText("活动详情");
        tvTitlePublish.setText("预览");

        // A transparent selector means a tapped grid cell shows no highlight.
        gvOnePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvTwoPromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvThreePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        onePromotionAdapter = new NewOnePromotionChoosePicAdapter(mActivity, oneListPath);
        twoPromotionAdapter = new NewTwoPromotionChoosePicAdapter(mActivity, twoListPath);
        threePromotionAdapter = new NewThreePromotionChoosePicAdapter(mActivity, threeListPath);
        gvOnePromotionPic.setAdapter(onePromotionAdapter);
        gvTwoPromotionPic.setAdapter(twoPromotionAdapter);
        gvThreePromotionPic.setAdapter(threePromotionAdapter);
        //商品详情为一条的点击事件
        gvOnePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当点击的图片的位置为最后一个
                if (position == oneListPath.size()) {
                    //清除内存中所有照片
                    Bimp.tempSelectBitmap.clear();
                    //设置可选上传照片的数量
                    PublicWay.setNum(3 - oneListPath.size());
                    // Example: with two paths in oneListPath the extra cell is at position 2, so
                    // the album allows 3 - 2 = 1 more picture, and ONE_PROMOTION_PIC sends the
                    // result back to this section.
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, ONE_PROMOTION_PIC);
                } else {
                    // remove(Object) deletes the first equal string. If the same path was added
                    // twice, tapping either copy removes the first one, and the list still shrinks
                    // by one.
                    oneListPath.remove(oneListPath.get(position));
                    onePromotionAdapter.notifyDataSetChanged();
                }
            }
        });
        //商品详情为两条的点击事件
        gvTwoPromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as section one: the position equal to twoListPath.size() is the add
                // cell, and the allowance is three minus the pictures already shown.
                if (position == twoListPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(3 - twoListPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, TWO_PROMOTION_PIC);
                } else {
                    twoListPath.remove(twoListPath.get(position));
                    twoPromotionAdapter.notifyDataSetChanged();
                }
            }
        });
        //商品详情为三条点击事件
        gvThreePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section three follows the same add-cell and removal rules, using threeListPath
                // and THREE_PROMOTION_PIC.
                if (position == threeListPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(3 - threeListPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, THREE_PROMOTION_PIC);
                } else {
                    threeListPath.remove(threeListPath.get(position));
                    threePromotionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    void OnClick(View v) {
        // Only the back arrow and the publish text are wired to this handler, so these two cases
        // cover every call.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // Only an exactly empty main title is refused; a title made of spaces goes
                // through.
                if ("".equals(tvMainTitle.getText().toString())) {
                    showToastShort("请填写主标题");
                } else {
                    // The file at this fixed path is deleted before the new content is saved.
                    File file = new File("/data/data/com.normerio.cityinformations/shared_prefs/newMyActivityContext");
                    helper = new SharedHelper(mActivity);
                    helper.deleteFile(file);
                    // The argument order differs by section: one passes theme, list, content; two
                    // passes theme, content, list; three passes theme, list, content. It must
                    // match the newActivityContextSave signature.
                    helper.newActivityContextSave(tvMainTitle.getText().toString(),
                            tvSubTitle.getText().toString(),
                            tvThemeOne.getText().toString(), oneListPath, tvContentOne.getText().toString(),
                            tvThemeTwo.getText().toString(), tvContentTwo.getText().toString(), twoListPath,
                            tvThemeThree.getText().toString(), threeListPath, tvContentThree.getText().toString());
                    // The bundle carries only picture counts, for example 1, 0 and 3. The texts
                    // and paths reach the preview through the SharedHelper save.
                    Bundle bundle = new Bundle();
                    bundle.putInt("oneList", oneListPath.size());
                    bundle.putInt("twoList", twoListPath.size());
                    bundle.putInt("threeList", threeListPath.size());

                    openActivity(NewMyPromotionPreviewActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * 添加图片回调,根据requestCode判断是选取哪个模板下的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read here; whether anything is appended depends only on
        // whether Bimp.tempSelectBitmap has entries.
        switch (requestCode) {
            case ONE_PROMOTION_PIC:
                // Because the click handler clears tempSelectBitmap before opening the album, its
                // entries here are the ones added after that. Example: two picked images turn a
                // one-picture list into three.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        oneListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    onePromotionAdapter.notifyDataSetChanged();
                }
                break;
            case TWO_PROMOTION_PIC:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        twoListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    twoPromotionAdapter.notifyDataSetChanged();
                }
                break;
            case THREE_PROMOTION_PIC:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        threeListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    threePromotionAdapter.notifyDataSetChanged();
                }
                break;
            // Results for any other request code leave all three lists unchanged.
            default:
                break;
        }
    }
}
