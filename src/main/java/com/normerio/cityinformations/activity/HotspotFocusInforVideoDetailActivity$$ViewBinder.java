/*
 * Connects the activity's layout views to its fields and sends clicks on three of them to the
 * activity's onClick. bind looks up each id in the source through the Finder, casts the view to
 * the field's declared type and assigns it. unbind then nulls the same fields, so the activity no
 * longer holds the views. The activity calls ButterKnife.bind(this) right after setContentView, so
 * every id here must exist in that layout or binding fails.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class HotspotFocusInforVideoDetailActivity$$ViewBinder<T extends HotspotFocusInforVideoDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is fetched with findRequiredView and then cast with castView. The quoted description
   * only names the field, and the method where there is one, for Finder's error message when an id
   * is missing or the cast fails. It has no other effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = finder.castView(view, R.id.iv_gallery, "field 'iv_gallery'");
    view = finder.findRequiredView(source, R.id.lv_video_state, "field 'lvVideoState'");
    target.lvVideoState = finder.castView(view, R.id.lv_video_state, "field 'lvVideoState'");
    view = finder.findRequiredView(source, R.id.wv_new_content, "field 'wv_new_content'");
    target.wv_new_content = finder.castView(view, R.id.wv_new_content, "field 'wv_new_content'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'allComment'");
    target.allComment = finder.castView(view, R.id.tv_information_all_comment, "field 'allComment'");
    view = finder.findRequiredView(source, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    target.tv_comm_detail = finder.castView(view, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    view = finder.findRequiredView(source, R.id.lv_title, "field 'lv_title'");
    target.lv_title = finder.castView(view, R.id.lv_title, "field 'lv_title'");
    // This description names both the field and 'onClick' because this view also gets the click
    // listener that follows, as the activity's @OnClick list requires.
    view = finder.findRequiredView(source, R.id.im_quan_ping, "field 'ivQuanPing' and method 'onClick'");
    target.ivQuanPing = finder.castView(view, R.id.im_quan_ping, "field 'ivQuanPing'");
    // DebouncingOnClickListener is ButterKnife's wrapper that drops a second click arriving before
    // the first has been handled. It then forwards the tapped view to the activity's single
    // onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'imPlay' and method 'onClick'");
    target.imPlay = finder.castView(view, R.id.iv_play, "field 'imPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = finder.castView(view, R.id.rl_line, "field 'rl_line'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tv_publish_name'");
    target.tv_publish_name = finder.castView(view, R.id.tv_publish_name, "field 'tv_publish_name'");
    view = finder.findRequiredView(source, R.id.mlv_video_comment, "field 'myCommmentListView'");
    target.myCommmentListView = finder.castView(view, R.id.mlv_video_comment, "field 'myCommmentListView'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tv_no_comment'");
    target.tv_no_comment = finder.castView(view, R.id.tv_no_comment, "field 'tv_no_comment'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The surface gets the same forwarding listener. Its clicks only show or hide the control bar,
    // and they arrive only while the view is enabled.
    view = finder.findRequiredView(source, R.id.surface, "field 'sv' and method 'onClick'");
    target.sv = finder.castView(view, R.id.surface, "field 'sv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = finder.findRequiredView(source, R.id.rl_video_show, "field 'rlVideoShow'");
    target.rlVideoShow = finder.castView(view, R.id.rl_video_show, "field 'rlVideoShow'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.ll_new_infor, "field 'll_new_infor'");
    target.ll_new_infor = finder.castView(view, R.id.ll_new_infor, "field 'll_new_infor'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners set on the views
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.iv_gallery = null;
    target.lvVideoState = null;
    target.wv_new_content = null;
    target.allComment = null;
    target.tv_comm_detail = null;
    target.lv_title = null;
    target.ivQuanPing = null;
    target.ivVideoLoading = null;
    target.imPlay = null;
    target.tvVideoStartTime = null;
    target.rl_line = null;
    target.tv_publish_name = null;
    target.myCommmentListView = null;
    target.tv_no_comment = null;
    target.tvBack = null;
    target.sv = null;
    target.tvVideoEndTime = null;
    target.rlVideoShow = null;
    target.seekBar = null;
    target.ll_new_infor = null;
    target.tv_comment = null;
  }
}
