/*
 * Shows the shops the user has collected, building each row from a NewShopTypeBean with name,
 * description, product count and a Glide-loaded picture. Rows are recycled through a tagged
 * ViewHolder. The unfollow button hands the collection id, shop id, shop name and position to
 * NewMyShopCollectionActivity, which performs the removal.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewMyShopCollectionActivity;
import com.normerio.cityinformations.bean.NewShopTypeBean;

import java.util.List;

/**
 * 我收藏的店铺adapter
 */
public class NewMyShopCollectionAdapter extends BaseAdapter {
    private List<NewShopTypeBean> listData;//我的收藏实体集合
    private Context context;
    private NewMyShopCollectionActivity mActivity;
    private LayoutInflater mInflater;

    public NewMyShopCollectionAdapter(Context context, List<NewShopTypeBean> listData, NewMyShopCollectionActivity mActivity) {
        // The inflater is created once here and reused for every new row, rather than being looked
        // up in getView.
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.context = context;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (listData != null && !listData.isEmpty()) {
            return listData.size();
        }
        return 0;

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
            // A new row is inflated only when nothing is recycled. A reused row takes its holder
            // from the tag, and all of its fields are overwritten below.
            convertView = mInflater.inflate(R.layout.item_new_my_shop_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //获取店名字
        holder.tvShopName.setText(listData.get(position).getShopName());
        //获取店描述
        holder.tvShopDescribe.setText(listData.get(position).getShopDescribe());
        //获取商品数量
        holder.tvProductNum.setText(listData.get(position).getProductNum() + " 件商品");
        //获取店图片
        Glide.with(context).load(listData.get(position).getShopPicture())
                .placeholder(R.drawable.ic_load_default_360_215).error(R.drawable.ic_error_default_360_215).crossFade(500).into(holder.ivShopPicture);//加载中和加载失败时显示默认图片

        //删除当前收藏的店铺
        holder.btnDelFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are read from listData at click time using the captured
                // position, so they belong to the entry at that index when tapped.
                mActivity.deletRcollection(listData.get(position).getCollectId(),listData.get(position).getShopId(),listData.get(position).getShopName(),position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_shop_picture)
        ImageView ivShopPicture;//店铺图片
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;//店名字
        @Bind(R.id.tv_shop_describe)
        TextView tvShopDescribe;//店描述
        @Bind(R.id.btn_del_follow)
        Button btnDelFollow;//取消收藏
        @Bind(R.id.tv_product_num)
        TextView tvProductNum;//商品数量
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
