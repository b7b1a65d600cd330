/*
 * Feeds a list of classified messages to a ListView for CityMessageClassifyActivity. When flag is
 * "1", getView shows one message per row and recycles two row layouts chosen by getItemViewType:
 * the row at position 2 uses the layout that also carries an ad banner image, and every other row
 * uses the plain message layout. Each layout's views are reached through a ButterKnife holder kept
 * as the row's tag. Any other flag makes each row a freshly inflated empty-state layout. Taps open
 * a member's homepage, place a phone call or send a follow request back to the activity, and the
 * ad image opens a banner detail screen.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.CityMessageClassifyActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityMessageClassifyBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CityMessageClassifyLVAdapter extends BaseAdapter {
    /**
     * Rows shown by the list. Click handlers read it again by index when they fire, so a click
     * acts on whatever item sits at that position at that moment.
     */
    private List<CityMessageClassifyBean> listData ;
    private CityMessageClassifyActivity mActivity;
    private SelectPicPopupWindow menuWindow;
    /**
     * Banners for the ad image in the position-2 row. Its size is read without a null check, so it
     * must be non-null whenever that row is bound.
     */
    private ArrayList<BannerBean> bannerArrayList ;
    /**
     * Only the exact string "1" selects message rows. Null or any other value gives the
     * empty-state layout for every row.
     */
    private String flag ;


    /**
     * View type values handed to the ListView. They must stay between 0 and getViewTypeCount()
     * minus one, here 0 and 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    /**
     * Keeps the given list and banner references without copying them. Later changes to those
     * lists show up on the next getView calls once the ListView asks again.
     */
    public CityMessageClassifyLVAdapter(CityMessageClassifyActivity activity,
                                        List<CityMessageClassifyBean> listData,ArrayList<BannerBean> bannerArrayList,String flag){
        this.listData = listData;
        this.mActivity = activity;
        this.bannerArrayList = bannerArrayList;
        this.flag = flag;
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never called. A list of 5 items
        // gives 5.
        return this.listData != null && !this.listData.isEmpty() ? this.listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check, so callers must pass a position below getCount.
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the third row, position 2, is TYPE_2. Positions 0, 1, 3 and 4 all give TYPE_1, and
        // a list shorter than three rows never shows the TYPE_2 layout.
        return position == 2 ? TYPE_2 : TYPE_1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the ListView separate recycle pools, so a convertView passed in always
        // matches the type of the requested position.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching the path taken below is filled. The others stay null and are
        // not read on that path.
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null ;

        int type = getItemViewType(position);


        // With flag "1", a recycled convertView is reused and its holder is recovered from the
        // tag. The cast is sound because the ListView only hands back views of the same type.
        if("1".equals(flag)) {
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_classify_message_lv, null);
                        viewHolder1 = new ViewHolder1(convertView);
                        // Storing the holder as the tag lets later calls for a recycled row skip
                        // the view lookups.
                        convertView.setTag(viewHolder1);
                        break;
                    case TYPE_2:
                        convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_classify_message_img, null);
                        viewHolder2 = new ViewHolder2(convertView);
                        convertView.setTag(viewHolder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        viewHolder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
        } else {

            // This path ignores convertView and inflates a new layout on every call, filling a
            // plain holder by findViewById.
            viewHolder3  = new ViewHolder3();
            convertView = View.inflate(mActivity, R.layout.include_null_layout, null) ;
            viewHolder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty) ;
            viewHolder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty) ;
            viewHolder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty) ;
            viewHolder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty) ;

        }

        if("1".equals(flag)){
            switch (type) {
                case TYPE_1:
                    // Every field is rewritten on each call because a recycled row still shows the
                    // previous item's values.
                    viewHolder1.mTvYhmLifeLeaks.setText(listData.get(position).getUserNickname());

                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getMessageContent());

                    viewHolder1.mTvMessageContant.setText(spannableString);

                    viewHolder1.mTvMessageTime.setText(listData.get(position).getCreateTime());

                    // The placeholder covers the recycled row's old portrait until the new image
                    // has loaded.
                    Glide.with(mActivity).load(listData.get(position).getUserHeadPortrait()).
                            placeholder(R.drawable.ic_default_member_portrait).crossFade().into(viewHolder1.mIvMessageLeaks);



                    viewHolder1.mGvMessageImg.setClickable(false);
                    viewHolder1.mGvMessageImg.setPressed(false);
                    viewHolder1.mGvMessageImg.setEnabled(false);

                    // Hiding the grid first and showing it only when the item has a picture list
                    // resets recycled rows. Otherwise a row reused from an item with pictures
                    // would keep its grid visible. A non-null but empty list still shows the grid.
                    viewHolder1.mGvMessageImg.setVisibility(View.GONE);

                    ArrayList<BannerBean> pictureArrayList = listData.get(position).getMessagePictureList();
                    if(pictureArrayList != null){
                        viewHolder1.mGvMessageImg.setVisibility(View.VISIBLE);
                        // A new grid adapter is built on every bind instead of updating the old
                        // one.
                        CityMessageClassifyGVAdapter cityMessageClassifyGVAdapter = new CityMessageClassifyGVAdapter(mActivity,pictureArrayList);
                        viewHolder1.mGvMessageImg.setAdapter(cityMessageClassifyGVAdapter);
                    }

                    // getTagName must not return null, since equals is called on it. Each of the
                    // seven known names picks its own background shape. Any other name sets no
                    // background here.
                    String tagName = listData.get(position).getTagName();
                    viewHolder1.mTvTag.setText(tagName);

                    if(tagName.equals("房屋出售")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                    } else if(tagName.equals("找人寻物")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
                    } else if(tagName.equals("求职招聘")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
                    } else if(tagName.equals("二手买卖")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
                    } else if(tagName.equals("顺风拼车")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
                    } else if(tagName.equals("征婚交友")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
                    } else if(tagName.equals("其他")){
                        viewHolder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
                    }


                    // The listener is replaced on each bind. It captures the final position and
                    // reads the member id at click time, sending it as the receiverId extra.
                    viewHolder1.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity,PersonHomepageActivity.class);
                            intent.putExtra("receiverId",listData.get(position).getMemberId());
                            mActivity.startActivity(intent);
                        }
                    });

                    viewHolder1.mTvMessageComment.setText(listData.get(position).getCommentNum());

                    //显示或不显示关注
                    if (listData.get(position).isHideAttention()){
                        // INVISIBLE keeps the label's space in the row, so rows with and without
                        // the follow label line up the same.
                        viewHolder1.tvAttention.setVisibility(View.INVISIBLE);
                    }else {
                        viewHolder1.tvAttention.setVisibility(View.VISIBLE);
                    }
                    //是否关注
                    if ("".equals(listData.get(position).getAttentionId())) {
                        // Only an exactly empty attention id shows the follow prompt in gray. A
                        // non-empty id, and also a null one, shows the followed label in the main
                        // colour.
                        viewHolder1.tvAttention.setText("关注ta");
                        viewHolder1.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                    } else {
                        viewHolder1.tvAttention.setText("已关注");
                        viewHolder1.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_main));
                    }

                    viewHolder1.tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The follow request is sent only when isClickAllowed returns true.
                            // The member id, the current attention id and the row position are
                            // handed to the activity.
                            if(ButtonTimeUtil.isClickAllowed(mActivity)){
                                mActivity.doPostattention(listData.get(position).getMemberId(),listData.get(position).getAttentionId(),position);
                            }

                        }
                    });


                    // A null or empty phone number shows a short toast instead of calling.
                    // Otherwise PhoneUtil.doPhone receives the number and the activity.
                    viewHolder1.mTvMessageContanct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listData.get(position).getUserPhone() == null || "".equals(listData.get(position).getUserPhone())){
                                Toast.makeText(mActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
                            } else {
                                PhoneUtil.doPhone(listData.get(position).getUserPhone(),mActivity);
                            }
                        }
                    });

                    break;

                case TYPE_2:
                    // Same message binding as TYPE_1 in a slightly different order, followed by
                    // the ad banner image.
                    viewHolder2.mTvYhmLifeLeaks.setText(listData.get(position).getUserNickname());

                    SpannableString spannableString1 = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getMessageContent());

                    viewHolder2.mTvMessageContant.setText(spannableString1);

                    viewHolder2.mTvMessageComment.setText(listData.get(position).getCommentNum());

                    viewHolder2.mTvMessageTime.setText(listData.get(position).getCreateTime());

                    Glide.with(mActivity).load(listData.get(position).getUserHeadPortrait()).
                            placeholder(R.drawable.ic_default_member_portrait).crossFade().into(viewHolder2.mIvMessageLeaks);


                    viewHolder2.mGvMessageImg.setClickable(false);
                    viewHolder2.mGvMessageImg.setPressed(false);
                    viewHolder2.mGvMessageImg.setEnabled(false);

                    // Same reset as in TYPE_1: the grid is hidden first and shown again only for a
                    // non-null picture list.
                    viewHolder2.mGvMessageImg.setVisibility(View.GONE);

                    ArrayList<BannerBean> pictureArrayList1 = listData.get(position).getMessagePictureList();
                    if(pictureArrayList1 != null){
                        viewHolder2.mGvMessageImg.setVisibility(View.VISIBLE);
                        CityMessageClassifyGVAdapter cityMessageClassifyGVAdapter = new CityMessageClassifyGVAdapter(mActivity,pictureArrayList1);
                        viewHolder2.mGvMessageImg.setAdapter(cityMessageClassifyGVAdapter);
                    }

                    String tagName1 = listData.get(position).getTagName();
                    viewHolder2.mTvTag.setText(tagName1);

                    // Same tag-to-background matching as TYPE_1, with the same non-null
                    // requirement on the tag name.
                    if(tagName1.equals("房屋出售")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                    } else if(tagName1.equals("找人寻物")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
                    } else if(tagName1.equals("求职招聘")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
                    } else if(tagName1.equals("二手买卖")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
                    } else if(tagName1.equals("顺风拼车")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
                    } else if(tagName1.equals("征婚交友")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
                    } else if(tagName1.equals("其他")){
                        viewHolder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
                    }

                    viewHolder2.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity,PersonHomepageActivity.class);
                            intent.putExtra("receiverId",listData.get(position).getMemberId());
                            mActivity.startActivity(intent);
                        }
                    });

                    //显示或不显示关注
                    if (listData.get(position).isHideAttention()){
                        viewHolder2.tvAttention.setVisibility(View.INVISIBLE);
                    }else {
                        viewHolder2.tvAttention.setVisibility(View.VISIBLE);
                    }
                    //是否关注
                    if ("".equals(listData.get(position).getAttentionId())) {
                        viewHolder2.tvAttention.setText("关注ta");
                        viewHolder2.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                    } else {
                        viewHolder2.tvAttention.setText("已关注");
                        viewHolder2.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_main));
                    }

                    viewHolder2.tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the same follow request as the TYPE_1 row, subject to the same
                            // isClickAllowed check.
                            if(ButtonTimeUtil.isClickAllowed(mActivity)){
                                mActivity.doPostattention(listData.get(position).getMemberId(),listData.get(position).getAttentionId(),position);
                            }

                        }
                    });


                    viewHolder2.mTvMessageContanct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same contact handling as TYPE_1: the toast is shown for a missing
                            // number, otherwise the call is placed.
                            if(listData.get(position).getUserPhone() == null || "".equals(listData.get(position).getUserPhone())){
                                Toast.makeText(mActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
                            } else {
                                PhoneUtil.doPhone(listData.get(position).getUserPhone(),mActivity);
                            }
                        }
                    });

                    // Each pass starts a new Glide load into the same ImageView, and Glide clears
                    // a target's earlier request when a new one is set on it. Only the last banner
                    // ends up shown: with banners A, B and C, the view shows C.
                    if (bannerArrayList.size() > 0){
                        for (int i = 0; i<bannerArrayList.size();i++){

                            Glide.with(mActivity).load(bannerArrayList.get(i).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(100).into(viewHolder2.mIvADImage);
                        }
                    } else {
                        // An empty banner list hides the ad image entirely.
                        viewHolder2.mIvADImage.setVisibility(View.GONE);
                    }


                    viewHolder2.mIvADImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Each click starts one activity for the shown banner, the last in
                            // the list. An
                            // isSystem of "1" opens the system banner detail and anything else
                            // opens the advertising detail. Both receive the bannerId extra.
                            if (bannerArrayList.size() > 0){

                                // size minus one picks the same banner the load loop leaves
                                // showing. For 3 banners that is index 2.
                                int i = bannerArrayList.size() - 1;

                                    Intent intent = new Intent();
                                    if("1".equals(bannerArrayList.get(i).getIsSystem())){ //是系统广告
                                        intent.setClass(mActivity, SystemBannerDetailActivity.class);
                                    }else {//不是系统广告
                                        intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
                                    }
                                    intent.putExtra("bannerId",bannerArrayList.get(i).getBannerId());
                                    mActivity.startActivity(intent);
                            }
                        }
                    });

                    break;
            }
        } else {
            // The empty-state view is made visible and given the no-data image and text.
            viewHolder3.mLyEmpty.setVisibility(View.VISIBLE);
            viewHolder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            viewHolder3.mTvEmpty.setText(R.string.network_null_data);

        }

        // For flag "1" this is the recycled or newly inflated message row. Otherwise it is a fresh
        // empty-state view.
        return convertView;
    }


    static class ViewHolder1 {
        @Bind(R.id.iv_message_leaks)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.tv_yhm_life_leaks)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.tv_tag)
        TextView mTvTag;
        @Bind(R.id.tv_message_time)
        TextView mTvMessageTime;
        @Bind(R.id.tv_message_contant)
        TextView mTvMessageContant;
        @Bind(R.id.tv_attention)
        TextView tvAttention;
        @Bind(R.id.fl_message_head_portrait)
        FrameLayout mFlMessageHeadPortrait;
        @Bind(R.id.tv_message_comment)
        TextView mTvMessageComment;
        @Bind(R.id.tv_message_contanct)
        TextView mTvMessageContanct;
        @Bind(R.id.gv_message_img)
        MyGridView mGvMessageImg;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the position-2 row, with ViewHolder1's fields plus the ad image. All eleven are
     * looked up as required.
     */
    class ViewHolder2 {
        @Bind(R.id.iv_message_leaks)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.tv_yhm_life_leaks)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.tv_tag)
        TextView mTvTag;
        @Bind(R.id.tv_message_time)
        TextView mTvMessageTime;
        @Bind(R.id.tv_message_contant)
        TextView mTvMessageContant;
        @Bind(R.id.iv_ADImage)
        ImageView mIvADImage;
        @Bind(R.id.fl_message_head_portrait)
        FrameLayout mFlMessageHeadPortrait;
        @Bind(R.id.tv_message_comment)
        TextView mTvMessageComment;
        @Bind(R.id.tv_message_contanct)
        TextView mTvMessageContanct;
        @Bind(R.id.tv_attention)
        TextView tvAttention;
        @Bind(R.id.gv_message_img)
        MyGridView mGvMessageImg;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class ViewHolder3 {
        public LinearLayout mLyEmpty ;
        public Button mBtnEmpty;
        public ImageView mIvEmpty ;
        public TextView mTvEmpty ;
        public TextView mTvEmpty1;
    }
}
