/*
 * Backs the third picture group of a promotion being edited in NewEditPromotionActivity, turning a
 * shared list of picture strings into grid cells. While the list has fewer than three entries, one
 * more cell is shown as an add-picture tile. Filled cells load either a web URL or a local file
 * through Glide and show a delete button. Tapping delete calls the activity's delImg with group 3
 * and that cell's position.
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

public class NewMyEditPromotionThreeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Not copied: the adapter sees every change the activity makes to this list; an empty string
     * marks an unfilled slot.
     */
    private ArrayList<String> listPath;
    private LayoutInflater inflater; // 视图容器
    private NewEditPromotionActivity mActivity;

    public NewMyEditPromotionThreeAdapter(Context context, ArrayList<String> listPath, NewEditPromotionActivity mActivity) {
        this.listPath = listPath;
        this.mContext = context;
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The tile cell appears only below three entries; for example, an empty list gives 1 cell
        // (just the tile) and 3 entries give 3 cells.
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
        // A new row is inflated only when no view is offered for reuse, and its holder is saved
        // with setTag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_promotion_choose_pic, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This position has no list entry, so it becomes the add-picture tile with the delete
        // button hidden.
        if (position == listPath.size()) {
            Glide.with(mContext).load(R.drawable.bg_uplaod_picture).into(holder.image);
            holder.imageDel.setVisibility(View.GONE);
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            if (!"".equals(listPath.get(position))) {
                // The scheme is taken as the text before the first colon; anything other than
                // "http" or "https" is loaded as a file.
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
        // The listener is replaced on each bind so that a reused view passes its current position;
        // the 3 picks this adapter's group in the activity.
        holder.imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.delImg(3, position);
            }
        });
        // The static Bimp.tempSelectBitmap list is emptied every time a cell is drawn.
        Bimp.tempSelectBitmap.clear();
        return convertView;
    }

    /**
     * Holds the picture and delete views looked up once when the row was inflated.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView imageDel;
    }
}
