/*
 * Fills the four view fields of AttentionAdapter.ViewHolder by finding each id in the source view
 * and casting it to the field's type, and bind and unbind work as a pair.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class AttentionAdapter$ViewHolder$$ViewBinder<T extends AttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is missing from
    // the row layout.
    view = finder.findRequiredView(source, R.id.tv_personage_explain, "field 'personageExplainTv'");
    target.personageExplainTv = finder.castView(view, R.id.tv_personage_explain, "field 'personageExplainTv'");
    view = finder.findRequiredView(source, R.id.ci_head_pic, "field 'headPicCi'");
    target.headPicCi = finder.castView(view, R.id.ci_head_pic, "field 'headPicCi'");
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'attentionBtn'");
    target.attentionBtn = finder.castView(view, R.id.btn_attention, "field 'attentionBtn'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.tv_nickname, "field 'nicknameTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the holder stops referencing the row's views.
    target.personageExplainTv = null;
    target.headPicCi = null;
    target.attentionBtn = null;
    target.nicknameTv = null;
  }
}
