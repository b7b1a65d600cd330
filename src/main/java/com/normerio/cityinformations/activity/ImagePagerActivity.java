/*
 * Full-screen, swipeable viewer for a list of image URLs passed in the intent. ImagePagerAdapter
 * builds one ImageView per page and loads it with Glide. Any tap on an image closes the screen.
 * The indicator shows "current of total" and is updated from the page-change listener and once
 * after the start page is set.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器：左右滑动浏览调用方传来的图片地址（"image_urls"），从 "image_index" 张开始，点击图片关闭。
 */
public class ImagePagerActivity extends Activity {

    private ViewPager vpImagePager;
    private TextView tvImageIndicator;
    private List<String> urls;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        vpImagePager = (ViewPager) findViewById(R.id.vp_image_pager);
        tvImageIndicator = (TextView) findViewById(R.id.tv_image_indicator);

        // A missing extra becomes an empty list, so getCount and the indicator never read a null
        // list.
        urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        // Defaults to the first image when the caller passes no index.
        int index = getIntent().getIntExtra("image_index", 0);

        vpImagePager.setAdapter(new ImagePagerAdapter());
        vpImagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index, so the indicator below reads getCurrentItem
        // instead of index.
        vpImagePager.setCurrentItem(index);
        // Called directly because setting the start page is not relied on to trigger
        // onPageSelected; with no URLs this shows position 1 of 0.
        showIndicator(vpImagePager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // The position is 0-based and shown 1-based, e.g. page index 2 of 5 URLs reads as 3 and 5.
        tvImageIndicator.setText(getString(R.string.image_pager_indicator, position + 1, urls.size()));
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built per page; the adapter does not recycle views.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so off-screen pages do not pile up in
            // the container.
            container.removeView((View) object);
        }
    }
}
