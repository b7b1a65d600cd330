/*
 * Shows a list of MyOrderBean orders, one row per bean. Row views are reused through a ViewHolder
 * kept in each view's tag.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyOrderBean;

import java.util.List;

/**
 * 业务订单列表适配器
 */
public class BusinessOrderLVAdatper extends BaseAdapter {
    private List<MyOrderBean> mListData;
    private Context mContext;

    public BusinessOrderLVAdatper(Context mContext, List<MyOrderBean> listData) {
        this.mListData = listData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the list view calls neither getView nor
        // getItem on it.
        return mListData == null || mListData.isEmpty() ? 0 : mListData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Because the row is inflated with a null parent, layout parameters on the row's root
            // element are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The order number and the price get fixed prefixes followed by a tab. A total price of
        // 12.5 is shown as "￥", a tab, then "12.5". The other three fields are shown as given.
        holder.tvOrderNum.setText("订单号：\t" + mListData.get(position).getOrderNum());
        holder.tvProductName.setText(mListData.get(position).getProductName());
        holder.tvCreateTime.setText(mListData.get(position).getCreateTime());
        holder.tvTotalPrice.setText("￥\t" + mListData.get(position).getTotalPrice());
        holder.tvOrderStatus.setText(mListData.get(position).getOrderStatus());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
