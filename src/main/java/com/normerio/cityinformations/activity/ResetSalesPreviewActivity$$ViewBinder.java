/*
 * Connects ResetSalesPreviewActivity to its layout. bind looks up every view the activity declares
 * by resource id, casts it to the field's type and stores it on the activity, then attaches click
 * forwarding to the back icon and the publish text. unbind later clears the same fields. bind must
 * run after the activity's content view is set, because each lookup searches a source that already
 * holds the inflated layout. Both methods cover the same 22 fields, so a field added to one must
 * be added to the other.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The type parameter lets this binder serve subclasses of the activity too, since every access
 * goes through target's fields and its OnClick method.
 */
public class ResetSalesPreviewActivity$$ViewBinder<T extends ResetSalesPreviewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is independent, so the order of the pairs does not matter. Every listed id must
     * exist in the layout, though, or the required lookup fails and binding stops at that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One scratch reference is reused for every lookup; it only matters between a find and the
        // cast or listener attachment that follows it.
        View view;
        // The quoted description names the field and appears only in the error raised when the
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.activity_img_three, "field 'imgActivity3'");
        target.imgActivity3 = finder.castView(view, R.id.activity_img_three, "field 'imgActivity3'");
        view = finder.findRequiredView(source, R.id.activity_eight_title, "field 'tvActivityEightTitle'");
        target.tvActivityEightTitle = finder.castView(view, R.id.activity_eight_title, "field 'tvActivityEightTitle'");
        view = finder.findRequiredView(source, R.id.activity_seven_context, "field 'tvActivitySevenContext'");
        target.tvActivitySevenContext = finder.castView(view, R.id.activity_seven_context, "field 'tvActivitySevenContext'");
        view = finder.findRequiredView(source, R.id.activity_seven_title, "field 'tvActivitySevenTitle'");
        target.tvActivitySevenTitle = finder.castView(view, R.id.activity_seven_title, "field 'tvActivitySevenTitle'");
        view = finder.findRequiredView(source, R.id.activity_three_context, "field 'tvActivityThreeContext'");
        target.tvActivityThreeContext = finder.castView(view, R.id.activity_three_context, "field 'tvActivityThreeContext'");
        view = finder.findRequiredView(source, R.id.iv_promotional_event_details_picture, "field 'ivMain'");
        target.ivMain = finder.castView(view, R.id.iv_promotional_event_details_picture, "field 'ivMain'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.activity_img_two, "field 'imgActivity2'");
        target.imgActivity2 = finder.castView(view, R.id.activity_img_two, "field 'imgActivity2'");
        // This description also names the OnClick method because the same view carries both the
        // field and the click listener set just below.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'imgBack' and method 'OnClick'");
        target.imgBack = finder.castView(view, R.id.iv_title_back, "field 'imgBack'");
        // The listener goes on the looked-up view. The debouncing base class drops further clicks
        // until a re-enable posted to the view's queue has run, so a quick double tap reaches
        // OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both debounced views call the same target method with the clicked view, so
                // OnClick must tell them apart by view id.
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_eight_context, "field 'tvActivityEightContext'");
        target.tvActivityEightContext = finder.castView(view, R.id.activity_eight_context, "field 'tvActivityEightContext'");
        view = finder.findRequiredView(source, R.id.main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.main_title, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.activity_three_title, "field 'tvActivityThreeTitle'");
        target.tvActivityThreeTitle = finder.castView(view, R.id.activity_three_title, "field 'tvActivityThreeTitle'");
        view = finder.findRequiredView(source, R.id.activity_two_context, "field 'tvActivityTwoContext'");
        target.tvActivityTwoContext = finder.castView(view, R.id.activity_two_context, "field 'tvActivityTwoContext'");
        view = finder.findRequiredView(source, R.id.activity_nine_context, "field 'tvActivityNineContext'");
        target.tvActivityNineContext = finder.castView(view, R.id.activity_nine_context, "field 'tvActivityNineContext'");
        // Publish is the second debounced view; its clicks reach the same OnClick, which branches
        // on its id to open the reset confirmation.
        view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvPublish' and method 'OnClick'");
        target.tvPublish = finder.castView(view, R.id.tv_title_publish, "field 'tvPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_one_context, "field 'tvActivityOneContext'");
        target.tvActivityOneContext = finder.castView(view, R.id.activity_one_context, "field 'tvActivityOneContext'");
        view = finder.findRequiredView(source, R.id.event_time, "field 'tvActivityTime'");
        target.tvActivityTime = finder.castView(view, R.id.event_time, "field 'tvActivityTime'");
        view = finder.findRequiredView(source, R.id.activity_one_title, "field 'tvActivityOneTitle'");
        target.tvActivityOneTitle = finder.castView(view, R.id.activity_one_title, "field 'tvActivityOneTitle'");
        view = finder.findRequiredView(source, R.id.activity_two_title, "field 'tvActivityTwoTitle'");
        target.tvActivityTwoTitle = finder.castView(view, R.id.activity_two_title, "field 'tvActivityTwoTitle'");
        view = finder.findRequiredView(source, R.id.vice_title, "field 'tvViceTitle'");
        target.tvViceTitle = finder.castView(view, R.id.vice_title, "field 'tvViceTitle'");
        view = finder.findRequiredView(source, R.id.activity_img_one, "field 'imgActivity1'");
        target.imgActivity1 = finder.castView(view, R.id.activity_img_one, "field 'imgActivity1'");
        view = finder.findRequiredView(source, R.id.activity_nine_title, "field 'tvActivityNineTitle'");
        target.tvActivityNineTitle = finder.castView(view, R.id.activity_nine_title, "field 'tvActivityNineTitle'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views, and the
     * activity must not read any bound field after this runs.
     */
    @Override
    public void unbind(T target) {
        target.imgActivity3 = null;
        target.tvActivityEightTitle = null;
        target.tvActivitySevenContext = null;
        target.tvActivitySevenTitle = null;
        target.tvActivityThreeContext = null;
        target.ivMain = null;
        target.tvTitle = null;
        target.imgActivity2 = null;
        target.imgBack = null;
        target.tvActivityEightContext = null;
        target.tvMainTitle = null;
        target.tvActivityThreeTitle = null;
        target.tvActivityTwoContext = null;
        target.tvActivityNineContext = null;
        target.tvPublish = null;
        target.tvActivityOneContext = null;
        target.tvActivityTime = null;
        target.tvActivityOneTitle = null;
        target.tvActivityTwoTitle = null;
        target.tvViceTitle = null;
        target.imgActivity1 = null;
        target.tvActivityNineTitle = null;
    }
}
