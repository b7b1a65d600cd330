/*
 * Binds the views of a ResetSalesPromotionContextActivity to its view fields and sends taps on
 * five of them to its OnClick method. bind looks up each view by resource id in source through the
 * finder, casts it to the field's declared type and stores it on the target. The five clickable
 * views are the three image slots, the back icon and the publish text, and each gets a debouncing
 * listener that passes the tapped view on. unbind sets the same fields back to null. bind needs
 * the layout holding these ids to be in place, and the fields are only usable between bind and
 * unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * T is bounded by the activity class so the binder can assign its package-visible fields directly;
 * ButterKnife.bind finds this class by the $$ViewBinder name suffix.
 */
public class ResetSalesPromotionContextActivity$$ViewBinder<T extends ResetSalesPromotionContextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent of the others, but a failing one throws at its own step, so fields
   * assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException quoting this description when source has no
    // view with the id, so a layout lacking it fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    // castView casts to the field's type; a view of another widget type raises an exception
    // carrying the same description.
    target.tvMainTitle = finder.castView(view, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_release_img_III, "field 'ivSix' and method 'OnClick'");
    target.ivSix = finder.castView(view, R.id.iv_release_img_III, "field 'ivSix'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread, so a second tap on any of these five views before that post
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed through so OnClick can switch on its id; target is final so
        // the anonymous listener can capture it.
        target.OnClick(p0);
      }
    });
    // Field and id suffixes differ: ivFour takes the _I view, ivFive takes _II and ivSix takes
    // _III.
    view = finder.findRequiredView(source, R.id.iv_release_img_I, "field 'ivFour' and method 'OnClick'");
    target.ivFour = finder.castView(view, R.id.iv_release_img_I, "field 'ivFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // Tapping this text runs the field check and save branch in OnClick.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = finder.castView(view, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    target.tvThemeSeven = finder.castView(view, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    target.tvThemeNine = finder.castView(view, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    // lvFiveGroup is declared as a TextView, so castView checks the view under this id against
    // TextView.
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    target.lvFiveGroup = finder.castView(view, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    target.tvContentEight = finder.castView(view, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    // The back icon's tap makes OnClick finish the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    target.lvFourGroup = finder.castView(view, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    target.tvThemeEight = finder.castView(view, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    target.lvSixGroup = finder.castView(view, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    target.tvContentNine = finder.castView(view, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = finder.castView(view, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
    target.tvContentSeven = finder.castView(view, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
    view = finder.findRequiredView(source, R.id.iv_release_img_II, "field 'ivFive' and method 'OnClick'");
    target.ivFive = finder.castView(view, R.id.iv_release_img_II, "field 'ivFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = finder.castView(view, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
  }

  /**
   * Clears each of the 23 fields assigned in bind; after this, OnClick reading any of them would
   * throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvMainTitle = null;
    target.ivSix = null;
    target.ivFour = null;
    target.tvTitlePublish = null;
    target.tvThemeOne = null;
    target.tvContentThree = null;
    target.tvTitle = null;
    target.tvThemeSeven = null;
    target.tvThemeNine = null;
    target.lvFiveGroup = null;
    target.tvContentEight = null;
    target.tvContentTwo = null;
    target.ivTitleBack = null;
    target.lvFourGroup = null;
    target.tvThemeEight = null;
    target.lvSixGroup = null;
    target.tvSubTitle = null;
    target.tvContentOne = null;
    target.tvContentNine = null;
    target.tvThemeTwo = null;
    target.tvContentSeven = null;
    target.ivFive = null;
    target.tvThemeThree = null;
  }
}
