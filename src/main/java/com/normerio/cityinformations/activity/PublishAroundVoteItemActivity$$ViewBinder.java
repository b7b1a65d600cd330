/*
 * Binds the vote-option screen's views to the activity's fields and sends clicks on three of them
 * to its onClick. bind finds each view by resource id, fails with the quoted field description if
 * the layout lacks it, casts it to the field's type and stores it. unbind sets the same five
 * fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class PublishAroundVoteItemActivity$$ViewBinder<T extends PublishAroundVoteItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture, "field 'ivPublishAroundExercisePicture' and method 'onClick'");
    target.ivPublishAroundExercisePicture = finder.castView(view, R.id.iv_publish_around_exercise_picture, "field 'ivPublishAroundExercisePicture'");
    // The debouncing listener drops a click that arrives too soon after an earlier one, so a
    // double tap on the picture, back or publish view reaches onClick once; the two listeners
    // below do the same.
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
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text and the edit field get no listener; the activity only reads or writes them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title, "field 'tvPublishAroundExerciseTitle'");
    target.tvPublishAroundExerciseTitle = finder.castView(view, R.id.tv_publish_around_exercise_title, "field 'tvPublishAroundExerciseTitle'");
  }

  /**
   * After this runs the activity's view fields are null, so no code that touches them may run
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.ivPublishAroundExercisePicture = null;
    target.ivTitleBack = null;
    target.tvTitlePublish = null;
    target.tvTitle = null;
    target.tvPublishAroundExerciseTitle = null;
  }
}
