/*
 * Pages a list of ImageViews in a ViewPager and, when flag is set, makes each page open a banner
 * detail screen. instantiateItem takes the view for a position, attaches a click listener,
 * detaches the view from any former parent and adds it to the pager; destroyItem removes it again.
 * The view added and removed is picked by position modulo the view count. The click handler reads
 * bannerArrayList at the raw position, so that list must line up with imageViewList.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class MyPagerBannerAdapter extends PagerAdapter {

    private List<ImageView> imageViewList;
    private ViewPager mViewPager;
    private boolean flag;//判断是否需要广告跳转

    private Context mContext;
    private ArrayList<BannerBean> bannerArrayList;

    /**
     * Sets no context or banner list, so flag must be false here; a click with flag set reads
     * both.
     */
    public MyPagerBannerAdapter(List<ImageView> imageViewList, ViewPager mViewPager, boolean flag) {
        this.imageViewList = imageViewList;
        this.mViewPager = mViewPager;
        this.flag = flag;
    }

    //广告跳转方法  flag=false 时点击不跳转
    public MyPagerBannerAdapter(Context context, List<ImageView> imageViewList,
                                ArrayList<BannerBean> bannerArrayList, ViewPager mViewPager, boolean flag) {
        this.imageViewList = imageViewList;
        this.mViewPager = mViewPager;
        this.bannerArrayList = bannerArrayList;
        this.mContext = context;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return imageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes from mViewPager rather than container. The index is position modulo the view
        // count, so position 7 with 5 views removes index 2.
        int newPosition = position % imageViewList.size();
        mViewPager.removeView(imageViewList.get(newPosition));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // This lookup uses the unreduced position, so position must be below the view count. Only
        // the add and return below apply the modulo.
        ImageView iv = imageViewList.get(position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (flag) {
                    //1为系统广告列表，其他为后台个人填加广告列表
                    if ("1".equals(bannerArrayList.get(position).getIsSystem())) {
                        intent.setClass(mContext, SystemBannerDetailActivity.class);
                    } else {
                        intent.setClass(mContext, MyAdvertisingDetailsActivity.class);
                    }
                    intent.putExtra("bannerId", bannerArrayList.get(position).getBannerId());
                    mContext.startActivity(intent);
                }
            }
        });

        int newPosition = position % imageViewList.size();
        // addView needs a view without a parent, so any old parent is emptied first.
        // removeAllViews takes out all of that parent's children, not only this view.
        ViewGroup parent = (ViewGroup) imageViewList.get(newPosition).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        mViewPager.addView(imageViewList.get(newPosition));
        return imageViewList.get(newPosition);
    }
}
