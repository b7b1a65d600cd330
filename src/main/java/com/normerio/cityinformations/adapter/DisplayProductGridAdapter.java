/*
 * Backs the picture grid used while editing. It shows every path in listPath as an image, and
 * while there are fewer than six it appends one extra cell with an add icon. Callers can tell the
 * add cell apart by its position, or because getItem returns null for it.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;

import java.util.List;

/**
 * 修改时的图片网格：先是服务器上的图片地址，再是相册选的本地路径，最后一格是添加（最多6张）
 */
public class DisplayProductGridAdapter extends BaseAdapter {

    private static final int MAX_PICTURES = 6;
    private Context mContext;
    private List<String> listPath;

    public DisplayProductGridAdapter(Context context, List<String> listPath) {
        this.mContext = context;
        this.listPath = listPath;
    }

    @Override
    public int getCount() {
        // For example, 4 paths give 5 cells with the add cell at position 4, while 6 or more paths
        // give exactly that many cells and no add cell.
        return listPath.size() < MAX_PICTURES ? listPath.size() + 1 : listPath.size();
    }

    @Override
    public Object getItem(int position) {
        return position < listPath.size() ? listPath.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_display_product_grid, parent, false);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_display_product);
        if (position < listPath.size()) {
            Glide.with(mContext).load(listPath.get(position))
                    .placeholder(R.drawable.ic_load_default_118_118)
                    .error(R.drawable.ic_error_default_118_118)
                    .into(ivPicture);
        } else {
            // Clearing first stops a load still running for a picture this recycled view used to
            // show from later overwriting the add icon.
            Glide.clear(ivPicture);
            ivPicture.setImageResource(R.drawable.ic_product_add);
        }
        return convertView;
    }
}
