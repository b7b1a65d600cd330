/*
 * Connects PublishAroundVoteActivity's view fields to the views of its layout and routes clicks on
 * nine of those views to the activity's single onClick method. bind looks up each view by resource
 * id in the source, casts it to the field's declared type and stores it on the target. unbind
 * clears the same fourteen fields so that the activity no longer holds the views. bind must run
 * once the layout is in place, because every lookup is required and fails if the id is absent.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyListView;

public class PublishAroundVoteActivity$$ViewBinder<T extends PublishAroundVoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where the views are searched, in the activity or in a given view passed as
   * source. The description strings appear only in failure messages, naming the field and, when
   * present, the onClick method the view also feeds, so a layout missing one of these ids stops
   * binding with that name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_detail, "field 'tvPublishAroundVoteDetail'");
    target.tvPublishAroundVoteDetail = finder.castView(view, R.id.tv_publish_around_vote_detail, "field 'tvPublishAroundVoteDetail'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_end_time, "field 'tvPublishAroundVoteEndTime' and method 'onClick'");
    target.tvPublishAroundVoteEndTime = finder.castView(view, R.id.tv_publish_around_vote_end_time, "field 'tvPublishAroundVoteEndTime'");
    // Each listener passes the clicked view itself, so onClick tells the sources apart by id.
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the re-enable it posts after the first click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view gets no click listener here; its item clicks are wired by the activity through
    // setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.mlv_publish_around_vote_item, "field 'mlvPublishAroundVoteItem'");
    target.mlvPublishAroundVoteItem = finder.castView(view, R.id.mlv_publish_around_vote_item, "field 'mlvPublishAroundVoteItem'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_picture, "field 'tvPublishAroundVotePicture' and method 'onClick'");
    target.tvPublishAroundVotePicture = finder.castView(view, R.id.tv_publish_around_vote_picture, "field 'tvPublishAroundVotePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The screen title and the scroll container are bound without listeners; the activity only
    // sets their text and scrollbar.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_end_time1, "field 'tvPublishAroundVoteEndTime1' and method 'onClick'");
    target.tvPublishAroundVoteEndTime1 = finder.castView(view, R.id.tv_publish_around_vote_end_time1, "field 'tvPublishAroundVoteEndTime1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_start_time, "field 'tvPublishAroundVoteStartTime' and method 'onClick'");
    target.tvPublishAroundVoteStartTime = finder.castView(view, R.id.tv_publish_around_vote_start_time, "field 'tvPublishAroundVoteStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_start_time1, "field 'tvPublishAroundVoteStartTime1' and method 'onClick'");
    target.tvPublishAroundVoteStartTime1 = finder.castView(view, R.id.tv_publish_around_vote_start_time1, "field 'tvPublishAroundVoteStartTime1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This label gets no listener; the activity hides it once a cover picture has been chosen.
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tv_picture'");
    target.tv_picture = finder.castView(view, R.id.tv_picture, "field 'tv_picture'");
    // The title input is also routed to onClick, so its clicks reach the same switch as the
    // buttons.
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_title, "field 'tvPublishAroundVoteTitle' and method 'onClick'");
    target.tvPublishAroundVoteTitle = finder.castView(view, R.id.tv_publish_around_vote_title, "field 'tvPublishAroundVoteTitle'");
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
    view = finder.findRequiredView(source, R.id.tv_publish_around_vote_add_item, "field 'tvPublishAroundVoteAddItem' and method 'onClick'");
    target.tvPublishAroundVoteAddItem = finder.castView(view, R.id.tv_publish_around_vote_add_item, "field 'tvPublishAroundVoteAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same set of fourteen, so the activity drops its view
   * references; the click listeners set in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.tvPublishAroundVoteDetail = null;
    target.tvPublishAroundVoteEndTime = null;
    target.mlvPublishAroundVoteItem = null;
    target.tvPublishAroundVotePicture = null;
    target.tvTitle = null;
    target.scrollview = null;
    target.tvPublishAroundVoteEndTime1 = null;
    target.tvPublishAroundVoteStartTime = null;
    target.tvPublishAroundVoteStartTime1 = null;
    target.tvTitlePublish = null;
    target.tv_picture = null;
    target.tvPublishAroundVoteTitle = null;
    target.ivTitleBack = null;
    target.tvPublishAroundVoteAddItem = null;
  }
}
