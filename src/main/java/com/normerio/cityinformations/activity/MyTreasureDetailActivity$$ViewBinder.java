/*
 * Connects MyTreasureDetailActivity's annotated fields to the views of whatever source the finder
 * searches, and clears them again on unbind. bind must run after the content view is set, because
 * every lookup is required: a missing id or a view of the wrong type makes the finder fail, with
 * the quoted field name in its message. unbind only nulls the seven references, so the activity
 * stops holding its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class MyTreasureDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyTreasureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id, then casts it to the field's declared type; the string
    // names the field for error messages.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_release, "field 'mLvRelease'");
    target.mLvRelease = finder.castView(view, R.id.lv_release, "field 'mLvRelease'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnEmpty = null;
    target.mLvRelease = null;
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
