/*
 * Binds the views of a LifeDetailsActivity layout to its fields, and clears them again. bind looks
 * up each view by resource id in the source through the Finder, casts it to the field's type and
 * stores it on the target. The reply image also gets a click listener that forwards to
 * target.onClick. unbind nulls the same eleven fields, so the activity no longer refers to those
 * views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;

/**
 * Typed on T, so the same binder serves LifeDetailsActivity and any subclass; it writes the
 * target's package-visible fields directly.
 */
public class LifeDetailsActivity$$ViewBinder<T extends LifeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the error, so a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_time_life_details, "field 'tvTimeLifeDetails'");
    target.tvTimeLifeDetails = finder.castView(view, R.id.tv_time_life_details, "field 'tvTimeLifeDetails'");
    view = finder.findRequiredView(source, R.id.gv_img_life_leaks, "field 'gvImgLifeLeaks'");
    target.gvImgLifeLeaks = finder.castView(view, R.id.gv_img_life_leaks, "field 'gvImgLifeLeaks'");
    // This one view backs both a field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_reply_life_details, "field 'ivReplyLifeDetails' and method 'onClick'");
    target.ivReplyLifeDetails = finder.castView(view, R.id.iv_reply_life_details, "field 'ivReplyLifeDetails'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap opens only one comment popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_no_comment, "field 'tvNoComment'");
    view = finder.findRequiredView(source, R.id.iv_picture_life_details, "field 'ivPictureLifeDetails'");
    target.ivPictureLifeDetails = finder.castView(view, R.id.iv_picture_life_details, "field 'ivPictureLifeDetails'");
    // The lookup uses the id as written, even though the id name and the field name differ.
    view = finder.findRequiredView(source, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    target.lvOneImg = finder.castView(view, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    view = finder.findRequiredView(source, R.id.lv_comment_life_details, "field 'lvCommentLifeDetails'");
    target.lvCommentLifeDetails = finder.castView(view, R.id.lv_comment_life_details, "field 'lvCommentLifeDetails'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'tvAllComment'");
    target.tvAllComment = finder.castView(view, R.id.tv_information_all_comment, "field 'tvAllComment'");
    view = finder.findRequiredView(source, R.id.life_leaks_live_content, "field 'tvLiveContent'");
    target.tvLiveContent = finder.castView(view, R.id.life_leaks_live_content, "field 'tvLiveContent'");
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    target.lvLifeDetailsImgOne = finder.castView(view, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_details, "field 'tvYhmLifeDetails'");
    target.tvYhmLifeDetails = finder.castView(view, R.id.tv_yhm_life_details, "field 'tvYhmLifeDetails'");
  }

  /**
   * Clears each field that bind set; the reply click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.tvTimeLifeDetails = null;
    target.gvImgLifeLeaks = null;
    target.ivReplyLifeDetails = null;
    target.tvNoComment = null;
    target.ivPictureLifeDetails = null;
    target.lvOneImg = null;
    target.lvCommentLifeDetails = null;
    target.tvAllComment = null;
    target.tvLiveContent = null;
    target.lvLifeDetailsImgOne = null;
    target.tvYhmLifeDetails = null;
  }
}
