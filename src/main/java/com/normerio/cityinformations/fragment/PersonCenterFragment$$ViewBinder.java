/*
 * Connects the person-center fragment's view fields to views in its inflated layout and sends
 * clicks from those views to the fragment's handlers. bind finds each required view by id and
 * casts it into the matching field. For the grid and seven clickable views it also attaches
 * listeners that forward to onItemClick (with the grid position) or onClick (with the clicked
 * view). unbind nulls the same sixteen fields, and PersonCenterFragment.onDestroyView triggers it
 * through ButterKnife.unbind.
 */
package com.normerio.cityinformations.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

/**
 * The type parameter T lets the same binder serve PersonCenterFragment or any subclass of it,
 * since every access goes through fields declared on the base class.
 */
public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind; findRequiredView fails with the quoted
   * description when an id is absent from the layout, so every id here must exist in
   * fragment_person_center.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid is looked up once and serves both as the bound field and as the AdapterView that
    // receives the item-click listener.
    view = finder.findRequiredView(source, R.id.my_grid_view, "field 'myGridView' and method 'onItemClick'");
    target.myGridView = finder.castView(view, R.id.my_grid_view, "field 'myGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is forwarded; the parent, the clicked row view and the row id are
          // dropped, so the fragment's switch depends solely on the grid position the adapter
          // assigns.
          target.onItemClick(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fan_number, "field 'fanNumberTv'");
    target.fanNumberTv = finder.castView(view, R.id.tv_fan_number, "field 'fanNumberTv'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_setting, "field 'ivToolbarSetting' and method 'onClick'");
    target.ivToolbarSetting = finder.castView(view, R.id.iv_toolbar_setting, "field 'ivToolbarSetting'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, which keeps a double tap from starting two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed so the single shared onClick can switch on its id; all
          // seven click listeners in this method route into that one method.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bar_view, "field 'llBarView'");
    target.llBarView = finder.castView(view, R.id.ll_bar_view, "field 'llBarView'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.layout_fan, "field 'fanLayout' and method 'onClick'");
    target.fanLayout = finder.castView(view, R.id.layout_fan, "field 'fanLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_toolbar_mail, "field 'ivToolbarMail' and method 'onClick'");
    target.ivToolbarMail = finder.castView(view, R.id.iv_toolbar_mail, "field 'ivToolbarMail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_number, "field 'groupNumberTv'");
    target.groupNumberTv = finder.castView(view, R.id.tv_group_number, "field 'groupNumberTv'");
    view = finder.findRequiredView(source, R.id.fl_view_head_portrait, "field 'flViewHeadPortrait' and method 'onClick'");
    target.flViewHeadPortrait = finder.castView(view, R.id.fl_view_head_portrait, "field 'flViewHeadPortrait'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layout_focus, "field 'focusLayout' and method 'onClick'");
    target.focusLayout = finder.castView(view, R.id.layout_focus, "field 'focusLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The refresh layout is only bound here; its refresh listener is installed later by the
    // fragment's initView.
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.layout_swipe, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.layout_group, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = finder.castView(view, R.id.layout_group, "field 'groupLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layout_dynamic, "field 'dynamicLayout' and method 'onClick'");
    target.dynamicLayout = finder.castView(view, R.id.layout_dynamic, "field 'dynamicLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
    target.circularHeadPortrait = finder.castView(view, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tv_focus_number, "field 'focusNumberTv'");
    target.focusNumberTv = finder.castView(view, R.id.tv_focus_number, "field 'focusNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_number, "field 'dynamicNumberTv'");
    target.dynamicNumberTv = finder.castView(view, R.id.tv_dynamic_number, "field 'dynamicNumberTv'");
  }

  /**
   * Clears every field bound above so the fragment stops referencing views once its layout is torn
   * down; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.myGridView = null;
    target.fanNumberTv = null;
    target.ivToolbarSetting = null;
    target.llBarView = null;
    target.tvMemberName = null;
    target.fanLayout = null;
    target.ivToolbarMail = null;
    target.groupNumberTv = null;
    target.flViewHeadPortrait = null;
    target.focusLayout = null;
    target.swipeLayout = null;
    target.groupLayout = null;
    target.dynamicLayout = null;
    target.circularHeadPortrait = null;
    target.focusNumberTv = null;
    target.dynamicNumberTv = null;
  }
}
