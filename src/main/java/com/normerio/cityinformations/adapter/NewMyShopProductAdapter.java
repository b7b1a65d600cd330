/*
 * Lists a shop's products with picture, name and price, plus two buttons driven by each product's
 * isDown and isRecommend strings. getView reads the product at the position from the caller's
 * list, which is held as given rather than copied. The four private helpers pick each button's
 * label, colour and left icon. Both buttons call back into NewMyShopProductListActivity with the
 * product id, its current flag and the position.
 */
package com.normerio.cityinformations.adapter;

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
import com.normerio.cityinformations.activity.shop.NewMyShopProductListActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.CompoundDrawable;

import java.util.List;

public class NewMyShopProductAdapter extends BaseAdapter {

    private NewMyShopProductListActivity mActivity;
    private List<NewShopProductBean> mListData = null;

    public NewMyShopProductAdapter(NewMyShopProductListActivity activity, List<NewShopProductBean> listData) {
        this.mActivity = activity;
        mListData = listData;
    }

    /**
     * A null or empty list gives a count of 0, so getItem and getView, which index the list
     * directly, are only asked for positions below the list size.
     */
    @Override
    public int getCount() {
        if (mListData != null && !mListData.isEmpty()) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_my_shop_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows while loading and the error drawable on failure, then the image
        // fades in over 500 ms; because the target is the recycled image view, Glide drops any
        // load still pending for the product the row showed before.
        Glide.with(mActivity)
                .load(mListData.get(position).getProductImg())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .crossFade(500)
                .into(holder.ivProductPrcture);
        holder.tvProductName.setText(mListData.get(position).getProductName());
        holder.tvProductPrice.setText("￥" + mListData.get(position).getProductPrice());
        // Only the exact string "1" takes this branch; "0", null or any other value counts as not
        // set. When set, the marker image shows and the recommend button is hidden; otherwise it
        // is the reverse.
        if ("1".equals(mListData.get(position).getIsDown())) {
            holder.ivBelowJia.setVisibility(View.VISIBLE);
            holder.tvRecommend.setVisibility(View.GONE);
            yesIsDown(holder.tvBelowJia);
        } else {
            holder.ivBelowJia.setVisibility(View.GONE);
            holder.tvRecommend.setVisibility(View.VISIBLE);
            noIsDown(holder.tvBelowJia);
        }
        // Both branches here and above set text, colour and icon, so a recycled row never keeps
        // the button state of the product it showed before.
        if ("1".equals(mListData.get(position).getIsRecommend())) {
            yesIsRecommend(holder.tvRecommend);
        } else {
            noIsRecommend(holder.tvRecommend);
        }

        // New listeners are attached on every getView call so that they capture this row's
        // position. They look the product up again at click time, so the list must still hold a
        // product at that index when the click arrives.
        holder.tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update is sent only when isClickAllowed returns true for the 1000 ms
                // window.
                if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
                    mActivity.updateProductIsRecommend(mListData.get(position).getProductId(),
                            mListData.get(position).getIsRecommend(), position);
                }
            }
        });
        holder.tvBelowJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
                    // Passes the product's current isDown value, not a toggled one, together with
                    // the row position.
                    mActivity.updateProductIsDown(mListData.get(position).getProductId(),
                            mListData.get(position).getIsDown(), position);
                }
            }
        });
        return convertView;
    }

    //是否下架显示值 1代表下架，0代表未下架
    private void yesIsDown(TextView tvBtn) {
        // yesIsDown and noIsDown both use color_main and differ only in label and left icon.
        tvBtn.setText("上架");
        tvBtn.setTextColor(mActivity.getResources().getColor(R.color.color_main));
        CompoundDrawable.setLeftCompoundDrawable(mActivity, R.drawable.ic_no_down, tvBtn);
    }

    private void noIsDown(TextView tvBtn) {
        tvBtn.setText("下架");
        tvBtn.setTextColor(mActivity.getResources().getColor(R.color.color_main));
        CompoundDrawable.setLeftCompoundDrawable(mActivity, R.drawable.ic_yes_down, tvBtn);
    }

    //是否已被推荐  0未推荐  1已推荐
    private void yesIsRecommend(TextView tvBtn) {
        // Unlike the isDown button, this one also changes colour with its state: color_gray1 when
        // recommended, color_blue_grade_type otherwise.
        tvBtn.setText("已推");
        tvBtn.setTextColor(mActivity.getResources().getColor(R.color.color_gray1));
        CompoundDrawable.setLeftCompoundDrawable(mActivity, R.drawable.ic_no_recommend, tvBtn);
    }

    private void noIsRecommend(TextView tvBtn) {
        tvBtn.setText("加入推荐");
        tvBtn.setTextColor(mActivity.getResources().getColor(R.color.color_blue_grade_type));
        CompoundDrawable.setLeftCompoundDrawable(mActivity, R.drawable.ic_yes_recommend, tvBtn);
    }

    static class ViewHolder {
        @Bind(R.id.iv_product_picture)
        ImageView ivProductPrcture;
        @Bind(R.id.iv_below_jia)
        ImageView ivBelowJia;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.tv_below_jia)
        TextView tvBelowJia;
        @Bind(R.id.tv_recommend)
        TextView tvRecommend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
