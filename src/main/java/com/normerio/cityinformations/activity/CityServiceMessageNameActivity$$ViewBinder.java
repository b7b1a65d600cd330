/*
 * Wires the four views of the name-editing layout into the activity's fields and releases them
 * again. bind resolves each id from source and casts it to the declared type of its field; unbind
 * sets the same four fields back to null so the activity stops referencing its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class CityServiceMessageNameActivity$$ViewBinder<T extends CityServiceMessageNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout instead of returning null, so a
   * renamed id fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ce_name, "field 'mCeName'");
    target.mCeName = finder.castView(view, R.id.ce_name, "field 'mCeName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
  }

  @Override public void unbind(T target) {
    target.mCeName = null;
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mIvTitlePublish = null;
  }
}
