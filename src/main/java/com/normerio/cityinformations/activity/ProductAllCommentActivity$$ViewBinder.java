/*
 * Wires the comment-list screen's views into the fields of its activity and clears them again.
 * bind looks up each required view by id in the source, casts it to the field's type and assigns
 * it. The title back and publish icons also get a debouncing click listener that forwards to the
 * activity's onClick. unbind nulls the same eight fields, so it only makes sense after bind has
 * run.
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
 * Generic over the activity type, so any subtype binds through this same code; both methods touch
 * exactly the fields listed here.
 */
public class ProductAllCommentActivity$$ViewBinder<T extends ProductAllCommentActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field in that failure.
    target.ivEmpty = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'"));
    // One looked-up view serves as both the field value and the click source, so the field and the
    // click handler always refer to the same view.
    View clickView = (View)finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = ((ImageView)finder.castView(clickView, R.id.iv_title_publish, "field 'mIvTitlePublish'"));
    // The debouncing listener drops extra clicks that arrive before it re-enables, so a quick
    // double tap reaches onClick once.
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.lvEmpty = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'"), R.id.ly_empty, "field 'lvEmpty'"));
    clickView = (View)finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = ((ImageView)finder.castView(clickView, R.id.iv_title_back, "field 'mIvTitleBack'"));
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'"));
    target.btnEmpty = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'"), R.id.btn_empty, "field 'btnEmpty'"));
    target.tvEmpty = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'"));
    target.mLvDetailsComment = ((CustomListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'"), R.id.lv_details_comment, "field 'mLvDetailsComment'"));
  }
  
  /**
   * Releases each bound view reference; the click listeners set on the views themselves are left
   * in place here.
   */
  @Override
  public void unbind(T target)
  {
    target.ivEmpty = null;
    target.mIvTitlePublish = null;
    target.lvEmpty = null;
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.btnEmpty = null;
    target.tvEmpty = null;
    target.mLvDetailsComment = null;
  }
}
