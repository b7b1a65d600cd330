/*
 * Shows a list of banner images as square grid cells, loading each image URL with Glide into a
 * plain ImageView. Cells are built in code rather than inflated from a layout. Their side length
 * comes from imageSize, which subclasses change to get smaller cells.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.tools.DensityUtils;

import java.util.List;

/**
 * 详情页中的图片
 */
public class CityMessageReleaseDetailsGVAdapter extends BaseAdapter {
    private Context mContext;
    private List<BannerBean> listData;
    /** 图片边长（dp） */
    protected int imageSize = 110;

    public CityMessageReleaseDetailsGVAdapter(Context context, List<BannerBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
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
        // The cast holds because every view this grid recycles was built below as an ImageView.
        ImageView imageView = (ImageView) convertView;
        // imageSize is read only here, when a cell is first built, and a recycled cell keeps the
        // size it was created with. Subclasses must therefore set imageSize in their constructor.
        if (imageView == null) {
            int size = DensityUtils.dp2px(mContext, imageSize);
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
        }
        Glide.with(mContext).load(listData.get(position).getBannerImg()).into(imageView);
        return imageView;
    }
}
