/*
 * Shows a member list for AttentionActivity, with a button on each row that depends on the
 * activity's attentionType field. A value of "1" offers unfollowing after a confirmation dialog,
 * and "2" offers following unless the member is marked as mutual. Both actions pass the activity's
 * memberId, the row member's id, and "1" or "2" to addOrCancelAttention, then store the row index
 * in the activity's attentionPosition. ViewHolder fields are filled by ButterKnife when the holder
 * is constructed.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AttentionActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyAlertDialog;

import java.util.List;

public class AttentionAdapter extends BaseAdapter{

    private Context mContext;
    private List<MemberBean> mListData;

    private AttentionActivity mActivity;

    public AttentionAdapter(Context context, List<MemberBean> buddiesList, AttentionActivity activity) {
        this.mContext = context;
        this.mListData = buddiesList;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null check here.
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets a ViewHolder built on the inflated view and stored as its tag for
            // reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attention,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nicknameTv.setText(mListData.get(position).getNickName());
        holder.personageExplainTv.setText(mListData.get(position).getPersonFlag());

        Glide.with(mContext)
                .load(mListData.get(position).getHeadPortrait())
                .placeholder(R.drawable.ic_default_member_portrait)
                .into(holder.headPicCi);

        // Final copy of the row index for the click handlers, which run after getView has
        // returned.
        final int currentPosition = position;
        // attentionType is read from the activity on every bind. Any other value leaves the
        // button's text and listener as the recycled row last had them.
        if ("1".equals(mActivity.attentionType)) {
            holder.attentionBtn.setText("取消关注");
            holder.attentionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens the confirmation dialog only if ButtonTimeUtil.isClickAllowed
                    // returns true.
                    if (ButtonTimeUtil.isClickAllowed(mContext)) {
                        MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                                .setMsg(mContext.getResources().getString(R.string.cancel_attention_str))
                                .setPositiveButton(mContext.getResources().getString(R.string.btn_ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "1" asks for the follow to be cancelled; the member id
                                        // is read from the list when OK is pressed, not when the
                                        // row was bound.
                                        mActivity.addOrCancelAttention(mActivity.memberId, mListData.get(currentPosition).getMemberId(), "1");
                                        mActivity.attentionPosition = currentPosition;
                                    }
                                }).setNegativeButton(mContext.getResources().getString(R.string.btn_no), new View.OnClickListener() {
                                    // Cancel does nothing beyond what the dialog itself does.
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        alertDialog.show();
                    }
                }
            });
        } else if ("2".equals(mActivity.attentionType)) {
            // An isEachOther value of "1" shows the mutual label and removes the listener, so the
            // button does nothing for that row.
            if ("1".equals(mListData.get(position).getIsEachOther())) {
                holder.attentionBtn.setOnClickListener(null);
                holder.attentionBtn.setText("已互粉");
            } else {
                holder.attentionBtn.setText("关注ta");
                holder.attentionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonTimeUtil.isClickAllowed(mContext)) {
                            // "2" asks for the member to be followed.
                            mActivity.addOrCancelAttention(mActivity.memberId, mListData.get(currentPosition).getMemberId(), "2");
                            mActivity.attentionPosition = currentPosition;
                        }
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.ci_head_pic)
        CircularImage headPicCi;
        @Bind(R.id.tv_nickname)
        TextView nicknameTv;
        @Bind(R.id.tv_personage_explain)
        TextView personageExplainTv;
        @Bind(R.id.btn_attention)
        Button attentionBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
