/*
 * Copies six views from PublishJoinUsPayActivity's layout into its annotated fields, and later
 * clears them. bind finds each id in source, casts it to the field's declared type and assigns it.
 * unbind resets the same fields to null, so the two methods must cover the same set.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class PublishJoinUsPayActivity$$ViewBinder<T extends PublishJoinUsPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the field description when an id is absent from
     * source, so every one of these views must exist in the inflated layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pay_total, "field 'payTotal'");
        target.payTotal = finder.castView(view, R.id.tv_pay_total, "field 'payTotal'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
        target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        view = finder.findRequiredView(source, R.id.tv_publish_add_plan, "field 'tv_publish_add_plan'");
        target.tv_publish_add_plan = finder.castView(view, R.id.tv_publish_add_plan, "field 'tv_publish_add_plan'");
        view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish'");
        target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
        view = finder.findRequiredView(source, R.id.mlv_business_infor_plan_item, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mlv_business_infor_plan_item, "field 'mListView'");
    }

    /**
     * Drops the view references; the target's view fields must not be touched again until bind
     * runs.
     */
    @Override public void unbind(T target) {
        target.payTotal = null;
        target.tv_title = null;
        target.iv_title_back = null;
        target.tv_publish_add_plan = null;
        target.tv_title_publish = null;
        target.mListView = null;
    }
}
