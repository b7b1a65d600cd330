package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CustomerServiceReplyBean;

import java.util.List;

/**
 * 客服留言的回复列表：回复人(客服/我)、内容、时间。
 */
public class CustomerServiceReplyAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerServiceReplyBean> listData;

    public CustomerServiceReplyAdapter(Context context, List<CustomerServiceReplyBean> listData) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_service_reply, null);
            holder = new ViewHolder();
            holder.tvReplyName = (TextView) convertView.findViewById(R.id.tv_reply_name);
            holder.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holder.tvReplyTime = (TextView) convertView.findViewById(R.id.tv_reply_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerServiceReplyBean bean = listData.get(position);
        holder.tvReplyName.setText("1".equals(bean.getIsCustomerService()) ? "客服：" : "我：");
        holder.tvReplyContent.setText(bean.getReplyContent());
        holder.tvReplyTime.setText(bean.getReplyTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvReplyName;
        TextView tvReplyContent;
        TextView tvReplyTime;
    }
}
