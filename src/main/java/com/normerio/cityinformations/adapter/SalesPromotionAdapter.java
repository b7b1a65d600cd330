/*
 * Feeds a list of time-limited promotions and inserts one banner row at position 3 once there are
 * at least three promotions. getCount, getItemViewType and getView share that layout rule, so rows
 * after the banner read the promotion one index back. Each promotion row shows a cover, title and
 * shop name, plus a status block chosen from the remaining-time string and the status code.
 * Binding such a row can call SalesPromotionActivity.changeState. When flag is not "1", every row
 * is an empty-state placeholder instead.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.normerio.cityinformations.activity.SalesPromotionActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.SalesPromotionBean;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.TimeConversion;

import java.util.List;

/**
 * description: 限时活动适配器
 */

public class SalesPromotionAdapter extends BaseAdapter {
    /**
     * Promotions in display order; a null or empty list yields no rows at all.
     */
    private List<SalesPromotionBean> listData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Only the value "1" renders promotions; any other value, null included, turns each row into
     * the empty-state layout.
     */
    private String flag;
    private SalesPromotionActivity mActivity;
    /**
     * View type ids must lie between 0 and getViewTypeCount() minus 1, which is why the two types
     * are 0 and 1.
     */
    private final int TYPE_ADVENT = 0;
    private final int TYPE_LIST = 1;
    /**
     * Banner for the extra row; may be null, in which case a default picture fills that row.
     */
    private BannerBean adventPicture;
    /**
     * Index into listData for the row being bound, recomputed before each promotion row is filled.
     */
    private int itemPosition;

