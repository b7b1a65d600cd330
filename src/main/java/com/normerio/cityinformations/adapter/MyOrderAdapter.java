/*
 * Shows the user's orders as list rows and routes each row's taps to other screens or back to the
 * owning activity. getView reuses a row view through a ViewHolder kept in the view's tag and fills
 * its text from the MyOrderBean at that position. It then picks which operation buttons show from
 * the order status text. Taps on the shop name, order area and check-code button start other
 * activities, two of them for a result. The cancel button hands the position and order id to
 * MyOrderActivity.doCancelMyOrder.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyOrderActivity;
import com.normerio.cityinformations.activity.MyOrderDetailActivity;
import com.normerio.cityinformations.activity.MyOrderEvaluateActivity;
import com.normerio.cityinformations.activity.shop.NewShopDetailActivity;
import com.normerio.cityinformations.bean.MyOrderBean;
import com.normerio.cityinformations.view.CodeDialog;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private MyOrderActivity mActivity;

    /**
     * Held by reference, not copied. getCount and getView read it on every call, so it must not be
     * null and changes made to it show on the next bind.
     */
    private List<MyOrderBean> mListData;

    public MyOrderAdapter(MyOrderActivity mActivity, List<MyOrderBean> list) {
        this.mActivity = mActivity;
        this.mListData = list;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an order when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout without a parent and keeps its holder as the tag. A
        // recycled row takes that holder back, so the view lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_order_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvShopName.setText(mListData.get(position).getShopName());
        holder.tvProductName.setText(mListData.get(position).getProductName());
        holder.tvCreateTime.setText(mListData.get(position).getCreateTime());
        holder.tvTotalPrice.setText("￥\t" + mListData.get(position).getTotalPrice());
        holder.tvOrderStatus.setText(mListData.get(position).getOrderStatus());
        // Reset first, because a recycled row may still show the buttons of an earlier order. Only
        // the two status texts tested below bring the operations area back.
        holder.llOperation.setVisibility(View.GONE);
        holder.tvCancelOrder.setText("");
        // For the first status both the cancel and check-code labels are set. For the second, only
        // the check-code label is set and the cancel text stays empty from the reset.
        if ("已预定".equals(mListData.get(position).getOrderStatus())) {
            holder.llOperation.setVisibility(View.VISIBLE);
            holder.tvCancelOrder.setText("取消预约");
            holder.tvCheckCode.setText("查看兑换码");
        } else if ("已交易".equals(mListData.get(position).getOrderStatus())) {
            holder.llOperation.setVisibility(View.VISIBLE);
            holder.tvCheckCode.setText("去评价");
        }

        // Listeners are set again on every bind, so the captured position matches the order now
        // shown in this row.
        holder.tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, NewShopDetailActivity.class);
                mIntent.putExtra("shopId", mListData.get(position).getShopId());
                mActivity.startActivity(mIntent);
            }
        });

        holder.rlOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, MyOrderDetailActivity.class);
                mIntent.putExtra("orderId", mListData.get(position).getOrderId());
                mIntent.putExtra("status", mListData.get(position).getOrderStatus());
                // Started for a result with request code 1, the same code the evaluate screen uses
                // below. The result is delivered to the MyOrderActivity instance that called
                // startActivityForResult.
                mActivity.startActivityForResult(mIntent, 1);
            }
        });

        holder.tvCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button has two actions, chosen by the same status strings as its labels. The
                // evaluation status opens MyOrderEvaluateActivity with order and shop ids. The
                // booked status shows a CodeDialog built from the head picture, nickname and order
                // code. Any other status does nothing.
                if ("已交易".equals(mListData.get(position).getOrderStatus())) {
                    Intent mIntent = new Intent(mActivity, MyOrderEvaluateActivity.class);
                    mIntent.putExtra("orderId", mListData.get(position).getOrderId());
                    mIntent.putExtra("shopId", mListData.get(position).getShopId());
                    mActivity.startActivityForResult(mIntent, 1);
                } else if ("已预定".equals(mListData.get(position).getOrderStatus())) {
                    CodeDialog dialog = new CodeDialog(mActivity, R.style.MyDialogStyle, mListData.get(position).getHeadProtrait(), mListData.get(position).getNickName(), mListData.get(position).getOrderCode());
                    dialog.show();
                }
            }
        });

        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is left to the activity, which receives the row position along with
                // the order id.
                mActivity.doCancelMyOrder(position, mListData.get(position).getOrderId());
            }
        });

        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;

        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;

        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        @Bind(R.id.ll_operation)
        LinearLayout llOperation;

        @Bind(R.id.tv_cancel_order)
        TextView tvCancelOrder;

        @Bind(R.id.tv_check_code)
        TextView tvCheckCode;

        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;

        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.rl_order_info)
        RelativeLayout rlOrderInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
