/*
 * Binds a publish type grid cell. bind looks up the image and label views by required id and casts
 * them into the MyPublishTypeAdapter.ViewHolder fields, and unbind sets both back to null. A
 * missing id makes bind fail with the field name in its message.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MyPublishTypeAdapter$ViewHolder$$ViewBinder<T extends MyPublishTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_publish_type_pic, "field 'ivPublishTypePic'");
    target.ivPublishTypePic = finder.castView(view, R.id.iv_publish_type_pic, "field 'ivPublishTypePic'");
    view = finder.findRequiredView(source, R.id.tv_publish_type, "field 'tvPublishType'");
    target.tvPublishType = finder.castView(view, R.id.tv_publish_type, "field 'tvPublishType'");
  }

  @Override public void unbind(T target) {
    target.ivPublishTypePic = null;
    target.tvPublishType = null;
  }
}
