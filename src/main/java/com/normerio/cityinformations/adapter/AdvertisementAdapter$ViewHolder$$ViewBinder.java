/*
 * Attaches the title TextView and the lock ImageView of an advertisement row to the holder's
 * fields by resource id, and unbind clears both fields. bind fails with the quoted field name if
 * either view is missing or of another type. AdvertisementAdapter.ViewHolder reads both views
 * right after this binding to record their default looks.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class AdvertisementAdapter$ViewHolder$$ViewBinder<T extends AdvertisementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advertisement_title, "field 'tvAdvertisementTitle'");
    target.tvAdvertisementTitle = finder.castView(view, R.id.advertisement_title, "field 'tvAdvertisementTitle'");
    view = finder.findRequiredView(source, R.id.advertisement_is_lock, "field 'ivAdvertisementIsLock'");
    target.ivAdvertisementIsLock = finder.castView(view, R.id.advertisement_is_lock, "field 'ivAdvertisementIsLock'");
  }

  @Override public void unbind(T target) {
    target.tvAdvertisementTitle = null;
    target.ivAdvertisementIsLock = null;
  }
}
