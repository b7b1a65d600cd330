/*
 * Binds ReleaseActivity's views: bind looks up each required view in the source by id, casts it
 * into the matching field of the target and, for five of them, installs a click listener that
 * forwards to the target's OnClick. unbind clears the same eight fields. bind must run before any
 * of those fields or clicks are used, and ReleaseActivity calls it right after setting its content
 * view.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ReleaseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.ReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and the click method if there is one, so a missing
   * view or a view of the wrong type fails with a message that points at it; findRequiredView
   * throws rather than returning null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // Every listener here calls the same OnClick, which dispatches on the clicked view's id; the
    // debouncing base class drops a repeated click until the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_release_choose_time, "field 'rlReleaseChooseTime' and method 'OnClick'");
    target.rlReleaseChooseTime = (RelativeLayout) finder.castView(view, R.id.rl_release_choose_time, "field 'rlReleaseChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_release_edit, "field 'rlReleaseEdit' and method 'OnClick'");
    target.rlReleaseEdit = (RelativeLayout) finder.castView(view, R.id.rl_release_edit, "field 'rlReleaseEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // tvTitle, tvReleaseChoose and tvReleaseChooseTime are bound as fields only and get no
    // listener.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_release_choose, "field 'tvReleaseChoose'");
    target.tvReleaseChoose = (TextView) finder.castView(view, R.id.tv_release_choose, "field 'tvReleaseChoose'");
    view = (View) finder.findRequiredView(source, R.id.rl_release_choose, "field 'rlReleaseChoose' and method 'OnClick'");
    target.rlReleaseChoose = (RelativeLayout) finder.castView(view, R.id.rl_release_choose, "field 'rlReleaseChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_release_choose_time, "field 'tvReleaseChooseTime'");
    target.tvReleaseChooseTime = (TextView) finder.castView(view, R.id.tv_release_choose_time, "field 'tvReleaseChooseTime'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views, and after this call
   * the activity's bound fields read as null.
   */
  @Override public void unbind(T target) {
    target.tvTitlePublish = null;
    target.rlReleaseChooseTime = null;
    target.ivTitleBack = null;
    target.rlReleaseEdit = null;
    target.tvTitle = null;
    target.tvReleaseChoose = null;
    target.rlReleaseChoose = null;
    target.tvReleaseChooseTime = null;
  }
}
