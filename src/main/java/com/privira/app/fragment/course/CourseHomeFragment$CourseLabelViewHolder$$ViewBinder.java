/*
 * Generated view binder for CourseLabelViewHolder. bind looks up both required views by id and
 * casts them into the holder's fields, failing with a message that names the field if a view is
 * missing. unbind clears both fields.
 */
package com.privira.app.fragment.course;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class CourseHomeFragment$CourseLabelViewHolder$$ViewBinder<T extends CourseHomeFragment.CourseLabelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_label, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.course_label, "field 'labelView'");
        view = finder.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
        target.viewMore = finder.castView(view, R.id.viewMore, "field 'viewMore'");
    }

    @Override
    public void unbind(T target) {
        target.labelView = null;
        target.viewMore = null;
    }
}
