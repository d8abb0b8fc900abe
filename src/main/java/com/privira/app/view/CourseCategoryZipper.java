/*
 * Zip function used by CourseCounterMapper that combines one option list with its label into a
 * CourseCategoryEntity. Each call names the entity after the label, attaches the counter's
 * counters as its empty list, and converts the raw option list into tag maps through
 * CourseMarketFilterPop.
 */
package com.privira.app.view;

import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.entity.course.CourseCounterEntity;

import java.util.List;

import rx.functions.Func2;

final class CourseCategoryZipper implements Func2 {

    final CourseCounterMapper mapper;
    final CourseCounterEntity counterEntity;

    CourseCategoryZipper(CourseCounterMapper mapper, CourseCounterEntity counterEntity) {
        this.mapper = mapper;
        this.counterEntity = counterEntity;
    }

    @Override
    public final Object call(Object categories, Object category) {
        CourseCategoryEntity categoryEntity = new CourseCategoryEntity((String) category);
        categoryEntity.setEmptyList(counterEntity.getCounters());
        // The raw casts depend on the zip passing the option list as the first argument and a
        // String label as the second.
        categoryEntity.setOptions(CourseMarketFilterPop.toTagMaps((List) categories));
        return categoryEntity;
    }
}
