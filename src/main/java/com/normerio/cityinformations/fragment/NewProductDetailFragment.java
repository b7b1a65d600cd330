/*
 * Builds the product detail tab from data the host activity already holds. It reads the product
 * bean and the HTML description from NewProductDetailActivity, renders the description as styled
 * text, and adds one full-width ImageView per product picture, loaded through Glide. Nothing is
 * fetched here, so the activity must have a non-null product ready before this view is created.
 */
package com.normerio.cityinformations.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;

/**
 * 商品详情页的"商品详情"TAB：商品文字介绍和商品图片，数据取自 NewProductDetailActivity 已载入的商品。
 */
public class NewProductDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_product_detail, container, false);
        // The cast requires this fragment to be hosted by NewProductDetailActivity; any other host
        // throws ClassCastException.
        NewProductDetailActivity activity = (NewProductDetailActivity) getActivity();
        NewShopProductBean productBean = activity.productBeanData();
        ((TextView) view.findViewById(R.id.tv_product_detail_des)).setText(Html.fromHtml(activity.productTextDesData()));
        LinearLayout llPictures = (LinearLayout) view.findViewById(R.id.ll_product_detail_pictures);
        // A null or empty picture list adds no images and leaves only the text.
        if (productBean.getProductPicList() != null) {
            for (int i = 0; i < productBean.getProductPicList().size(); i++) {
                ImageView ivPicture = new ImageView(activity);
                // With adjustViewBounds and a WRAP_CONTENT height, each image keeps its aspect
                // ratio at full width, so the pictures stack vertically at their natural
                // proportions.
                ivPicture.setAdjustViewBounds(true);
                llPictures.addView(ivPicture, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The same drawable serves as placeholder and error image, so a failed load leaves
                // the default picture in place.
                Glide.with(activity).load(productBean.getProductPicList().get(i).getProductPicUrl())
                        .placeholder(R.drawable.ic_load_default_360_440).error(R.drawable.ic_load_default_360_440)
                        .into(ivPicture);
            }
        }
        return view;
    }
}
