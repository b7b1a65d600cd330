/*
 * Connects MyVirtualCouponsActivity's view fields to the views of its layout and sends their
 * clicks back into the activity. bind looks up each id in source, casts the view to the field's
 * type and stores it on target. Five of the views (back icon, the three tab containers and the
 * title-bar action) also get a listener that forwards to target.OnClick, which tells them apart by
 * id. unbind clears the same seventeen fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

/**
 * Generic over T, so the same binder serves MyVirtualCouponsActivity and any subclass. Fields are
 * assigned directly, so they must not be private in the activity.
 */
public class MyVirtualCouponsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyVirtualCouponsActivity>
	implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
	 * with the quoted description naming the field. The one local view is reused for each lookup,
	 * so each listener attaches to the view just found.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
		target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
		// The debouncing listener drops a repeat click that arrives before the first has been
		// handled, then passes the clicked view to target.OnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_tag_3, "field 'tvTag3'");
		target.tvTag3 = finder.castView(view, R.id.tv_tag_3, "field 'tvTag3'");
		view = finder.findRequiredView(source, R.id.tv_tag_bottom_1, "field 'tvTagBottom1'");
		target.tvTagBottom1 = finder.castView(view, R.id.tv_tag_bottom_1, "field 'tvTagBottom1'");
		view = finder.findRequiredView(source, R.id.ll_tag_1, "field 'llTag1' and method 'OnClick'");
		target.llTag1 = finder.castView(view, R.id.ll_tag_1, "field 'llTag1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_tag_3, "field 'llTag3' and method 'OnClick'");
		target.llTag3 = finder.castView(view, R.id.ll_tag_3, "field 'llTag3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tag_bottom_2, "field 'tvTagBottom2'");
		target.tvTagBottom2 = finder.castView(view, R.id.tv_tag_bottom_2, "field 'tvTagBottom2'");
		// The id ly_empty is stored in the field lvEmpty, the layout shown when the list has
		// nothing to display.
		view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
		target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
		view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tvTag2'");
		target.tvTag2 = finder.castView(view, R.id.tv_tag_2, "field 'tvTag2'");
		view = finder.findRequiredView(source, R.id.lv_my_virtual_coupons_list, "field 'lvMyVirtualCouponsList'");
		target.lvMyVirtualCouponsList = finder.castView(view, R.id.lv_my_virtual_coupons_list, "field 'lvMyVirtualCouponsList'");
		view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
		target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
		// The field is spelled tvTitlePulish. Its view gets the same forwarding listener as the
		// back icon and the tabs.
		view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePulish' and method 'OnClick'");
		target.tvTitlePulish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePulish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_tag_2, "field 'llTag2' and method 'OnClick'");
		target.llTag2 = finder.castView(view, R.id.ll_tag_2, "field 'llTag2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tag_bottom_3, "field 'tvTagBottom3'");
		target.tvTagBottom3 = finder.castView(view, R.id.tv_tag_bottom_3, "field 'tvTagBottom3'");
		view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tvTag1'");
		target.tvTag1 = finder.castView(view, R.id.tv_tag_1, "field 'tvTag1'");
		view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
		target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
	}

	/**
	 * Only nulls the fields. Listeners set in bind stay on the views, so a click after unbind
	 * still reaches target.OnClick.
	 */
	@Override public void unbind(T target) {
		target.ivTitleBack = null;
		target.tvEmpty = null;
		target.tvTitle = null;
		target.tvTag3 = null;
		target.tvTagBottom1 = null;
		target.llTag1 = null;
		target.llTag3 = null;
		target.tvTagBottom2 = null;
		target.lvEmpty = null;
		target.tvTag2 = null;
		target.lvMyVirtualCouponsList = null;
		target.btnEmpty = null;
		target.tvTitlePulish = null;
		target.llTag2 = null;
		target.tvTagBottom3 = null;
		target.tvTag1 = null;
		target.ivEmpty = null;
	}
}
