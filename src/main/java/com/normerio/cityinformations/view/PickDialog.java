/*
 * Bottom, full-width dialog whose only content is a ListView built in code. The constructor sets
 * up the window and an empty list. initListViewData then fills the list with names and binds
 * clicks, and maps a tapped position back into the same data list to get the classify id.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CityClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的分类选择框：show() 后用 initListViewData 填入分类，点一项回调
 * onListItemClick(位置, 分类id) 并关闭。
 */
public class PickDialog extends Dialog {

	public interface PickDialogListener {
		void onListItemClick(int position, String classifyId);
	}

	private final PickDialogListener listener;
	private final ListView listView;

	public PickDialog(Context context, PickDialogListener listener) {
		super(context, R.style.MyDialogStyle);
		this.listener = listener;
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setBackgroundColor(0xFFFFFFFF);
		setContentView(listView);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 列出分类名称；点选时回调该分类的 id。 */
	public void initListViewData(final List<CityClassifyBean> data) {
		// Names are added in list order, so adapter position i matches data.get(i). The click
		// handler reads data itself, so the caller's list must keep that order. An empty list
		// leaves the dialog blank.
		List<String> names = new ArrayList<String>();
		for (CityClassifyBean bean : data) {
			names.add(bean.getClassifyName());
		}
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismiss comes before the callback, so the dialog is already closing when the
				// caller's code runs.
				dismiss();
				listener.onListItemClick(position, data.get(position).getClassifyId());
			}
		});
	}
}
