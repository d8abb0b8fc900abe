/*
 * Click listener for the course action area: ButterKnife's debouncing base class filters rapid
 * repeat clicks, then doClick hands the view to the holder's onClick, which switches on the view
 * id.
 */
package com.privira.app.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CourseActionClickListener extends DebouncingOnClickListener {
  final CourseHeaderViewHolder$$ViewBinder binder;
  final CourseHeaderViewHolder holder;

  CourseActionClickListener(CourseHeaderViewHolder$$ViewBinder binder, CourseHeaderViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public final void doClick(View view) {
    holder.onClick(view);
  }
}
