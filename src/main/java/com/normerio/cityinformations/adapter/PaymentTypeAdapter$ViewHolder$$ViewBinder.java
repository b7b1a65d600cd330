/*
 * Connects a PaymentTypeAdapter.ViewHolder to its row. bind finds the icon and two text views by
 * id in source and casts each to its field type, and unbind nulls the same three fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PaymentTypeAdapter$ViewHolder$$ViewBinder<T extends PaymentTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted field name labels its lookup, so a failure to find or cast a view names the field
   * involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pay_type, "field 'mIvPayType'");
    target.mIvPayType = (ImageView) finder.castView(view, R.id.iv_pay_type, "field 'mIvPayType'");
    view = (View) finder.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend'");
    target.mTvRecommend = (TextView) finder.castView(view, R.id.tv_recommend, "field 'mTvRecommend'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
  }

  @Override public void unbind(T target) {
    target.mIvPayType = null;
    target.mTvRecommend = null;
    target.mTvType = null;
  }
}
