/*
 * Wires the five view fields of PublicPageAdFragment to views in its inflated layout. bind looks
 * up each id in source through the finder, casts the view to the field's type and stores it on the
 * target. unbind clears the same five fields, so the target holds no view references afterwards.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class PublicPageAdFragment$$ViewBinder<T extends PublicPageAdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is absent from source, the finder reports an error
        // that names the field given in the quoted description.
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
        target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.my_listView, "field 'mCustomListView'");
        target.mCustomListView = finder.castView(view, R.id.my_listView, "field 'mCustomListView'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
        target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.ivEmpty = null;
        target.lvEmpty = null;
        target.tvEmpty = null;
        target.mCustomListView = null;
        target.btnEmpty = null;
    }
}
