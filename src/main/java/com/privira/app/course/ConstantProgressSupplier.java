/*
 * Mapping function that ignores each incoming value and returns the workout progress captured at
 * construction, so every emission of the mapped stream becomes that one progress.
 */
package com.privira.app.course;

import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func1;

final class ConstantProgressSupplier implements Func1 {

    final ProgressFlatMapper parent;
    final WorkoutProgressEntity progress;

    ConstantProgressSupplier(ProgressFlatMapper parent, WorkoutProgressEntity progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public final Object call(Object courseProgress) {
        return progress;
    }
}
