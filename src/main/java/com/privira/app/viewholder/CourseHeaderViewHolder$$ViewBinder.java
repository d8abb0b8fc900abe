/*
 * Binds CourseHeaderViewHolder's calendar and pager fields by id, wires the action and store
 * layouts to debouncing listeners that call the holder's onClick, and clears the two fields on
 * unbind.
 */
package com.privira.app.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class CourseHeaderViewHolder$$ViewBinder<T extends CourseHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.calendarView = finder.castView((View) finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'"), R.id.calendarView, "field 'calendarView'");
        target.viewPagerPre = finder.castView((View) finder.findRequiredView(source, R.id.viewPagerPre, "field 'viewPagerPre'"), R.id.viewPagerPre, "field 'viewPagerPre'");
        // Both click targets reach the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.layoutCourseAction, "method 'onClick'");
        ((View) view).setOnClickListener(new CourseActionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.layoutCourseStore, "method 'onClick'");
        ((View) view).setOnClickListener(new CourseStoreClickListener(this, target));
    }

    /**
     * Only the fields are nulled; the click listeners stay set on their views.
     */
    @Override public void unbind(T target) {
        target.calendarView = null;
        target.viewPagerPre = null;
    }
}
