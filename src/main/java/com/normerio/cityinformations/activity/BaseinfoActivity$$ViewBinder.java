/*
 * Wires a BaseinfoActivity to its inflated layout. bind looks up each view by resource id in the
 * source and casts it into the matching field of the target. For the clickable rows and the back
 * icon, it also attaches a listener that forwards to target.onClick. unbind clears those same
 * fields. Every lookup is required, so bind has to run after the layout is in place.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BaseinfoActivity$$ViewBinder<T extends BaseinfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The one local view is reused for every lookup, so each listener must be attached right after
     * its own lookup, before view is reassigned, or it would land on another widget. The quoted
     * strings only name the field or method in the error raised when an id is absent or a view has
     * the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null, so once bind returns, every bound
        // field of the target is non-null.
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
        target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
        view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onClick'");
        target.llNickName = finder.castView(view, R.id.ll_nick_name, "field 'llNickName'");
        // A debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens only one editor screen. The same forwarding pattern
        // repeats for all eight clickable ids, and each one lands in the single onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // p0 is the clicked view, which lets the target tell the rows apart by their ids.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication'");
        target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
        view = finder.findRequiredView(source, R.id.ll_shop_authentication, "field 'llShopAuthentication' and method 'onClick'");
        target.llShopAuthentication = finder.castView(view, R.id.ll_shop_authentication, "field 'llShopAuthentication'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_trea, "field 'tvTrea'");
        target.tvTrea = finder.castView(view, R.id.tv_trea, "field 'tvTrea'");
        view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
        target.llAge = finder.castView(view, R.id.ll_age, "field 'llAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_head_portrait, "field 'llHeadPortrait' and method 'onClick'");
        target.llHeadPortrait = finder.castView(view, R.id.ll_head_portrait, "field 'llHeadPortrait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
        target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is cast to the field's own type, CircularImage, so castView fails at bind time
        // if the layout uses another widget class for this id.
        view = finder.findRequiredView(source, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
        target.circularHeadPortrait = finder.castView(view, R.id.circular_head_portrait, "field 'circularHeadPortrait'");
        view = finder.findRequiredView(source, R.id.tv_personage_explain, "field 'tvPersonageExplain'");
        target.tvPersonageExplain = finder.castView(view, R.id.tv_personage_explain, "field 'tvPersonageExplain'");
        view = finder.findRequiredView(source, R.id.tv_occupation, "field 'tvOccupation'");
        target.tvOccupation = finder.castView(view, R.id.tv_occupation, "field 'tvOccupation'");
        view = finder.findRequiredView(source, R.id.ll_occupation, "field 'llOccupation' and method 'onClick'");
        target.llOccupation = finder.castView(view, R.id.ll_occupation, "field 'llOccupation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_is_authentiaction, "field 'ivIsAuthentiaction'");
        target.ivIsAuthentiaction = finder.castView(view, R.id.iv_is_authentiaction, "field 'ivIsAuthentiaction'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.ll_personage_explain, "field 'llPersonageExplain' and method 'onClick'");
        target.llPersonageExplain = finder.castView(view, R.id.ll_personage_explain, "field 'llPersonageExplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clears all nineteen fields set by bind. Listeners already attached to the views are left as
     * they are.
     */
    @Override public void unbind(T target) {
        target.tvSex = null;
        target.ivTitlePublish = null;
        target.llNickName = null;
        target.tvAuthentication = null;
        target.llShopAuthentication = null;
        target.tvTrea = null;
        target.llAge = null;
        target.llHeadPortrait = null;
        target.llSex = null;
        target.circularHeadPortrait = null;
        target.tvPersonageExplain = null;
        target.tvOccupation = null;
        target.llOccupation = null;
        target.ivIsAuthentiaction = null;
        target.ivTitleBack = null;
        target.tvNickName = null;
        target.llPersonageExplain = null;
        target.tvAge = null;
        target.tvTitle = null;
    }
}
