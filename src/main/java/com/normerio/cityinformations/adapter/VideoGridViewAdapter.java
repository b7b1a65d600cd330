/*
 * Feeds a grid with video thumbnails, one ImageView per VideoBean bitmap. When built with a column
 * count, it makes each cell a square whose side is the screen width divided by that count. Built
 * without one, it leaves the image at the size the layout gives it.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.VideoBean;

import java.util.ArrayList;

/**
 * 自定义视频列表的Adapter
 */
public class VideoGridViewAdapter extends BaseAdapter{
    /**
     *点击视频缩略图
     */
    public static final String CLICK_BEAN_VIDEO_PATH = "click_bean_video_path";
    private ArrayList<VideoBean> bitmaps;
    private Context context;
    private int gridColumns;//gridView的列数
    /**
     * Zero means no resizing; only the three-argument constructor sets it.
     */
    private int imgRealWidth = 0;

    public VideoGridViewAdapter(Context context,ArrayList<VideoBean> bitmaps){
        this.context = context;
        this.bitmaps = bitmaps;
    }

    /**
     * The context must be an Activity, since it is cast to read the display metrics, and
     * gridColumns must not be zero because it divides the width. For example, a 1080-pixel-wide
     * screen with 3 columns gives 360-pixel cells.
     */
    public VideoGridViewAdapter(Context context,ArrayList<VideoBean> bitmaps,int gridColumns){
        this.context = context;
        this.bitmaps = bitmaps;
        this.gridColumns = gridColumns;
        // 得到展示区域的宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //在不同分辨率的机器上都能找出图片的真实宽度
        imgRealWidth = screenWidth / gridColumns;
    }

    @Override
    public int getCount() {
        // A null list yields zero items.
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps == null ? null : bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_video_grid_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img_video = (ImageView) convertView
                    .findViewById(R.id.item_img_video);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows whose bean has no bitmap leave the ImageView untouched.
        if (bitmaps.get(position).getVideoBitmap() != null) {
            // Square LayoutParams of imgRealWidth on both sides, FIT_XY stretching and 5-pixel
            // padding give every thumbnail the same cell size.
            if (imgRealWidth != 0) {
                //将图片控制成一个正方形
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgRealWidth, imgRealWidth);
                viewHolder.img_video.setLayoutParams(params);
                viewHolder.img_video.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.img_video.setPadding(5, 5, 5, 5);
            }
            viewHolder.img_video.setImageBitmap(bitmaps.get(position).getVideoBitmap());
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView img_video;
    }

}
