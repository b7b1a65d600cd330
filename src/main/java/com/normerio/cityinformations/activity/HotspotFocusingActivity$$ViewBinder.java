/*
 * Connects each widget field of HotspotFocusingActivity to its view in the inflated layout, and
 * disconnects them again. bind() looks up every view by resource id, casts it to the field's
 * declared type and stores it on the target activity. unbind() sets the same ten fields back to
 * null, so the binder no longer keeps those views referenced.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.HorizontalScrollMenu;

/**
 * 热点聚焦界面的控件绑定
 */
public class HotspotFocusingActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.HotspotFocusingActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
		target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
		// 滑动列表
		view = (View) finder.findRequiredView(source, R.id.lv_hotspot_focusing, "field 'mCustomListView'");
		target.mCustomListView = (CustomListView) finder.castView(view, R.id.lv_hotspot_focusing, "field 'mCustomListView'");
		view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
		target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
		//菜单
		view = (View) finder.findRequiredView(source, R.id.horizontal_menu, "field 'horizontalMenu'");
		target.horizontalMenu = (HorizontalScrollMenu) finder.castView(view, R.id.horizontal_menu, "field 'horizontalMenu'");
		view = (View) finder.findRequiredView(source, R.id.iv_type_down, "field 'ivTypeDown'");
		target.ivTypeDown = (ImageView) finder.castView(view, R.id.iv_type_down, "field 'ivTypeDown'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
		target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
		//列表空白
		view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
		target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
		view = (View) finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
		target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
		view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
		target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
	}

	@Override
	public void unbind(T target) {
		target.ivTitleBack = null;
		target.mCustomListView = null;
		target.ivEmpty = null;
		target.horizontalMenu = null;
		target.ivTypeDown = null;
		target.tvTitle = null;
		target.lvEmpty = null;
		target.tvEmpty = null;
		target.ivTitlePublish = null;
		target.btnEmpty = null;
	}
}
