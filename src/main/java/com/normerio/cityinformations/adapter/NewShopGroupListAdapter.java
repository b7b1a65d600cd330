/*
 * Feeds a ListView with merchant-circle posts (ShopGroupBean) for NewShopGroupListActivity, or
 * with an empty-state row when the constructor flag is false. For each post, getView fills a
 * recycled ViewHolder with avatar, nickname, time, emoji-parsed text, a video marker, an image
 * grid and a follow label, then attaches click handlers. The handlers call back into the activity:
 * openActivity for detail screens, addComment for comments and goPostFollow for following, plus a
 * direct start of PersonHomepageActivity. The constructor stores listData as given rather than
 * copying it, and menuWindow and listBean are fields shared by all rows.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupListActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupVideodetailActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupdetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商家圈Adapter
 */
public class NewShopGroupListAdapter extends BaseAdapter {
    /**
     * Comment input popup. It is replaced on every tap of a row's comment view, and the send
     * handler reads whichever window was stored here last.
     */
    private SelectPicPopupWindow menuWindow;
    private List<ShopGroupBean> listData;
    private NewShopGroupListActivity mActivity;
    private boolean flag; // 是否有资讯数据
    /**
     * Scratch reference to the current row's image list, overwritten by each getView call. Only
     * the grid adapter built from it keeps the list per row.
     */
    private ArrayList<BannerBean> listBean;

    /**
     * flag is a Boolean unboxed into the primitive field, so passing null throws a
     * NullPointerException here.
     */
    public NewShopGroupListAdapter(NewShopGroupListActivity mActivity, List<ShopGroupBean> listData, Boolean flag) {
        this.listData = listData;
        this.mActivity = mActivity;
        this.flag = flag;

    }

