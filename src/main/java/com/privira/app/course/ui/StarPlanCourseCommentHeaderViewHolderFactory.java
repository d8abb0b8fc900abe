/*
 * Supplies the course adapter with a new comment-header view holder for the given parent on each
 * call; the adapter passed in is only stored, never used.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class StarPlanCourseCommentHeaderViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseAdapter owner;

    StarPlanCourseCommentHeaderViewHolderFactory(CourseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CommentHeaderViewHolder(parent);
    }
}
