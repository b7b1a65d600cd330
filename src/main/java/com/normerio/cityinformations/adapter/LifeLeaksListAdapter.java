/*
 * Feeds the list in LifeLeaksActivity. Each post becomes a row, and when there are at least three
 * posts a banner row is placed at position 3, so list positions past it map back to post index
 * position - 1. When flag is not "1", every row is an empty-state placeholder instead. Row taps
 * either open other activities directly or hand the post's ids and post index to the activity's
 * goPostFollow, goPostZambia and doPostAddComment methods. The adapter reads the list and banner
 * it was given, and it also keeps a shared itemPosition field and the last popup in menuWindow.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.LifeDetailsActivity;
import com.normerio.cityinformations.activity.LifeDetailsVideoActivity;
import com.normerio.cityinformations.activity.LifeLeaksActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.LifeLeaksListBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.List;

public class LifeLeaksListAdapter extends BaseAdapter {

    /**
     * Built once in the constructor from the activity and reused to inflate every row layout.
     */
    private LayoutInflater mInflater;
    /**
     * Post list used to count rows and as the source for each row and each click. Every index into
     * it is a list position already shifted past the banner row.
     */
    private List<LifeLeaksListBean> listData;
    /**
     * Typed as LifeLeaksActivity, not a plain Context, because the click handlers call its follow,
     * like and comment methods and look up its root view for the popup.
     */
    private LifeLeaksActivity mActivity;
    /**
     * View type of the single banner row. It also serves as the array index for getViewTypeCount,
     * so the two constants must stay 0 and 1.
     */
    private final int TYPE_ADVENT = 0;
    private final int TYPE_LIST = 1;
    /**
     * Banner shown in the inserted row. It may be null, and then a default image is shown with no
     * click action.
     */
    private BannerBean adventPicture;
    /**
     * Only the string "1" selects normal post rendering. Any other value, including null, makes
     * every row the empty-state layout.
     */
    private String flag;
    /**
     * Holds the comment popup opened most recently, so its send listener can read the typed text
     * and dismiss it.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * The adapter reads the list it is given and does not copy it, so the caller must call
     * notifyDataSetChanged after changing that list.
     */
    public LifeLeaksListAdapter(List<LifeLeaksListBean> listData, LifeLeaksActivity mActivity, BannerBean adventPicture, String flag) {
        super();
        this.listData = listData;
        this.mActivity = mActivity;
        this.adventPicture = adventPicture;
        this.flag = flag;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        // Adds one row for the banner only when there are three or more posts. Example: 5 posts
        // give 6 rows, 3 posts give 4, 2 posts give 2, and a null or empty list gives 0.
        return (listData != null && !listData.isEmpty()) ? (listData.size() >= 3 ? listData.size() + 1 : listData.size()) : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle banner views and post views separately, so a recycled
        // view's tag always matches the holder class expected for its type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 3 is the banner. With fewer than three posts getCount stays below 4, so
        // position 3 never occurs and every row is a post row.
        return position == 3 ? TYPE_ADVENT : TYPE_LIST;
    }

    @Override
    public Object getItem(int position) {
        // Returns the adjusted row count, boxed, rather than a post. For a non-empty list this is
        // the same value as getCount, whatever position is passed.
        return listData.size() >= 3 ? listData.size() + 1 : listData.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions run from 0 to size, so the modulo by size + 1 leaves them unchanged. Example:
        // 5 posts give positions 0..5, and each one mod 6 is itself.
        return listData.size() >= 3 ? position % (listData.size() + 1) : position;
    }

    /**
     * Shared by every getView call and overwritten on each post row, which is why listeners must
     * capture a local copy or use position instead.
     */
    private int itemPosition;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only one of the three holders is filled in a call, chosen by flag and row type. The
        // other two stay null.
        ViewHodler holder = null;
        ViewHolder3 holder3 = null;
        ViewHolder1 holder1 = null;
        int type = getItemViewType(position);
        if ("1".equals(flag)) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied from the ListView.
            if (convertView == null) {
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = new ViewHolder1();
                        convertView = mInflater.inflate(R.layout.item_hotspot_picture_lv, null);
                        holder1.advert_picture = (ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_LIST:
                        holder = new ViewHodler();
                        convertView = mInflater.inflate(R.layout.item_life_leaks, null);
                        holder.ivHeadPicture = (CircularImage) convertView.findViewById(R.id.iv_life_leaks);
                        holder.tvName = (TextView) convertView.findViewById(R.id.tv_yhm_life_leaks);
                        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_life_leaks);
                        holder.tvGuanzu = (TextView) convertView.findViewById(R.id.tv_gz_life_leaks);
                        holder.tvContant = (TextView) convertView.findViewById(R.id.tv_contant_life_leaks);
                        holder.tvBrowse = (TextView) convertView.findViewById(R.id.tv_browse_life_leaks);
                        holder.tvReply = (TextView) convertView.findViewById(R.id.tv_reply_life_leaks);
                        holder.tvZambia = (TextView) convertView.findViewById(R.id.cb_zambia_life_leaks);


                        holder.lvOne = (LinearLayout) convertView.findViewById(R.id.lv_one);
                        holder.lvTwo = (LinearLayout) convertView.findViewById(R.id.lv_two);
                        holder.lvThree = (LinearLayout) convertView.findViewById(R.id.lv_three);

                        holder.lvOneImg = (ImageView) convertView.findViewById(R.id.iv_contant_life_leaks);
                        holder.lvTwoImgOne = (ImageView) convertView.findViewById(R.id.item_life_leaks_img_one);
                        holder.lvTwoImgTwo = (ImageView) convertView.findViewById(R.id.item_life_leaks_img_two);
                        holder.lvThreeImgOne = (ImageView) convertView.findViewById(R.id.img_one);
                        holder.lvThreeImgTwo = (ImageView) convertView.findViewById(R.id.img_two);
                        holder.lvThreeImgThree = (ImageView) convertView.findViewById(R.id.img_three);


                        convertView.setTag(holder);
                        break;
                }
            } else {
                // A recycled view's tag is cast by the current row type. This relies on ListView
                // passing back only views of the same type that getItemViewType reported.
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_LIST:
                        holder = (ViewHodler) convertView.getTag();
                        break;
                }
            }
        } else {
            // The empty-state layout is inflated fresh on every call, and any convertView is
            // discarded.
            holder3 = new ViewHolder3();
            convertView = mInflater.inflate(R.layout.include_null_layout, null);
            holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);

        }
        if ("1".equals(flag)) {
            switch (type) {
                case TYPE_ADVENT:
                    // With no banner, the default image is set and no listener is attached.
                    if (adventPicture == null || "".equals(adventPicture)) {
                        holder1.advert_picture.setImageResource(R.drawable.ic_load_default_360_164);
                    } else {
                        Glide.with(mActivity)
                                .load(adventPicture.getBannerImg())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500)
                                .into(holder1.advert_picture);
                        holder1.advert_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // When getIsSystem returns "1", the tap opens
                                // SystemBannerDetailActivity. Any other value opens
                                // MyAdvertisingDetailsActivity. Both receive the banner id as
                                // "bannerId".
                                if ("1".equals(adventPicture.getIsSystem())) {
                                    intent.setClass(mActivity, SystemBannerDetailActivity.class);
                                } else {
                                    intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId", adventPicture.getBannerId());
                                mActivity.startActivity(intent);
                            }
                        });

                    }
                    break;
                case TYPE_LIST:
                    // Maps the list position to a post index by skipping the banner slot. Example
                    // with 5 posts: positions 0, 1 and 2 give posts 0, 1 and 2, and positions 4
                    // and 5 give posts 3 and 4.
                    if (position != 3) {
                        if (position > 3) {
                            itemPosition = position - 1;
                        } else {
                            itemPosition = position;
                        }
                        // itemPosition is shared by all rows, so the click keeps this row's own index
                        final int memberPosition = itemPosition;

                        // A tap on the avatar opens that member's homepage, passing the member id
                        // as "receiverId".
                        holder.ivHeadPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, PersonHomepageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("receiverId", listData.get(memberPosition).getMemberId());
                                intent.putExtras(bundle);
                                mActivity.startActivity(intent);
                            }
                        });
                        // An empty like-record id selects the pressed icon, and any other value
                        // selects the normal icon. The icon is always set, so a recycled row never
                        // keeps the previous post's icon.
                        if (listData.get(itemPosition).getLikeRecordId().equals("")) {
                            exchangeDrawable(holder.tvZambia, R.drawable.ic_zambia_pressed);
                        } else {
                            exchangeDrawable(holder.tvZambia, R.drawable.ic_zambia_normal);
                        }
                        // Resets to VISIBLE first because a recycled row may still be GONE from a
                        // post that hid the follow label.
                        holder.tvGuanzu.setVisibility(View.VISIBLE);
                        if (listData.get(itemPosition).isHideAttention()) {
                            holder.tvGuanzu.setVisibility(View.GONE);
                        }
                        // An empty attention id shows the unfollowed label in gray. Any other
                        // value shows the followed label in the main color.
                        if (listData.get(itemPosition).getAttentionId().equals("")) {
                            holder.tvGuanzu.setText("关注ta");
                            holder.tvGuanzu.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                        } else {
                            holder.tvGuanzu.setText("已关注");
                            holder.tvGuanzu.setTextColor(mActivity.getResources().getColor(R.color.color_main));
                        }

                        // Chooses one of three image panels by the number of URLs and hides the
                        // other two. Exactly 1, 2 or 3 URLs fill the 360x164, 178x178 or 118x118
                        // panel, while 0 URLs, a null list or more than 3 URLs hide all three
                        // panels.
                        if (listData.get(itemPosition).getList() != null && listData.get(itemPosition).getList().size() > 0) {
                            if (listData.get(itemPosition).getList().size() == 1) {
                                holder.lvOne.setVisibility(View.VISIBLE);
                                holder.lvTwo.setVisibility(View.GONE);
                                holder.lvThree.setVisibility(View.GONE);

                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(0))
                                        .placeholder(R.drawable.ic_load_default_360_164)
                                        .error(R.drawable.ic_error_default_360_164)
                                        .crossFade(500)
                                        .into(holder.lvOneImg);
                            } else if (listData.get(itemPosition).getList().size() == 2) {
                                holder.lvOne.setVisibility(View.GONE);
                                holder.lvTwo.setVisibility(View.VISIBLE);
                                holder.lvThree.setVisibility(View.GONE);
                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(0))
                                        .placeholder(R.drawable.ic_load_default_178_178)
                                        .error(R.drawable.ic_error_default_178_178)
                                        .crossFade(500)
                                        .into(holder.lvTwoImgOne);

                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(1))
                                        .placeholder(R.drawable.ic_load_default_178_178)
                                        .error(R.drawable.ic_error_default_178_178)
                                        .crossFade(500)
                                        .into(holder.lvTwoImgTwo);
                            } else if (listData.get(itemPosition).getList().size() == 3) {
                                holder.lvOne.setVisibility(View.GONE);
                                holder.lvTwo.setVisibility(View.GONE);
                                holder.lvThree.setVisibility(View.VISIBLE);
                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(0))
                                        .placeholder(R.drawable.ic_load_default_118_118)
                                        .error(R.drawable.ic_error_default_118_118)
                                        .crossFade(500)
                                        .into(holder.lvThreeImgOne);

                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(1))
                                        .placeholder(R.drawable.ic_load_default_118_118)
                                        .error(R.drawable.ic_error_default_118_118)
                                        .crossFade(500)
                                        .into(holder.lvThreeImgTwo);

                                Glide.with(mActivity)
                                        .load(listData.get(itemPosition).getList().get(2))
                                        .placeholder(R.drawable.ic_load_default_118_118)
                                        .error(R.drawable.ic_error_default_118_118)
                                        .crossFade(500)
                                        .into(holder.lvThreeImgThree);
                            } else {
                                holder.lvOne.setVisibility(View.GONE);
                                holder.lvTwo.setVisibility(View.GONE);
                                holder.lvThree.setVisibility(View.GONE);
                            }
                        } else {
                            holder.lvOne.setVisibility(View.GONE);
                            holder.lvTwo.setVisibility(View.GONE);
                            holder.lvThree.setVisibility(View.GONE);
                        }
                        // The avatar shows the default portrait while loading. No error image is
                        // set for it.
                        Glide.with(mActivity).load(listData.get(itemPosition).getHeadPortrait()).placeholder(R.drawable.ic_default_member_portrait).crossFade().into(holder.ivHeadPicture);
                        holder.tvName.setText(listData.get(itemPosition).getNickName());
                        holder.tvTime.setText(listData.get(itemPosition).getCreateTime());
                        // Converts emoji codes in the post text into a SpannableString before it
                        // is shown.
                        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(itemPosition).getLiveContent());
                        holder.tvContant.setText(spannableString);
                        holder.tvBrowse.setText(listData.get(itemPosition).getReadNum());
                        holder.tvReply.setText(listData.get(itemPosition).getCommentNum());
                        holder.tvZambia.setText(listData.get(itemPosition).getLikeNum());
                        // Listeners are replaced on every bind, so a recycled row acts on its
                        // current post.
                        holder.tvGuanzu.setOnClickListener(new View.OnClickListener() {
                            @Override

                            public void onClick(View v) {
                                // The follow request is sent only when isClickAllowed returns
                                // true for the 1000 ms window.
                                if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
                                    // Uses the final position captured for this row, not the
                                    // shared itemPosition, and applies the same banner shift.
                                    // Position 3 never reaches here, so checking >= 3 gives the
                                    // same result as checking > 3.
                                    if (position >= 3) {
                                        mActivity.goPostFollow(listData.get(position - 1).getMemberId(), listData.get(position - 1).getAttentionId(), position - 1);
                                    } else {
                                        mActivity.goPostFollow(listData.get(position).getMemberId(), listData.get(position).getAttentionId(), position);
                                    }
                                }
                            }
                        });
                        //进入详情页面
                        holder.tvBrowse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the detail screen for the post index, shifted past the
                                // banner as for the other taps.
                                if (position >= 3) {
                                    init(position - 1);
                                } else {
                                    init(position);
                                }
                            }
                        });

                        holder.tvReply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap builds a new popup and replaces menuWindow. The send
                                // listener reads menuWindow when it fires, so it works with this
                                // newest popup.
                                menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Empty text shows a toast and keeps the popup open. Only
                                        // non-empty text is sent.
                                        if (menuWindow.etMessageReply().equals("")) {
                                            Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The popup is dismissed before the comment is posted.
                                            // The post uses the text still held by the popup, the
                                            // post's id and the shifted index.
                                            menuWindow.dismiss();
                                            if (position >= 3) {
                                                mActivity.doPostAddComment(menuWindow.etMessageReply(), listData.get(position - 1).getLiveReveId(), position - 1);
                                            } else {
                                                mActivity.doPostAddComment(menuWindow.etMessageReply(), listData.get(position).getLiveReveId(), position);
                                            }
                                        }
                                    }

                                });
                                // The popup is anchored to the activity's ll_life_leaks view, so
                                // that id must exist in the activity's layout.
                                menuWindow.showAtLocation((View) mActivity.findViewById(R.id.ll_life_leaks), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }

                        });

                        // The like handler passes the post's id and its current like-record id.
                        // The activity receives the index and can use it to update that row.
                        holder.tvZambia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The like request is sent only when isClickAllowed returns
                                // true for the 1000 ms window, and it passes the current
                                // like-record id along with the row index.
                                if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
                                    if (position >= 3) {
                                        mActivity.goPostZambia(listData.get(position - 1).getLiveReveId(), listData.get(position - 1).getLikeRecordId(), position - 1);
                                    } else {
                                        mActivity.goPostZambia(listData.get(position).getLiveReveId(), listData.get(position).getLikeRecordId(), position);
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        } else {
            // Repeats the empty-state settings already applied when the view was inflated, so
            // these rows always show the no-data image and text.
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);
        }
        return convertView;
    }

    /**
     * Takes a post index that is already shifted past the banner, not a list position.
     */
    private void init(int position) {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        // A null post id is sent as an empty string, so the detail screen always finds a
        // "liveReveId" extra.
        bundle.putString("liveReveId", listData.get(position).getLiveReveId() == null ? "" : listData.get(position).getLiveReveId());
        // An empty video URL opens the plain detail screen, and any other value opens the video
        // detail screen. Both get the same bundle.
        if (listData.get(position).getVideoUrl().equals("")) {
            mIntent.putExtras(bundle);
            mIntent.setClass(mActivity, LifeDetailsActivity.class);
        } else {
            mIntent.putExtras(bundle);
            mIntent.setClass(mActivity, LifeDetailsVideoActivity.class);
        }
        mActivity.startActivity(mIntent);
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds. Setting the bounds to the
     * drawable's minimum size first makes the icon visible at its natural size, on the left of the
     * text.
     */
    private void exchangeDrawable(TextView textView, int drawableId) {

        Drawable drawable = mActivity.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Caches the views of one post row: the header, the counters and three image panels, where at
     * most one panel is visible at a time.
     */
    class ViewHodler {
        public CircularImage ivHeadPicture;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvGuanzu;
        public TextView tvContant;
        public TextView tvBrowse;
        public TextView tvReply;
        public TextView tvZambia;

        public LinearLayout lvOne;
        public LinearLayout lvTwo;
        public LinearLayout lvThree;

        public ImageView lvOneImg;

        public ImageView lvTwoImgOne;
        public ImageView lvTwoImgTwo;

        public ImageView lvThreeImgOne;
        public ImageView lvThreeImgTwo;
        public ImageView lvThreeImgThree;


    }

    /**
     * Caches the one image view of the banner row.
     */
    class ViewHolder1 {
        public ImageView advert_picture;
    }

    /**
     * Caches the empty-state views. They are rebuilt on every call, because empty rows are never
     * recycled.
     */
    class ViewHolder3 {
        public LinearLayout mLyEmpty;
        public ImageView mIvEmpty;
        public TextView mTvEmpty1;
        public TextView mTvEmpty;
        public Button mBtnEmpty;
    }

}
