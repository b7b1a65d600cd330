/*
 * Connects the activity's fourteen view fields to the layout views with matching ids and routes
 * clicks on two of them to the activity's click handler. bind finds each view in source through
 * the finder, casts it to the field's type and stores it on the target. The back arrow and the
 * publish text also get a listener that calls target.OnClick. unbind sets the same fields back to
 * null, so the target keeps no views once it runs.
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

public class NewReleasePromotionInformationActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.sales.promotion.NewReleasePromotionInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gv_two_promotion_picture, "field 'gvTwoPromotionPic'");
    target.gvTwoPromotionPic = (MyGridView) finder.castView(view, R.id.gv_two_promotion_picture, "field 'gvTwoPromotionPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = (ClearEditText) finder.castView(view, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    // The back arrow is both a field and a click source, which is why its description names both
    // 'ivTitleBack' and 'OnClick'.
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // A debouncing listener drops clicks that come in quick succession, so a rapid double tap
    // reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so that OnClick can tell the back arrow from the publish
          // text by its id.
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = (ClearEditText) finder.castView(view, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    view = (View) finder.findRequiredView(source, R.id.gv_three_promotion_picture, "field 'gvThreePromotionPic'");
    target.gvThreePromotionPic = (MyGridView) finder.castView(view, R.id.gv_three_promotion_picture, "field 'gvThreePromotionPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // The publish text gets its own listener instance, which forwards to the same OnClick handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    view = (View) finder.findRequiredView(source, R.id.gv_one_promotion_picture, "field 'gvOnePromotionPic'");
    target.gvOnePromotionPic = (MyGridView) finder.castView(view, R.id.gv_one_promotion_picture, "field 'gvOnePromotionPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = (TextView) finder.castView(view, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
  }

  @Override
  public void unbind(T target) {
    target.gvTwoPromotionPic = null;
    target.tvMainTitle = null;
    target.tvThemeOne = null;
    target.ivTitleBack = null;
    target.tvSubTitle = null;
    target.tvThemeThree = null;
    target.gvThreePromotionPic = null;
    target.tvContentThree = null;
    target.tvTitlePublish = null;
    target.tvContentOne = null;
    target.gvOnePromotionPic = null;
    target.tvContentTwo = null;
    target.tvTitle = null;
    target.tvThemeTwo = null;
  }
}
