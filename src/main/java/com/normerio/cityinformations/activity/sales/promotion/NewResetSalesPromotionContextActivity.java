/*
 * Edits the detail content of a sales promotion: a main title, a subtitle and three sections, each
 * with a theme, body text and a list of picture paths. Each section's grid shows its path list.
 * Tapping the cell past the last path launches AlbumActivity with the section's request code, and
 * onActivityResult appends the picked paths from the shared Bimp.tempSelectBitmap list back into
 * that section. The preview button requires a main title, saves everything as a draft through
 * SharedHelper and opens NewResetSalesPreviewActivity with the three picture counts. onCreate must
 * bind the views before initView touches them.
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
 * @描述：活动详情
 */
public class NewResetSalesPromotionContextActivity extends BaseActivity {
  /** 一级图片 */
  private static final int             ONE_PROMOTION_PIC   = 1000;
  /** 二级图片 */
  private static final int             TWO_PROMOTION_PIC   = 1001;
  /** 三级图片 */
  private static final int             THREE_PROMOTION_PIC = 1002;

  @Bind(R.id.iv_title_back)
  ImageView                            ivTitleBack;
  @Bind(R.id.tv_title_publish)
  TextView                             tvTitlePublish;
  @Bind(R.id.tv_title)
  TextView                             tvTitle;
  /** 主标题 */
  @Bind(R.id.tv_release_sales_promotion_main_title)
  ClearEditText                        tvMainTitle;
  /** 副标题 */
  @Bind(R.id.tv_release_sales_promotion_subtitle)
  ClearEditText                        tvSubTitle;
  /** 一级标题 */
  @Bind(R.id.tv_release_sales_promotion_theme_one)
  TextView                             tvThemeOne;
  /** 一级标题内容 */
  @Bind(R.id.tv_release_sales_promotion_content_one)
  TextView                             tvContentOne;
  /** 一级图片显示 */
  @Bind(R.id.gv_one_promotion_picture)
  MyGridView                           gvOnePromotionPic;
  /** 二级标题 */
  @Bind(R.id.tv_release_sales_promotion_theme_two)
  TextView                             tvThemeTwo;
  /** 二级标题内容 */
  @Bind(R.id.tv_release_sales_promotion_content_two)
  TextView                             tvContentTwo;
  /** 二级图片显示 */
  @Bind(R.id.gv_two_promotion_picture)
  MyGridView                           gvTwoPromotionPic;
  /** 三级标题 */
  @Bind(R.id.tv_release_sales_promotion_theme_three)
  TextView                             tvThemeThree;
  /** 三级标题内容 */
  @Bind(R.id.tv_release_sales_promotion_content_three)
  TextView                             tvContentThree;
  /** 三级图片显示 */
  @Bind(R.id.gv_three_promotion_picture)
  MyGridView                           gvThreePromotionPic;

  /**
   * Set to this in initView and used as the Context for the adapters, the album intents and the
   * SharedHelper.
   */
  private Activity                     mActivity;
  /** sp存储工具类 */
  private SharedHelper                 helper;

