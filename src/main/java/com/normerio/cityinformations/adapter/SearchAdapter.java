/*
 * Builds each search result row from a SearchBean: the shop name and grades as text, plus a nested
 * grid of that shop's commodities. The nested grid gets its own adapter, created on every bind
 * along with the row position. The outer adapter therefore only routes data and leaves commodity
 * rendering to SearchCommodityAdapter.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.SearchResultActivity;
import com.normerio.cityinformations.bean.SearchBean;
import com.normerio.cityinformations.view.MyGridView;

import java.util.List;

/**
 * 搜索结果：一行一个店铺（名称、等级）和它的商品表格（SearchCommodityAdapter，点赞回调到
 * SearchResultActivity.clickLike，带上该店铺在列表中的位置）。
 */
public class SearchAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<SearchBean> listData;
    /**
     * Not used here directly; it is passed unchanged to every nested commodity adapter.
     */
    private SearchResultActivity searchActivity;

    public SearchAdapter(Activity activity, List<SearchBean> listData, SearchResultActivity searchActivity) {
        this.mActivity = activity;
        this.listData = listData;
        this.searchActivity = searchActivity;
    }

    @Override
    public int getCount() {
        return listData.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_shop, null);
        }
        SearchBean bean = listData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_search_shop_name)).setText(bean.getShopName());
        ((TextView) convertView.findViewById(R.id.tv_search_shop_grades)).setText(bean.getGrades());
        MyGridView gvCommodity = (MyGridView) convertView.findViewById(R.id.gv_search_commodity);
        // A new nested adapter is built on every bind because a recycled row must carry the new
        // shop's list and position. Keeping the old adapter would leave the previous shop's list
        // and position in place.
        if (bean.getList() != null) {
            gvCommodity.setAdapter(new SearchCommodityAdapter(mActivity, bean.getList(), searchActivity, position));
        } else {
            // Clearing the adapter when the shop has no list stops a recycled row from still
            // showing the previous shop's commodities.
            gvCommodity.setAdapter(null);
        }
        return convertView;
    }
}
