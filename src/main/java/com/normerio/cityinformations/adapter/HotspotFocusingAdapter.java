/*
 * Builds a list of news and business rows from InfoBean items, with one banner ad row inserted at
 * position 3 once the list holds at least three items. getCount adds that extra row,
 * getItemViewType picks a layout for each row, and getView inflates or reuses a view holder before
 * binding the matching list entry. getCurrentType shifts positions after the ad back by one. The
 * flag string sets the mode for the whole list: "1" shows data rows, and any other value fills
 * every row with the empty-data layout. The currentType field is shared: getView stores the view
 * type in it, then getCurrentType overwrites it with a list index.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.InfoBean;

import java.util.List;

/**
 *
 * 热点关注适配器
 *
 */
public class HotspotFocusingAdapter extends BaseAdapter{
    /**
     * View type ids run from 1 to 3. The value of TYPE_ADVENT also matches the fixed position of
     * the ad row, and getView and getCurrentType compare positions against it.
     */
    private static final int TYPE_NEW = 1;//新闻列表
    private static final int TYPE_BUSINESS = 2;//商情列表
    private static final int TYPE_ADVENT = 3;//广告类型

    private Context mContext;
    /**
     * Kept as given and read on every call. Row positions map onto it with a one-slot shift past
     * the ad row.
     */
    private List<InfoBean> listData;
    /**
     * Banner shown in the ad row. When it is null, the ad row shows only the default placeholder
     * image.
     */
    private BannerBean adventPicture;//广告图
    /**
     * Holds the view type of the row being built until getCurrentType replaces it with that row's
     * list index.
     */
    private int currentType;
    /**
     * Only "1" shows data rows. Any other value, including null, makes every row the empty-data
     * layout.
     */
    private String flag;

    public HotspotFocusingAdapter(Context mContext, List<InfoBean> listData, BannerBean adventPicture, String flag) {
        this.mContext = mContext;
        this.listData = listData;
        this.adventPicture = adventPicture;
        this.flag = flag;
    }

    @Override
    public int getViewTypeCount() {
        // view types are 1..TYPE_ADVENT, so the recycler needs one more slot than the largest type
        return TYPE_ADVENT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is always the ad row. Lists with fewer than three items never reach it,
        // because getCount then adds no extra row.
        if(position == 3){
            return TYPE_ADVENT;
        }else{
            // Rows before the ad map straight onto the list. A row reads as news only when its
            // info type is "1", and anything else is treated as business.
            if(position < TYPE_ADVENT){
                if("1".equals(listData.get(position).getInfoType()))
                    return TYPE_NEW;
                else
                    return TYPE_BUSINESS;
            }else{
                // Rows after the ad are shifted by one, so position 4 reads listData[3].
                if("1".equals(listData.get(position-1).getInfoType()))
                    return TYPE_NEW;
                else
                    return TYPE_BUSINESS;
            }
         }
    }

    @Override
    public int getCount() {
        // A null or empty list gives no rows at all. The empty-data layout therefore only appears
        // when the list has items and flag is not "1".
        if(listData == null || listData.isEmpty())
            return 0;
        else
            return listData.size() >= 3 ? listData.size() + 1 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.size() >= 3 ? listData.size() + 1 : listData.size();
    }

