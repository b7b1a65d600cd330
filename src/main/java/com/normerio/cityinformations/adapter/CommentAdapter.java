/*
 * Shows comments in a CustomListView, with each row holding an avatar, name, time, content and a
 * nested ListView of replies backed by a ReplayAdapter. getView fills rows from listData through a
 * cached ViewHolder. updateItemData swaps one comment for a newer copy matched by commentId and
 * posts a message to the handler. The handler then refreshes only that row's reply list through
 * updateItem. setListView must have been called first for the refresh to reach the screen.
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
 * 评论
 *
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean> listData;
    private LayoutInflater mInflater;
    //  临时的listView  为了取在ListView中的item
    private CustomListView mListView;

    /**
     * 初始化数据
     */
    public CommentAdapter(List<CommentBean> list, Context context) {
        this.listData = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    // 设置出当前的listView
    public void setListView(CustomListView lisv){
        // Until this is called, mListView stays null and updateItem changes nothing on screen.
        this.mListView = lisv;
    }

    /**
     * 更新每一个item的数据
     */
    public void updateItemData(CommentBean item) {
        Message msg = Message.obtain();
        int index= -1;
        // 获得当前 所更新item在listview中的position
        for (int i = 0 ;i<listData.size();i++){
            // Matching calls equals on the stored comment's commentId, so that id must not be
            // null. The loop stops at the first match.
            if (listData.get(i).getCommentId().equals(item.getCommentId())){
                index = i;
                break;
            }
        }
        // The list entry is replaced at once, but the visible row is redrawn only when the handler
        // processes the message. arg1 carries the list index.
        msg.arg1 = index;
        listData.set(index,item);
        han.sendMessage(msg); //发个msg给GUI线程;
    }

    /**
     * Built with the no-argument constructor, the handler runs handleMessage on the looper of the
     * thread that created the adapter. updateItemData can therefore be called from another thread
     * while the view work still happens on that looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler han = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //在这里接收到发来的msg，这里的代码是运行在GUI线程的，所以可以更新UI;
            updateItem(msg.arg1);
        }
    };


    /**
     * 更新每一个item中的回复数据
     */
    private void updateItem(int index){
    // 首先得到需要更新item的可视位置 因为getListView得到包含header
    // 所以需要-首个可视的位置;
        if (mListView != null){
            // Maps the list index to a child of the ListView, which holds only the rows now on
            // screen. With index 5 and first visible position 3, it asks for child 5 - 3 + 1 = 3.
            // A row scrolled off screen gives null and is left alone.
            int vpositon = mListView.getFirstVisiblePosition();
            View child = mListView.getChildAt(index - vpositon+1);
            if (child == null) {
                return;
            }
            ListView lv_replay = (ListView) child.
                    findViewById(R.id.lv_replay);
            // Reads the comment that updateItemData already put in the list and rebuilds its reply
            // list with a new ReplayAdapter, hiding the list when there are no replies.
            CommentBean mdata = (CommentBean) getItem(index);
            ReplayAdapter replayAdapter;
            lv_replay.setVisibility(View.VISIBLE);
            if (mdata.getMessageReplyList() != null) {
                ArrayList<ReplyBean> replayData = mdata.getMessageReplyList();
                replayAdapter = new ReplayAdapter(context, replayData);
                lv_replay.setAdapter(replayAdapter);
            }else{
                lv_replay.setVisibility(View.GONE);
            }
        }
    }



    /**
     * @return 获取条目的个数
     */
    @Override
    public int getCount() {
        return listData != null && !listData.isEmpty() ? listData.size() : 0;
    }

    /**
     * @param position 条目
     * @return 获取条目
     */
    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    /**
     * @param position 条目位置
     * @return 获取条目id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @param position    条目位置
     * @param convertView 条目布局
     * @param parent      条目所在列表
     * @return 获取条目布局
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReplayAdapter replayAdapter;
        final ViewHolder viewHolder;
        if (convertView == null) {
            //创建viewholder对象（效率：去加载条目）
            viewHolder = new ViewHolder();
            //填充我们的布局
            convertView = mInflater.inflate(R.layout.item_comment, null);
            viewHolder.ivCommentPicture = (CircularImage) convertView.findViewById(R.id.iv_item_comment);//头像
            viewHolder.tvCommentName = (TextView) convertView.findViewById(R.id.tv_yhm_item_comment);//用户名
            viewHolder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_time_item_comment);//时间
            viewHolder.tvCommentContant = (TextView) convertView.findViewById(R.id.tv_contant_item_comment);//内容
            viewHolder.lv_replay = (ListView) convertView.findViewById(R.id.lv_replay);//回复listview

            convertView.setTag(viewHolder);
        } else {
            //从缓存里面获取
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row never keeps the avatar or text of the
        // comment it showed before. The reply list visibility is reset for the same reason before
        // its null check.
        Glide.with(context).load(listData.get(position).getCommentImgUrl()).placeholder(R.drawable.ic_default_member_portrait).crossFade().into(viewHolder.ivCommentPicture);//头像
        viewHolder.tvCommentName.setText(listData.get(position).getCommentTvName());//用户名
        viewHolder.tvCommentTime.setText(listData.get(position).getCommentTvTime());//时间
        viewHolder.tvCommentContant.setText(listData.get(position).getCommentTvContent());//内容

        //回复信息
        viewHolder.lv_replay.setVisibility(View.VISIBLE);
        if (listData.get(position).getMessageReplyList() != null) {
            ArrayList<ReplyBean> replayData = listData.get(position).getMessageReplyList();
            replayAdapter = new ReplayAdapter(context, replayData);
            viewHolder.lv_replay.setAdapter(replayAdapter);
        }else{
            viewHolder.lv_replay.setVisibility(View.GONE);
        }

        //点击头像跳到个人中心
        viewHolder.ivCommentPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a tap opens PersonHomepageActivity for
                // the member of the comment now in this row, passed under the extra key
                // "receiverId".
                Intent intent = new Intent(context, PersonHomepageActivity.class);
                intent.putExtra("receiverId", listData.get(position).getMemberId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 条目控件缓存
     */
    class ViewHolder {
        /**
         * ivCommentPicture 头像
         */
        private CircularImage ivCommentPicture;
        /**
         * tvCommentName 用户名
         */
        private TextView tvCommentName;
        /**
         * tvCommentContant 内容
         */
        private TextView tvCommentContant;
        /**
         * tvCommentTime 时间
         */
        private TextView tvCommentTime;
        /**
         * lv_replay 回复内容
         */
        private ListView lv_replay;
    }
}
