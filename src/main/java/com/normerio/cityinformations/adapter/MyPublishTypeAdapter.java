/*
 * Supplies a fixed grid of six publish categories, each pairing a label with an icon by array
 * index. getView inflates a cell once and caches its ViewHolder in the tag. On reuse it only
 * resets the label and background icon for the requested position.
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

/**
 * 发布信息类型对应的Adapter
 */
public class MyPublishTypeAdapter extends BaseAdapter {

    private int[] images;

    private String[] texts;

    private Context context;

    public MyPublishTypeAdapter(Context context) {
        // texts and images are parallel arrays: index 0 pairs the first label with
        // ic_publish_redian, and so on. Both arrays must keep the same length and order.
        texts = new String[]{"热点话题", "同城信息", "需求信息", "生活爆料", "交友社群", "每日健谈"};
        images = new int[]{R.drawable.ic_publish_redian, R.drawable.ic_publish_info,
                R.drawable.ic_publish_xuqiu, R.drawable.ic_publish_baoliao, R.drawable.ic_publish_jiaoyou,
                R.drawable.ic_publish_baike};
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows images, so getView indexes texts with positions up to images.length
        // minus one.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, since the category data exists only in the two arrays.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent but without attaching lets the grid apply the cell's
            // layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_type_grid, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tvPublishType.setText(texts[position]);
        viewHolder.ivPublishTypePic.setBackgroundResource(images[position]);
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.iv_publish_type_pic)
        ImageView ivPublishTypePic;
        @Bind(R.id.tv_publish_type)
        TextView tvPublishType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
