/*
 * Lists every comment on a product, showing the commenter's circular portrait, name, time, comment
 * text and a row of the pictures attached to the comment. On each bind, pictures are built as new
 * ImageViews inside ll_comment_pictures. Each one is then loaded by Glide from the picture bean's
 * bannerImg.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.EvaluateBean;
import com.normerio.cityinformations.view.CircularImage;

import java.util.List;

/**
 * 商品全部评论：头像、昵称、时间、评论内容和评论图片。
 */
public class ProductAllCommentAdapter extends BaseAdapter {

    private List<EvaluateBean> listData;
    private Activity mActivity;

    public ProductAllCommentAdapter(List<EvaluateBean> listData, Activity activity) {
        this.listData = listData;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // listData must not be null, since its size is read directly.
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_product_comment, null);
        }
        EvaluateBean comment = listData.get(position);
        // The same default portrait is used while the image loads and when the load fails.
        Glide.with(mActivity).load(comment.getHeadPortrait()).placeholder(R.drawable.ic_default_member_portrait)
                .error(R.drawable.ic_default_member_portrait).into((CircularImage) convertView.findViewById(R.id.iv_comment_head_portrait));
        ((TextView) convertView.findViewById(R.id.tv_comment_name)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(comment.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getCommentContent());
        LinearLayout llPictures = (LinearLayout) convertView.findViewById(R.id.ll_comment_pictures);
        // A recycled row still holds the previous comment's pictures, so they are removed before
        // this comment's pictures are added; otherwise pictures would pile up as the list scrolls.
        llPictures.removeAllViews();
        // A null picture list leaves the row with no pictures.
        if (comment.getMessagePictureList() != null) {
            for (int i = 0; i < comment.getMessagePictureList().size(); i++) {
                ImageView ivPicture = new ImageView(mActivity);
                // LinearLayout.LayoutParams takes raw pixels, so each picture is 160 by 160 pixels
                // and its on-screen size changes with screen density.
                llPictures.addView(ivPicture, new LinearLayout.LayoutParams(160, 160));
                Glide.with(mActivity).load(comment.getMessagePictureList().get(i).getBannerImg())
                        .placeholder(R.drawable.ic_load_default_107_95).error(R.drawable.ic_error_default_107_95).into(ivPicture);
            }
        }
        return convertView;
    }
}
