/*
 * Binds four views of a RobGiftProductExchangeResultActivity from the source into its fields,
 * looking each one up as required and casting it to its field type. The back image also gets a
 * debounced click listener that forwards to the activity's onClick. unbind nulls the same four
 * fields, so the activity keeps no view references afterwards; bind must run before any of these
 * fields is read.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class RobGiftProductExchangeResultActivity$$ViewBinder<T extends RobGiftProductExchangeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'ivProductPic'");
    target.ivProductPic = (ImageView) finder.castView(view, R.id.iv_product_pic, "field 'ivProductPic'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the four bound fields are cleared; the click listener set on the view stays attached to
   * it.
   */
  @Override public void unbind(T target) {
    target.ivProductPic = null;
    target.ivTitleBack = null;
    target.tvProductName = null;
    target.tvTitle = null;
  }
}
