/*
 * Lists period counts for selection. Every row gets the same unit, chosen by the flag passed at
 * construction.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;

import java.util.List;

public class ChooseTimeListAdapter extends BaseAdapter {
    /**
     * A raw List: each item becomes text through string concatenation, so any element type can be
     * shown.
     */
    private List listData;  //传入的数据
    private String flag;  // 传入的标记
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 适配器的构造函数
     *
     * @param context
     * @param listData
     * @param flag
     */
    public ChooseTimeListAdapter(Context context, List listData, String flag) {
        this.mContext = context;
        this.listData = listData;
        this.flag = flag;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so get(position) is never reached.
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
        if (convertView == null) {
            hodler = new ViewHodler();
            // The single text view is found once when the row is inflated and then kept in the tag
            // for recycled rows.
            convertView = mInflater.inflate(R.layout.item_time_lv, null);
            hodler.timeNum = (TextView) convertView.findViewById(R.id.tv_area);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Flag "2", "3" or "4" appends 月, 季 or 年, so item 6 with flag "2" shows "6月". Any other
        // flag leaves the text as it was.
        if ("2".equals(flag)) {
            hodler.timeNum.setText(listData.get(position) + "月");
        } else if ("3".equals(flag)) {
            hodler.timeNum.setText(listData.get(position) + "季");
        } else if ("4".equals(flag)) {
            hodler.timeNum.setText(listData.get(position) + "年");
        }
        return convertView;
    }

    class ViewHodler {
        public TextView timeNum;
    }
}
