/*
 * Attaches the notice-editing screen's views to the target's fields when ButterKnife binds it, and
 * releases them on unbind. bind finds each required view by id in the source and casts it into the
 * matching field. For the back and publish buttons it also attaches a click listener that forwards
 * to the target's onClick. unbind nulls the same five fields, so the target no longer holds those
 * views.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class NewUpdateGroupNoticeActivity$$ViewBinder<T extends NewUpdateGroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and findRequiredView uses it in the error
    // it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The listener goes on this view before the shared variable is reused for the next id.
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_notice_picture, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.gv_notice_picture, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_notice_content, "field 'etNoticeContent'");
    target.etNoticeContent = finder.castView(view, R.id.et_notice_content, "field 'etNoticeContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.myGridView = null;
    target.ivTitlePublish = null;
    target.etNoticeContent = null;
    target.tvTitle = null;
  }
}
