/*
 * Creates a RecommendViewHolder for each StarPlanItem row in CourseAdapter, given only the parent
 * view group.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class RecommendFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    RecommendFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new RecommendViewHolder(parent);
    }
}
