/*
 * Binds the seven view fields of ShopCategoryActivity to views in its layout and later clears
 * them. bind looks up each view by resource id in the given source and casts it to the field's
 * widget type. unbind sets the same fields back to null so the target no longer holds the views.
 * ButterKnife runs bind when the activity calls ButterKnife.bind(this).
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopCategoryActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.ShopCategoryActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is fetched with findRequiredView and then cast with castView. The quoted field name
     * only appears in the error ButterKnife raises when a view is missing or has the wrong type.
     * The ly_empty layout is stored in the field named lvEmpty.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
        target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
        target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
        target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
        view = (View) finder.findRequiredView(source, R.id.lv_shop_category, "field 'myListView'");
        target.myListView = (ListView) finder.castView(view, R.id.lv_shop_category, "field 'myListView'");
    }

    /**
     * Clears exactly the fields that bind filled, so any use of them after unbinding finds null.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.lvEmpty = null;
        target.ivTitleBack = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
        target.myListView = null;
    }
}
