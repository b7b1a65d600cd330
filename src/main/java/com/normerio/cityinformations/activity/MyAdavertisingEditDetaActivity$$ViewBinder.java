/*
 * Wires the edit-advertisement screen's widgets into its activity. bind looks up each required
 * view by resource id in the given source and casts it into the matching target field. It also
 * attaches a debouncing click listener to the publish, back and cover-image views, and each
 * listener forwards the click to the target's OnClick. unbind nulls the same thirteen fields, so
 * the fields hold views only between a bind call and the next unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdavertisingEditDetaActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdavertisingEditDetaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the source, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
        target.gvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'gvAdvertisementDeta'");
        // The description names both the field and the method because this view also receives the
        // click handler below.
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap triggers OnClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        View p0
                    ) {
                        // The clicked view is passed on so that OnClick can tell the three buttons
                        // apart by id.
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.sll_not, "field 'mSllNot'");
        target.mSllNot = finder.castView(view, R.id.sll_not, "field 'mSllNot'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
        target.tvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
        view = finder.findRequiredView(source, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
        target.tvAdvertisementContext = finder.castView(view, R.id.tv_advertisement_context, "field 'tvAdvertisementContext'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // The field name does not follow the id: the view with id tv_advertisement_title goes into
        // tvPublishPartyTitle.
        view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
        target.tvPublishPartyTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'tvPublishPartyTitle'");
        view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd' and method 'OnClick'");
        target.ivAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.tvTitle = null;
        target.gvAdvertisementDeta = null;
        target.ivTitlePublish = null;
        target.mSllNot = null;
        target.mLyEmpty = null;
        target.tvAdvertisementAdd = null;
        target.mTvEmpty = null;
        target.mIvEmpty = null;
        target.mBtnEmpty = null;
        target.tvAdvertisementContext = null;
        target.ivTitleBack = null;
        target.tvPublishPartyTitle = null;
        target.ivAdvertisementAdd = null;
    }
}
