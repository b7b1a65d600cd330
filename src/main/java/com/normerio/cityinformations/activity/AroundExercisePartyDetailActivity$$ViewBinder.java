/*
 * Connects the detail screen's layout to its activity through ButterKnife. bind looks up each of
 * thirteen views by resource id in the source and casts it into the matching field of the target.
 * For seven of them it also installs a click listener that forwards to the target's single onClick
 * method. unbind clears the same thirteen fields so the activity lets go of its view references.
 * bind needs the layout already set, because findRequiredView requires every id to exist in the
 * source.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AroundExercisePartyDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AroundExercisePartyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at bind time instead of
   * leaving a null field. The quoted description names the field and method, and it appears in
   * that failure message. The one local view is reused for every lookup, so each listener must be
   * attached before the next assignment overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail_message, "field 'ivDetailMessage' and method 'onClick'");
    target.ivDetailMessage = finder.castView(view, R.id.iv_detail_message, "field 'ivDetailMessage'");
    // Every clickable view gets its own DebouncingOnClickListener, and all seven forward to
    // target.onClick, which then switches on the view id. The listener captures target, which is
    // why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_detail_phone, "field 'ivDetailPhone' and method 'onClick'");
    target.ivDetailPhone = finder.castView(view, R.id.iv_detail_phone, "field 'ivDetailPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, price, browse count, time, picture and the avatar row are bound without listeners, so
    // clicks on them reach no handler from here.
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_title, "field 'tvAroundExerciseDetailTitle'");
    target.tvAroundExerciseDetailTitle = finder.castView(view, R.id.tv_around_exercise_detail_title, "field 'tvAroundExerciseDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_price, "field 'tvAroundExerciseDetailPrice'");
    target.tvAroundExerciseDetailPrice = finder.castView(view, R.id.tv_around_exercise_detail_price, "field 'tvAroundExerciseDetailPrice'");
    view = finder.findRequiredView(source, R.id.iv_detail_more, "field 'ivDetailMore' and method 'onClick'");
    target.ivDetailMore = finder.castView(view, R.id.iv_detail_more, "field 'ivDetailMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_browse, "field 'tvAroundExerciseDetailBrowse'");
    target.tvAroundExerciseDetailBrowse = finder.castView(view, R.id.tv_around_exercise_detail_browse, "field 'tvAroundExerciseDetailBrowse'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_interest, "field 'tvAroundExerciseDetailInterest' and method 'onClick'");
    target.tvAroundExerciseDetailInterest = finder.castView(view, R.id.tv_around_exercise_detail_interest, "field 'tvAroundExerciseDetailInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_enroll, "field 'tvAroundExerciseDetailEnroll' and method 'onClick'");
    target.tvAroundExerciseDetailEnroll = finder.castView(view, R.id.tv_around_exercise_detail_enroll, "field 'tvAroundExerciseDetailEnroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
    target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_address, "field 'tvAroundExerciseDetailAddress' and method 'onClick'");
    target.tvAroundExerciseDetailAddress = finder.castView(view, R.id.tv_around_exercise_detail_address, "field 'tvAroundExerciseDetailAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_time, "field 'tvAroundExerciseDetailTime'");
    target.tvAroundExerciseDetailTime = finder.castView(view, R.id.tv_around_exercise_detail_time, "field 'tvAroundExerciseDetailTime'");
    // The avatar container is the last binding; the activity later fills it with one inflated view
    // per avatar.
    view = finder.findRequiredView(source, R.id.ll_around_exercise_detail_picture, "field 'llAroundExerciseDetailPicture'");
    target.llAroundExerciseDetailPicture = finder.castView(view, R.id.ll_around_exercise_detail_picture, "field 'llAroundExerciseDetailPicture'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to the views, and the
   * views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivDetailMessage = null;
    target.ivDetailPhone = null;
    target.tvAroundExerciseDetailTitle = null;
    target.tvAroundExerciseDetailPrice = null;
    target.ivDetailMore = null;
    target.tvAroundExerciseDetailBrowse = null;
    target.tvAroundExerciseDetailInterest = null;
    target.tvAroundExerciseDetailEnroll = null;
    target.ivTitleBack = null;
    target.iv_picture = null;
    target.tvAroundExerciseDetailAddress = null;
    target.tvAroundExerciseDetailTime = null;
    target.llAroundExerciseDetailPicture = null;
  }
}
