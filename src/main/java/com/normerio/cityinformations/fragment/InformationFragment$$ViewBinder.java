/*
 * Binds the eight views that InformationFragment reads from its layout into the fragment's fields,
 * and clears those fields again. bind resolves each view by its resource id in the given source.
 * unbind sets every field to null. InformationFragment calls ButterKnife.bind on each onCreateView
 * and ButterKnife.unbind in onDestroyView, so the fields are set only while the fragment's view
 * exists.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, and castView converts
   * the result to the field's declared type. The quoted description names the field in the error
   * raised if the id is absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_classify_information, "field 'mLvClassifyInformation'");
    target.mLvClassifyInformation = finder.castView(view, R.id.lv_classify_information, "field 'mLvClassifyInformation'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
  }

  /**
   * Clears all eight references, leaving them null until the next bind; the fragment rebinds on
   * every onCreateView call.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mLvClassifyInformation = null;
    target.mTvEmpty = null;
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mIvTitlePublish = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
  }
}
