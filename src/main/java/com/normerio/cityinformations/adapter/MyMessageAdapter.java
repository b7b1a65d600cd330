/*
 * Lists message-board entries with the other user's portrait and name, the content and the time.
 * The type field chooses whether the name line reads as a message received or a message sent.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyMessageBean;

import java.util.List;

/**
 * 留言列表。type "1" 为我的信箱(别人给我的留言)，"2" 为我的留言(我给别人的留言)。
 */
public class MyMessageAdapter extends TextItemAdapter<MyMessageBean> {

    private String type;

    public MyMessageAdapter(Context context, List<MyMessageBean> listData, String type) {
        super(context, listData, R.layout.item_my_message, R.id.iv_message_head_portrait, R.id.tv_message_user_name,
                R.id.tv_message_content, R.id.tv_message_time);
        this.type = type;
    }

    @Override
    protected void bind(MyMessageBean bean, View[] views) {
        // Only "1" gives the received wording, so a userName of abc shows as "abc 给我留言". Any other
        // type, null included, gives "我给 abc 留言".
        if ("1".equals(type)) {
            text(views[1]).setText(bean.getUserName() + " 给我留言");
        } else {
            text(views[1]).setText("我给 " + bean.getUserName() + " 留言");
        }
        text(views[2]).setText(bean.getContent());
        text(views[3]).setText(bean.getTime());
        // The same default portrait serves as both placeholder and error image, so a missing
        // avatar and a failed one look the same.
        Glide.with(mContext).load(bean.getHeadportrait())
                .placeholder(R.drawable.ic_default_member_portrait)
                .error(R.drawable.ic_default_member_portrait)
                .into((ImageView) views[0]);
    }
}
