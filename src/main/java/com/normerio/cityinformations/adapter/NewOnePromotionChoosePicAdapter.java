/*
 * Feeds a picture grid of chosen image paths, followed by an add cell while the list does not hold
 * exactly three. Each path cell loads from a URL or from a local file, depending on the text
 * before its first colon, and shows its delete icon. The add cell shows the upload background and
 * hides the delete icon.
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

public class NewOnePromotionChoosePicAdapter extends BaseAdapter {

    private ArrayList<String> listPath;
    private LayoutInflater inflater;
    private Context mContext;

    public NewOnePromotionChoosePicAdapter(Context context, ArrayList<String> listPath) {
        this.listPath = listPath;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra cell for the "add picture" button until three pictures are chosen
        if (listPath.size() != 3) {
            // For example, two paths give a count of 3: positions 0 and 1 show pictures and
            // position 2 is the add cell. Three paths give 3 with no add cell.
            return (listPath.size() + 1);
        } else {
            return 3;
        }
    }

    @Override
    public Object getItem(int arg0) {

        return listPath.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_promotion_choose_pic, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The add cell is recognised by its position equalling the list size, the first index past
        // the chosen paths.
        if (position == listPath.size()) {
            Glide.with(mContext).load(R.drawable.bg_uplaod_picture).into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Only a path whose text before the first colon is exactly "http" or "https" is loaded as a URL.
            // Everything else is loaded as a local file.
            if ("http".equals(listPath.get(position).split(":")[0])
                    || "https".equals(listPath.get(position).split(":")[0])) {
                Glide.with(mContext)
                        .load(listPath.get(position))
                        .placeholder(R.drawable.ic_load_default_110_110)
                        .error(R.drawable.ic_error_default_118_118)
                        .crossFade(1000)
                        .into(holder.image);
            } else {
                // A path with no colon, such as /storage/a.jpg, splits to itself as element 0 and
                // lands here. Local files show the upload background while loading and set no
                // error image.
                Glide.with(mContext)
                        .load(new File(listPath.get(position)))
                        .placeholder(R.drawable.bg_uplaod_picture)
                        .into(holder.image);
            }
            holder.imageDel.setVisibility(View.VISIBLE);
        }
        // Bimp.tempSelectBitmap is emptied on every getView call, so anything stored there is gone
        // once the grid draws any cell.
        Bimp.tempSelectBitmap.clear();
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }

}
