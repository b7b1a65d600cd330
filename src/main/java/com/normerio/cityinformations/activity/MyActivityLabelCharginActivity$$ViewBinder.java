/*
 * Binds the activity's layout views to its fields and wires the back button's click to the
 * activity's OnClick handler. bind looks up each view in the given source by id and stores it in
 * the matching target field; unbind clears those same seven fields. Fields are only usable between
 * the two calls.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyActivityLabelCharginActivity$$ViewBinder<T extends MyActivityLabelCharginActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView fails if the id is not in the source layout, and the quoted text names
     * the field in that error. castView converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");

        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // The debouncing listener collapses rapid repeated clicks into one, so a double tap on
        // back calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.money_buy, "field 'lvBuyMoney'");
        target.lvBuyMoney = finder.castView(view, R.id.money_buy, "field 'lvBuyMoney'");

        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");

        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    }

    /**
     * Sets every field that bind filled back to null so the target no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.mBtnEmpty = null;
        target.ivTitleBack = null;
        target.lvBuyMoney = null;
        target.mIvEmpty = null;
        target.tvTitle = null;
        target.mLyEmpty = null;
        target.mTvEmpty = null;
    }
}
