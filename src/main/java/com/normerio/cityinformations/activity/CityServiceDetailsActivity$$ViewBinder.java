/*
 * Wires the views of CityServiceDetailsActivity's layout into the activity's fields and routes
 * clicks on seven of them to the activity's single onClick method. bind goes through the ids in a
 * fixed order. For each id it looks the view up in source through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on target. Where the activity declares a click
 * handler for that id, it also attaches a debounced listener. unbind clears the same fields, so
 * bind must run before the activity reads any of them, and unbind only once the views are no
 * longer used.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class CityServiceDetailsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with an exception quoting the description string. The field is never left null. The string
   * names both the field and, where there is one, the onClick method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every id, so each click listener must be attached
    // right after its own lookup and before view is reassigned by the next one.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    // All seven click targets use the same delegate. DebouncingOnClickListener drops a click that
    // arrives while an earlier one is still pending, then calls target.onClick, which switches on
    // the view id. target is captured as final, so each view's listener keeps a reference to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only binding with no listener. castView fails here if the view found for tv_empty
    // cannot be assigned to the declared type of mTvEmpty.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.sv_layout, "field 'mSvLayout'");
    target.mSvLayout = finder.castView(view, R.id.sv_layout, "field 'mSvLayout'");
    view = finder.findRequiredView(source, R.id.iv_template_II, "field 'mIvTemplateII'");
    target.mIvTemplateII = finder.castView(view, R.id.iv_template_II, "field 'mIvTemplateII'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.ll_module_info, "field 'llModuleInfo'");
    target.llModuleInfo = finder.castView(view, R.id.ll_module_info, "field 'llModuleInfo'");
    // iv_detail_phone is both a field and a click target. The activity's onClick checks for loaded
    // details before it uses the phone number.
    view = finder.findRequiredView(source, R.id.iv_detail_phone, "field 'mIvDetailPhone' and method 'onClick'");
    target.mIvDetailPhone = finder.castView(view, R.id.iv_detail_phone, "field 'mIvDetailPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_template_III, "field 'mIvTemplateIII'");
    target.mIvTemplateIII = finder.castView(view, R.id.iv_template_III, "field 'mIvTemplateIII'");
    view = finder.findRequiredView(source, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    target.mTvTemplateIV = finder.castView(view, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_template_I, "field 'mTvTemplateI'");
    target.mTvTemplateI = finder.castView(view, R.id.tv_template_I, "field 'mTvTemplateI'");
    view = finder.findRequiredView(source, R.id.iv_detail_more, "field 'mIvDetailMore' and method 'onClick'");
    target.mIvDetailMore = finder.castView(view, R.id.iv_detail_more, "field 'mIvDetailMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'mTvPopularity' and method 'onClick'");
    target.mTvPopularity = finder.castView(view, R.id.tv_popularity, "field 'mTvPopularity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_template_III, "field 'mTvTemplateIII'");
    target.mTvTemplateIII = finder.castView(view, R.id.tv_template_III, "field 'mTvTemplateIII'");
    // The comment list is cast to MyListView, the type the activity uses when it sets the comment
    // adapter and the item click listener.
    view = finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    target.mLvDetailsComment = finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_message, "field 'mIvDetailMessage' and method 'onClick'");
    target.mIvDetailMessage = finder.castView(view, R.id.iv_detail_message, "field 'mIvDetailMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'mTvFeature'");
    target.mTvFeature = finder.castView(view, R.id.tv_feature, "field 'mTvFeature'");
    // The back arrow goes through the same debounced delegate, and onClick then finishes the
    // activity with RESULT_CANCELED.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_template_I, "field 'mIvTemplateI'");
    target.mIvTemplateI = finder.castView(view, R.id.iv_template_I, "field 'mIvTemplateI'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'mLlLcation' and method 'onClick'");
    target.mLlLcation = finder.castView(view, R.id.ll_location, "field 'mLlLcation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    target.mTvOfficeHours = finder.castView(view, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_comment_empty, "field 'mTvCommemtEmpty'");
    target.mTvCommemtEmpty = finder.castView(view, R.id.tv_comment_empty, "field 'mTvCommemtEmpty'");
    view = finder.findRequiredView(source, R.id.tv_template_II, "field 'mTvTemplateII'");
    target.mTvTemplateII = finder.castView(view, R.id.tv_template_II, "field 'mTvTemplateII'");
  }

  /**
   * unbind nulls each of the 31 fields that bind set, in the same order. It does not detach the
   * click listeners that bind attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvComment = null;
    target.mTvEmpty = null;
    target.mSvLayout = null;
    target.mIvTemplateII = null;
    target.mIvEmpty = null;
    target.mTvTime = null;
    target.llModuleInfo = null;
    target.mIvDetailPhone = null;
    target.mIvTemplateIII = null;
    target.mTvTemplateIV = null;
    target.mLyEmpty = null;
    target.mTvPrice = null;
    target.mTvTemplateI = null;
    target.mIvDetailMore = null;
    target.mIvADImage = null;
    target.mTvPopularity = null;
    target.mTvTemplateIII = null;
    target.mLvDetailsComment = null;
    target.mIvDetailMessage = null;
    target.mTvServiceTitle = null;
    target.mTvContent = null;
    target.mTvFeature = null;
    target.mIvTitleBack = null;
    target.mIvTemplateI = null;
    target.mBtnEmpty = null;
    target.mLlLcation = null;
    target.mTvAddress = null;
    target.mTvOfficeHours = null;
    target.mTvPhone = null;
    target.mTvCommemtEmpty = null;
    target.mTvTemplateII = null;
  }
}
