/*
 * Receives the course categories fetched for CourseActionFilterPop, puts them in the popup's
 * category list in the order received, and then calls applyFilter with a null tag.
 */
package com.privira.app.view;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.errors.RequestCallback;

import java.util.Collections;

final class CourseCategoryCallback extends RequestCallback<CourseCategoryEntity[]> {

    final CourseActionFilterPop pop;

    CourseCategoryCallback(CourseActionFilterPop pop) {
        super();
        this.pop = pop;
    }

    @Override
    public final void onNext(CourseCategoryEntity[] categories) {
        // Clearing first keeps a repeated load from appending a second copy of the categories.
        pop.categoryEntities.clear();
        Collections.addAll(pop.categoryEntities, categories);
        pop.applyFilter((FilterTagEntity) null);
    }
}
