/*
 * Shows a filter dialog's options, one string per row, each put into the search_text_name view
 * unchanged.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.View;

import com.normerio.cityinformations.R;

import java.util.List;

/**
 * 筛选对话框（OrderDialog）的选项列表，一行一个选项文字。
 */
public class OrderSelectListAdapter extends TextItemAdapter<String> {

    public OrderSelectListAdapter(Activity activity, List<String> listData) {
        super(activity, listData, R.layout.item_search_text, R.id.search_text_name);
    }

    @Override
    protected void bind(String option, View[] views) {
        text(views[0]).setText(option);
    }
}
