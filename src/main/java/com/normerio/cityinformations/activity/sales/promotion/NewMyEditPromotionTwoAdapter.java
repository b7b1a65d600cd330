/*
 * Fills the second picture group's grid on the promotion edit screen from a caller-owned list of
 * strings that may be web URLs, file paths or empty. The cell count is one more than the list
 * size, capped so that a full group of three shows no add-picture tile. Each bind loads the image
 * with Glide, toggles the delete button and wires it to NewEditPromotionActivity.delImg with group
 * 2. Each bind also clears the shared Bimp selection.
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

public class NewMyEditPromotionTwoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The activity's own list, kept without copying, so getCount and getView always read its
     * current contents.
     */
    private ArrayList<String> listPath;
    private LayoutInflater inflater;
    private NewEditPromotionActivity mActivity;

    public NewMyEditPromotionTwoAdapter(Context context, ArrayList<String> listPath, NewEditPromotionActivity mActivity) {
        this.listPath = listPath;
        this.mContext = context;
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The add-picture tile counts as one more cell below three entries: 1 path gives 2 cells,
        // 3 paths give 3.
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
        // Inflation and view lookup happen once per new row; recycled rows reuse the holder stored
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_promotion_choose_pic, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first position past the data is the add-picture tile, which has nothing to delete.
        if (position == listPath.size()) {
            Glide.with(mContext).load(R.drawable.bg_uplaod_picture).into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            if (!"".equals(listPath.get(position))) {
                // Only entries that start with "http:" or "https:" go to Glide as URLs; anything else is
                // treated as a file path.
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
        // The listener is rebound every time so a recycled view reports the position it now shows;
        // 2 names this group to the activity.
        holder.imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.delImg(2, position);
            }
        });
        // Binding any cell clears the static Bimp.tempSelectBitmap list.
        Bimp.tempSelectBitmap.clear();
        return convertView;
    }

    /**
     * Caches both image views per inflated row so rebinds avoid findViewById.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }

}
