/*
 * Connects the choose-area screen's fields to its layout. bind looks up five required views in
 * source, casts each into the matching target field, and gives the back icon, the publish text and
 * the add-area text a click listener that forwards to target.onClick. unbind clears the same five
 * fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class NewPublishHotspotChoiceAreaActivity$$ViewBinder<T extends NewPublishHotspotChoiceAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView replaces view.
    View view;
    // The description string goes into the failure message if the id is missing from the layout.
    // It names both the field and onClick because this view carries both.
    view = finder.findRequiredView(source, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem' and method 'onClick'");
    target.tvPublishAroundAreaAddItem = finder.castView(view, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // target.onClick. The other two clickable views get the same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    target.mlvPublishAroundAreaItem = finder.castView(view, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay on the views.
    target.tvPublishAroundAreaAddItem = null;
    target.mlvPublishAroundAreaItem = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
  }
}
