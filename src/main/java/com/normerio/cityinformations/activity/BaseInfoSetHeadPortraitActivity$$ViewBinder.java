/*
 * Binds the head-portrait screen's views to the activity's fields and sends their clicks to its
 * onClick. bind looks each view up by id and casts it into the matching field. The four clickable
 * views also get a DebouncingOnClickListener that forwards the click, and unbind nulls the same
 * five fields. bind must run before the activity touches any field, so the activity calls
 * ButterKnife.bind right after setContentView.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BaseInfoSetHeadPortraitActivity$$ViewBinder<T extends BaseInfoSetHeadPortraitActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the layout lacks the id, so a
        // missing view stops binding here. The description string names the field and method for
        // that error message.
        view = finder.findRequiredView(source, R.id.tv_photograph, "field 'tvPhotograph' and method 'onClick'");
        target.tvPhotograph = finder.castView(view, R.id.tv_photograph, "field 'tvPhotograph'");
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handed off, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onClick'");
        target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_albums, "field 'tvAlbums' and method 'onClick'");
        target.tvAlbums = finder.castView(view, R.id.tv_albums, "field 'tvAlbums'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title gets a field but no listener, since the activity's @OnClick list leaves
        // tv_title out.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Only the field references are cleared; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.tvPhotograph = null;
        target.ivTitleBack = null;
        target.ivHeadPortrait = null;
        target.tvAlbums = null;
        target.tvTitle = null;
    }
}
