/*
 * Binds the advertisement detail activity's view fields to views found in the given source by
 * resource id, and routes clicks on the back arrow to the activity's OnClick. bind looks up each
 * view as required, then casts it to the field's declared type. A missing id or a view of the
 * wrong type therefore fails during binding, and the quoted text names the field involved. unbind
 * clears the same twelve fields that bind sets.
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

public class HomePageAdvertisementDetaActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.HomePageAdvertisementDetaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the twelve lookups follows the same pattern: a required find, then a cast into the
   * matching field of the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the failure message when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_main_img, "field 'ivMainImg'");
    target.ivMainImg = finder.castView(view, R.id.iv_main_img, "field 'ivMainImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare'");
    target.ivTitleShare = finder.castView(view, R.id.iv_title_share, "field 'ivTitleShare'");
    view = finder.findRequiredView(source, R.id.tv_vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.tv_vice_title, "field 'tvViceTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.sl_show, "field 'slShow'");
    target.slShow = finder.castView(view, R.id.sl_show, "field 'slShow'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    // The description names both the field and the method because this one view fills a field and
    // also receives the click handler.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener filters out rapid repeated taps before it forwards a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_img_list, "field 'llImgList'");
    target.llImgList = finder.castView(view, R.id.ll_img_list, "field 'llImgList'");
  }

  /**
   * Unbinding only nulls the references held by the target; the click listener set in bind stays
   * attached to the back view itself.
   */
  @Override public void unbind(T target) {
    target.tvMainTitle = null;
    target.ivMainImg = null;
    target.tvTitle = null;
    target.ivTitleShare = null;
    target.tvViceTitle = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.slShow = null;
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.ivTitleBack = null;
    target.llImgList = null;
  }
}
