/*
 * Holds the all-courses row, which inflates its own layout and wires its button to open the course
 * market; it shows no per-item data.
 */
package com.privira.app.fragment.course;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class AllCoursesHolder extends BaseViewHolder {

    final CourseMarketHomeFragment fragment;

    public AllCoursesHolder(CourseMarketHomeFragment fragment, @NonNull View root) {
        // The root is cast to ViewGroup, so callers must pass the parent group; attachToRoot is
        // false because the RecyclerView attaches the view itself.
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.layout_course_category_all, (ViewGroup) root, false));
        this.fragment = fragment;
        itemView.findViewById(R.id.buttonAllCourse).setOnClickListener(new AllCoursesClickListener(this, fragment));
    }

    /**
     * Nothing to bind, since the row's content comes from the layout alone.
     */
    @Override
    public final void bind(Object object, int position) {
    }
}
