/*
 * Collects the category entities emitted for CourseMarketFilterPop. onStart empties the popup's
 * list, each onNext appends one entity, and onFinish calls applyFilter with a null tag.
 */
package com.privira.app.view;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.errors.RequestCallback;

final class CourseMarketFilterSubscriber extends RequestCallback {

    final CourseMarketFilterPop pop;

    CourseMarketFilterSubscriber(CourseMarketFilterPop pop) {
        super();
        this.pop = pop;
    }

    @Override
    public final void onNext(Object o) {
        CourseCategoryEntity categoryEntity = (CourseCategoryEntity) o;
        pop.categoryEntities.add(categoryEntity);
    }

    @Override
    public final void onStart() {
        pop.categoryEntities.clear();
    }

    @Override
    public final void onFinish() {
        // The filter is applied once, after emission ends, not after each entity.
        pop.applyFilter((FilterTagEntity) null);
    }
}
