/*
 * Connects a DatingAllCommentActivity to its layout. bind looks up four views by id in source and
 * stores each cast view in the matching target field. It gives the publish and back images a click
 * listener that forwards to target.onClick. unbind sets the same four fields back to null, so the
 * fields hold views only between the two calls.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class DatingAllCommentActivity$$ViewBinder<T extends DatingAllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // Both title images share target.onClick through DebouncingOnClickListener, so that one
    // handler must tell them apart by view id.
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lvClassify'");
    target.lvClassify = finder.castView(view, R.id.lv_classify, "field 'lvClassify'");
  }

  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.lvClassify = null;
  }
}
