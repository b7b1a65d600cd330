/*
 * Fills the seven view fields of a RobGiftActivitiesListActivity from its inflated layout and
 * clears them again. bind looks up each view by resource id in the source, casts it to the field's
 * type and stores it on the target. unbind sets the same fields back to null, so bind must run
 * before the activity touches any of them.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class RobGiftActivitiesListActivity$$ViewBinder<T extends RobGiftActivitiesListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes the finder fail, and the quoted field name is
   * the text used to report which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_release, "field 'mLvRelease'");
    target.mLvRelease = finder.castView(view, R.id.lv_release, "field 'mLvRelease'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
  }

  @Override public void unbind(T target) {
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.mBtnEmpty = null;
    target.mIvEmpty = null;
    target.mLvRelease = null;
    target.mTvTitle = null;
    target.mIvTitleBack = null;
  }
}
