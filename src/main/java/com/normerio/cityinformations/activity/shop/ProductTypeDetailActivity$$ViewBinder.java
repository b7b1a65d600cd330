/*
 * Connects ProductTypeDetailActivity to its layout. bind looks up seven view ids in the source,
 * casts each view into the matching field of the target, and gives the back button a click
 * listener that forwards to the target's onClick. unbind clears the same fields, so the activity
 * keeps no view references after it.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ProductTypeDetailActivity$$ViewBinder<T extends ProductTypeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a description naming the field and the method, and the Finder uses it
    // in its error when the id is missing, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_type_products, "field 'typeProductsGv'");
    target.typeProductsGv = finder.castView(view, R.id.gv_type_products, "field 'typeProductsGv'");
    view = finder.findRequiredView(source, R.id.img_child_second_pic, "field 'childSecondPicImg'");
    target.childSecondPicImg = finder.castView(view, R.id.img_child_second_pic, "field 'childSecondPicImg'");
    view = finder.findRequiredView(source, R.id.tv_child_text_des, "field 'childTextDesTv'");
    target.childTextDesTv = finder.castView(view, R.id.tv_child_text_des, "field 'childTextDesTv'");
    view = finder.findRequiredView(source, R.id.img_child_surface_pic, "field 'childSurfacePicImg'");
    target.childSurfacePicImg = finder.castView(view, R.id.img_child_surface_pic, "field 'childSurfacePicImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'childNameTv'");
    target.childNameTv = finder.castView(view, R.id.tv_child_name, "field 'childNameTv'");
  }

  /**
   * Must clear every field that bind sets; a field set there but not cleared here would keep its
   * view referenced.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.typeProductsGv = null;
    target.childSecondPicImg = null;
    target.childTextDesTv = null;
    target.childSurfacePicImg = null;
    target.titleTv = null;
    target.childNameTv = null;
  }
}