    @Override
    public int getCount() {
        // Gives zero rows for both a null and an empty list. With flag false, the empty-state row
        // is still produced once per entry of listData.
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

    /**
     * flag is fixed at construction, so every row of one adapter uses the same layout. When flag
     * is true, a recycled convertView therefore always carries a ViewHolder tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder3 holder3 = null;
        if (flag) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_merchant_group_comment, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        } else {
            // The empty-state branch inflates a fresh layout on every call and ignores
            // convertView. ViewHolder3 is only a local bundle of its views and is never stored as
            // a tag.
            holder3 = new ViewHolder3();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.include_null_layout, null);
            holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
        }
        if (flag) {

            // Visibility and text are set on both branches because the row may be recycled from
            // another post. Skipping the else would leave the previous post's state showing.
            if (listData.get(position).isHideAttention()) {  //是否隐藏关注
                viewHolder.tvAttention.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvAttention.setVisibility(View.VISIBLE);

                // An empty attentionId shows the gray follow prompt. Any other value, including
                // null (since "".equals(null) is false), shows the followed label in the main
                // color.
                if ("".equals(listData.get(position).getAttentionId())) {
                    viewHolder.tvAttention.setText("关注ta");
                    viewHolder.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                } else {
                    viewHolder.tvAttention.setText("已关注");
                    viewHolder.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_main));
                }

            }


            // Glide shows the default portrait while the avatar loads, then cross-fades to it.
            Glide.with(mActivity).load(listData.get(position).getHeadPortrait()).placeholder(mActivity.getResources().getDrawable(R.drawable.ic_default_member_portrait)).crossFade().into(viewHolder.mIvMessageLeaks);
            viewHolder.mTvYhmLifeLeaks.setText(listData.get(position).getNickName());
            viewHolder.mTvTimeMerchantGrop.setText(listData.get(position).getCreateTime());
            SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getTextContent());
            viewHolder.mTvMessageContant.setText(spannableString);

            //是否为视频
            viewHolder.ivVideo.setVisibility(View.GONE);
            // The icon was hidden first so a recycled row does not keep it. It is shown for any
            // videoUrl other than "", null included.
            if (!"".equals(listData.get(position).getVideoUrl())) {
                viewHolder.ivVideo.setVisibility(View.VISIBLE);
            }

            // The grid stays hidden unless this post has a non-empty image list, and then a new
            // grid adapter is built for that list on every bind. While hidden, the grid keeps the
            // adapter from its previous post.
            viewHolder.mGvMessageImg.setVisibility(View.GONE);
            if (listData.get(position).getBeans() != null) {

                listBean = listData.get(position).getBeans();
                if (listBean.size() != 0) {

                    viewHolder.mGvMessageImg.setVisibility(View.VISIBLE);
                    CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, listBean);
                    viewHolder.mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);//自定义适配器。
                }
            }
            // Copied into a final local because the grid callback's own position parameter, the
            // tapped image index, shadows the row position.
            final int itemPosition = position;
            viewHolder.mGvMessageImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("groupInforId", listData.get(itemPosition).getGroupInforId());
                    mBundle.putString("groupInfoMemberId",listData.get(itemPosition).getGroupInforMemberId());
                    mBundle.putString("id", "1");
                    // Tapping any image opens the whole post: the plain detail screen when
                    // videoUrl is "", and the video detail screen otherwise.
                    if("".equals(listData.get(itemPosition).getVideoUrl())){
                        mActivity.openActivity(NewShopGroupdetailActivity.class, mBundle);
                    }else{
                        mActivity.openActivity(NewShopGroupVideodetailActivity.class, mBundle);
                    }

                }
            });

            // Each tap builds a new popup and shows it at the bottom of the activity's
            // ll_merchant_group_wai view. The row's position is captured from getView.
            viewHolder.mTvMessageComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //实例化SelectPicPopupWindow
                    menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                        public void onClick(View v) {
                            // Empty input is rejected with a toast and the popup stays open.
                            // Otherwise the popup is dismissed, and the comment text and this
                            // row's groupInforId go to addComment.
                            if (menuWindow.etMessageReply().equals("")) {
                                Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                menuWindow.dismiss();
                                mActivity.addComment(listData.get(position).getGroupInforId(), menuWindow.etMessageReply());
                            }
                        }
                    });
                    //显示窗口
                    menuWindow.showAtLocation((View) mActivity.findViewById(R.id.ll_merchant_group_wai), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置布局在底部显示


                }
            });
            //关注
            viewHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速点击2次
                    if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                        // The follow request goes out only when isClickAllowed returns true. It
                        // carries both the member id and the current attentionId.
                        mActivity.goPostFollow(listData.get(position).getGroupInforMemberId(), listData.get(position).getAttentionId());
                    }
                }
            });
            //个人主页
            viewHolder.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the poster's homepage, passing groupInforMemberId as the receiverId
                    // extra.
                    Intent intent = new Intent(mActivity, PersonHomepageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("receiverId", listData.get(position).getGroupInforMemberId());
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        } else {

            // Shows the no-data image and the network_null_data text. mBtnEmpty is left as
            // inflated.
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);

        }

        return convertView;

    }

    /**
     * Non-static inner holder bound by ButterKnife. Every field must have a matching view in
     * item_new_merchant_group_comment, or binding fails.
     */
    class ViewHolder {
        @Bind(R.id.gv_img_merchant_group)
        MyGridView mGvMessageImg;
        @Bind(R.id.iv_merchant_head)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.tv_comment_merchant_group)
        TextView mTvMessageComment;
        @Bind(R.id.tv_contant_merchant_group)
        TextView mTvMessageContant;
        @Bind(R.id.tv_yhm_merchant_group)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.tv_time_merchant_group)
        TextView mTvTimeMerchantGrop;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.tv_attention_merchant_group)
        TextView tvAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder for the empty-state views. getView fills it through findViewById rather than
     * ButterKnife.
     */
    class ViewHolder3 {
        public LinearLayout mLyEmpty;
        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public TextView mTvEmpty1;
        public Button mBtnEmpty;
    }

}
