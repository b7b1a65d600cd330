/*
 * Connects NewEditPromotionActivity's annotated view fields to the views of its inflated layout,
 * and sends taps on the back icon and the publish text to the activity's OnClick. bind finds each
 * view by resource id, casts it to the field's declared type and assigns it, and puts a debouncing
 * click listener on the two clickable views. unbind sets the same fields back to null.
 * ButterKnife.bind in the activity runs bind, so the layout must already be set when it does.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

public class NewEditPromotionActivity$$ViewBinder<T extends NewEditPromotionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails with an
   * error that quotes the description string, so each id listed here must exist in the layout. The
   * order of lookups does not affect the result, because each field is assigned on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the back icon reaches OnClick once. The publish button below uses the same listener type,
    // which keeps a double tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_edit_promotion_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.gv_edit_two_promotion_picture, "field 'gvTwoPromotionPic'");
    target.gvTwoPromotionPic = finder.castView(view, R.id.gv_edit_two_promotion_picture, "field 'gvTwoPromotionPic'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = finder.castView(view, R.id.tv_edit_promotion_theme_one, "field 'tvThemeOne'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_edit_promotion_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_edit_promotion_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView1, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = finder.castView(view, R.id.tv_edit_promotion_theme_two, "field 'tvThemeTwo'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_edit_promotion_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_edit_three_promotion_picture, "field 'gvThreePromotionPic'");
    target.gvThreePromotionPic = finder.castView(view, R.id.gv_edit_three_promotion_picture, "field 'gvThreePromotionPic'");
    view = finder.findRequiredView(source, R.id.gv_edit_one_promotion_picture, "field 'gvOnePromotionPic'");
    target.gvOnePromotionPic = finder.castView(view, R.id.gv_edit_one_promotion_picture, "field 'gvOnePromotionPic'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_edit_promotion_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_edit_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = finder.castView(view, R.id.tv_edit_promotion_theme_three, "field 'tvThemeThree'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views; the click
   * listeners set on those views stay in place.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvMainTitle = null;
    target.gvTwoPromotionPic = null;
    target.tvThemeOne = null;
    target.tvContentThree = null;
    target.tvSubTitle = null;
    target.tvTitlePublish = null;
    target.mScrollView = null;
    target.tvThemeTwo = null;
    target.tvContentTwo = null;
    target.tvTitle = null;
    target.gvThreePromotionPic = null;
    target.gvOnePromotionPic = null;
    target.tvContentOne = null;
    target.tvThemeThree = null;
  }
}
