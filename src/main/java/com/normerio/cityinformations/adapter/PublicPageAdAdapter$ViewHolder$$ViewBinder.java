/*
 * Binds the four views of a public-page ad row to a PublicPageAdAdapter.ViewHolder: bind finds
 * each id in the source, casts it to the field's type and assigns it, and unbind nulls the same
 * four fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.normerio.cityinformations.R;

public class PublicPageAdAdapter$ViewHolder$$ViewBinder<T extends PublicPageAdAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_public_page_pricture, "field 'ivPublicPagePricture'");
    target.ivPublicPagePricture = finder.castView(view, R.id.iv_public_page_pricture, "field 'ivPublicPagePricture'");
    // The time and status ids are TextViews held in fields named ivPublicPageTime and
    // ivPublicPageStatus, and the quoted descriptions reuse those field names.
    view = finder.findRequiredView(source, R.id.tv_public_page_time, "field 'ivPublicPageTime'");
    target.ivPublicPageTime = finder.castView(view, R.id.tv_public_page_time, "field 'ivPublicPageTime'");
    view = finder.findRequiredView(source, R.id.tv_public_page_status, "field 'ivPublicPageStatus'");
    target.ivPublicPageStatus = finder.castView(view, R.id.tv_public_page_status, "field 'ivPublicPageStatus'");
    view = finder.findRequiredView(source, R.id.tv_public_page_delete, "field 'tvPublicPageDelete'");
    target.tvPublicPageDelete = finder.castView(view, R.id.tv_public_page_delete, "field 'tvPublicPageDelete'");
  }

  /**
   * Drops all four view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.ivPublicPagePricture = null;
    target.ivPublicPageTime = null;
    target.ivPublicPageStatus = null;
    target.tvPublicPageDelete = null;
  }
}
