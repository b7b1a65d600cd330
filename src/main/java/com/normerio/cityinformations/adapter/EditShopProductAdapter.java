/*
 * Shows the product slots of one product group in an EditShopActivity, one row per ProductBean. A
 * slot whose bean has a product id shows the product layout; any other slot shows the add layout.
 * Tapping the add layout starts AddShowProductListActivity for a result, carrying the shop ids,
 * the slot and group positions, and the ids already added. Deleting edits the activity's own state
 * rather than this adapter's list: it drops the product id from addedProductIdList, puts an empty
 * ProductBean in the slot of listData for this group, and redraws through the activity's
 * editShopAdapter.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AddShowProductListActivity;
import com.normerio.cityinformations.activity.EditShopActivity;
import com.normerio.cityinformations.bean.ProductBean;

import java.util.List;

public class EditShopProductAdapter extends BaseAdapter {

    /**
     * Holds one bean per row; getCount and getView read it directly, so its size is the row count.
     */
    private List<ProductBean> mListData;
    private Context mContext;
    private EditShopActivity mActivity;
    /**
     * Index of this group inside the activity's listData; it is sent as productGroupPosition and
     * used by delete to find the group.
     */
    private int mPosition;

    public EditShopProductAdapter(Context mContext, List<ProductBean> listData, EditShopActivity editShopActivity, int position) {
        this.mContext = mContext;
        this.mActivity = editShopActivity;
        this.mListData = listData;
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        return mListData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_shop_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBean bean = mListData.get(position);
        // TextUtils.isEmpty treats both a null and an empty id as an empty slot, so such rows get
        // the add layout.
        if (!TextUtils.isEmpty(bean.getProductId())) {
            holder.addShowProductLayout.setVisibility(View.GONE);
            holder.productLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addShowProductLayout.setVisibility(View.VISIBLE);
            holder.productLayout.setVisibility(View.GONE);
        }
        //加载图片
        Glide.with(mContext).load(bean.getProductPicture())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500).into(holder.pictureIv);
        holder.nameTv.setText(bean.getProductName());
        holder.nowPriceTv.setText(bean.getNowPrice());

        // Captured by both listeners so that each refers to the row it was bound for, even after
        // the view is recycled and bound again.
        final int productPosition = position;
        //添加商品
        holder.addShowProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, AddShowProductListActivity.class);
                Bundle mBundle = new Bundle();
                // All values are read from the activity at tap time, so the current
                // addedProductIdList is the one sent.
                mBundle.putString("businessId", mActivity.businessId);
                mBundle.putString("shopTypeId", mActivity.shopTypeId);
                mBundle.putString("shopId", mActivity.shopId);
                mBundle.putInt("productPosition", productPosition);
                mBundle.putInt("productGroupPosition", mPosition);
                mBundle.putStringArrayList("addedProductIdList", mActivity.addedProductIdList);
                mIntent.putExtras(mBundle);
                // This is the request code the activity's onActivityResult receives back for this
                // add action.
                mActivity.startActivityForResult(mIntent, AddShowProductListActivity.REQUEST_CODE_FOR_ADDED_PRODUCT);
            }
        });

        //删除商品
        holder.deleteProductTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is removed first because it is read from the slot that the next lines
                // replace. List.remove drops one matching entry and leaves the list unchanged if
                // there is none.
                mActivity.addedProductIdList.remove(mActivity.listData.get(mPosition).getProductListData().get(productPosition).getProductId());
                ProductBean bean = new ProductBean();
                mActivity.listData.get(mPosition).getProductListData().set(productPosition, bean);
                // The layouts are switched at once on this row instead of waiting for the redraw.
                holder.addShowProductLayout.setVisibility(View.VISIBLE);
                holder.productLayout.setVisibility(View.GONE);
                mActivity.editShopAdapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Bound by ButterKnife from the ids in each Bind annotation when the holder is constructed;
     * the two RelativeLayouts are the two alternative faces of a slot.
     */
    class ViewHolder {
        //商品名称
        @Bind(R.id.tv_product_name)
        TextView nameTv;
        //商品现价
        @Bind(R.id.tv_now_price)
        TextView nowPriceTv;
        //商品图片
        @Bind(R.id.iv_product_picture)
        ImageView pictureIv;
        //商品布局
        @Bind(R.id.rl_product)
        RelativeLayout productLayout;
        //删除商品
        @Bind(R.id.tv_delete_product)
        TextView deleteProductTv;
        //添加新的商品布局
        @Bind(R.id.rl_add_show_product)
        RelativeLayout addShowProductLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
