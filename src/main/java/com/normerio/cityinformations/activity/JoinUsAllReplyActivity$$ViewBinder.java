/*
 * Binds the views of the all-messages activity by resource id. Each view is looked up in the
 * source, cast into the matching field of the target, and, for the back and publish icons, given a
 * click handler that forwards to target.onClick. The description strings name the field and method
 * reported if a required view is missing. unbind nulls the same fields so the target no longer
 * holds the views.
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

/**
 * T is bounded by the activity type so the package-visible fields and its onClick can be reached
 * directly.
 */
public class JoinUsAllReplyActivity$$ViewBinder<T extends JoinUsAllReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // This view gets both a field and a listener, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    target.mLvDetailsComment = finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Nulls exactly the eight fields set in bind; the click listeners attached to the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
    target.mIvTitlePublish = null;
    target.mIvTitleBack = null;
    target.lvEmpty = null;
    target.mLvDetailsComment = null;
    target.mTvTitle = null;
  }
}
