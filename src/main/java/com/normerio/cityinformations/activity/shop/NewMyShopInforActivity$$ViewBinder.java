/*
 * Wires the shop-details screen's views to its activity. For each of nine layout ids, bind finds a
 * required view in the source, casts it (eight TextViews and one ImageView) and stores it on the
 * target activity. Only the back icon gets a click listener, which forwards to the target's
 * onClick. unbind sets the same nine fields back to null.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewMyShopInforActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewMyShopInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the inflated layout,
    // so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = finder.<TextView>castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'mTvShopPhone'");
    target.mTvShopPhone = finder.<TextView>castView(view, R.id.tv_shop_phone, "field 'mTvShopPhone'");
    view = finder.findRequiredView(source, R.id.tv_business_type, "field 'mTvBusinessType'");
    target.mTvBusinessType = finder.<TextView>castView(view, R.id.tv_business_type, "field 'mTvBusinessType'");
    view = finder.findRequiredView(source, R.id.tv_shop_return_rate, "field 'mTvShopReturnRate'");
    target.mTvShopReturnRate = finder.<TextView>castView(view, R.id.tv_shop_return_rate, "field 'mTvShopReturnRate'");
    view = finder.findRequiredView(source, R.id.tv_shop_like_num, "field 'mTvShopLikeNum'");
    target.mTvShopLikeNum = finder.<TextView>castView(view, R.id.tv_shop_like_num, "field 'mTvShopLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.<TextView>castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    // The back icon is the only view bound both to a field and to the onClick method, so its
    // lookup description names both.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.<ImageView>castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // The debouncing base class drops a tap that follows the previous one too closely, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_type, "field 'mTvGroupType'");
    target.mTvGroupType = finder.<TextView>castView(view, R.id.tv_group_type, "field 'mTvGroupType'");
  }

  /**
   * Clearing the fields lets the activity drop its view references; the listener set during bind
   * stays on the back icon.
   */
  @Override public void unbind(T target) {
    target.mTvShopAddress = null;
    target.mTvShopPhone = null;
    target.mTvBusinessType = null;
    target.mTvShopReturnRate = null;
    target.mTvShopLikeNum = null;
    target.mTvTitle = null;
    target.mTvShopName = null;
    target.mIvTitleBack = null;
    target.mTvGroupType = null;
  }
}
