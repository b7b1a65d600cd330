/*
 * Connects each widget field of AroundExerciseDetailActivity to its view in the inflated layout
 * and sends clicks on the clickable ones to the activity's single onClick(View). bind looks up
 * every id as a required view, casts it into the target field, and attaches a debouncing listener
 * wherever the activity declared a click handler. unbind later nulls the same fields.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so that call must come after
 * setContentView, and every id listed here must exist in that layout.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AroundExerciseDetailActivity$$ViewBinder<T extends AroundExerciseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder controls how views are looked up, and source is the object searched, here the activity
   * itself. Each lookup is required, so an id missing from the layout makes the bind fail instead
   * of leaving a null field. The quoted strings only name the field and method for the library's
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One View local is reused for every lookup, and each listener is attached right after the
    // cast, while view still points at that widget.
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_address, "field 'tvAroundExerciseDetailAddress' and method 'onClick'");
    target.tvAroundExerciseDetailAddress = finder.castView(view, R.id.tv_around_exercise_detail_address, "field 'tvAroundExerciseDetailAddress'");
    // DebouncingOnClickListener drops clicks that land almost together, so a quick double tap on
    // the address reaches onClick once and opens the map screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.onClick, which tells them apart by the id of the view
        // it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_interest, "field 'tvAroundExerciseDetailInterest' and method 'onClick'");
    target.tvAroundExerciseDetailInterest = finder.castView(view, R.id.tv_around_exercise_detail_interest, "field 'tvAroundExerciseDetailInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_see, "field 'tvAroundExerciseDetailSee' and method 'onClick'");
    target.tvAroundExerciseDetailSee = finder.castView(view, R.id.tv_around_exercise_detail_see, "field 'tvAroundExerciseDetailSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView returns the view cast to the field's declared type, a SpacingTextView here, so a
    // layout widget of another class fails at this point. The content text gets no listener.
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_content, "field 'tvAroundExerciseDetailContent'");
    target.tvAroundExerciseDetailContent = finder.castView(view, R.id.tv_around_exercise_detail_content, "field 'tvAroundExerciseDetailContent'");
    // The back arrow's click reaches onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for display, such as this no-comment label, get no listener. The activity
    // switches their visibility after each comment request.
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tv_no_comment'");
    target.tv_no_comment = finder.castView(view, R.id.tv_no_comment, "field 'tv_no_comment'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_price, "field 'tvAroundExerciseDetailPrice'");
    target.tvAroundExerciseDetailPrice = finder.castView(view, R.id.tv_around_exercise_detail_price, "field 'tvAroundExerciseDetailPrice'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
    target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
    view = finder.findRequiredView(source, R.id.iv_detail_more, "field 'ivDetailMore' and method 'onClick'");
    target.ivDetailMore = finder.castView(view, R.id.iv_detail_more, "field 'ivDetailMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_time, "field 'tvAroundExerciseDetailTime'");
    target.tvAroundExerciseDetailTime = finder.castView(view, R.id.tv_around_exercise_detail_time, "field 'tvAroundExerciseDetailTime'");
    view = finder.findRequiredView(source, R.id.ll_around_exercise_detail_picture, "field 'llAroundExerciseDetailPicture'");
    target.llAroundExerciseDetailPicture = finder.castView(view, R.id.ll_around_exercise_detail_picture, "field 'llAroundExerciseDetailPicture'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_title, "field 'tvAroundExerciseDetailTitle'");
    target.tvAroundExerciseDetailTitle = finder.castView(view, R.id.tv_around_exercise_detail_title, "field 'tvAroundExerciseDetailTitle'");
    // onClick ignores taps on the phone icon until the detail data has loaded.
    view = finder.findRequiredView(source, R.id.iv_detail_phone, "field 'ivDetailPhone' and method 'onClick'");
    target.ivDetailPhone = finder.castView(view, R.id.iv_detail_phone, "field 'ivDetailPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_name, "field 'tvAroundExerciseDetailName'");
    target.tvAroundExerciseDetailName = finder.castView(view, R.id.tv_around_exercise_detail_name, "field 'tvAroundExerciseDetailName'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_browse, "field 'tvAroundExerciseDetailBrowse'");
    target.tvAroundExerciseDetailBrowse = finder.castView(view, R.id.tv_around_exercise_detail_browse, "field 'tvAroundExerciseDetailBrowse'");
    view = finder.findRequiredView(source, R.id.circular_head_portrait_user, "field 'circularHeadPortraitUser'");
    target.circularHeadPortraitUser = finder.castView(view, R.id.circular_head_portrait_user, "field 'circularHeadPortraitUser'");
    // The comment list's item clicks are not set up here; the activity registers itself as the
    // item click listener in initListener.
    view = finder.findRequiredView(source, R.id.mlv_around_exercise_detail_comment, "field 'mlvAroundExerciseDetailComment'");
    target.mlvAroundExerciseDetailComment = finder.castView(view, R.id.mlv_around_exercise_detail_comment, "field 'mlvAroundExerciseDetailComment'");
    view = finder.findRequiredView(source, R.id.ll_comment_line, "field 'll_comment_line'");
    target.ll_comment_line = finder.castView(view, R.id.ll_comment_line, "field 'll_comment_line'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_all_comment, "field 'tvAroundExerciseDetailAllComment' and method 'onClick'");
    target.tvAroundExerciseDetailAllComment = finder.castView(view, R.id.tv_around_exercise_detail_all_comment, "field 'tvAroundExerciseDetailAllComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_detail_message, "field 'ivDetailMessage' and method 'onClick'");
    target.ivDetailMessage = finder.castView(view, R.id.iv_detail_message, "field 'ivDetailMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick acts on the enroll button only when fromWhere is "1", registration is still open and
    // there is no existing entry.
    view = finder.findRequiredView(source, R.id.tv_around_exercise_detail_enroll, "field 'tvAroundExerciseDetailEnroll' and method 'onClick'");
    target.tvAroundExerciseDetailEnroll = finder.castView(view, R.id.tv_around_exercise_detail_enroll, "field 'tvAroundExerciseDetailEnroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, so the activity no longer points at its views. The click
   * listeners stay set on the view objects themselves. Reading any of these fields afterwards
   * gives null.
   */
  @Override public void unbind(T target) {
    target.tvAroundExerciseDetailAddress = null;
    target.tvAroundExerciseDetailInterest = null;
    target.tvAroundExerciseDetailSee = null;
    target.tvAroundExerciseDetailContent = null;
    target.ivTitleBack = null;
    target.tv_no_comment = null;
    target.tvAroundExerciseDetailPrice = null;
    target.iv_picture = null;
    target.ivDetailMore = null;
    target.tvAroundExerciseDetailTime = null;
    target.llAroundExerciseDetailPicture = null;
    target.tvAroundExerciseDetailTitle = null;
    target.ivDetailPhone = null;
    target.tvAroundExerciseDetailName = null;
    target.tvAroundExerciseDetailBrowse = null;
    target.circularHeadPortraitUser = null;
    target.mlvAroundExerciseDetailComment = null;
    target.ll_comment_line = null;
    target.tvAroundExerciseDetailAllComment = null;
    target.ivDetailMessage = null;
    target.tvAroundExerciseDetailEnroll = null;
  }
}
