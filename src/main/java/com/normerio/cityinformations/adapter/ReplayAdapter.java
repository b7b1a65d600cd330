package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ReplyBean;

import java.util.List;

/**
 * 评论下的回复列表："昵称：回复内容"
 */
public class ReplayAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReplyBean> listData;

    public ReplayAdapter(Context context, List<ReplyBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_replay, parent, false);
        }
        ReplyBean replyBean = listData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_replay_name)).setText(replyBean.getRepleyNickName() + "：");
        ((TextView) convertView.findViewById(R.id.tv_replay_content)).setText(replyBean.getReplyContent());
        return convertView;
    }
}
