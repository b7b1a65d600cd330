/*
 * Binds the views of PublishAroundChoiceAreaActivity to its fields and routes clicks to its
 * onClick method through ButterKnife's Finder. bind looks up each required view by id and casts it
 * to the field's type. The back arrow, the add-area text and the publish text also get a
 * DebouncingOnClickListener, which hands the clicked view to target.onClick. unbind clears the
 * same five fields, so the activity no longer points at the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class PublishAroundChoiceAreaActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.PublishAroundChoiceAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem' and method 'onClick'");
    target.tvPublishAroundAreaAddItem = finder.castView(view, R.id.tv_publish_around_area_add_item, "field 'tvPublishAroundAreaAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list and the title text get no listener; they are only stored in fields.
    view = finder.findRequiredView(source, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    target.mlvPublishAroundAreaItem = finder.castView(view, R.id.mlv_publish_around_area_item, "field 'mlvPublishAroundAreaItem'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }
  /**
   * Sets each field bound above back to null; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvPublishAroundAreaAddItem = null;
    target.mlvPublishAroundAreaItem = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
  }
}
