/*
 * Binds the views of RobGiftActivity's layout into its fields. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. It also attaches click listeners
 * that send the back icon and the my-treasure text to target.onClick. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class RobGiftActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.RobGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon is looked up once and used both for the field and for the click listener, so
    // its description names both.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_TextView, "field 'scrollTextView'");
    target.scrollTextView = finder.castView(view, R.id.scroll_TextView, "field 'scrollTextView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_my_treasur, "field 'tvMyTreasur' and method 'onClick'");
    target.tvMyTreasur = finder.castView(view, R.id.tv_my_treasur, "field 'tvMyTreasur'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiuyixiu, "field 'xiuyixiuView'");
    target.xiuyixiuView = finder.castView(view, R.id.xiuyixiu, "field 'xiuyixiuView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.scrollTextView = null;
    target.tvTips = null;
    target.tvMyTreasur = null;
    target.xiuyixiuView = null;
  }
}
