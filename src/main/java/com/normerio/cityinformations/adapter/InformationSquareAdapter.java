/*
 * Turns a list of city messages into list rows for an InformationFragment, choosing per row
 * between two item layouts, or a placeholder layout when flag is not "1". getItemViewType marks
 * only position 2 as the image type, which also carries the banner ad taken from bannerArrayList.
 * getView first inflates or recycles the holder for that type. It then fills nickname,
 * emoji-parsed text, time, avatar, picture grid, tag and attention state, and attaches handlers
 * that open the poster's homepage or a banner detail page, call fragment.doPostattention, or dial
 * the poster's phone. The fragment's Activity is used for every inflation, Glide load, resource
 * lookup and intent.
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
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityMessageClassifyBean;
import com.normerio.cityinformations.fragment.InformationFragment;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/*
 * 信息广场列表的适配器
 */
public class InformationSquareAdapter extends BaseAdapter {

    /**
     * Rows to show, held by reference as passed in; may be null or empty, which getCount turns
     * into zero rows.
     */
    private List<CityMessageClassifyBean> listData;
    private InformationFragment fragment;
    /**
     * Only the exact string "1" shows real rows; any other value, including null, makes every row
     * the placeholder layout.
     */
    private String flag;
    /**
     * Banner ads, read only by the position-2 row; getView and its click handler call size() on
     * it, so it must be non-null whenever that row is drawn or clicked.
     */
    private ArrayList<BannerBean> bannerArrayList;
    /**
     * The two type values must stay 0 and 1, because getViewTypeCount returns 2 and an Adapter's
     * view types have to lie in the range 0 to count minus one.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    public InformationSquareAdapter(InformationFragment fragment,
                                    List<CityMessageClassifyBean> listData, ArrayList<BannerBean> bannerArrayList,
                                    String flag) {
        this.listData = listData;
        this.fragment = fragment;
        this.bannerArrayList = bannerArrayList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // Null and empty lists both yield 0, so with no data the list shows no rows at all, not
        // even the placeholder. The placeholder appears only when flag is not "1" and listData has
        // entries, once per entry.
        if (listData != null && !listData.isEmpty()) {
            return listData.size();
        }

        return 0;

    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; callers are expected to pass positions below getCount.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the third row gets the image layout: with 5 rows the types are 0, 0, 1, 0, 0, and
        // with fewer than 3 rows the banner row never appears.
        if (position == 2) {
            return TYPE_2;
        }
        return TYPE_1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep separate recycled views per layout, so a convertView handed
        // back for a position always came from that same type's layout.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Exactly one holder ends up non-null per call: holder1 or holder2 when flag is "1",
        // chosen by type, otherwise holder3.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        int type = getItemViewType(position);
        if ("1".equals(this.flag)) {
            // New row: inflate the layout for this type and store its holder as the view tag, so
            // recycled rows can skip the id lookups.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_information_aqiare_lv, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_information_aqiare_img, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        // The cast matches because the list only returns a view inflated for the
                        // same type in the branch above.
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }

        } else {
            // The placeholder branch ignores convertView and inflates a fresh layout on every
            // call. It fills holder3 by hand with findViewById rather than ButterKnife, and never
            // stores it as a tag.
            holder3 = new ViewHolder3();
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.include_null_layout, null);
            holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
        }

        if ("1".equals(this.flag)) {
            switch (type) {
                case TYPE_1:
                    holder1.mTvYhmLifeLeaks.setText(listData.get(position).getUserNickname());
                    // Message text goes through ParseEmojiMsgUtil, which returns styled text for
                    // the emoji in it, before it is set on the view.
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(fragment.getActivity(), listData.get(position).getMessageContent());
                    holder1.mTvMessageContant.setText(spannableString);
                    holder1.mTvMessageTime.setText(listData.get(position).getCreateTime());

                    // Glide shows the default portrait until the avatar loads; a new load into the
                    // same recycled view replaces the earlier request.
                    Glide.with(fragment.getActivity()).load(listData.get(position).getUserHeadPortrait())
                            .placeholder(R.drawable.ic_default_member_portrait)
                            .crossFade()
                            .into(holder1.mIvMessageLeaks);

                    // 给平铺的图片添加适配器
                    holder1.mGvMessageImg.setClickable(false);
                    // The grid is reset to disabled and hidden first because the row may be
                    // recycled from a message with pictures. It is shown again only when this
                    // message's picture list is non-null, so an empty but non-null list shows an
                    // empty grid.
                    holder1.mGvMessageImg.setPressed(false);
                    holder1.mGvMessageImg.setEnabled(false);
                    holder1.mGvMessageImg.setVisibility(View.GONE);
                    ArrayList<BannerBean> pictureArrayList = listData.get(position).getMessagePictureList();
                    if (pictureArrayList != null) {
                        holder1.mGvMessageImg.setVisibility(View.VISIBLE);
                        // A new grid adapter is built on every bind, over this message's picture
                        // list.
                        CityMessageClassifyGVAdapter cityMessageClassifyGVAdapter = new CityMessageClassifyGVAdapter(fragment.getActivity(), pictureArrayList);
                        holder1.mGvMessageImg.setAdapter(cityMessageClassifyGVAdapter);
                    }

                    // Known tag names pick a coloured background; a name outside the seven listed
                    // keeps whatever background the view already had.
                    String tagName = listData.get(position).getTagName();
                    holder1.mTvTag.setText(tagName);
                    // Visibility is set back to VISIBLE on every bind because the empty-tag branch
                    // below may have hidden this recycled view for an earlier row.
                    holder1.mTvTag.setVisibility(View.VISIBLE);
                    if ("房屋出售".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                    } else if ("找人寻物".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
                    } else if ("求职招聘".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
                    } else if ("二手买卖".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
                    } else if ("顺风拼车".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
                    } else if ("征婚交友".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
                    } else if ("其他".equals(tagName)) {
                        holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
                    }
                    // A null or empty tag overrides the chain above. Messages whose msgType is "4"
                    // get the fixed label "商业" on the same background as "房屋出售", and all others
                    // hide the tag.
                    if (tagName == null || "".equals(tagName)) {
                        if ("4".equals(listData.get(position).getMsgType())) {
                            holder1.mTvTag.setText("商业");
                            holder1.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                        } else {
                            holder1.mTvTag.setVisibility(View.GONE);
                        }
                    }

                    // Listeners are replaced on each bind and capture the final position, so a
                    // click reads listData at click time, not at bind time.
                    holder1.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(fragment.getActivity(), PersonHomepageActivity.class);
                            intent.putExtra("receiverId", listData.get(position).getMemberId());
                            fragment.getActivity().startActivity(intent);
                        }
                    });

                    // INVISIBLE rather than GONE keeps the view's space, so the row layout does
                    // not shift.
                    if (listData.get(position).isHideAttention()) {
                        holder1.tvAttention.setVisibility(View.INVISIBLE);
                    } else {
                        holder1.tvAttention.setVisibility(View.VISIBLE);
                    }
                    // Only an exactly empty attention id counts as not followed and shows "关注ta"
                    // in gray; any other value, null included, shows "已关注" in the main colour.
                    if ("".equals(listData.get(position).getAttentionId())) {
                        holder1.tvAttention.setText("关注ta");
                        holder1.tvAttention.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_gray2));
                    } else {
                        holder1.tvAttention.setText("已关注");
                        holder1.tvAttention.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_main));
                    }
                    holder1.tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the member id, the current attention id and the row position
                            // to the fragment. The adapter itself changes nothing on click, so any
                            // new state has to come back through listData before a rebind shows
                            // it.
                            fragment.doPostattention(listData.get(position).getMemberId(), listData.get(position).getAttentionId(), position);
                        }
                    });
                    holder1.mTvMessageContanct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No contact is reported both for a null or empty phone and when
                            // StringUtil.isContainStr finds "znz" in it; only other values go to
                            // PhoneUtil.doPhone.
                            if (listData.get(position).getUserPhone() == null || "".equals(listData.get(position).getUserPhone())) {
                                Toast.makeText(fragment.getActivity(), "暂无联系方式", Toast.LENGTH_SHORT).show();
                            } else if (!StringUtil.isContainStr(listData.get(position).getUserPhone(), "znz")) {
                                PhoneUtil.doPhone(listData.get(position).getUserPhone(), fragment.getActivity());
                            } else {
                                Toast.makeText(fragment.getActivity(), "暂无联系方式", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    break;
                case TYPE_2:
                    // The image row repeats the text-row binding on holder2, then adds the banner
                    // ad at the end.
                    holder2.mTvYhmLifeLeaks.setText(listData.get(position).getUserNickname());

                    SpannableString spannableString2 = ParseEmojiMsgUtil.getExpressionString(fragment.getActivity(), listData.get(position).getMessageContent());
                    holder2.mTvMessageContant.setText(spannableString2);
                    holder2.mTvMessageTime.setText(listData.get(position).getCreateTime());

                    Glide.with(fragment.getActivity()).load(listData.get(position).getUserHeadPortrait())
                            .placeholder(R.drawable.ic_default_member_portrait)
                            .crossFade()
                            .into(holder2.mIvMessageLeaks);

                    holder2.mGvMessageImg.setClickable(false);
                    holder2.mGvMessageImg.setPressed(false);
                    holder2.mGvMessageImg.setEnabled(false);
                    holder2.mGvMessageImg.setVisibility(View.GONE);
                    ArrayList<BannerBean> pictureArrayList2 = listData.get(position).getMessagePictureList();
                    if (pictureArrayList2 != null) {
                        holder2.mGvMessageImg.setVisibility(View.VISIBLE);
                        CityMessageClassifyGVAdapter cityMessageClassifyGVAdapter2 = new CityMessageClassifyGVAdapter(fragment.getActivity(), pictureArrayList2);
                        holder2.mGvMessageImg.setAdapter(cityMessageClassifyGVAdapter2);
                    }

                    String tagName2 = listData.get(position).getTagName();
                    holder2.mTvTag.setText(tagName2);
                    // Here the empty-tag check is the last branch of the same chain, so it runs
                    // only when no category name matched.
                    if ("房屋出售".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                    } else if ("找人寻物".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zrxu_shape);
                    } else if ("求职招聘".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qzzq_shape);
                    } else if ("二手买卖".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_rsmm_shape);
                    } else if ("顺风拼车".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_sfpz_shape);
                    } else if ("征婚交友".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_zhjy_shape);
                    } else if ("其他".equals(tagName2)) {
                        holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_qt_shape);
                    } else if (tagName2 == null || "".equals(tagName2)) {
                        if ("4".equals(listData.get(position).getMsgType())) {
                            holder2.mTvTag.setText("商业");
                            holder2.mTvTag.setBackgroundResource(R.drawable.bg_city_release_details_fwcz_shape);
                        } else {
                            holder2.mTvTag.setVisibility(View.GONE);
                        }
                    }

                    holder2.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(fragment.getActivity(), PersonHomepageActivity.class);
                            intent.putExtra("receiverId", listData.get(position).getMemberId());
                            fragment.getActivity().startActivity(intent);
                        }
                    });

                    if (listData.get(position).isHideAttention()) {
                        holder2.tvAttention.setVisibility(View.INVISIBLE);
                    } else {
                        holder2.tvAttention.setVisibility(View.VISIBLE);
                    }
                    if ("".equals(listData.get(position).getAttentionId())) {
                        holder2.tvAttention.setText("关注ta");
                        holder2.tvAttention.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_gray2));
                    } else {
                        holder2.tvAttention.setText("已关注");
                        holder2.tvAttention.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_main));
                    }
                    holder2.tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.doPostattention(listData.get(position).getMemberId(), listData.get(position).getAttentionId(), position);
                        }
                    });

                    holder2.mTvMessageContanct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listData.get(position).getUserPhone() == null || "".equals(listData.get(position).getUserPhone())) {
                                Toast.makeText(fragment.getActivity(), "暂无联系方式", Toast.LENGTH_SHORT).show();
                            } else if (!StringUtil.isContainStr(listData.get(position).getUserPhone(), "znz")) {
                                PhoneUtil.doPhone(listData.get(position).getUserPhone(), fragment.getActivity());
                            } else {
                                Toast.makeText(fragment.getActivity(), "暂无联系方式", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // 赋值广告图片
                    if (bannerArrayList.size() > 0) {
                        // Every banner is loaded into the same ImageView and each load replaces
                        // the previous request, so the last banner is the one left showing. With 3
                        // banners, index 2 is displayed, matching the index the click handler
                        // opens.
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            Glide.with(fragment.getActivity()).load(bannerArrayList.get(i).getBannerImg())
                                    .placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164)
                                    .crossFade(100)
                                    .into(holder2.mIvADImage);
                        }
                    } else {
                        holder2.mIvADImage.setVisibility(View.GONE);
                    }

                    // 给广告图片添加点击事件
                    holder2.mIvADImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Size is checked again at click time, since the list is read when
                            // tapped, not when bound. i is the last index, as for the loaded
                            // image. isSystem "1" opens SystemBannerDetailActivity and anything
                            // else opens MyAdvertisingDetailsActivity, both given the bannerId
                            // extra.
                            if (bannerArrayList.size() > 0) {
                                int i = bannerArrayList.size() - 1;
                                Intent intent = new Intent();
                                if("1".equals(bannerArrayList.get(i).getIsSystem())){
                                    intent.setClass(fragment.getActivity(), SystemBannerDetailActivity.class);
                                }else {
                                    intent.setClass(fragment.getActivity(), MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId", bannerArrayList.get(i).getBannerId());
                                fragment.getActivity().startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        } else {
            // Fills the placeholder with the empty-data image and the network_null_data text; it
            // looks the same for every row position.
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);

        }

        // Returns the new, recycled or placeholder view; for flag "1" it is the view whose tag is
        // the holder just filled.
        return convertView;
    }

    static class ViewHolder1 {
        @Bind(R.id.tv_message_contanct)
        TextView mTvMessageContanct;
        @Bind(R.id.tv_message_comment)
        TextView mTvMessageComment;
        @Bind(R.id.tv_yhm_life_leaks)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.gv_message_img)
        MyGridView mGvMessageImg;
        @Bind(R.id.iv_message_leaks)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.tv_attention)
        TextView tvAttention;
        @Bind(R.id.tv_message_time)
        TextView mTvMessageTime;
        @Bind(R.id.fl_message_head_portrait)
        FrameLayout mFlMessageHeadPortrait;
        @Bind(R.id.tv_message_contant)
        TextView mTvMessageContant;
        @Bind(R.id.tv_tag)
        TextView mTvTag;

        /**
         * The holder is created once per inflated row and kept as its tag, so these id lookups run
         * only for new rows.
         */
        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as ViewHolder1 plus mIvADImage, bound from item_information_aqiare_img through
     * its own ViewBinder.
     */
    class ViewHolder2 {
        @Bind(R.id.tv_message_contanct)
        TextView mTvMessageContanct;
        @Bind(R.id.tv_message_comment)
        TextView mTvMessageComment;
        @Bind(R.id.tv_yhm_life_leaks)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.gv_message_img)
        MyGridView mGvMessageImg;
        @Bind(R.id.iv_message_leaks)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.iv_ADImage)
        ImageView mIvADImage;
        @Bind(R.id.tv_message_time)
        TextView mTvMessageTime;
        @Bind(R.id.fl_message_head_portrait)
        FrameLayout mFlMessageHeadPortrait;
        @Bind(R.id.tv_message_contant)
        TextView mTvMessageContant;
        @Bind(R.id.tv_tag)
        TextView mTvTag;
        @Bind(R.id.tv_attention)
        TextView tvAttention;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain field holder for the placeholder layout's views; getView assigns mLyEmpty, mIvEmpty,
     * mTvEmpty and mBtnEmpty directly.
     */
    class ViewHolder3 {
        public TextView mTvEmpty1;

        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public Button mBtnEmpty;
        public LinearLayout mLyEmpty;
    }

}
