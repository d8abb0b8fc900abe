/*
 * Creates a CourseCommentViewHolder for each CourseCommentEntity row in CourseAdapter, given only
 * the parent view group.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseCommentFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    CourseCommentFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseCommentViewHolder(parent);
    }
}
