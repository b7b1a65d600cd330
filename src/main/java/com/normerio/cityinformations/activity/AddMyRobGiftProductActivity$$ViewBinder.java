/*
 * Connects the add-product screen's views to the fields of an AddMyRobGiftProductActivity and
 * sends clicks on six of them to its OnClick method. bind looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it. unbind sets the same thirteen
 * fields back to null. bind has to run before the activity's handlers read any field; after unbind
 * those reads give null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AddMyRobGiftProductActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AddMyRobGiftProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, cast and assigned in turn, and clickable ones get a listener straight
   * after their field is set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.rl_activity_date, "field 'rlActivityDate' and method 'OnClick'");
    target.rlActivityDate = finder.castView(view, R.id.rl_activity_date, "field 'rlActivityDate'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on so OnClick can tell the six sources apart by their ids.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'ivProductPic' and method 'OnClick'");
    target.ivProductPic = finder.castView(view, R.id.iv_product_pic, "field 'ivProductPic'");
    // The picture view shares the same OnClick, which opens the album on this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity_date, "field 'tvActivityDate'");
    target.tvActivityDate = finder.castView(view, R.id.tv_activity_date, "field 'tvActivityDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // A back-arrow click reaches OnClick, which clears the picked images and closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_time, "field 'rlActivityTime' and method 'OnClick'");
    target.rlActivityTime = finder.castView(view, R.id.rl_activity_time, "field 'rlActivityTime'");
    // The activity-time row sends its clicks to the same OnClick, which starts the list screen on
    // this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.et_product_rule, "field 'etProductRule'");
    target.etProductRule = finder.castView(view, R.id.et_product_rule, "field 'etProductRule'");
    view = finder.findRequiredView(source, R.id.et_product_num, "field 'etProductNum'");
    target.etProductNum = finder.castView(view, R.id.et_product_num, "field 'etProductNum'");
    view = finder.findRequiredView(source, R.id.tv_validity_time, "field 'tvValidityTime'");
    target.tvValidityTime = finder.castView(view, R.id.tv_validity_time, "field 'tvValidityTime'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The publish icon's click leads to validation and the upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_validity_time, "field 'rlValidityTime' and method 'OnClick'");
    target.rlValidityTime = finder.castView(view, R.id.rl_validity_time, "field 'rlValidityTime'");
    // The validity row's click opens the validity date picker in OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvActivityTime = null;
    target.rlActivityDate = null;
    target.ivProductPic = null;
    target.tvActivityDate = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.rlActivityTime = null;
    target.etProductName = null;
    target.etProductRule = null;
    target.etProductNum = null;
    target.tvValidityTime = null;
    target.ivTitlePublish = null;
    target.rlValidityTime = null;
  }
}
