/*
 * Wires the views of the promotion-editing screen into its activity's fields and sends their
 * clicks back to it. bind looks up each id in source, casts the view to the field's declared type
 * and stores it on target. Five of those views also get a listener that hands the clicked view to
 * target.OnClick, where the view id picks the action. unbind only sets the fields back to null, so
 * it belongs after bind, and the activity cannot use the fields once it has run.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ReleaseSalesPromotionActivity$$ViewBinder<T extends ReleaseSalesPromotionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup stands alone, and one local view is reused for all of them. If an id is absent
   * from source, findRequiredView fails with an error that quotes the description string, and no
   * binding after that line happens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    target.tvThemeSeven = finder.castView(view, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    target.tvContentEight = finder.castView(view, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = finder.castView(view, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    // The description names both the field and method 'OnClick' because this view gets both
    // bindings: it is cast into ivFour, and the same view object then receives the click listener.
    view = finder.findRequiredView(source, R.id.iv_release_img_I, "field 'ivFour' and method 'OnClick'");
    target.ivFour = finder.castView(view, R.id.iv_release_img_I, "field 'ivFour'");
    // DebouncingOnClickListener drops further clicks until it is re-enabled on the main thread. A
    // quick double tap therefore reaches OnClick only once, so the album picker or the preview is
    // started a single time.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the view that was tapped, and OnClick switches on its id. The four listeners are
          // identical, and only the view they are attached to differs.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    // lvFiveGroup is declared as a TextView on the activity, and castView returns the field's
    // type. If the layout's tv_add_activity_img_one were not a TextView, the cast would fail here.
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    target.lvFiveGroup = finder.castView(view, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    view = finder.findRequiredView(source, R.id.iv_release_img_III, "field 'ivSix' and method 'OnClick'");
    target.ivSix = finder.castView(view, R.id.iv_release_img_III, "field 'ivSix'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = finder.castView(view, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    view = finder.findRequiredView(source, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    target.lvFourGroup = finder.castView(view, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    // The back arrow uses the same OnClick entry point. Its branch there only finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    target.lvSixGroup = finder.castView(view, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = finder.castView(view, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    // This is the header's publish view, which the activity relabels as a preview button. Its
    // branch in OnClick runs the form checks before anything is saved.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    target.tvThemeEight = finder.castView(view, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    view = finder.findRequiredView(source, R.id.iv_release_img_II, "field 'ivFive' and method 'OnClick'");
    target.ivFive = finder.castView(view, R.id.iv_release_img_II, "field 'ivFive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    target.tvThemeNine = finder.castView(view, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    target.tvContentNine = finder.castView(view, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
    target.tvContentSeven = finder.castView(view, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
  }

  /**
   * Clears all 23 fields that bind assigned, in the same order. It does not detach the five click
   * listeners, so those views keep a reference to target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvThemeSeven = null;
    target.tvSubTitle = null;
    target.tvContentTwo = null;
    target.tvContentEight = null;
    target.tvContentOne = null;
    target.tvThemeOne = null;
    target.ivFour = null;
    target.tvContentThree = null;
    target.lvFiveGroup = null;
    target.ivSix = null;
    target.tvThemeThree = null;
    target.lvFourGroup = null;
    target.ivTitleBack = null;
    target.lvSixGroup = null;
    target.tvThemeTwo = null;
    target.tvTitlePublish = null;
    target.tvMainTitle = null;
    target.tvThemeEight = null;
    target.ivFive = null;
    target.tvThemeNine = null;
    target.tvContentNine = null;
    target.tvContentSeven = null;
  }
}
