/*
 * Binds the five views of MyAllMessageActivity's layout to its fields and sends clicks on four of
 * them to the activity's onClick. Each lookup goes through findRequiredView, which throws with the
 * quoted description if an id is missing. unbind clears the same five fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAllMessageActivity$$ViewBinder<T extends MyAllMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_massage, "field 'tvMyMassage' and method 'onClick'");
    target.tvMyMassage = finder.castView(view, R.id.tv_my_massage, "field 'tvMyMassage'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread has run, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_violation_feedback, "field 'tvViolationFeedback' and method 'onClick'");
    target.tvViolationFeedback = finder.castView(view, R.id.tv_violation_feedback, "field 'tvViolationFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_mailbox, "field 'tvMyMailbox' and method 'onClick'");
    target.tvMyMailbox = finder.castView(view, R.id.tv_my_mailbox, "field 'tvMyMailbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvTitle gets no listener; the activity only sets its text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvMyMassage = null;
    target.tvViolationFeedback = null;
    target.ivTitleBack = null;
    target.tvMyMailbox = null;
    target.tvTitle = null;
  }
}
