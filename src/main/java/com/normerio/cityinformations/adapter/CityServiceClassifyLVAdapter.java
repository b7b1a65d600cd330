/*
 * Feeds a ListView of city service entries from listData, with one row drawn in a second layout
 * that also carries a banner image from bannerArrayList. getItemViewType picks the layout by
 * position. getView inflates or reuses a row, reads its tag back as the matching holder, and then
 * fills the same image, text, tag, count and phone fields for either holder type. The click
 * listeners read listData and bannerArrayList only when tapped, so both lists are shared state
 * that must still hold the row's position at click time.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityServiceClassifyBean;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类列表适配器
 *
 */
public class CityServiceClassifyLVAdapter extends BaseAdapter {

    private Context context;
    private List<CityServiceClassifyBean> listData;
    /**
     * TYPE_1 and TYPE_2 are 0 and 1 because ListView expects view types from 0 up to
     * getViewTypeCount() minus one.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    /**
     * Banners for the TYPE_2 row. getView calls size() on this list without a null check, so the
     * constructor needs a non-null list.
     */
    private ArrayList<BannerBean> bannerArrayList;


    public CityServiceClassifyLVAdapter(Context context, List<CityServiceClassifyBean> listData, ArrayList<BannerBean> bannerArrayList) {
        this.listData = listData;
        this.context = context;
        this.bannerArrayList = bannerArrayList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so getView is not called for either.
        return listData != null && !listData.isEmpty() ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check here. The ListView only asks for positions below
        // getCount().
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the third row, position 2, uses the banner layout. A list with two rows or fewer never
     * shows it.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position返回相对应的Type,到底是第一种type还是第二种type。
        if (position == 2) {
            return TYPE_2;
        }
        return TYPE_1;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types makes ListView keep a separate recycle pool for each type. A
        // convertView handed back to getView therefore always came from a row of the same type.
        return 2;//这里填写type的总数,我们有两种type,所以返回2
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder that matches type gets set. The other one stays null and is not read in
        // that type's branch.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);

        // A fresh row is inflated with a null parent, so the root layout params from the XML are
        // not applied. The holder is stored as the view's tag so it can be reused.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_service_lv, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_service_img, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    // This cast holds because ListView only reuses a view of the same type, and
                    // that view was tagged with the same holder class when it was inflated.
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case TYPE_1:
                // Glide shows the loading drawable until the image arrives, switches to the error
                // drawable if loading fails, and fades the image in over 100 ms.
                Glide.with(context).load(listData.get(position).getServiceUrl()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(100).into(holder1.mIvServiceImg);//服务图片
                holder1.mTvServiceTille.setText(listData.get(position).getServiceTitle());//标题
                holder1.mTvServiceAddress.setText(listData.get(position).getServiceAddress());//地址
                holder1.mTvServiceDistance.setText(listData.get(position).getServicDistance());//距离

                //判断标签是否为空
                if (listData.get(position).getTagId() != null && !"".equals(listData.get(position).getTagId())) {
                    // Visibility is set in both branches because a recycled row may still be
                    // showing the tag from the item it displayed before.
                    holder1.mTvTag.setVisibility(View.VISIBLE);
                    holder1.mTvTag.setText(listData.get(position).getTagId());
                } else {
                    holder1.mTvTag.setVisibility(View.GONE);
                }

                // The comment count must be a decimal integer string; anything else, including
                // null, makes parseInt throw NumberFormatException. Counts of 1000 or more are
                // shortened by integer division, so 999 shows "999", 1234 shows "1k" and 1999 also
                // shows "1k".
                int commentnum = Integer.parseInt(listData.get(position).getServiceCommentnum());
                if (commentnum < 1000) {
                    holder1.mTvServiceComment.setText((commentnum) + "");//评论数
                } else {
                    holder1.mTvServiceComment.setText((commentnum / 1000) + "k");//评论数
                }

                // This uses the same shortening as the comment count, so 2500 shows "2k" and 40
                // shows "40".
                int Qq = Integer.parseInt(listData.get(position).getServiceQq());
                if (Qq < 1000) {
                    holder1.mTvServiceAddressQq.setText(Qq + "");//企鹅
                } else {
                    holder1.mTvServiceAddressQq.setText((Qq / 1000) + "k");//企鹅
                }

                //拨打电话
                holder1.mTvServiceContact.setOnClickListener(new View.OnClickListener() {
                    // A new listener replaces the one a recycled row had, so the click always uses
                    // the position from this getView call.
                    @Override
                    public void onClick(View v) {
                        // A null or empty phone, or one that StringUtil.isContainStr finds to
                        // contain "znz", shows a toast. Only other values reach PhoneUtil.doPhone.
                        if (listData.get(position).getPhone() != null && !"".equals(listData.get(position).getPhone())) {
                            //判断电话号码是否存在
                            if (!StringUtil.isContainStr(listData.get(position).getPhone(), "znz")) {
                                PhoneUtil.doPhone(listData.get(position).getPhone(), context);
                            } else {
                                Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case TYPE_2:
                // Fills the same fields as TYPE_1 in the same way, with the same number parsing
                // rules. Only the banner image and its click handler further down are extra.
                Glide.with(context).load(listData.get(position).getServiceUrl()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(100).into(holder2.mIvServiceImg);//服务图片
                holder2.mTvServiceTille.setText(listData.get(position).getServiceTitle());//标题
                holder2.mTvServiceAddress.setText(listData.get(position).getServiceAddress());//地址
                holder2.mTvServiceDistance.setText(listData.get(position).getServicDistance());//距离

                //判断标签是否为空
                if (listData.get(position).getTagId() != null && !"".equals(listData.get(position).getTagId())) {
                    holder2.mTvTag.setVisibility(View.VISIBLE);
                    holder2.mTvTag.setText(listData.get(position).getTagId());
                } else {
                    holder2.mTvTag.setVisibility(View.GONE);
                }

                int commentnum1 = Integer.parseInt(listData.get(position).getServiceCommentnum());
                if (commentnum1 < 1000) {
                    holder2.mTvServiceComment.setText((commentnum1) + "");//评论数
                } else {
                    holder2.mTvServiceComment.setText((commentnum1 / 1000) + "k");//评论数
                }

                int Qq1 = Integer.parseInt(listData.get(position).getServiceQq());
                if (Qq1 < 1000) {
                    holder2.mTvServiceAddressQq.setText(Qq1 + "");//企鹅
                } else {
                    holder2.mTvServiceAddressQq.setText((Qq1 / 1000) + "k");//企鹅
                }

                //拨打电话
                holder2.mTvServiceContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listData.get(position).getPhone() != null && !"".equals(listData.get(position).getPhone())) {
                            //判断电话号码是否存在
                            if (!StringUtil.isContainStr(listData.get(position).getPhone(), "znz")) {
                                PhoneUtil.doPhone(listData.get(position).getPhone(), context);
                            } else {
                                Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                //广告图片
                if (bannerArrayList.size() > 0) {
                    for (int i = 0; i < bannerArrayList.size(); i++) {
                        Glide.with(context).load(bannerArrayList.get(i).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(100).into(holder2.mIvADImage);
                    }

                } else {
                    // An empty banner list hides the banner image view.
                    holder2.mIvADImage.setVisibility(View.GONE);
                }
                holder2.mIvADImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (bannerArrayList.size() > 0) {
                            // The loop starts at the last index, so its body runs exactly once.
                            // With three banners, only the banner at index 2 is opened.
                            for (int i = bannerArrayList.size() - 1; i < bannerArrayList.size(); i++) {
                                Intent intent = new Intent();
                                // An isSystem of "1" opens SystemBannerDetailActivity. Any other
                                // value, including null, opens MyAdvertisingDetailsActivity. Both
                                // receive the banner id under the extra key "bannerId".
                                if ("1".equals(bannerArrayList.get(i).getIsSystem())) {
                                    intent.setClass(context, SystemBannerDetailActivity.class);
                                } else {
                                    intent.setClass(context, MyAdvertisingDetailsActivity.class);
                                }
                                intent.putExtra("bannerId", bannerArrayList.get(i).getBannerId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Holds the eight views of item_classify_service_lv. The constructor fills them through
     * ButterKnife, which throws if any bound id is missing from the row.
     */
    class ViewHolder1 {
        @Bind(R.id.tv_tag)
        TextView mTvTag;//标签
        @Bind(R.id.tv_service_address)
        TextView mTvServiceAddress;
        @Bind(R.id.tv_service_contact)
        TextView mTvServiceContact;
        @Bind(R.id.tv_service_comment)
        TextView mTvServiceComment;
        @Bind(R.id.iv_service_img)
        ImageView mIvServiceImg;
        @Bind(R.id.tv_service_address_Qq)
        TextView mTvServiceAddressQq;
        @Bind(R.id.tv_service_distance)
        TextView mTvServiceDistance;
        @Bind(R.id.tv_service_tille)
        TextView mTvServiceTille;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of item_classify_service_img: the same eight as ViewHolder1 plus the banner
     * image mIvADImage.
     */
    class ViewHolder2 {
        @Bind(R.id.tv_service_address)
        TextView mTvServiceAddress;
        @Bind(R.id.tv_service_contact)
        TextView mTvServiceContact;
        @Bind(R.id.tv_service_comment)
        TextView mTvServiceComment;
        @Bind(R.id.iv_service_img)
        ImageView mIvServiceImg;
        @Bind(R.id.tv_service_address_Qq)
        TextView mTvServiceAddressQq;
        @Bind(R.id.tv_service_distance)
        TextView mTvServiceDistance;
        @Bind(R.id.iv_ADImage)
        ImageView mIvADImage;
        @Bind(R.id.tv_service_tille)
        TextView mTvServiceTille;
        @Bind(R.id.tv_tag)
        TextView mTvTag;//标签

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
