/*
 * Binds the views of the publish-hotspot activity to its fields and routes their clicks to its
 * single onClick handler. bind runs once per layout: for each of the 17 view ids it finds the
 * required view in source, casts it into the matching target field and, for 9 of them, attaches a
 * click listener that forwards to target.onClick. unbind later sets the same 17 fields back to
 * null so the activity no longer holds the view tree.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * Generic over T so the same binder also serves subclasses of the activity, since it only touches
 * fields and onClick declared there.
 */
public class PublishHotspotFocusInforActivity$$ViewBinder<T extends PublishHotspotFocusInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when an id is absent from the
   * inflated layout, so every bound id must exist in the layout being used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only for error messages from findRequiredView and castView,
    // so it can name both a field and the bound method.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // DebouncingOnClickListener shares one enabled flag across its instances, so a second click on
    // any of these views before the main thread re-enables it is dropped rather than delivered to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_video, "field 'tvAddVideo' and method 'onClick'");
    target.tvAddVideo = finder.castView(view, R.id.add_video, "field 'tvAddVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding only get the find-and-cast step, so no listener is attached to
    // them here.
    view = finder.findRequiredView(source, R.id.edit_information_content, "field 'editInformationContent'");
    target.editInformationContent = finder.castView(view, R.id.edit_information_content, "field 'editInformationContent'");
    view = finder.findRequiredView(source, R.id.rb_video_info_release, "field 'rbVideoInfoRelease' and method 'onClick'");
    target.rbVideoInfoRelease = finder.castView(view, R.id.rb_video_info_release, "field 'rbVideoInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_img_info_release, "field 'rbImgInfoRelease' and method 'onClick'");
    target.rbImgInfoRelease = finder.castView(view, R.id.rb_img_info_release, "field 'rbImgInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_del, "field 'ivVideoDel' and method 'onClick'");
    target.ivVideoDel = finder.castView(view, R.id.video_del, "field 'ivVideoDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_information_title, "field 'editInformationTitle'");
    target.editInformationTitle = finder.castView(view, R.id.edit_information_title, "field 'editInformationTitle'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.rb_key_bored_info_release, "field 'rbKeyBoredInfoRelease' and method 'onClick'");
    target.rbKeyBoredInfoRelease = finder.castView(view, R.id.rb_key_bored_info_release, "field 'rbKeyBoredInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names need not match id names: here the img_use view lands in tvImageChoose, and
    // onClick must switch on R.id.img_use, not the field name.
    view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose' and method 'onClick'");
    target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_choose_view, "field 'rlVideoChoose'");
    target.rlVideoChoose = finder.castView(view, R.id.video_choose_view, "field 'rlVideoChoose'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
    target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
    view = finder.findRequiredView(source, R.id.tv_release_info, "field 'tv_release_info' and method 'onClick'");
    target.tv_release_info = finder.castView(view, R.id.tv_release_info, "field 'tv_release_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_type, "field 'tv_publish_type' and method 'onClick'");
    target.tv_publish_type = finder.castView(view, R.id.tv_publish_type, "field 'tv_publish_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding; the order of lookups has no effect, because each lookup is independent of
    // the others.
    view = finder.findRequiredView(source, R.id.video_choose, "field 'ivVideoChoose'");
    target.ivVideoChoose = finder.castView(view, R.id.video_choose, "field 'ivVideoChoose'");
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves,
   * which are released along with the layout.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_title_back = null;
    target.tvAddVideo = null;
    target.editInformationContent = null;
    target.rbVideoInfoRelease = null;
    target.rbImgInfoRelease = null;
    target.ivVideoDel = null;
    target.editInformationTitle = null;
    target.rlVideo = null;
    target.rbKeyBoredInfoRelease = null;
    target.tvImageChoose = null;
    target.rlVideoChoose = null;
    target.rlImg = null;
    target.lvImage = null;
    target.tv_release_info = null;
    target.tv_publish_type = null;
    target.ivVideoChoose = null;
  }
}
