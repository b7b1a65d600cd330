/*
 * Fills the nine views of a ViewHolder2 row: the eight that ViewHolder1 uses plus the banner image
 * mIvADImage. unbind clears them again. bind reads each view by id from the source row, casts it
 * to the field's declared type and stores it on the target. The order of the pairs does not matter
 * because each lookup stands on its own.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceClassifyLVAdapter$ViewHolder2$$ViewBinder<T extends CityServiceClassifyLVAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    // iv_ADImage must exist in item_classify_service_img, the layout the adapter inflates for
    // ViewHolder2. If the row lacks it, findRequiredView throws with the quoted field text before
    // any later field is set.
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_service_address_Qq, "field 'mTvServiceAddressQq'");
    target.mTvServiceAddressQq = finder.castView(view, R.id.tv_service_address_Qq, "field 'mTvServiceAddressQq'");
    view = finder.findRequiredView(source, R.id.iv_service_img, "field 'mIvServiceImg'");
    target.mIvServiceImg = finder.castView(view, R.id.iv_service_img, "field 'mIvServiceImg'");
    view = finder.findRequiredView(source, R.id.tv_service_comment, "field 'mTvServiceComment'");
    target.mTvServiceComment = finder.castView(view, R.id.tv_service_comment, "field 'mTvServiceComment'");
    view = finder.findRequiredView(source, R.id.tv_service_contact, "field 'mTvServiceContact'");
    target.mTvServiceContact = finder.castView(view, R.id.tv_service_contact, "field 'mTvServiceContact'");
    view = finder.findRequiredView(source, R.id.tv_service_distance, "field 'mTvServiceDistance'");
    target.mTvServiceDistance = finder.castView(view, R.id.tv_service_distance, "field 'mTvServiceDistance'");
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_service_tille, "field 'mTvServiceTille'");
    target.mTvServiceTille = finder.castView(view, R.id.tv_service_tille, "field 'mTvServiceTille'");
  }

  /**
   * Nulling all nine fields drops the holder's references to the row views. Reading a field before
   * the next bind gives null.
   */
  @Override public void unbind(T target) {
    target.mTvTag = null;
    target.mIvADImage = null;
    target.mTvServiceAddressQq = null;
    target.mIvServiceImg = null;
    target.mTvServiceComment = null;
    target.mTvServiceContact = null;
    target.mTvServiceDistance = null;
    target.mTvServiceAddress = null;
    target.mTvServiceTille = null;
  }
}
