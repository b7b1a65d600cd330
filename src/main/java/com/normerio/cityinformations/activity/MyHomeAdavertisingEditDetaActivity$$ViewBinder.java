/*
 * Binds the activity's thirteen annotated view fields to views in its layout by id and wires three
 * of them to the activity's click handler. bind looks up each view, casts it to the field's
 * declared type and stores it on the target. It also attaches a click listener that forwards to
 * OnClick on the back, publish and cover-image views. unbind nulls the same thirteen fields so the
 * activity stops holding the views after teardown.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

public class MyHomeAdavertisingEditDetaActivity$$ViewBinder<T extends MyHomeAdavertisingEditDetaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, because every lookup is required. If any id
   * is missing from the layout, or the view's type does not match its field, Butter Knife fails
   * immediately and puts the quoted description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view both fills a field and carries a click binding, so the same looked-up view gets
    // the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // A debouncing listener drops rapid repeat clicks, so a double tap does not run OnClick twice;
    // each click passes the clicked view so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd' and method 'OnClick'");
    target.ivAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.sll_not, "field 'mSllNot'");
    target.mSllNot = finder.castView(view, R.id.sll_not, "field 'mSllNot'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
    target.tvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
    target.tvAdvertisementContext = finder.castView(view, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    // The layout id and the field name differ here; the field is declared as a ClearEditText in
    // the activity, and castView checks against that type.
    view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
    target.tvPublishPartyTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
    view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
    target.gvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
  }

  /**
   * Clears exactly the fields bind set, without removing the click listeners; the activity calls
   * this from onDestroy.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.ivAdvertisementAdd = null;
    target.mTvEmpty = null;
    target.mSllNot = null;
    target.mBtnEmpty = null;
    target.ivTitlePublish = null;
    target.tvAdvertisementAdd = null;
    target.tvAdvertisementContext = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.tvPublishPartyTitle = null;
    target.gvAdvertisementDeta = null;
  }
}
