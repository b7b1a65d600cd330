/*
 * Wires the edit-shop activity's views for ButterKnife. bind looks up each of the sixteen views by
 * id in the given source, casts it to its field's type and stores it on the target. For six of
 * them it also installs a debouncing click listener that forwards to the target's single onClick.
 * unbind undoes only the field assignments, setting all sixteen back to null. bind must run after
 * the layout is set, because every lookup is required and has no fallback.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewGradeUpdateShopActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewGradeUpdateShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block follows the same pattern: findRequiredView fails with the quoted description if the
   * id is not in the source, then castView assigns the view to the matching field, so a layout
   * missing any of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only has to live long enough to attach the listener for the
    // current id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo' and method 'onClick'");
    target.tvShopPublishPictureTwo = finder.castView(view, R.id.tv_shop_publish_picture_two, "field 'tvShopPublishPictureTwo'");
    // The debouncing wrapper drops a tap that arrives while an earlier click is still being
    // dispatched, so rapid repeated taps produce a single onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All six listeners call the same onClick with the tapped view, and the activity tells
          // them apart by view id.
          target.onClick(p0);
        }
      });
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
    // Plain fields such as this one get no listener; only ids listed in the activity's click
    // annotation get one.
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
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
    view = finder.findRequiredView(source, R.id.tv_shop_nepal, "field 'tvShopNepal'");
    target.tvShopNepal = finder.castView(view, R.id.tv_shop_nepal, "field 'tvShopNepal'");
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
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.tv_shop_cashback, "field 'tvShopCashback'");
    target.tvShopCashback = finder.castView(view, R.id.tv_shop_cashback, "field 'tvShopCashback'");
    view = finder.findRequiredView(source, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture' and method 'onClick'");
    target.tvShopPublishPicture = finder.castView(view, R.id.tv_shop_publish_picture, "field 'tvShopPublishPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_picture_two, "field 'tvPictureTwo'");
    target.tvPictureTwo = finder.castView(view, R.id.tv_picture_two, "field 'tvPictureTwo'");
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_detail, "field 'tvShopDtail'");
    target.tvShopDtail = finder.castView(view, R.id.tv_shop_detail, "field 'tvShopDtail'");
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
  }

  /**
   * Leaves the listeners attached to the views and only drops the activity's references to them,
   * so any code reading these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.tvShopPublishPictureTwo = null;
    target.tvShopPublishAddress = null;
    target.etShopName = null;
    target.ivTitleBack = null;
    target.tvShopNepal = null;
    target.ivTitlePublish = null;
    target.scrollview = null;
    target.tvShopType = null;
    target.tvShopCashback = null;
    target.tvShopPublishPicture = null;
    target.tvPictureTwo = null;
    target.rlShopChooseType = null;
    target.tvTitle = null;
    target.tvShopDtail = null;
    target.tvPicture = null;
    target.tvTelphone = null;
  }
}
