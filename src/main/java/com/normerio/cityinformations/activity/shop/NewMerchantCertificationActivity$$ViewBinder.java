/*
 * Attaches seven views from the merchant certification layout to the matching fields of the
 * activity, and routes clicks on three of them to its OnClick method. unbind clears those same
 * fields. Code that looks up the views gets them through bind, so bind has to run after the layout
 * is set.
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
 * The bound T allows any subclass of the activity to be bound with the same view ids and fields.
 */
public class NewMerchantCertificationActivity$$ViewBinder<T extends NewMerchantCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.id_card_pic, "field 'idCardPicIv' and method 'OnClick'");
    target.idCardPicIv = finder.castView(view, R.id.id_card_pic, "field 'idCardPicIv'");
    // ButterKnife's debouncing listener drops a second click that comes in before the first one
    // has been handled, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.OnClick, which tells the image, publish and
        // back views apart by their id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_real_name, "field 'edRealName'");
    target.edRealName = finder.castView(view, R.id.ed_real_name, "field 'edRealName'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ed_id_card, "field 'edIdCard'");
    target.edIdCard = finder.castView(view, R.id.ed_id_card, "field 'edIdCard'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the target stop holding the views, but the click listeners set in
    // bind stay on those views.
    target.edPhone = null;
    target.idCardPicIv = null;
    target.ivTitlePublish = null;
    target.edRealName = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.edIdCard = null;
  }
}
