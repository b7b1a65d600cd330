/*
 * Wires the person-center fragment's layout to its fields. bind looks up each required view by
 * resource id inside source and casts it into the matching field of target. For nine clickable
 * views it also attaches a listener that forwards every click to target.onClick, where a switch on
 * the view id picks the action. unbind only sets each of those 21 fields back to null.
 * ButterKnife.bind in the fragment reaches bind each time the cached layout is handed out, and
 * ButterKnife.unbind reaches unbind when the fragment's view is destroyed.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * The bound T extends NewPersonCenterFragment lets the same binder fill a subclass, because each
 * assignment only touches fields declared on the fragment; those fields must stay non-private for
 * these direct writes from the same package.
 */
public class NewPersonCenterFragment$$ViewBinder<T extends NewPersonCenterFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, and each lookup-and-assign pair is
   * independent of the others. If the layout lacks one of these ids, findRequiredView throws; if
   * the view has a different type, castView throws. Either way the message names the quoted field,
   * so bind fails as a whole instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Descriptions that mention "and method 'onClick'" mark the ids that also get a click
    // listener; the other ids are only looked up and assigned.
    view = finder.findRequiredView(source, R.id.fl_view_head_portrait, "field 'flViewHeadPortrait' and method 'onClick'");
    target.flViewHeadPortrait = finder.castView(view, R.id.fl_view_head_portrait, "field 'flViewHeadPortrait'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. doClick passes on the clicked view so onClick can tell the nine sources apart by
    // its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_focus, "field 'focusLayout' and method 'onClick'");
    target.focusLayout = finder.castView(view, R.id.layout_focus, "field 'focusLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, such as the refresh layout, the counters and the grids, get
    // their behavior from the fragment after binding.
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.layout_swipe, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tv_focus_number, "field 'focusNumberTv'");
    target.focusNumberTv = finder.castView(view, R.id.tv_focus_number, "field 'focusNumberTv'");
    view = finder.findRequiredView(source, R.id.layout_dynamic, "field 'dynamicLayout' and method 'onClick'");
    target.dynamicLayout = finder.castView(view, R.id.layout_dynamic, "field 'dynamicLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bar_view, "field 'llBarView'");
    target.llBarView = finder.castView(view, R.id.ll_bar_view, "field 'llBarView'");
    view = finder.findRequiredView(source, R.id.layout_group, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = finder.castView(view, R.id.layout_group, "field 'groupLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_check_status, "field 'tvShopCheckStatus'");
    target.tvShopCheckStatus = finder.castView(view, R.id.tv_shop_check_status, "field 'tvShopCheckStatus'");
    view = finder.findRequiredView(source, R.id.layout_fan, "field 'fanLayout' and method 'onClick'");
    target.fanLayout = finder.castView(view, R.id.layout_fan, "field 'fanLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_mail, "field 'ivToolbarMail' and method 'onClick'");
    target.ivToolbarMail = finder.castView(view, R.id.iv_toolbar_mail, "field 'ivToolbarMail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both grid fields are only assigned here; the fragment sets their item-click listeners
    // itself.
    view = finder.findRequiredView(source, R.id.my_shop_member_grid_view, "field 'myShopMemberGridView'");
    target.myShopMemberGridView = finder.castView(view, R.id.my_shop_member_grid_view, "field 'myShopMemberGridView'");
    view = finder.findRequiredView(source, R.id.iv_download_app_code, "field 'ivDownLoadAppCode' and method 'onClick'");
    target.ivDownLoadAppCode = finder.castView(view, R.id.iv_download_app_code, "field 'ivDownLoadAppCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
    target.circularHeadPortrait = finder.castView(view, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
    view = finder.findRequiredView(source, R.id.my_member_grid_view, "field 'myMemberGridView'");
    target.myMemberGridView = finder.castView(view, R.id.my_member_grid_view, "field 'myMemberGridView'");
    view = finder.findRequiredView(source, R.id.linear_bar_view, "field 'linearBarView'");
    target.linearBarView = finder.castView(view, R.id.linear_bar_view, "field 'linearBarView'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_number, "field 'dynamicNumberTv'");
    target.dynamicNumberTv = finder.castView(view, R.id.tv_dynamic_number, "field 'dynamicNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_group_number, "field 'groupNumberTv'");
    target.groupNumberTv = finder.castView(view, R.id.tv_group_number, "field 'groupNumberTv'");
    view = finder.findRequiredView(source, R.id.rl_merchant_management, "field 'merchantManagementLayout' and method 'onClick'");
    target.merchantManagementLayout = finder.castView(view, R.id.rl_merchant_management, "field 'merchantManagementLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_setting, "field 'ivToolbarSetting' and method 'onClick'");
    target.ivToolbarSetting = finder.castView(view, R.id.iv_toolbar_setting, "field 'ivToolbarSetting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fan_number, "field 'fanNumberTv'");
    target.fanNumberTv = finder.castView(view, R.id.tv_fan_number, "field 'fanNumberTv'");
  }

  /**
   * Listeners attached in bind stay on the views. Clearing the fields drops only the target's
   * references, and the next bind on the same layout sets fresh listeners.
   */
  @Override public void unbind(T target) {
    target.flViewHeadPortrait = null;
    target.focusLayout = null;
    target.swipeLayout = null;
    target.tvMemberName = null;
    target.focusNumberTv = null;
    target.dynamicLayout = null;
    target.llBarView = null;
    target.groupLayout = null;
    target.tvShopCheckStatus = null;
    target.fanLayout = null;
    target.ivToolbarMail = null;
    target.myShopMemberGridView = null;
    target.ivDownLoadAppCode = null;
    target.circularHeadPortrait = null;
    target.myMemberGridView = null;
    target.linearBarView = null;
    target.dynamicNumberTv = null;
    target.groupNumberTv = null;
    target.merchantManagementLayout = null;
    target.ivToolbarSetting = null;
    target.fanNumberTv = null;
  }
}
