/*
 * Binds AdvertisementActivity's gesture detector and frame container from the layout by id, and
 * clears both fields again on unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.VerticalGestureDetector;

public class AdvertisementActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description when the id is
   * absent, and castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture, "field 'verticalGestureDetector'");
    target.verticalGestureDetector = finder.castView(view, R.id.gesture, "field 'verticalGestureDetector'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    target.verticalGestureDetector = null;
    target.frameLayout = null;
  }
}
