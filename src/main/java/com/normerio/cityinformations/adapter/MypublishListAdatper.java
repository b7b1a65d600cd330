/*
 * Supplies a list view with the user's own published entries, one MyPublishBean per row. Each row
 * shows an emoji-parsed title, the publish time, a category badge whose background is chosen by
 * tag name, and an image loaded through Glide. Rows are recycled through a ViewHolder kept in the
 * view's tag. The delete button's visibility depends on the entry's module type. Confirming the
 * delete dialog passes the entry's publish id back to the owning MyPublishListActivity, which does
 * the actual removal.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyPublishListActivity;
import com.normerio.cityinformations.bean.MyPublishBean;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的列表adapter
 */

public class MypublishListAdatper extends BaseAdapter {
    /**
     * The constructor replaces this initial empty list with the caller's list reference. As a
     * result, changes the activity makes to that list show up here once the adapter is refreshed.
     */
    private List<MyPublishBean> listData=new ArrayList<MyPublishBean>();//我发布的实体类
    private Context context;
    private MyPublishListActivity mActivity;
    private String flag="1";
    /**
     * context is used for inflating rows and for Glide. mActivity is used to build the dialogs and
     * to receive the delete calls.
     */
    public MypublishListAdatper(Context context,List<MyPublishBean> listData,MyPublishListActivity mActivity) {
        this.context = context;
        this.mActivity=mActivity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list view never asks for a
        // position in either case.
        if (listData != null && !listData.isEmpty()) {
            return listData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions. They shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // When no recycled view is available, a new row is inflated and its holder is stored in
        // the tag. Otherwise the stored holder is reused. Because a reused row still carries the
        // previous entry's values, every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_publish, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       //获取发布标题
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context,listData.get(position).getPublishTitle());
        holder.mTvTitle.setText(spannableString);
       //获取发布时间
        holder.mTvTime.setText(listData.get(position).getPublishTime());
        String tagName=listData.get(position).getTagName();
        holder.mDetailClassify.setText(tagName);
        // The badge is made visible again first, because a recycled row may have been hidden by
        // the final else branch for an earlier entry.
        holder.mDetailClassify.setVisibility(View.VISIBLE);
        // The badge background is picked by exact tag text. For example, "顺风拼车" selects the sfpz
        // shape. Any tag not in the seven listed leaves the badge hidden, even though its text was
        // already set.
        if (tagName.equals("房屋出售")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
        }else if(tagName.equals("找人寻物")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
        }else if (tagName.equals("求职招聘")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
        }else if(tagName.equals("二手买卖")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
        }else if (tagName.equals("顺风拼车")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
        }else if(tagName.equals("征婚交友")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
        }else if (tagName.equals("其他")){
            holder.mDetailClassify.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
        }else {
            holder.mDetailClassify.setVisibility(View.GONE);
        }
        // Declared final so the click listener below can capture the module type this row had when
        // it was bound.
        final String moduleType=listData.get(position).getPublicmoduleType();//模块类型
        // Types "1", "3", "4" and "6" hide the button. Any other type shows it, but the listener
        // acts only for "2" and "5". For example, a type "7" row shows a button that does nothing
        // when tapped.
        if (moduleType.equals("1")||moduleType.equals("3")||moduleType.equals("4")||moduleType.equals("6")){
            holder.mTvDelete.setVisibility(View.GONE);//模块类型是1或3或4或6时 列表项不显示删除按钮
        }else {
            holder.mTvDelete.setVisibility(View.VISIBLE);
        }
       //删除我发布的信息
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是模块类型是2
                if (moduleType.equals("2")) {
                    // For type "2", the confirm button leads to deleteLocalInfoById. The cancel
                    // listener is empty.
                    MyAlertDialog myAlertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg(mActivity.getResources().getString(R.string.my_publish_nqdscctxx))
                            .setPositiveButton(mActivity.getResources().getString(R.string.my_publish_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The entry is read from listData at confirm time using the
                                    // captured position. It is therefore whatever entry sits at
                                    // that index when the user confirms.
                                    mActivity.deleteLocalInfoById(listData.get(position).getPublishId());
                                }
                            }).setNegativeButton(mActivity.getResources().getString(R.string.no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    myAlertDialog.show();
                    //判断是模块类型是5
                }else if(moduleType.equals("5")){
                    // Same confirmation dialog as type "2", but it routes the publish id to
                    // deleteMsgGroundById instead.
                    MyAlertDialog myAlertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg(mActivity.getResources().getString(R.string.my_publish_nqdscctxx))
                            .setPositiveButton(mActivity.getResources().getString(R.string.my_publish_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mActivity.deleteMsgGroundById(listData.get(position).getPublishId());
                                }
                            }).setNegativeButton(mActivity.getResources().getString(R.string.no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    myAlertDialog.show();
                }
            }
        });
        //使用Glide获取发布的图片
        Glide.with(context).load(listData.get(position).getPublishImgUrl())
                .placeholder(R.drawable.ic_default_dynamic).error(R.drawable.ic_default_dynamic).crossFade(100)
                .into(holder.mIvImg);

        return convertView;
    }

    /**
     * The ButterKnife.bind call in the constructor fills the annotated fields through the matching
     * ViewBinder. This happens once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.tv_delete)
        TextView mTvDelete;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.detail_classify)
        TextView mDetailClassify;
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
