/*
 * Connects ReleaseGroupNoticeActivity to its layout for Butter Knife. bind looks up five required
 * views in the source by resource id, casts each to its field type and stores it on the target,
 * then attaches click handlers to the publish and back icons. unbind clears the same five fields
 * so the target no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ReleaseGroupNoticeActivity$$ViewBinder<T extends ReleaseGroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error Butter Knife throws when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // Both icons route to the single OnClick method; the debouncing listener ignores further
    // clicks on bound views until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_num, "field 'tvNoticeNum'");
    target.tvNoticeNum = finder.castView(view, R.id.tv_notice_num, "field 'tvNoticeNum'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ed_release_contant, "field 'edNotice'");
    target.edNotice = finder.castView(view, R.id.ed_release_contant, "field 'edNotice'");
  }

  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.tvNoticeNum = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.edNotice = null;
  }
}
