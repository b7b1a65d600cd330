/*
 * Connects an AllComments screen to its layout: bind finds four views by id in source, casts each
 * into the matching field of target, and gives the publish and back buttons click listeners that
 * pass the view on to target.onClick. unbind clears the same four fields, so the fields are only
 * usable between the two calls.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class AllComments$$ViewBinder<T extends AllComments> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener lets one click through and ignores further clicks until it resets,
    // then hands the view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lvClassify'");
    target.lvClassify = finder.castView(view, R.id.lv_classify, "field 'lvClassify'");
  }

  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.lvClassify = null;
  }
}
