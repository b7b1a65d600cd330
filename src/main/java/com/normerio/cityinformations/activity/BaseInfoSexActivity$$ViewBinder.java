/*
 * Binds the sex-selection screen's views to BaseInfoSexActivity. bind finds each view by id and
 * stores it in the activity field. The back arrow and both options get a debounced listener that
 * calls the activity's onClick, which tells them apart by view id, and unbind nulls the four
 * fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BaseInfoSexActivity$$ViewBinder<T extends BaseInfoSexActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // Debounced, so a double tap on any of these views reaches onClick once, which keeps a
        // quick double tap from sending the update twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
        target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title gets only a field, since the activity's @OnClick list leaves it out. Its place
        // between the two options has no effect, because each lookup is by id.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
        target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the references only; the listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivTitleBack = null;
        target.tvMale = null;
        target.tvTitle = null;
        target.tvFemale = null;
    }
}
