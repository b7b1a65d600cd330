/*
 * Binds each ProductBean to a product row with picture, name and current price, and hides the 已添加
 * marker. The row's edit link starts EditProductActivity for result from the activity passed in.
 * It sends the product's fields and the row position as extras under request code EDIT_PRODUCT, so
 * the reply goes to that activity's onActivityResult.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AddShowProductListActivity;
import com.normerio.cityinformations.activity.EditProductActivity;
import com.normerio.cityinformations.bean.ProductBean;

import java.util.List;

/**
 * 添加展示商品列表Adapter：列出还没有展示的商品，可编辑商品
 */
public class AddShowProductListAdapter extends BaseAdapter {

    private List<ProductBean> mListData;
    private Context mContext;
    private Activity mActivity;

    /**
     * The activity is kept apart from the context because startActivityForResult must be called on
     * it.
     */
    public AddShowProductListAdapter(Context context, List<ProductBean> mListData, AddShowProductListActivity activity) {
        mActivity = activity;
        mContext = context;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_product_list, null);
        }
        ImageView ivProductPicture = (ImageView) view.findViewById(R.id.iv_product_picture);
        TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        TextView tvNowPrice = (TextView) view.findViewById(R.id.tv_now_price);
        TextView tvEditProduct = (TextView) view.findViewById(R.id.tv_edit_product);
        // 列表里只有还没添加的商品，所以"已添加"标记不显示，点击即可选中
        view.findViewById(R.id.tv_is_add).setVisibility(View.GONE);
        final ProductBean bean = mListData.get(position);
        Glide.with(mContext).load(bean.getProductPicture())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500).into(ivProductPicture);
        tvProductName.setText(bean.getProductName());
        tvNowPrice.setText(bean.getNowPrice());
        // A new listener is set on every bind, so a recycled row always edits the product now at
        // its position rather than an earlier one.
        tvEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("productId", bean.getProductId());
                bundle.putString("productName", bean.getProductName());
                bundle.putString("productNowPrice", bean.getNowPrice());
                bundle.putString("productPicture", bean.getProductPicture());
                // The row position is sent along with the product fields; this adapter never reads
                // it back.
                bundle.putInt("itemPosition", position);
                intent.putExtras(bundle);
                // Started from the activity, not the adapter's context, so EditProductActivity's
                // result arrives in that activity.
                mActivity.startActivityForResult(intent, AddShowProductListActivity.EDIT_PRODUCT);
            }
        });
        return view;
    }
}
