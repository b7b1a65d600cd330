/*
 * Binds the choose-type screen's list, back arrow and two title texts from the given source into
 * the target's fields, and routes back-arrow clicks to the target's onClick. unbind clears the
 * same four fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PublishLifeEncyclopediasChooseType$$ViewBinder<T extends com.normerio.cityinformations.activity.PublishLifeEncyclopediasChooseType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // all four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_info_type, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_info_type, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores a click that follows too closely on the previous one, then
    // forwards the clicked view to the target's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.ivTitleBack = null;
    target.tvTitlePublish = null;
    target.tvTitle = null;
  }
}
