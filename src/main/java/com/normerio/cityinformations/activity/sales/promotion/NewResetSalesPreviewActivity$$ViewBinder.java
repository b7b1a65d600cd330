/*
 * Wires the preview screen's views into its fields and sends two clicks to its handler. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. It also gives the publish text and the back icon a debounced click
 * listener, and both forward to the target's single OnClick method. unbind clears every field that
 * bind set.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.SpacingTextView;

public class NewResetSalesPreviewActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.sales.promotion.NewResetSalesPreviewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if the source lacks one of these seventeen ids, the finder fails
     * with the quoted description naming the field. A layout that drops any of them therefore
     * breaks binding when the screen starts. Each field is set on its own, so the order of the
     * lookups does not change the result.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.two_list_pic, "field 'lvTwoPic'");
        // castView casts the found view to the field's type, here LinearLayout. A view of another
        // type under this id makes binding fail with the same description.
        target.lvTwoPic = finder.castView(view, R.id.two_list_pic, "field 'lvTwoPic'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.activity_one_context, "field 'tvOneContext'");
        target.tvOneContext = finder.castView(view, R.id.activity_one_context, "field 'tvOneContext'");
        // The description names both a field and a method because this one view serves both. It is
        // stored in tvTitlePublish and also gets the click listener below.
        view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
        target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
        // The debouncing listener ignores clicks that come in quick succession after an accepted
        // one, so a fast double tap does not run OnClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                        // This forwards to the same OnClick as the back icon below, and the target
                        // tells the two apart by view id.
                        target.OnClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.vice_title, "field 'tvViceTitle'");
        target.tvViceTitle = finder.castView(view, R.id.vice_title, "field 'tvViceTitle'");
        view = finder.findRequiredView(source, R.id.activity_three_title, "field 'tvThreeTitle'");
        target.tvThreeTitle = finder.castView(view, R.id.activity_three_title, "field 'tvThreeTitle'");
        view = finder.findRequiredView(source, R.id.activity_two_title, "field 'tvTwoTitle'");
        target.tvTwoTitle = finder.castView(view, R.id.activity_two_title, "field 'tvTwoTitle'");
        view = finder.findRequiredView(source, R.id.main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.main_title, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.activity_three_context, "field 'tvThreeContext'");
        target.tvThreeContext = finder.castView(view, R.id.activity_three_context, "field 'tvThreeContext'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        // The back icon follows the same pattern as the publish text: it is stored in a field and
        // gets its own debounced listener, which also calls OnClick.
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                        target.OnClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_promotional_event_details_picture, "field 'ivMainPic'");
        target.ivMainPic = finder.castView(view, R.id.iv_promotional_event_details_picture, "field 'ivMainPic'");
        view = finder.findRequiredView(source, R.id.three_list_pic, "field 'lvThreePic'");
        target.lvThreePic = finder.castView(view, R.id.three_list_pic, "field 'lvThreePic'");
        view = finder.findRequiredView(source, R.id.activity_two_context, "field 'tvTwoContext'");
        target.tvTwoContext = finder.castView(view, R.id.activity_two_context, "field 'tvTwoContext'");
        view = finder.findRequiredView(source, R.id.activity_one_title, "field 'tvOneTitle'");
        target.tvOneTitle = finder.castView(view, R.id.activity_one_title, "field 'tvOneTitle'");
        view = finder.findRequiredView(source, R.id.one_list_pic, "field 'lvOnePic'");
        target.lvOnePic = finder.castView(view, R.id.one_list_pic, "field 'lvOnePic'");
    }

    /**
     * Only the field references are cleared here. The click listeners attached in bind stay on the
     * views and still refer to the target.
     */
    @Override public void unbind(T target) {
        target.lvTwoPic = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvOneContext = null;
        target.tvTitlePublish = null;
        target.tvEndTime = null;
        target.tvViceTitle = null;
        target.tvThreeTitle = null;
        target.tvTwoTitle = null;
        target.tvMainTitle = null;
        target.tvThreeContext = null;
        target.ivTitleBack = null;
        target.ivMainPic = null;
        target.lvThreePic = null;
        target.tvTwoContext = null;
        target.tvOneTitle = null;
        target.lvOnePic = null;
    }
}
