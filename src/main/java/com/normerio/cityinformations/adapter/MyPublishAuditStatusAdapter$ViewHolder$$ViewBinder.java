/*
 * Fills a MyPublishAuditStatusAdapter.ViewHolder from an audit status row. bind fetches the
 * address text, next arrow, status text and details container by id and casts each into its field,
 * and unbind resets them to null. Each id is required, so the row layout must contain all four.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MyPublishAuditStatusAdapter$ViewHolder$$ViewBinder<T extends MyPublishAuditStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when a view is missing.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.rl_details, "field 'mRlDetails'");
    target.mRlDetails = finder.castView(view, R.id.rl_details, "field 'mRlDetails'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mIvNext = null;
    target.mTvStatus = null;
    target.mRlDetails = null;
  }
}
