/*
 * Creates a new CourseCommentViewHolder against the given parent on each call; StarPlanDayAdapter
 * registers this factory for CourseCommentEntity entries, so each comment row uses this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseCommentViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    CourseCommentViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new CourseCommentViewHolder(viewGroup);
    }
}
