/*
 * Flat-map function that, for each workout progress item, returns the captured source stream with
 * every emission replaced by that item. One progress is therefore repeated once per source
 * emission.
 */
package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func1;
import rx.Observable;

final class ProgressFlatMapper implements Func1 {

    final CourseManager owner;
    final Observable source;

    ProgressFlatMapper(CourseManager owner, Observable source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object call(Object item) {
        WorkoutProgressEntity progress = (WorkoutProgressEntity) item;
        return source.map(new ConstantProgressSupplier(this, progress));
    }
}
