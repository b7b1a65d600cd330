/*
 * Builds a row of tappable text items from the adapter's menu list inside a horizontal scroll
 * view, keeping one item selected. setAdapter links the adapter and the menu in both directions
 * and builds the row. Every rebuild and every tap goes through select, which recolours the items
 * and calls the adapter's onPageChanged. myPosition is static, so every instance shares the
 * selection and it survives rebuilds.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.HorizontalBaseAdapter;
import com.normerio.cityinformations.bean.HorizontalMenuBean;

import java.util.List;

/**
 * 横向滑动的频道菜单：每个菜单项一个文字，点击选中并通知适配器.
 */
public class HorizontalScrollMenu extends HorizontalScrollView {

	/**
	 * 当前选中的菜单位置.
	 */
	public static int myPosition = 0;

	private LinearLayout menuLayout;
	private HorizontalBaseAdapter adapter;

	public HorizontalScrollMenu(Context context) {
		this(context, null);
	}

	public HorizontalScrollMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		menuLayout = new LinearLayout(context);
		menuLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(menuLayout);
	}

	public void setAdapter(HorizontalBaseAdapter adapter) {
		this.adapter = adapter;
		// Hands this menu to the adapter before the first build.
		adapter.setMenu(this);
		notifyDataSetChanged();
	}

	/**
	 * 按适配器的菜单项重建菜单，选中myPosition.
	 */
	public void notifyDataSetChanged() {
		menuLayout.removeAllViews();
		List<HorizontalMenuBean> items = adapter.getMenuItems();
		// For a null or empty list, leaves the row empty and never calls select, so the adapter
		// hears nothing.
		if (items == null || items.isEmpty()) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < items.size(); i++) {
			final int position = i;
			TextView item = new TextView(getContext());
			item.setText(items.get(i).getMenuTypeName());
			item.setGravity(Gravity.CENTER);
			// Padding is 12dp on the sides and 8dp above and below, for example 24px and 16px at
			// density 2.
			item.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position, true);
				}
			});
			menuLayout.addView(item);
		}
		// Restores the stored selection, or falls back to the first item when the list has shrunk:
		// myPosition 5 with 3 items selects 0. Rebuilds pass false, while taps pass true.
		select(myPosition < items.size() ? myPosition : 0, false);
	}

	private void select(int position, boolean visitStatus) {
		myPosition = position;
		for (int i = 0; i < menuLayout.getChildCount(); i++) {
			TextView item = (TextView) menuLayout.getChildAt(i);
			item.setSelected(i == position);
			item.setTextColor(getResources().getColor(i == position ? R.color.menu_selected : R.color.menu_normal));
		}
		// Notifies the adapter on every select, including a tap on the item that is already
		// selected.
		adapter.onPageChanged(position, visitStatus);
	}
}
