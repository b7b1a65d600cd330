/*
 * Lists location results as rows of city and zone name above a shortened address, one row per
 * PoiItemBean. Rows reuse a holder kept in the view tag.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.PoiItemBean;

import java.util.List;

/**
 * 定位返回的经纬度列表
 */
public class POILatLngAdapter extends BaseAdapter {

    private List<PoiItemBean> listData;
    private Context context;

    /**
     * listData is kept as the same reference the caller passed, so later changes to that list are
     * seen by this adapter.
     */
    public POILatLngAdapter(Context context, List<PoiItemBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null or empty listData gives 0 rows.
        return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_poi_latlng_list, null);
            holder = new ViewHolder();
            holder.tvPlaceName = (TextView) view.findViewById(R.id.place_name);
            holder.tvPlaceAdress = (TextView) view.findViewById(R.id.place_adress);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name line joins city and zone with one space, e.g. "CityA" and "ZoneB" give "CityA
        // ZoneB".
        holder.tvPlaceName.setText(listData.get(position).getCityName() + " "
                + listData.get(position).getZoneName());
        // An address longer than 24 characters is cut to its first 24 with "..." appended, so a
        // 30-character address shows as 27 characters; an address of 24 characters or fewer shows
        // unchanged.
        if (listData.get(position).getAddress() != null && !"".equals(listData.get(position).getAddress())) {
            holder.tvPlaceAdress.setText((listData.get(position).getAddress().length() > 24)
                    ? (listData.get(position).getAddress().substring(0, 24) + "...")
                    : listData.get(position).getAddress());
        } else {
            // recycled rows must not keep the previous item's address
            holder.tvPlaceAdress.setText("");
        }
        return view;
    }

    /**
     * Its fields are read and written only by getView in the enclosing adapter.
     */
    class ViewHolder {
        private TextView tvPlaceName;
        private TextView tvPlaceAdress;
    }
}
