/*
 * Creates the view holder for the all-courses row of the course market list, reaching the fragment
 * through the adapter it was built with.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class AllCategoryHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketAdapter parent;

    AllCategoryHolderFactory(CourseMarketAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        // The parameter shadows the field: the bare name is the RecyclerView's parent group, while
        // this.parent is the adapter.
        return new AllCoursesHolder(this.parent.fragment, parent);
    }
}
