/*
 * Flat-map function that turns an emitted List into an Observable emitting each element in list
 * order.
 */
package com.privira.app.course;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

final class CourseListWrapper implements Func1 {

    final CourseManager owner;

    CourseListWrapper(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object courses) {
        return Observable.from((List) courses);
    }
}
