/*
 * Connects each view field of PersonHomepageActivity to its view in the layout, and later clears
 * those fields again. bind looks up each id in the given source through the ButterKnife Finder,
 * casts the view to the field's declared type and assigns it. unbind sets the same thirteen fields
 * back to null. bind has to run before the activity reads any of these fields, which is why
 * onCreate calls ButterKnife.bind right after setContentView.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PersonHomepageActivity$$ViewBinder<T extends PersonHomepageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source, and its error names the field using
   * the quoted text. Each castView gets the same id and text, so a type mismatch is reported
   * against the same field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.btn_tv_message, "field 'btnTvMessage'");
    target.btnTvMessage = finder.castView(view, R.id.btn_tv_message, "field 'btnTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivToolbarBack'");
    target.ivToolbarBack = finder.castView(view, R.id.iv_title_back, "field 'ivToolbarBack'");
    view = finder.findRequiredView(source, R.id.cb_attention, "field 'cb_attention'");
    target.cb_attention = finder.castView(view, R.id.cb_attention, "field 'cb_attention'");
    view = finder.findRequiredView(source, R.id.et_message_reply, "field 'etMessageReply'");
    target.etMessageReply = finder.castView(view, R.id.et_message_reply, "field 'etMessageReply'");
    // headPortrait is cast to CircularImage, so the layout view with this id must be that class or
    // one of its subclasses.
    view = finder.findRequiredView(source, R.id.circular_head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.circular_head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The toolbar fields use the general ids iv_title_back and tv_title rather than ids named for
    // this page.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_personage_explain, "field 'tvPersongeExolain'");
    target.tvPersongeExolain = finder.castView(view, R.id.tv_personage_explain, "field 'tvPersongeExolain'");
    view = finder.findRequiredView(source, R.id.tv_attention_count, "field 'tvAttentionCount'");
    target.tvAttentionCount = finder.castView(view, R.id.tv_attention_count, "field 'tvAttentionCount'");
    view = finder.findRequiredView(source, R.id.lyLayout, "field 'lyLayout'");
    target.lyLayout = finder.castView(view, R.id.lyLayout, "field 'lyLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity must not read any of them after
   * this runs.
   */
  @Override public void unbind(T target) {
    target.llReply = null;
    target.btnTvMessage = null;
    target.tvFansCount = null;
    target.tvNickName = null;
    target.ivToolbarBack = null;
    target.cb_attention = null;
    target.etMessageReply = null;
    target.headPortrait = null;
    target.scrollView = null;
    target.tvToolbarTitle = null;
    target.tvPersongeExolain = null;
    target.tvAttentionCount = null;
    target.lyLayout = null;
  }
}
