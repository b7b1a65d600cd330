/*
 * Connects an AddShopTwoActivity's fields to the views in its layout and sends taps to its OnClick
 * method. bind looks up each view by id in the source. It casts the view to the field's type and
 * stores it on the target. The back arrow and the publish text also get click listeners that call
 * target.OnClick with the tapped view. unbind nulls the same five fields again.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class AddShopTwoActivity$$ViewBinder<T extends AddShopTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is ButterKnife's lookup for a view the layout must contain, so a
        // missing id stops binding with an error rather than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.lv_add_shop, "field 'lvAddShop'");
        target.lvAddShop = (MyListView) finder.castView(view, R.id.lv_add_shop, "field 'lvAddShop'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap does
        // not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button1, "field 'btn'");
        target.btn = (ImageView) finder.castView(view, R.id.button1, "field 'btn'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
        target.tvTitlePublish = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * This drops only the field references. The listener that AddShopTwoActivity puts on button1
     * in initView is not undone here.
     */
    @Override public void unbind(T target) {
        target.lvAddShop = null;
        target.tvTitle = null;
        target.ivTitleBack = null;
        target.btn = null;
        target.tvTitlePublish = null;
    }
}
