/*
 * Binds the comment-list screen's views by resource id into fields of the target activity, and
 * links the title bar's publish and back images to the target's onClick through debounced
 * listeners. bind must run after the layout is inflated, because every lookup is required and
 * fails if its id is absent; unbind only clears the field references.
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

public class HotspotFocusingDetailsAllCommentActivity$$ViewBinder<T extends HotspotFocusingDetailsAllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the text names the field and method that need
    // the view, for that failure message.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    target.mLvDetailsComment = finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvTitlePublish = null;
    target.tvEmpty = null;
    target.mLvDetailsComment = null;
    target.mTvTitle = null;
    target.lvEmpty = null;
    target.mIvTitleBack = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
  }
}
