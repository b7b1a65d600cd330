/*
 * Wires the release activity's views into its fields and sends clicks on five of its views to its
 * single onClick method. bind looks up each view by id in the source and casts and stores the six
 * that back a field. It gives each view that takes clicks a debouncing listener. unbind nulls
 * those six fields again so the views are no longer held through the activity.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisingStarReleaseActivity$$ViewBinder<T extends MyAdvertisingStarReleaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // source; the quoted text names the field or method in that error message.
        view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
        target.mTvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
        view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
        target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on a
        // view reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd' and method 'onClick'");
        target.mIvAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_release_choose_time, "field 'mTvReleaseChooseTime'");
        target.mTvReleaseChooseTime = finder.castView(view, R.id.tv_release_choose_time, "field 'mTvReleaseChooseTime'");
        view = finder.findRequiredView(source, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
        target.mTvReleaseChoose = finder.castView(view, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The back button and the two choice rows only forward clicks and are kept in no field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_release_choose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_release_choose_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared; the click listeners stay attached to their
        // views.
        target.mTvAdvertisementAdd = null;
        target.mTvTitlePublish = null;
        target.mIvAdvertisementAdd = null;
        target.mTvReleaseChooseTime = null;
        target.mTvReleaseChoose = null;
        target.mTvTitle = null;
    }
}
