/*
 * Wires the edit-promotion screen's views into its fields and routes its taps. bind looks up each
 * view by resource id in source through the finder, casts it to the field's type and assigns it on
 * target. Five of those views, the three picture slots, the back arrow and the publish text, also
 * get a click listener that forwards to target.OnClick. unbind later nulls the same fields so
 * target no longer holds the views. bind must run before any field is read; the activity triggers
 * it through ButterKnife.bind right after setContentView.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * T is bound to the activity type, so each field named here can be written directly. They are
 * package-private in the activity, and this class shares its package.
 */
public class EditActivityInformationActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.EditActivityInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an exception carrying the quoted description if the id is
   * absent from the layout. Each cast fails the same way if the view has another type. A layout
   * change that drops or retypes one of these ids therefore stops binding at that view rather than
   * leaving a null field. The single view variable is reused for every lookup, so a listener must
   * be attached before it is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names do not follow one pattern: tv_add_activity_img_one goes to lvFiveGroup,
    // and tv_add_activity_img goes to lvFourGroup. The pairing follows each field's annotation in
    // the activity, so match them by id, not by name.
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    target.lvFiveGroup = finder.castView(view, R.id.tv_add_activity_img_one, "field 'lvFiveGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    target.tvThemeSeven = finder.castView(view, R.id.tv_release_sales_promotion_theme_seven, "field 'tvThemeSeven'");
    view = finder.findRequiredView(source, R.id.iv_release_img_II, "field 'ivFive' and method 'OnClick'");
    target.ivFive = finder.castView(view, R.id.iv_release_img_II, "field 'ivFive'");
    // DebouncingOnClickListener drops a click that follows another before the main thread resets
    // its shared flag, so a fast double tap reaches OnClick once. The same handler serves all five
    // views and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // For the back arrow, OnClick finishes the screen.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    target.tvContentNine = finder.castView(view, R.id.tv_release_sales_promotion_content_nine, "field 'tvContentNine'");
    view = finder.findRequiredView(source, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    target.lvFourGroup = finder.castView(view, R.id.tv_add_activity_img, "field 'lvFourGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_release_sales_promotion_content_one, "field 'tvContentOne'");
    // Tapping the publish text makes OnClick send the edited form.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_release_sales_promotion_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_release_sales_promotion_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    target.tvThemeOne = finder.castView(view, R.id.tv_release_sales_promotion_theme_one, "field 'tvThemeOne'");
    view = finder.findRequiredView(source, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    target.lvSixGroup = finder.castView(view, R.id.tv_add_activity_img_two, "field 'lvSixGroup'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    target.tvContentEight = finder.castView(view, R.id.tv_release_sales_promotion_content_eight, "field 'tvContentEight'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    target.tvThemeEight = finder.castView(view, R.id.tv_release_sales_promotion_theme_eight, "field 'tvThemeEight'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_release_sales_promotion_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    target.tvThemeNine = finder.castView(view, R.id.tv_release_sales_promotion_theme_nine, "field 'tvThemeNine'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_release_sales_promotion_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    target.tvThemeTwo = finder.castView(view, R.id.tv_release_sales_promotion_theme_two, "field 'tvThemeTwo'");
    view = finder.findRequiredView(source, R.id.iv_release_img_III, "field 'ivSix' and method 'OnClick'");
    target.ivSix = finder.castView(view, R.id.iv_release_img_III, "field 'ivSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release_img_I, "field 'ivFour' and method 'OnClick'");
    target.ivFour = finder.castView(view, R.id.iv_release_img_I, "field 'ivFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // onCreate reads mScrollView to hide its vertical scroll bar, so it must already be bound by
    // then.
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView1, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
    target.tvContentSeven = finder.castView(view, R.id.tv_release_sales_promotion_content_seven, "field 'tvContentSeven'");
    view = finder.findRequiredView(source, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
    target.tvThemeThree = finder.castView(view, R.id.tv_release_sales_promotion_theme_three, "field 'tvThemeThree'");
  }

  /**
   * Clears exactly the fields bind set, all 24 of them; the click listeners set in bind are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.lvFiveGroup = null;
    target.tvThemeSeven = null;
    target.ivFive = null;
    target.ivTitleBack = null;
    target.tvContentNine = null;
    target.lvFourGroup = null;
    target.tvContentOne = null;
    target.tvTitlePublish = null;
    target.tvContentThree = null;
    target.tvMainTitle = null;
    target.tvThemeOne = null;
    target.lvSixGroup = null;
    target.tvContentEight = null;
    target.tvThemeEight = null;
    target.tvSubTitle = null;
    target.tvThemeNine = null;
    target.tvTitle = null;
    target.tvContentTwo = null;
    target.tvThemeTwo = null;
    target.ivSix = null;
    target.ivFour = null;
    target.mScrollView = null;
    target.tvContentSeven = null;
    target.tvThemeThree = null;
  }
}
