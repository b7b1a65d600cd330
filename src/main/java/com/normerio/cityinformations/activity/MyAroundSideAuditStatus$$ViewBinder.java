/*
 * Binds the audit status screen's title, empty-state widgets and list by resource id onto the
 * activity's fields, and clears them on unbind. The back arrow is looked up only to attach a
 * debouncing click listener that calls the activity's no-argument onClick, so it gets no field.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAroundSideAuditStatus$$ViewBinder<T extends MyAroundSideAuditStatus> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
        target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
        view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
        target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
        view = finder.findRequiredView(source, R.id.lv_publish_audit_Status, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_publish_audit_Status, "field 'mListView'");
        // Method-only binding: the view is used for the listener and not stored, so unbind has
        // nothing of it to clear.
        view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls the six fields set in bind so the activity drops its view references.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvEmpty = null;
        target.mIvEmpty = null;
        target.mLyEmpty = null;
        target.mBtnEmpty = null;
        target.mListView = null;
    }
}
