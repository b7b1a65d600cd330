package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CustomerServiceBean;

import java.util.List;

/**
 * 小秘书列表：类型标签(投诉/留言)、内容、时间。
 */
public class CustomerServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerServiceBean> listData;

    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> listData) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_service, null);
            holder = new ViewHolder();
            holder.tvServiceType = (TextView) convertView.findViewById(R.id.tv_service_type);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerServiceBean bean = listData.get(position);
        if ("1".equals(bean.getCustomerServiceType())) {
            holder.tvServiceType.setText("投诉");
            holder.tvServiceType.setBackgroundResource(R.drawable.corners_label_red);
        } else {
            holder.tvServiceType.setText("留言");
            holder.tvServiceType.setBackgroundResource(R.drawable.corners_label_blue);
        }
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvServiceType;
        TextView tvContent;
        TextView tvTime;
    }
}
