/*
 * Connects the shop-creation screen's views to the activity's fields. bind looks up each layout id
 * in the source, casts the view to the field's declared type and stores it on the target. Six of
 * those views also get a click listener, and each listener forwards to the target's single
 * onClick. unbind sets the same sixteen fields back to null. bind must run before any code reads
 * these fields.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The type parameter lets this binder fill the activity or any subclass of it, since the fields
 * are only assigned and never replaced by the binder.
 */
public class NewGradeCreateShopActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewGradeCreateShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source. The description string goes into the failure
   * message, so a layout missing any of these ids fails here with the field named, rather than
   * later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo' and method 'onClick'");
    target.tvShopPublishPictureTwo = finder.castView(view, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo'");
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six clickable views call one handler, and target.onClick tells them apart by view
        // id. A new clickable view therefore also needs a case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_cashback, "field 'tvShopCashback'");
    target.tvShopCashback = finder.castView(view, R.id.tv_shop_cashback, "field 'tvShopCashback'");
    view = finder.findRequiredView(source, R.id.tv_picture_two, "field 'tvPictureTwo'");
    target.tvPictureTwo = finder.castView(view, R.id.tv_picture_two, "field 'tvPictureTwo'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.rl_shop_choose_type, "field 'rlShopChooseType' and method 'onClick'");
    target.rlShopChooseType = finder.castView(view, R.id.rl_shop_choose_type, "field 'rlShopChooseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
    // The description string repeats the field name as declared. Renaming the field means changing
    // both the assignment and this text.
    view = finder.findRequiredView(source, R.id.tv_shop_detail, "field 'tvShopDtail'");
    target.tvShopDtail = finder.castView(view, R.id.tv_shop_detail, "field 'tvShopDtail'");
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture' and method 'onClick'");
    target.tvShopPublishPicture = finder.castView(view, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    target.tvShopNepal = finder.castView(view, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    view = finder.findRequiredView(source, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress' and method 'onClick'");
    target.tvShopPublishAddress = finder.castView(view, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The scroll view is bound only so the activity can hide its scroll bar; it has no listener.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views. After this
   * call the activity must not touch any of these fields.
   */
  @Override public void unbind(T target) {
    target.tvShopPublishPictureTwo = null;
    target.tvShopCashback = null;
    target.tvPictureTwo = null;
    target.tvShopType = null;
    target.rlShopChooseType = null;
    target.etShopName = null;
    target.tvTelphone = null;
    target.tvShopDtail = null;
    target.tvShopPublishPicture = null;
    target.tvShopNepal = null;
    target.tvShopPublishAddress = null;
    target.tvTitle = null;
    target.scrollview = null;
    target.ivTitleBack = null;
    target.tvPicture = null;
    target.ivTitlePublish = null;
  }
}
