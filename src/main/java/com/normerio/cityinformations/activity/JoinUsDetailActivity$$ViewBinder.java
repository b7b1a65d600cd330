/*
 * Binds the 22 annotated view fields of JoinUsDetailActivity to views found by id in the inflated
 * layout, and clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate
 * reaches bind, which, for each id, looks up a required view, casts it to the field's declared
 * type and assigns it directly. Four of those views also get click listeners that forward to the
 * activity's single onClick method. Because fields are written directly, they must stay
 * non-private and this class must stay in the activity's package. Each bound field needs a
 * matching assignment here and a matching null in unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.SpacingTextView;

/**
 * Typed on T so any subclass of the activity can be the target; the bound only constrains which
 * objects receive these field writes.
 */
public class JoinUsDetailActivity$$ViewBinder<T extends JoinUsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where views come from, and source is the object searched, which is the
   * activity itself when reached through ButterKnife.bind(this); each lookup is independent, so
   * their order does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error whose message includes the quoted description if the id
    // is absent from the layout, so a removed or renamed view id stops the screen at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_join_us_subtitle, "field 'tvJoinUsSubtitle'");
    // castView checks the found view against the field type; a layout that declares a different
    // widget class for this id fails here with the same description.
    target.tvJoinUsSubtitle = (TextView) finder.castView(view, R.id.tv_join_us_subtitle, "field 'tvJoinUsSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_join_us_img2, "field 'tvJoinUsImg2'");
    target.tvJoinUsImg2 = (ImageView) finder.castView(view, R.id.tv_join_us_img2, "field 'tvJoinUsImg2'");
    view = finder.findRequiredView(source, R.id.tv_join_us_content2, "field 'tvJoinUsContent2'");
    target.tvJoinUsContent2 = (SpacingTextView) finder.castView(view, R.id.tv_join_us_content2, "field 'tvJoinUsContent2'");
    view = finder.findRequiredView(source, R.id.lv_details_message, "field 'lvDetailsMessage'");
    target.lvDetailsMessage = (MyListView) finder.castView(view, R.id.lv_details_message, "field 'lvDetailsMessage'");
    view = finder.findRequiredView(source, R.id.tv_join_us_content3, "field 'tvJoinUsContent3'");
    target.tvJoinUsContent3 = (SpacingTextView) finder.castView(view, R.id.tv_join_us_content3, "field 'tvJoinUsContent3'");
    // The description names both the field and the onClick method because this view is both
    // assigned and wired for clicks below.
    view = finder.findRequiredView(source, R.id.tv_join_us_address, "field 'tvJoinUsAddress' and method 'onClick'");
    target.tvJoinUsAddress = (TextView) finder.castView(view, R.id.tv_join_us_address, "field 'tvJoinUsAddress'");
    // DebouncingOnClickListener drops a second click that arrives before its re-enable step runs,
    // so a quick double tap opens at most one screen or popup; it forwards the clicked view, whose
    // id the activity's onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back icon: forwarded to onClick, which returns the message count to the caller only when a
    // message was left.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_join_us_bannerImg, "field 'ivJoinUsBannerImg'");
    target.ivJoinUsBannerImg = (ImageView) finder.castView(view, R.id.iv_join_us_bannerImg, "field 'ivJoinUsBannerImg'");
    view = finder.findRequiredView(source, R.id.tv_join_us_img3, "field 'tvJoinUsImg3'");
    target.tvJoinUsImg3 = (ImageView) finder.castView(view, R.id.tv_join_us_img3, "field 'tvJoinUsImg3'");
    view = finder.findRequiredView(source, R.id.tv_join_us_telphone, "field 'tvJoinUsTelphone'");
    target.tvJoinUsTelphone = (TextView) finder.castView(view, R.id.tv_join_us_telphone, "field 'tvJoinUsTelphone'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_title2, "field 'tvJoinUsTitle2'");
    target.tvJoinUsTitle2 = (TextView) finder.castView(view, R.id.tv_join_us_title2, "field 'tvJoinUsTitle2'");
    view = finder.findRequiredView(source, R.id.tv_join_us_main_title, "field 'tvJoinUsMainTitle'");
    target.tvJoinUsMainTitle = (TextView) finder.castView(view, R.id.tv_join_us_main_title, "field 'tvJoinUsMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_join_us_introduce, "field 'tvJoinUsIntroduce'");
    target.tvJoinUsIntroduce = (SpacingTextView) finder.castView(view, R.id.tv_join_us_introduce, "field 'tvJoinUsIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Publish icon: forwarded to onClick, which opens the post-message popup; the activity gives
    // it an image and makes it visible only when ifHerSelf is false.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_title1, "field 'tvJoinUsTitle1'");
    target.tvJoinUsTitle1 = (TextView) finder.castView(view, R.id.tv_join_us_title1, "field 'tvJoinUsTitle1'");
    view = finder.findRequiredView(source, R.id.tv_join_us_content1, "field 'tvJoinUsContent1'");
    target.tvJoinUsContent1 = (SpacingTextView) finder.castView(view, R.id.tv_join_us_content1, "field 'tvJoinUsContent1'");
    view = finder.findRequiredView(source, R.id.tv_no_message_info, "field 'tv_no_message_info'");
    target.tv_no_message_info = (TextView) finder.castView(view, R.id.tv_no_message_info, "field 'tv_no_message_info'");
    view = finder.findRequiredView(source, R.id.tv_join_us_title3, "field 'tvJoinUsTitle3'");
    target.tvJoinUsTitle3 = (TextView) finder.castView(view, R.id.tv_join_us_title3, "field 'tvJoinUsTitle3'");
    view = finder.findRequiredView(source, R.id.rl_reply_line, "field 'rlReplyLine'");
    target.rlReplyLine = (RelativeLayout) finder.castView(view, R.id.rl_reply_line, "field 'rlReplyLine'");
    view = finder.findRequiredView(source, R.id.tv_join_us_img1, "field 'tvJoinUsImg1'");
    target.tvJoinUsImg1 = (ImageView) finder.castView(view, R.id.tv_join_us_img1, "field 'tvJoinUsImg1'");
  }

  /**
   * Nulls exactly the fields bind assigned so the activity drops its view references; the click
   * listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvJoinUsSubtitle = null;
    target.tvJoinUsImg2 = null;
    target.tvJoinUsContent2 = null;
    target.lvDetailsMessage = null;
    target.tvJoinUsContent3 = null;
    target.tvJoinUsAddress = null;
    target.ivTitleBack = null;
    target.ivJoinUsBannerImg = null;
    target.tvJoinUsImg3 = null;
    target.tvJoinUsTelphone = null;
    target.tvMessage = null;
    target.tvJoinUsTitle2 = null;
    target.tvJoinUsMainTitle = null;
    target.tvJoinUsIntroduce = null;
    target.tvTitle = null;
    target.ivTitlePublish = null;
    target.tvJoinUsTitle1 = null;
    target.tvJoinUsContent1 = null;
    target.tv_no_message_info = null;
    target.tvJoinUsTitle3 = null;
    target.rlReplyLine = null;
    target.tvJoinUsImg1 = null;
  }
}
