/*
 * Connects the release screen's layout views to the activity's fields. bind looks up each of
 * thirteen view ids in the source, casts each view to the field's declared type and stores it on
 * the target. unbind sets those same thirteen fields back to null. The activity calls
 * ButterKnife.bind(this) in onCreate before touching any view, so all its listener and text setup
 * depends on bind having filled these fields first. The string passed with each lookup names the
 * field in the error raised when a view is missing or of the wrong type.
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

public class CityMessageReleaseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityMessageReleaseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for every lookup. Each pair first requires the id to exist in the
     * source and then casts it, so a layout lacking any of these ids stops binding at that id
     * instead of leaving a null field for later code. The cast follows the field's type, e.g.
     * R.id.iv_photograph must be a RadioButton and R.id.rl_add_img a RelativeLayout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_photograph, "field 'mIvPhotograph'");
        target.mIvPhotograph = finder.castView(view, R.id.iv_photograph, "field 'mIvPhotograph'");
        view = finder.findRequiredView(source, R.id.img_use, "field 'tvImageChoose'");
        target.tvImageChoose = finder.castView(view, R.id.img_use, "field 'tvImageChoose'");
        view = finder.findRequiredView(source, R.id.iv_expression, "field 'mIvExpression'");
        target.mIvExpression = finder.castView(view, R.id.iv_expression, "field 'mIvExpression'");
        view = finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease'");
        target.mTvRelease = finder.castView(view, R.id.tv_release, "field 'mTvRelease'");
        view = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
        target.lvImage = finder.castView(view, R.id.lv_image, "field 'lvImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_message_classify, "field 'mTvMessageClassify'");
        target.mTvMessageClassify = finder.castView(view, R.id.tv_message_classify, "field 'mTvMessageClassify'");
        view = finder.findRequiredView(source, R.id.rl_add_img, "field 'mRlAddImg'");
        target.mRlAddImg = finder.castView(view, R.id.rl_add_img, "field 'mRlAddImg'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
        target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.iv_keyboard, "field 'mIvKeyboard'");
        target.mIvKeyboard = finder.castView(view, R.id.iv_keyboard, "field 'mIvKeyboard'");
        view = finder.findRequiredView(source, R.id.add_tool, "field 'mAddTool'");
        target.mAddTool = finder.castView(view, R.id.add_tool, "field 'mAddTool'");
        view = finder.findRequiredView(source, R.id.et_message_release, "field 'mEtMessageRelease'");
        target.mEtMessageRelease = finder.castView(view, R.id.et_message_release, "field 'mEtMessageRelease'");
    }

    /**
     * Clears every reference bind set, in the same order, so the target stops holding the views;
     * any later use of these fields in the activity would see null.
     */
    @Override public void unbind(T target) {
        target.mIvPhotograph = null;
        target.tvImageChoose = null;
        target.mIvExpression = null;
        target.mTvRelease = null;
        target.lvImage = null;
        target.mTvTitle = null;
        target.mTvMessageClassify = null;
        target.mRlAddImg = null;
        target.mIvTitleBack = null;
        target.mEtPhone = null;
        target.mIvKeyboard = null;
        target.mAddTool = null;
        target.mEtMessageRelease = null;
    }
}
