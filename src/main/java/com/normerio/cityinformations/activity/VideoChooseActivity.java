/*
 * Lists local videos in a two-column grid and hands the chosen one back to the calling activity.
 * onCreate inflates the layout, binds the views and then fills the grid from LocalVideoUtil, or
 * shows the empty layout when that returns null. Tapping a cell returns the video's path and its
 * thumbnail as PNG bytes under result code 1. The back image only finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.VideoGridViewAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.VideoBean;
import com.normerio.cityinformations.util.LocalVideoUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 视频选择
 */
public class VideoChooseActivity extends BaseActivity {

    /**
     * Passed to setResult, so the caller must compare resultCode with 1 rather than RESULT_OK.
     */
    private final static int VIDEO_ACTIVITY = 1;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.video_back)
    ImageView imgBack;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.gr_video)
    GridView gridVideo;

    private Activity mActivity;
    private ArrayList<VideoBean> videoBeans = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_choose);
        mActivity = this;
        // Binding follows setContentView so the views exist, and initData needs the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Only null counts as no videos; a non-null empty list takes the else branch and shows an
        // empty grid.
        if (LocalVideoUtil.getVideoBeansThumbnail(this, getContentResolver()) == null) {
            gridVideo.setVisibility(View.GONE);
            mLyEmpty.setVisibility(View.VISIBLE);
            mIvEmpty.setImageResource(R.drawable.ic_null_date);
            mTvEmpty.setText("暂无视频");
        } else {
            videoBeans.addAll(LocalVideoUtil.getVideoBeansThumbnail(this, getContentResolver()));
            // The same column count goes to both the grid and the adapter, so both work from one
            // number.
            int column = 2;
            gridVideo.setNumColumns(column);
            VideoGridViewAdapter gridViewAdapter = new VideoGridViewAdapter(this, videoBeans, column);
            gridVideo.setAdapter(gridViewAdapter);
        }
    }

    @OnItemClick(R.id.gr_video)
    void onItemClick(int position) {
        // Grid positions index videoBeans directly, since the adapter was built on this same list.
        Bitmap bmp = videoBeans.get(position).getVideoBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the whole bitmap travels as a
        // byte array extra.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        Intent intents = new Intent();
        intents.putExtra("videoPath", videoBeans.get(position).getPath());
        intents.putExtra("videoBitmap", bitmapByte);
        mActivity.setResult(VIDEO_ACTIVITY, intents);
        finish();
    }

    @OnClick(R.id.video_back)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.video_back:
                Intent intent = new Intent();
                // No result is set on this path, so the caller gets RESULT_CANCELED.
                finish();
                break;
        }

    }

}
