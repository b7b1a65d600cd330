/*
 * Builds list rows for merchant-group posts from ShopGroupBean items: an avatar, a nickname, a
 * time, emoji-parsed text that gains a trailing video icon when a video URL is set, an image grid
 * and a follow label. Row actions go back to MerchantGroupActivity. The comment button opens a
 * SelectPicPopupWindow whose confirm button passes the post id and the typed text to addComment.
 * The follow label calls goPostFollow with the poster's member id and the current attention id.
 * Rows reuse a ButterKnife-bound ViewHolder kept in the view tag.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.ImagePagerActivity;
import com.normerio.cityinformations.activity.MerchantGroupActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的商盟群评论界面的Adapter<br>
 */
public class MerchantGroupCommentAdapter extends BaseAdapter {

    private List<ShopGroupBean> listData;
    private Activity context;
    /**
     * Overwritten in each getView call for a row with a non-null image list, so it holds only the
     * list of the row drawn last.
     */
    private ArrayList<BannerBean> listBean;
    /**
     * Holds the popup opened most recently. Its confirm listener reads the text and dismisses the
     * window through this field.
     */
    private SelectPicPopupWindow menuWindow;
    private MerchantGroupActivity mActivity;


    public MerchantGroupCommentAdapter(Activity context, List<ShopGroupBean> listData, MerchantGroupActivity activity) {
        this.listData = listData;
        this.context = context;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the adapter shows no rows until data is present.
        return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_group_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // hideAttention uses INVISIBLE, so the label keeps its space. Otherwise an empty
        // attentionId gives the gray "关注ta" and any other value gives the main-color "已关注".
        // Visibility, text and color are all set on every call because recycled rows keep their
        // old values.
        if (listData.get(position).isHideAttention()) {
            holder.tvAttention.setVisibility(View.INVISIBLE);
        } else {
            holder.tvAttention.setVisibility(View.VISIBLE);
            if ("".equals(listData.get(position).getAttentionId())) {
                holder.tvAttention.setText("关注ta");
                holder.tvAttention.setTextColor(context.getResources().getColor(R.color.color_gray2));
            } else {
                holder.tvAttention.setText("已关注");
                holder.tvAttention.setTextColor(context.getResources().getColor(R.color.color_main));
            }
        }
        Glide.with(context).load(listData.get(position).getHeadPortrait()).placeholder(context.getResources().getDrawable(R.drawable.ic_default_member_portrait)).crossFade().into(holder.mIvMessageLeaks);
        holder.mTvYhmLifeLeaks.setText(listData.get(position).getNickName());
        holder.mTvTimeMerchantGrop.setText(listData.get(position).getCreateTime());
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getTextContent());
        // With a video URL, a four-character "icon" string is appended whose span 0 to 4 covers
        // all of it with an ImageSpan of the video drawable. The text is therefore followed by the
        // icon picture rather than the word.
        if ("".equals(listData.get(position).getVideoUrl())) {
            holder.mTvMessageContant.setText(spannableString);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_video);
            ImageSpan imgSpan = new ImageSpan(context, bitmap);
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMessageContant.setText(spannableString);
            holder.mTvMessageContant.append(spanString);
            holder.mTvMessageContant.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Clearing the adapter first keeps a recycled row from showing the previous post's images
        // when this post's list is null or empty.
        holder.mGvMessageImg.setAdapter(null);
        if (listData.get(position).getBeans() != null) {
            listBean = listData.get(position).getBeans();
            if (listBean.size() != 0) {
                CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, listBean);
                holder.mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
            }
        }
        holder.mTvMessageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    public void onClick(View v) {
                        // Empty text shows a toast and leaves the popup open. Otherwise the popup
                        // is dismissed and addComment receives the post's group info id and the
                        // text.
                        if (menuWindow.etMessageReply().equals("")) {
                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            menuWindow.dismiss();
                            mActivity.addComment(listData.get(position).getGroupInforId(), menuWindow.etMessageReply());
                        }
                    }
                });
                //显示窗口
                menuWindow.showAtLocation((View) context.findViewById(R.id.ll_merchant_group_wai),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attentionId read at tap time is the same value that chose the label text
                // above.
                mActivity.goPostFollow(listData.get(position).getGroupInforMemberId(), listData.get(position).getAttentionId());
            }
        });
        return convertView;
    }

    /**
     * 打开图片查看器
     *
     * @param position 当前图片的索引
     * @param urls2    图片url列表
     */
    private void imageBrower(int position, List<String> urls2) {
        // The URL list goes under image_urls and the start index under image_index. The cast to
        // Serializable throws at run time unless the list's class implements it, as ArrayList
        // does.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", (Serializable) urls2);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    class ViewHolder {
        @Bind(R.id.tv_contant_merchant_group)
        TextView mTvMessageContant;
        @Bind(R.id.tv_time_merchant_group)
        TextView mTvTimeMerchantGrop;
        @Bind(R.id.tv_yhm_merchant_group)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.tv_comment_merchant_group)
        TextView mTvMessageComment;
        @Bind(R.id.tv_attention_merchant_group)
        TextView tvAttention;
        @Bind(R.id.iv_merchant_head)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.gv_img_merchant_group)
        MyGridView mGvMessageImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
