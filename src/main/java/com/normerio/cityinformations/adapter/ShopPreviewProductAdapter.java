/*
 * Feeds a shop detail grid with products, showing each BusinessImgBean's image, name, like count
 * and price. getView inflates a cell on first use, or reuses one from its tag. It then refills all
 * four views from the bean at that position, so a recycled cell never keeps the previous product's
 * text.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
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
import com.normerio.cityinformations.activity.BusinessActivity;
import com.normerio.cityinformations.bean.BusinessImgBean;

import java.util.List;

/**
 * Desc：商店详情里面的中间的GridView的Adapter
 */
public class ShopPreviewProductAdapter extends BaseAdapter {
    private List<BusinessImgBean> imgBeans;
    private Context mContext;

    /**
     * The list is kept by reference and may be null; getCount then reports zero cells.
     */
    public ShopPreviewProductAdapter(Context context, List<BusinessImgBean> imgBeans, BusinessActivity businessActivity) {
        this.imgBeans = imgBeans;
        this.mContext = context;
        this.mActivity = businessActivity;
    }

    @Override
    public int getCount() {
        //列表为空
        if (imgBeans == null || imgBeans.isEmpty()) {
            return 0;
        }
        return imgBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects 0 <= position < imgBeans.size(); there is no range check.
        return imgBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BusinessActivity mActivity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopPreviewProductAdapter.ViewHolder holder;
        if (convertView == null) {
            // A cell is inflated only when no view is offered for reuse, and its holder is stored
            // in the tag for later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_commodity, null);
            holder = new ShopPreviewProductAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopPreviewProductAdapter.ViewHolder) convertView.getTag();
        }

        // Loads the product image with Glide's default cross-fade, without placeholder or error
        // images.
        Glide.with(mContext)
                .load(imgBeans.get(position).getProductImg())
                .crossFade()
                .into(holder.mIvImage);

        holder.mTvName.setText(imgBeans.get(position).getProductName());
        holder.mTvZambia.setText(imgBeans.get(position).getLikeNum());
        // The price is shown with 元 appended, for example 30 becomes "30元".
        holder.mTvMoney.setText(imgBeans.get(position).getNowPrice()+"元");

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife fills the four fields from
     * the cell view.
     */
    static class ViewHolder {
        @Bind(R.id.item_business_commodity_zambia)
        TextView mTvZambia;
        @Bind(R.id.item_business_commodity_img)
        ImageView mIvImage;
        @Bind(R.id.item_business_commodity_money)
        TextView mTvMoney;
        @Bind(R.id.item_business_commodity_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
