/*
 * Binds the views of PublishAroundExerciseActivity to its fields through ButterKnife's Finder and
 * sends clicks on the three type choices and on the back arrow to the activity's onClick. Each
 * required view is looked up by id and cast to its field type. The clickable views get a
 * DebouncingOnClickListener that passes the clicked view along, so onClick tells them apart by id.
 * unbind sets all six fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PublishAroundExerciseActivity$$ViewBinder<T extends PublishAroundExerciseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When an id is absent from the layout, findRequiredView reports the quoted field and method
    // names.
    view = finder.findRequiredView(source, R.id.tv_public_around_exercise_part, "field 'tvPublicAroundExercisePart' and method 'onClick'");
    target.tvPublicAroundExercisePart = finder.castView(view, R.id.tv_public_around_exercise_part, "field 'tvPublicAroundExercisePart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvTitle and ivTitlePublish get no listener here, so taps on them do not reach onClick.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_public_around_exercise_art, "field 'tvPublicAroundExerciseArt' and method 'onClick'");
    target.tvPublicAroundExerciseArt = finder.castView(view, R.id.tv_public_around_exercise_art, "field 'tvPublicAroundExerciseArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_public_around_exercise_vote, "field 'tvPublicAroundExerciseVote' and method 'onClick'");
    target.tvPublicAroundExerciseVote = finder.castView(view, R.id.tv_public_around_exercise_vote, "field 'tvPublicAroundExerciseVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
  }
  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvPublicAroundExercisePart = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvPublicAroundExerciseArt = null;
    target.tvPublicAroundExerciseVote = null;
    target.ivTitlePublish = null;
  }
}
