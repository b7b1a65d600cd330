/*
 * Binds the views of the certification-update layout into the fields of a
 * CertificationUpdateActivity and wires their clicks back to it. bind looks up each required view
 * in the source, casts it into its target field, and for three of them (back, ID-card photo,
 * publish) attaches a debounced click listener that calls target.OnClick. unbind nulls every field
 * that bind set, so the activity no longer holds those views.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * Type parameter T lets the binder fill the fields of CertificationUpdateActivity and of any
 * subclass.
 */
public class CertificationUpdateActivity$$ViewBinder<T extends CertificationUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout change
    // that drops one of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops a click that closely follows another, which keeps a double
    // tap from firing OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_real_name, "field 'edRealName'");
    target.edRealName = finder.castView(view, R.id.ed_real_name, "field 'edRealName'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.id_card_pic, "field 'idCardPicIv' and method 'OnClick'");
    target.idCardPicIv = finder.castView(view, R.id.id_card_pic, "field 'idCardPicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_id_card, "field 'edIdCard'");
    target.edIdCard = finder.castView(view, R.id.ed_id_card, "field 'edIdCard'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears exactly the seven fields bind assigned. The click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBack = null;
    target.edRealName = null;
    target.edPhone = null;
    target.tvTitle = null;
    target.idCardPicIv = null;
    target.edIdCard = null;
    target.ivTitlePublish = null;
  }
}
