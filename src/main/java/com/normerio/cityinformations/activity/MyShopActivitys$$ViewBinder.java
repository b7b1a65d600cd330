/*
 * Binds the views of MyShopActivitys to its annotated fields and routes their clicks to its
 * OnClick method. bind looks up each view by id in the given source, casts it to the field's
 * declared type and stores it on the target. The ten views named in the activity's @OnClick list
 * also get a click listener that forwards to target.OnClick with the clicked view, so one switch
 * on the view id handles every button. unbind clears the same twenty fields on the target so they
 * stop pointing at the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * Typed on the activity class or a subclass, so every field it writes must be reachable from this
 * package, which is why the activity's bound fields are package-private rather than private.
 */
public class MyShopActivitys$$ViewBinder<T extends com.normerio.cityinformations.activity.MyShopActivitys> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the activity as both target and source by ButterKnife.bind(this); it must run
   * after setContentView, because every lookup below is required and fails when the id is absent
   * from the current layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method for the error that findRequiredView
    // raises when no view carries this id.
    view = finder.findRequiredView(source, R.id.tv_edit_my_shop, "field 'tvEditMyShop' and method 'OnClick'");
    // castView checks the view against the field type, so changing a layout element's class
    // without changing the field type makes binding fail here.
    target.tvEditMyShop = finder.castView(view, R.id.tv_edit_my_shop, "field 'tvEditMyShop'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // released, so a fast double tap cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener passes the clicked view, and the activity tells the buttons apart by its
        // id.
        target.OnClick(p0);
      }
    });
    // The field is named lvEmpty but holds the LinearLayout with id ly_empty; the activity uses it
    // as the container of the empty, error and no-network screen.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The three state layouts (success, waiting, not checked) are bound but start in whatever
    // visibility the layout file gives them; the activity only switches them on.
    view = finder.findRequiredView(source, R.id.include_my_shop_success, "field 'layoutMyShopSuccess'");
    target.layoutMyShopSuccess = finder.castView(view, R.id.include_my_shop_success, "field 'layoutMyShopSuccess'");
    view = finder.findRequiredView(source, R.id.to_examine_state, "field 'tvExamineState'");
    target.tvExamineState = finder.castView(view, R.id.to_examine_state, "field 'tvExamineState'");
    view = finder.findRequiredView(source, R.id.tv_edit_product, "field 'tvEditProduct' and method 'OnClick'");
    target.tvEditProduct = finder.castView(view, R.id.tv_edit_product, "field 'tvEditProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_extension_register, "field 'tvExtensionRegister' and method 'OnClick'");
    target.tvExtensionRegister = finder.castView(view, R.id.tv_extension_register, "field 'tvExtensionRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_shop_wait_checked, "field 'layoutMyShopWaitChecked'");
    target.layoutMyShopWaitChecked = finder.castView(view, R.id.layout_my_shop_wait_checked, "field 'layoutMyShopWaitChecked'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_look_shop, "field 'tvLookShop' and method 'OnClick'");
    target.tvLookShop = finder.castView(view, R.id.tv_look_shop, "field 'tvLookShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_group, "field 'tvLookGroup' and method 'OnClick'");
    target.tvLookGroup = finder.castView(view, R.id.tv_look_group, "field 'tvLookGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_my_shop_not_checked, "field 'layoutMyShopNotChecked'");
    target.layoutMyShopNotChecked = finder.castView(view, R.id.layout_my_shop_not_checked, "field 'layoutMyShopNotChecked'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The field tvEditShop is bound to id tv_edit_shop_for_edit, not tv_edit_my_shop, which
    // belongs to tvEditMyShop; the activity sends these two ids to different screens.
    view = finder.findRequiredView(source, R.id.tv_edit_shop_for_edit, "field 'tvEditShop' and method 'OnClick'");
    target.tvEditShop = finder.castView(view, R.id.tv_edit_shop_for_edit, "field 'tvEditShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_examine_not_state, "field 'tvExamineNotState'");
    target.tvExamineNotState = finder.castView(view, R.id.to_examine_not_state, "field 'tvExamineNotState'");
    view = finder.findRequiredView(source, R.id.tv_switch_shop_style, "field 'tvSwitchShopStyle' and method 'OnClick'");
    target.tvSwitchShopStyle = finder.castView(view, R.id.tv_switch_shop_style, "field 'tvSwitchShopStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // A whole RelativeLayout is clickable here, not just a text view, so a tap anywhere on the
    // state row reaches OnClick.
    view = finder.findRequiredView(source, R.id.layout_state, "field 'layoutState' and method 'OnClick'");
    target.layoutState = finder.castView(view, R.id.layout_state, "field 'layoutState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // btnEmpty gets no listener here; the activity sets its click handler each time it shows the
    // empty, error or no-network screen, so the button's action changes with that screen.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
  }

  /**
   * Only clears the fields; the click listeners stay set on the views, and any use of a bound
   * field after this throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvEditMyShop = null;
    target.lvEmpty = null;
    target.ivTitleBack = null;
    target.ivEmpty = null;
    target.layoutMyShopSuccess = null;
    target.tvExamineState = null;
    target.tvEditProduct = null;
    target.tvExtensionRegister = null;
    target.layoutMyShopWaitChecked = null;
    target.tvEmpty = null;
    target.tvLookShop = null;
    target.tvLookGroup = null;
    target.tvTitle = null;
    target.layoutMyShopNotChecked = null;
    target.ivTitlePublish = null;
    target.tvEditShop = null;
    target.tvExamineNotState = null;
    target.tvSwitchShopStyle = null;
    target.layoutState = null;
    target.btnEmpty = null;
  }
}
