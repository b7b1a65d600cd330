/*
 * Lists the user's info types, showing each HorizontalMenuBean's name on a button with the delete
 * icon hidden. Tapping an item whose isDelete is "1" records its menu type id and name in the
 * static fields and asks HotsPotAddTypeActivity to act on that position. Any other item shows a
 * short "cannot delete" toast. The view holder gets its views through ButterKnife binding.
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.HotsPotAddTypeActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.List;

/**
 * Use:我的资讯类型适配器
 */
public class InformationMyTypeAdapter extends BaseAdapter {

    /**
     * Static, so the values are shared by all instances. They are set right before
     * getAddOrDeleteInfoType is called and hold the last tapped item.
     */
    public static String menuTypeId;
    public static String menyTypeName;

    private HotsPotAddTypeActivity mActivity;
    private List<HorizontalMenuBean> listData;
    private String flag;

    public InformationMyTypeAdapter(HotsPotAddTypeActivity mActivity, List<HorizontalMenuBean> listData) {
        this.mActivity = mActivity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never called in that case.
        return listData != null && !listData.isEmpty() ? listData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(convertView != null){
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            // Inflating against the parent without attaching keeps the row's layout params. The
            // holder is then stored in the tag for reuse.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_information_type,viewGroup,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.ibDelete.setVisibility(View.GONE);
        // The listener is replaced on every bind so a recycled button captures the current
        // position rather than the old one.
        viewHolder.btnInformationTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(listData.get(position).getIsDelete())) {
                    // The action runs only when isClickAllowed returns true for the 1000 ms
                    // window.
                    if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
                        menuTypeId = listData.get(position).getMenuTypeId();
                        menyTypeName = listData.get(position).getMenuTypeName();
                        // Hands the row position and the item's type id to the activity, which
                        // carries out the change.
                        mActivity.getAddOrDeleteInfoType(position, listData.get(position).getTypeId(), "1",listData.get(position).getTypeId());
                    }
                } else {
                    Toast.makeText(mActivity, "不可删除", Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewHolder.btnInformationTypeName.setText(listData.get(position).getMenuTypeName());

        return convertView;
    }
    /**
     * Holds the row's button and delete icon. They are filled by ButterKnife when the holder is
     * created.
     */
    static class ViewHolder {

        @Bind(R.id.btn_information_type_name)
        Button btnInformationTypeName;
        @Bind(R.id.ib_delete)
        ImageButton ibDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
