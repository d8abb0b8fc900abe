/*
 * Fills the three view fields of the group-title row holder from its row layout by resource id,
 * and clears them again in unbind.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$GroupTitleViewHolder$$ViewBinder<T extends StarPlanDayFragment.GroupTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name when the layout lacks that id; castView then
   * converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.textViewIndex = finder.castView((View) finder.findRequiredView(source, R.id.textViewIndex, "field 'textViewIndex'"), R.id.textViewIndex, "field 'textViewIndex'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.viewSuperGroup = finder.castView((View) finder.findRequiredView(source, R.id.viewSuperGroup, "field 'viewSuperGroup'"), R.id.viewSuperGroup, "field 'viewSuperGroup'");
  }

  @Override public void unbind(T target) {
    target.textViewIndex = null;
    target.textViewTitle = null;
    target.viewSuperGroup = null;
  }
}
