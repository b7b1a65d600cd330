/*
 * Attaches the publish screen's widgets and click handling to a MsgGroundPublishActivity instance.
 * bind looks up each view in source by its resource id, casts it to the type of the matching
 * target field, and stores it there. Clickable views route every click to the single
 * target.onClick(View), which then switches on the view id. unbind only clears the view fields, so
 * it should run once the target no longer needs its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The generic bound lets one binder serve MsgGroundPublishActivity and any subclass, since it only
 * touches fields and onClick declared by that activity.
 */
public class MsgGroundPublishActivity$$ViewBinder<T extends MsgGroundPublishActivity> implements
        ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws instead of returning null when an id is missing from source, so a
     * layout that lacks any of these ids fails here with the quoted field name in the message.
     * castView then checks the view against the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View rlImg = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
        target.rlImg = finder.castView(rlImg, R.id.rl_img, "field 'rlImg'");

        View ivTitleBack = finder.findRequiredView(source, R.id.iv_title_back,
                "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(ivTitleBack, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick only once.
        ivTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View edReleaseContant = finder.findRequiredView(source, R.id.ed_release_contant,
                "field 'edReleaseContant'");
        target.edReleaseContant = finder.castView(edReleaseContant, R.id.ed_release_contant,
                "field 'edReleaseContant'");

        View rbKeyBoredLifeRelease = finder.findRequiredView(source, R.id.rb_key_bored_life_release,
                "field 'rbKeyBoredLifeRelease' and method 'onClick'");
        target.rbKeyBoredLifeRelease = finder.castView(rbKeyBoredLifeRelease, R.id.rb_key_bored_life_release,
                "field 'rbKeyBoredLifeRelease'");
        rbKeyBoredLifeRelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View rbVideoLifeRelease = finder.findRequiredView(source, R.id.rb_video_life_release,
                "field 'rbVideoLifeRelease' and method 'onClick'");
        target.rbVideoLifeRelease = finder.castView(rbVideoLifeRelease, R.id.rb_video_life_release,
                "field 'rbVideoLifeRelease'");
        rbVideoLifeRelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view with id img_use is stored in tvImageChoose; the field name differs from the id,
        // so search by the id when changing the layout.
        View tvImageChoose = finder.findRequiredView(source, R.id.img_use,
                "field 'tvImageChoose' and method 'onClick'");
        target.tvImageChoose = finder.castView(tvImageChoose, R.id.img_use, "field 'tvImageChoose'");
        tvImageChoose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View rbImgLifeRelease = finder.findRequiredView(source, R.id.rb_img_life_release,
                "field 'rbImgLifeRelease' and method 'onClick'");
        target.rbImgLifeRelease = finder.castView(rbImgLifeRelease, R.id.rb_img_life_release,
                "field 'rbImgLifeRelease'");
        rbImgLifeRelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tvReleaseContant = finder.findRequiredView(source, R.id.tv_release_contant,
                "field 'tvReleaseContant' and method 'onClick'");
        target.tvReleaseContant = finder.castView(tvReleaseContant, R.id.tv_release_contant,
                "field 'tvReleaseContant'");
        tvReleaseContant.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View rlExpression = finder.findRequiredView(source, R.id.rl_expression, "field 'rlExpression'");
        target.rlExpression = finder.castView(rlExpression, R.id.rl_expression, "field 'rlExpression'");

        View tvTitle = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(tvTitle, R.id.tv_title, "field 'tvTitle'");

        View rbExpressionLifeRelease = finder.findRequiredView(source, R.id.rb_expression_life_release,
                "field 'rbExpressionLifeRelease' and method 'onClick'");
        target.rbExpressionLifeRelease = finder.castView(rbExpressionLifeRelease,
                R.id.rb_expression_life_release, "field 'rbExpressionLifeRelease'");
        rbExpressionLifeRelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View lvImage = finder.findRequiredView(source, R.id.lv_image, "field 'lvImage'");
        target.lvImage = finder.castView(lvImage, R.id.lv_image, "field 'lvImage'");
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views and still
     * hold target.
     */
    @Override
    public void unbind(T target) {
        target.rlImg = null;

        target.ivTitleBack = null;

        target.edReleaseContant = null;

        target.rbKeyBoredLifeRelease = null;

        target.rbVideoLifeRelease = null;

        target.tvImageChoose = null;

        target.rbImgLifeRelease = null;

        target.tvReleaseContant = null;

        target.rlExpression = null;

        target.tvTitle = null;

        target.rbExpressionLifeRelease = null;

        target.lvImage = null;
    }
}
