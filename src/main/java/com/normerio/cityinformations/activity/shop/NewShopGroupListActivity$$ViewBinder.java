/*
 * Connects the activity's layout to its fields and handlers. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. It also attaches listeners that
 * forward clicks to the target's OnClick or onItemClick. unbind clears the same fields so the
 * views are no longer held by the activity.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class NewShopGroupListActivity$$ViewBinder<T extends NewShopGroupListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches. Each required lookup throws, quoting the description
   * string, when the id is missing, so layout ids and field names must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_group_data, "field 'ivTitleGroupData' and method 'OnClick'");
    target.ivTitleGroupData = finder.castView(view, R.id.iv_title_group_data, "field 'ivTitleGroupData'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_news_release, "field 'ivNewsRelease' and method 'OnClick'");
    target.ivNewsRelease = finder.castView(view, R.id.btn_news_release, "field 'ivNewsRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_call_phone, "field 'ivTitleCallPhone' and method 'OnClick'");
    target.ivTitleCallPhone = finder.castView(view, R.id.iv_title_call_phone, "field 'ivTitleCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only the clicked position is forwarded. It still counts the list headers, which onItemClick
    // subtracts.
    view = finder.findRequiredView(source, R.id.lv_merchant_group, "field 'customListView' and method 'onItemClick'");
    target.customListView = finder.castView(view, R.id.lv_merchant_group, "field 'customListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
  }

  /**
   * Clears exactly the fields bind set. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivTitleGroupData = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.ivNewsRelease = null;
    target.mBtnEmpty = null;
    target.ivTitleCallPhone = null;
    target.tvTitle = null;
    target.mIvEmpty = null;
    target.ivTitleBack = null;
    target.customListView = null;
  }
}
