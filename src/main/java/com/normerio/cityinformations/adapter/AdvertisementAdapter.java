/*
 * Shows advertisement slots or menu types in a list, with each row's text chosen by the flag
 * string given at construction. Flag "1" shows banner positions: the plain position name when
 * clickNum is 0, otherwise the banner type name plus position, grayed and given a lock icon for
 * beans whose bannerFlag is false. Flag "2" shows the menu type name and flag "3" the banner
 * position name. With any other flag nothing is set on the row. ViewHolder records each row's
 * original text colors and icon when first inflated, so getView can restore them on recycled rows.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AdvertisementBean;

import java.util.List;

public class AdvertisementAdapter extends BaseAdapter {
    private List<AdvertisementBean> listData;
    private int clickNum;
    private String flag;
    private Activity mActivity;

    public AdvertisementAdapter(List<AdvertisementBean> listData, Activity mActivity, int num, String flag) {
        this.listData = listData;
        this.mActivity = mActivity;
        this.clickNum = num;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the list asks for no items and
        // getItem never reads a null list.
        return listData == null || listData.isEmpty() ? 0 : listData.size();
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_advertisement_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if ("1".equals(flag)) {
            if (clickNum == 0) {
                viewHolder.tvAdvertisementTitle.setText(listData.get(position).getBannerPositionName());
            } else {
                // A recycled row may still carry the gray color and lock icon from an earlier
                // item, so the unlocked branch resets both to the defaults recorded in ViewHolder.
                if (!(listData.get(position).isBannerFlag())) {
                    viewHolder.tvAdvertisementTitle.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                    viewHolder.ivAdvertisementIsLock.setImageResource(R.drawable.ic_lock);
                } else {
                    viewHolder.tvAdvertisementTitle.setTextColor(viewHolder.defaultTextColors);
                    viewHolder.ivAdvertisementIsLock.setImageDrawable(viewHolder.defaultLockDrawable);
                }
                viewHolder.tvAdvertisementTitle.setText(listData.get(position).getBannerTypeName() + listData.get(position).getPosition());
            }
        } else if ("2".equals(flag)) {
            viewHolder.tvAdvertisementTitle.setText(listData.get(position).getMenuTypeName());
        } else if ("3".equals(flag)) {
            viewHolder.tvAdvertisementTitle.setText(listData.get(position).getBannerPositionName());
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.advertisement_title)
        TextView tvAdvertisementTitle;
        @Bind(R.id.advertisement_is_lock)
        ImageView ivAdvertisementIsLock;
        /**
         * Recorded in the constructor right after binding, before getView restyles anything, so
         * they hold the layout's own color and drawable.
         */
        ColorStateList defaultTextColors;
        Drawable defaultLockDrawable;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultTextColors = tvAdvertisementTitle.getTextColors();
            defaultLockDrawable = ivAdvertisementIsLock.getDrawable();
        }
    }
}
