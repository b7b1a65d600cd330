package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CityClassifyBean;

import java.util.List;

/**
 * 服务类别列表；flag "1" 为一级类别（右侧有箭头，点开看二级），"2" 为二级类别。
 */
public class CityServiceClassifyDetailsLVAdatper extends BaseAdapter {

    private Activity mActivity;
    private List<CityClassifyBean> listData;
    private String flag;

    public CityServiceClassifyDetailsLVAdatper(Activity mActivity, List<CityClassifyBean> listData, String flag) {
        this.mActivity = mActivity;
        this.listData = listData;
        this.flag = flag;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
        tvName.setText(listData.get(position).getClassifyName());
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "1".equals(flag) ? R.drawable.ic_next : 0, 0);
        return convertView;
    }
}
