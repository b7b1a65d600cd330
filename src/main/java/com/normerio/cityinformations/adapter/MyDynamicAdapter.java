/*
 * Feeds a list view with rows built from MyDynamicBean entries held in the list given to the
 * constructor. getView reuses a recycled row when one is offered, reading its ViewHolder back from
 * the view tag, and otherwise inflates item_my_dynamic and binds a new holder through ButterKnife.
 * Every call then refills all fields: Glide loads avatar and picture with placeholder and error
 * drawables, four text fields are set directly, and the description passes through
 * ParseEmojiMsgUtil to become a SpannableString.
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
import com.normerio.cityinformations.bean.MyDynamicBean;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;

import java.util.List;

/*
 *我的动态
 */
@SuppressWarnings("all")
public class MyDynamicAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getItem and getView index it directly, so they depend on
     * getCount having reported a non-zero size.
     */
    private List<MyDynamicBean> mListData;
    private Context context;

    //构造
    public MyDynamicAdapter(Context context, List<MyDynamicBean> dynamicList) {
        this.mListData = dynamicList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is never
        // reached with a null mListData.
        if (mListData == null || mListData.size() <= 0) {
            return 0;
        } else {
            return mListData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; an index outside 0..size-1 throws from List.get.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists; inflating then and tagging the holder
        // lets later calls skip both inflation and view lookup.
        if (convertView == null) {
            // Inflated with a null parent, so layout params of the item root are not applied from
            // a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // Recycled rows always carry the ViewHolder set above, since only this method creates
            // them.
            holder = (ViewHolder) convertView.getTag();
        }


        //全界面数据
        Glide.with(context).load(mListData.get(position).getHeadPortrait()).placeholder(R.drawable.ic_default_member_portrait)
                .error(R.drawable.ic_default_member_portrait).
                crossFade().into(holder.headPortrait);
        // The dynamic picture fades in over 500 ms, while the avatar above uses Glide's default
        // crossFade duration.
        Glide.with(context).load(mListData.get(position).getDynamicPic()).placeholder(R.drawable.ic_default_dynamic)
                .error(R.drawable.ic_default_dynamic).crossFade(500).into(holder.ivDynamicDesPic);

        holder.tvDynamicNickName.setText(mListData.get(position).getNickName());
        holder.tvDynamicTime.setText(mListData.get(position).getCreateTime());
        holder.tvDynamicType.setText(mListData.get(position).getDynamicTypeName());
        holder.tvDynamicContent.setText(mListData.get(position).getDynamicContent());

        //解析表情
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, mListData.get(position).getDynamicDes());
        // The description is the only field rendered as spans; the other text fields show their
        // raw strings.
        holder.tvDynamicDes.setText(spannableString);
        return convertView;
    }

    //条目控件缓存
    static class ViewHolder {
        @Bind(R.id.tv_dynamic_nickName)
        TextView tvDynamicNickName;//动态昵称
        @Bind(R.id.iv_dynamic_des_pic)
        ImageView ivDynamicDesPic;//动态图片
        @Bind(R.id.iv_dynamic_head_portrait)
        CircularImage headPortrait;//用户头像
        @Bind(R.id.tv_dynamic_type)
        TextView tvDynamicType;//动态类型
        @Bind(R.id.tv_dynamic_content)
        TextView tvDynamicContent;//动态说明
        @Bind(R.id.tv_dynamic_time)
        TextView tvDynamicTime;//动态时间
        @Bind(R.id.tv_dynamic_des)
        TextView tvDynamicDes;//动态描述

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
