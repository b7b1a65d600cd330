/*
 * Wires the renewal payment screen's nine view fields to the inflated layout. bind finds each
 * required id through the finder, casts it to the field's declared type and stores it on the
 * target. unbind nulls the same fields so the activity stops holding the views. The quoted
 * description string names the field, so a failed lookup or cast can say which one.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * ButterKnife绑定代码
 */

public class MyPubllicStarRenewPaymentActivity$$ViewBinder <T extends MyPubllicStarRenewPaymentActivity>
implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// Reused scratch holder for each lookup before it is cast into its typed field.
		View view;
		// This is a required lookup: if the layout lacks the id, the finder throws instead of
		// leaving the field null, so every field is set once bind returns.
		view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
		target.iv_title_back = finder.castView(view, R.id.iv_title_back, 
				"field 'iv_title_back'");
		view = finder.findRequiredView(source, R.id.rl_choose_payment, "field 'rl_choose_payment'");
		target.rl_choose_payment = finder.castView(view, R.id.rl_choose_payment,
				"field 'rl_choose_payment'");
		view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
		target.tv_total_money = finder.castView(view, R.id.tv_total_money,
				"field 'tv_total_money'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title,
				"field 'tv_title'");
		view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
		target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, 
				"field 'tv_pay_money'");
		view = finder.findRequiredView(source, R.id.tv_time_next, "field 'tv_time_next'");
		target.tv_time_next = finder.castView(view, R.id.tv_time_next, 
				"field 'tv_time_next'");
		view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rl_choose_time'");
		target.rl_choose_time = finder.castView(view, R.id.rl_choose_time,
				"field 'rl_choose_time'");
		view = finder.findRequiredView(source, R.id.tv_pay_next, "field 'tv_pay_next'");
		target.tv_pay_next = finder.castView(view, R.id.tv_pay_next,
				"field 'tv_pay_next'");
		view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'iv_title_publish'");
		target.iv_title_publish = finder.castView(view, R.id.iv_title_publish,
				"field 'iv_title_publish'");  
	}

	@Override
	public void unbind(T target) {
		// unbind has to clear exactly the fields that bind sets; a field added to bind but not
		// here would keep its view referenced after unbind.
		target.iv_title_back = null;
		target.rl_choose_payment = null;
		target.tv_total_money = null;
		target.tv_title = null;
		target.tv_pay_money = null;
		target.tv_time_next = null;
		target.rl_choose_time = null;
		target.tv_pay_next = null;
		target.iv_title_publish = null; 
	}

}
