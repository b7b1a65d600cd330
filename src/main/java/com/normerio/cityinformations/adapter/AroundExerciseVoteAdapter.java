/*
 * Lists the vote candidates of AroundExerciseVoteDetailActivity, one row per
 * AroundExerciseVoteBean. Each row's vote button state comes from the bean's side voter id. An
 * empty id marks the candidate as not yet voted. It gives the button a listener that calls the
 * activity's doPostVote with the candidate's item id, but only when fromWhere is "1" and
 * isActivityState is true; outside the voting period it shows a toast instead. A non-empty id
 * shows the voted label and removes the listener.
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AroundExerciseVoteDetailActivity;
import com.normerio.cityinformations.bean.AroundExerciseVoteBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.List;

public class AroundExerciseVoteAdapter extends BaseAdapter {

    private List<AroundExerciseVoteBean> listData;

    private String fromWhere;
    /**
     * Set once in the constructor; nothing in this class changes it, so clicks use the
     * voting-period state from when the adapter was built.
     */
    private boolean isActivityState;

    private AroundExerciseVoteDetailActivity mActivity;
    private LayoutInflater mInflater;

    public AroundExerciseVoteAdapter(AroundExerciseVoteDetailActivity mActivity, List<AroundExerciseVoteBean> listData, String fromWhere, boolean isActivityState) {
        mInflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;

        this.listData = listData;

        this.fromWhere = fromWhere;

        this.isActivityState = isActivityState;

    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return listData != null && !listData.isEmpty() ? listData.size() : 0;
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
        ViewHodler holder;
        if (convertView == null) {
            holder = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_around_exercise_vote_lv, null);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.iv_around_exercise_vote_picture);
            holder.title = (TextView) convertView.findViewById(R.id.tv_around_exercise_vote_title);
            holder.sequence = (TextView) convertView.findViewById(R.id.tv_around_exercise_vote_sequence);
            holder.number = (TextView) convertView.findViewById(R.id.tv_around_exercise_vote_number);
            holder.tv_vote = (TextView) convertView.findViewById(R.id.tv_vote);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // Text and background are reset on every bind so a recycled row cannot keep the voted look
        // of the candidate it showed before.
        holder.tv_vote.setText("给ta投票");
        holder.tv_vote.setBackgroundResource(R.drawable.bg_around_exercise_vote_his_shape);
        // Only an empty string counts as not voted; a null voter id falls into the voted branch.
        if ("".equals(listData.get(position).getSideVoterId())) {
            // 未投票
            holder.tv_vote.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If fromWhere is not "1", a click does nothing.
                    if ("1".equals(fromWhere)) {
                        if (isActivityState) {
                            // The voter id is checked again against the current list contents at
                            // click time. The vote is posted only when
                            // ButtonTimeUtil.isClickAllowed returns true.
                            if (ButtonTimeUtil.isClickAllowed(mActivity)
                                && "".equals(listData.get(position).getSideVoterId())) {
                                mActivity.doPostVote(listData.get(position).getSideVoterItemId());
                            }
                        } else {
                            Toast.makeText(mActivity, "不在投票时间范围内", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            // 已经投票 设置按钮颜色
            holder.tv_vote.setOnClickListener(null);
            // The listener was cleared first, so a recycled row that had a vote listener becomes
            // inert.
            holder.tv_vote.setText("已投票");
            holder.tv_vote.setBackgroundResource(R.drawable.bg_around_exercise_vote1_his_shape);
        }
        Glide.with(mActivity).load(listData.get(position).getPicture())
                .placeholder(R.drawable.ic_load_default_107_95)
                .error(R.drawable.ic_error_default_107_95)
                .crossFade(500)
                .into(holder.picture);
        holder.title.setText(listData.get(position).getTitle());
        // Labels are prefixed, for example "编号：7" and "票数：120".
        holder.sequence.setText("编号：" + listData.get(position).getSequence());
        holder.number.setText("票数：" + listData.get(position).getNumber());
        return convertView;
    }

    class ViewHodler {
        public ImageView picture;
        public TextView title;
        public TextView sequence;
        public TextView number;

        public TextView tv_vote;
    }

}
