/*
 * Fills the view fields of an evaluation row holder from the row's child views, and clears them
 * again. bind finds each id under source with findRequiredView, passing the field description used
 * in its error when the id is absent. castView then turns the result into the field's declared
 * type. unbind nulls every field that bind set.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class MyOrderEvaluateAdapter$ViewHolder$$ViewBinder<T extends MyOrderEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid id is cast to MyGridView, so the row layout must use that view class for
    // gv_product_picture.
    view = (View) finder.findRequiredView(source, R.id.gv_product_picture, "field 'myGridView'");
    target.myGridView = (MyGridView) finder.castView(view, R.id.gv_product_picture, "field 'myGridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = (TextView) finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    // The three grade buttons are bound one by one, apart from their RadioGroup, so the adapter
    // can compare their ids with the group's checked id.
    view = (View) finder.findRequiredView(source, R.id.radioGroupButton2, "field 'radioGroupButton2'");
    target.radioGroupButton2 = (RadioButton) finder.castView(view, R.id.radioGroupButton2, "field 'radioGroupButton2'");
    view = (View) finder.findRequiredView(source, R.id.radioGroupButton1, "field 'radioGroupButton1'");
    target.radioGroupButton1 = (RadioButton) finder.castView(view, R.id.radioGroupButton1, "field 'radioGroupButton1'");
    view = (View) finder.findRequiredView(source, R.id.radioGroupButton0, "field 'radioGroupButton0'");
    target.radioGroupButton0 = (RadioButton) finder.castView(view, R.id.radioGroupButton0, "field 'radioGroupButton0'");
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind sets, in the same order.
    target.myGridView = null;
    target.tvEvaluateContent = null;
    target.tvProductName = null;
    target.radioGroupButton2 = null;
    target.radioGroupButton1 = null;
    target.radioGroupButton0 = null;
    target.radioGroup = null;
  }
}
