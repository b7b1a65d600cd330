/*
 * Connects DatingCommunityReleaseActivity's view fields to the views of its layout and sends their
 * clicks to its onClick. bind looks up each id with findRequiredView, casts the view to the
 * field's type with castView and stores it on the target. Nine of the views also get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, where a switch on the
 * view id picks the action. unbind nulls all seventeen fields, so it should run only once the
 * activity no longer touches its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * Fields are assigned through T, so the same binder also serves subclasses of the activity.
 */
public class DatingCommunityReleaseActivity$$ViewBinder<T extends DatingCommunityReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every id
    // listed here must exist in the inflated layout. The string names the field and, where one
    // exists, the method, so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The layout id and the field name differ here (video_del and ivVideoDel), so search by id
    // when tracing this click.
    view = finder.findRequiredView(source, R.id.video_del, "field 'ivVideoDel' and method 'onClick'");
    target.ivVideoDel = finder.castView(view, R.id.video_del, "field 'ivVideoDel'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the current one
    // has been handled and re-enabled on the next main-loop pass. This means a quick double tap,
    // such as on the publish text, reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.rb_video_life_release, "field 'rbVideoLifeRelease' and method 'onClick'");
    target.rbVideoLifeRelease = finder.castView(view, R.id.rb_video_life_release, "field 'rbVideoLifeRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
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
    // The panels, the editor, the thumbnail strip and the video preview are bound as fields only;
    // the activity changes their visibility or contents itself.
    view = finder.findRequiredView(source, R.id.rl_expression, "field 'rlExpression'");
    target.rlExpression = finder.castView(view, R.id.rl_expression, "field 'rlExpression'");
    view = finder.findRequiredView(source, R.id.ed_release_contant, "field 'edReleaseContant'");
    target.edReleaseContant = finder.castView(view, R.id.ed_release_contant, "field 'edReleaseContant'");
    view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
    target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
    view = finder.findRequiredView(source, R.id.video_choose, "field 'ivVideoChoose'");
    target.ivVideoChoose = finder.castView(view, R.id.video_choose, "field 'ivVideoChoose'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.rb_key_bored_life_release, "field 'rbKeyBoredLifeRelease' and method 'onClick'");
    target.rbKeyBoredLifeRelease = finder.castView(view, R.id.rb_key_bored_life_release, "field 'rbKeyBoredLifeRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_use backs tvImageChoose, the picture-picker text that opens the album screen.
    view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose' and method 'onClick'");
    target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_choose_view, "field 'rlVideoChoose'");
    target.rlVideoChoose = finder.castView(view, R.id.video_choose_view, "field 'rlVideoChoose'");
    view = finder.findRequiredView(source, R.id.add_video, "field 'tvAddVideo' and method 'onClick'");
    target.tvAddVideo = finder.castView(view, R.id.add_video, "field 'tvAddVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
  }

  /**
   * Once these references are cleared, any later use of the fields through the activity
   * dereferences null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivVideoDel = null;
    target.rbImgLifeRelease = null;
    target.tvReleaseContant = null;
    target.rbVideoLifeRelease = null;
    target.ivTitleBack = null;
    target.rbExpressionLifeRelease = null;
    target.rlExpression = null;
    target.edReleaseContant = null;
    target.lvImage = null;
    target.ivVideoChoose = null;
    target.rlImg = null;
    target.rbKeyBoredLifeRelease = null;
    target.tvImageChoose = null;
    target.rlVideoChoose = null;
    target.tvAddVideo = null;
    target.rlVideo = null;
  }
}
