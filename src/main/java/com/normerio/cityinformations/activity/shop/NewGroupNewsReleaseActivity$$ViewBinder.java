/*
 * Connects the activity's layout to its fields and click handler. bind looks up seventeen views by
 * id in source, casts each to its field's type and stores it on target. It gives nine of those
 * views a listener that forwards the click to target.onClick. unbind sets the same seventeen
 * fields back to null. bind must run after the layout is set, because every lookup is required;
 * unbind drops the target's hold on those views.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewGroupNewsReleaseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewGroupNewsReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same view local is reused for each lookup. Each listener is attached right after its field
   * is set, so a view that fails to cast stops bind before it gets a listener. The description
   * strings go into the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, so a layout without any one of
    // these views makes bind fail rather than leave a null field.
    view = finder.findRequiredView(source, R.id.rb_key_bored_life_release, "field 'rbKeyBoredLifeRelease' and method 'onClick'");
    // castView casts to the type of the field it is assigned to; a view of another class makes it
    // throw with the given description.
    target.rbKeyBoredLifeRelease = finder.castView(view, R.id.rb_key_bored_life_release, "field 'rbKeyBoredLifeRelease'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled, so a fast double tap reaches onClick once. All nine listeners call the same
    // target.onClick, which tells the views apart by id.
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
    // Views with no listener, such as this container, are only stored for the activity to show and
    // hide.
    view = finder.findRequiredView(source, R.id.video_choose_view, "field 'rlVideoChoose'");
    target.rlVideoChoose = finder.castView(view, R.id.video_choose_view, "field 'rlVideoChoose'");
    view = finder.findRequiredView(source, R.id.rb_video_life_release, "field 'rbVideoLifeRelease' and method 'onClick'");
    target.rbVideoLifeRelease = finder.castView(view, R.id.rb_video_life_release, "field 'rbVideoLifeRelease'");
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
    view = finder.findRequiredView(source, R.id.rl_expression, "field 'rlExpression'");
    target.rlExpression = finder.castView(view, R.id.rl_expression, "field 'rlExpression'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.ed_release_contant, "field 'edReleaseContant'");
    target.edReleaseContant = finder.castView(view, R.id.ed_release_contant, "field 'edReleaseContant'");
    view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose' and method 'onClick'");
    target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
    target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
    view = finder.findRequiredView(source, R.id.video_choose, "field 'ivVideoChoose'");
    target.ivVideoChoose = finder.castView(view, R.id.video_choose, "field 'ivVideoChoose'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_img_life_release, "field 'rbImgLifeRelease' and method 'onClick'");
    target.rbImgLifeRelease = finder.castView(view, R.id.rb_img_life_release, "field 'rbImgLifeRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_contant, "field 'tvReleaseContant' and method 'onClick'");
    target.tvReleaseContant = finder.castView(view, R.id.tv_release_contant, "field 'tvReleaseContant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_expression_life_release, "field 'rbExpressionLifeRelease' and method 'onClick'");
    target.rbExpressionLifeRelease = finder.castView(view, R.id.rb_expression_life_release, "field 'rbExpressionLifeRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no views after unbinding; listeners
   * already set on the views themselves are not removed here.
   */
  @Override public void unbind(T target) {
    target.rbKeyBoredLifeRelease = null;
    target.ivVideoDel = null;
    target.rlVideoChoose = null;
    target.rbVideoLifeRelease = null;
    target.tvAddVideo = null;
    target.rlExpression = null;
    target.rlImg = null;
    target.edReleaseContant = null;
    target.tvImageChoose = null;
    target.rlVideo = null;
    target.lvImage = null;
    target.ivVideoChoose = null;
    target.ivTitleBack = null;
    target.rbImgLifeRelease = null;
    target.tvReleaseContant = null;
    target.rbExpressionLifeRelease = null;
    target.tvTitle = null;
  }
}
