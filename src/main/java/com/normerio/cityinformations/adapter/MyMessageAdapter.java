package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyMessageBean;

import java.util.List;

/**
 * 留言列表。type "1" 为我的信箱(别人给我的留言)，"2" 为我的留言(我给别人的留言)。
 */
public class MyMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMessageBean> listData;
    private String type;

    public MyMessageAdapter(Context context, List<MyMessageBean> listData, String type) {
        this.mContext = context;
        this.listData = listData;
        this.type = type;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, null);
            holder = new ViewHolder();
            holder.ivHeadPortrait = (ImageView) convertView.findViewById(R.id.iv_message_head_portrait);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_message_user_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyMessageBean bean = listData.get(position);
        if ("1".equals(type)) {
            holder.tvUserName.setText(bean.getUserName() + " 给我留言");
        } else {
            holder.tvUserName.setText("我给 " + bean.getUserName() + " 留言");
        }
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getTime());
        Glide.with(mContext).load(bean.getHeadportrait())
                .placeholder(R.drawable.ic_default_member_portrait)
                .error(R.drawable.ic_default_member_portrait)
                .into(holder.ivHeadPortrait);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHeadPortrait;
        TextView tvUserName;
        TextView tvContent;
        TextView tvTime;
    }
}
