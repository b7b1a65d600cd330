/*
 * Backs a grid for choosing promotion pictures, holding at most three. Each path in listPath gets
 * a cell, and while there are fewer than three paths one extra add cell follows. Holders are
 * cached in the view tag. Path cells load a URL or a local file through Glide and show the delete
 * icon, while the add cell shows the upload background without it.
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
import com.normerio.cityinformations.util.Bimp;

import java.io.File;
import java.util.ArrayList;

/**
 * @describe 促销活动的图片选择
 */
public class NewTwoPromotionChoosePicAdapter extends BaseAdapter {
    private ArrayList<String> listPath;
    private LayoutInflater inflater;
    private Context mContext;

    public NewTwoPromotionChoosePicAdapter(Context context, ArrayList<String> listPath) {
        this.listPath = listPath;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With 0 paths the grid still has 1 cell, the add cell; with 3 paths it has 3 cells and the
     * add cell disappears.
     */
    public int getCount() {
        if (listPath.size() == 3) {
            return listPath.size();
        } else {
            return listPath.size() + 1;
        }
    }

    public Object getItem(int arg0) {
        return listPath.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_promotion_choose_pic,
                    viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view
                    .findViewById(R.id.item_grida_image);
            holder.imageDel = (ImageView) view.findViewById(R.id.item_grida_del);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Real paths fill positions 0 to size - 1, so i == size marks the add cell.
        if (i == listPath.size()) {
            Glide.with(mContext)
                    .load(R.drawable.bg_uplaod_picture)
                    .into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (i == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Text before the first colon must equal "http" or "https" to load as a URL; any other
            // string is opened as a File.
            if("http".equals(listPath.get(i).split(":")[0]) || "https".equals(listPath.get(i).split(":")[0])){
                Glide.with(mContext)
                        .load(listPath.get(i))
                        .placeholder(R.drawable.ic_load_default_110_110)
                        .error(R.drawable.ic_error_default_118_118)
                        .crossFade(1000)
                        .into(holder.image);
            }else{
                // A path such as "/sdcard/DCIM/a.jpg" contains no colon, so its split yields the
                // whole path and it loads from disk. It is shown with the upload background as
                // placeholder and has no error image.
                Glide.with(mContext)
                        .load(new File(listPath.get(i)))
                        .placeholder(R.drawable.bg_uplaod_picture)
                        .into(holder.image);
            }
            holder.imageDel.setVisibility(View.VISIBLE);
        }
        // Clears the shared Bimp.tempSelectBitmap each time any cell is bound.
        Bimp.tempSelectBitmap.clear();
        return view;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }
}