    @Override
    public long getItemId(int position) {
        // With three or more items, position is always below size + 1, so the modulo returns the
        // position unchanged. For example, with 5 items, position 5 % 6 is 5.
        return listData.size() >= 3 ? position % (listData.size() + 1) : position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewInfoViewHolder newInfoViewHolder = null;//新闻布局
        BusinessInfoViewHolder businessInfoViewHolder = null;//商情布局
        AdventPictureViewHolder adventPictureViewHolder = null;//广告布局
        EmptyViewHolder emptyViewHolder = null;//空数据布局

        // The type is computed once so the inflate step and the bind step below agree on the
        // layout.
        currentType = getItemViewType(position);
        if ("1".equals(flag)) {
            // The list view only hands back a recycled view of the same type, as reported by
            // getItemViewType and getViewTypeCount. That is why the tag casts in the else branch
            // below match the holder class.
            if (convertView == null) {
                switch (currentType) {
                    case TYPE_NEW:

                        newInfoViewHolder = new NewInfoViewHolder();
                        // Each holder's views are looked up once and stored in the tag, so
                        // recycled rows skip the findViewById calls.
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_information, null);

                        newInfoViewHolder.tvNewsInfoTitle = (TextView) convertView.findViewById(R.id.tv_news_info_title);
                        newInfoViewHolder.tvNewsInfoIsEssential = (TextView) convertView.findViewById(R.id.tv_news_info_is_essential);
                        newInfoViewHolder.tvNewsInfoIsHot = (TextView) convertView.findViewById(R.id.tv_news_info_is_hot);
                        newInfoViewHolder.tvNewsInfoSource = (TextView) convertView.findViewById(R.id.tv_news_info_source);
                        newInfoViewHolder.tvNewsInfoTime = (TextView) convertView.findViewById(R.id.tv_news_info_time);
                        newInfoViewHolder.ivNewsInfoIsVideo = (ImageView) convertView.findViewById(R.id.iv_news_info_is_video);
                        newInfoViewHolder.ivNewsInfoPicture = (ImageView) convertView.findViewById(R.id.iv_news_info_picture);
                        newInfoViewHolder.tvNewsInfoBrowsNum = (TextView) convertView.findViewById(R.id.tv_news_info_brows_num);
                        newInfoViewHolder.tvNewsInfoCommentNum = (TextView) convertView.findViewById(R.id.tv_news_info_comment_num);

                        convertView.setTag(newInfoViewHolder);
                        break;
                    case TYPE_BUSINESS:
                        businessInfoViewHolder = new BusinessInfoViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commerce_information, null);

                        businessInfoViewHolder.tvBusinessInfoTitle = (TextView) convertView.findViewById(R.id.tv_business_info_title);
                        businessInfoViewHolder.tvBusinessInfoIsEssential = (TextView) convertView.findViewById(R.id.tv_business_info_is_essential);
                        businessInfoViewHolder.tvBusinessInfoIsHot = (TextView) convertView.findViewById(R.id.tv_business_info_is_hot);
                        businessInfoViewHolder.tvBusinessInfoSource = (TextView) convertView.findViewById(R.id.tv_business_info_source);
                        businessInfoViewHolder.tvBusinessInfoTime = (TextView) convertView.findViewById(R.id.tv_business_info_time);
                        businessInfoViewHolder.ivBusinessInfoIsVideo = (ImageView) convertView.findViewById(R.id.iv_business_info_is_video);
                        businessInfoViewHolder.ivBusinessInfoPicture = (ImageView) convertView.findViewById(R.id.iv_business_info_picture);
                        businessInfoViewHolder.tvBusinessInfoBrowsNum = (TextView) convertView.findViewById(R.id.tv_business_info_brows_num);

                        convertView.setTag(businessInfoViewHolder);
                        break;
                    case TYPE_ADVENT:

                        adventPictureViewHolder = new AdventPictureViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_around_exercise_ad_picture_lv, null);

                        adventPictureViewHolder.ivAdventPicture =(ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);

                        convertView.setTag(adventPictureViewHolder);
                        break;
                }
            } else {
                switch (currentType) {
                    case TYPE_NEW:
                        newInfoViewHolder = (NewInfoViewHolder) convertView.getTag();
                        break;
                    case TYPE_BUSINESS:
                        businessInfoViewHolder = (BusinessInfoViewHolder) convertView.getTag();
                        break;
                    case TYPE_ADVENT:
                        adventPictureViewHolder = (AdventPictureViewHolder) convertView.getTag();
                        break;
                }
            }
        }else{
            // This branch inflates a fresh empty-data layout on every call and sets no tag, so
            // convertView is not reused here.
            emptyViewHolder = new EmptyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.include_null_layout, null);
            emptyViewHolder.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            emptyViewHolder.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            emptyViewHolder.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            emptyViewHolder.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
        }

        // Second pass: fill the holder chosen above with data for this position.
        if ("1".equals(flag)) {
            switch (currentType) {
                case TYPE_NEW:
                    // Position 3 is the ad slot, so a news row never has this position. The guard
                    // keeps list indexing to data rows only.
                    if (position != TYPE_ADVENT) {
                        // From here on, currentType holds the list index. For position 5 it is 4.
                        currentType = getCurrentType(position);
                        newInfoViewHolder.tvNewsInfoTitle.setText(listData.get(currentType).getInfoTitle());

                        // Both branches set visibility because a recycled row keeps whatever state
                        // the previous item left on it. A source equal to "" hides the label.
                        if (!"".equals(listData.get(currentType).getInfoSource())) {
                            newInfoViewHolder.tvNewsInfoSource.setVisibility(View.VISIBLE);
                            newInfoViewHolder.tvNewsInfoSource.setText(listData.get(currentType).getInfoSource());
                        } else {
                            newInfoViewHolder.tvNewsInfoSource.setVisibility(View.GONE);
                        }

                        if (listData.get(currentType).isHot()) {
                            newInfoViewHolder.tvNewsInfoIsHot.setVisibility(View.VISIBLE);
                        } else {
                            newInfoViewHolder.tvNewsInfoIsHot.setVisibility(View.GONE);
                        }

                        if (listData.get(currentType).isEssential()) {
                            newInfoViewHolder.tvNewsInfoIsEssential.setVisibility(View.VISIBLE);
                        } else {
                            newInfoViewHolder.tvNewsInfoIsEssential.setVisibility(View.GONE);
                        }

                        newInfoViewHolder.tvNewsInfoTime.setText(listData.get(currentType).getCreateTime());

                        if (listData.get(currentType).isVideoUrl()) {
                            newInfoViewHolder.ivNewsInfoIsVideo.setVisibility(View.VISIBLE);
                        } else {
                            newInfoViewHolder.ivNewsInfoIsVideo.setVisibility(View.GONE);
                        }

                        newInfoViewHolder.tvNewsInfoBrowsNum.setText(listData.get(currentType).getBrowseNum());

                        newInfoViewHolder.tvNewsInfoCommentNum.setText(listData.get(currentType).getCommentNum());

                        // An empty picture URL hides the image view. Otherwise Glide shows a
                        // loading placeholder, swaps in an error image if the load fails, and
                        // fades the result in over 500 ms.
                        if (!"".equals(listData.get(currentType).getInfoPicUrl())) {
                            newInfoViewHolder.ivNewsInfoPicture.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load(listData.get(currentType).getInfoPicUrl())
                                    .placeholder(R.drawable.ic_load_default_128_94)
                                    .error(R.drawable.ic_error_default_128_94)
                                    .crossFade(500)
                                    .into(newInfoViewHolder.ivNewsInfoPicture);
                        } else {
                            newInfoViewHolder.ivNewsInfoPicture.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_BUSINESS:
                    if (position != TYPE_ADVENT) {
                        currentType = getCurrentType(position);
                        businessInfoViewHolder.tvBusinessInfoTitle.setText(listData.get(currentType).getInfoTitle());

                        businessInfoViewHolder.tvBusinessInfoSource.setText(listData.get(currentType).getInfoSource());

                        if (listData.get(currentType).isEssential()) {
                            businessInfoViewHolder.tvBusinessInfoIsEssential.setVisibility(View.VISIBLE);
                        } else {
                            businessInfoViewHolder.tvBusinessInfoIsEssential.setVisibility(View.GONE);
                        }

                        if (listData.get(currentType).isHot()) {
                            businessInfoViewHolder.tvBusinessInfoIsHot.setVisibility(View.VISIBLE);
                        } else {
                            businessInfoViewHolder.tvBusinessInfoIsHot.setVisibility(View.GONE);
                        }

                        businessInfoViewHolder.tvBusinessInfoTime.setText(listData.get(currentType).getCreateTime());

                        if (listData.get(currentType).isVideoUrl()) {
                            businessInfoViewHolder.ivBusinessInfoIsVideo.setVisibility(View.VISIBLE);
                        } else {
                            businessInfoViewHolder.ivBusinessInfoIsVideo.setVisibility(View.GONE);
                        }

                        // A fixed label suffix is appended to the browse count, and the combined
                        // string is parsed as HTML before display.
                        businessInfoViewHolder.tvBusinessInfoBrowsNum.setText(Html.fromHtml(listData.get(currentType).getBrowseNum() + "浏览"));

                        if (!"".equals(listData.get(currentType).getInfoPicUrl())) {
                            businessInfoViewHolder.ivBusinessInfoPicture.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load(listData.get(currentType).getInfoPicUrl())
                                    .placeholder(R.drawable.ic_load_default_128_94)
                                    .error(R.drawable.ic_error_default_128_94)
                                    .crossFade(500)
                                    .into(businessInfoViewHolder.ivBusinessInfoPicture);
                        } else {
                            businessInfoViewHolder.ivBusinessInfoPicture.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_ADVENT:
                    // The banner image loads with placeholder and error images sized for the wide
                    // ad layout.
                    if (adventPicture != null && !"".equals(adventPicture)) {
                        Glide.with(mContext)
                                .load(adventPicture.getBannerImg())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500)
                                .into(adventPictureViewHolder.ivAdventPicture);

                        adventPictureViewHolder.ivAdventPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                // A banner whose isSystem value is "1" opens
                                // SystemBannerDetailActivity, and any other banner opens
                                // MyAdvertisingDetailsActivity. Either way the banner id goes in
                                // the "bannerId" extra.
                                if ("1".equals(adventPicture.getIsSystem())) {
                                    intent.setClass(mContext, SystemBannerDetailActivity.class);
                                } else {
                                    intent.setClass(mContext, MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId", adventPicture.getBannerId());
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // Without a banner, the ad row just shows the loading placeholder image.
                        adventPictureViewHolder.ivAdventPicture.setImageResource(R.drawable.ic_load_default_360_164);
                    }
                    break;
            }
        }else{
            // Every row in empty mode shows the same no-data image and network message.
            emptyViewHolder.mLyEmpty.setVisibility(View.VISIBLE);
            emptyViewHolder.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            emptyViewHolder.mTvEmpty.setText(R.string.network_null_data);
        }

        return convertView;
    }

    /**
     * Turns a row position into a list index by skipping the ad slot: positions 0 to 3 stay as
     * they are and higher positions drop by one, so 4 becomes 3. It also stores the result in
     * currentType.
     */
    private int getCurrentType(int position) {
        if (position > TYPE_ADVENT) {
            currentType = position - 1;
        } else {
            currentType = position;
        }
        return currentType;
    }

    /**
     * Views of one news row, kept in its tag so recycled rows can be rebound without new lookups.
     */
    class NewInfoViewHolder {
        TextView tvNewsInfoTitle;
        TextView tvNewsInfoIsEssential;
        TextView tvNewsInfoIsHot;
        TextView tvNewsInfoSource;
        TextView tvNewsInfoTime;
        ImageView ivNewsInfoIsVideo;
        ImageView ivNewsInfoPicture;
        TextView tvNewsInfoBrowsNum;
        TextView tvNewsInfoCommentNum;
    }

    /**
     * Views of one business row. Unlike the news row, it has no comment count.
     */
    class BusinessInfoViewHolder {
        TextView tvBusinessInfoTitle;
        TextView tvBusinessInfoIsEssential;
        TextView tvBusinessInfoIsHot;
        TextView tvBusinessInfoSource;
        TextView tvBusinessInfoTime;
        ImageView ivBusinessInfoIsVideo;
        ImageView ivBusinessInfoPicture;
        TextView tvBusinessInfoBrowsNum;
    }

    /**
     * Single image view of the ad row.
     */
    class AdventPictureViewHolder {
        ImageView ivAdventPicture;
    }

    /**
     * Views of the empty-data layout. A new instance is built for each empty row and is never
     * stored in a tag.
     */
    class EmptyViewHolder {
        public LinearLayout mLyEmpty;
        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public Button mBtnEmpty;
        public TextView mTvEmpty1;
    }
}
