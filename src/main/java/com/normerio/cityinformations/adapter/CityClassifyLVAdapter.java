/*
 * Builds one row per CityServiceBean: a first-level name, a grid of its service categories, and
 * optionally a banner. Each bind gives the grid a fresh ClassifyGridAdapter over that row's
 * category list. It also sets a click listener that opens CityServiceClassifyActivity with the
 * clicked category's id and name. Banners are matched to rows by index, so row n shows banner n
 * only when that many banners exist.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.CityServiceClassifyActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityClassifyBean;
import com.normerio.cityinformations.bean.CityServiceBean;
import com.normerio.cityinformations.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家服务入口：每行一个一级分类，下面是其服务类别的宫格；第 n 行下方显示第 n 张小广告图。
 * 点类别打开该类别的服务列表（CityServiceClassifyActivity，localInfoTagId / localInfoTagName）。
 */
public class CityClassifyLVAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<CityServiceBean> listData;
    /**
     * Index-aligned with listData; it may be shorter, but must not be null, since getView reads
     * its size.
     */
    private ArrayList<BannerBean> bannerArrayList;

    public CityClassifyLVAdapter(Activity mActivity, List<CityServiceBean> listData, ArrayList<BannerBean> bannerArrayList) {
        this.mActivity = mActivity;
        this.listData = listData;
        this.bannerArrayList = bannerArrayList;
    }

    @Override
    public int getCount() {
        // listData must be non-null; there is no null check here.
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_city_classify_lv, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_classify_name);
        MyGridView gvClassify = (MyGridView) convertView.findViewById(R.id.gv_classify);
        ImageView ivBanner = (ImageView) convertView.findViewById(R.id.iv_classify_banner);

        tvName.setText(listData.get(position).getClassifyName());
        // Captured by the click listener; since both the grid adapter and the listener are
        // replaced on every bind, a recycled grid always points at the current row.
        final List<CityClassifyBean> classifyList = listData.get(position).getmCityClassifyBeanList();
        gvClassify.setAdapter(new ClassifyGridAdapter(classifyList));
        gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, CityServiceClassifyActivity.class);
                intent.putExtra("localInfoTagId", classifyList.get(position).getClassifyId());
                intent.putExtra("localInfoTagName", classifyList.get(position).getClassifyName());
                mActivity.startActivity(intent);
            }
        });
        // With 3 banners and 5 rows, rows 0 to 2 show a banner and rows 3 and 4 hide it; both
        // branches set visibility because row views are recycled.
        if (position < bannerArrayList.size()) {
            ivBanner.setVisibility(View.VISIBLE);
            // Loads through the application context, so Glide ties the request to the
            // application's lifecycle rather than the activity's.
            Glide.with(mActivity.getApplicationContext())
                    .load(bannerArrayList.get(position).getBannerImg())
                    .placeholder(R.drawable.ic_load_default_360_164)
                    .error(R.drawable.ic_error_default_360_164)
                    .into(ivBanner);
        } else {
            ivBanner.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** 一个一级分类下的服务类别宫格：图标 + 名称。 */
    private class ClassifyGridAdapter extends BaseAdapter {

        /**
         * An inner class, so it can use the outer mActivity for inflating and image loads; the
         * list must be non-null because getCount reads its size directly.
         */
        private List<CityClassifyBean> classifyList;

        ClassifyGridAdapter(List<CityClassifyBean> classifyList) {
            this.classifyList = classifyList;
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Object getItem(int position) {
            return classifyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_city_classify_gv, parent, false);
            }
            ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_classify_pic);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_classify_name);
            tvName.setText(classifyList.get(position).getClassifyName());
            // Glide replaces any earlier load on a reused cell's ImageView, so the cell shows the
            // placeholder until this category's icon arrives.
            Glide.with(mActivity.getApplicationContext())
                    .load(classifyList.get(position).getClassifyPic())
                    .placeholder(R.drawable.ic_load_default_110_110)
                    .error(R.drawable.ic_error_default_118_118)
                    .into(ivPic);
            return convertView;
        }
    }
}
