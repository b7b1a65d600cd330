/*
 * Wires ChangeAcountStepTwoActivity's views to its fields, and routes taps on the two ID-card
 * images and the two title-bar icons to its single OnClick method. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it on target. unbind nulls the
 * same seven fields, so the target no longer holds the views. bind must run before the activity
 * reads any of these fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class ChangeAcountStepTwoActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.ChangeAcountStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the view is missing or has the wrong
    // type, so the failure names the field it belongs to.
    view = finder.findRequiredView(source, R.id.ed_id_card, "field 'edIdCard'");
    target.edIdCard = finder.castView(view, R.id.ed_id_card, "field 'edIdCard'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.id_card_side, "field 'id_card_side' and method 'OnClick'");
    target.id_card_side = finder.castView(view, R.id.id_card_side, "field 'id_card_side'");
    // DebouncingOnClickListener from ButterKnife ignores repeated clicks that come too close
    // together, so a double tap starts only one picker or one upload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four listeners pass the clicked view straight through, and OnClick tells the four
          // apart by view id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_positive, "field 'id_card_positive' and method 'OnClick'");
    target.id_card_positive = finder.castView(view, R.id.id_card_positive, "field 'id_card_positive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_real_name, "field 'edRealName'");
    target.edRealName = finder.castView(view, R.id.ed_real_name, "field 'edRealName'");
  }

  /**
   * Only the fields set in bind are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.edIdCard = null;
    target.tvTitle = null;
    target.id_card_side = null;
    target.id_card_positive = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.edRealName = null;
  }
}
