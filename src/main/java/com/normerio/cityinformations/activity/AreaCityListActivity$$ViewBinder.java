/*
 * Connects an AreaCityListActivity instance to its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target, and unbind later
 * sets those same fields back to null. Two of the views, the back icon and the located-city label,
 * also get click listeners that forward to the activity's single onClick method, which tells them
 * apart by view id. bind must run before the activity touches any of these fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.SideBar;

/**
 * The type parameter lets the same binder fill any subclass of the activity; it writes the fields
 * directly, so they must stay non-private and in this package.
 */
public class AreaCityListActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AreaCityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view stops binding there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_area_dialog, "field 'tvAreaDialog'");
    target.tvAreaDialog = (TextView) finder.castView(view, R.id.tv_area_dialog, "field 'tvAreaDialog'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.ce_filter_area, "field 'ceFilterArea'");
    target.ceFilterArea = (ClearEditText) finder.castView(view, R.id.ce_filter_area, "field 'ceFilterArea'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.li_area, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.li_area, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_my_location_city, "field 'tvMyLocationCity' and method 'onClick'");
    target.tvMyLocationCity = (TextView) finder.castView(view, R.id.tv_my_location_city, "field 'tvMyLocationCity'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Only the eleven view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.tvTitle = null;
    target.tvAreaDialog = null;
    target.ivTitleBack = null;
    target.sideBar = null;
    target.ceFilterArea = null;
    target.mLyEmpty = null;
    target.mBtnEmpty = null;
    target.listView = null;
    target.tvMyLocationCity = null;
    target.mTvEmpty = null;
  }
}
