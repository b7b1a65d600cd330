/*
 * Feeds a fixed six-cell grid of shop management entries, each with a label from texts and an icon
 * from images at the same index. getView inflates or reuses a cell, fills it through ViewHolder,
 * and checks the NewBusiness it was given to decide whether to lock the entries after the first.
 * Position 5 is drawn as a blank filler cell.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NewBusiness;

public class NewMyShopEntryAdapter extends BaseAdapter {

    private NewBusiness newBusiness;
    private Context context;
    /**
     * texts and images are read with the same position, so they must keep the same length;
     * getCount uses images.length, so a shorter texts array would throw when its missing cell is
     * drawn.
     */
    private String[] texts = new String[]{"编辑店铺", "分类管理", "商品管理", "订单管理", "顾客群管理",""};
    private int[] images = new int[]{R.drawable.ic_edit_shop, R.drawable.ic_type_manage, R.drawable.ic_product_manage,
            R.drawable.ic_order_manage, R.drawable.ic_group_manage,R.drawable.ic_group_manage};

    public NewMyShopEntryAdapter(Context context, NewBusiness newBusiness) {
        this.context = context;
        this.newBusiness = newBusiness;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_my_shop_entry_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvShopType.setText(texts[position]);
        holder.ivShopTypePic.setBackgroundResource(images[position]);
        // The lock shows on every position except 0 when the business type id is the empty string
        // and the privilege-give flag is false; a null newBusiness shows no lock at all.
        if (newBusiness != null) {
            if ("".equals(newBusiness.getBusinessTypeId())
                    && !newBusiness.isPrivilegeGiveFlag() && (position > 0)) {
                holder.ivMyShopLock.setVisibility(View.VISIBLE);
            }
        }

        // The last cell is an empty placeholder
        if (position == 5) {
            holder.tvOrderNotice.setVisibility(View.GONE);
            holder.ivMyShopLock.setVisibility(View.GONE);
            // The icon is made INVISIBLE rather than GONE, so it keeps its layout space inside the
            // filler cell.
            holder.ivShopTypePic.setVisibility(View.INVISIBLE);
            holder.layoutViewGrid.setBackgroundResource(R.drawable.bg_person_center_white_gv);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_my_shop_lock)
        ImageView ivMyShopLock;
        @Bind(R.id.tv_shop_type)
        TextView tvShopType;
        @Bind(R.id.iv_shop_type_pic)
        ImageView ivShopTypePic;
        @Bind(R.id.tv_order_notice)
        TextView tvOrderNotice;
        @Bind(R.id.layout_view_grid)
        RelativeLayout layoutViewGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
