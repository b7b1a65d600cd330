/*
 * Looks up each annotated view of a CityServiceDetailsCommentActivity by resource id, casts it to
 * its field's type and stores it in the target. It also routes clicks on the back and publish
 * icons to the activity's single onClick method. bind must run once the content view is set,
 * because every lookup goes through the given source. unbind clears the same eight fields so the
 * activity stops holding the views.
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

public class CityServiceDetailsCommentActivity$$ViewBinder<T extends CityServiceDetailsCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from the
   * layout, so a renamed or removed view stops binding here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    target.mLvDetailsComment = finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // The debouncing listener drops a second tap that arrives before it re-enables, so a double
    // tap on back or publish reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Clears every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mBtnEmpty = null;
    target.mLvDetailsComment = null;
    target.mIvTitleBack = null;
    target.mLyEmpty = null;
    target.mIvTitlePublish = null;
    target.mTvTitle = null;
  }
}
