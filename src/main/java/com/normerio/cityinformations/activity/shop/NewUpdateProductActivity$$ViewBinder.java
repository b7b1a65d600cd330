/*
 * Connects the activity's layout views to its fields and its click handling. bind looks up each of
 * thirteen views by resource id in the given source, casts it to the field's type and stores it on
 * the target. Five of those views also name a method, and they get a click listener that forwards
 * to the target's single onClick, which tells them apart by id. unbind clears the same thirteen
 * fields so the target no longer holds the views.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, since every field
 * it sets is reached through T.
 */
public class NewUpdateProductActivity$$ViewBinder<T extends NewUpdateProductActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView throws an exception naming the quoted field or
     * method when the id is missing from the source, so the layout must contain all thirteen ids.
     * The single local view is reused for each lookup, and each listener is attached right after
     * its cast so it lands on that same view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, so a quick double tap runs onClick once. The View passed on lets
        // onClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the other views bound without a listener only get a field; they stay
        // unclickable as far as this binder is concerned.
        view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
        target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
        view = finder.findRequiredView(source, R.id.rl_product_choose_type, "field 'rlProductChooseType' and method 'onClick'");
        target.rlProductChooseType = finder.castView(view, R.id.rl_product_choose_type, "field 'rlProductChooseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_product_cashback, "field 'tvProductCashback'");
        target.tvProductCashback = finder.castView(view, R.id.tv_product_cashback, "field 'tvProductCashback'");
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
        target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
        target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
        view = finder.findRequiredView(source, R.id.tv_product_detail, "field 'tvProductDetail'");
        target.tvProductDetail = finder.castView(view, R.id.tv_product_detail, "field 'tvProductDetail'");
        // The field name differs from the id here, and the quoted text names the field, so an
        // error for a missing grid reports myGridView.
        view = finder.findRequiredView(source, R.id.gv_product_picture, "field 'myGridView'");
        target.myGridView = finder.castView(view, R.id.gv_product_picture, "field 'myGridView'");
        view = finder.findRequiredView(source, R.id.iv_product_cover_picture, "field 'ivProductCoverPicture' and method 'onClick'");
        target.ivProductCoverPicture = finder.castView(view, R.id.iv_product_cover_picture, "field 'ivProductCoverPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_type_picture, "field 'ivTypePicture' and method 'onClick'");
        target.ivTypePicture = finder.castView(view, R.id.iv_type_picture, "field 'ivTypePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields bind set. The listeners stay on the views and still point at the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.ivTitleBack = null;
        target.tvPicture = null;
        target.rlProductChooseType = null;
        target.tvProductCashback = null;
        target.ivTitlePublish = null;
        target.scrollview = null;
        target.tvTitle = null;
        target.etProductName = null;
        target.tvProductType = null;
        target.tvProductDetail = null;
        target.myGridView = null;
        target.ivProductCoverPicture = null;
        target.ivTypePicture = null;
    }
}
