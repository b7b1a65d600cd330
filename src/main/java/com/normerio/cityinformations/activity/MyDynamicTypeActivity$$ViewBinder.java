/*
 * Connects MyDynamicTypeActivity's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each required view by id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. For the back arrow and the two tab
 * rows, it also attaches a DebouncingOnClickListener that forwards the click to the target's
 * single onClick. unbind sets the same thirteen fields back to null so the activity stops
 * referencing the views.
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

public class MyDynamicTypeActivity$$ViewBinder<T extends MyDynamicTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and it appears in the error raised when
    // source has no view with this id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    // castView raises an error naming the field if the found view is not of the field's declared
    // type.
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. All three listeners call the
        // same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    // The remaining views follow the same find-then-cast pattern without listeners. The
    // empty-state views are looked up here too, so the layout must contain them.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.li_dynamic, "field 'listView'");
    target.listView = finder.castView(view, R.id.li_dynamic, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.iv_line1, "field 'ivLine1'");
    target.ivLine1 = finder.castView(view, R.id.iv_line1, "field 'ivLine1'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.iv_line2, "field 'ivLine2'");
    target.ivLine2 = finder.castView(view, R.id.iv_line2, "field 'ivLine2'");
    // This is the first tab row. Its click reaches onClick, which sets attentionType to "1" and
    // reloads.
    view = finder.findRequiredView(source, R.id.rl_my_dynamic, "field 'rlMyDynamic' and method 'onClick'");
    target.rlMyDynamic = finder.castView(view, R.id.rl_my_dynamic, "field 'rlMyDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the second tab row. Its click sets attentionType to "2" and reloads.
    view = finder.findRequiredView(source, R.id.rl_attention_dynamic, "field 'rlAttentionDynamic' and method 'onClick'");
    target.rlAttentionDynamic = finder.castView(view, R.id.rl_attention_dynamic, "field 'rlAttentionDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.mLyEmpty = null;
    target.listView = null;
    target.mIvEmpty = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.ivLine1 = null;
    target.mTvEmpty = null;
    target.mBtnEmpty = null;
    target.tvTitle1 = null;
    target.ivLine2 = null;
    target.rlMyDynamic = null;
    target.rlAttentionDynamic = null;
  }
}
