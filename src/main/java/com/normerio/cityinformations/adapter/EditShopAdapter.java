/*
 * Lists the shop's product groups for editing, each row showing the group name, an editable
 * description and a nested grid of that group's products. Typing in the description writes
 * straight back into the group's bean, so the list passed in always holds the latest descriptions.
 * Each group's product grid gets its own adapter, built from the group's product list, the
 * activity and the group's position.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.EditShopActivity;
import com.normerio.cityinformations.bean.ShopShowProductBean;

import java.util.List;

/**
 * 编辑店铺的商品组列表：每组有组名、组描述和四个商品位
 */
public class EditShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopShowProductBean> mListData;
    private EditShopActivity mActivity;

    public EditShopAdapter(Context context, List<ShopShowProductBean> listData, EditShopActivity activity) {
        this.mContext = context;
        this.mListData = listData;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mListData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // 每次重新生成，描述输入框的监听只对应本组
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_shop, parent, false);
        final ShopShowProductBean bean = mListData.get(position);
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_product_group_name);
        EditText etGroupDesc = (EditText) convertView.findViewById(R.id.et_product_group_desc);
        GridView gvGroupProduct = (GridView) convertView.findViewById(R.id.gv_product_group);
        tvGroupName.setText(bean.getProductGroupName());
        // The text is filled in before the watcher is attached, so this initial value is not
        // reported back as an edit.
        etGroupDesc.setText(bean.getProductGroupDesc());
        etGroupDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The final bean captured here is the group this row was built for, so the
                // description is saved to that group even after the list scrolls.
                bean.setProductGroupDesc(s.toString());
            }
        });
        // A new grid adapter is made each time the row is built, with position passed so that it
        // refers to this group.
        gvGroupProduct.setAdapter(new EditShopProductAdapter(mContext, bean.getProductListData(), mActivity, position));
        return convertView;
    }
}
