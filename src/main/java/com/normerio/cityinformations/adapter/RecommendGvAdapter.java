/*
 * Feeds a grid of recommended products, where each cell shows a product's name, price and image
 * and carries two tap actions. Tapping the picture opens NewProductDetailActivity with the product
 * id. Tapping the book label opens a BookPopupWindow at the bottom of the screen. The quantity the
 * popup reports is packed with the product's fields into a ShoppingCartBean and handed to the
 * InsertShoppingCallBack given at construction. Cells are reused through a ViewHolder kept in each
 * view's tag.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.view.BookPopupWindow;

import java.util.List;

public class RecommendGvAdapter extends BaseAdapter {
    /**
     * Receives each cart entry built after the user picks a quantity in the booking popup; the
     * adapter itself keeps no cart state.
     */
    public interface InsertShoppingCallBack{
        public void insertShoppingCart(ShoppingCartBean shoppingCartBean);
    }
    /**
     * Held by reference, not copied, so the caller's changes to this list appear in getCount and
     * getView on the next refresh.
     */
    private List<NewShopProductBean> mListData;
    private Activity mActivity;
    /**
     * Shared by all cells: every tap on a book label replaces it with a new popup for that cell's
     * product.
     */
    private BookPopupWindow bookPopupWindow;
    private InsertShoppingCallBack insertShoppingCallBack;
    public RecommendGvAdapter(Activity activity,InsertShoppingCallBack insert, List<NewShopProductBean> mListData) {
        mActivity = activity;
        insertShoppingCallBack=insert;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled cell; the new cell keeps its ViewHolder in the
        // tag so later calls skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_recommend_products_gv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewShopProductBean bean=mListData.get(i);
        holder.productNameTv.setText(bean.getProductName());
        holder.productPriceTv.setText("￥"+bean.getProductPrice());
        Glide.with(mActivity)
                .load(bean.getProductImg())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_load_default_118_118)
                .crossFade(500)
                .into(holder.productPicIv);
        // A final copy is needed because the anonymous listener can only capture final locals and
        // holder is not final; it serves as the popup's anchor.
        final TextView bookTextView=holder.bookTv;
        // Listeners are set again on every call, so a recycled cell always acts on the product at
        // its current position, not the one it was built for.
        holder.productPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("productId",bean.getProductId());
                intent.setClass(mActivity, NewProductDetailActivity.class);
                mActivity.startActivity(intent);
            }
        });
        holder.bookTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //显示预订popupWindow
                bookPopupWindow=new BookPopupWindow(mActivity, new BookPopupWindow.CallBackNumber() {
                    // Runs with the quantity chosen in the popup, which is stored as a string (3
                    // becomes "3") before the bean goes to the callback.
                    @Override
                    public void executeResult(int number) {
                        ShoppingCartBean shoppingCartBean=new ShoppingCartBean();
                        shoppingCartBean.setProductId(bean.getProductId());
                        shoppingCartBean.setShopId(bean.getShopId());
                        shoppingCartBean.setProductPicture(bean.getProductPicture());
                        shoppingCartBean.setProductName(bean.getProductName());
                        shoppingCartBean.setProductPrice(bean.getProductPrice());
                        shoppingCartBean.setProductNumber(String.valueOf(number));
                        Log.e("商家编号",bean.getShopId()+"+++");
                        Log.e("商家编号",bean.getProductId()+"+++");
                        Log.e("商品图片",bean.getProductPicture()+"+++");
                        Log.e("商品名称",bean.getProductName()+"+++");
                        Log.e("商家单价",bean.getProductPrice()+"+++");
                        Log.e("商品数量",number+"+++");
                        insertShoppingCallBack.insertShoppingCart(shoppingCartBean);
                    }
                });
                // The default display's width and height in pixels are read into p and passed to
                // setWindowLayoutMode before the popup is shown.
                Display d=mActivity.getWindowManager().getDefaultDisplay();
                Point p=new Point();
                d.getSize(p);
                int x=p.x;
                int y=p.y;
                bookPopupWindow.setAnimationStyle(R.style.AnimBottom);
                bookPopupWindow.setWindowLayoutMode(x,y);
                bookPopupWindow.showAtLocation(bookTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        return view;
    }

    class ViewHolder {
        @Bind(R.id.iv_product_pic)
        ImageView productPicIv;
        @Bind(R.id.tv_product_name)
        TextView productNameTv;
        @Bind(R.id.tv_product_price)
        TextView productPriceTv;
        @Bind(R.id.tv_book)
        TextView bookTv;
        /**
         * ButterKnife.bind fills the four annotated fields from view through
         * RecommendGvAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
