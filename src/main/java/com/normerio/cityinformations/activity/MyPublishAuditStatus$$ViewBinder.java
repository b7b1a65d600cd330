/*
 * Binds the audit status screen's views. bind fetches the empty-state image, text, layout and
 * button, the title and the list from source, and casts each one to its field type. It then hooks
 * a debounced listener onto the back icon, and unbind clears the six fields but leaves that
 * listener in place.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPublishAuditStatus$$ViewBinder<T extends com.normerio.cityinformations.activity.MyPublishAuditStatus> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The empty-state button is bound as a field only; the activity sets its click action later,
    // depending on which error state it shows.
    view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = (View) finder.findRequiredView(source, R.id.lv_publish_audit_Status, "field 'mLvPublishAuditStatus'");
    target.mLvPublishAuditStatus = (ListView) finder.castView(view, R.id.lv_publish_audit_Status, "field 'mLvPublishAuditStatus'");
    // The back icon has no field, only a listener; because the target's onClick takes no
    // arguments, the clicked view is dropped.
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.mTvTitle = null;
    target.mBtnEmpty = null;
    target.mLvPublishAuditStatus = null;
  }
}
