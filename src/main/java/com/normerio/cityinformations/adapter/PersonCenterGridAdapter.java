/*
 * Fills a personal center grid with twelve fixed entries, each a label from texts paired with an
 * icon from images at the same index. Cells reuse holders through the view tag. getItem returns
 * the position, so callers work with indexes.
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

import com.normerio.cityinformations.R;

public class PersonCenterGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * Must stay in the same order and length as images, because getView reads both arrays with one
     * position.
     */
    private String[] texts = {
            "我的发布",
            "我的收藏",
            "周边活动",
            "我的财富",
            "我的店铺",
            "我的服务",
            "促销活动",
            "我的夺宝",
            "我的模板",
            "我的招商",
            "我的广告",
            "小秘书"
    };

    /**
     * Its length sets the cell count, and texts is indexed with positions up to images.length - 1.
     */
    private int[] images = {
            R.drawable.ic_person_center_publish,
            R.drawable.ic_person_center_collection,
            R.drawable.ic_person_center_activity,
            R.drawable.ic_person_center_asset,
            R.drawable.ic_person_center_shop,
            R.drawable.ic_person_center_service,
            R.drawable.ic_person_center_promotion,
            R.drawable.ic_person_center_baby,
            R.drawable.ic_person_center_template,
            R.drawable.ic_person_center_spread,
            R.drawable.ic_person_center_adver,
            R.drawable.ic_person_center_qq
    };

    public PersonCenterGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with the grid as parent but not attached, so the cell's XML layout params
            // apply; the adapter view attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_center_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Example: position 4 shows the fifth label together with ic_person_center_shop.
        holder.tvPersonCenter.setText(texts[position]);
        // The icon is set as the background rather than the image source, so it is stretched to
        // the ImageView's bounds.
        holder.ivPersonCenter.setBackgroundResource(images[position]);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_person_center)
        ImageView ivPersonCenter;
        @Bind(R.id.tv_person_center)
        TextView tvPersonCenter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
