/*
 * Fills one four-cell grid of products handed over by BusinessAdapter. Each cell shows an image,
 * name, price and like count, with fallback text or images when a field is an empty string.
 * Tapping the like count forwards the product id, like id and full-list index to
 * BusinessActivity.clickLike. It does so only when ButtonTimeUtil.isClickAllowed returns true.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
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
import com.normerio.cityinformations.activity.BusinessActivity;
import com.normerio.cityinformations.bean.BusinessImgBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.List;

/**
 * 商品条目
 */
public class BusinessCommodityAdapter extends BaseAdapter {
    private List<BusinessImgBean> imgBeans;
    private Context mContext;
    private BusinessActivity businessActivity;
    private String memberId;

    public BusinessCommodityAdapter(Context mContext, List<BusinessImgBean> beans, BusinessActivity activity) {
        this.imgBeans = beans;
        this.mContext = mContext;
        this.businessActivity = activity;
    }

    @Override
    public int getCount() {
        // Reports four cells whenever the list is non-empty. getView reads get(position) for
        // positions 0 to 3, so the list is expected to hold at least four items.
        if (imgBeans == null || imgBeans.isEmpty()) {
            return 0;
        } else {
            return 4;
        }
    }

    @Override
    public Object getItem(int position) {
        return imgBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_commodity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty likeId selects the pressed like icon, and any other value selects the normal
        // one. likeId must not be null, because equals is called on it.
        if (imgBeans.get(position).getLikeId().equals("")) {
            exchangeDrawable(viewHolder.mTvZambia, R.drawable.ic_zambia_pressed);
        } else {
            exchangeDrawable(viewHolder.mTvZambia, R.drawable.ic_zambia_normal);
        }

        // Glide shows the placeholder while loading and the error image if loading fails. It fades
        // the result in over 500 ms.
        Glide.with(mContext).load(imgBeans.get(position).getProductImg())
                .placeholder(R.drawable.ic_load_default_180_180)
                .error(R.drawable.ic_error_default_180_180)
                .crossFade(500)
                .into(viewHolder.mIvImage);

        viewHolder.mTvName.setText(imgBeans.get(position).getProductName());
        viewHolder.mTvZambia.setText(imgBeans.get(position).getLikeNum());
        viewHolder.mTvMoney.setText(imgBeans.get(position).getNowPrice() + "元");
        // These empty-string checks run after the normal setters and override them. An empty image
        // URL loads the default picture and an empty name shows a placeholder label. An empty like
        // count hides the like view, and an empty price clears the text that would otherwise read
        // just "元".
        if ("".equals(imgBeans.get(position).getProductImg())) {
            Glide.with(mContext).load(R.drawable.ic_load_default_180_180).into(viewHolder.mIvImage);
        }
        if ("".equals(imgBeans.get(position).getProductName())) {
            viewHolder.mTvName.setText("此位置暂未添加商品");
        }
        if ("".equals(imgBeans.get(position).getLikeNum())) {
            viewHolder.mTvZambia.setVisibility(View.INVISIBLE);
        }
        if ("".equals(imgBeans.get(position).getNowPrice())) {
            viewHolder.mTvMoney.setText("");
        }

        // A new listener is set on each bind so that it captures this call's position. The
        // activity receives productNum, the index in BusinessAdapter's full list, not the grid
        // position.
        viewHolder.mTvZambia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonTimeUtil.isClickAllowed(mContext)) {
                    businessActivity.clickLike(imgBeans.get(position).getProductId(), imgBeans.get(position).getLikeId(), imgBeans.get(position).getProductNum()
                    );
                }

            }
        });

        return convertView;
    }

    /**
     * 改变TextView drawable
     */
    private void exchangeDrawable(TextView view, int resid) {
        // setCompoundDrawables uses the drawable's bounds as they stand, so they are first set to
        // its minimum size; without bounds the icon is not drawn. The icon is placed to the left
        // of the text.
        Drawable drawable = mContext.getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }


    static class ViewHolder {
        @Bind(R.id.item_business_commodity_money)
        TextView mTvMoney;
        @Bind(R.id.item_business_commodity_img)
        ImageView mIvImage;
        @Bind(R.id.item_business_commodity_name)
        TextView mTvName;
        @Bind(R.id.item_business_commodity_zambia)
        TextView mTvZambia;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
