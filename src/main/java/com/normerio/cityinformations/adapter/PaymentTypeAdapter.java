/*
 * Shows a fixed list of two payment choices, each row holding an icon, a name and a recommendation
 * line. The three arrays are parallel: position n uses images[n], typeNames[n] and
 * recommendTexts[n].
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PaymentTypeAdapter extends BaseAdapter {

    private Integer[] images = {
            R.drawable.ic_pay_zfb,
            R.drawable.ic_pay_wx
    };

    private String[] typeNames = {
            "支付宝",
            "微信"
    };
    private String[] recommendTexts = {
            "推荐支付宝用户使用",
            "推荐微信用户使用"
    };

    /**
     * Used only to obtain a LayoutInflater.
     */
    private Activity mContext;

    public PaymentTypeAdapter(Activity context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        // The row count follows images alone, so typeNames and recommendTexts need at least as many entries.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, so callers read the chosen
        // payment type as an index into the arrays.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag. A new row is inflated against
        // parent without being attached and gets a fresh holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Example: position 1 shows ic_pay_wx together with the second name and the second
        // recommendation.
        holder.mIvPayType.setImageResource(images[position]);
        holder.mTvType.setText(typeNames[position]);
        holder.mTvRecommend.setText(recommendTexts[position]);
        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.iv_pay_type)
        ImageView mIvPayType;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_recommend)
        TextView mTvRecommend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
