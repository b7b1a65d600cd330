/*
 * Connects NewUploadProductActivity's annotated fields and click handler to the views in its
 * layout. bind looks up thirteen views by resource ID, casts each to the declared type of its
 * field and stores it on the target activity. Five of these views also get a click listener that
 * forwards the clicked view to the activity's single onClick method. unbind only sets the same
 * thirteen fields back to null.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewUploadProductActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewUploadProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must follow its own
    // findRequiredView call before the next lookup replaces it.
    View view;
    // ButterKnife's findRequiredView throws rather than returning null when the ID is missing from
    // source; the description string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.rl_product_choose_type, "field 'rlProductChooseType' and method 'onClick'");
    // castView casts to the field's declared type, here RelativeLayout, and reports the field name
    // if the view is of another class.
    target.rlProductChooseType = finder.castView(view, R.id.rl_product_choose_type, "field 'rlProductChooseType'");
    // ButterKnife's DebouncingOnClickListener drops a click that follows too soon after another;
    // doClick passes the view on so onClick can switch on its ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_product_cover_picture, "field 'ivProductCoverPicture' and method 'onClick'");
    target.ivProductCoverPicture = finder.castView(view, R.id.iv_product_cover_picture, "field 'ivProductCoverPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field name, not the resource ID, goes into the message, because the two differ here.
    view = finder.findRequiredView(source, R.id.gv_product_picture, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.gv_product_picture, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_product_detail, "field 'tvProductDetail'");
    target.tvProductDetail = finder.castView(view, R.id.tv_product_detail, "field 'tvProductDetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_type_picture, "field 'ivTypePicture' and method 'onClick'");
    target.ivTypePicture = finder.castView(view, R.id.iv_type_picture, "field 'ivTypePicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_product_cashback, "field 'tvProductCashback'");
    target.tvProductCashback = finder.castView(view, R.id.tv_product_cashback, "field 'tvProductCashback'");
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the thirteen assignments mirror those made in bind.
    target.rlProductChooseType = null;
    target.scrollview = null;
    target.ivProductCoverPicture = null;
    target.tvPicture = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.myGridView = null;
    target.tvProductType = null;
    target.tvProductDetail = null;
    target.tvTitle = null;
    target.ivTypePicture = null;
    target.tvProductCashback = null;
    target.etProductName = null;
  }

}
