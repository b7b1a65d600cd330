/*
 * Binds the views of the merchant group screen to the matching fields of a
 * MerchantGroupDataActivity and detaches them again. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it. Four title and bottom-bar buttons also
 * get a click listener that forwards to the activity's OnClick. unbind clears every field that
 * bind set.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MerchantGroupDataActivity$$ViewBinder<T extends MerchantGroupDataActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
     * quoted description, before the activity runs its own setup; later lookups reuse the single
     * local view variable.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the OnClick method, so a missing view
        // reports which binding needed it.
        view = finder.findRequiredView(source, R.id.iv_title_group_data, "field 'ivGroupData' and method 'OnClick'");
        target.ivGroupData = finder.castView(view, R.id.iv_title_group_data, "field 'ivGroupData'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, so a double tap opens one popup or finishes once; the same pattern is
        // used for publish, back and bottom-bar back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
        target.llMerchantGroupData = finder.castView(view, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
        view = finder.findRequiredView(source, R.id.group_deta_one, "field 'rlGroupDataOne'");
        target.rlGroupDataOne = finder.castView(view, R.id.group_deta_one, "field 'rlGroupDataOne'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = finder.findRequiredView(source, R.id.my_group_deta_publish, "field 'ivDetaPublish' and method 'OnClick'");
        target.ivDetaPublish = finder.castView(view, R.id.my_group_deta_publish, "field 'ivDetaPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_deta_title, "field 'rlGroupDataTwo'");
        target.rlGroupDataTwo = finder.castView(view, R.id.group_deta_title, "field 'rlGroupDataTwo'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
        target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_call_phone, "field 'ivCallPhone'");
        target.ivCallPhone = finder.castView(view, R.id.iv_title_call_phone, "field 'ivCallPhone'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
        view = finder.findRequiredView(source, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
        target.lvMerchantGroup = finder.castView(view, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
        view = finder.findRequiredView(source, R.id.my_group_deta_back, "field 'ivDetaBack' and method 'OnClick'");
        target.ivDetaBack = finder.castView(view, R.id.my_group_deta_back, "field 'ivDetaBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Sets all fourteen bound fields back to null so the activity no longer holds the views; any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivGroupData = null;
        target.llMerchantGroupData = null;
        target.rlGroupDataOne = null;
        target.mTvEmpty = null;
        target.mLyEmpty = null;
        target.ivDetaPublish = null;
        target.rlGroupDataTwo = null;
        target.mIvEmpty = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivCallPhone = null;
        target.mBtnEmpty = null;
        target.lvMerchantGroup = null;
        target.ivDetaBack = null;
    }
}
