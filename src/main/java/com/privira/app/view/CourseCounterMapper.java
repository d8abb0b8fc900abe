/*
 * Turns one CourseCounterEntity into a stream of category entities for CourseMarketFilterPop. It
 * zips the counter's parts, equipment and difficulty lists with three fixed label strings, in the
 * same order, so the first list pairs with the first label.
 */
package com.privira.app.view;

import com.privira.app.entity.course.CourseCounterEntity;

import rx.Observable;
import rx.functions.Func1;

final class CourseCounterMapper implements Func1 {

    final CourseMarketFilterPop pop;

    CourseCounterMapper(CourseMarketFilterPop pop) {
        this.pop = pop;
    }

    @Override
    public final Object call(Object x) {
        CourseCounterEntity counter = (CourseCounterEntity) x;
        // zip stops at the shorter source; both sources have three items, so three entities are
        // emitted.
        return Observable.zip(Observable.just(counter.getParts(), counter.getEquipments(), counter.getDifficulty()),
                Observable.just("\u90e8\u4f4d", "\u5668\u68b0", "\u96be\u5ea6"),
                new CourseCategoryZipper(this, counter));
    }
}
