/*
 * Butter Knife view binder for ResetServerTimeActivity. bind stores four views from source into
 * target's fields. Only the back icon and the buy-jurisdiction row get debouncing listeners that
 * call target.OnClick. unbind nulls all four fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ResetServerTimeActivity$$ViewBinder<T extends ResetServerTimeActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call throws if its id is missing from the layout, so
   * activity_my_promotion must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_buy_jurisdiction, "field 'rlMyPromotionBuyJurisdiction' and method 'OnClick'");
    target.rlMyPromotionBuyJurisdiction = finder.castView(view, R.id.rl_my_promotion_buy_jurisdiction, "field 'rlMyPromotionBuyJurisdiction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // my_promotion_two is cast to the LinearLayout type of the lvMyPromotionTwo field and gets no
    // listener.
    view = finder.findRequiredView(source, R.id.my_promotion_two, "field 'lvMyPromotionTwo'");
    target.lvMyPromotionTwo = finder.castView(view, R.id.my_promotion_two, "field 'lvMyPromotionTwo'");
  }

  /**
   * unbind clears each field that bind assigned, so no view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.rlMyPromotionBuyJurisdiction = null;
    target.lvMyPromotionTwo = null;
  }
}
