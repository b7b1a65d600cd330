/*
 * Feeds three editable rows to a list owned by AddShopTwoActivity, each with four price fields, a
 * content field, a group label and four image slots. The constructor seeds arr with three empty
 * strings. getCount reports arr's size and calls the activity's setGone whenever that size is
 * three or more. getView reuses row views through ViewHolder, limits the price fields with
 * CashierInputFilter, and sends every image tap back to the activity's showPic with a slot code
 * and the row position.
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AddShopTwoActivity;
import com.normerio.cityinformations.util.CashierInputFilter;
import com.normerio.cityinformations.view.ClearEditText;

import java.util.ArrayList;

public class AddShopAdaptertwo extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    private AddShopTwoActivity addShopTwoActivity;
    /**
     * One string per row, shown in that row's content field; its size is the row count, and being
     * public its contents can be changed from outside the adapter.
     */
    public ArrayList<String> arr;
    /**
     * Label suffixes for positions 0, 1 and 2, matching the three rows seeded by the constructor.
     */
    private String[] num = new String[]{"一", "二", "三"};

    public AddShopAdaptertwo(Activity activity, AddShopTwoActivity addShopTwoActivity) {
        this.mActivity = activity;
        this.addShopTwoActivity = addShopTwoActivity;
        arr = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            arr.add("");
    }

    @Override
    public int getCount() {
        // Because arr starts with three entries, every call made while arr is unchanged invokes
        // setGone, so the activity is told again each time the list asks for the count.
        if (arr.size() >= 3)
            addShopTwoActivity.setGone();
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position, not the row's string; callers that want the text read arr
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_add_shop_two, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A single filter instance is shared by all four price fields, and it is set on every bind
        // so freshly inflated and recycled rows both get it.
        InputFilter[] filters = {new CashierInputFilter()};
        viewHolder.tvOneMoney.setFilters(filters);
        viewHolder.tvTwoMoney.setFilters(filters);
        viewHolder.tvThreeMoney.setFilters(filters);
        viewHolder.tvFourMoney.setFilters(filters);
        viewHolder.tvAddShopContent.setText(arr.get(position));
        // Listeners are replaced on each bind so a recycled view reports its current position.
        // Slot codes run 1 to 4 for ivItemAddShop, One, Two and Three, so tapping ivItemAddShopTwo
        // on row 1 calls showPic(3, 1).
        viewHolder.ivItemAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopTwoActivity.showPic(1, position);
            }
        });

        viewHolder.ivItemAddShopOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopTwoActivity.showPic(2, position);
            }
        });

        viewHolder.ivItemAddShopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopTwoActivity.showPic(3, position);
            }
        });

        viewHolder.ivItemAddShopThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopTwoActivity.showPic(4, position);
            }
        });

        viewHolder.tvGroupOne.setText("组" + num[position]);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_item_add_shop)
        ImageView ivItemAddShop;
        @Bind(R.id.iv_item_add_shop_one)
        ImageView ivItemAddShopOne;
        @Bind(R.id.iv_item_add_shop_two)
        ImageView ivItemAddShopTwo;
        @Bind(R.id.iv_item_add_shop_three)
        ImageView ivItemAddShopThree;
        @Bind(R.id.tv_one_item_add_shop_commodity_money)
        ClearEditText tvOneMoney;
        @Bind(R.id.tv_two_item_add_shop_commodity_money)
        ClearEditText tvTwoMoney;
        @Bind(R.id.tv_three_item_add_shop_commodity_money)
        ClearEditText tvThreeMoney;
        @Bind(R.id.tv_four_item_add_shop_commodity_money)
        ClearEditText tvFourMoney;
        @Bind(R.id.tv_add_shop_content_one)
        ClearEditText tvAddShopContent;
        @Bind(R.id.group_one)
        TextView tvGroupOne;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