  /** 一级标题图片路径 */
  private ArrayList<String>            oneListPath         = new ArrayList<String>();
  /** 二级标题图片路径 */
  private ArrayList<String>            twoListPath         = new ArrayList<String>();
  /** 三级标题图片路径 */
  private ArrayList<String>            threeListPath       = new ArrayList<String>();
  /** 选择图片Adapter */
  private NewOnePromotionChoosePicAdapter   onePromotionAdapter;
  /** 选择图片Adapter */
  private NewTwoPromotionChoosePicAdapter   twoPromotionAdapter;
  /** 选择图片Adapter */
  private NewThreePromotionChoosePicAdapter threePromotionAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_release_promotion_information);
    StoreAddFinishActivity.mActivityList.add(this);
    // setContentView has to come first because ButterKnife.bind looks the fields up in the
    // inflated layout, and initView then dereferences them; reordering gives missing-view failures
    // or null pointers.
    ButterKnife.bind(this);

    initView();
  }

  private void initView() {
    mActivity = this;

    tvTitle.setText("活动详情");
    tvTitlePublish.setText("预览");

    // A transparent selector removes the default press highlight on the grid cells.
    gvOnePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
    gvTwoPromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
    gvThreePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
    // Each adapter receives the same list instance that the click and result handlers mutate,
    // which is why those handlers only call notifyDataSetChanged rather than passing new data.
    onePromotionAdapter = new NewOnePromotionChoosePicAdapter(mActivity, oneListPath);
    twoPromotionAdapter = new NewTwoPromotionChoosePicAdapter(mActivity, twoListPath);
    threePromotionAdapter = new NewThreePromotionChoosePicAdapter(mActivity, threeListPath);
    gvOnePromotionPic.setAdapter(onePromotionAdapter);
    gvTwoPromotionPic.setAdapter(twoPromotionAdapter);
    gvThreePromotionPic.setAdapter(threePromotionAdapter);
    // 点击最后一项选择图片，点击其他项删除该图片
    gvOnePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell at index size, one past the last stored path, is the add cell; e.g. with two
        // paths, position 2 opens the album while positions 0 and 1 delete.
        if (position == oneListPath.size()) {
          // Cleared so that onActivityResult sees only the pictures picked during this album
          // visit.
          Bimp.tempSelectBitmap.clear();
          // Passes how many more pictures fit in this section out of three: with one path stored
          // it passes 2, with none it passes 3.
          PublicWay.setNum(3 - oneListPath.size());
          Intent intent = new Intent();
          intent.setClass(mActivity, AlbumActivity.class);
          startActivityForResult(intent, ONE_PROMOTION_PIC);
        }
        else {
          // Removal is by value, so the first path equal to the tapped one is removed; that is the
          // tapped cell unless the same path was also added earlier.
          oneListPath.remove(oneListPath.get(position));
          onePromotionAdapter.notifyDataSetChanged();
        }
      }
    });
    // Same add-or-delete logic as the first grid, applied to the second section's list and request
    // code.
    gvTwoPromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == twoListPath.size()) {
          Bimp.tempSelectBitmap.clear();
          PublicWay.setNum(3 - twoListPath.size());
          Intent intent = new Intent();
          intent.setClass(mActivity, AlbumActivity.class);
          startActivityForResult(intent, TWO_PROMOTION_PIC);
        }
        else {
          twoListPath.remove(twoListPath.get(position));
          twoPromotionAdapter.notifyDataSetChanged();
        }
      }
    });
    // Third section, same pattern with its own list, adapter and request code.
    gvThreePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == threeListPath.size()) {
          Bimp.tempSelectBitmap.clear();
          PublicWay.setNum(3 - threeListPath.size());
          Intent intent = new Intent();
          intent.setClass(mActivity, AlbumActivity.class);
          startActivityForResult(intent, THREE_PROMOTION_PIC);
        }
        else {
          threeListPath.remove(threeListPath.get(position));
          threePromotionAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Handles the title bar: back closes this screen, and preview validates the main title and saves
   * the draft before navigating.
   */
  @OnClick({ R.id.iv_title_back, R.id.tv_title_publish })
  void OnClick(View view) {
    switch (view.getId()) {
    case R.id.iv_title_back:
      finish();
      break;
    // 预览
    case R.id.tv_title_publish:
      // An empty main title blocks the preview and shows a toast instead; a title of only spaces
      // passes this check.
      if (!"".equals(tvMainTitle.getText().toString())) {
        // 存储草稿信息
        File file = new File("/data/data/com.normerio.cityinformations/shared_prefs/newMyActivityContext");
        helper = new SharedHelper(mActivity);
        helper.deleteFile(file);
        // The argument order is irregular: sections one and three pass their paths before their
        // body text, and section two passes them after. The order must stay in line with
        // newActivityContextSave's parameter list.
        helper.newActivityContextSave(tvMainTitle.getText().toString(), tvSubTitle.getText().toString(),
            tvThemeOne.getText().toString(), oneListPath, tvContentOne.getText().toString(),
            tvThemeTwo.getText().toString(), tvContentTwo.getText().toString(), twoListPath,
            tvThemeThree.getText().toString(), threeListPath, tvContentThree.getText().toString());

        // Only the three picture counts travel in the bundle; the text and the paths themselves
        // are carried only by the draft just saved.
        Bundle bundle = new Bundle();
        bundle.putInt("oneList", oneListPath.size());
        bundle.putInt("twoList", twoListPath.size());
        bundle.putInt("threeList", threeListPath.size());
        openActivity(NewResetSalesPreviewActivity.class, bundle);
      }
      else {
        showToastShort("请填写主标题");
      }
      break;
    }
  }

  /**
   * resultCode is not examined; whether anything is added depends solely on Bimp.tempSelectBitmap
   * holding entries, which the item click cleared before launching the album.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code picks the section; any other code falls through the switch and changes
    // nothing.
    switch (requestCode) {
    case ONE_PROMOTION_PIC:
      if (Bimp.tempSelectBitmap.size() != 0) {
        onePromotionAdapter.notifyDataSetChanged();
        // Paths are appended in selection order after the existing ones, e.g. one stored path plus
        // two picks leaves three, which puts the grid's add cell at position 3.
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
          oneListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
        }
      }
      break;
    case TWO_PROMOTION_PIC:
      if (Bimp.tempSelectBitmap.size() != 0) {
        twoPromotionAdapter.notifyDataSetChanged();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
          twoListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
        }
      }
      break;
    case THREE_PROMOTION_PIC:
      if (Bimp.tempSelectBitmap.size() != 0) {
        threePromotionAdapter.notifyDataSetChanged();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
          threeListPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
        }
      }
      break;
    }
  }
}
