/*
 * Connects MyAroundExerciseActivity's annotated view fields to the views of its layout and later
 * releases them, as a ButterKnife.ViewBinder. bind looks up each id through the supplied Finder,
 * casts the view to the field's declared type and stores it on the target. Five of these views
 * also get a click listener that forwards to the target's single onClick. unbind nulls the same
 * seventeen fields, so bind must run before any of them is read.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MyAroundExerciseActivity$$ViewBinder<T extends MyAroundExerciseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, for example the activity itself after
   * ButterKnife.bind(this). The description string passed with each lookup is what ButterKnife
   * reports when that id is missing from the layout, so binding fails loudly rather than leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_around_exercise_part, "field 'rlAroundExerciseParty' and method 'onClick'");
    // castView converts the found View to the field's type, here RelativeLayout; a layout element
    // of another type fails binding at this point.
    target.rlAroundExerciseParty = finder.castView(view, R.id.rl_my_around_exercise_part, "field 'rlAroundExerciseParty'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on this tab fires onClick once and starts one list request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The list and empty-state views bound from here on get no listener in bind; the activity
    // attaches its own item, refresh and retry listeners after bind returns.
    view = finder.findRequiredView(source, R.id.lv_my_around_exercise, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_my_around_exercise, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.iv_line1, "field 'iv_line1'");
    target.iv_line1 = finder.castView(view, R.id.iv_line1, "field 'iv_line1'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_line2, "field 'iv_line2'");
    target.iv_line2 = finder.castView(view, R.id.iv_line2, "field 'iv_line2'");
    view = finder.findRequiredView(source, R.id.iv_line3, "field 'iv_line3'");
    target.iv_line3 = finder.castView(view, R.id.iv_line3, "field 'iv_line3'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tv_title3'");
    target.tv_title3 = finder.castView(view, R.id.tv_title3, "field 'tv_title3'");
    // The publish and back icons share one onClick with the three tab layouts, and onClick tells
    // them apart by view id, so each id here must match a case there.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_my_around_exercise_art, "field 'rlAroundExerciseFine' and method 'onClick'");
    target.rlAroundExerciseFine = finder.castView(view, R.id.rl_my_around_exercise_art, "field 'rlAroundExerciseFine'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_around_exercise_vote, "field 'rlAroundExerciseVote' and method 'onClick'");
    target.rlAroundExerciseVote = finder.castView(view, R.id.rl_my_around_exercise_vote, "field 'rlAroundExerciseVote'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Nulls every field bind assigned; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.rlAroundExerciseParty = null;
    target.mCustomListView = null;
    target.iv_line1 = null;
    target.ivEmpty = null;
    target.btnEmpty = null;
    target.lvEmpty = null;
    target.iv_line2 = null;
    target.iv_line3 = null;
    target.tvTitle = null;
    target.tv_title3 = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tvEmpty = null;
    target.rlAroundExerciseFine = null;
    target.rlAroundExerciseVote = null;
  }
}
