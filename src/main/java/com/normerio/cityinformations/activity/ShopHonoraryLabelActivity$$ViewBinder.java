/*
 * Binds the views of ShopHonoraryLabelActivity to its annotated fields once its layout is set.
 * bind looks up each required view in source through finder, casts it to the field's type and
 * stores it on target. The string passed along only names the field or method in the error raised
 * when a view is missing or has the wrong type. The back image also gets a click listener that
 * forwards to target.OnClick, and unbind clears the same eight fields so target no longer holds
 * the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ShopHonoraryLabelActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.ShopHonoraryLabelActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.shop_honorary_label, "field 'gvHonoraryLabel'");
        target.gvHonoraryLabel = finder.castView(view, R.id.shop_honorary_label, "field 'gvHonoraryLabel'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener drops clicks that come too soon after one it is already
        // handling, so rapid repeat taps on the back image do not each reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.scroll_label, "field 'scrollLabel'");
        target.scrollLabel = finder.castView(view, R.id.scroll_label, "field 'scrollLabel'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mTvEmpty = null;
        target.mLyEmpty = null;
        target.tvTitle = null;
        target.gvHonoraryLabel = null;
        target.ivTitleBack = null;
        target.mIvEmpty = null;
        target.scrollLabel = null;
        target.mBtnEmpty = null;
    }
}
