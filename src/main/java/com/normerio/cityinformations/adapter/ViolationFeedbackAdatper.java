package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ViolationFeedbackBean;

import java.util.List;

/**
 * 违规反馈列表：信息标题、违规类型、内容、时间。
 */
public class ViolationFeedbackAdatper extends BaseAdapter {

    private Context mContext;
    private List<ViolationFeedbackBean> listData;

    public ViolationFeedbackAdatper(Context context, List<ViolationFeedbackBean> listData) {
        this.mContext = context;
        this.listData = listData;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_violation_feedback, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_violation_title);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_violation_type);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_violation_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_violation_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViolationFeedbackBean bean = listData.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvType.setText(bean.getFeedbackType());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvType;
        TextView tvContent;
        TextView tvTime;
    }
}
