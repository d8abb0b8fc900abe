/*
 * Receives course-home data arrays and writes them into the fragment's lists, choosing the target
 * list by the array's runtime type, then asks the fragment to update.
 */
package com.privira.app.fragment.course;

import android.os.Parcelable;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class CourseHomeDataSubscriber extends RefreshCallback<Parcelable[]> {

    final CourseMarketHomeFragment fragment;

    CourseHomeDataSubscriber(CourseMarketHomeFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Parcelable[] t) {
        // A CourseEntity array replaces the course list and a category array replaces the category
        // list. Any other array type, or null, changes neither list but still triggers the update.
        if (t instanceof CourseEntity[]) {
            // Clearing first makes each emission replace the list instead of appending to it.
            fragment.courses.clear();
            Collections.addAll(fragment.courses, (CourseEntity[]) t);
        } else if (t instanceof CourseHomeCategoryEntity[]) {
            fragment.categories.clear();
            Collections.addAll(fragment.categories, (CourseHomeCategoryEntity[]) t);
        }
        CourseMarketHomeFragment.notifyDataChanged(fragment);
    }
}
