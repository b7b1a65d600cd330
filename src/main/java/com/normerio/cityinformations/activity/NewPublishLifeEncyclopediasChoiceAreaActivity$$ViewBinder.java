/*
 * Binds the activity's view fields and click handlers from its layout, and later clears the
 * fields. bind looks up each required view by id and casts it into the matching field on the
 * target. For the three clickable views it also installs a DebouncingOnClickListener that forwards
 * to target.onClick. unbind nulls the same five fields so the target no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class NewPublishLifeEncyclopediasChoiceAreaActivity$$ViewBinder<T extends NewPublishLifeEncyclopediasChoiceAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    target.mlvPublishAroundAreaItem = finder.castView(view, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // The listener goes on the found view, and all three clickable views route to the single
    // onClick, which branches on the view id.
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
    view = finder.findRequiredView(source, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem' and method 'onClick'");
    target.tvPublishAroundAreaAddItem = finder.castView(view, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mlvPublishAroundAreaItem = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
    target.ivTitleBack = null;
    target.tvPublishAroundAreaAddItem = null;
  }
}
