/*
 * Lays out the products of the first BusinessBean as three rows of four, and each row is a grid
 * backed by its own BusinessCommodityAdapter. For row n, getView copies items 4n to 4n+3 of that
 * bean's image list into new BusinessImgBean objects. Each copy also records its index in the full
 * list, so a like click in a cell can report which product it came from. The BusinessActivity is
 * passed on to every grid adapter to receive those clicks.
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
import com.normerio.cityinformations.activity.BusinessActivity;
import com.normerio.cityinformations.bean.BusinessBean;
import com.normerio.cityinformations.bean.BusinessImgBean;
import com.normerio.cityinformations.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家说adp
 * 添加商品adp
 */
public class BusinessAdapter extends BaseAdapter {
    private List<BusinessBean> listData;  //传入的数据
    private Context context;              //上下文对象
    private BusinessActivity mActivity;  //点赞回调所在的Activity

    public BusinessAdapter(Context context, List<BusinessBean> listData, BusinessActivity mActivity) {
        this.listData = listData;
        this.context = context;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // The row count is fixed at three whenever any data is present, whatever the list's size.
        // Only the first entry is ever read.
        if (listData == null || listData.isEmpty()) {
            return 0;
        } else {
            return 3;
        }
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_commodity_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All rows draw from the image list of listData's first entry. Because getCount returns 0
        // for an empty list, this get(0) never runs on one.
        final ArrayList<BusinessImgBean> arrayList = listData.get(0).getBuninessImg();
        //传给商品表格的数据
        ArrayList<BusinessImgBean> list = new ArrayList<BusinessImgBean>();
        //进行设置startPosition的位置
        int startPosition = 0;
        // startPosition is 4 × position for the three rows: 0, 4 and 8. The loop end 4 × (position
        // + 1) gives 4, 8 and 12, so row 1 takes indexes 4 to 7. Indexes up to 11 are read, so the
        // image list is expected to hold at least twelve entries.
        if (position == 0) {
            startPosition = 0;
        } else if (position == 1) {
            startPosition = 4;
        } else {
            startPosition = 8;
        }
        if (arrayList != null) {
            //每行复制4个商品，并记录其在总列表中的序号
            for (int i = startPosition; i < 4 * (position + 1); i++) {
                if (arrayList.get(i) != null) {
                    BusinessImgBean bean = new BusinessImgBean();
                    // productNum keeps the index in the full list, because the grid adapter sees
                    // only its four-item sublist. For example, the second cell of row 2 stores 9.
                    bean.setProductNum(i);
                    bean.setLikeId(arrayList.get(i).getLikeId());
                    bean.setLikeNum(arrayList.get(i).getLikeNum());
                    bean.setNowPrice(arrayList.get(i).getNowPrice());
                    bean.setProductId(arrayList.get(i).getProductId());
                    bean.setProductImg(arrayList.get(i).getProductImg());
                    bean.setProductName(arrayList.get(i).getProductName());
                    bean.setProductTitle(arrayList.get(i).getProductTitle());
                    bean.setPositionContent(arrayList.get(i).getPositionContent());
                    bean.setPosition(arrayList.get(i).getPosition());
                    list.add(bean);
                }
            }
            BusinessCommodityAdapter adapter = new BusinessCommodityAdapter(context, list, mActivity);
            viewHolder.mGvCommodityImg.setAdapter(adapter);
            // The row caption comes from index position × 5, not from the grid's range. Row 0
            // reads item 0, row 1 item 5 and row 2 item 10.
            viewHolder.tvCommodityDescribe.setText(arrayList.get(position * 5).getPositionContent());
        }
        return convertView;
    }

    /**
     * Holds a row's caption and grid. It is stored as the row view's tag so that recycled rows
     * skip the view lookups.
     */
    class ViewHolder {
        @Bind(R.id.tv_commodity_describe)
        TextView tvCommodityDescribe;
        @Bind(R.id.gv_commodity_img)
        MyGridView mGvCommodityImg;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
