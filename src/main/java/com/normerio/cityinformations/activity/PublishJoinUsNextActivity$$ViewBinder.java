/*
 * Connects the sixteen views of the join-us publishing form to the activity's fields. Clicks on
 * five of them go to the activity's onClick: the preview label, the back icon and the three
 * picture slots. The text inputs, the scroll view and the title get fields only. Lookups run in a
 * fixed order, and the first missing id stops bind before the remaining fields are set. unbind
 * sets the same sixteen fields back to null.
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

public class PublishJoinUsNextActivity$$ViewBinder<T extends PublishJoinUsNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where views are searched, so source can be the activity itself when the
   * activity calls ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The preview label is wired for clicks; in the activity its id triggers validation and then
    // the preview.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView returns the view as the field's declared type. These title and content fields are
    // ClearEditText in the activity, so the layout must supply that type or binding fails.
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title1, "field 'tvPublishJoinUsTitle1'");
    target.tvPublishJoinUsTitle1 = finder.castView(view, R.id.tv_publish_join_us_title1, "field 'tvPublishJoinUsTitle1'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_subtitle, "field 'tvPublishJoinUsSubtitle'");
    target.tvPublishJoinUsSubtitle = finder.castView(view, R.id.tv_publish_join_us_subtitle, "field 'tvPublishJoinUsSubtitle'");
    // The back icon shares the same onClick, where its id finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_main_title, "field 'tvPublishJoinUsMainTitle'");
    target.tvPublishJoinUsMainTitle = finder.castView(view, R.id.tv_publish_join_us_main_title, "field 'tvPublishJoinUsMainTitle'");
    // Each picture slot gets its own debounced listener, but all of them call the same onClick,
    // which picks the album request code from the view id.
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture3, "field 'ivPublishJoinUsPicture3' and method 'onClick'");
    target.ivPublishJoinUsPicture3 = finder.castView(view, R.id.iv_publish_join_us_picture3, "field 'ivPublishJoinUsPicture3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content2, "field 'tvPublishJoinUsContent2'");
    target.tvPublishJoinUsContent2 = finder.castView(view, R.id.tv_publish_join_us_content2, "field 'tvPublishJoinUsContent2'");
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture2, "field 'ivPublishJoinUsPicture2' and method 'onClick'");
    target.ivPublishJoinUsPicture2 = finder.castView(view, R.id.iv_publish_join_us_picture2, "field 'ivPublishJoinUsPicture2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The brief field is a plain EditText in the activity, so it is cast to that type rather than
    // to ClearEditText.
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_brief, "field 'tvPublishJoinUsBrief'");
    target.tvPublishJoinUsBrief = finder.castView(view, R.id.tv_publish_join_us_brief, "field 'tvPublishJoinUsBrief'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title2, "field 'tvPublishJoinUsTitle2'");
    target.tvPublishJoinUsTitle2 = finder.castView(view, R.id.tv_publish_join_us_title2, "field 'tvPublishJoinUsTitle2'");
    // The scroll view is bound so the activity can turn off its vertical scroll bar after binding.
    view = finder.findRequiredView(source, R.id.scorllview, "field 'scorllview'");
    target.scorllview = finder.castView(view, R.id.scorllview, "field 'scorllview'");
    view = finder.findRequiredView(source, R.id.iv_publish_join_us_picture1, "field 'ivPublishJoinUsPicture1' and method 'onClick'");
    target.ivPublishJoinUsPicture1 = finder.castView(view, R.id.iv_publish_join_us_picture1, "field 'ivPublishJoinUsPicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_title3, "field 'tvPublishJoinUsTitle3'");
    target.tvPublishJoinUsTitle3 = finder.castView(view, R.id.tv_publish_join_us_title3, "field 'tvPublishJoinUsTitle3'");
    // tvTitle and tvTitlePublish are separate views: the activity puts the screen title in the
    // first and uses the second as the preview button.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content3, "field 'tvPublishJoinUsContent3'");
    target.tvPublishJoinUsContent3 = finder.castView(view, R.id.tv_publish_join_us_content3, "field 'tvPublishJoinUsContent3'");
    view = finder.findRequiredView(source, R.id.tv_publish_join_us_content1, "field 'tvPublishJoinUsContent1'");
    target.tvPublishJoinUsContent1 = finder.castView(view, R.id.tv_publish_join_us_content1, "field 'tvPublishJoinUsContent1'");
  }

  /**
   * Clearing the fields does not detach the five listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.tvTitlePublish = null;
    target.tvPublishJoinUsTitle1 = null;
    target.tvPublishJoinUsSubtitle = null;
    target.ivTitleBack = null;
    target.tvPublishJoinUsMainTitle = null;
    target.ivPublishJoinUsPicture3 = null;
    target.tvPublishJoinUsContent2 = null;
    target.ivPublishJoinUsPicture2 = null;
    target.tvPublishJoinUsBrief = null;
    target.tvPublishJoinUsTitle2 = null;
    target.scorllview = null;
    target.ivPublishJoinUsPicture1 = null;
    target.tvPublishJoinUsTitle3 = null;
    target.tvTitle = null;
    target.tvPublishJoinUsContent3 = null;
    target.tvPublishJoinUsContent1 = null;
  }
}
