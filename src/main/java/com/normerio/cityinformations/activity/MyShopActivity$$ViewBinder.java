/*
 * Binds the activity's layout to its fields and clicks. bind looks up 19 views by id in the given
 * source, casts each into the matching field of the target activity, and gives 11 of them a
 * debounced click listener that forwards to target.OnClick with the clicked view. unbind nulls
 * those same 19 fields. bind must run after the layout is in place, and unbind is its counterpart.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyShopActivity$$ViewBinder<T extends MyShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in a fixed order, one view at a time, so the first missing or mistyped view stops
   * the binding and every later field stays unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when no view with this id exists in source; the description
    // string names the field so that the failure message points to the right member.
    view = finder.findRequiredView(source, R.id.scroll_my_shop, "field 'slMyShop'");
    // castView converts the found View to the declared field type (ScrollView here), failing with
    // the same kind of message if the layout holds a different widget class.
    target.slMyShop = finder.castView(view, R.id.scroll_my_shop, "field 'slMyShop'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.my_shop, "field 'llMyShop'");
    target.llMyShop = finder.castView(view, R.id.my_shop, "field 'llMyShop'");
    view = finder.findRequiredView(source, R.id.include_success_my_shop_group, "field 'rlSuccessMyShopGrou' and method 'OnClick'");
    target.rlSuccessMyShopGrou = finder.castView(view, R.id.include_success_my_shop_group, "field 'rlSuccessMyShopGrou'");
    // The listener goes on the view itself, so OnClick gets a view whose getId() is this id, and
    // its switch picks the branch from that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This listener is only the first one on btnEmpty; the activity later replaces it through
    // setOnClickListener when it shows its empty or error state.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'OnClick'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_success_my_shop, "field 'llSuccessMyShop'");
    target.llSuccessMyShop = finder.castView(view, R.id.include_success_my_shop, "field 'llSuccessMyShop'");
    view = finder.findRequiredView(source, R.id.include_success_my_shop_tui_guang, "field 'rlSuccessMyShopTuiGuang' and method 'OnClick'");
    target.rlSuccessMyShopTuiGuang = finder.castView(view, R.id.include_success_my_shop_tui_guang, "field 'rlSuccessMyShopTuiGuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.include_success_my_shop_edit_context, "field 'rlSuccessMyShopEditContext' and method 'OnClick'");
    target.rlSuccessMyShopEditContext = finder.castView(view, R.id.include_success_my_shop_edit_context, "field 'rlSuccessMyShopEditContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_success_my_shop_style, "field 'rlSuccessMyShopStyle' and method 'OnClick'");
    target.rlSuccessMyShopStyle = finder.castView(view, R.id.include_success_my_shop_style, "field 'rlSuccessMyShopStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_shop_context, "field 'rlEditShopContext' and method 'OnClick'");
    target.rlEditShopContext = finder.castView(view, R.id.rl_edit_shop_context, "field 'rlEditShopContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.include_success_my_shop_see, "field 'rlSuccessMyShopSee' and method 'OnClick'");
    target.rlSuccessMyShopSee = finder.castView(view, R.id.include_success_my_shop_see, "field 'rlSuccessMyShopSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_examine_success, "field 'tvToExamineSuccess'");
    target.tvToExamineSuccess = finder.castView(view, R.id.to_examine_success, "field 'tvToExamineSuccess'");
    view = finder.findRequiredView(source, R.id.rl_my_shop_edit, "field 'rlMyShopEdit' and method 'OnClick'");
    target.rlMyShopEdit = finder.castView(view, R.id.rl_my_shop_edit, "field 'rlMyShopEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The text view with the review status also takes clicks, but OnClick only acts on it when the
    // stored status is "2".
    view = finder.findRequiredView(source, R.id.to_examine_state, "field 'tvExamineState' and method 'OnClick'");
    target.tvExamineState = finder.castView(view, R.id.to_examine_state, "field 'tvExamineState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears all 19 fields that bind set, so the activity no longer holds the views; any field
   * access after this gets null.
   */
  @Override public void unbind(T target) {
    target.slMyShop = null;
    target.ivEmpty = null;
    target.llMyShop = null;
    target.rlSuccessMyShopGrou = null;
    target.ivTitleBack = null;
    target.btnEmpty = null;
    target.llSuccessMyShop = null;
    target.rlSuccessMyShopTuiGuang = null;
    target.lvEmpty = null;
    target.rlSuccessMyShopEditContext = null;
    target.ivTitlePublish = null;
    target.rlSuccessMyShopStyle = null;
    target.rlEditShopContext = null;
    target.tvEmpty = null;
    target.rlSuccessMyShopSee = null;
    target.tvToExamineSuccess = null;
    target.rlMyShopEdit = null;
    target.tvExamineState = null;
    target.tvTitle = null;
  }
}
