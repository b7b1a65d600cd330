/*
 * Connects the detail screen's view fields to the views in its inflated layout, and disconnects
 * them again. bind looks up each of twelve ids through the Finder as a required view, casts it to
 * the field's declared type and stores it on the target. The quoted field name goes along with
 * each lookup so that a missing or mistyped view can be reported by field. unbind sets the same
 * twelve fields to null so the target drops its references to the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

/**
 * T is bounded by the activity type so the binder can write that activity's package-private view
 * fields directly.
 */
public class HotspotFocusInforNoVideoDetailActivity$$ViewBinder<T extends HotspotFocusInforNoVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds the found view until castView converts it to the
    // field's type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_new_infor, "field 'll_new_infor'");
    target.ll_new_infor = finder.castView(view, R.id.ll_new_infor, "field 'll_new_infor'");
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = finder.castView(view, R.id.iv_gallery, "field 'iv_gallery'");
    view = finder.findRequiredView(source, R.id.tv_info_title, "field 'tv_info_title'");
    target.tv_info_title = finder.castView(view, R.id.tv_info_title, "field 'tv_info_title'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.wv_new_content, "field 'wv_new_content'");
    target.wv_new_content = finder.castView(view, R.id.wv_new_content, "field 'wv_new_content'");
    view = finder.findRequiredView(source, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    target.tv_comm_detail = finder.castView(view, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tv_publish_name'");
    target.tv_publish_name = finder.castView(view, R.id.tv_publish_name, "field 'tv_publish_name'");
    // The reported name is myCommmentListView while the id is mlv_novideo_comment, because the
    // message follows the field and not the id.
    view = finder.findRequiredView(source, R.id.mlv_novideo_comment, "field 'myCommmentListView'");
    target.myCommmentListView = finder.castView(view, R.id.mlv_novideo_comment, "field 'myCommmentListView'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'allComment'");
    target.allComment = finder.castView(view, R.id.tv_information_all_comment, "field 'allComment'");
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = finder.castView(view, R.id.rl_line, "field 'rl_line'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tv_no_comment'");
    target.tv_no_comment = finder.castView(view, R.id.tv_no_comment, "field 'tv_no_comment'");
  }

  /**
   * Must clear exactly the fields that bind sets. Afterwards the activity's view fields are null
   * and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ll_new_infor = null;
    target.iv_gallery = null;
    target.tv_info_title = null;
    target.ivTitleBack = null;
    target.ivTitlePublish = null;
    target.wv_new_content = null;
    target.tv_comm_detail = null;
    target.tv_publish_name = null;
    target.myCommmentListView = null;
    target.allComment = null;
    target.rl_line = null;
    target.tv_no_comment = null;
  }
}
