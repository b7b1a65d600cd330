/*
 * Builds a bottom dialog that lists category names. builder must run first: it inflates the view,
 * sets the adapter and the caller's listener, and creates the dialog through
 * MyListAlertDialog.bottomDialog with the cancel button's id. setCancelable, show and dismiss all
 * use that dialog field, which stays null until builder has run.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NewShopChildBean;

import java.util.List;

/**
 * 底部弹出的商品分类列表：new CustomListAlertDialog(context, 分类, 监听).builder().setCancelable(true).show()。
 * 点一项交给调用方的监听（parent.getItemAtPosition 为该 NewShopChildBean），"取消"只关闭。
 */
public class CustomListAlertDialog {

	private final Context context;
	private final List<NewShopChildBean> listData;
	private final AdapterView.OnItemClickListener listener;
	private Dialog dialog;

	public CustomListAlertDialog(Context context, List<NewShopChildBean> listData,
			AdapterView.OnItemClickListener listener) {
		this.context = context;
		this.listData = listData;
		this.listener = listener;
	}

	/**
	 * Calling this again builds a fresh view and dialog, which replace the old ones.
	 */
	public CustomListAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list_alert, null);
		ListView lvList = (ListView) view.findViewById(R.id.lv_custom_list_alert);
		lvList.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// Reads the list the caller passed in, so changes to that list show up the next
				// time the rows are drawn.
				return listData.size();
			}

			@Override
			public Object getItem(int position) {
				return listData.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Uses the position as the id. The listener gets the bean itself through
				// getItemAtPosition, which calls getItem.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates a row only when the list has none to recycle, then rebinds just the
				// name text.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
				}
				((TextView) convertView.findViewById(R.id.search_text_name)).setText(listData.get(position).getChildName());
				return convertView;
			}
		});
		lvList.setOnItemClickListener(listener);
		dialog = MyListAlertDialog.bottomDialog(context, view, R.id.tv_custom_list_alert_cancel);
		return this;
	}

	public CustomListAlertDialog setCancelable(boolean cancel) {
		// Controls both back-button cancelling and outside touches with the same flag.
		dialog.setCancelable(cancel);
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
