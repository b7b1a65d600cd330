/*
 * Lists shop grade types, one row per NewShopGradeTypeBean, showing the description and price from
 * the first ItemPrice in the bean's item list. A row's icon and background colour depend only on
 * its position: the first three rows each get their own pair, and every row from index 3 on shares
 * the last pair. setResource applies each pair to the recycled views.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ItemPrice;
import com.normerio.cityinformations.bean.NewShopGradeTypeBean;

import java.util.List;

public class NewShopGradeTypeAdapter extends BaseAdapter {

    private List<NewShopGradeTypeBean> mListData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Working variable for getView: it is overwritten with the current row's item list on each
     * call and carries nothing from one row to the next.
     */
    private List<ItemPrice> itemListData ;
    public NewShopGradeTypeAdapter(Context context, List<NewShopGradeTypeBean> listData) {
        this.mListData = listData;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (mListData != null && mListData.size() > 0) {
            return mListData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_shop_grade_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        itemListData = mListData.get(position).getItemList();
        // A null or empty item list skips both setText calls. Only the first ItemPrice is ever
        // shown, even when the list holds more.
        if(itemListData != null && itemListData.size() > 0)
        {
            holder.tvGradeTypeDescribe.setText(itemListData.get(0).getTypeDes());
            holder.tvGradeTypePrice.setText(itemListData.get(0).getPriceStr());
        }

        // Example: positions 0, 1 and 2 get the a, b and c icons with blue, green and orange
        // backgrounds; positions 3, 4 and beyond all get the d icon with the red background.
        if (position == 0) {
            setResource(holder.ivGradeType, R.drawable.ic_grade_type_a, holder.viewGradeLayout, R.drawable.coners_bg_layout_grade_type_blue);
        } else if (position == 1) {
            setResource(holder.ivGradeType, R.drawable.ic_grade_type_b, holder.viewGradeLayout, R.drawable.coners_bg_layout_grade_type_green);
        } else if (position == 2) {
            setResource(holder.ivGradeType, R.drawable.ic_grade_type_c, holder.viewGradeLayout, R.drawable.coners_bg_layout_grade_type_orange);
        } else {
            setResource(holder.ivGradeType, R.drawable.ic_grade_type_d, holder.viewGradeLayout, R.drawable.coners_bg_layout_grade_type_red);
        }
        return convertView;
    }

    /**
     * Sets the icon as the image view's source and the drawable as the layout's background,
     * replacing whatever a recycled row showed before.
     */
    void setResource(ImageView typeIv, int imgRes, LinearLayout descLayout, int bgRes) {
        typeIv.setImageResource(imgRes);
        descLayout.setBackgroundResource(bgRes);
    }

    static class ViewHolder {
        @Bind(R.id.tv_grade_type_describe)
        TextView tvGradeTypeDescribe;
        @Bind(R.id.iv_grade_type)
        ImageView ivGradeType;
        @Bind(R.id.view_grade_layout)
        LinearLayout viewGradeLayout;
        @Bind(R.id.tv_grade_type_price)
        TextView tvGradeTypePrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
