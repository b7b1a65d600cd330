/*
 * Connects the views of a RequirementsReleaseActivity layout to that activity's fields and later
 * releases them. bind looks up each required id in the source through the ButterKnife finder and
 * casts the view to the field's declared type. unbind sets the same thirteen fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class RequirementsReleaseActivity$$ViewBinder<T extends RequirementsReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field description if an id is absent from source, so every
   * id listed here must exist in the layout. The cast then takes the target field's declared type;
   * for example, img_use ends up in a TextView and lv_image in a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, and each pair of lines fills exactly one
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease'");
    target.mTvRelease = finder.castView(view, R.id.tv_release, "field 'mTvRelease'");
    view = finder.findRequiredView(source, R.id.rl_message_classify, "field 'mRlMessageClassify'");
    target.mRlMessageClassify = finder.castView(view, R.id.rl_message_classify, "field 'mRlMessageClassify'");
    view = finder.findRequiredView(source, R.id.et_message_release, "field 'mEtMessageRelease'");
    target.mEtMessageRelease = finder.castView(view, R.id.et_message_release, "field 'mEtMessageRelease'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.rl_add_img, "field 'mRlAddImg'");
    target.mRlAddImg = finder.castView(view, R.id.rl_add_img, "field 'mRlAddImg'");
    view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
    target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
    view = finder.findRequiredView(source, R.id.iv_expression, "field 'mIvExpression'");
    target.mIvExpression = finder.castView(view, R.id.iv_expression, "field 'mIvExpression'");
    view = finder.findRequiredView(source, R.id.iv_keyboard, "field 'mIvKeyboard'");
    target.mIvKeyboard = finder.castView(view, R.id.iv_keyboard, "field 'mIvKeyboard'");
    view = finder.findRequiredView(source, R.id.tv_message_classify, "field 'mTvMessageClassify'");
    target.mTvMessageClassify = finder.castView(view, R.id.tv_message_classify, "field 'mTvMessageClassify'");
    view = finder.findRequiredView(source, R.id.iv_photograph, "field 'mIvPhotograph'");
    target.mIvPhotograph = finder.castView(view, R.id.iv_photograph, "field 'mIvPhotograph'");
    // The id img_use is bound to the field tvImageChoose, so the id and field names differ only
    // here.
    view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose'");
    target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
    view = finder.findRequiredView(source, R.id.add_tool, "field 'mAddTool'");
    target.mAddTool = finder.castView(view, R.id.add_tool, "field 'mAddTool'");
  }

  /**
   * Clears every field that bind filled, so the activity keeps no view references after unbinding.
   * The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRelease = null;
    target.mRlMessageClassify = null;
    target.mEtMessageRelease = null;
    target.mIvTitleBack = null;
    target.mRlAddImg = null;
    target.lvImage = null;
    target.mIvExpression = null;
    target.mIvKeyboard = null;
    target.mTvMessageClassify = null;
    target.mIvPhotograph = null;
    target.tvImageChoose = null;
    target.mAddTool = null;
  }
}
