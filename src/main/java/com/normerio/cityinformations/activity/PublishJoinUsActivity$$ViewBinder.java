/*
 * Connects PublishJoinUsActivity to its layout. bind looks up each required view by resource id
 * inside source, casts it to the field's declared type and stores it on the target. For the five
 * clickable views it also installs a DebouncingOnClickListener that passes the tapped view to
 * target.onClick. unbind clears the same ten fields. bind must run before any of these fields is
 * read. The description string passed with each lookup names the field, and the method where there
 * is one, for the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class PublishJoinUsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.PublishJoinUsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The single local view variable is reused for every lookup, so each listener has to be
     * attached right after its own lookup, before the next findRequiredView overwrites view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.rl_join_us_choose_type, "field 'rlJoinUsChooseType' and method 'onClick'");
      target.rlJoinUsChooseType = finder.castView(view, R.id.rl_join_us_choose_type, "field 'rlJoinUsChooseType'");
      // The debouncing listener ignores further clicks until its re-enable has been posted back to
      // the main thread, so a fast double tap on the type row reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // The title input is found as a plain View and has no listener; castView turns it into the
      // ClearEditText type the field declares.
      view = finder.findRequiredView(source, R.id.tv_join_us_publish_title, "field 'tvJoinUsPublishTitle'");
      target.tvJoinUsPublishTitle = finder.castView(view, R.id.tv_join_us_publish_title, "field 'tvJoinUsPublishTitle'");
      view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
      target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
      target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_join_us_publish_type, "field 'tvPublishType'");
      target.tvPublishType = finder.castView(view, R.id.tv_join_us_publish_type, "field 'tvPublishType'");
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      // The address text also acts as a button: its taps go to onClick, which opens the location
      // picker.
      view = finder.findRequiredView(source, R.id.tv_join_us_publish_address, "field 'tvJoinUsPublishAddress' and method 'onClick'");
      target.tvJoinUsPublishAddress = finder.castView(view, R.id.tv_join_us_publish_address, "field 'tvJoinUsPublishAddress'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // tv_picture gets no click handler because the image view bound next to it takes the taps;
      // onActivityResult hides this text once a cover is shown.
      view = finder.findRequiredView(source, R.id.tv_picture, "field 'tv_picture'");
      target.tv_picture = finder.castView(view, R.id.tv_picture, "field 'tv_picture'");
      view = finder.findRequiredView(source, R.id.tv_join_us_publish_picture, "field 'tvJoinUsPublishPicture' and method 'onClick'");
      target.tvJoinUsPublishPicture = finder.castView(view, R.id.tv_join_us_publish_picture, "field 'tvJoinUsPublishPicture'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // The phone field has no handler here; initData fills it from the member info when that info
      // exists.
      view = finder.findRequiredView(source, R.id.tv_join_us_publish_telphone, "field 'tvJoinUsPublishTelphone'");
      target.tvJoinUsPublishTelphone = finder.castView(view, R.id.tv_join_us_publish_telphone, "field 'tvJoinUsPublishTelphone'");
    }

    /**
     * Only the activity's references to the views are cleared; the click listeners set in bind are
     * not removed from the views.
     */
    @Override public void unbind(T target) {
      target.rlJoinUsChooseType = null;
      target.tvJoinUsPublishTitle = null;
      target.ivTitleBack = null;
      target.tvTitlePublish = null;
      target.tvPublishType = null;
      target.tvTitle = null;
      target.tvJoinUsPublishAddress = null;
      target.tv_picture = null;
      target.tvJoinUsPublishPicture = null;
      target.tvJoinUsPublishTelphone = null;
    }
  }
