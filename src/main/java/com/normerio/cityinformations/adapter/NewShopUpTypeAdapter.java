/*
 * Supplies rows for a list of top-level shop categories, one row per NewShopUpTypeBean in
 * listData. getView reuses each row's ViewHolder through the view tag and fills the icon, name,
 * shop count, description and picture. It then rebuilds a horizontal strip that holds one tile per
 * entry of getTypeList. Tapping a tile or the row's picture area starts NewShopTypeActivity with
 * an id and a name as extras. typeListData is scratch state that is replaced on every getView
 * call.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewShopTypeActivity;
import com.normerio.cityinformations.bean.NewShopUpTypeBean;
import com.normerio.cityinformations.bean.NewTypeBean;
import com.normerio.cityinformations.tools.CompoundDrawable;

import java.util.ArrayList;
import java.util.List;

public class NewShopUpTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewShopUpTypeBean> listData;
    private Context context;
    /**
     * Refers to the sub-type list of whichever row getView bound last; because it is reassigned
     * for each row, it carries no meaning outside getView.
     */
    private ArrayList<NewTypeBean> typeListData;

    public NewShopUpTypeAdapter(Context context, List<NewShopUpTypeBean> listData) {
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null and empty lists both yield 0 rows; getItem has no null check of its own.
        return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_shop_up_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the four codes in LeftCompoundDrawable set an icon; for any other id no call is
        // made, so the TextView keeps whatever left drawable it already had.
        LeftCompoundDrawable(listData.get(position).getShopTypeId(), holder.tvUpTypeName);
        holder.tvUpTypeName.setText(listData.get(position).getShopTypeName());
        // The count is concatenated as text, e.g. getShopCount() of 12 shows "12 家店铺".
        holder.tvShopNum.setText(listData.get(position).getShopCount() + " 家店铺");
        holder.tvUpTypeDescribe.setText(listData.get(position).getShopTypeTextContent());
        Glide.with(context)
                .load(listData.get(position).getShopTypePic())
                .placeholder(R.drawable.ic_load_default_360_215)
                .error(R.drawable.ic_error_default_360_215)
                .crossFade(500)
                .into(holder.ivUpTypePicture);

        // The strip must be emptied first because a recycled row still holds the tiles of the item
        // it showed before; without this step, tiles would pile up as the list scrolls.
        holder.viewGallery.removeAllViews();
        typeListData = listData.get(position).getTypeList();
        if (typeListData != null && typeListData.size() > 0) {
            for (int i = 0; i < typeListData.size(); i++) {
                // Each tile is inflated with the strip as parent but not attached (false), so its
                // XML layout params apply; addView below attaches it.
                android.view.View view = mInflater.inflate(R.layout.item_gallery_type, holder.viewGallery, false);
                final ImageView ivTypePicture = (ImageView) view.findViewById(R.id.iv_type_picture);
                final TextView tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
                // typeBean is a final local captured per iteration, so each tile's click listener
                // sends its own sub-type rather than the last one in the loop.
                final NewTypeBean typeBean = typeListData.get(i);
                Glide.with(context)
                        .load(typeBean.getTypePic())
                        .placeholder(R.drawable.ic_load_default_118_118)
                        .error(R.drawable.ic_load_default_118_118)
                        .crossFade(500)
                        .into(ivTypePicture);
                tvTypeName.setText(typeBean.getTypeName());
                holder.viewGallery.addView(view);
                ivTypePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        // Uses the same extra keys as the picture-area click, so
                        // NewShopTypeActivity receives a sub-type id here and the parent type id
                        // there, both under "shopTypeUpId".
                        mIntent.putExtra("shopTypeUpId", typeBean.getTypeId());
                        mIntent.putExtra("shopTypeName", typeBean.getTypeName());
                        mIntent.setClass(context, NewShopTypeActivity.class);
                        context.startActivity(mIntent);
                    }
                });
            }
        }

        // A new listener replaces the old one on each bind. It reads listData at click time with
        // the captured position, so it sends the entry stored at that position when tapped.
        holder.layoutPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("shopTypeUpId", listData.get(position).getShopTypeId());
                mIntent.putExtra("shopTypeName", listData.get(position).getShopTypeName());
                mIntent.setClass(context, NewShopTypeActivity.class);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.layout_picture)
        FrameLayout layoutPicture;
        @Bind(R.id.tv_up_type_name)
        TextView tvUpTypeName;
        @Bind(R.id.iv_up_type_picture)
        ImageView ivUpTypePicture;
        @Bind(R.id.tv_up_type_describe)
        TextView tvUpTypeDescribe;
        @Bind(R.id.horizontal_view_shop)
        HorizontalScrollView horizontalScrollView;
        @Bind(R.id.view_gallery)
        LinearLayout viewGallery;
        @Bind(R.id.tv_shop_num)
        TextView tvShopNum;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps four exact type codes to a left drawable through CompoundDrawable; because equals is
     * called on the literal, a null shopType simply matches nothing.
     */
    private void LeftCompoundDrawable(String shopType, TextView view) {
        if ("001".equals(shopType)) {
            CompoundDrawable.setLeftCompoundDrawable(context, R.drawable.ic_shop_type_eat,view);
        } else if ("003".equals(shopType)) {
            CompoundDrawable.setLeftCompoundDrawable(context, R.drawable.ic_shop_type_play,view);

        } else if ("002".equals(shopType)) {
            CompoundDrawable.setLeftCompoundDrawable(context, R.drawable.ic_shop_type_life,view);

        } else if ("004".equals(shopType)) {
            CompoundDrawable.setLeftCompoundDrawable(context, R.drawable.ic_shop_type_shopping,view);
        }
    }

}
