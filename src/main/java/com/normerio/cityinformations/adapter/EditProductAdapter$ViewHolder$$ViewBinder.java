/*
 * Copies view references from a layout into the fields of an EditProductAdapter.ViewHolder and
 * clears them again. bind looks up each id in the given source with findRequiredView, then casts
 * the result with castView to the field's declared type. It passes the quoted field name along so
 * that a failed lookup or cast can name the field. unbind sets the same fourteen fields back to
 * null, so the two methods must be kept in step whenever a field is added or removed.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

@SuppressWarnings("ALL")
public class EditProductAdapter$ViewHolder$$ViewBinder<T extends EditProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout in source has no view with this id, binding stops
    // with an error naming tvGroupOne instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.group_one, "field 'tvGroupOne'");
    // The cast targets the field's declared type, here TextView, while the neighbouring edit
    // fields are cast to ClearEditText; a layout whose view has another type fails here.
    target.tvGroupOne = finder.castView(view, R.id.group_one, "field 'tvGroupOne'");
    view = finder.findRequiredView(source, R.id.tv_add_shop_content_one, "field 'tvAddShopContent'");
    target.tvAddShopContent = finder.castView(view, R.id.tv_add_shop_content_one, "field 'tvAddShopContent'");
    view = finder.findRequiredView(source, R.id.tv_four_item_add_shop_commodity_money, "field 'tvFourMoney'");
    target.tvFourMoney = finder.castView(view, R.id.tv_four_item_add_shop_commodity_money, "field 'tvFourMoney'");
    view = finder.findRequiredView(source, R.id.tv_three_item_add_shop_commodity_money, "field 'tvThreeMoney'");
    target.tvThreeMoney = finder.castView(view, R.id.tv_three_item_add_shop_commodity_money, "field 'tvThreeMoney'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_three, "field 'ivItemAddShopThree'");
    target.ivItemAddShopThree = finder.castView(view, R.id.iv_item_add_shop_three, "field 'ivItemAddShopThree'");
    view = finder.findRequiredView(source, R.id.tv_two_item_add_shop_commodity_name, "field 'tvTwoName'");
    target.tvTwoName = finder.castView(view, R.id.tv_two_item_add_shop_commodity_name, "field 'tvTwoName'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop, "field 'ivItemAddShop'");
    target.ivItemAddShop = finder.castView(view, R.id.iv_item_add_shop, "field 'ivItemAddShop'");
    view = finder.findRequiredView(source, R.id.tv_two_item_add_shop_commodity_money, "field 'tvTwoMoney'");
    target.tvTwoMoney = finder.castView(view, R.id.tv_two_item_add_shop_commodity_money, "field 'tvTwoMoney'");
    view = finder.findRequiredView(source, R.id.tv_three_item_add_shop_commodity_name, "field 'tvThreeName'");
    target.tvThreeName = finder.castView(view, R.id.tv_three_item_add_shop_commodity_name, "field 'tvThreeName'");
    view = finder.findRequiredView(source, R.id.tv_one_item_add_shop_commodity_money, "field 'tvOneMoney'");
    target.tvOneMoney = finder.castView(view, R.id.tv_one_item_add_shop_commodity_money, "field 'tvOneMoney'");
    view = finder.findRequiredView(source, R.id.tv_four_item_add_shop_commodity_name, "field 'tvFourName'");
    target.tvFourName = finder.castView(view, R.id.tv_four_item_add_shop_commodity_name, "field 'tvFourName'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_one, "field 'ivItemAddShopOne'");
    target.ivItemAddShopOne = finder.castView(view, R.id.iv_item_add_shop_one, "field 'ivItemAddShopOne'");
    view = finder.findRequiredView(source, R.id.tv_one_item_add_shop_commodity_name, "field 'tvOneName'");
    target.tvOneName = finder.castView(view, R.id.tv_one_item_add_shop_commodity_name, "field 'tvOneName'");
    view = finder.findRequiredView(source, R.id.iv_item_add_shop_two, "field 'ivItemAddShopTwo'");
    target.ivItemAddShopTwo = finder.castView(view, R.id.iv_item_add_shop_two, "field 'ivItemAddShopTwo'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroupOne = null;
    target.tvAddShopContent = null;
    target.tvFourMoney = null;
    target.tvThreeMoney = null;
    target.ivItemAddShopThree = null;
    target.tvTwoName = null;
    target.ivItemAddShop = null;
    target.tvTwoMoney = null;
    target.tvThreeName = null;
    target.tvOneMoney = null;
    target.tvFourName = null;
    target.ivItemAddShopOne = null;
    target.tvOneName = null;
    target.ivItemAddShopTwo = null;
  }
}
