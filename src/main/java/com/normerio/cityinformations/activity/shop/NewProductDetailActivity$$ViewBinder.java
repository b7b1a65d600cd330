/*
 * Connects the product detail activity's view fields to the views in its layout, and detaches them
 * again. bind looks up each id through the finder, which throws when the view is missing, casts it
 * to the field's type and stores it on the target. Three of the views also get a click listener
 * that forwards to target.onClick. unbind clears the same thirteen fields, so bind has to run
 * before any field is read, and unbind only after the views are no longer used.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ObservableScrollView;

/**
 * T is bounded by the activity type, so the binder can assign its package-visible fields directly.
 */
public class NewProductDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each find it holds the view that the following
    // cast and listener calls refer to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_place_order, "field 'tvPlaceOrder'");
    target.tvPlaceOrder = (TextView) finder.castView(view, R.id.tv_place_order, "field 'tvPlaceOrder'");
    // The description names both the field and onClick because this view receives a listener as
    // well as the field. The finder puts this text in its error message when the id is absent.
    view = finder.findRequiredView(source, R.id.layout_product_detail_comment_tab, "field 'layoutProductDetailCommentTab' and method 'onClick'");
    target.layoutProductDetailCommentTab = (RelativeLayout) finder.castView(view, R.id.layout_product_detail_comment_tab, "field 'layoutProductDetailCommentTab'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so rapid repeated taps collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPicture'");
    target.ivProductPicture = (ImageView) finder.castView(view, R.id.iv_product_picture, "field 'ivProductPicture'");
    view = finder.findRequiredView(source, R.id.view_frame_layout, "field 'viewFrameLayout'");
    target.viewFrameLayout = (FrameLayout) finder.castView(view, R.id.view_frame_layout, "field 'viewFrameLayout'");
    view = finder.findRequiredView(source, R.id.myScrollView, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) finder.castView(view, R.id.myScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_include_title, "field 'layoutIncludeTitle'");
    target.layoutIncludeTitle = (RelativeLayout) finder.castView(view, R.id.layout_include_title, "field 'layoutIncludeTitle'");
    view = finder.findRequiredView(source, R.id.layout_product_detail_tab, "field 'layoutProductDetilTabLayout' and method 'onClick'");
    target.layoutProductDetilTabLayout = (RelativeLayout) finder.castView(view, R.id.layout_product_detail_tab, "field 'layoutProductDetilTabLayout'");
    // The product tab gets the same debounced forwarding. The activity tells the two tabs and the
    // back button apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping'");
    target.tvShopping = (TextView) finder.castView(view, R.id.tv_shopping, "field 'tvShopping'");
    view = finder.findRequiredView(source, R.id.iv_title_shopping, "field 'ivTitleShopping'");
    target.ivTitleShopping = (ImageView) finder.castView(view, R.id.iv_title_shopping, "field 'ivTitleShopping'");
    // viewLine is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = (TextView) finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
  }

  /**
   * Only the references on the target are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvPlaceOrder = null;
    target.layoutProductDetailCommentTab = null;
    target.ivProductPicture = null;
    target.viewFrameLayout = null;
    target.scrollView = null;
    target.layoutIncludeTitle = null;
    target.layoutProductDetilTabLayout = null;
    target.ivTitleBack = null;
    target.tvShopping = null;
    target.ivTitleShopping = null;
    target.viewLine = null;
    target.tvProductPrice = null;
    target.tvProductName = null;
  }
}
