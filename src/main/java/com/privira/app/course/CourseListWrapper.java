package com.privira.app.course;

import java.util.List;

import rx.c.f;
import rx.k;

/**
 * Turns an emitted list into a stream that emits its elements one by one.
 */
final class CourseListWrapper implements f {

    final CourseManager owner;

    CourseListWrapper(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object a(Object obj) {
        return k.a((List) obj);
    }
}
