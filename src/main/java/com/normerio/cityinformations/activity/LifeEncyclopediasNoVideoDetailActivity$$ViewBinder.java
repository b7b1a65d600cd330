/*
 * Connects the detail screen's activity to its layout, finding twelve views by resource id and
 * storing each one in the matching field of the target activity. bind must run after the
 * activity's content view is set, because that is where the lookups search. unbind clears the same
 * twelve fields, so the activity holds no view references afterwards.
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

public class LifeEncyclopediasNoVideoDetailActivity$$ViewBinder<T extends LifeEncyclopediasNoVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source, then casts it to the declared type of
   * the target field. The quoted text names the field, so a missing or mistyped view produces an
   * error that points to it rather than a bare id. Ordering between pairs does not matter, since
   * each lookup is independent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once if the layout has no view with this id, instead of leaving
    // the field null for later code to trip over.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = finder.castView(view, R.id.iv_gallery, "field 'iv_gallery'");
    view = finder.findRequiredView(source, R.id.wv_new_content, "field 'wv_new_content'");
    target.wv_new_content = finder.castView(view, R.id.wv_new_content, "field 'wv_new_content'");
    view = finder.findRequiredView(source, R.id.mlv_novideo_comment, "field 'myCommmentListView'");
    target.myCommmentListView = finder.castView(view, R.id.mlv_novideo_comment, "field 'myCommmentListView'");
    view = finder.findRequiredView(source, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    target.tv_comm_detail = finder.castView(view, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    view = finder.findRequiredView(source, R.id.tv_info_title, "field 'tv_info_title'");
    target.tv_info_title = finder.castView(view, R.id.tv_info_title, "field 'tv_info_title'");
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = finder.castView(view, R.id.rl_line, "field 'rl_line'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.ll_new_infor, "field 'll_new_infor'");
    target.ll_new_infor = finder.castView(view, R.id.ll_new_infor, "field 'll_new_infor'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'allComment'");
    target.allComment = finder.castView(view, R.id.tv_information_all_comment, "field 'allComment'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tv_publish_name'");
    target.tv_publish_name = finder.castView(view, R.id.tv_publish_name, "field 'tv_publish_name'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tv_no_comment'");
    target.tv_no_comment = finder.castView(view, R.id.tv_no_comment, "field 'tv_no_comment'");
  }

  /**
   * Sets every field filled by bind back to null. It takes no source, because it only touches the
   * target's fields.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.iv_gallery = null;
    target.wv_new_content = null;
    target.myCommmentListView = null;
    target.tv_comm_detail = null;
    target.tv_info_title = null;
    target.rl_line = null;
    target.ivTitleBack = null;
    target.ll_new_infor = null;
    target.allComment = null;
    target.tv_publish_name = null;
    target.tv_no_comment = null;
  }
}
