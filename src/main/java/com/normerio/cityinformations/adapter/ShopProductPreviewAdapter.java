/*
 * An adapter over a list of ShopCommodityBean for a shop's product preview, built on the
 * item_business_commodity row layout. getView inflates a row on first use and stores a ViewHolder
 * with five bound views in its tag, then reuses that holder for recycled views.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ShopCommodityBean;

import java.util.List;

/**
 * Desc：商店详情的商品预览
 */
public class ShopProductPreviewAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ShopCommodityBean> list;

    public ShopProductPreviewAdapter(Activity activity, List<ShopCommodityBean> list) {
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reports twelve rows whatever the list's size.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // position must lie within list; with getCount fixed at 12, the list needs at least 12
        // entries for every position to resolve.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_business_commodity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return null;
    }

    /**
     * Binds tv_commodity_describe as well as the four item_business_commodity views, so
     * ButterKnife needs all five ids in the inflated layout.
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
        @Bind(R.id.tv_commodity_describe)
        TextView tvCommodityDescribe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
