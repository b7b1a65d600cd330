package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyTreasureDetailBean;

import java.util.List;

/**
 * 消费明细列表：说明、时间、金额。
 */
public class MyTreasureDetailLVAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyTreasureDetailBean> listData;

    public MyTreasureDetailLVAdapter(Context context, List<MyTreasureDetailBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_treasure_detail, null);
            holder = new ViewHolder();
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_treasure_type);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_treasure_time);
            holder.tvCost = (TextView) convertView.findViewById(R.id.tv_treasure_cost);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyTreasureDetailBean bean = listData.get(position);
        holder.tvType.setText(bean.getDicCostRechargeType());
        holder.tvTime.setText(bean.getDetailTime());
        holder.tvCost.setText(bean.getCost());
        return convertView;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvCost;
    }
}
