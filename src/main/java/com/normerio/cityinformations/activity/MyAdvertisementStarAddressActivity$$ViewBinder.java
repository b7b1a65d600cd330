/*
 * Binds the activity's seven annotated view fields to views in the inflated layout and routes
 * clicks on the back arrow to the activity's OnClick method. unbind clears the same fields so the
 * activity no longer holds its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisementStarAddressActivity$$ViewBinder<T extends MyAdvertisementStarAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted description if the layout has no view with
        // that id, and castView reports the same text if the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.lv_advertisement_address, "field 'lvAdvertisementAddress'");
        target.lvAdvertisementAddress = (ListView) finder.castView(view, R.id.lv_advertisement_address, "field 'lvAdvertisementAddress'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // quick double tap on the back arrow calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, including the back arrow, whose click listener stays
        // attached to the view itself.
        target.mTvEmpty = null;
        target.mIvEmpty = null;
        target.lvAdvertisementAddress = null;
        target.ivTitleBack = null;
        target.mLyEmpty = null;
        target.tvTitle = null;
        target.mBtnEmpty = null;
    }
}
