/*
 * Connects the views of a PublishLifeEncyclopediasActivity to its fields and sends their clicks to
 * its one onClick(View) method, using ButterKnife's Finder and ViewBinder interfaces. bind looks
 * up each id in source, casts the view into the matching target field, and installs a
 * DebouncingOnClickListener on nine of those views. unbind sets the same seventeen fields back to
 * null. bind has to run after the layout exists, because every lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PublishLifeEncyclopediasActivity$$ViewBinder<T extends PublishLifeEncyclopediasActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step calls findRequiredView and then castView. findRequiredView throws if the id is
     * missing from source, so a field is never left null by mistake. The description string names
     * the field, and the method if there is one, for that error message. The single local view is
     * reused, so each click listener has to be attached right after its cast, before view is
     * reassigned to the next lookup.
     */
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_publish_type, "field 'tv_publish_type' and method 'onClick'");
    target.tv_publish_type = finder.castView(view, R.id.tv_publish_type, "field 'tv_publish_type'");
    // The debouncing listener drops rapid repeat clicks and passes the rest to target.onClick,
    // which picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: add_video is stored in tvAddVideo.
    view = finder.findRequiredView(source, R.id.add_video, "field 'tvAddVideo' and method 'onClick'");
    target.tvAddVideo = finder.castView(view, R.id.add_video, "field 'tvAddVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener is set here; the activity attaches its own touch listener to this field in
    // initListener.
    view = finder.findRequiredView(source, R.id.edit_information_content, "field 'editInformationContent'");
    target.editInformationContent = finder.castView(view, R.id.edit_information_content, "field 'editInformationContent'");
    view = finder.findRequiredView(source, R.id.video_del, "field 'ivVideoDel' and method 'onClick'");
    target.ivVideoDel = finder.castView(view, R.id.video_del, "field 'ivVideoDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container whose visibility the activity toggles to show or hide the chosen video's
    // thumbnail.
    view = finder.findRequiredView(source, R.id.video_choose_view, "field 'rlVideoChoose'");
    target.rlVideoChoose = finder.castView(view, R.id.video_choose_view, "field 'rlVideoChoose'");
    view = finder.findRequiredView(source, R.id.rb_key_bored_info_release, "field 'rbKeyBoredInfoRelease' and method 'onClick'");
    target.rbKeyBoredInfoRelease = finder.castView(view, R.id.rb_key_bored_info_release, "field 'rbKeyBoredInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlImg and rlVideo (below) are the image and video panels that the radio buttons switch
    // between.
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_release_info, "field 'tv_release_info' and method 'onClick'");
    target.tv_release_info = finder.castView(view, R.id.tv_release_info, "field 'tv_release_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_choose, "field 'ivVideoChoose'");
    target.ivVideoChoose = finder.castView(view, R.id.video_choose, "field 'ivVideoChoose'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
    target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
    view = finder.findRequiredView(source, R.id.edit_information_title, "field 'editInformationTitle'");
    target.editInformationTitle = finder.castView(view, R.id.edit_information_title, "field 'editInformationTitle'");
    view = finder.findRequiredView(source, R.id.rb_video_info_release, "field 'rbVideoInfoRelease' and method 'onClick'");
    target.rbVideoInfoRelease = finder.castView(view, R.id.rb_video_info_release, "field 'rbVideoInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id img_use is stored in tvImageChoose, the label that opens the album and shows how many
    // images are still allowed.
    view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose' and method 'onClick'");
    target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_img_info_release, "field 'rbImgInfoRelease' and method 'onClick'");
    target.rbImgInfoRelease = finder.castView(view, R.id.rb_img_info_release, "field 'rbImgInfoRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references held by target. Any activity code that runs after this and
   * touches these fields would see null.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_publish_type = null;
    target.tvAddVideo = null;
    target.editInformationContent = null;
    target.ivVideoDel = null;
    target.rlVideoChoose = null;
    target.rbKeyBoredInfoRelease = null;
    target.iv_title_back = null;
    target.rlImg = null;
    target.tv_release_info = null;
    target.ivVideoChoose = null;
    target.rlVideo = null;
    target.lvImage = null;
    target.editInformationTitle = null;
    target.rbVideoInfoRelease = null;
    target.tvImageChoose = null;
    target.rbImgInfoRelease = null;
  }
}
