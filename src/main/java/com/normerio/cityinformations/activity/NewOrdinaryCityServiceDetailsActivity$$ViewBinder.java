/*
 * Binds the views of NewOrdinaryCityServiceDetailsActivity's detail layout to the target's
 * annotated fields and routes its two clickable views to the target's onClick. bind looks up each
 * id in the source, casts the view to the field's type and stores it on the target; unbind clears
 * those same fields. bind must run after the layout has been set, since every lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewOrdinaryCityServiceDetailsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.NewOrdinaryCityServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_location, "field 'mLlLcation' and method 'onClick'");
    target.mLlLcation = (LinearLayout) finder.castView(view, R.id.ll_location, "field 'mLlLcation'");
    // The view just stored in mLlLcation gets this listener. DebouncingOnClickListener drops rapid
    // repeat taps before forwarding to the target's onClick, which tells the two clickable views
    // apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The back arrow shares onClick with the location row, so both ids must stay in the activity's
    // OnClick annotation.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = (TextView) finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'mTvPopularity'");
    target.mTvPopularity = (TextView) finder.castView(view, R.id.tv_popularity, "field 'mTvPopularity'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = (ImageView) finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.sv_layout, "field 'mSvLayout'");
    target.mSvLayout = (ScrollView) finder.castView(view, R.id.sv_layout, "field 'mSvLayout'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    target.mTvOfficeHours = (TextView) finder.castView(view, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mLlLcation = null;
    target.mTvAddress = null;
    target.mIvTitleBack = null;
    target.mIvEmpty = null;
    target.mTvServiceTitle = null;
    target.mTvPopularity = null;
    target.mIvADImage = null;
    target.mLyEmpty = null;
    target.mSvLayout = null;
    target.mTvPhone = null;
    target.mTvPrice = null;
    target.mBtnEmpty = null;
    target.mTvOfficeHours = null;
    target.mTvTime = null;
    target.mTvEmpty = null;
  }
}
