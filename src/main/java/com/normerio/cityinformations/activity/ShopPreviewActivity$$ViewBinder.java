/*
 * Wires the three @Bind fields of ShopPreviewActivity to the views with those ids in the bound
 * source, and clears them again on unbind. Each findRequiredView call fails with the quoted field
 * description when the layout lacks that id, so layout ids and field names must stay in step.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopPreviewActivity$$ViewBinder<T extends ShopPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_go_group, "field 'ivTitleGoGrou'");
    target.ivTitleGoGrou = finder.castView(view, R.id.iv_title_go_group, "field 'ivTitleGoGrou'");
    view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness'");
    target.llBusiness = finder.castView(view, R.id.ll_business, "field 'llBusiness'");
    view = finder.findRequiredView(source, R.id.lv_business_shop_goods, "field 'lvCommodity'");
    target.lvCommodity = finder.castView(view, R.id.lv_business_shop_goods, "field 'lvCommodity'");
  }

  /**
   * After unbind the activity holds no view references, so it must not use these fields again.
   */
  @Override public void unbind(T target) {
    target.ivTitleGoGrou = null;
    target.llBusiness = null;
    target.lvCommodity = null;
  }
}
