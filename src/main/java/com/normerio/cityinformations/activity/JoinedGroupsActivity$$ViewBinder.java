/*
 * Binds the group list screen's views to the fields of a JoinedGroupsActivity. In bind, each view
 * is looked up by id in the source and must exist, then cast to the field's type and stored on the
 * target. The back button also gets a click listener that forwards to the activity's onClick.
 * unbind clears every field that bind set.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class JoinedGroupsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.JoinedGroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    // The back view is looked up once and serves both as the field and as the view that receives
    // the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.iv_title_back, "field 'backIv'");
    // ButterKnife's debouncing listener drops a click that comes too soon after another before it
    // calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_groups, "field 'groupsLv'");
    target.groupsLv = finder.castView(view, R.id.lv_groups, "field 'groupsLv'");
  }

  @Override
  public void unbind(T target) {
    // After this, every bound field is null, so bind must run again before the activity touches
    // any of these views.
    target.ivEmpty = null;
    target.lvEmpty = null;
    target.backIv = null;
    target.tvEmpty = null;
    target.titleTv = null;
    target.btnEmpty = null;
    target.groupsLv = null;
  }
}
