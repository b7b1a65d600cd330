/*
 * Wires the seven views of a NewShopUpTypeAdapter.ViewHolder to the matching ids in a row view and
 * releases them again. bind fills the holder's fields from the source view and unbind sets those
 * same fields back to null, so unbind is meant to follow bind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewShopUpTypeAdapter$ViewHolder$$ViewBinder<T extends NewShopUpTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and castView converts the result to
   * the field's declared type. The quoted string names the field, so a missing id or a wrong view
   * type is reported against that field. The seven lookups are independent, so their order does
   * not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_picture, "field 'layoutPicture'");
    target.layoutPicture = (FrameLayout) finder.castView(view, R.id.layout_picture, "field 'layoutPicture'");
    view = (View) finder.findRequiredView(source, R.id.tv_up_type_name, "field 'tvUpTypeName'");
    target.tvUpTypeName = (TextView) finder.castView(view, R.id.tv_up_type_name, "field 'tvUpTypeName'");
    view = (View) finder.findRequiredView(source, R.id.iv_up_type_picture, "field 'ivUpTypePicture'");
    target.ivUpTypePicture = (ImageView) finder.castView(view, R.id.iv_up_type_picture, "field 'ivUpTypePicture'");
    view = (View) finder.findRequiredView(source, R.id.tv_up_type_describe, "field 'tvUpTypeDescribe'");
    target.tvUpTypeDescribe = (TextView) finder.castView(view, R.id.tv_up_type_describe, "field 'tvUpTypeDescribe'");
    view = (View) finder.findRequiredView(source, R.id.horizontal_view_shop, "field 'horizontalScrollView'");
    target.horizontalScrollView = (HorizontalScrollView) finder.castView(view, R.id.horizontal_view_shop, "field 'horizontalScrollView'");
    view = (View) finder.findRequiredView(source, R.id.view_gallery, "field 'viewGallery'");
    target.viewGallery = (LinearLayout) finder.castView(view, R.id.view_gallery, "field 'viewGallery'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = (TextView) finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
  }

  /**
   * Clears exactly the fields that bind set, which drops the holder's references to the row's
   * views; nothing is read from them first.
   */
  @Override public void unbind(T target) {
    target.layoutPicture = null;
    target.tvUpTypeName = null;
    target.ivUpTypePicture = null;
    target.tvUpTypeDescribe = null;
    target.horizontalScrollView = null;
    target.viewGallery = null;
    target.tvShopNum = null;
  }
}
