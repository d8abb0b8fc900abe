package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.c.f;
import rx.k;

/**
 * Runs the source for each progress and then re-emits that progress in place of what the source
 * emitted.
 */
final class ProgressFlatMapper implements f {

    final CourseManager owner;
    final k source;

    ProgressFlatMapper(CourseManager owner, k source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object a(Object obj) {
        WorkoutProgressEntity progress = (WorkoutProgressEntity) obj;
        return source.d(new ConstantProgressSupplier(this, progress));
    }
}
