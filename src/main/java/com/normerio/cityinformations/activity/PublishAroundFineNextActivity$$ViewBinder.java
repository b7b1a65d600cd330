/*
 * Connects PublishAroundFineNextActivity's view fields to the views in its inflated layout, and
 * detaches them again. bind looks up each id in source through the ButterKnife Finder, casts the
 * found view to the field's declared type and stores it on the target. Four of the views also get
 * click listeners that forward to the target's onClick. unbind sets every field back to null, so
 * it has to follow bind, and the fields must not be read after it.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * T is bounded by the activity class so that bind and unbind can write its package-private fields
 * directly. This works because the binder sits in the same package.
 */
public class PublishAroundFineNextActivity$$ViewBinder<T extends PublishAroundFineNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; for ButterKnife.bind(this) it is the activity
   * itself. The single view local is reused for every lookup. Fields are filled in the order
   * listed here, which need not match the field order in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not in the layout, findRequiredView throws an IllegalStateException naming the
    // field text given here, so every one of these views must exist. castView fails with the same
    // text when the view is not the field's type, for example if this id pointed to a plain
    // TextView while the field is a ClearEditText.
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_brief, "field 'tvPublishAroundExerciseBrief'");
    target.tvPublishAroundExerciseBrief = finder.castView(view, R.id.tv_publish_around_exercise_brief, "field 'tvPublishAroundExerciseBrief'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_relief_content, "field 'tvPublishAroundExerciseReliefContent'");
    target.tvPublishAroundExerciseReliefContent = finder.castView(view, R.id.tv_publish_around_exercise_relief_content, "field 'tvPublishAroundExerciseReliefContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title1, "field 'tvPublishAroundExerciseTitle1'");
    target.tvPublishAroundExerciseTitle1 = finder.castView(view, R.id.tv_publish_around_exercise_title1, "field 'tvPublishAroundExerciseTitle1'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_safe_content, "field 'tvPublishAroundExerciseSafeContent'");
    target.tvPublishAroundExerciseSafeContent = finder.castView(view, R.id.tv_publish_around_exercise_safe_content, "field 'tvPublishAroundExerciseSafeContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_content2, "field 'tvPublishAroundExerciseContent2'");
    target.tvPublishAroundExerciseContent2 = finder.castView(view, R.id.tv_publish_around_exercise_content2, "field 'tvPublishAroundExerciseContent2'");
    // The description names both the field and onClick because this view also handles clicks. The
    // text only appears in the error message if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture2, "field 'ivPublishAroundExercisePicture2' and method 'onClick'");
    target.ivPublishAroundExercisePicture2 = finder.castView(view, R.id.iv_publish_around_exercise_picture2, "field 'ivPublishAroundExercisePicture2'");
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced view until
    // that click has been posted back through the main thread. A fast double tap on the picture
    // therefore opens AlbumActivity once. doClick hands the clicked view to the activity, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The title-bar preview text uses the same forwarding; for this id, onClick only acts after
    // validate passes.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_equip_content, "field 'tvPublishAroundExerciseEquipContent'");
    target.tvPublishAroundExerciseEquipContent = finder.castView(view, R.id.tv_publish_around_exercise_equip_content, "field 'tvPublishAroundExerciseEquipContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_plan, "field 'tvPublishAroundExercisePlan'");
    target.tvPublishAroundExercisePlan = finder.castView(view, R.id.tv_publish_around_exercise_plan, "field 'tvPublishAroundExercisePlan'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_equip, "field 'tvPublishAroundExerciseEquip'");
    target.tvPublishAroundExerciseEquip = finder.castView(view, R.id.tv_publish_around_exercise_equip, "field 'tvPublishAroundExerciseEquip'");
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture1, "field 'ivPublishAroundExercisePicture1' and method 'onClick'");
    target.ivPublishAroundExercisePicture1 = finder.castView(view, R.id.iv_publish_around_exercise_picture1, "field 'ivPublishAroundExercisePicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is wired the same way; onClick finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_content1, "field 'tvPublishAroundExerciseContent1'");
    target.tvPublishAroundExerciseContent1 = finder.castView(view, R.id.tv_publish_around_exercise_content1, "field 'tvPublishAroundExerciseContent1'");
    // scrollview gets no listener; it is bound only so that initData can turn off its vertical
    // scrollbar.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_hint_content, "field 'tvPublishAroundExerciseHintContent'");
    target.tvPublishAroundExerciseHintContent = finder.castView(view, R.id.tv_publish_around_exercise_hint_content, "field 'tvPublishAroundExerciseHintContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title2, "field 'tvPublishAroundExerciseTitle2'");
    target.tvPublishAroundExerciseTitle2 = finder.castView(view, R.id.tv_publish_around_exercise_title2, "field 'tvPublishAroundExerciseTitle2'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_plan_content, "field 'tvPublishAroundExercisePlanContent'");
    target.tvPublishAroundExercisePlanContent = finder.castView(view, R.id.tv_publish_around_exercise_plan_content, "field 'tvPublishAroundExercisePlanContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_info_content, "field 'tvPublishAroundExerciseInfoContent'");
    target.tvPublishAroundExerciseInfoContent = finder.castView(view, R.id.tv_publish_around_exercise_info_content, "field 'tvPublishAroundExerciseInfoContent'");
  }

  /**
   * Clears all nineteen references that bind set, and only those. The views themselves, including
   * their click listeners, are not changed. After this call, any code reading these fields gets
   * null.
   */
  @Override public void unbind(T target) {
    target.tvPublishAroundExerciseBrief = null;
    target.tvPublishAroundExerciseReliefContent = null;
    target.tvPublishAroundExerciseTitle1 = null;
    target.tvPublishAroundExerciseSafeContent = null;
    target.tvPublishAroundExerciseContent2 = null;
    target.ivPublishAroundExercisePicture2 = null;
    target.tvTitlePublish = null;
    target.tvTitle = null;
    target.tvPublishAroundExerciseEquipContent = null;
    target.tvPublishAroundExercisePlan = null;
    target.tvPublishAroundExerciseEquip = null;
    target.ivPublishAroundExercisePicture1 = null;
    target.ivTitleBack = null;
    target.tvPublishAroundExerciseContent1 = null;
    target.scrollview = null;
    target.tvPublishAroundExerciseHintContent = null;
    target.tvPublishAroundExerciseTitle2 = null;
    target.tvPublishAroundExercisePlanContent = null;
    target.tvPublishAroundExerciseInfoContent = null;
  }
}
