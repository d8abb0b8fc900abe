/*
 * Fills the single-plan description row holder's title and folding description views by resource
 * id, and clears both in unbind; the holder's bind then fills them from the course's name and
 * overview instruction.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$SinglePlanDesViewHolder$$ViewBinder<T extends StarPlanDayFragment.SinglePlanDesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewDescription = finder.castView((View) finder.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'"), R.id.textViewDescription, "field 'textViewDescription'");
  }

  /**
   * Releases both view references.
   */
  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewDescription = null;
  }
}
