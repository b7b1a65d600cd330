/*
 * Wires the nickname screen's views to its fields by resource id, and sends clicks on the back and
 * save images to the activity's single onClick; unbind clears those fields again. bind needs the
 * layout to be set already, because findRequiredView looks each id up in the given source.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**************************************************************************
 * des: 基本资料---修改昵称--注解
 **************************************************************************
 */
public class BaseInfoNickNameActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.BaseInfoNickNameActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ce_nick_name, "field 'ceNickName'");
        target.ceNickName = finder.castView(view, R.id.ce_nick_name, "field 'ceNickName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The back image is both stored and given a click listener, and ButterKnife's
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onClick once.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both listeners call the same onClick, which tells the two images apart by view id.
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the four fields drops the activity's references to the views, while the
        // listeners set in bind stay attached to the views themselves.
        target.ceNickName = null;
        target.tvTitle = null;
        target.ivTitleBack = null;
        target.ivTitlePublish = null;
    }
}
