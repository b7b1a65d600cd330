/*
 * Connects the edit-shop activity's fifteen view fields to views looked up by resource id, and
 * routes taps on six of them to the activity's single onClick method. bind looks up each id in
 * source through the Finder, casts the view to the field's type and assigns it; for clickable
 * views it also attaches a listener that forwards the tap to target.onClick. unbind clears the
 * same fifteen fields so the activity stops holding its views, and is meant to follow a bind on
 * the same target.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import com.normerio.cityinformations.R;

public class NewOrdinaryUpdateShopActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewOrdinaryUpdateShopActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes the whole bind fail, with
   * the quoted description naming the field in the error. Fields bound before that point stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    target.tvShopNepal = finder.castView(view, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method because this view gets a field and a
    // click listener; the same pattern repeats for the other five clickable views.
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture' and method 'onClick'");
    target.tvShopPublishPicture = finder.castView(view, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture'");
    // The debouncing listener ignores taps that arrive while an earlier debounced tap is still
    // being dispatched. A quick double tap therefore calls onClick once, and does not open the
    // album screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo' and method 'onClick'");
    target.tvShopPublishPictureTwo = finder.castView(view, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shop_choose_type, "field 'rlShopChooseType' and method 'onClick'");
    target.rlShopChooseType = finder.castView(view, R.id.rl_shop_choose_type, "field 'rlShopChooseType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The scroll view is only bound, with no listener; the activity uses it just to hide its
    // scroll bar.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress' and method 'onClick'");
    target.tvShopPublishAddress = finder.castView(view, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The lookup is by id, so the field name tvShopDtail need not match tv_shop_detail; only the
    // id has to exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_shop_detail, "field 'tvShopDtail'");
    target.tvShopDtail = finder.castView(view, R.id.tv_shop_detail, "field 'tvShopDtail'");
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.tv_picture_two, "field 'tvPictureTwo'");
    target.tvPictureTwo = finder.castView(view, R.id.tv_picture_two, "field 'tvPictureTwo'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
  }

  /**
   * Nulls exactly the fields set in bind. Touching any of them after this call, for example from a
   * late network callback, hits a null field.
   */
  @Override public void unbind(T target) {
    target.tvShopNepal = null;
    target.tvTelphone = null;
    target.tvShopType = null;
    target.tvTitle = null;
    target.tvShopPublishPicture = null;
    target.tvShopPublishPictureTwo = null;
    target.rlShopChooseType = null;
    target.scrollview = null;
    target.tvShopPublishAddress = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.tvShopDtail = null;
    target.tvPicture = null;
    target.tvPictureTwo = null;
    target.etShopName = null;
  }
}
