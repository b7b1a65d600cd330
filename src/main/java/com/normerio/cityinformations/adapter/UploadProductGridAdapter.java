/*
 * Shows picked local images in a grid capped at six cells, adding one add cell while fewer than
 * six are picked. Image cells and the add cell share one layout and differ only in which child is
 * visible, so each bind must set both visibilities.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;

import java.io.File;
import java.util.List;

/**
 * 待上传的图片（本地路径），不足6张时最后一格为添加
 */
public class UploadProductGridAdapter extends BaseAdapter {
    /** 最多6张图片 */
    private static final int MAX = 6;
    private Context mContext;
    private List<String> listPath;

    public UploadProductGridAdapter(Context context, List<String> listPath) {
        this.mContext = context;
        this.listPath = listPath;
    }

    @Override
    public int getCount() {
        // With 3 paths the grid has 4 cells, the last being the add cell. With 6 paths it has 6
        // cells and no add cell, and with more than 6 only the first 6 show.
        return listPath.size() < MAX ? listPath.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it returns null, which tells it apart from image cells.
        return position < listPath.size() ? listPath.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_product_gv, parent, false);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_upload_img);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.tv_upload_add);
        // Both branches set both views because a recycled cell may have been the other kind.
        if (position < listPath.size()) {
            ivImg.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // Each path is wrapped in a File so that Glide reads it from local storage.
            Glide.with(mContext).load(new File(listPath.get(position))).into(ivImg);
        } else {
            ivImg.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
