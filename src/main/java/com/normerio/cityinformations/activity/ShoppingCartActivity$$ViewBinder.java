/*
 * Binds ShoppingCartActivity's four view fields by id and attaches click listeners to the back
 * icon and the select-all check box, both forwarding to the activity's single onClick, which
 * switches on the view id. unbind clears the fields but leaves the listeners set on the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_cart_Listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.shopping_cart_Listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // ButterKnife's DebouncingOnClickListener holds off further debounced clicks until its posted
    // re-enable step runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The field and the listener are set on the same view object, so checkBoxSelectAllBox inside
    // onClick is the box that was tapped.
    view = finder.findRequiredView(source, R.id.checkBox_select_all, "field 'checkBoxSelectAllBox' and method 'onClick'");
    target.checkBoxSelectAllBox = finder.castView(view, R.id.checkBox_select_all, "field 'checkBoxSelectAllBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.checkBoxSelectAllBox = null;
  }
}
