/*
 * Looks up the five row views of a published-entry item by resource id and stores them in the
 * holder's fields. It also clears those fields again when the holder is unbound.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MypublishListAdatper$ViewHolder$$ViewBinder<T extends MypublishListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView, so a layout without one of these
   * ids, or with a view of the wrong type, fails at bind time. The quoted field name is what the
   * resulting error message reports. The five lookups are independent, so their order does not
   * matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.detail_classify, "field 'mDetailClassify'");
    target.mDetailClassify = finder.castView(view, R.id.detail_classify, "field 'mDetailClassify'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Setting all five fields to null drops the holder's references to the row's views, so the row
   * views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvDelete = null;
    target.mTvTime = null;
    target.mIvImg = null;
    target.mDetailClassify = null;
    target.mTvTitle = null;
  }
}
