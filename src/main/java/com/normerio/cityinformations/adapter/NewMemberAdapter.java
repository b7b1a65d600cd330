/*
 * Lists the members of a group for NewShopGroupPersonActivity. Each row shows a nickname and an
 * avatar, and tapping the avatar opens that member's homepage. The memberNum string chosen at
 * construction decides which controls every row offers. With "1", a mute toggle and a pull-black
 * action appear. With any other value, only a delete icon appears. Every action calls back into
 * the activity with the member id and the row position, so the activity can update the data and
 * refresh the list.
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
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupPersonActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.view.CircularImage;

import java.util.List;

/**
 * 群成员页面
 */
public class NewMemberAdapter extends BaseAdapter {

    private List<MemberBean> listData;
    private NewShopGroupPersonActivity activity;
    /**
     * This value is fixed for the adapter's lifetime, so every row takes the same branch in
     * getView. Recycled rows therefore never need their visibility undone.
     */
    private String memberNum;

    /**
     * mContext is not stored. Inflation and resources go through activity instead.
     */
    public NewMemberAdapter(Context mContext,List<MemberBean> listData, NewShopGroupPersonActivity activity, String memberNum){
        this.listData = listData;
        this.activity = activity;
        this.memberNum=memberNum;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMemberName.setText(listData.get(position).getNickName());

        // The default portrait stays visible while the avatar loads.
        Glide.with(activity).load(listData.get(position).getHeadPortrait()).placeholder(R.drawable.ic_default_member_portrait)
                .into(holder.ivMemberHeadPic);
        // The member id is passed as the "receiverId" extra to PersonHomepageActivity.
        holder.ivMemberHeadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("receiverId",listData.get(position).getMemberId());
                intent.setClass(activity,PersonHomepageActivity.class);
                activity.startActivity(intent);
            }
        });
        //判断是群主的视角
        if("1".equals(memberNum)){
            // When memberNum is "1", the label reflects the current mute state. An isWord value of
            // "1" shows "取消禁言", and any other value, including null, shows "禁言".
            holder.ivMemberDel.setVisibility(View.GONE);
             if("1".equals(listData.get(position).getIsWord())){
                 holder.tvIsWord.setText("取消禁言");
             }else {
                 holder.tvIsWord.setText("禁言");
             }
        }else {
            holder.tvPullBlack.setVisibility(View.GONE);
           holder.ivMemberDel.setVisibility(View.VISIBLE);
           holder.ivMemberDel.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_del_person));
            holder.tvIsWord.setVisibility(View.GONE);
        }
     // In the memberNum "1" case this icon is hidden, but its handler would route to
     // MemberPullBlack. Otherwise it removes the member through deleMember.
     holder.ivMemberDel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if("1".equals(memberNum)){//群主身份  表示拉黑处理
                activity.MemberPullBlack(listData.get(position).getMemberId(),position);
            }else{
                activity.deleMember(listData.get(position).getMemberId(),position);//单纯的删除成员
            }
         }
     });
        // Uses the same activity call as the icon's memberNum "1" path, so both pull-black entry
        // points behave the same way.
        holder.tvPullBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.MemberPullBlack(listData.get(position).getMemberId(), position);
            }
        });
        holder.tvIsWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGad runs only when isClickAllowed returns true. It receives the member's
                // current getIsWord value and the row position.
                if (ButtonTimeUtil.isClickAllowed(activity)){
                    activity.isGad(listData.get(position).getMemberId(),listData.get(position).getIsWord(),position);
                }
            }
        });
        return convertView;
    }

   /**
    * This is an inner class rather than a static one, so each holder also keeps a reference to its
    * adapter.
    */
   class ViewHolder{
        @Bind(R.id.iv_member_del)
        ImageView ivMemberDel;
        @Bind(R.id.tv_main_group)
        TextView tvMainGroup;
        @Bind(R.id.member_head_pic)
        CircularImage ivMemberHeadPic;
        @Bind(R.id.tv_member_name)
        TextView tvMemberName;
       @Bind(R.id.tv_is_word)
       TextView tvIsWord;
       @Bind(R.id.tv_pull_black)
       TextView tvPullBlack;
        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
