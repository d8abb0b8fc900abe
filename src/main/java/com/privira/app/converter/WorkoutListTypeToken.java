/*
 * Captures the generic type List of WorkoutEntity so Gson can rebuild workout lists; it keeps the
 * converter given at construction.
 */
package com.privira.app.converter;

import com.google.gson.reflect.TypeToken;
import com.privira.app.entity.course.WorkoutEntity;

import java.util.List;

public final class WorkoutListTypeToken extends TypeToken<List<WorkoutEntity>> {

    final EntityListConverter converter;

    public WorkoutListTypeToken(EntityListConverter converter) {
        this.converter = converter;
    }

}
