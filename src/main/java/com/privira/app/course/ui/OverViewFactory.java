/*
 * Builds the overview row holder for AccessTokenHolder items in CourseAdapter, passing the
 * adapter's fragment and the parent to StarPlanCourseFragment.OverViewViewHolder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class OverViewFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    OverViewFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanCourseFragment.OverViewViewHolder(adapter.fragment, parent);
    }
}
