/*
 * Fills a list with the user's products, one row per ProductBean showing its picture, name and
 * current price. getView reuses a recycled row through the ViewHolder kept in its tag, loads the
 * picture with Glide and attaches an edit handler. Tapping edit packs the product's fields and its
 * row position into an intent for EditProductActivity. That activity is started for a result
 * through the hosting activity, so the reply arrives there with request code 4.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.EditProductActivity;
import com.normerio.cityinformations.activity.MyProductListActivity;
import com.normerio.cityinformations.bean.ProductBean;

import java.util.List;

/**
 * 我的商品列表Adapter
 */
public class MyProductListAdapter extends BaseAdapter {

    /**
     * The list is kept by reference rather than copied, so later changes to the caller's list
     * appear after the adapter is refreshed.
     */
    private List<ProductBean> mListData;
    private Context mContext;
    /**
     * Used to start the edit screen for a result; the constructor only accepts a
     * MyProductListActivity here.
     */
    private Activity mActivity;

    public MyProductListAdapter(Context context, List<ProductBean> mListData, MyProductListActivity activity) {
        mActivity = activity;
        mContext = context;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        if (mListData != null && !mListData.isEmpty()) {
            return mListData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder cached in the tag; a recycled row reuses the cached
        // holder and skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_product_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Glide shows the placeholder while loading and the error drawable if the load fails,
        // fading the picture in over 500 ms.
        Glide.with(mContext).load(mListData.get(position).getProductPicture())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500).into(viewHolder.ivProductPrcture);
        viewHolder.tvProductName.setText(mListData.get(position).getProductName());
        viewHolder.tvNowPrice.setText(mListData.get(position).getNowPrice());
        // A fresh listener replaces whatever the recycled row carried. It captures this row's
        // position and reads the list only when clicked.
        viewHolder.tvEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("productId", mListData.get(position).getProductId());
                bundle.putString("productName", mListData.get(position).getProductName());
                bundle.putString("productNowPrice", mListData.get(position).getNowPrice());
                bundle.putString("productPicture", mListData.get(position).getProductPicture());
                bundle.putInt("itemPosition", position);
                intent.putExtras(bundle);
                intent.setClass(mContext, EditProductActivity.class);
                // Started through mActivity rather than mContext so that the result returns to
                // that activity with request code 4.
                mActivity.startActivityForResult(intent, 4);
            }
        });
        return view;
    }

    /**
     * Holds the row's views; the constructor fills every bound field from the given view at once.
     */
    static class ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_edit_product)
        TextView tvEditProduct;
        @Bind(R.id.tv_now_price)
        TextView tvNowPrice;
        @Bind(R.id.iv_product_picture)
        ImageView ivProductPrcture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
