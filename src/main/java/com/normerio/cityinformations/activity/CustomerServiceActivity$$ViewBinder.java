/*
 * Connects the views of a CustomerServiceActivity to its fields and sets up its click handlers.
 * bind finds each view by id in the source, casts it into the matching target field, and attaches
 * listeners. unbind sets the same eight fields back to null. The two title icons both call
 * target.onClick through debounced listeners, and the list passes only the item position to
 * target.onItemClick. bind must run before the activity uses these fields.
 */
package com.normerio.cityinformations.activity;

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

public class CustomerServiceActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so removing
    // any of these ids from the layout breaks bind when the screen opens.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debounced listener merges rapid repeated taps into a single onClick call, so a double
    // tap on publish does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_customer_service, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.lv_customer_service, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the raw position p2 is forwarded; the activity itself maps it onto listData.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its views; the
   * listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.listView = null;
    target.tvTitle = null;
    target.mLyEmpty = null;
    target.ivTitlePublish = null;
    target.mBtnEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
