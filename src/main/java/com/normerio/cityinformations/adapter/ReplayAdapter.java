/*
 * Shows replies as two text fields per row through TextItemAdapter: the nickname followed by a
 * full-width colon, then the reply content.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ReplyBean;

import java.util.List;

/**
 * 评论下的回复列表："昵称：回复内容"
 */
public class ReplayAdapter extends TextItemAdapter<ReplyBean> {

    public ReplayAdapter(Context context, List<ReplyBean> listData) {
        super(context, listData, R.layout.item_replay, R.id.tv_replay_name, R.id.tv_replay_content);
    }

    @Override
    protected void bind(ReplyBean replyBean, View[] views) {
        // views[0] and views[1] follow the id order given to the constructor, so the name comes
        // first and the content second.
        text(views[0]).setText(replyBean.getRepleyNickName() + "：");
        text(views[1]).setText(replyBean.getReplyContent());
    }
}
