/*
 * Ties the merchant certification screen's layout views to the activity's fields, and ties its
 * clickable views to the activity's OnClick method. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. For the six views that accept taps, it
 * also attaches a listener that forwards the tap to target.OnClick. unbind later sets the same
 * eleven fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

public class MerchantCertificationActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MerchantCertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not in the inflated layout, naming the field in its
   * message. So this must run after setContentView, which is why onCreate calls ButterKnife.bind
   * only after inflating the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view fills the field
    // and also receives the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // A DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled. A quick double tap therefore does not open the album twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The text fields and the title only get their field set; they have no listener because
    // OnClick does not handle them.
    view = (View) finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = (ClearEditText) finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_card_side, "field 'ivIdCardSide' and method 'OnClick'");
    target.ivIdCardSide = (ImageView) finder.castView(view, R.id.id_card_side, "field 'ivIdCardSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_storefront, "field 'ivStoreFront' and method 'OnClick'");
    target.ivStoreFront = (ImageView) finder.castView(view, R.id.iv_storefront, "field 'ivStoreFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_real_name, "field 'edRealName'");
    target.edRealName = (ClearEditText) finder.castView(view, R.id.ed_real_name, "field 'edRealName'");
    view = (View) finder.findRequiredView(source, R.id.iv_yingyezhizhao, "field 'ivYingYe' and method 'OnClick'");
    target.ivYingYe = (ImageView) finder.castView(view, R.id.iv_yingyezhizhao, "field 'ivYingYe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_card_positive, "field 'ivIdCardPositive' and method 'OnClick'");
    target.ivIdCardPositive = (ImageView) finder.castView(view, R.id.id_card_positive, "field 'ivIdCardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_id_card, "field 'edIdCard'");
    target.edIdCard = (ClearEditText) finder.castView(view, R.id.ed_id_card, "field 'edIdCard'");
    // The storefront grid is cast to MyGridView, so the field type and the layout's view class
    // must agree, or the cast fails here.
    view = (View) finder.findRequiredView(source, R.id.gv_storefront, "field 'gvStoreFront'");
    target.gvStoreFront = (MyGridView) finder.castView(view, R.id.gv_storefront, "field 'gvStoreFront'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, which keep referring to
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.edPhone = null;
    target.tvTitle = null;
    target.ivIdCardSide = null;
    target.ivStoreFront = null;
    target.edRealName = null;
    target.ivYingYe = null;
    target.ivTitleBack = null;
    target.ivIdCardPositive = null;
    target.edIdCard = null;
    target.gvStoreFront = null;
  }
}
