/*
 * Lists the user's coupons, each with a product image, name, shop, validity date and one of three
 * visual styles. getView creates a ViewHodler cache once per inflated row and refills it on every
 * call. The style comes from compareDate, which checks the server's today date against the
 * validity time, and then from the exchanged flag. The expired style takes priority over the
 * exchange state: an expired coupon is shown gray whatever its flag says.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyVirtualCouponsBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券适配器
 */

public class MyVirtualCouponsListAdapter extends BaseAdapter {
    /**
     * Created once from the context passed to the constructor and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private List<MyVirtualCouponsBean> listData;
    private Context mContext;

    public MyVirtualCouponsListAdapter(Context context, List<MyVirtualCouponsBean> list) {
        mContext = context;
        listData = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never called for it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            // findViewById runs only when a row is first inflated; later binds reuse the
            // references cached in the holder.
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_my_virtual_coupons_list, null);

            hodler.iv_coupons_pic = (ImageView) convertView.findViewById(R.id.iv_coupons_pic);
            hodler.iv_coupons_up_pic = (ImageView) convertView.findViewById(R.id.iv_coupons_up_pic);
            hodler.tv_coupons_text = (TextView) convertView.findViewById(R.id.tv_coupons_text);
            hodler.tv_coupons_bottom = (TextView) convertView.findViewById(R.id.tv_coupons_bottom);

            hodler.iv_product_pic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
            hodler.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            hodler.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            hodler.tv_product_validity_date = (TextView) convertView.findViewById(R.id.tv_product_validity_date);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Glide shows the placeholder while loading and the error drawable if loading fails, with
        // a 500 ms crossfade.
        Glide.with(mContext).load(listData.get(position).getProductPic()).placeholder(R.drawable.ic_load_default_107_95).error(R.drawable.ic_error_default_107_95).crossFade(500).into(hodler.iv_product_pic);
        hodler.tv_product_name.setText(listData.get(position).getProductName());
        hodler.tv_shop_name.setText("仅可在 " + listData.get(position).getShopName() + " 使用");
        hodler.tv_product_validity_date.setText("有效期至 " + listData.get(position).getValidityTime());
        //将服务器当前日期和超时日期进行比较(-1为过期)
        String serverDate = listData.get(position).getTodayDate();
        // compareDate(today, validity) returns -1 when the validity day is earlier than the
        // server's day, or when either string cannot be parsed. A coupon that is valid through
        // today gives 0 and is not styled as expired.
        if (compareDate(serverDate, listData.get(position).getValidityTime()) == -1) {
            hodler.iv_coupons_pic.setBackgroundResource(R.drawable.bg_coupons_pic2);
            hodler.iv_coupons_up_pic.setBackgroundResource(R.drawable.bg_item_virtual_coupons_up_gray);
            hodler.tv_coupons_text.setTextColor(mContext.getResources().getColor(R.color.color_black));
            hodler.tv_coupons_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.virtual_coupons_color_gray));
        } else if ("0".equals(listData.get(position).getIsExchanged())) {
            // Every branch sets all four style properties, so a recycled row never keeps the
            // previous coupon's colors.
            hodler.iv_coupons_pic.setBackgroundResource(R.drawable.bg_coupons_pic1);
            hodler.iv_coupons_up_pic.setBackgroundResource(R.drawable.bg_item_virtual_coupons_up_red);
            hodler.tv_coupons_text.setTextColor(mContext.getResources().getColor(R.color.color_red));
            hodler.tv_coupons_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
        } else {
            hodler.iv_coupons_pic.setBackgroundResource(R.drawable.bg_coupons_pic3);
            hodler.iv_coupons_up_pic.setBackgroundResource(R.drawable.bg_item_virtual_coupons_up_gray);
            hodler.tv_coupons_text.setTextColor(mContext.getResources().getColor(R.color.color_black));
            hodler.tv_coupons_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.virtual_coupons_color_gray));
        }
        return convertView;
    }

    class ViewHodler {
        public ImageView iv_coupons_pic;
        public ImageView iv_coupons_up_pic;
        public TextView tv_coupons_text;
        public TextView tv_coupons_bottom;
        public ImageView iv_product_pic;
        public TextView tv_product_name;
        public TextView tv_shop_name;
        public TextView tv_product_validity_date;
    }

    /**
     * Returns the sign of DATE2 minus DATE1: 0 for the same day, -1 when DATE2 is earlier, 1 when
     * it is later. Parsing reads only the leading yyyy-MM-dd and ignores any text after it, such
     * as a time. Both dates become midnight, so the times of day never affect the result. A date
     * that cannot be read gives -1, so the coupon shows as expired.
     */
    public int compareDate(String DATE1, String DATE2) {
        // A new formatter is made on each call, so no formatter state is shared between rows.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(DATE1);
            dt2 = df.parse(DATE2);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        // Both dates are midnight in the default time zone, so the same day gives a difference of
        // exactly 0 milliseconds, and only the sign of the difference matters.
        if (dt2.getTime() - dt1.getTime() == 0) {
            return 0;
        } else if (dt2.getTime() - dt1.getTime() < 0) {
            return -1;
        } else {
            return 1;
        }
    }
}
