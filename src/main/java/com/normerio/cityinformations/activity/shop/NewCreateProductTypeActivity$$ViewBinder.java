/*
 * Binds the eleven views of the product-category form to the activity's fields and sends clicks on
 * five of them to its single onClick handler. bind looks up each view by id, casts it to the
 * field's type and, for the clickable views, attaches a debouncing listener. unbind nulls the same
 * eleven fields so the activity stops holding the view tree. bind has to run after the layout is
 * set, because every lookup goes through the source view.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * The type parameter lets the same binder serve the activity and any subclass of it.
 */
public class NewCreateProductTypeActivity$$ViewBinder<T extends NewCreateProductTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the layout, so a renamed or
   * removed view fails at bind time rather than later as a null field. The quoted text is used
   * only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap on publish starts one upload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture_two, "field 'tvPictureTwo'");
    target.tvPictureTwo = finder.castView(view, R.id.tv_picture_two, "field 'tvPictureTwo'");
    view = finder.findRequiredView(source, R.id.iv_type_picture, "field 'ivTypePicture' and method 'onClick'");
    target.ivTypePicture = finder.castView(view, R.id.iv_type_picture, "field 'ivTypePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_type_campaign_picture, "field 'ivProductTypeCampaignPicture' and method 'onClick'");
    target.ivProductTypeCampaignPicture = finder.castView(view, R.id.iv_product_type_campaign_picture, "field 'ivProductTypeCampaignPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView is generic, so the ClearEditText field type comes from the declaration and not from
    // this line.
    view = finder.findRequiredView(source, R.id.et_product_type_name, "field 'etProductTypeName'");
    target.etProductTypeName = finder.castView(view, R.id.et_product_type_name, "field 'etProductTypeName'");
    view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPicture' and method 'onClick'");
    target.ivProductPicture = finder.castView(view, R.id.iv_product_picture, "field 'ivProductPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_product_type_desc, "field 'tvProductTypeDesc'");
    target.tvProductTypeDesc = finder.castView(view, R.id.tv_product_type_desc, "field 'tvProductTypeDesc'");
  }

  /**
   * Must clear exactly the fields bind set; a view added to bind but not here would stay
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.tvPictureTwo = null;
    target.ivTypePicture = null;
    target.ivProductTypeCampaignPicture = null;
    target.ivTitleBack = null;
    target.etProductTypeName = null;
    target.ivProductPicture = null;
    target.tvPicture = null;
    target.scrollview = null;
    target.tvTitle = null;
    target.tvProductTypeDesc = null;
  }
}
