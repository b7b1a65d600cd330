/*
 * Connects the shop group screen's layout to the activity. bind looks up each required view by id
 * inside source, casts it to the field's type and stores it on target, then attaches listeners.
 * Clicks on the back, release and more buttons all pass through a debouncing listener into
 * target.OnClick. List row clicks pass only the row position to target.onItemClick. unbind clears
 * the nine view fields so the activity no longer holds them.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

/**
 * The bound T lets one binder serve the activity or any subclass of it, because every field and
 * handler it touches is reached through target.
 */
public class NewMyShopGroupActivity$$ViewBinder<T extends NewMyShopGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the Finder reports when the id is missing from source.
        // Each id listed here must therefore exist in the layout, or bind throws.
        view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
        target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // The debouncing listener drops extra clicks that arrive before the current one has been
        // handled, so a quick double tap runs OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_merchant_group, "field 'customListView' and method 'onItemClick'");
        target.customListView = (CustomListView) finder.castView(view, R.id.lv_merchant_group, "field 'customListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.my_shop_group_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.my_shop_group_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_news_release, "field 'ivNewsRelease' and method 'OnClick'");
        target.ivNewsRelease = (ImageView) finder.castView(view, R.id.btn_news_release, "field 'ivNewsRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
        view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.iv_my_shop_group, "field 'ivShopGroup' and method 'OnClick'");
        target.ivShopGroup = (ImageView) finder.castView(view, R.id.iv_my_shop_group, "field 'ivShopGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivTitleBack = null;
        target.customListView = null;
        target.mTvEmpty = null;
        target.tvTitle = null;
        target.ivNewsRelease = null;
        target.mBtnEmpty = null;
        target.mLyEmpty = null;
        target.mIvEmpty = null;
        target.ivShopGroup = null;
    }
}
