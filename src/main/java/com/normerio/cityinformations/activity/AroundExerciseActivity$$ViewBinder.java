/*
 * Connects AroundExerciseActivity's view fields and click handling to a layout. bind looks up each
 * id in source through the ButterKnife Finder, casts the view to the field's type and stores it on
 * target. Six ids also get a debounced listener that forwards the click to target.onClick: the
 * three tab containers and the back, publish and sort title icons. unbind clears the same nineteen
 * fields, so bind must run before the activity uses any of them, and they are null again after
 * unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AroundExerciseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AroundExerciseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. findRequiredView throws, naming the quoted description, when
   * the id is absent from source, so a layout missing any of these ids fails at bind time instead
   * of leaving a null field to crash later. The quoted strings serve only as labels for that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    // castView converts the found view to the declared type of the target field; its description
    // likewise only labels a failed cast.
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_title3, "field 'tvAroundExerciseTitle3'");
    target.tvAroundExerciseTitle3 = finder.castView(view, R.id.tv_around_exercise_title3, "field 'tvAroundExerciseTitle3'");
    // The description names both a field and 'onClick' because this view fills a field and also
    // receives a click listener. The listener is attached to the found view before the local
    // variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.rl_around_exercise_party, "field 'rlAroundExerciseParty' and method 'onClick'");
    target.rlAroundExerciseParty = finder.castView(view, R.id.rl_around_exercise_party, "field 'rlAroundExerciseParty'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks that
    // arrive in quick succession, so one tap on a tab starts one reload rather than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All six listeners call the same method; target.onClick tells the sources apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_around_exercise_tab, "field 'llAroundExerciseTab'");
    target.llAroundExerciseTab = finder.castView(view, R.id.ll_around_exercise_tab, "field 'llAroundExerciseTab'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.iv_around_exercise_line3, "field 'ivAroundExerciseLine3'");
    target.ivAroundExerciseLine3 = finder.castView(view, R.id.iv_around_exercise_line3, "field 'ivAroundExerciseLine3'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_around_exercise_vote, "field 'rlAroundExerciseVote' and method 'onClick'");
    target.rlAroundExerciseVote = finder.castView(view, R.id.rl_around_exercise_vote, "field 'rlAroundExerciseVote'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_around_exercise_line2, "field 'ivAroundExerciseLine2'");
    target.ivAroundExerciseLine2 = finder.castView(view, R.id.iv_around_exercise_line2, "field 'ivAroundExerciseLine2'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_sort, "field 'ivTitleSort' and method 'onClick'");
    target.ivTitleSort = finder.castView(view, R.id.iv_title_sort, "field 'ivTitleSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_around_exercise_line1, "field 'ivAroundExerciseLine1'");
    target.ivAroundExerciseLine1 = finder.castView(view, R.id.iv_around_exercise_line1, "field 'ivAroundExerciseLine1'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_title2, "field 'tvAroundExerciseTitle2'");
    target.tvAroundExerciseTitle2 = finder.castView(view, R.id.tv_around_exercise_title2, "field 'tvAroundExerciseTitle2'");
    view = finder.findRequiredView(source, R.id.rl_around_exercise_fine, "field 'rlAroundExerciseFine' and method 'onClick'");
    target.rlAroundExerciseFine = finder.castView(view, R.id.rl_around_exercise_fine, "field 'rlAroundExerciseFine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_round_exercise, "field 'lvRoundExercise'");
    target.lvRoundExercise = finder.castView(view, R.id.lv_round_exercise, "field 'lvRoundExercise'");
    view = finder.findRequiredView(source, R.id.tv_around_exercise_title1, "field 'tvAroundExerciseTitle1'");
    target.tvAroundExerciseTitle1 = finder.castView(view, R.id.tv_around_exercise_title1, "field 'tvAroundExerciseTitle1'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity keeps no references
   * to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.lvEmpty = null;
    target.tvAroundExerciseTitle3 = null;
    target.rlAroundExerciseParty = null;
    target.llAroundExerciseTab = null;
    target.ivEmpty = null;
    target.ivAroundExerciseLine3 = null;
    target.ivTitlePublish = null;
    target.tvEmpty = null;
    target.rlAroundExerciseVote = null;
    target.ivAroundExerciseLine2 = null;
    target.btnEmpty = null;
    target.ivTitleSort = null;
    target.ivAroundExerciseLine1 = null;
    target.tvAroundExerciseTitle2 = null;
    target.rlAroundExerciseFine = null;
    target.lvRoundExercise = null;
    target.tvAroundExerciseTitle1 = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
  }
}
