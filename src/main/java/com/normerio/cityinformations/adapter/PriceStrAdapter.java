/*
 * Lists price plans in a picker, showing each plan's priceStr in a CheckedTextView and ticking
 * only the row at checkPosition.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ItemPrice;

import java.util.List;

/**
 * 方案选择器（SelectPlanPopup）中的价格方案列表，选中的一项打勾
 */
public class PriceStrAdapter extends BaseAdapter {
    private List<ItemPrice> listData;
    private LayoutInflater mInflater;
    /**
     * 选中的位置，开始时为第一项（SelectPlanPopup的当前方案）
     */
    private int checkPosition = 0;

    public PriceStrAdapter(Context context, List<ItemPrice> listData) {
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * This only stores the position; the list has to be refreshed with notifyDataSetChanged before
     * the tick moves.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    public int getCount() {
        // A null list yields an empty picker.
        return listData == null ? 0 : listData.size();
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_price_str, null);
        }
        CheckedTextView priceStrTv = (CheckedTextView) convertView.findViewById(R.id.tv_price_str);
        priceStrTv.setText(listData.get(position).getPriceStr());
        // Every row is set either checked or unchecked, so with checkPosition 2 only row 2 is
        // ticked and a recycled row loses an old tick.
        priceStrTv.setChecked(position == checkPosition);
        return convertView;
    }
}
