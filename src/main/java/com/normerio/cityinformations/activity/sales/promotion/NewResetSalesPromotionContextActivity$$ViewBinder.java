/*
 * Wires the promotion-detail screen's views and click handling from its layout. bind looks up each
 * required view by its resource id, casts it to the field's declared type and stores it on the
 * target. It also attaches debounced click listeners to the back and preview views, and both
 * forward to the target's OnClick. unbind clears the same fourteen view fields again. bind can
 * only succeed once the target's layout exists, because every lookup reads from source.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

public class NewResetSalesPromotionContextActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.sales.promotion.NewResetSalesPromotionContextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes findRequiredView fail
   * with the quoted description naming the field; castView reports a type mismatch under the same
   * name.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener has to be attached right after its own
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.<TextView>castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a rapid
    // double tap on preview triggers one handling; the clicked view reaches OnClick, which
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.<ClearEditText>castView(view, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.<ImageView>castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // Back shares the same OnClick entry point; the id switch there decides to finish the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    // The three picture grids are cast to MyGridView, the type the activity declares, so changing
    // a field's type requires matching the cast here.
    view = finder.findRequiredView(source, R.id.gv_three_promotion_picture, "field 'gvThreePromotionPic'");
    target.gvThreePromotionPic = finder.<MyGridView>castView(view, R.id.gv_three_promotion_picture, "field 'gvThreePromotionPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_two_promotion_picture, "field 'gvTwoPromotionPic'");
    target.gvTwoPromotionPic = finder.<MyGridView>castView(view, R.id.gv_two_promotion_picture, "field 'gvTwoPromotionPic'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.<ClearEditText>castView(view, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    view = finder.findRequiredView(source, R.id.gv_one_promotion_picture, "field 'gvOnePromotionPic'");
    target.gvOnePromotionPic = finder.<MyGridView>castView(view, R.id.gv_one_promotion_picture, "field 'gvOnePromotionPic'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = finder.<TextView>castView(view, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvThemeTwo = null;
    target.tvTitlePublish = null;
    target.tvSubTitle = null;
    target.tvContentThree = null;
    target.ivTitleBack = null;
    target.tvContentTwo = null;
    target.gvThreePromotionPic = null;
    target.tvTitle = null;
    target.gvTwoPromotionPic = null;
    target.tvMainTitle = null;
    target.tvContentOne = null;
    target.tvThemeThree = null;
    target.gvOnePromotionPic = null;
    target.tvThemeOne = null;
  }
}
