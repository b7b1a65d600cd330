/*
 * Binds the eight views of AdvertisementReleaseActivity from the given source into the activity's
 * fields, and gives the back, empty-state and publish views click listeners that all forward to
 * the activity's OnClick. bind must run before the activity touches those fields; unbind nulls
 * them so the activity no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AdvertisementReleaseActivity$$ViewBinder<T extends AdvertisementReleaseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id, and its description string names the field in the error raised
     * when a required view is missing or has the wrong type. The one local view variable is reused
     * for every lookup, so each listener is attached right after its own view is cast and before
     * the next lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_my_advertisement, "field 'lvMyAdvertisement'");
        target.lvMyAdvertisement = finder.castView(view, R.id.lv_my_advertisement, "field 'lvMyAdvertisement'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
        target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'OnClick'");
        target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Only the fields are cleared; listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.lvMyAdvertisement = null;
        target.ivTitleBack = null;
        target.tvEmpty = null;
        target.ivEmpty = null;
        target.lvEmpty = null;
        target.btnEmpty = null;
        target.ivTitlePublish = null;
        target.tvTitle = null;
    }
}
