/*
 * Renders comments from CommentBean items. Each row shows an avatar, a name, a time, the text and
 * a nested ListView of replies fed by a ReplayAdapter. Tapping the avatar opens
 * PersonHomepageActivity for the commenter. updateItemData changes one comment without a full
 * refresh: it replaces the matching bean by commentId and posts its index through a Handler. The
 * Handler's updateItem then rebuilds only that row's reply list, and only if the row is on screen.
 * setListView must have been called for that path to reach any view.
 */
package com.normerio.cityinformations.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的商盟资料界面评论的Adapter<br>
 */
public class MerchantGroupDataCommentAdapter extends BaseAdapter {

    private List<CommentBean> listData;
    private Context context;
    private CustomListView mListView;
    /**
     * 当前view的layoutinflate实例
     */
    private LayoutInflater mInflater;

    public MerchantGroupDataCommentAdapter(List<CommentBean> listData, Context context) {
        this.listData = listData;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setListView(CustomListView lisv) {
        mListView = lisv;
    }

    /**
     * Matches on commentId and takes the first match, calling equals on each stored bean's id. For
     * example, with ids [a, b, c] and an item whose id is b, index 1 is replaced and 1 is sent as
     * arg1. With no match, the list and views are left unchanged.
     */
    public void updateItemData(CommentBean item) {
        Message msg = Message.obtain();
        int ids = -1; //要更新的数据的索引。-1表示未找到
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getCommentId().equals(item.getCommentId())) {
                ids = i;
                break;
            }
        }
        if (ids == -1) {
            return;
        }
        msg.arg1 = ids;
        listData.set(ids, item);
        // The list is already updated when the message is sent. The view update happens later in
        // handleMessage.
        han.sendMessage(msg);
    }
    /**
     * handler处理数据的更新
     */
    @SuppressLint("HandlerLeak")
    private Handler han = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            updateItem(msg.arg1);
        }
    };

    /**
     * @param index :data的索引
     */
    private void updateItem(int index) {
        if (mListView != null) {
            // Child views are counted from the first visible row, so the data index is shifted by
            // that position plus one. For example, with first visible position 3 and index 5,
            // getChildAt(5 - 3 + 1) fetches child 3.
            int visiblePosition = mListView.getFirstVisiblePosition();
            // 第一个可见的item位置-可以见的item位置即为当前需要更新的item位置
            View child = mListView.getChildAt(index - visiblePosition + 1);
            // A null child means the computed row is not on screen, so nothing is redrawn. The new
            // bean is used once getView builds that row.
            if (child == null) {
                return;
            }
            ListView lv_replay = (ListView) child.findViewById(R.id.lv_replay);
            CommentBean data = (CommentBean) getItem(index);
            // Follows the same order as getView: show the reply list, attach a fresh
            // ReplayAdapter, or hide it with GONE when there is no reply list.
            lv_replay.setVisibility(View.VISIBLE);
            if (data.getMessageReplyList() != null) {
                ArrayList<ReplyBean> replayData = data.getMessageReplyList();
                ReplayAdapter replayAdapter = new ReplayAdapter(context, replayData);
                lv_replay.setAdapter(replayAdapter);
            } else {
                lv_replay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so no rows are requested.
        return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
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
        ViewHolder viewHolder;
        // Views are found by id only when a row is inflated. The holder in the tag saves repeating
        // findViewById on recycled rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_merchang_group_comment, null);
            viewHolder.ivCommentPicture = (CircularImage) convertView.findViewById(R.id.iv_item_comment);
            viewHolder.tvCommentName = (TextView) convertView.findViewById(R.id.tv_yhm_item_comment);
            viewHolder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_time_item_comment);
            viewHolder.tvCommentContant = (TextView) convertView.findViewById(R.id.tv_contant_item_comment);
            viewHolder.lv_replay = (ListView) convertView.findViewById(R.id.lv_replay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(listData.get(position).getCommentImgUrl()).placeholder(R.drawable.ic_default_member_portrait).crossFade().into(viewHolder.ivCommentPicture);
        viewHolder.tvCommentName.setText(listData.get(position).getCommentTvName());
        viewHolder.tvCommentTime.setText(listData.get(position).getCommentTvTime());
        viewHolder.tvCommentContant.setText(listData.get(position).getCommentTvContent());
        // VISIBLE is set first because a recycled row may have been GONE for an earlier comment
        // without replies.
        viewHolder.lv_replay.setVisibility(View.VISIBLE);
        if (listData.get(position).getMessageReplyList() != null) {
            ArrayList<ReplyBean> replayData = listData.get(position).getMessageReplyList();
            ReplayAdapter replayAdapter = new ReplayAdapter(context, replayData);
            viewHolder.lv_replay.setAdapter(replayAdapter);
        } else {
            viewHolder.lv_replay.setVisibility(View.GONE);
        }
        // The listener is replaced on each call so a recycled avatar opens the homepage of the
        // comment now at this position.
        viewHolder.ivCommentPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomepageActivity.class);
                intent.putExtra("receiverId", listData.get(position).getMemberId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private CircularImage ivCommentPicture;
        private TextView tvCommentName;
        private TextView tvCommentTime;
        private TextView tvCommentContant;
        private ListView lv_replay;
    }
}
