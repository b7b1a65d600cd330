/*
 * Wires the four views of one NewShopGradeTypeAdapter row into its ViewHolder and releases them.
 * bind finds each id in the row view, stops with an error naming the quoted field if one is
 * missing, and casts it to the field's type; unbind nulls the same four fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewShopGradeTypeAdapter$ViewHolder$$ViewBinder<T extends NewShopGradeTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_grade_type_describe, "field 'tvGradeTypeDescribe'");
        target.tvGradeTypeDescribe = finder.castView(view, R.id.tv_grade_type_describe, "field 'tvGradeTypeDescribe'");
        view = finder.findRequiredView(source, R.id.iv_grade_type, "field 'ivGradeType'");
        target.ivGradeType = finder.castView(view, R.id.iv_grade_type, "field 'ivGradeType'");
        // The holder declares viewGradeLayout as a LinearLayout, so the view with this id in the
        // row layout must be one or the binding fails.
        view = finder.findRequiredView(source, R.id.view_grade_layout, "field 'viewGradeLayout'");
        target.viewGradeLayout = finder.castView(view, R.id.view_grade_layout, "field 'viewGradeLayout'");
        view = finder.findRequiredView(source, R.id.tv_grade_type_price, "field 'tvGradeTypePrice'");
        target.tvGradeTypePrice = finder.castView(view, R.id.tv_grade_type_price, "field 'tvGradeTypePrice'");
    }

    @Override public void unbind(T target) {
        target.tvGradeTypeDescribe = null;
        target.ivGradeType = null;
        target.viewGradeLayout = null;
        target.tvGradeTypePrice = null;
    }
}
