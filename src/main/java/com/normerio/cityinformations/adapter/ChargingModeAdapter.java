/*
 * Lists ChargingModeBean payment plans. Each row shows the plan name and its cost, with a period
 * suffix chosen by the pay type.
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

/**
 * 车牌缴费模式   存放数据适配器
 */
public class ChargingModeAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument. getCount calls size() on that
     * argument, so it must not be null.
     */
    private List<ChargingModeBean> listData=new ArrayList<>();

    public ChargingModeAdapter(Context mContext, List<ChargingModeBean> listService){
        this.mContext=mContext;
        listData=listService;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_charging_mode, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvBuyName.setText(listData.get(position).getPayName());
        // Pay types "2", "3" and "4" append a monthly, quarterly or yearly unit; for example, cost
        // 30 with type "3" reads "30元/季度". Any other type leaves the price text unchanged, which
        // on a recycled row is whatever the previous item set.
        if("2".equals(listData.get(position).getPayType())) {
            holder.tvBuyMoney.setText(listData.get(position).getCost()+"元/包月");
        }else if("3".equals(listData.get(position).getPayType())){
            holder.tvBuyMoney.setText(listData.get(position).getCost()+"元/季度");
        }else if("4".equals(listData.get(position).getPayType())){
            holder.tvBuyMoney.setText(listData.get(position).getCost()+"元/包年");
        }

        return convertView;
    }

    /**
     * Holds both text views. ButterKnife finds them once when a row is inflated, and they are
     * reused afterwards through the view tag.
     */
    class ViewHolder {
        @Bind(R.id.tv_buy_money)
        TextView tvBuyMoney;
        @Bind(R.id.tv_buy_name)
        TextView tvBuyName;

        ViewHolder( View v) {
            ButterKnife.bind(this,v);
        }
    }
}
