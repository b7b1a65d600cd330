/*
 * Binds comments on a recruitment detail screen: each row shows the commenter's avatar, name, time
 * and text, with its replies in a nested list. updateItemData swaps one comment, matched by id,
 * into the list and posts a message whose Handler refreshes just that row's reply list when the
 * row is visible. setListView has to be called before partial refreshes can reach the screen. An
 * avatar tap opens the commenter's home page, and a reply tap passes the comment and reply indexes
 * to JoinUsDetailActivity.
 */
package com.normerio.cityinformations.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.JoinUsDetailActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的adapter
 *
 */
public class JoinUsCommentAdapter extends BaseAdapter {

	private List<CommentBean> listData;
	
	private LayoutInflater mInflater;
	/**
	 * Needed by updateItem to locate on-screen rows; while it is null, only the data changes.
	 */
	private CustomListView mListView;
	
	private JoinUsDetailActivity mActivity;
	private SelectPicPopupWindow menuWindow;
	
	public JoinUsCommentAdapter(List<CommentBean> listData, JoinUsDetailActivity joinUsDetailActivity) {

		this.listData = listData;
		mActivity = joinUsDetailActivity;
		mInflater = LayoutInflater.from(mActivity);
		
	}
	
	public void setListView(CustomListView lisv){
		mListView = lisv;
	}

	@SuppressLint("HandlerLeak")
	private Handler han = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			updateItem(msg.arg1);
		}
	};
	
	public void updateItemData(CommentBean item)
	{
		Message msg = Message.obtain();
		int ids = -1;
		// Finds the first comment whose commentId equals the new item's.
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).getCommentId().equals(item.getCommentId())) {
				ids = i;
				break;
			}
		}
		msg.arg1 = ids;
		// The data is replaced before the message is posted, so the refresh reads the new comment.
		listData.set(ids, item);
		han.sendMessage(msg);
	}
	
	private void updateItem(int index)
	{
		if(mListView == null)
		{
			return;
		}

		int visiblePosition = mListView.getFirstVisiblePosition();

		// The child index is the item index minus the first visible position, plus one; e.g. item
		// 4 with first visible 2 reads child 3. Off-screen rows give null and are rebound later by
		// getView.
		View view = mListView.getChildAt(index - visiblePosition + 1);
		if (view == null) {
			return;
		}
		
		ListView lv_replay = (ListView) view.findViewById(R.id.lv_replay);

		CommentBean data = (CommentBean) this.getItem(index);
		// Made visible first so a list hidden by an earlier null reply list can show again.
		lv_replay.setVisibility(View.VISIBLE);
		if (data.getMessageReplyList() != null) {
			ArrayList<ReplyBean> replayData = data.getMessageReplyList();
			ReplayAdapter replayAdapter = new ReplayAdapter(mActivity, replayData);
			lv_replay.setAdapter(replayAdapter);
		}else {
			lv_replay.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public int getCount() {
		if (listData == null || listData.isEmpty()) {
			return 0;
		} else {
			return listData.size();
		}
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

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_comment, null);
			viewHolder.ivCommentPicture = (CircularImage) convertView.findViewById(R.id.iv_item_comment);
			viewHolder.tvCommentName = (TextView) convertView.findViewById(R.id.tv_yhm_item_comment);
			viewHolder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_time_item_comment);
			viewHolder.tvCommentContant = (TextView) convertView.findViewById(R.id.tv_contant_item_comment);
			viewHolder.lv_replay = (ListView) convertView.findViewById(R.id.lv_replay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Kept because the reply listener's own position parameter hides this method's position.
		final int itemPosition = position;
		Glide.with(mActivity).load(listData.get(position).getCommentImgUrl())
			.placeholder(R.drawable.ic_default_member_portrait)
			.crossFade()
			.into(viewHolder.ivCommentPicture);
		viewHolder.tvCommentName.setText(listData.get(position).getCommentTvName());
		viewHolder.tvCommentTime.setText(listData.get(position).getCommentTvTime());
		viewHolder.tvCommentContant.setText(listData.get(position).getCommentTvContent());
		
		// Recycled rows may still have a hidden reply list, so it is reset before the null check.
		viewHolder.lv_replay.setVisibility(View.VISIBLE);
		if (listData.get(position).getMessageReplyList() != null) {
			ArrayList<ReplyBean> replayData = listData.get(position).getMessageReplyList();
			ReplayAdapter replayAdapter = new ReplayAdapter(mActivity, replayData);
			viewHolder.lv_replay.setAdapter(replayAdapter);
		}else {
			viewHolder.lv_replay.setVisibility(View.GONE);
		}
		
		viewHolder.ivCommentPicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 查看用户详情的界面
				Intent intent = new Intent(mActivity,PersonHomepageActivity.class);
				intent.putExtra("receiverId", listData.get(position).getMemberId());
				mActivity.startActivity(intent);
			}
		});
		
		viewHolder.lv_replay.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sends the comment row index and the tapped reply index within it.
				mActivity.doClickMessage(itemPosition,position);
			}});
		return convertView;
	}
	
	class ViewHolder {
		private CircularImage ivCommentPicture;
		private TextView tvCommentName, tvCommentTime, tvCommentContant;
		private ListView lv_replay;
	}
}
