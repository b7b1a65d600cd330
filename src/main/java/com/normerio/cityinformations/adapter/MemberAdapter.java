/*
 * Supplies list rows for group members held in a MemberBean list, showing each member's nickname
 * and a head picture loaded through Glide with a default portrait placeholder. Tapping the picture
 * opens PersonHomepageActivity with the member id as the receiverId extra. The action icon and its
 * click both depend on memberNum. When memberNum is "1", the row shows the pull-black drawable and
 * a tap calls the activity's MemberPullBlack; otherwise it shows the delete-person drawable and a
 * tap calls deleMember. Rows are recycled through a ButterKnife-bound ViewHolder kept in each
 * row's tag.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.normerio.cityinformations.activity.MyShopGroupPersonActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.view.CircularImage;

import java.util.List;

/**
 * 描述: 群成员的adapter<br>
 */
public class MemberAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is used by reference, so edits the activity makes to it appear here after the
     * adapter is refreshed.
     */
    private List<MemberBean> listData;
    private MyShopGroupPersonActivity activity;
    /**
     * Only the exact string "1" selects pull-black mode; any other value, null included, selects
     * delete mode.
     */
    private String memberNum;

    public MemberAdapter(Context context, List<MemberBean> beanList, MyShopGroupPersonActivity activity, String memberNum) {
        this.mContext = context;
        this.listData = beanList;
        this.activity = activity;
        this.memberNum = memberNum;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        final int itemPosition = position;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is saved in the tag. Otherwise the saved holder is reused, and every view below must be
        // reset because the row may last have shown another member.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMemberName.setText(listData.get(position).getNickName());
        Glide.with(mContext).load(listData.get(position).getHeadPortrait()).placeholder(R.drawable.ic_default_member_portrait).into(holder.ivMemberHeadPic);
        holder.ivMemberHeadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("receiverId", listData.get(itemPosition).getMemberId());
                intent.setClass(mContext, PersonHomepageActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The drawable is set on every call, not only on inflation, so a recycled row always
        // matches the current mode.
        if ("1".equals(memberNum)) {
            holder.ivMemberDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_pull_black));
        } else {
            holder.ivMemberDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_del_person));
        }
        final int subscript = position;
        // New listeners are attached on each call so that a recycled row acts on its current
        // position. Each one passes both the member id and the position to the activity.
        holder.ivMemberDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(memberNum)) {
                    activity.MemberPullBlack(listData.get(subscript).getMemberId(), position);
                } else {
                    activity.deleMember(listData.get(subscript).getMemberId(), position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_main_group)
        TextView tvMainGroup;
        @Bind(R.id.iv_member_del)
        ImageView ivMemberDel;
        @Bind(R.id.tv_member_name)
        TextView tvMemberName;
        @Bind(R.id.member_head_pic)
        CircularImage ivMemberHeadPic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
