/*
 * Fills the view fields of a CityMessageReleaseDetailsActivity from its inflated layout, and
 * clears them again later. ButterKnife.bind(this) in the activity reaches bind. bind looks up each
 * of the seventeen resource ids in the source and casts the view to the field's declared type.
 * unbind sets the same seventeen fields back to null. Each field name, type and id here must match
 * the @Bind declaration in the activity, so adding or changing a bound view means editing bind and
 * unbind together.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;

/**
 * Generic over T so the same binder also serves subclasses of the activity. It writes the
 * package-private fields directly, which is why it sits in the activity's package.
 */
public class CityMessageReleaseDetailsActivity$$ViewBinder<T extends CityMessageReleaseDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, because each view is needed only long
        // enough to be cast and stored.
        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not an ImageView. The quoted description names the field in either error
        // message.
        view = (View) finder.findRequiredView(source, R.id.iv_detail_message, "field 'mIvDetailMessage'");
        target.mIvDetailMessage = (ImageView) finder.castView(view, R.id.iv_detail_message, "field 'mIvDetailMessage'");

        view = (View) finder.findRequiredView(source, R.id.iv_detail_more, "field 'mIvDetailMore'");
        target.mIvDetailMore = (ImageView) finder.castView(view, R.id.iv_detail_more, "field 'mIvDetailMore'");

        view = (View) finder.findRequiredView(source, R.id.gv_details_img, "field 'mGvDetailsImg'");
        target.mGvDetailsImg = (MyGridView) finder.castView(view, R.id.gv_details_img, "field 'mGvDetailsImg'");

        view = (View) finder.findRequiredView(source, R.id.sv_layout, "field 'mSvLayout'");
        target.mSvLayout = (ScrollView) finder.castView(view, R.id.sv_layout, "field 'mSvLayout'");

        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");

        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");

        view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
        target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");

        view = (View) finder.findRequiredView(source, R.id.detail_classify, "field 'mDetailClassify'");
        target.mDetailClassify = (TextView) finder.castView(view, R.id.detail_classify, "field 'mDetailClassify'");

        view = (View) finder.findRequiredView(source, R.id.iv_detail_phone, "field 'mIvDetailPhone'");
        target.mIvDetailPhone = (ImageView) finder.castView(view, R.id.iv_detail_phone, "field 'mIvDetailPhone'");

        view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");

        view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");

        view = (View) finder.findRequiredView(source, R.id.detail_time, "field 'mDetailTime'");
        target.mDetailTime = (TextView) finder.castView(view, R.id.detail_time, "field 'mDetailTime'");

        view = (View) finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
        target.mLvDetailsComment = (MyListView) finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");

        view = (View) finder.findRequiredView(source, R.id.tv_comment_empty, "field 'mTvCommemtEmpty'");
        target.mTvCommemtEmpty = (TextView) finder.castView(view, R.id.tv_comment_empty, "field 'mTvCommemtEmpty'");

        // Under the id tv_comment the field is typed RelativeLayout, not TextView. The layout
        // element with that id must stay a RelativeLayout or the cast fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
        target.mTvComment = (RelativeLayout) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");

        view = (View) finder.findRequiredView(source, R.id.detail_name, "field 'mDetailName'");
        target.mDetailName = (TextView) finder.castView(view, R.id.detail_name, "field 'mDetailName'");

        view = (View) finder.findRequiredView(source, R.id.tv_details_contant, "field 'mDetailsContant'");
        target.mDetailsContant = (TextView) finder.castView(view, R.id.tv_details_contant, "field 'mDetailsContant'");
    }

    @Override
    public void unbind(T target) {
        target.mIvDetailMessage = null;
        target.mIvDetailMore = null;
        target.mGvDetailsImg = null;
        target.mSvLayout = null;
        target.mTvEmpty = null;
        target.mIvEmpty = null;
        target.mIvTitleBack = null;
        target.mDetailClassify = null;
        target.mIvDetailPhone = null;
        target.mBtnEmpty = null;
        target.mLyEmpty = null;
        target.mDetailTime = null;
        target.mLvDetailsComment = null;
        target.mTvCommemtEmpty = null;
        target.mTvComment = null;
        target.mDetailName = null;
        target.mDetailsContant = null;
    }
}
