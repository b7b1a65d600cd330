/*
 * Binds AdvertisementEditActivity's title bar, cover picker, detail-image grid and text inputs to
 * their fields by id, and clears every field on unbind. The back button, the publish button and
 * the cover image also each get a click listener that forwards to the target's OnClick, which
 * tells them apart by view id.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

public class AdvertisementEditActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AdvertisementEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is fetched once and used for both the field and the click listener, so the field
    // and the handler always refer to the same widget.
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd' and method 'OnClick'");
    target.ivAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // Plain fields: findRequiredView fails with the quoted description if the layout lacks the id,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
    target.gvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The tv_advertisement_title id is stored in the field named tvPublishPartyTitle, and the
    // description string reports that field name on failure.
    view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
    target.tvPublishPartyTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
    target.tvAdvertisementContext = finder.castView(view, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
    target.tvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
  }

  /**
   * Nulling the references lets the activity's views be released; unbind removes no listeners.
   */
  @Override public void unbind(T target) {
    target.ivAdvertisementAdd = null;
    target.tvTitle = null;
    target.gvAdvertisementDeta = null;
    target.ivTitlePublish = null;
    target.tvPublishPartyTitle = null;
    target.tvAdvertisementContext = null;
    target.ivTitleBack = null;
    target.tvAdvertisementAdd = null;
  }
}
