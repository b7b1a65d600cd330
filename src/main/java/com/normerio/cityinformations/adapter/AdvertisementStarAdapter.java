/*
 * Lists the selectable launch-screen ad positions as 位置 plus the number, and marks each row by its
 * bannerFlag. True keeps the normal title color with no lock; false greys the title and shows a
 * lock icon.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AdvertisementBean;

import java.util.List;

/**
 * 启动页广告可选位置
 */
public class AdvertisementStarAdapter extends BaseAdapter {
    private List<AdvertisementBean> listData;
    private Activity mActivity;

    public AdvertisementStarAdapter(List<AdvertisementBean> listData, Activity mActivity) {
        this.listData = listData;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_advertisement_address, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.advertisement_title);
        ImageView ivLock = (ImageView) convertView.findViewById(R.id.advertisement_is_lock);
        AdvertisementBean bean = listData.get(position);
        // Position 3 shows as 位置3.
        tvTitle.setText("位置" + bean.getPosition());
        // a position already taken is greyed out and locked
        if (bean.isBannerFlag()) {
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_tv_title));
            // Clearing the drawable removes a lock left over from a recycled row.
            ivLock.setImageDrawable(null);
        } else {
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
            ivLock.setImageResource(R.drawable.ic_lock);
        }
        return convertView;
    }
}
