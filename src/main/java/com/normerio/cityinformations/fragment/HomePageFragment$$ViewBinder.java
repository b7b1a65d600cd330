/*
 * Binds the home page fragment's annotated fields to views in its inflated layout and sends clicks
 * on three of those views to the fragment's single onClick handler. bind looks up each id through
 * the supplied finder, casts the view to the field's type and assigns it, so it must run after the
 * layout is inflated and before any field is read. unbind clears the same thirteen fields.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.tools.HomeVerticalScrollingTv;
import com.normerio.cityinformations.tools.XCRoundRectImageView;
import com.normerio.cityinformations.view.CircleMenuLayoutInside;
import com.normerio.cityinformations.view.CircleMenuLayoutOutside;

/**
 * The type parameter lets one binder serve HomePageFragment and any subclass, whose inherited
 * fields are assigned through T.
 */
public class HomePageFragment$$ViewBinder<T extends com.normerio.cityinformations.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, and the quoted text names the field and method, so a missing id
   * fails with a message naming the broken binding instead of leaving a field null. The fragment
   * passes its cached root view as source on each onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is overwritten right after each cast and listener.
    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    view = finder.findRequiredView(source, R.id.tab_center, "field 'tabCenter'");
    target.tabCenter = finder.castView(view, R.id.tab_center, "field 'tabCenter'");
    // The action layout, the location label and the help icon all forward to the same onClick,
    // which branches on the tapped view's id.
    view = finder.findRequiredView(source, R.id.ll_my_action, "field 'myActionLayout' and method 'onClick'");
    target.myActionLayout = finder.castView(view, R.id.ll_my_action, "field 'myActionLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_left, "field 'tabLeft'");
    target.tabLeft = finder.castView(view, R.id.tab_left, "field 'tabLeft'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'bannerImgLeft'");
    target.bannerImgLeft = finder.castView(view, R.id.img_left, "field 'bannerImgLeft'");
    view = finder.findRequiredView(source, R.id.id_menulayout, "field 'mCircleMenuLayoutInside'");
    target.mCircleMenuLayoutInside = finder.castView(view, R.id.id_menulayout, "field 'mCircleMenuLayoutInside'");
    view = finder.findRequiredView(source, R.id.id_menulayout2, "field 'mCircleMenuLayoutOutside'");
    target.mCircleMenuLayoutOutside = finder.castView(view, R.id.id_menulayout2, "field 'mCircleMenuLayoutOutside'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_center, "field 'bannerImgCenter'");
    target.bannerImgCenter = finder.castView(view, R.id.img_center, "field 'bannerImgCenter'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'bannerImgRight'");
    target.bannerImgRight = finder.castView(view, R.id.img_right, "field 'bannerImgRight'");
    // The filter_edit id supplies the vertical scrolling notice view.
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mTvScrollTopView'");
    target.mTvScrollTopView = finder.castView(view, R.id.filter_edit, "field 'mTvScrollTopView'");
    view = finder.findRequiredView(source, R.id.tab_right, "field 'tabRight'");
    target.tabRight = finder.castView(view, R.id.tab_right, "field 'tabRight'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind are not removed from
   * the views.
   */
  @Override public void unbind(T target) {
    target.no_data = null;
    target.tabCenter = null;
    target.myActionLayout = null;
    target.tabLeft = null;
    target.bannerImgLeft = null;
    target.mCircleMenuLayoutInside = null;
    target.mCircleMenuLayoutOutside = null;
    target.tvLocation = null;
    target.bannerImgCenter = null;
    target.bannerImgRight = null;
    target.mTvScrollTopView = null;
    target.tabRight = null;
    target.ivHelp = null;
  }
}
