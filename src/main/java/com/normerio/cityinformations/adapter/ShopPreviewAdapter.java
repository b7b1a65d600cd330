/*
 * Lays out a shop's product preview as three rows, each a description line above a grid of four
 * products. For row position p, getView copies products 4p to 4p+3 from the shared list into new
 * ShopCommodityBean objects that carry only money, image and name. It then gives those beans to a
 * new ProductPreviewAdapter on the row's grid. Every row shows the same description, taken from
 * the first list item.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ShopCommodityBean;
import com.normerio.cityinformations.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopPreviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopCommodityBean> list = new ArrayList<>();

    public ShopPreviewAdapter(Context context, List<ShopCommodityBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Fixed at three rows whatever the list holds; at four products per row the list needs at
        // least 12 entries, or get(i) throws IndexOutOfBoundsException.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a list element.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_commodity_information, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String describe = list.get(0).getGroupOne();
        holder.tvCommodityDescribe.setText(describe);

        //商店商品预览
        ArrayList<ShopCommodityBean> imgBeanArrayList;
        int k = 0;
        // k is the first index of this row's block: 0, 4 or 8. Any position above 1 takes 8, which
        // agrees with the loop end only for position 2.
        if (position == 0) {
            k = 0;
        } else if (position == 1) {
            //从数组的第五个开始数
            k = 4;
        } else {
            //从数组的第九个开始数
            k = 8;
        }
        imgBeanArrayList = new ArrayList<ShopCommodityBean>();
        // For position 1, k = 4 and the end is (1 + 1) * 4 = 8, so indices 4 to 7 are copied.
        for (int i = k; i < (position + 1) * 4; i++) {
            ShopCommodityBean bean = new ShopCommodityBean();
            bean.setCommodityOneMoney(list.get(i).getCommodityOneMoney());
            bean.setCommodityOneImg(list.get(i).getCommodityOneImg());
            bean.setCommodityOneName(list.get(i).getCommodityOneName());
            imgBeanArrayList.add(bean);
        }
        // A new adapter is built on every getView, recycled rows included, so the grid always
        // shows the current position's four products.
        ProductPreviewAdapter adapter = new ProductPreviewAdapter(mContext, imgBeanArrayList);
        holder.mGvCommodityImg.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_commodity_describe)
        TextView tvCommodityDescribe;
        @Bind(R.id.gv_commodity_img)
        MyGridView mGvCommodityImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
