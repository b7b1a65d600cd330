/*
 * Fills the nearby-activities list of AroundExerciseActivity and inserts one banner row at
 * position 3 once the list holds at least three entries. Later positions are shifted back by one
 * to reach the data. getCount, getItemViewType and getView share that layout rule, and getView
 * maps each ordinary row to a listData index through the itemPosition field. When flag is not "1",
 * getView builds an empty-data placeholder for every row. Each activity row shows a countdown
 * parsed from a colon-separated remaining-time string. The banner row opens a detail screen chosen
 * by the banner's isSystem value.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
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
import com.normerio.cityinformations.activity.AroundExerciseActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.AroundExerciseBean;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.TimeConversion;

import java.util.List;

public class AroundExerciseAdapter extends BaseAdapter {

    /**
     * Type values must stay within 0 to getViewTypeCount() - 1, which is 2 here, because ListView
     * uses them to pick the recycle pool a convertView comes from.
     */
    private final int TYPE_ADVENT = 0;// 广告条目
    private final int TYPE_LIST = 1;// 正常条目

    private List<AroundExerciseBean> listData;

    private LayoutInflater mInflater;

    private AroundExerciseActivity mActivity;

    private String activityType;

    /**
     * Only "1" makes getView show real rows; any other value turns each row into the empty-data
     * placeholder.
     */
    private String flag;

    /**
     * Shared scratch value that getView rewrites before each ordinary row reads listData, so it
     * only holds the index of the row being bound.
     */
    private int itemPosition;

    /**
     * Banner shown in row 3; its id and isSystem flag are read when the image is clicked, not when
     * the row is bound.
     */
    private BannerBean adventPicture;

    public AroundExerciseAdapter(AroundExerciseActivity mActivity, List<AroundExerciseBean> listData, String activityType, BannerBean adventPicture, String flag) {
        mInflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;
        this.listData = listData;
        this.activityType = activityType;
        this.adventPicture = adventPicture;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows. With 5 entries there are 6 rows (5 items plus the
        // banner); with 2 entries there are 2 rows and no banner.
        if (listData != null && !listData.isEmpty()) {
            if (listData.size() >= 3) {
                return listData.size() + 1;
            } else {
                return listData.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 only exists when the list has at least three entries. With exactly 3 entries
        // the count is 4 and the banner is the last row.
        if (position == 3) {
            return TYPE_ADVENT;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return listData.size() >= 3 ? listData.size() + 1 : listData.size();
    }

    @Override
    public long getItemId(int position) {
        return listData.size() >= 3 ? position % (listData.size() + 1) : position;
    }

    /**
     * 根据手机宽度取得高度
     */
    private ImageView getHightByScreenWidth(ImageView iv) {

        // Edits the image's existing layout params in place, so the view must already have params
        // from its parent layout.
        ViewGroup.LayoutParams thisParams = iv.getLayoutParams();

        int screenWidth = ScreenUtil.getScreenWidth(mActivity);

        // Gives a square half as wide as the screen minus 45 px; for example, a 1080 px screen
        // gives 540 - 45 = 495 px on each side.
        thisParams.width = screenWidth / 2 - 45;
        thisParams.height = screenWidth / 2 - 45;

        iv.setLayoutParams(thisParams);
        return iv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        int type = getItemViewType(position);

        if ("1".equals(flag)) {
            // Rows are inflated with no parent, so the root layout attributes of the item layouts
            // are not applied.
            if (convertView == null) {
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = new ViewHolder1();
                        convertView = mInflater.inflate(R.layout.item_around_exercise_ad_picture_lv, null);
                        holder1.advert_picture = (ImageView) convertView
                                .findViewById(R.id.iv_around_exercise_advert_picture);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_LIST:
                        holder2 = new ViewHolder2();
                        convertView = mInflater.inflate(R.layout.item_around_exercise_lv, null);
                        holder2.ll_registration_end = (LinearLayout) convertView.findViewById(R.id.ll_around_activity_registration_end);
                        holder2.title = (TextView) convertView.findViewById(R.id.tv_around_title);
                        holder2.time = (TextView) convertView.findViewById(R.id.tv_around_activity_time);
                        holder2.location = (TextView) convertView
                                .findViewById(R.id.tv_around_activity_location);
                        holder2.end_time = (TextView) convertView.findViewById(R.id.tv_around_activity_end_time);
                        holder2.person_num = (TextView) convertView.findViewById(R.id.tv_around_activity_person_num);
                        holder2.browse_num = (TextView) convertView.findViewById(R.id.tv_around_activity_browse_num);
                        holder2.day = (TextView) convertView.findViewById(R.id.tv_around_activity_day);
                        holder2.hour = (TextView) convertView.findViewById(R.id.tv_around_activity_hour);
                        holder2.minute = (TextView) convertView.findViewById(R.id.tv_around_activity_minute);
                        holder2.second = (TextView) convertView.findViewById(R.id.tv_around_activity_second);
                        holder2.iv_picture = (ImageView) convertView
                                .findViewById(R.id.iv_picture);
                        // The square size is applied only when the row is first inflated; recycled
                        // rows keep it.
                        holder2.iv_picture = getHightByScreenWidth(holder2.iv_picture);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_ADVENT:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_LIST:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
        } else {
            // The placeholder path ignores convertView, inflates a new layout on every call and
            // sets no tag.
            holder3 = new ViewHolder3();
            convertView = mInflater.inflate(R.layout.include_null_layout, null);
            holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
        }

        if ("1".equals(flag)) {
            switch (type) {
                case TYPE_ADVENT:
                    // When a banner is present, its image is loaded and a click handler is
                    // attached; otherwise row 3 shows the default placeholder image.
                    if (adventPicture != null && !"".equals(adventPicture)) {
                        Glide.with(mActivity).load(adventPicture.getBannerImg())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500)
                                .into(holder1.advert_picture);
                        holder1.advert_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // An isSystem of "1" opens SystemBannerDetailActivity; any other
                                // value, null included, opens MyAdvertisingDetailsActivity. Both
                                // receive the banner id as the "bannerId" extra.
                                if ("1".equals(adventPicture.getIsSystem())) {
                                    intent.setClass(mActivity, SystemBannerDetailActivity.class);
                                } else {
                                    intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId", adventPicture.getBannerId());
                                mActivity.startActivity(intent);
                            }
                        });
                    } else {
                        holder1.advert_picture.setImageResource(R.drawable.ic_load_default_360_164);
                    }
                    break;
                case TYPE_LIST:
                    if (position != 3) {

                        // Skips over the banner row: position 4 reads item 3 and position 7 reads
                        // item 6, while positions 0 to 2 read the same index.
                        if (position > 3) {
                            itemPosition = position - 1;
                        } else {
                            itemPosition = position;
                        }

                        // Recycled rows may still carry visibility from an earlier binding, so
                        // these views are reset before the checks below set them again.
                        holder2.person_num.setVisibility(View.VISIBLE);
                        holder2.ll_registration_end.setVisibility(View.VISIBLE);
                        holder2.day.setVisibility(View.GONE);

                        // 001003 类型活动不显示地址和报名人数
                        if ("001003".equals(activityType)) {
                            holder2.location.setVisibility(View.GONE);
                            holder2.person_num.setVisibility(View.GONE);
                            // Activities of this type count down to the activity's end rather than
                            // to the registration deadline.
                            holder2.end_time.setText("距活动结束");
                        } else {
                            holder2.end_time.setText("距报名结束");
                            // Shows entries against capacity, for example "12/50".
                            holder2.person_num.setText(listData.get(itemPosition).getEntryPeopleNum() + "/" + listData.get(itemPosition).getMaxPeopleNum());
                        }

                        // A value of "0" marks the deadline as passed and hides the countdown. Any
                        // other value is split into four colon-separated fields (days, hours,
                        // minutes, seconds) and must have at least four of them.
                        if("0".equals(listData.get(itemPosition).getRaminTime())){
                            if ("001003".equals(activityType)) {
                                holder2.end_time.setText("活动已结束");
                            } else {
                                holder2.end_time.setText("报名已结束");
                            }
                            holder2.ll_registration_end.setVisibility(View.GONE);
                        }else{
                            // 处理时间为0的情况
                            String time[] = listData.get(itemPosition).getRaminTime().split(":");
                            // 00:00:00:00
                            if (time[0].equals("0") && time[1].equals("0") && time[2].equals("0") && time[3].equals("0")) {
                                if ("001003".equals(activityType)) {
                                    holder2.end_time.setText("活动已结束");
                                } else {
                                    holder2.end_time.setText("报名已结束");
                                }
                                // Four zero fields are treated like the plain "0" value: the ended
                                // label is shown and the countdown is hidden.
                                holder2.ll_registration_end.setVisibility(View.GONE);
                            } else if (time[0].equals("0")) {
                                // 00:00:00
                                holder2.hour.setText(TimeConversion.conversionTime(time[1]));
                                // With zero days, for example "0:5:30:12", the hour, minute and
                                // second fields pass through TimeConversion.conversionTime into
                                // the countdown block.
                                holder2.minute.setText(TimeConversion.conversionTime(time[2]));
                                holder2.second.setText(TimeConversion.conversionTime(time[3]));
                            } else {
                                // 天 00:00:00
                                holder2.ll_registration_end.setVisibility(View.GONE);
                                // With one or more days, for example "2:3:0:0", only the day count
                                // "2天" is shown and the hours, minutes and seconds are hidden.
                                holder2.day.setVisibility(View.VISIBLE);
                                holder2.day.setText(time[0] + "天");
                            }
                        }

                        // The activity image loads into the square ImageView sized at inflation.
                        Glide.with(mActivity).load(listData.get(itemPosition).getExercisePictureUrl())
                                .placeholder(R.drawable.ic_load_default_152_118)
                                .error(R.drawable.ic_error_default_152_118)
                                .crossFade(500)
                                .into(holder2.iv_picture);
                        holder2.title.setText(listData.get(itemPosition).getExerciseTitle());
                        holder2.time.setText(listData.get(itemPosition).getExerciseTime());
                        holder2.location.setText(listData.get(itemPosition).getExerciseLocation());
                        holder2.browse_num.setText(listData.get(itemPosition).getExerciseBrowseNum());

                    }
                    break;
            }
        } else {
            // The placeholder shows the no-data image and the network_null_data string.
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);
        }
        return convertView;
    }

    class ViewHolder1 {
        public ImageView advert_picture;// 广告图片
    }

    /**
     * Fields are looked up once when the row is inflated; later bindings reuse them through the
     * view's tag.
     */
    class ViewHolder2 {
        public ImageView iv_picture;// 文章照片

        public TextView title;// 标题
        public TextView time;// 时间
        public TextView location;// 地址
        public TextView end_time;// 距报名结束
        public TextView person_num;// 报名人数
        public TextView browse_num;// 浏览量
        public LinearLayout ll_registration_end;

        public TextView day;
        public TextView hour;
        public TextView minute;
        public TextView second;
    }

    /**
     * Views of the empty-data layout, filled on each placeholder call because that path does not
     * recycle views.
     */
    class ViewHolder3 {
        public LinearLayout mLyEmpty;
        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public TextView mTvEmpty1;
        public Button mBtnEmpty;
    }
}
