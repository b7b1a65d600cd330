/*
 * Lists three product groups, each shown as one row holding a group description and four product
 * slots with name, price and picture. The constructor fills arr with three placeholders and
 * getCount reports its size, so the row count comes from arr. The displayed data comes from list,
 * a flat list read in blocks of four per row. getView recycles row views through ViewHolder, fills
 * the slots for rows 0 to 2, and routes taps on a slot's picture back to the
 * EditShopContextActivity through showPic with the slot number and row.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.text.InputFilter;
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
import com.normerio.cityinformations.activity.EditShopContextActivity;
import com.normerio.cityinformations.bean.ShopCommodityBean;
import com.normerio.cityinformations.util.CashierInputFilter;
import com.normerio.cityinformations.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class EditProductAdapter extends BaseAdapter {

    /**
     * Used as the context for inflating rows and for Glide image loads.
     */
    private Activity mActivity;

    /**
     * Receives the picture taps; its showPic is called with a slot number from 1 to 4 and the row
     * position.
     */
    private EditShopContextActivity editActivity;

    private LayoutInflater inflater;

    /**
     * Flat product list: entries 0 to 3 belong to the first row, 4 to 7 to the second and 8 to 11
     * to the third. A non-empty list therefore needs at least twelve entries, or list.get throws
     * an IndexOutOfBoundsException while drawing the rows.
     */
    private List<ShopCommodityBean> list;


    /**
     * Keeps the given list reference as it is; only arr is created here, with three empty strings,
     * which is what makes getCount return 3.
     */
    public EditProductAdapter(Activity mActivity, EditShopContextActivity editActivity, List<ShopCommodityBean> list) {
        this.list = list;
        this.mActivity = mActivity;
        this.editActivity = editActivity;
        arr = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            arr.add("");
        }

    }

    private String[] num = {"〇", "二", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Only its size is read in this adapter. It decides how many rows the list shows, and getView
     * has branches only for positions 0, 1 and 2.
     */
    public ArrayList<String> arr = null;

    @Override
    public int getCount() {
        return arr.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not a product bean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // view's tag so later calls can reuse its bound fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_add_shop_two, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every call, including on recycled views, so each captures the
        // position of the row now being shown rather than the row the view was first built for.
        // The first argument picks the slot: 1 for ivItemAddShop through 4 for ivItemAddShopThree.
        holder.ivItemAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editActivity.showPic(1, position);
            }
        });
        holder.ivItemAddShopOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editActivity.showPic(2, position);
            }
        });
        holder.ivItemAddShopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editActivity.showPic(3, position);
            }
        });
        holder.ivItemAddShopThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editActivity.showPic(4, position);
            }
        });
        // These are the start indexes of each row's block of four in list, and only the counter
        // for the current row is advanced. For position 1, j goes 4, 5, 6, 7 and fills slots one
        // to four with those entries.
        int i = 0;
        int j = 4;
        int k = 8;
        // With an empty list only the group titles are written; otherwise every text and image
        // slot of the row is filled.
        if (list.size() != 0) {
            if (position == 0) {
                holder.tvGroupOne.setText("商品组一");
                // The group description is taken from the first entry of the block, here list
                // entry 0.
                holder.tvAddShopContent.setText(list.get(i).getGroupOne());
                holder.tvOneName.setText(list.get(i).getCommodityOneName());
                holder.tvOneMoney.setText(list.get(i).getCommodityOneMoney());
                // Glide shows the default drawable while loading and the error drawable if loading
                // fails, and fades the image in over 500 milliseconds.
                Glide.with(mActivity).load(list.get(i).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShop);

                i++;
                // Each slot reads the CommodityOne getters of its own list entry; the index
                // advance above moves to the next entry of the block.
                holder.tvTwoName.setText(list.get(i).getCommodityOneName());
                holder.tvTwoMoney.setText(list.get(i).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(i).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopOne);
                i++;
                holder.tvThreeName.setText(list.get(i).getCommodityOneName());
                holder.tvThreeMoney.setText(list.get(i).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(i).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopTwo);
                i++;
                holder.tvFourName.setText(list.get(i).getCommodityOneName());
                holder.tvFourMoney.setText(list.get(i).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(i).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopThree);
            } else if (position == 1) {
                holder.tvGroupOne.setText("商品组二");
                holder.tvAddShopContent.setText(list.get(j).getGroupOne());
                holder.tvOneName.setText(list.get(j).getCommodityOneName());
                holder.tvOneMoney.setText(list.get(j).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(j).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShop);
                j++;
                holder.tvTwoName.setText(list.get(j).getCommodityOneName());
                holder.tvTwoMoney.setText(list.get(j).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(j).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopOne);
                j++;
                holder.tvThreeName.setText(list.get(j).getCommodityOneName());
                holder.tvThreeMoney.setText(list.get(j).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(j).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopTwo);
                j++;
                holder.tvFourName.setText(list.get(j).getCommodityOneName());
                holder.tvFourMoney.setText(list.get(j).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(j).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopThree);
            } else if (position == 2) {
                holder.tvGroupOne.setText("商品组三");
                holder.tvAddShopContent.setText(list.get(k).getGroupOne());
                holder.tvOneName.setText(list.get(k).getCommodityOneName());
                holder.tvOneMoney.setText(list.get(k).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(k).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShop);
                k++;
                holder.tvTwoName.setText(list.get(k).getCommodityOneName());
                holder.tvTwoMoney.setText(list.get(k).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(k).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopOne);
                k++;
                holder.tvThreeName.setText(list.get(k).getCommodityOneName());
                holder.tvThreeMoney.setText(list.get(k).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(k).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopTwo);
                k++;
                holder.tvFourName.setText(list.get(k).getCommodityOneName());
                holder.tvFourMoney.setText(list.get(k).getCommodityOneMoney());
                Glide.with(mActivity).load(list.get(k).getCommodityOneImg())
                        .placeholder(R.drawable.ic_load_default_178_178)
                        .error(R.drawable.ic_error_default_178_178)
                        .crossFade(500).into(holder.ivItemAddShopThree);
            }
        } else {
            // Titles follow the same row order as in the filled case, so each row is labelled even
            // before any products exist.
            if (position == 0) {
                holder.tvGroupOne.setText("商品组一");
            } else if (position == 1) {
                holder.tvGroupOne.setText("商品组二");
            } else if (position == 2) {
                holder.tvGroupOne.setText("商品组三");
            }
        }


        // One filter array is created per call and shared by all four price fields. setFilters
        // replaces the fields' previous filters, so reapplying it on a recycled view does not
        // stack filters.
        InputFilter[] filters = {new CashierInputFilter()};
        holder.tvOneMoney.setFilters(filters);
        holder.tvTwoMoney.setFilters(filters);
        holder.tvThreeMoney.setFilters(filters);
        holder.tvFourMoney.setFilters(filters);

        return convertView;
    }

    /**
     * Holds the fourteen views of one row; ButterKnife.bind in the constructor fills each field
     * from the view carrying the id in its Bind annotation. The description, name and price fields
     * are ClearEditText inputs rather than plain labels.
     */
    class ViewHolder {
        @Bind(R.id.group_one)
        TextView tvGroupOne;
        @Bind(R.id.tv_add_shop_content_one)
        ClearEditText tvAddShopContent;
        @Bind(R.id.tv_four_item_add_shop_commodity_money)
        ClearEditText tvFourMoney;
        @Bind(R.id.tv_three_item_add_shop_commodity_money)
        ClearEditText tvThreeMoney;
        @Bind(R.id.iv_item_add_shop_three)
        ImageView ivItemAddShopThree;
        @Bind(R.id.tv_two_item_add_shop_commodity_name)
        ClearEditText tvTwoName;
        @Bind(R.id.iv_item_add_shop)
        ImageView ivItemAddShop;
        @Bind(R.id.tv_two_item_add_shop_commodity_money)
        ClearEditText tvTwoMoney;
        @Bind(R.id.tv_three_item_add_shop_commodity_name)
        ClearEditText tvThreeName;
        @Bind(R.id.tv_one_item_add_shop_commodity_money)
        ClearEditText tvOneMoney;
        @Bind(R.id.tv_four_item_add_shop_commodity_name)
        ClearEditText tvFourName;
        @Bind(R.id.iv_item_add_shop_one)
        ImageView ivItemAddShopOne;
        @Bind(R.id.tv_one_item_add_shop_commodity_name)
        ClearEditText tvOneName;
        @Bind(R.id.iv_item_add_shop_two)
        ImageView ivItemAddShopTwo;

        /**
         * Must run before the holder's fields are used; getView calls it once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
