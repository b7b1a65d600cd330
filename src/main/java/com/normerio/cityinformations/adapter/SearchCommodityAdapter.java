/*
 * Shows search results as a list of product rows, each with a picture, name, price and like count,
 * and sends taps on the like label back to SearchResultActivity. getView reuses a row's ViewHolder
 * through the view tag and refills every field from the BusinessImgBean at that position. It then
 * attaches a click listener that passes the product id, the like id, the row position and the
 * abroadPosition given at construction to clickLike. The adapter reads the caller's list directly
 * rather than keeping its own copy.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.SearchResultActivity;
import com.normerio.cityinformations.bean.BusinessImgBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.ArrayList;

/**
 * Desc：搜索的结果详情Adapter
 */
public class SearchCommodityAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount
     * treats null as zero rows.
     */
    private ArrayList<BusinessImgBean> listData = new ArrayList<>();
    private Activity mActivity;
    private SearchResultActivity searchActivity;
    /**
     * Stored unchanged and passed to clickLike, together with the row position, on each like tap.
     */
    private int abroadPosition;

    public SearchCommodityAdapter(Activity activity, ArrayList<BusinessImgBean> listData,
                                  SearchResultActivity searchActivity, int abroadPosition) {
        this.mActivity = activity;
        this.listData = listData;
        this.searchActivity = searchActivity;
        this.abroadPosition = abroadPosition;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so no rows are requested in either case.
        return (listData == null || listData.isEmpty()) ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range or null check, so position must lie within listData.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // On first use a row view is inflated and its holder is bound and kept in the tag, so
        // recycled views skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_commodity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //修改点赞的状态
        if (listData.get(position).getLikeId().equals("")) {
            exchangeDrawable(holder.tvCommodityZambia, R.drawable.ic_zambia_pressed);
        } else {
            exchangeDrawable(holder.tvCommodityZambia, R.drawable.ic_zambia_normal);
        }
        //加载图片
        Glide.with(mActivity)
                .load(listData.get(position).getProductImg())
                .placeholder(R.drawable.ic_load_default_178_178)
                .error(R.drawable.ic_error_default_178_178)
                .crossFade(500)
                .into(holder.imgCommodityPicture);
        //商品名称
        holder.tvCommodityName.setText(listData.get(position).getProductName());
        //点赞数
        holder.tvCommodityZambia.setText(listData.get(position).getLikeNum());
        //商品价格
        holder.tvCommodityMoney.setText(listData.get(position).getNowPrice() + "元");
        //点赞按钮
        final int itemPosition = position;
        holder.tvCommodityZambia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request goes to the activity only when isClickAllowed returns true.
                if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                    // The likeId sent is read from listData at tap time, not when the row was
                    // drawn.
                    searchActivity.clickLike(listData.get(itemPosition).getProductId(),
                            listData.get(itemPosition).getLikeId(),
                            itemPosition, abroadPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * 从资源文件中读取一张图，并设置给控件
     *
     * @param textView
     * @param drawableId
     */
    private void exchangeDrawable(TextView textView, int drawableId) {
        // setCompoundDrawables draws nothing for a drawable with empty bounds, unlike the
        // WithIntrinsicBounds variant. That is why the bounds are set here by hand to the
        // drawable's minimum size.
        Drawable drawable = mActivity.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 调整位置
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    class ViewHolder {
        @Bind(R.id.item_tv_search_commodity_zambia)
        TextView tvCommodityZambia;
        @Bind(R.id.item_tv_search_commodity_name)
        TextView tvCommodityName;
        @Bind(R.id.item_tv_search_commodity_money)
        TextView tvCommodityMoney;
        @Bind(R.id.item_img_search_commodity_picture)
        ImageView imgCommodityPicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
