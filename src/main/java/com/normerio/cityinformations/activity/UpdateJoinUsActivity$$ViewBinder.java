/*
 * Attaches the activity's layout views to its fields and routes clicks to its single onClick
 * handler, using the ButterKnife Finder to look each view up by id under the given source.
 * findRequiredView fails with the supplied description if a view is absent, so the layout must
 * contain all ten ids. Five of the views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and unbind later clears all ten fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class UpdateJoinUsActivity$$ViewBinder<T extends UpdateJoinUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup, so every setOnClickListener call must come
   * straight after its own findRequiredView, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back or on the
    // next button calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without a listener here, such as the title, picture hint, phone, heading and type
    // views, are only assigned; the activity reads or writes them but never gets their clicks.
    view = finder.findRequiredView(source, R.id.tv_join_us_publish_title, "field 'tvJoinUsPublishTitle'");
    target.tvJoinUsPublishTitle = finder.castView(view, R.id.tv_join_us_publish_title, "field 'tvJoinUsPublishTitle'");
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tv_picture'");
    target.tv_picture = finder.castView(view, R.id.tv_picture, "field 'tv_picture'");
    view = finder.findRequiredView(source, R.id.rl_join_us_choose_type, "field 'rlJoinUsChooseType' and method 'onClick'");
    target.rlJoinUsChooseType = finder.castView(view, R.id.rl_join_us_choose_type, "field 'rlJoinUsChooseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_publish_address, "field 'tvJoinUsPublishAddress' and method 'onClick'");
    target.tvJoinUsPublishAddress = finder.castView(view, R.id.tv_join_us_publish_address, "field 'tvJoinUsPublishAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_publish_telphone, "field 'tvJoinUsPublishTelphone'");
    target.tvJoinUsPublishTelphone = finder.castView(view, R.id.tv_join_us_publish_telphone, "field 'tvJoinUsPublishTelphone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_join_us_publish_type, "field 'tvPublishType'");
    target.tvPublishType = finder.castView(view, R.id.tv_join_us_publish_type, "field 'tvPublishType'");
    // The cover view is both a bound field and a click target; its clicks open the album picker
    // through target.onClick.
    view = finder.findRequiredView(source, R.id.tv_join_us_publish_picture, "field 'tvJoinUsPublishPicture' and method 'onClick'");
    target.tvJoinUsPublishPicture = finder.castView(view, R.id.tv_join_us_publish_picture, "field 'tvJoinUsPublishPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clearing the fields drops the target's references to the views; the click listeners set in
   * bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvJoinUsPublishTitle = null;
    target.tv_picture = null;
    target.rlJoinUsChooseType = null;
    target.tvJoinUsPublishAddress = null;
    target.tvTitlePublish = null;
    target.tvJoinUsPublishTelphone = null;
    target.tvTitle = null;
    target.tvPublishType = null;
    target.tvJoinUsPublishPicture = null;
  }
}
