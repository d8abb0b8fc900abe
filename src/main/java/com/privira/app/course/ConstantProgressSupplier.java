package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.c.f;

/**
 * Ignores its input and always returns the progress captured at construction.
 */
final class ConstantProgressSupplier implements f {

    final ProgressFlatMapper parent;
    final WorkoutProgressEntity progress;

    ConstantProgressSupplier(ProgressFlatMapper parent, WorkoutProgressEntity progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public final Object a(Object obj) {
        return progress;
    }
}