    /**
     * context supplies the inflater, resources and Glide for promotion rows; activity supplies
     * Glide for the banner, the screen width and changeState.
     */
    public SalesPromotionAdapter(Context context, List<SalesPromotionBean> dataList, String flag, SalesPromotionActivity activity, BannerBean bannerBean) {
        this.mInflater = LayoutInflater.from(context);
        this.adventPicture = bannerBean;
        this.mActivity = activity;
        this.context = context;
        this.listData = dataList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // Example: 5 promotions give 6 rows, 3 give 4 rows with the banner last, and 2 give 2 rows
        // with no banner row.
        int count = 0;
        if (listData != null && !listData.isEmpty()) {
            if (listData.size()>=3) {
               count = listData.size()+1;
            }else {
                count = listData.size();
            }
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //添加广告图片
        return position == 3 ?  TYPE_ADVENT : TYPE_LIST;
    }

    @Override
    public Object getItem(int position) {
        Object object;
        if (listData.size() >= 3) {
            object = listData.size() + 1;
        }else {
            object = listData.size();
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        long id;
        if (listData.size() >= 3) {
            // position is always below listData.size() + 1 here, so the modulo returns position
            // itself, e.g. 4 % 6 = 4 for five promotions.
            id = position % (listData.size() + 1);
        }else {
            id =position;
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        ViewHolder1 holder1 = null;
        // Computed once and used both to pick the holder and to pick the binding branch further
        // down.
        final int type = getItemViewType(position);
        if ("1".equals(flag)) {
            if (convertView == null) {
                // The list only hands back a recycled view from a row of the same type, so the tag
                // cast in the else branch matches the holder class created here.
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = new ViewHolder1();
                        convertView = mInflater.inflate(R.layout.item_hotspot_picture_lv, null);
                        holder1.advert_picture = (ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_LIST:
                        hodler = new ViewHodler();
                        convertView = mInflater.inflate(R.layout.item_sales_promotion, null);
                        //促销封面图
                        hodler.advertPicture = (ImageView) convertView.findViewById(R.id.advert_picture);
                        //限时活动标题
                        hodler.title = (TextView) convertView.findViewById(R.id.sales_promotion_title);
                        //商家名字
                        hodler.location = (TextView) convertView.findViewById(R.id.sales_promotion_address);
                        //判断屏幕宽度
                        getHightByScreenWidth(hodler.advertPicture);
                        hodler.one = (LinearLayout) convertView.findViewById(R.id.one);
                        //活动剩余多少天
                        hodler.tvDayNum = (TextView) convertView.findViewById(R.id.tv_sales_promotion_start);
                        //活动结束时间(显示到日)
                        hodler.tvEndData = (TextView) convertView.findViewById(R.id.tv_end_data);
                        hodler.two = (LinearLayout) convertView.findViewById(R.id.two);
                        //剩余小时
                        hodler.tvHour = (TextView) convertView.findViewById(R.id.tv_sales_promotion_hour);
                        //剩余分钟
                        hodler.tvMinure = (TextView) convertView.findViewById(R.id.tv_sales_promotion_minute);
                        //剩余秒
                        hodler.tvSecond = (TextView) convertView.findViewById(R.id.tv_sales_promotion_second);
                        //结束时间
                        hodler.tvGoIntoTime = (TextView) convertView.findViewById(R.id.tv_go_into_time);
                        hodler.three = (LinearLayout) convertView.findViewById(R.id.three);
                        hodler.eventEnd = (TextView) convertView.findViewById(R.id.event_end);
                        hodler.endTime = (TextView) convertView.findViewById(R.id.end_time);

                        convertView.setTag(hodler);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_LIST:
                        hodler = (ViewHodler) convertView.getTag();
                        break;
                }
            }
        }else {
            // Without flag "1" a fresh empty-state view is inflated for every row, convertView is
            // ignored, and the binding block below is skipped.
            ViewHolder3 holder3 = new ViewHolder3();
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
                case TYPE_LIST:
                    if (position != 3) {
                        // Rows after the banner shift back by one: with five promotions, position
                        // 4 shows promotion 3 and position 5 shows promotion 4.
                        if (position > 3) {
                            itemPosition = position - 1;
                        }else {
                            itemPosition = position;
                        }
                        Glide.with(context)
                                .load(listData.get(itemPosition).getSurfacePlot())
                                .placeholder(R.drawable.ic_load_default_128_94)
                                .error(R.drawable.ic_error_default_128_94)
                                .crossFade(500)
                                .into(hodler.advertPicture);
                        // The top marker is cleared in the else branch because a recycled row may
                        // still carry it from another promotion.
                        if (listData.get(itemPosition).getIsTop().equals("1")) {
                            exchangeDrawable(hodler.title, R.drawable.ic_top);
                        } else {
                            hodler.title.setCompoundDrawables(null, null, null, null);
                        }
                        // All three status blocks start hidden. The branches below show at most one
                        // of the three status blocks.
                        hodler.one.setVisibility(View.GONE);
                        hodler.two.setVisibility(View.GONE);
                        hodler.three.setVisibility(View.GONE);
                        // A remaining time of exactly "0" skips the countdown; status "2" shows
                        // the running text and "3" the ended text, and any other status leaves all
                        // blocks hidden.
                        if ("0".equals(listData.get(itemPosition).getRaminTime())) {
                            if (listData.get(itemPosition).getStatus().equals("2")) {
                                hodler.three.setVisibility(View.VISIBLE);
                                hodler.eventEnd.setText("活动进行中……");
                                hodler.endTime.setText("结束" + listData.get(itemPosition).getEndTime());
                                hodler.eventEnd.setTextColor(context.getResources().getColor(R.color.color_main));
                            } else if (listData.get(itemPosition).getStatus().equals("3")) {
                                hodler.three.setVisibility(View.VISIBLE);
                                hodler.eventEnd.setText("活动已结束……");
                            }
                        } else {
                            // The string must hold at least four colon-separated fields, read as
                            // days, hours, minutes and seconds, or indexing throws
                            // ArrayIndexOutOfBoundsException. Fields are compared as strings, so
                            // "00" does not count as zero.
                            String[] time = listData.get(itemPosition).getRaminTime().split(":");
                            if (!time[0].equals("0") || !time[1].equals("0") || !time[2].equals("0") || !time[3].equals("0")) {
                                //活动没结束，判断剩余时间与到天

                                if (time[0].equals("0")) {
                                    //不足一天，判断剩余时间
                                    hodler.two.setVisibility(View.VISIBLE);
                                    // Example: "0:5:30:10" lands here, and its fields 5, 30 and 10
                                    // each pass through TimeConversion.conversionTime before
                                    // display.
                                    hodler.tvHour.setText(TimeConversion.conversionTime(time[1]));
                                    hodler.tvMinure.setText(TimeConversion.conversionTime(time[2]));
                                    hodler.tvSecond.setText(TimeConversion.conversionTime(time[3]));
                                    hodler.tvGoIntoTime.setText("结束" + listData.get(itemPosition).getEndTime());
                                } else {
                                    //超过一天，判断时间到天
                                    hodler.one.setVisibility(View.VISIBLE);
                                    // Example: "2:5:30:10" lands here and shows 2 with the day
                                    // suffix, followed by the end time.
                                    hodler.tvDayNum.setText(time[0] + "天");
                                    hodler.tvEndData.setText("结束" + listData.get(itemPosition).getEndTime());
                                }
                            } else {
                                // Reached when all four fields are "0", as in "0:0:0:0": the
                                // countdown has run out, so the status code chooses the text.
                                if (listData.get(itemPosition).getStatus().equals("1")) {
                                    //活动进行中，转态需要改变
                                    hodler.three.setVisibility(View.VISIBLE);
                                    hodler.eventEnd.setText("活动进行中……");
                                    hodler.endTime.setText("结束" + listData.get(itemPosition).getEndTime());
                                    hodler.eventEnd.setTextColor(context.getResources().getColor(R.color.color_main));
                                    // Status "1" with no time left asks the activity to change
                                    // this promotion's state by id; this happens on every bind of
                                    // such a row, not only the first.
                                    mActivity.changeState(listData.get(itemPosition).getId());
                                } else if (listData.get(itemPosition).getStatus().equals("3")) {
                                    //活动已结束
                                    hodler.three.setVisibility(View.VISIBLE);
                                    hodler.eventEnd.setText("活动已结束……");
                                } else if (listData.get(itemPosition).getStatus().equals("2")) {
                                    //活动进行中
                                    hodler.three.setVisibility(View.VISIBLE);
                                    hodler.eventEnd.setText("活动进行中……");
                                    hodler.endTime.setText("结束" + listData.get(itemPosition).getEndTime());
                                    hodler.eventEnd.setTextColor(context.getResources().getColor(R.color.color_main));

                                }
                            }
                        }
                        hodler.title.setText(listData.get(itemPosition).getTitle());
                        // An empty shop name hides the location label. Any other name is shown
                        // as text.
                        if ("".equals(listData.get(itemPosition).getShopName())) {
                            hodler.location.setVisibility(View.GONE);
                        } else {
                            hodler.location.setVisibility(View.VISIBLE);
                            hodler.location.setText(listData.get(itemPosition).getShopName());
                        }
                    }
                    break;
                case TYPE_ADVENT:
                    //广告图片
                    if (null != adventPicture && !"".equals(adventPicture)) {
                        Glide.with(mActivity)
                                .load(adventPicture.getBannerImg())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500)
                                .into(holder1.advert_picture);
                        holder1.advert_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                // Banners whose isSystem is "1" open SystemBannerDetailActivity,
                                // all others open MyAdvertisingDetailsActivity, and both get the
                                // bannerId extra.
                                if ("1".equals(adventPicture.getIsSystem())) {
                                    intent.setClass(mActivity, SystemBannerDetailActivity.class);
                                } else {
                                    intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId",adventPicture.getBannerId());
                                mActivity.startActivity(intent);
                            }
                        });
                    }else {
                        holder1.advert_picture.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_load_default_360_164));
                    }
                    break;
            }
        }
        return convertView;
    }

    class ViewHodler {
        //促销封面图
        private ImageView advertPicture;
        //限时活动标题
        private TextView title;
        //商家名字
        private TextView location;
        /**
         * Day-level block, shown when at least one whole day remains.
         */
        private LinearLayout one;
        //活动剩余多少天
        private TextView tvDayNum;
        //活动结束时间（到天）
        private TextView tvEndData;
        /**
         * Countdown block, shown when less than a day but more than zero remains.
         */
        private LinearLayout two;
        //剩余小时
        private TextView tvHour;
        //剩余分钟
        private TextView tvMinure;
        //剩余秒
        private TextView tvSecond;
        //结束时间
        private TextView tvGoIntoTime;
        /**
         * Status text block, used once the countdown is zero or the remaining time is "0".
         */
        private LinearLayout three;
        //活动进行中/活动已结束
        private TextView eventEnd;
        /**
         * End time that accompanies the running text in block three.
         */
        private TextView endTime;
    }

    class ViewHolder1 {
        /**
         * Image view of the banner row at position 3.
         */
        public ImageView advert_picture;
    }

    /**
     * Views of the empty-state layout, built anew for each row and never stored in a tag.
     */
    class ViewHolder3 {
        public LinearLayout mLyEmpty;
        public TextView mTvEmpty1;
        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public Button mBtnEmpty;
    }

    /**
     * 设置textview的drawableRight为res中的drawable
     */
    private void exchangeDrawable(TextView textView,int drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not show; it is placed to the right of the text.
        Drawable drawable_right =  context.getResources().getDrawable(drawable);
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable_right, null);
    }

    /**
     * 动态设置图片宽高（根据屏幕宽度设定，各占一半）
     */
    private ImageView getHightByScreenWidth(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(mActivity);
        // Makes a square whose side is half the screen width less 45 pixels, e.g. a width of 1080
        // gives 540 - 45 = 495.
        lp.width = width / 2 - 45;
        lp.height = width / 2 - 45;
        imageView.setLayoutParams(lp);
        return imageView;
    }
}
