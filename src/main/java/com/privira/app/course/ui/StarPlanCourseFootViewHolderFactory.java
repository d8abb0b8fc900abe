/*
 * Supplies the course adapter with a new star-plan footer view holder for the given parent on each
 * call; the stored adapter reference is not used by this code.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.course.star.StarPlanFootViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class StarPlanCourseFootViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseAdapter owner;

    StarPlanCourseFootViewHolderFactory(CourseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanFootViewHolder(parent);
    }
}
