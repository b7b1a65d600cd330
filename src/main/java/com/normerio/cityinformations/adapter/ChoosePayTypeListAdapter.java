/*
 * Lists JoinUsPayStandardBean payment options. Each row is labelled by its mode type (daily,
 * monthly, quarterly or yearly) and priced per that period.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;

import java.util.List;

public class ChoosePayTypeListAdapter extends BaseAdapter {
    private List<JoinUsPayStandardBean> listData;  //传入的数据
    private Context mContext;
    private LayoutInflater mInflater;

    public ChoosePayTypeListAdapter(Context context, List<JoinUsPayStandardBean> listData) {
        this.mContext = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView never runs on a null list.
        if (listData == null || listData.isEmpty()) {
            return 0;
        } else {
            return listData.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // Views are looked up with findViewById only when a row is first inflated. The holder kept
        // in the tag saves that work for recycled rows.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_pay_type, null);
            hodler.payTypeName = (TextView) convertView.findViewById(R.id.tv_pay_type_name);
            hodler.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Mode types "1" to "4" set both the label and the price unit; for example, type "2" with
        // cost 100 gives "月付" and "100元/月". Any other mode type sets neither text view, so a
        // recycled row keeps its previous texts.
        if ("1".equals(listData.get(position).getModeType())) {
            hodler.payTypeName.setText("日付");
            hodler.price.setText(listData.get(position).getCost()+"元/日");
        } else if ("2".equals(listData.get(position).getModeType())) {
            hodler.payTypeName.setText("月付");
            hodler.price.setText(listData.get(position).getCost()+"元/月");
        } else if ("3".equals(listData.get(position).getModeType())) {
            hodler.payTypeName.setText("季付");
            hodler.price.setText(listData.get(position).getCost()+"元/季");
        } else if ("4".equals(listData.get(position).getModeType())) {
            hodler.payTypeName.setText("年付");
            hodler.price.setText(listData.get(position).getCost()+"元/年");
        }
        return convertView;
    }

    /**
     * A plain holder for the two text views, filled by hand rather than through ButterKnife.
     */
    class ViewHodler {
        public TextView payTypeName;
        public TextView price;
    }
}
