/*
 * Connects the preview activity's layout views to its fields and click handler at runtime. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. Two of those views, the right title text and the back icon, also get a
 * listener that forwards clicks to the target's single onClick. unbind only clears the field
 * assignments that bind made, so it is meant to follow bind on the same target.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * Generic over the target type so one binder serves the activity or any subclass of it; it writes
 * the target's fields directly, so those fields have to stay non-private and reachable from this
 * package.
 */
public class UpdateJoinUsPreviewDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.UpdateJoinUsPreviewDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides how views are found in source; the last argument of each lookup is the
     * description the library puts in its error when the view is absent or of the wrong type, so a
     * layout lacking any of these ids fails here instead of leaving a null field behind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_join_us_telphone, "field 'tvJoinUsTelphone'");
        target.tvJoinUsTelphone = finder.castView(view, R.id.tv_join_us_telphone, "field 'tvJoinUsTelphone'");
        view = finder.findRequiredView(source, R.id.tv_join_us_img1, "field 'tvJoinUsImg1'");
        target.tvJoinUsImg1 = finder.castView(view, R.id.tv_join_us_img1, "field 'tvJoinUsImg1'");
        view = finder.findRequiredView(source, R.id.tv_join_us_content1, "field 'tvJoinUsContent1'");
        target.tvJoinUsContent1 = finder.castView(view, R.id.tv_join_us_content1, "field 'tvJoinUsContent1'");
        view = finder.findRequiredView(source, R.id.tv_join_us_address, "field 'tvJoinUsAddress'");
        target.tvJoinUsAddress = finder.castView(view, R.id.tv_join_us_address, "field 'tvJoinUsAddress'");
        view = finder.findRequiredView(source, R.id.tv_join_us_content2, "field 'tvJoinUsContent2'");
        target.tvJoinUsContent2 = finder.castView(view, R.id.tv_join_us_content2, "field 'tvJoinUsContent2'");
        view = finder.findRequiredView(source, R.id.tv_join_us_title2, "field 'tvJoinUsTitle2'");
        target.tvJoinUsTitle2 = finder.castView(view, R.id.tv_join_us_title2, "field 'tvJoinUsTitle2'");
        view = finder.findRequiredView(source, R.id.tv_join_us_img3, "field 'tvJoinUsImg3'");
        target.tvJoinUsImg3 = finder.castView(view, R.id.tv_join_us_img3, "field 'tvJoinUsImg3'");
        view = finder.findRequiredView(source, R.id.tv_join_us_introduce, "field 'tvJoinUsIntroduce'");
        target.tvJoinUsIntroduce = finder.castView(view, R.id.tv_join_us_introduce, "field 'tvJoinUsIntroduce'");
        // The description names both the field and the method because this one view serves as a
        // bound field and as a click source; the same looked-up view is used for the cast and for
        // the listener.
        view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'onClick'");
        target.tv_right_title = finder.castView(view, R.id.tv_right_title, "field 'tv_right_title'");
        // The debouncing listener drops a click that arrives before the main thread has run the
        // re-enable step posted after the previous click, which keeps a quick double tap from
        // calling onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // Both listeners call the same onClick, which tells the views apart by their id.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_join_us_bannerImg, "field 'ivJoinUsBannerImg'");
        target.ivJoinUsBannerImg = finder.castView(view, R.id.iv_join_us_bannerImg, "field 'ivJoinUsBannerImg'");
        view = finder.findRequiredView(source, R.id.tv_join_us_title1, "field 'tvJoinUsTitle1'");
        target.tvJoinUsTitle1 = finder.castView(view, R.id.tv_join_us_title1, "field 'tvJoinUsTitle1'");
        view = finder.findRequiredView(source, R.id.tv_join_us_title3, "field 'tvJoinUsTitle3'");
        target.tvJoinUsTitle3 = finder.castView(view, R.id.tv_join_us_title3, "field 'tvJoinUsTitle3'");
        view = finder.findRequiredView(source, R.id.tv_join_us_main_title, "field 'tvJoinUsMainTitle'");
        target.tvJoinUsMainTitle = finder.castView(view, R.id.tv_join_us_main_title, "field 'tvJoinUsMainTitle'");
        view = finder.findRequiredView(source, R.id.tv_join_us_content3, "field 'tvJoinUsContent3'");
        target.tvJoinUsContent3 = finder.castView(view, R.id.tv_join_us_content3, "field 'tvJoinUsContent3'");
        view = finder.findRequiredView(source, R.id.tv_join_us_img2, "field 'tvJoinUsImg2'");
        target.tvJoinUsImg2 = finder.castView(view, R.id.tv_join_us_img2, "field 'tvJoinUsImg2'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // Same forwarding as for the right title; the back icon and the submit text reach the
        // target through one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_join_us_subtitle, "field 'tvJoinUsSubtitle'");
        target.tvJoinUsSubtitle = finder.castView(view, R.id.tv_join_us_subtitle, "field 'tvJoinUsSubtitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Nulls each of the eighteen fields that bind assigned, so the target no longer holds
     * references to the old views; after this, any use of those fields on the target finds null.
     */
    @Override public void unbind(T target) {
        target.tvJoinUsTelphone = null;
        target.tvJoinUsImg1 = null;
        target.tvJoinUsContent1 = null;
        target.tvJoinUsAddress = null;
        target.tvJoinUsContent2 = null;
        target.tvJoinUsTitle2 = null;
        target.tvJoinUsImg3 = null;
        target.tvJoinUsIntroduce = null;
        target.tv_right_title = null;
        target.ivJoinUsBannerImg = null;
        target.tvJoinUsTitle1 = null;
        target.tvJoinUsTitle3 = null;
        target.tvJoinUsMainTitle = null;
        target.tvJoinUsContent3 = null;
        target.tvJoinUsImg2 = null;
        target.ivTitleBack = null;
        target.tvJoinUsSubtitle = null;
        target.tvTitle = null;
    }
}
