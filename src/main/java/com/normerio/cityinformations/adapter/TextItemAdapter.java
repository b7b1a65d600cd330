/*
 * Gives subclasses a list adapter in which they name one layout and the ids of the views to fill,
 * then write only bind. getView inflates the layout once per row view, looks up the ids once and
 * caches the found views on the row's tag. Later binds of a recycled row then skip every
 * findViewById.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 一行一个布局的列表：子类给出布局与要找的控件 id，再把一条数据填进这些控件。
 */
public abstract class TextItemAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> listData;
    private int layoutId;
    /**
     * Kept in the order given, and bind receives the found views in this same order.
     */
    private int[] viewIds;

    protected TextItemAdapter(Context context, List<T> listData, int layoutId, int... viewIds) {
        this.mContext = context;
        this.listData = listData;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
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
        View[] views;
        // A null convertView means a fresh row. Otherwise the row came from this adapter and
        // already carries its views array as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            views = new View[viewIds.length];
            for (int i = 0; i < viewIds.length; i++) {
                views[i] = convertView.findViewById(viewIds[i]);
            }
            convertView.setTag(views);
        } else {
            // The cast relies on every row having been created by the branch above, which always
            // sets the tag.
            views = (View[]) convertView.getTag();
        }
        bind(listData.get(position), views);
        return convertView;
    }

    /** views 按构造时给出的 id 顺序排列 */
    protected abstract void bind(T bean, View[] views);

    /**
     * Plain cast helper that throws ClassCastException if the view at that index is not a
     * TextView.
     */
    protected static TextView text(View view) {
        return (TextView) view;
    }
}
