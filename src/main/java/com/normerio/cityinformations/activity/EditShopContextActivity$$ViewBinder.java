/*
 * Binds the six view fields of EditShopContextActivity from its layout and routes two clicks back
 * to it, then releases them on unbind. bind finds each view by resource id as a required view and
 * casts it into the matching target field. The back icon and the publish text both get a listener
 * that calls target.OnClick. OnClick switches on the view id, so one method serves both. unbind
 * nulls the same six fields so the activity stops referencing them.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class EditShopContextActivity$$ViewBinder<T extends EditShopContextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes bind throw, naming the
    // field in the description text, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.lv_add_shop, "field 'lvAddShop'");
    target.lvAddShop = finder.castView(view, R.id.lv_add_shop, "field 'lvAddShop'");
    view = finder.findRequiredView(source, R.id.button1, "field 'btn'");
    target.btn = finder.castView(view, R.id.button1, "field 'btn'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The view is reused as the click target, so this listener attaches to the back icon just cast
    // above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must clear exactly the fields set in bind; a view added to bind should be nulled here too.
   */
  @Override public void unbind(T target) {
    target.scrollview = null;
    target.lvAddShop = null;
    target.btn = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
  }
}
