/*
 * Shows a list of ShopGroupBean posts, each with an avatar, a nickname, a time, text with emoji,
 * an optional video icon, an image grid and a follow label. getView reuses recycled rows through
 * the ButterKnife-bound ViewHolder and fills them from listData at the given position. It also
 * wires the row's controls so that commenting, following, deleting and blocking are passed back to
 * MyShopGroupActivity with the post's ids and position. The listBean field is shared by all rows
 * and is overwritten whenever a row with images is drawn.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.normerio.cityinformations.activity.MyShopGroupActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家组listView适配器
 */
public class MyShopGroupAdapter extends BaseAdapter{
    /**
     * The list is kept as the caller passed it. getCount treats null or empty as zero rows, but
     * getItem and getView index it directly.
     */
    private List<ShopGroupBean> listData;
    private Activity context;
    /**
     * The comment popup opened most recently. The send listener reads this field when it is
     * clicked, not a popup it captured itself.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Receives every row action (addComment, goPostFollow, delInformation, pullBlack) and is the
     * context for emoji parsing and the popups.
     */
    private MyShopGroupActivity mActivity;

    public MyShopGroupAdapter(Activity context, List<ShopGroupBean> listData,MyShopGroupActivity mActivity) {
        this.listData=listData;
        this.context=context;
        this.mActivity=mActivity;
    }

    @Override
    public int getCount() {
        return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they change when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for new rows; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_group_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置关注或者已关注
        if (listData.get(position).isHideAttention()){
            // INVISIBLE rather than GONE, so the label still takes its space and the row layout
            // does not shift.
            holder.tvAttention.setVisibility(View.INVISIBLE);
        }else{
            holder.tvAttention.setVisibility(View.VISIBLE);
            //判断是否关注
            if ("".equals(listData.get(position).getAttentionId())){
                holder.tvAttention.setText("关注ta");
                holder.tvAttention.setTextColor(context.getResources().getColor(R.color.color_gray2));
            }else{
                holder.tvAttention.setText("已关注");
                holder.tvAttention.setTextColor(context.getResources().getColor(R.color.color_main));
            }
        }
        //头像
        Glide.with(context)
                .load(listData.get(position).getHeadPortrait())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_default_member_portrait))
                .crossFade()
                .into(holder.mIvMessageLeaks);
        //名字
        holder.mTvYhmLifeLeaks.setText(listData.get(position).getNickName());
        holder.mTvTimeMerchantGrop.setText(listData.get(position).getCreateTime());
//      解析  如果带有emoji表情，则进行转换显示
        SpannableString spannableString =
                ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getTextContent());
        // A null video url also differs from "", so it gets the video icon as well.
        if (!("").equals(listData.get(position).getVideoUrl())){
            Bitmap b= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_video);
            ImageSpan imgSpan=new ImageSpan(context,b);
            // The four characters of "icon" are fully covered by the ImageSpan, so the bitmap is
            // drawn in their place after the post text.
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMessageContant.setText(spannableString);
            holder.mTvMessageContant.append(spanString);
            holder.mTvMessageContant.setGravity(Gravity.CENTER_VERTICAL);
        }else{
            //内容
            holder.mTvMessageContant.setText(spannableString);
        }

        // Hidden first because a recycled row may still show the previous post's images; it
        // reappears only when the beans list is non-null and non-empty.
        holder.mGvMessageImg.setVisibility(View.GONE);
        if (listData.get(position).getBeans()!=null){
            listBean=listData.get(position).getBeans();
            if (listBean.size()==0){
            }else{
                holder.mGvMessageImg.setVisibility(View.VISIBLE);
                // Each bind builds a new grid adapter over that post's image list.
                CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter=new CityMessageReleaseDetailsGVAdapter(mActivity,listBean);
                holder.mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
            }
        }
        //点击评论
        holder.mTvMessageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论弹窗
                menuWindow=new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reply only shows a toast and leaves the popup open. Otherwise
                        // the popup closes and the comment is sent under the post's group info id.
                        if (menuWindow.etMessageReply().equals("")){
                            Toast.makeText(mActivity,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                        }else{
                            menuWindow.dismiss();
                            mActivity.addComment(listData.get(position).getGroupInforId(),
                                    menuWindow.etMessageReply());
                        }
                    }
                });
                // The popup is anchored to the ll_merchant_group_wai view, which is looked up in
                // the activity, and is placed at the bottom center.
                menuWindow.showAtLocation((View) context.findViewById(R.id.ll_merchant_group_wai), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        //点击关注
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goPostFollow runs only when isClickAllowed returns true. The current
                // attention id is passed along, and it is empty when the user is not followed.
                if(ButtonTimeUtil.isClickAllowed(context)){
                    mActivity.goPostFollow(listData.get(position).getGroupInforMemberId(),listData.get(position).getAttentionId());
                }
            }
        });
        // A long press on the text asks for confirmation before deleting the post. Returning false
        // reports the long press as not consumed.
        holder.mTvMessageContant.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //选项。 确定，取消
                MyAlertDialog alertDialog=new MyAlertDialog(mActivity).builder()
                        .setMsg("您是否确认删除此消息？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is passed along so the activity can tell which row
                                // the deletion applies to.
                                mActivity.delInformation(listData.get(position).getGroupInforId(),position);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
                return false;
            }
        });
        // A long press on the avatar asks for confirmation before blocking the post's member,
        // identified by the group info member id.
        holder.mIvMessageLeaks.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MyAlertDialog alertDialog=new MyAlertDialog(mActivity).builder()
                        .setMsg("您是否确认将此人拉黑？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.pullBlack(listData.get(position).getGroupInforMemberId(),position);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
                return false;
            }
        });
        return convertView;
    }
    /**
     * Shared by all rows, so after a bind it holds the image list of the last row drawn that had
     * one.
     */
    private ArrayList<BannerBean> listBean;


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, and that call fails if the row
     * layout lacks any of the bound ids.
     */
    class ViewHolder {

        @Bind(R.id.tv_attention_merchant_group)
        TextView tvAttention;
        @Bind(R.id.iv_merchant_head)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.tv_yhm_merchant_group)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.tv_time_merchant_group)
        TextView mTvTimeMerchantGrop;
        @Bind(R.id.tv_contant_merchant_group)
        TextView mTvMessageContant;
        @Bind(R.id.gv_img_merchant_group)
        MyGridView mGvMessageImg;
        @Bind(R.id.tv_comment_merchant_group)
        TextView mTvMessageComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
