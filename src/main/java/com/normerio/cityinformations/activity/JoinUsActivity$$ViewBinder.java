/*
 * Binds the JoinUsActivity layout's views into the activity's fields and attaches click handlers,
 * then clears those fields again on unbind. bind looks up each id in source through the Finder,
 * casts the view to the field's declared type and assigns it. Six of those views also get a
 * debouncing listener: the four tab rows, the back icon and the publish icon. Each of those
 * listeners calls the one target.onClick. unbind sets to null every field that bind filled, so the
 * activity's fields are usable only between the two calls.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class JoinUsActivity$$ViewBinder<T extends JoinUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id that is absent from source makes ButterKnife
   * throw and stops binding. The quoted description names the field (and the method, for clickable
   * views) in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable serves each lookup in turn. For a clickable view, the listener is
    // attached before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.rl_join_us_brand_agent, "field 'rl_join_us_brand_agent' and method 'onClick'");
    // castView converts the found View to the field's type; a layout view of another class fails
    // here, and the error names the field.
    target.rl_join_us_brand_agent = finder.castView(view, R.id.rl_join_us_brand_agent, "field 'rl_join_us_brand_agent'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset is posted
    // back to the main thread. A burst of taps in one frame therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six click listeners forward to the same target.onClick, which chooses its branch
        // from the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_join_us_line1, "field 'iv_join_us_line1'");
    target.iv_join_us_line1 = finder.castView(view, R.id.iv_join_us_line1, "field 'iv_join_us_line1'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_join_us_line3, "field 'iv_join_us_line3'");
    target.iv_join_us_line3 = finder.castView(view, R.id.iv_join_us_line3, "field 'iv_join_us_line3'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_join_us_line4, "field 'iv_join_us_line4'");
    target.iv_join_us_line4 = finder.castView(view, R.id.iv_join_us_line4, "field 'iv_join_us_line4'");
    view = finder.findRequiredView(source, R.id.tv_join_us_title2, "field 'tv_join_us_title2'");
    target.tv_join_us_title2 = finder.castView(view, R.id.tv_join_us_title2, "field 'tv_join_us_title2'");
    view = finder.findRequiredView(source, R.id.tv_join_us_title3, "field 'tv_join_us_title3'");
    target.tv_join_us_title3 = finder.castView(view, R.id.tv_join_us_title3, "field 'tv_join_us_title3'");
    view = finder.findRequiredView(source, R.id.rl_join_us_attract_invest, "field 'rl_join_us_attract_invest' and method 'onClick'");
    target.rl_join_us_attract_invest = finder.castView(view, R.id.rl_join_us_attract_invest, "field 'rl_join_us_attract_invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_title4, "field 'tv_join_us_title4'");
    target.tv_join_us_title4 = finder.castView(view, R.id.tv_join_us_title4, "field 'tv_join_us_title4'");
    view = finder.findRequiredView(source, R.id.rl_join_us_project_invest, "field 'rl_join_us_project_invest' and method 'onClick'");
    target.rl_join_us_project_invest = finder.castView(view, R.id.rl_join_us_project_invest, "field 'rl_join_us_project_invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_join_us_shop_join, "field 'rl_join_us_shop_join' and method 'onClick'");
    target.rl_join_us_shop_join = finder.castView(view, R.id.rl_join_us_shop_join, "field 'rl_join_us_shop_join'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_us_title1, "field 'tv_join_us_title1'");
    target.tv_join_us_title1 = finder.castView(view, R.id.tv_join_us_title1, "field 'tv_join_us_title1'");
    view = finder.findRequiredView(source, R.id.iv_join_us_line2, "field 'iv_join_us_line2'");
    target.iv_join_us_line2 = finder.castView(view, R.id.iv_join_us_line2, "field 'iv_join_us_line2'");
    // The layout id ly_empty is stored in the field lvEmpty; the activity refers to it only by the
    // field name.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The layout id lv_join_us is stored in mCustomListView, the list that the activity configures
    // with headers and paging.
    view = finder.findRequiredView(source, R.id.lv_join_us, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_join_us, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.ll_join_us_tab, "field 'll_join_us_tab'");
    target.ll_join_us_tab = finder.castView(view, R.id.ll_join_us_tab, "field 'll_join_us_tab'");
  }

  /**
   * Clears the same 21 fields that bind assigned, one for one. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.rl_join_us_brand_agent = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.iv_join_us_line1 = null;
    target.btnEmpty = null;
    target.iv_join_us_line3 = null;
    target.ivTitlePublish = null;
    target.iv_join_us_line4 = null;
    target.tv_join_us_title2 = null;
    target.tv_join_us_title3 = null;
    target.rl_join_us_attract_invest = null;
    target.tv_join_us_title4 = null;
    target.rl_join_us_project_invest = null;
    target.rl_join_us_shop_join = null;
    target.ivTitleBack = null;
    target.tv_join_us_title1 = null;
    target.iv_join_us_line2 = null;
    target.lvEmpty = null;
    target.tvTitle = null;
    target.mCustomListView = null;
    target.ll_join_us_tab = null;
  }
}
