/*
 * Drives a picture picker grid of up to three images: one cell per path in listPath, plus a
 * trailing add cell while fewer than three are chosen. getView reuses holders through the view
 * tag. Cells for real paths load either a remote URL or a local file with Glide and show the
 * delete icon, while the add cell shows the upload background and hides the delete icon.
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
 * @describe 促销活动图片选择 3个
 */
public class NewThreePromotionChoosePicAdapter extends BaseAdapter {
    private ArrayList<String> listPath;
    private LayoutInflater inflater;
    private Context mContext;

    public NewThreePromotionChoosePicAdapter(Context context, ArrayList<String> listPath) {
        this.listPath = listPath;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Example: 2 paths give 3 cells, the last one being the add cell; 3 paths give exactly 3 cells
     * and no add cell.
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
        // Real paths occupy positions 0 to size - 1, so the position equal to listPath.size() can
        // only be the trailing add cell.
        if (i == listPath.size()) {
            Glide.with(mContext)
                    .load(R.drawable.bg_uplaod_picture)
                    .into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (i == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Only text that is exactly "http" or "https" before the first colon loads as a URL.
            // Everything else is read as a local File.
            if("http".equals(listPath.get(i).split(":")[0]) || "https".equals(listPath.get(i).split(":")[0])){
                Glide.with(mContext)
                        .load(listPath.get(i))
                        .placeholder(R.drawable.ic_load_default_110_110)
                        .error(R.drawable.ic_error_default_118_118)
                        .crossFade(1000)
                        .into(holder.image);
            }else{
                // A local path such as "/storage/pic.jpg" has no colon, so split returns the whole
                // path, which never equals a scheme name. A prefix of "HTTP:" also lands here
                // because equals is case-sensitive.
                Glide.with(mContext)
                        .load(new File(listPath.get(i)))
                        .placeholder(R.drawable.bg_uplaod_picture)
                        .into(holder.image);
            }
            holder.imageDel.setVisibility(View.VISIBLE);
        }
        // Empties Bimp.tempSelectBitmap on every cell bind, so whatever it held is gone once the
        // grid has drawn.
        Bimp.tempSelectBitmap.clear();
        return view;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }
}
