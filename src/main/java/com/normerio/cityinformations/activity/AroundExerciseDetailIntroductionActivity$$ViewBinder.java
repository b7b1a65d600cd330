/*
 * Connects the detail activity's view fields and its click handler to the views in an inflated
 * layout, and later detaches them. bind looks up each resource id inside source through the
 * ButterKnife Finder, casts the found view to the field's declared type and stores it on target.
 * For the back icon and the publish text, bind also installs a listener that forwards to
 * target.onClick. unbind sets the same twenty-four fields back to null, so it belongs after bind
 * and leaves the target holding no view references.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

/**
 * T is bound to the activity type so that the assignments below can write its package-private view
 * fields directly, since both classes share a package.
 */
public class AroundExerciseDetailIntroductionActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AroundExerciseDetailIntroductionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout lacks an id, findRequiredView fails with the
   * quoted description naming the field. castView fails the same way when the view's class does
   * not match the field type, so the layout and the fields must change together.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It matters only where a listener is attached right
    // after the cast, because the listener goes on the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_plan, "field 'tvPublishAroundExercisePlan'");
    target.tvPublishAroundExercisePlan = finder.castView(view, R.id.tv_publish_around_exercise_plan, "field 'tvPublishAroundExercisePlan'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_equip, "field 'tvPublishAroundExerciseEquip'");
    target.tvPublishAroundExerciseEquip = finder.castView(view, R.id.tv_publish_around_exercise_equip, "field 'tvPublishAroundExerciseEquip'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title, "field 'tvPublishAroundExerciseTitle'");
    target.tvPublishAroundExerciseTitle = finder.castView(view, R.id.tv_publish_around_exercise_title, "field 'tvPublishAroundExerciseTitle'");
    view = finder.findRequiredView(source, R.id.tv_relief, "field 'tvRelief'");
    target.tvRelief = finder.castView(view, R.id.tv_relief, "field 'tvRelief'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_info_content, "field 'tvPublishAroundExerciseInfoContent'");
    target.tvPublishAroundExerciseInfoContent = finder.castView(view, R.id.tv_publish_around_exercise_info_content, "field 'tvPublishAroundExerciseInfoContent'");
    // The description names both the field and onClick because this one view feeds both, so a
    // missing id is reported against the two at once.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so rapid repeated taps reach onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through so that onClick can switch on its id; this one
          // method serves both the back icon and the publish text.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_brief, "field 'tvPublishAroundExerciseBrief'");
    target.tvPublishAroundExerciseBrief = finder.castView(view, R.id.tv_publish_around_exercise_brief, "field 'tvPublishAroundExerciseBrief'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title2, "field 'tvPublishAroundExerciseTitle2'");
    target.tvPublishAroundExerciseTitle2 = finder.castView(view, R.id.tv_publish_around_exercise_title2, "field 'tvPublishAroundExerciseTitle2'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_hint_content, "field 'tvPublishAroundExerciseHintContent'");
    target.tvPublishAroundExerciseHintContent = finder.castView(view, R.id.tv_publish_around_exercise_hint_content, "field 'tvPublishAroundExerciseHintContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_title1, "field 'tvPublishAroundExerciseTitle1'");
    target.tvPublishAroundExerciseTitle1 = finder.castView(view, R.id.tv_publish_around_exercise_title1, "field 'tvPublishAroundExerciseTitle1'");
    // This is the second view with a click handler. It shares onClick with the back icon but gets
    // its own debouncing listener instance.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_equip_content, "field 'tvPublishAroundExerciseEquipContent'");
    target.tvPublishAroundExerciseEquipContent = finder.castView(view, R.id.tv_publish_around_exercise_equip_content, "field 'tvPublishAroundExerciseEquipContent'");
    view = finder.findRequiredView(source, R.id.tv_exercise_info, "field 'tvExerciseInfo'");
    target.tvExerciseInfo = finder.castView(view, R.id.tv_exercise_info, "field 'tvExerciseInfo'");
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture1, "field 'ivPublishAroundExercisePicture1'");
    target.ivPublishAroundExercisePicture1 = finder.castView(view, R.id.iv_publish_around_exercise_picture1, "field 'ivPublishAroundExercisePicture1'");
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture, "field 'ivPublishAroundExercisePicture'");
    target.ivPublishAroundExercisePicture = finder.castView(view, R.id.iv_publish_around_exercise_picture, "field 'ivPublishAroundExercisePicture'");
    // tv_title is the header whose wording initView picks according to the viewing or preview
    // mode.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_plan_content, "field 'tvPublishAroundExercisePlanContent'");
    target.tvPublishAroundExercisePlanContent = finder.castView(view, R.id.tv_publish_around_exercise_plan_content, "field 'tvPublishAroundExercisePlanContent'");
    view = finder.findRequiredView(source, R.id.tv_hint_content, "field 'tvHintContent'");
    target.tvHintContent = finder.castView(view, R.id.tv_hint_content, "field 'tvHintContent'");
    view = finder.findRequiredView(source, R.id.tv_safe, "field 'tvSafe'");
    target.tvSafe = finder.castView(view, R.id.tv_safe, "field 'tvSafe'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_safe_content, "field 'tvPublishAroundExerciseSafeContent'");
    target.tvPublishAroundExerciseSafeContent = finder.castView(view, R.id.tv_publish_around_exercise_safe_content, "field 'tvPublishAroundExerciseSafeContent'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_content1, "field 'tvPublishAroundExerciseContent1'");
    target.tvPublishAroundExerciseContent1 = finder.castView(view, R.id.tv_publish_around_exercise_content1, "field 'tvPublishAroundExerciseContent1'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_relief_content, "field 'tvPublishAroundExerciseReliefContent'");
    target.tvPublishAroundExerciseReliefContent = finder.castView(view, R.id.tv_publish_around_exercise_relief_content, "field 'tvPublishAroundExerciseReliefContent'");
    view = finder.findRequiredView(source, R.id.iv_publish_around_exercise_picture2, "field 'ivPublishAroundExercisePicture2'");
    target.ivPublishAroundExercisePicture2 = finder.castView(view, R.id.iv_publish_around_exercise_picture2, "field 'ivPublishAroundExercisePicture2'");
    view = finder.findRequiredView(source, R.id.tv_publish_around_exercise_content2, "field 'tvPublishAroundExerciseContent2'");
    target.tvPublishAroundExerciseContent2 = finder.castView(view, R.id.tv_publish_around_exercise_content2, "field 'tvPublishAroundExerciseContent2'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order. The click listeners set in bind
   * are not removed here; only the activity's references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.tvPublishAroundExercisePlan = null;
    target.tvPublishAroundExerciseEquip = null;
    target.tvPublishAroundExerciseTitle = null;
    target.tvRelief = null;
    target.tvPublishAroundExerciseInfoContent = null;
    target.ivTitleBack = null;
    target.tvPublishAroundExerciseBrief = null;
    target.tvPublishAroundExerciseTitle2 = null;
    target.tvPublishAroundExerciseHintContent = null;
    target.tvPublishAroundExerciseTitle1 = null;
    target.tvTitlePublish = null;
    target.tvPublishAroundExerciseEquipContent = null;
    target.tvExerciseInfo = null;
    target.ivPublishAroundExercisePicture1 = null;
    target.ivPublishAroundExercisePicture = null;
    target.tvTitle = null;
    target.tvPublishAroundExercisePlanContent = null;
    target.tvHintContent = null;
    target.tvSafe = null;
    target.tvPublishAroundExerciseSafeContent = null;
    target.tvPublishAroundExerciseContent1 = null;
    target.tvPublishAroundExerciseReliefContent = null;
    target.ivPublishAroundExercisePicture2 = null;
    target.tvPublishAroundExerciseContent2 = null;
  }
}
