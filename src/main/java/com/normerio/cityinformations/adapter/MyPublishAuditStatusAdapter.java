/*
 * Lists the audit results of the user's published items, showing each item's address and a status
 * label picked from its audit status code. Codes "1" and "0" show their label with the arrow
 * hidden and no tap action. Any other code shows the rejected label, reveals the arrow, and makes
 * the details area open MyPublishAuditFeedback with the item's feedback text. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyPublishAuditFeedback;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;

import java.util.List;

/**
 * 我的发布审核状态界面 Adapter
 */
public class MyPublishAuditStatusAdapter extends BaseAdapter {

    /**
     * Kept by reference; a null list reads as zero rows in getCount.
     */
    private List<MyPublishAuditStatusBean> listData;
    private Context context;

    public MyPublishAuditStatusAdapter(Context context, List<MyPublishAuditStatusBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (listData != null && !listData.isEmpty()) {
            return listData.size();
        }
        return 0;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_publish_status, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTvAddress.setText(listData.get(position).getAuditAddress());
        // Codes are compared as strings. For example, "1" gives 通过, "0" gives 未审核, and "2" or any
        // other value gives 未通过 with a clickable details area.
        if (listData.get(position).getAuditStatus().equals("1") ||
                listData.get(position).getAuditStatus().equals("0")) {
            // INVISIBLE keeps the arrow's space, so the status text does not shift between rows of
            // different statuses.
            viewHolder.mIvNext.setVisibility(View.INVISIBLE);
            // Rows are recycled: drop a listener left over from a rejected item
            viewHolder.mRlDetails.setOnClickListener(null);
            if (listData.get(position).getAuditStatus().equals("1")) {
                viewHolder.mTvStatus.setText("通过");
            } else {
                viewHolder.mTvStatus.setText("未审核");
            }
        } else {
            // Visibility, text and listener are all set in each branch because a recycled row may
            // still hold the other branch's state.
            viewHolder.mIvNext.setVisibility(View.VISIBLE);
            viewHolder.mTvStatus.setText("未通过");
            viewHolder.mRlDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list entry is read when tapped, and its feedback text travels under the
                    // key feedbackInformation.
                    Intent intent = new Intent(context, MyPublishAuditFeedback.class);
                    intent.putExtra("feedbackInformation", listData.get(position).getFeedbackInformation());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    static class ViewHolder {

        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.iv_next)
        ImageView mIvNext;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.rl_details)
        RelativeLayout mRlDetails;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
