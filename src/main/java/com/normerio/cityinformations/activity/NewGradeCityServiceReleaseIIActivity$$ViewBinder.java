/*
 * Connects the views of the service-detail layout to the fields of
 * NewGradeCityServiceReleaseIIActivity. bind looks up each of thirteen ids in the source, casts
 * each view to its field's declared type and stores it on the target. The finder raises an error
 * if a required view is absent. unbind later sets those same thirteen fields to null, so the
 * target no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewGradeCityServiceReleaseIIActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.NewGradeCityServiceReleaseIIActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps: findRequiredView returns a plain View, and castView converts it
     * to the field's type. A view with a missing id or the wrong type therefore fails here, during
     * binding, rather than later when it is used. The quoted field name is only the description
     * used in error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; each findRequiredView call overwrites it just
        // before the matching cast reads it.
        View view;
        view = finder.findRequiredView(source, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
        target.mEtRelesaeFeature = finder.castView(view, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
        view = finder.findRequiredView(source, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
        target.mEtReleaseContentIV = finder.castView(view, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
        view = finder.findRequiredView(source, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
        target.mEtReleaseImgIII = finder.castView(view, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
        view = finder.findRequiredView(source, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
        target.mEtReleaseContentI = finder.castView(view, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
        view = finder.findRequiredView(source, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
        target.mEtReleaseContentIII = finder.castView(view, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
        view = finder.findRequiredView(source, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
        target.mEtReleaseImgII = finder.castView(view, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
        view = finder.findRequiredView(source, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
        target.mEtReleaseImgI = finder.castView(view, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.et_relesae_service, "field 'mEtRelesaeService'");
        target.mEtRelesaeService = finder.castView(view, R.id.et_relesae_service, "field 'mEtRelesaeService'");
        view = finder.findRequiredView(source, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
        target.mEtReleaseContentII = finder.castView(view, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
        target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
        view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
        target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    }

    /**
     * Clears the same thirteen fields that bind set. After this the activity reads null from them,
     * so it must run only once the activity no longer touches its views.
     */
    @Override
    public void unbind(T target) {
        target.mEtRelesaeFeature = null;
        target.mEtReleaseContentIV = null;
        target.mEtReleaseImgIII = null;
        target.mEtReleaseContentI = null;
        target.mEtReleaseContentIII = null;
        target.mEtReleaseImgII = null;
        target.mEtReleaseImgI = null;
        target.scrollview = null;
        target.mTvTitle = null;
        target.mEtRelesaeService = null;
        target.mEtReleaseContentII = null;
        target.mIvTitleBack = null;
        target.mTvTitlePublish = null;
    }
}
