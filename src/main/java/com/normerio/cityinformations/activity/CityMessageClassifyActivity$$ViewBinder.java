/*
 * Attaches the nine views that CityMessageClassifyActivity marks with @Bind, and detaches them
 * again. bind looks each view up by resource id in the source and casts it to the type of its
 * field. unbind sets the same fields to null, so bind must run before the activity touches any of
 * them.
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

public class CityMessageClassifyActivity$$ViewBinder<T extends CityMessageClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks the id up in source and fails with
   * the quoted field description when the view is absent. castView then converts the view to the
   * field's type and names the same field if the cast does not fit.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_sort, "field 'ivTitleSort'");
    target.ivTitleSort = (ImageView) finder.castView(view, R.id.iv_title_sort, "field 'ivTitleSort'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_classify_city, "field 'mLvClassify'");
    target.mLvClassify = (CustomListView) finder.castView(view, R.id.lv_classify_city, "field 'mLvClassify'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
  }

  /**
   * Clears exactly the nine fields that bind sets, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mLyEmpty = null;
    target.ivTitleSort = null;
    target.ivTitlePublish = null;
    target.tvTitle = null;
    target.mLvClassify = null;
    target.mBtnEmpty = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
    target.ivTitleBack = null;
  }
}
