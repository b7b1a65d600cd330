/*
 * Supplies a HorizontalScrollMenu with its menu items, its content pages and a callback for when a
 * menu item is selected. The menu is attached through setMenu so that data changes can be pushed
 * to it.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.view.HorizontalScrollMenu;

import java.util.List;

/**
 * 横向滑动菜单（HorizontalScrollMenu）的适配器：菜单项、各页内容、切换回调.
 */
public abstract class HorizontalBaseAdapter {

	private HorizontalScrollMenu menu;

	public abstract List<HorizontalMenuBean> getMenuItems();

	public abstract List<View> getContentViews();

	/**
	 * 选中第position个菜单时调用；visitStatus为true表示是用户点击切换.
	 */
	public abstract void onPageChanged(int position, boolean visitStatus);

	public void setMenu(HorizontalScrollMenu menu) {
		this.menu = menu;
	}

	/**
	 * 菜单数据改变后重建菜单.
	 */
	public void notifyDataSetChanged() {
		// Until setMenu has been called there is no menu to rebuild, so an earlier call does
		// nothing.
		if (menu != null) {
			menu.notifyDataSetChanged();
		}
	}
}
