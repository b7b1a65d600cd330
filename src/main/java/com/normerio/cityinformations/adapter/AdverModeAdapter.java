/*
 * Lists charging modes, one row per ChargingModeBean, with a name and a price whose wording
 * depends on the bean's payType. The list passed to the constructor replaces the field's initial
 * empty list and is read directly, so it must not be null. Rows reuse their views through
 * ViewHolder.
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
import com.normerio.cityinformations.bean.ChargingModeBean;

import java.util.ArrayList;
import java.util.List;

public class AdverModeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChargingModeBean> listData = new ArrayList<>();


    public AdverModeAdapter(Context mContext, List<ChargingModeBean> listDatas) {
        this.mContext = mContext;
        this.listData = listDatas;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_charging_mode, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBuyName.setText(listData.get(position).getPayName());
        // Branch order matters for type "2": the name set just above is overwritten with a fixed
        // label, and payName moves to the price field. Types "3" and "4" get the quarterly and
        // yearly suffixes. Any other value falls to the monthly suffix, and so does null, because
        // equals is called on the literal. A cost of 20 with type "1" shows 20 followed by the
        // monthly suffix.
        if ("3".equals(listData.get(position).getPayType())) {
            viewHolder.tvBuyMoney.setText(listData.get(position).getCost() + "元/季度");
        } else if ("4".equals(listData.get(position).getPayType())) {
            viewHolder.tvBuyMoney.setText(listData.get(position).getCost() + "元/包年");
        } else if ("2".equals(listData.get(position).getPayType())) {
            viewHolder.tvBuyName.setText("赠送");
            viewHolder.tvBuyMoney.setText(listData.get(position).getPayName());
        } else {
            viewHolder.tvBuyMoney.setText(listData.get(position).getCost() + "元/包月");
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_buy_name)
        TextView tvBuyName;
        @Bind(R.id.tv_buy_money)
        TextView tvBuyMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
