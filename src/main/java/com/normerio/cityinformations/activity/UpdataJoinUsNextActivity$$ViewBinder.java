/*
 * Connects the views of the join-us edit layout to the activity's fields and attaches click
 * handling to five of them. bind looks up each id in source through the finder, casts the view to
 * the field's declared type and stores it in the target. Views whose description mentions method
 * 'onClick' also get a debouncing listener that forwards to target.onClick. unbind sets the same
 * fifteen fields back to null, so the fields are only usable between bind and unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class UpdataJoinUsNextActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.UpdataJoinUsNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener captures target rather than view.
    // Reassigning view later does not change what a listener reports, because doClick receives the
    // clicked view as p0.
    View view;
    // findRequiredView throws an exception quoting this description if the id is absent from
    // source, so a layout missing any of these ids stops binding at that lookup. castView likewise
    // reports a type mismatch, for example if tv_title_publish were not a TextView.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap on publish runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which tells the views apart by view.getId().
        target.onClick(p0);
      }
    });
    // Display-only bindings like this one get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_subtitle, "field 'tvPublishJoinUsSubtitle'");
    target.tvPublishJoinUsSubtitle = finder.castView(view, R.id.tv_publish_join_us_subtitle, "field 'tvPublishJoinUsSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content1, "field 'tvPublishJoinUsContent1'");
    target.tvPublishJoinUsContent1 = finder.castView(view, R.id.tv_publish_join_us_content1, "field 'tvPublishJoinUsContent1'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_main_title, "field 'tvPublishJoinUsMainTitle'");
    target.tvPublishJoinUsMainTitle = finder.castView(view, R.id.tv_publish_join_us_main_title, "field 'tvPublishJoinUsMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture1, "field 'ivPublishJoinUsPicture1' and method 'onClick'");
    target.ivPublishJoinUsPicture1 = finder.castView(view, R.id.iv_publish_join_us_picture1, "field 'ivPublishJoinUsPicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content3, "field 'tvPublishJoinUsContent3'");
    target.tvPublishJoinUsContent3 = finder.castView(view, R.id.tv_publish_join_us_content3, "field 'tvPublishJoinUsContent3'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content2, "field 'tvPublishJoinUsContent2'");
    target.tvPublishJoinUsContent2 = finder.castView(view, R.id.tv_publish_join_us_content2, "field 'tvPublishJoinUsContent2'");
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture2, "field 'ivPublishJoinUsPicture2' and method 'onClick'");
    target.ivPublishJoinUsPicture2 = finder.castView(view, R.id.iv_publish_join_us_picture2, "field 'ivPublishJoinUsPicture2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture3, "field 'ivPublishJoinUsPicture3' and method 'onClick'");
    target.ivPublishJoinUsPicture3 = finder.castView(view, R.id.iv_publish_join_us_picture3, "field 'ivPublishJoinUsPicture3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title3, "field 'tvPublishJoinUsTitle3'");
    target.tvPublishJoinUsTitle3 = finder.castView(view, R.id.tv_publish_join_us_title3, "field 'tvPublishJoinUsTitle3'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title2, "field 'tvPublishJoinUsTitle2'");
    target.tvPublishJoinUsTitle2 = finder.castView(view, R.id.tv_publish_join_us_title2, "field 'tvPublishJoinUsTitle2'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title1, "field 'tvPublishJoinUsTitle1'");
    target.tvPublishJoinUsTitle1 = finder.castView(view, R.id.tv_publish_join_us_title1, "field 'tvPublishJoinUsTitle1'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_brief, "field 'tvPublishJoinUsBrief'");
    target.tvPublishJoinUsBrief = finder.castView(view, R.id.tv_publish_join_us_brief, "field 'tvPublishJoinUsBrief'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.tvTitlePublish = null;
    target.tvPublishJoinUsSubtitle = null;
    target.tvPublishJoinUsContent1 = null;
    target.tvTitle = null;
    target.tvPublishJoinUsMainTitle = null;
    target.ivPublishJoinUsPicture1 = null;
    target.tvPublishJoinUsContent3 = null;
    target.tvPublishJoinUsContent2 = null;
    target.ivPublishJoinUsPicture2 = null;
    target.ivPublishJoinUsPicture3 = null;
    target.tvPublishJoinUsTitle3 = null;
    target.tvPublishJoinUsTitle2 = null;
    target.tvPublishJoinUsTitle1 = null;
    target.ivTitleBack = null;
    target.tvPublishJoinUsBrief = null;
  }
}
