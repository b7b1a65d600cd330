/*
 * Connects the views of one row in the add-shop list to the fields of
 * AddShopAdaptertwo.ViewHolder. bind finds each of ten views by resource id inside the source view
 * and casts it to the type of the field it fills. unbind sets the same ten fields back to null. If
 * the row layout lacks one of these ids, or holds it under another type, bind fails and names the
 * quoted field in its message.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * The type parameter ties the binder to the holder class, so each cast in bind takes its type from
 * the field being assigned: ImageView, TextView or ClearEditText.
 */
public class AddShopAdaptertwo$ViewHolder$$ViewBinder<T extends AddShopAdaptertwo.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_one, "field 'ivItemAddShopOne'");
    target.ivItemAddShopOne = finder.castView(view, R.id.iv_item_add_shop_one, "field 'ivItemAddShopOne'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop, "field 'ivItemAddShop'");
    target.ivItemAddShop = finder.castView(view, R.id.iv_item_add_shop, "field 'ivItemAddShop'");
    // Field names and ids do not always match: tvGroupOne comes from group_one and
    // tvAddShopContent from tv_add_shop_content_one, so a layout edit must keep these exact ids.
    view = finder.findRequiredView(source, R.id.group_one, "field 'tvGroupOne'");
    target.tvGroupOne = finder.castView(view, R.id.group_one, "field 'tvGroupOne'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_two, "field 'ivItemAddShopTwo'");
    target.ivItemAddShopTwo = finder.castView(view, R.id.iv_item_add_shop_two, "field 'ivItemAddShopTwo'");
    view = finder.findRequiredView(source, R.id.tv_one_item_add_shop_commodity_money, "field 'tvOneMoney'");
    target.tvOneMoney = finder.castView(view, R.id.tv_one_item_add_shop_commodity_money, "field 'tvOneMoney'");
    view = finder.findRequiredView(source, R.id.tv_add_shop_content_one, "field 'tvAddShopContent'");
    target.tvAddShopContent = finder.castView(view, R.id.tv_add_shop_content_one, "field 'tvAddShopContent'");
    view = finder.findRequiredView(source, R.id.tv_four_item_add_shop_commodity_money, "field 'tvFourMoney'");
    target.tvFourMoney = finder.castView(view, R.id.tv_four_item_add_shop_commodity_money, "field 'tvFourMoney'");
    view = finder.findRequiredView(source, R.id.tv_three_item_add_shop_commodity_money, "field 'tvThreeMoney'");
    target.tvThreeMoney = finder.castView(view, R.id.tv_three_item_add_shop_commodity_money, "field 'tvThreeMoney'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_three, "field 'ivItemAddShopThree'");
    target.ivItemAddShopThree = finder.castView(view, R.id.iv_item_add_shop_three, "field 'ivItemAddShopThree'");
    view = finder.findRequiredView(source, R.id.tv_two_item_add_shop_commodity_money, "field 'tvTwoMoney'");
    target.tvTwoMoney = finder.castView(view, R.id.tv_two_item_add_shop_commodity_money, "field 'tvTwoMoney'");
  }

  /**
   * Clearing the references means a holder that outlives its row no longer keeps that row's views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.ivItemAddShopOne = null;
    target.ivItemAddShop = null;
    target.tvGroupOne = null;
    target.ivItemAddShopTwo = null;
    target.tvOneMoney = null;
    target.tvAddShopContent = null;
    target.tvFourMoney = null;
    target.tvThreeMoney = null;
    target.ivItemAddShopThree = null;
    target.tvTwoMoney = null;
  }
}
