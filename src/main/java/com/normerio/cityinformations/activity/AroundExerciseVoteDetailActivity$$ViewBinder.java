/*
 * Connects the detail activity's annotated fields to the views of its layout, and routes taps on
 * the back and more icons to the activity's onClick. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. unbind clears the
 * same eleven fields. bind must run after the layout is set, because every lookup is required and
 * fails otherwise.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class AroundExerciseVoteDetailActivity$$ViewBinder<T extends AroundExerciseVoteDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, so a click listener can be attached to it
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws when the id is absent from the source. The description text
        // names both the field and the method, so the failure points to the binding that broke.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
        // thread, has run, so a double tap cannot finish the activity or open the menu twice. Both
        // listeners forward to the one onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_around_exercise_vote_title, "field 'tvAroundExerciseVoteTitle'");
        target.tvAroundExerciseVoteTitle = finder.castView(view, R.id.tv_around_exercise_vote_title, "field 'tvAroundExerciseVoteTitle'");
        view = finder.findRequiredView(source, R.id.tv_around_exercise_vote_rule, "field 'tvAroundExerciseVoteRule'");
        target.tvAroundExerciseVoteRule = finder.castView(view, R.id.tv_around_exercise_vote_rule, "field 'tvAroundExerciseVoteRule'");
        view = finder.findRequiredView(source, R.id.tv_around_exercise_vote_end_time, "field 'tvAroundExerciseVoteEndTime'");
        target.tvAroundExerciseVoteEndTime = finder.castView(view, R.id.tv_around_exercise_vote_end_time, "field 'tvAroundExerciseVoteEndTime'");
        view = finder.findRequiredView(source, R.id.iv_around_exercise_vote_ad, "field 'ivAroundExerciseVoteAd'");
        target.ivAroundExerciseVoteAd = finder.castView(view, R.id.iv_around_exercise_vote_ad, "field 'ivAroundExerciseVoteAd'");
        view = finder.findRequiredView(source, R.id.iv_detail_phone, "field 'ivDetailPhone'");
        target.ivDetailPhone = finder.castView(view, R.id.iv_detail_phone, "field 'ivDetailPhone'");
        view = finder.findRequiredView(source, R.id.tv_around_exercise_vote_start_time, "field 'tvAroundExerciseVoteStartTime'");
        target.tvAroundExerciseVoteStartTime = finder.castView(view, R.id.tv_around_exercise_vote_start_time, "field 'tvAroundExerciseVoteStartTime'");
        view = finder.findRequiredView(source, R.id.tv_around_exercise_vote_state, "field 'tvAroundExerciseVoteState'");
        target.tvAroundExerciseVoteState = finder.castView(view, R.id.tv_around_exercise_vote_state, "field 'tvAroundExerciseVoteState'");
        view = finder.findRequiredView(source, R.id.iv_detail_message, "field 'ivDetailMessage'");
        target.ivDetailMessage = finder.castView(view, R.id.iv_detail_message, "field 'ivDetailMessage'");
        // The view is cast to the field's MyListView type, so the layout element with this id must
        // be that class or a subclass.
        view = finder.findRequiredView(source, R.id.mlv_around_exercise_vote_object, "field 'mCustomListView'");
        target.mCustomListView = finder.castView(view, R.id.mlv_around_exercise_vote_object, "field 'mCustomListView'");
        view = finder.findRequiredView(source, R.id.iv_detail_more, "field 'ivDetailMore' and method 'onClick'");
        target.ivDetailMore = finder.castView(view, R.id.iv_detail_more, "field 'ivDetailMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the views; after unbind, the activity's view fields
        // must not be used.
        target.ivTitleBack = null;
        target.tvAroundExerciseVoteTitle = null;
        target.tvAroundExerciseVoteRule = null;
        target.tvAroundExerciseVoteEndTime = null;
        target.ivAroundExerciseVoteAd = null;
        target.ivDetailPhone = null;
        target.tvAroundExerciseVoteStartTime = null;
        target.tvAroundExerciseVoteState = null;
        target.ivDetailMessage = null;
        target.mCustomListView = null;
        target.ivDetailMore = null;
    }
}
