/*
 * Lists shops (NewShopTypeBean). Each row shows the shop's name, description, product count and
 * picture, plus a strip of its products built by hand. getView recycles the row through a
 * ButterKnife ViewHolder, then clears and refills the product strip with one inflated item per
 * product. Tapping a product picture starts NewProductDetailActivity with that product's
 * productId. Tapping the shop area starts NewShopDetailActivity, but only for shops whose
 * isBusinessGradeType is true.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.activity.shop.NewShopDetailActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.NewShopTypeBean;

import java.util.ArrayList;
import java.util.List;

public class NewShopTypeAdapter extends BaseAdapter {

    private List<NewShopTypeBean> listData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch reference to the current row's product list, overwritten by every getView call. The
     * listeners capture the product bean, not this field.
     */
    private ArrayList<NewShopProductBean> productListData;

    /**
     * The inflater is taken once from context and reused for rows and for product items. context
     * is also what starts the detail activities.
     */
    public NewShopTypeAdapter(Context context, List<NewShopTypeBean> listData) {
        // 根据context上下文加载布局
        mInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null or empty list yields no rows.
        return (listData != null && listData.isEmpty() == false) ? listData
                .size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so that both click listeners below read the row they were bound for.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_shop_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvShopName.setText(listData.get(position).getShopName());
        viewHolder.tvShopDescribe.setText(listData.get(position).getShopDescribe());
        viewHolder.tvProductNum.setText(listData.get(position).getProductNum() + " 件商品");

        // The shop picture has separate load and error placeholders, while the product pictures
        // below use the load placeholder for both.
        Glide.with(context).load(listData.get(position).getShopPicture()).placeholder(R.drawable.ic_load_default_360_215).error(R.drawable.ic_error_default_360_215).crossFade(500).into((viewHolder.ivShopPicture));

        // A recycled row still holds the previous shop's product views, so they are removed before
        // this shop's are added. Without this, products would pile up across binds.
        viewHolder.viewGallery.removeAllViews();
        productListData = listData.get(position).getProductList();
        if(productListData!=null && productListData.size()>0){
            for (int i = 0; i < productListData.size(); i++) {
                // Inflated against the gallery with attachToRoot false, so the item gets the
                // gallery's layout params but is added only later, by addView.
                View view = mInflater.inflate(R.layout.item_gallery_product, viewHolder.viewGallery, false);
                ImageView ivProductPicture = (ImageView) view.findViewById(R.id.iv_product_picture);
                TextView productName = (TextView) view.findViewById(R.id.tv_product_name);
                TextView productPrice = (TextView) view.findViewById(R.id.tv_product_price);
                // Held final per iteration so that each picture's listener opens its own product
                // rather than the last one in the loop.
                final NewShopProductBean productBean=productListData.get(i);

                Glide.with(context).load(productListData.get(i).getProductImg()).
                        placeholder(R.drawable.ic_load_default_360_215).error(R.drawable.ic_load_default_360_215).
                        crossFade(500).into((ivProductPicture));
                productName.setText(productListData.get(i).getProductName());
                // The price is prefixed with the fullwidth yuan sign and passed through
                // Html.fromHtml, so any markup in the price string is rendered.
                productPrice.setText(Html.fromHtml("￥"+productListData.get(i).getProductPrice()));

                viewHolder.viewGallery.addView(view);
                // The intent carries only productId and is started from context.
                ivProductPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.putExtra("productId",productBean.getProductId());
                        intent.setClass(context, NewProductDetailActivity.class);
                        context.startActivity(intent);
                    }
                });


            }
        }
        viewHolder.viewLayoutShopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on shops that are not of business grade are ignored, though the listener is
                // still set on every bind.
                if(listData.get(position).isBusinessGradeType()) {
                    Intent intent = new Intent(context, NewShopDetailActivity.class);
                    intent.putExtra("shopId", listData.get(position).getShopId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Static holder bound by ButterKnife. Each field needs a matching view in item_new_shop_type.
     */
    static class ViewHolder {
        @Bind(R.id.tv_shop_describe)
        TextView tvShopDescribe;
        @Bind(R.id.view_layout_shop_detail)
        RelativeLayout viewLayoutShopDetail;
        @Bind(R.id.tv_product_num)
        TextView tvProductNum;
        @Bind(R.id.iv_shop_picture)
        ImageView ivShopPicture;
        @Bind(R.id.product_view_gallery)
        LinearLayout viewGallery;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
