/*
 * Shows one group of up to three promotion pictures in a grid for NewEditPromotionActivity,
 * reading the caller's list of picture strings directly rather than a copy. getCount and getView
 * add an add-picture tile after the last entry while fewer than three exist. Each entry loads as a
 * remote URL, a local file or an empty placeholder. Delete taps go back to the activity's delImg,
 * tagged with group number 1 and the cell position.
 */
package com.normerio.cityinformations.activity.sales.promotion;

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

public class NewMyEditPromotionOneAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so edits the activity makes to this list are what the next getView reads;
     * an entry is a URL, a file path or an empty string.
     */
    private ArrayList<String> listPath;
    private LayoutInflater inflater; // 视图容器
    private NewEditPromotionActivity mActivity;


    public NewMyEditPromotionOneAdapter(Context context, ArrayList<String> listPath, NewEditPromotionActivity mActivity) {
        this.listPath = listPath;
        this.mContext = context;
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra cell is added for the add-picture tile until the list holds three entries: 2
        // paths give 3 cells (two pictures plus the tile), while 3 paths give exactly 3 cells and
        // no tile.
        return (listPath.size() != 3) ? (listPath.size() + 1) : 3;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when the grid has nothing to recycle; a recycled view brings its
        // cached holder back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_promotion_choose_pic, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell just past the last path is the add-picture tile, which has no picture to
        // delete.
        if (position == listPath.size()) {
            Glide.with(mContext).load(R.drawable.bg_uplaod_picture).into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            if (!"".equals(listPath.get(position))) {
                // Only text whose part before the first colon is exactly "http" or "https" is
                // loaded as a URL; any other entry is opened as a local file path.
                String picPath = listPath.get(position).split(":")[0];
                if ("http".equals(picPath) || "https".equals(picPath)) {
                    Glide.with(mContext).load(listPath.get(position))
                            .placeholder(R.drawable.ic_load_default_110_110)
                            .error(R.drawable.ic_error_default_118_118)
                            .crossFade(500)
                            .into(holder.image);
                } else {
                    Glide.with(mContext).load(new File(listPath.get(position))).placeholder(R.drawable.bg_uplaod_picture).into(holder.image);
                }
                holder.imageDel.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load("").placeholder(R.drawable.bg_uplaod_picture).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
            }
        }
        // The listener is set on every bind, not just on inflation, because a recycled view must
        // report the position it now shows rather than the one it was created for.
        holder.imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.delImg(1, position);
            }
        });
        // Empties the shared static Bimp selection each time any cell is bound.
        Bimp.tempSelectBitmap.clear();
        return convertView;
    }

    /**
     * Keeps the two image views found once per inflated row so that rebinding skips findViewById.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }
}
