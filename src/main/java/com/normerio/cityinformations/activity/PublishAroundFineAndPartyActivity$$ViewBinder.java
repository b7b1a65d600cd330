/*
 * Connects each widget field of PublishAroundFineAndPartyActivity to its view in the inflated
 * layout, and routes clicks on nine of those views to the activity's single onClick method.
 * ButterKnife.bind runs bind once; it fills fifteen fields, and unbind later sets the same fifteen
 * back to null. The Finder passed in does the id lookup and the cast. The type parameter lets the
 * same binder serve subclasses of the activity.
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

public class PublishAroundFineAndPartyActivity$$ViewBinder<T extends PublishAroundFineAndPartyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through the same steps: findRequiredView fetches it by id, then castView casts
   * it to the field's declared type and stores it on target. The quoted text names the field, and
   * where one exists the method, that a lookup failure refers to. Views that also fire onClick get
   * a listener right away, while the local view still holds them. The order of the blocks does not
   * matter, since every block reassigns view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not accept a missing view: ButterKnife fails the bind instead of
    // leaving the field null. The activity can therefore use these fields without null checks
    // after onCreate.
    view = finder.findRequiredView(source, R.id.tv_publish_party_address, "field 'tvPublishPartyAddress' and method 'onClick'");
    target.tvPublishPartyAddress = finder.castView(view, R.id.tv_publish_party_address, "field 'tvPublishPartyAddress'");
    // DebouncingOnClickListener filters quick repeat clicks before doClick runs. Every clickable
    // view shares target.onClick, which tells them apart by view id, so each listener forwards the
    // clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here: the picture hint only shows text, and the activity hides it once a cover
    // image is shown.
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tv_picture'");
    target.tv_picture = finder.castView(view, R.id.tv_picture, "field 'tv_picture'");
    view = finder.findRequiredView(source, R.id.tv_publish_party_end_time, "field 'tvPublishPartyEndTime' and method 'onClick'");
    target.tvPublishPartyEndTime = finder.castView(view, R.id.tv_publish_party_end_time, "field 'tvPublishPartyEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_party_unit, "field 'tvPublishPartyUnit'");
    target.tvPublishPartyUnit = finder.castView(view, R.id.tv_publish_party_unit, "field 'tvPublishPartyUnit'");
    view = finder.findRequiredView(source, R.id.tv_publish_party_telphone, "field 'tvPublishPartyTelphone' and method 'onClick'");
    target.tvPublishPartyTelphone = finder.castView(view, R.id.tv_publish_party_telphone, "field 'tvPublishPartyTelphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_publish_party_picture, "field 'tvPublishPartyPicture' and method 'onClick'");
    target.tvPublishPartyPicture = finder.castView(view, R.id.tv_publish_party_picture, "field 'tvPublishPartyPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_party_enroll_end_time, "field 'tvPublishPartyEnrollEndTime' and method 'onClick'");
    target.tvPublishPartyEnrollEndTime = finder.castView(view, R.id.tv_publish_party_enroll_end_time, "field 'tvPublishPartyEnrollEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_party_price, "field 'tvPublishPartyPrice'");
    target.tvPublishPartyPrice = finder.castView(view, R.id.tv_publish_party_price, "field 'tvPublishPartyPrice'");
    view = finder.findRequiredView(source, R.id.tv_publish_party_start_time, "field 'tvPublishPartyStartTime' and method 'onClick'");
    target.tvPublishPartyStartTime = finder.castView(view, R.id.tv_publish_party_start_time, "field 'tvPublishPartyStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title field gets a click listener even though it is an edit field. The activity's switch
    // has no case for it, so such clicks end in its default branch.
    view = finder.findRequiredView(source, R.id.tv_publish_party_title, "field 'tvPublishPartyTitle' and method 'onClick'");
    target.tvPublishPartyTitle = finder.castView(view, R.id.tv_publish_party_title, "field 'tvPublishPartyTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_party_person_num, "field 'tvPublishPartyPersonNum'");
    target.tvPublishPartyPersonNum = finder.castView(view, R.id.tv_publish_party_person_num, "field 'tvPublishPartyPersonNum'");
  }

  /**
   * Clears all fifteen fields bound above so the activity stops referring to its views. The click
   * listeners stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvPublishPartyAddress = null;
    target.tv_picture = null;
    target.tvPublishPartyEndTime = null;
    target.tvPublishPartyUnit = null;
    target.tvPublishPartyTelphone = null;
    target.scrollview = null;
    target.tvPublishPartyPicture = null;
    target.tvPublishPartyEnrollEndTime = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tvTitlePublish = null;
    target.tvPublishPartyPrice = null;
    target.tvPublishPartyStartTime = null;
    target.tvPublishPartyTitle = null;
    target.tvPublishPartyPersonNum = null;
  }
}
