/*
 * Holds the card items for the swipe view in a list and builds one card view per item. Items are
 * appended with addAll and dropped by index with remove. Each change is announced through
 * CardDialog.adapter, so this instance has to be the one stored in that static field. getView
 * sizes each card from CardDialog's static card dimensions and loads its picture with Glide.
 */
package com.normerio.cityinformations.card.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.util.RoundImageView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 图片填充的卡片适配器
 */
public class InnerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Order matters: index 0 is the front card that CardDialog removes and reads.
     */
    ArrayList<Talent> objs = new ArrayList<>();

    public InnerAdapter() {

    }

    /**
     * Also stores the context later used by Glide, so getView needs addAll to have been called
     * first. Only the empty case notifies; items appended to a non-empty list reach the view at
     * the next notification, such as the one remove sends.
     */
    public void addAll(Collection<Talent> collection, Context context) {
        mContext = context;
        if (isEmpty()) {
            objs.addAll(collection);
            CardDialog.adapter.notifyDataSetChanged();
        } else {
            objs.addAll(collection);
        }
    }

    public void clear() {
        objs.clear();
        CardDialog.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return objs.isEmpty();
    }

    public void remove(int index) {
        // Out-of-range indexes, including any index on an empty list, are ignored without a
        // notification.
        if (index > -1 && index < objs.size()) {
            objs.remove(index);
            CardDialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objs.size();
    }

    @Override
    public Talent getItem(int pos) {
        // Returns null for an empty list; otherwise an out-of-range pos throws from ArrayList.get.
        if (objs == null || objs.size() == 0) {
            return null;
        } else {
            return objs.get(pos);
        }
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final Talent talentOne = getItem(pos);
        // A new layout is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_new, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.portraitView = (RoundImageView) convertView.findViewById(R.id.portrait);
        // With cardWidth 972 and cardHeight 906, the card is 872 px wide and the picture 1206 px
        // tall.
        convertView.getLayoutParams().width = CardDialog.cardWidth - 100;
        viewHolder.portraitView.getLayoutParams().height = CardDialog.cardHeight + 300;
        viewHolder.shopName = (TextView) convertView.findViewById(R.id.tv_shopName);
        viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
        Glide.with(mContext).load(talentOne.headerIcon)
                .placeholder(R.drawable.ic_load_default_360_300)
                .error(R.drawable.ic_load_default_360_300)
                .crossFade(500).into(viewHolder.portraitView);
        viewHolder.shopName.setText(talentOne.shopName);
        viewHolder.time.setText(talentOne.time);
        return convertView;

    }

    public static class Talent {
        public String id;
        public String headerIcon;
        public String shopName;
        public String time;
    }

    class ViewHolder {

        RoundImageView portraitView;
        TextView shopName;
        TextView time;

    }
}
