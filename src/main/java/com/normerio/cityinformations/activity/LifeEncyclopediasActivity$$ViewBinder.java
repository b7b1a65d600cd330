/*
 * Connects the ten @Bind fields of LifeEncyclopediasActivity to their views. bind looks up each
 * view by id in source through the Finder and casts it to the field's type. unbind sets the same
 * ten fields back to null. The quoted field names in each call serve only as labels in error
 * messages.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.HorizontalScrollMenu;

public class LifeEncyclopediasActivity$$ViewBinder<T extends LifeEncyclopediasActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if the id is absent from the inflated
   * layout, and castView reports a type mismatch the same way. A layout change that drops or
   * retypes one of these views therefore breaks binding when the screen opens, not later when the
   * field is used.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.lv_hotspot_focusing, "field 'mCustomListView'");
    target.mCustomListView = (CustomListView) finder.castView(view, R.id.lv_hotspot_focusing, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.horizontal_menu, "field 'horizontalMenu'");
    target.horizontalMenu = (HorizontalScrollMenu) finder.castView(view, R.id.horizontal_menu, "field 'horizontalMenu'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_type_down, "field 'ivTypeDown'");
    target.ivTypeDown = (ImageView) finder.castView(view, R.id.iv_type_down, "field 'ivTypeDown'");
  }

  /**
   * Clears every field that bind sets, so the activity no longer holds these views after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.mCustomListView = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvEmpty = null;
    target.horizontalMenu = null;
    target.ivEmpty = null;
    target.btnEmpty = null;
    target.lvEmpty = null;
    target.ivTypeDown = null;
  }
}
