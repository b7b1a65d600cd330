/*
 * Shows each AdverBean as a row with a banner picture, a name line and a state line. getView loads
 * the picture with Glide, and the protected describe hook fills the two text lines, so a subclass
 * can change the wording without touching the row binding.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AdverBean;

import java.util.List;

/**
 * 我发布的模块广告列表
 */
public class AdverAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<AdverBean> listData;

    public AdverAdapter(Activity mActivity, List<AdverBean> listData) {
        this.mActivity = mActivity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // Inflated with the parent but not attached, so the row keeps its layout parameters.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_advertisement, parent, false);
        }
        AdverBean bean = listData.get(position);
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_my_advertisement_picture);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_my_advertisement_name);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_my_advertisement_state);
        Glide.with(mActivity).load(bean.getBannerImgUrl()).placeholder(R.drawable.ic_load_default_360_164)
                .error(R.drawable.ic_error_default_360_164).into(ivPicture);
        describe(bean, tvName, tvState);
        return convertView;
    }

    /** 名称行与状态行 */
    protected void describe(AdverBean bean, TextView tvName, TextView tvState) {
        // Type name and position name joined by one space.
        tvName.setText(bean.getBannerTypeName() + " " + bean.getBannerPositionName());
        // State line: the check state, two spaces, then 到期： and the expiry time, e.g. state S and
        // time T give "S  到期：T".
        tvState.setText(bean.getBannerIsChecked() + "  到期：" + bean.getBannerDownTime());
    }
}
