/*
 * Wires the views of SalesPromotionActivity's layout into its annotated fields and routes clicks
 * on five of them to the activity's onClick. bind looks up each view by resource id through the
 * finder, casts it to the field's type and stores it on the target. unbind sets those same fields
 * back to null. bind must run after the layout has been set, because every lookup is required; the
 * header views the activity inflates by hand are not handled here.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

/**
 * Generic over T so that a subclass of the activity can be bound by the same code; every field it
 * writes must stay non-private in the activity, since it is assigned directly.
 */
public class SalesPromotionActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.SalesPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the object the finder searches, here the activity passed to ButterKnife.bind. A
    // missing id makes findRequiredView throw, so a layout edit that drops one of these ids fails
    // at bind time.
    View view;
    // The quoted text only names the field in the error message, so it should be kept in step if
    // the field is renamed.
    view = finder.findRequiredView(source, R.id.lv_sales_promontion, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_sales_promontion, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_sales_promontion_line3, "field 'iv_sales_promontion_line3'");
    target.iv_sales_promontion_line3 = finder.castView(view, R.id.iv_sales_promontion_line3, "field 'iv_sales_promontion_line3'");
    view = finder.findRequiredView(source, R.id.tv_sales_promontion_title3, "field 'tv_sales_promontion_title3'");
    target.tv_sales_promontion_title3 = finder.castView(view, R.id.tv_sales_promontion_title3, "field 'tv_sales_promontion_title3'");
    // A view that is both a field and a click target is looked up once, so the field and the later
    // click source are the same View object.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap on a tab does not start two reloads. doClick passes the clicked
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sales_promontion_project_invest, "field 'rl_sales_promontion_project_invest' and method 'onClick'");
    target.rl_sales_promontion_project_invest = finder.castView(view, R.id.rl_sales_promontion_project_invest, "field 'rl_sales_promontion_project_invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sales_promontion_title1, "field 'tv_sales_promontion_title1'");
    target.tv_sales_promontion_title1 = finder.castView(view, R.id.tv_sales_promontion_title1, "field 'tv_sales_promontion_title1'");
    view = finder.findRequiredView(source, R.id.rl_sales_promontion_attract_invest, "field 'rl_sales_promontion_attract_invest' and method 'onClick'");
    target.rl_sales_promontion_attract_invest = finder.castView(view, R.id.rl_sales_promontion_attract_invest, "field 'rl_sales_promontion_attract_invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sales_promontion_line1, "field 'iv_sales_promontion_line1'");
    target.iv_sales_promontion_line1 = finder.castView(view, R.id.iv_sales_promontion_line1, "field 'iv_sales_promontion_line1'");
    view = finder.findRequiredView(source, R.id.tv_sales_promontion_title2, "field 'tv_sales_promontion_title2'");
    target.tv_sales_promontion_title2 = finder.castView(view, R.id.tv_sales_promontion_title2, "field 'tv_sales_promontion_title2'");
    view = finder.findRequiredView(source, R.id.ll_sales_promontion_tab, "field 'll_sales_promontion_tab'");
    target.ll_sales_promontion_tab = finder.castView(view, R.id.ll_sales_promontion_tab, "field 'll_sales_promontion_tab'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_sales_promontion_title4, "field 'tv_sales_promontion_title4'");
    target.tv_sales_promontion_title4 = finder.castView(view, R.id.tv_sales_promontion_title4, "field 'tv_sales_promontion_title4'");
    view = finder.findRequiredView(source, R.id.rl_sales_promontion_carried_out, "field 'rl_sales_promontion_carried_out' and method 'onClick'");
    target.rl_sales_promontion_carried_out = finder.castView(view, R.id.rl_sales_promontion_carried_out, "field 'rl_sales_promontion_carried_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sales_promontion_brand_agent, "field 'rl_sales_promontion_brand_agent' and method 'onClick'");
    target.rl_sales_promontion_brand_agent = finder.castView(view, R.id.rl_sales_promontion_brand_agent, "field 'rl_sales_promontion_brand_agent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_sales_promontion_line2, "field 'iv_sales_promontion_line2'");
    target.iv_sales_promontion_line2 = finder.castView(view, R.id.iv_sales_promontion_line2, "field 'iv_sales_promontion_line2'");
    view = finder.findRequiredView(source, R.id.iv_sales_promontion_line4, "field 'iv_sales_promontion_line4'");
    target.iv_sales_promontion_line4 = finder.castView(view, R.id.iv_sales_promontion_line4, "field 'iv_sales_promontion_line4'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Clears only the fields; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.iv_sales_promontion_line3 = null;
    target.tv_sales_promontion_title3 = null;
    target.ivTitleBack = null;
    target.rl_sales_promontion_project_invest = null;
    target.tv_sales_promontion_title1 = null;
    target.rl_sales_promontion_attract_invest = null;
    target.iv_sales_promontion_line1 = null;
    target.tv_sales_promontion_title2 = null;
    target.ll_sales_promontion_tab = null;
    target.mIvEmpty = null;
    target.tv_sales_promontion_title4 = null;
    target.rl_sales_promontion_carried_out = null;
    target.rl_sales_promontion_brand_agent = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
    target.tvTitle = null;
    target.iv_sales_promontion_line2 = null;
    target.iv_sales_promontion_line4 = null;
    target.mTvEmpty = null;
  }
}
