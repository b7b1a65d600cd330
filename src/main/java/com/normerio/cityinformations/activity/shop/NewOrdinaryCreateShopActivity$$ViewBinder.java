/*
 * Connects the shop-creation activity to its layout. It looks up fifteen views by resource ID,
 * casts each to the type of its field, and stores it on the target activity. Six of those views
 * also get a click listener, and each listener forwards to the target's single onClick, which
 * tells them apart by view ID. Binding has to run after the activity has inflated its layout,
 * because the lookup searches the inflated hierarchy. unbind later drops the fifteen references.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewOrdinaryCreateShopActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewOrdinaryCreateShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the views in a fixed order, and each one takes a lookup and a cast. findRequiredView
   * fails at bind time if the layout has no view with that ID. The quoted description names the
   * field, and the method where there is one, so that failure says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view both fills a field and feeds onClick, which is why the same local view gets a
    // listener right after the cast.
    view = finder.findRequiredView(source, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress' and method 'onClick'");
    target.tvShopPublishAddress = finder.castView(view, R.id.tv_shop_publish_address, "field 'tvShopPublishAddress'");
    // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
    // one, so a quick double tap does not start two pickers or two uploads.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Field-only binding: the view has no listener, so the activity reads or sets it directly.
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.rl_shop_choose_type, "field 'rlShopChooseType' and method 'onClick'");
    target.rlShopChooseType = finder.castView(view, R.id.rl_shop_choose_type, "field 'rlShopChooseType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture' and method 'onClick'");
    target.tvShopPublishPicture = finder.castView(view, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The publish icon's clicks reach onClick, which runs validation and then the upload.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo' and method 'onClick'");
    target.tvShopPublishPictureTwo = finder.castView(view, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back icon's clicks reach onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The editable fields are read when the activity validates and uploads, so none of them gets a
    // listener.
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
    view = finder.findRequiredView(source, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    target.tvShopNepal = finder.castView(view, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    view = finder.findRequiredView(source, R.id.tv_shop_detail, "field 'tvShopDtail'");
    target.tvShopDtail = finder.castView(view, R.id.tv_shop_detail, "field 'tvShopDtail'");
    view = finder.findRequiredView(source, R.id.tv_picture_two, "field 'tvPictureTwo'");
    target.tvPictureTwo = finder.castView(view, R.id.tv_picture_two, "field 'tvPictureTwo'");
  }

  /**
   * Clears only the field references. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvShopPublishAddress = null;
    target.tvShopType = null;
    target.rlShopChooseType = null;
    target.tvShopPublishPicture = null;
    target.tvTitle = null;
    target.ivTitlePublish = null;
    target.tvPicture = null;
    target.scrollview = null;
    target.tvShopPublishPictureTwo = null;
    target.ivTitleBack = null;
    target.etShopName = null;
    target.tvTelphone = null;
    target.tvShopNepal = null;
    target.tvShopDtail = null;
    target.tvPictureTwo = null;
  }
}
