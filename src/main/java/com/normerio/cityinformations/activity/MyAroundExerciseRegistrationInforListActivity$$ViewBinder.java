/*
 * Looks up each view the registration list screen uses by its resource id, casts it to the field's
 * declared type and stores it on the activity, then nulls those same fields on unbind. The back
 * arrow is both stored and given a click listener that forwards to the activity's onClick(View).
 * bind has to run after the activity's layout is set, because findRequiredView fails, naming the
 * field from its description string, when an id is not in the view tree.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class MyAroundExerciseRegistrationInforListActivity$$ViewBinder<T extends MyAroundExerciseRegistrationInforListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        // The back arrow backs both a field and a click handler, so the description names both in
        // the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // Debouncing listener: taps that follow the first in rapid succession are ignored until
        // the main thread has moved on, so onClick does not run twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_person_num, "field 'tv_person_num'");
        target.tv_person_num = finder.castView(view, R.id.tv_person_num, "field 'tv_person_num'");
        view = finder.findRequiredView(source, R.id.mlv_registration_item, "field 'mCustomListView'");
        target.mCustomListView = finder.castView(view, R.id.mlv_registration_item, "field 'mCustomListView'");
    }

    /**
     * Clears every field bound above so the activity stops referencing its views; the listener set
     * on the back arrow is not removed here.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.mLyEmpty = null;
        target.ivTitlePublish = null;
        target.ivTitleBack = null;
        target.mBtnEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.tv_person_num = null;
        target.mCustomListView = null;
    }
}
