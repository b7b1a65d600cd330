/*
 * Shows the user's gift products, each row with activity date and time, picture, name, and a
 * review status that selects one of three bottom bars. Status "1" shows a pending label and an
 * edit button. Status "2" shows a published label with exchanged and remaining counts. Status "3"
 * shows a rejected label with buttons for the review feedback and for editing again. Views are
 * found once per inflated row and kept in a ViewHodler in the tag, and the click handlers cast the
 * context to MyRobGiftActivity, so the adapter must be built with that activity.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.EditMyRobGiftProductActivity;
import com.normerio.cityinformations.activity.MyRobGiftActivity;
import com.normerio.cityinformations.activity.MyRobGiftProductCheckFeedback;
import com.normerio.cityinformations.bean.MyRobGiftProductBean;

import java.util.List;

/**
 * 我的抢礼品列表的Adapter
 */
public class MyRobGiftListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once from the context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Kept by reference; a null or empty list gives zero rows.
     */
    private List<MyRobGiftProductBean> listData;

    public MyRobGiftListAdapter(Context mContext, List<MyRobGiftProductBean> listData){
        this.mContext = mContext;
        this.listData = listData;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        if (listData != null && !listData.isEmpty()) {
            return listData.size();
        }
        return 0;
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
        ViewHodler hodler = null;
        // All thirteen views are looked up only when a new row is inflated; recycled rows reuse
        // the tagged holder instead of calling findViewById again.
        if (convertView == null){
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_my_rob_gift_list,null);

            hodler.tv_activity_date = (TextView) convertView.findViewById(R.id.tv_activity_date);
            hodler.tv_activity_time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            hodler.tv_check_status = (TextView) convertView.findViewById(R.id.tv_check_status);

            hodler.iv_product_pic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
            hodler.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            hodler.tv_product_edit = (TextView) convertView.findViewById(R.id.tv_product_edit);
            hodler.tv_product_edit2 = (TextView) convertView.findViewById(R.id.tv_product_edit2);

            hodler.tv_product_exchanged_value = (TextView) convertView.findViewById(R.id
                    .tv_product_exchanged_value);
            hodler.tv_product_left_value = (TextView) convertView.findViewById(R.id.tv_product_left_value);

            hodler.tv_check_back = (TextView) convertView.findViewById(R.id.tv_check_back);
            hodler.rl_bottom_one = (RelativeLayout) convertView.findViewById(R.id.rl_bottom_one);

            hodler.rl_bottom_two = (RelativeLayout) convertView.findViewById(R.id.rl_bottom_two);
            hodler.rl_bottom_three = (RelativeLayout) convertView.findViewById(R.id.rl_bottom_three);

            convertView.setTag(hodler);
        }else {
            hodler = (ViewHodler) convertView.getTag();
        }

        // Date, time, picture and name are set for every status; the remaining views depend on the
        // status branch below.
        hodler.tv_activity_date.setText(listData.get(position).getActivityDate());
        hodler.tv_activity_time.setText(listData.get(position).getActivityTime());

        // Putting the constant first keeps a null status from throwing. A status other than "1",
        // "2" or "3" matches no branch, so the label, bar visibility and listeners are not updated
        // for that row.
        if ("1".equals(listData.get(position).getCheckStatus())){
            hodler.tv_check_status.setText("待审核");
            hodler.tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_gray1));
            // Each branch sets all three bars, because a recycled row may still show another
            // status's bar; exactly one bar ends up visible.
            hodler.rl_bottom_one.setVisibility(View.VISIBLE);
            hodler.rl_bottom_two.setVisibility(View.GONE);
            hodler.rl_bottom_three.setVisibility(View.GONE);
            // Each listener captures this row's position and reads the list only when clicked.
            hodler.tv_product_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditMyRobGiftProductActivity.class);
                    // Passes the product id and status "1" as extras; the result returns to the
                    // activity with request code 2.
                    intent.putExtra("robGiftProductId", listData.get(position).getId());
                    intent.putExtra("checkStatus", "1");
                    ((MyRobGiftActivity)mContext).startActivityForResult(intent, 2);
                }
            });
        }else if ("2".equals(listData.get(position).getCheckStatus())){
            hodler.tv_check_status.setText("已发布");
            hodler.tv_check_status.setTextColor(mContext.getResources().getColor(R.color.buy_service_color));
            hodler.rl_bottom_one.setVisibility(View.GONE);
            hodler.rl_bottom_two.setVisibility(View.VISIBLE);
            hodler.rl_bottom_three.setVisibility(View.GONE);
            // Example: with 5 exchanged, 3 left and 10 in total, the texts read 已兑:5 and 剩余数量
            // 3/10.
            hodler.tv_product_exchanged_value.setText("已兑:"+listData.get(position).getExchangedNum());
            hodler.tv_product_left_value.setText("剩余数量  "+listData.get(position).getProductLeftNum()
                    +"/"+listData.get(position).getProductNum());
        }else if ("3".equals(listData.get(position).getCheckStatus())){
            hodler.tv_check_status.setText("未通过");
            hodler.tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_red));
            hodler.rl_bottom_one.setVisibility(View.GONE);
            hodler.rl_bottom_two.setVisibility(View.GONE);
            hodler.rl_bottom_three.setVisibility(View.VISIBLE);
            hodler.tv_check_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyRobGiftProductCheckFeedback.class);
                    // Starts the feedback screen without expecting a result, passing the review
                    // text under feedbackInformation.
                    intent.putExtra("feedbackInformation",listData.get(position).getCheckBack());
                    ((MyRobGiftActivity)mContext).startActivity(intent);
                }
            });
            hodler.tv_product_edit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditMyRobGiftProductActivity.class);
                    // Opens the same edit screen as the pending case but with status "3" and
                    // request code 3, so this edit returns under a different code from a pending
                    // edit.
                    intent.putExtra("robGiftProductId", listData.get(position).getId());
                    intent.putExtra("checkStatus", "3");
                    ((MyRobGiftActivity)mContext).startActivityForResult(intent, 3);
                }
            });
        }

        // Glide shows the placeholder while loading and the error drawable on failure, fading the
        // picture in over 500 ms.
        Glide.with(mContext).load(listData.get(position).getProductPic())
                .placeholder(R.drawable.ic_load_default_107_95)
                .error(R.drawable.ic_error_default_107_95)
                .crossFade(500).into(hodler.iv_product_pic);
        hodler.tv_product_name.setText(listData.get(position).getProductName());
        return convertView;
    }

    /**
     * Plain holder with one public field per looked-up view; the fields are filled only in
     * getView.
     */
    class ViewHodler{
        public TextView tv_activity_date;
        public TextView tv_activity_time;
        public TextView tv_check_status;
        public ImageView iv_product_pic;
        public TextView tv_product_name;
        public TextView tv_product_edit;
        public TextView tv_product_edit2;
        public TextView tv_product_exchanged_value;
        public TextView tv_product_left_value;
        public TextView tv_check_back;
        public RelativeLayout rl_bottom_one;
        public RelativeLayout rl_bottom_two;
        public RelativeLayout rl_bottom_three;
    }
}
