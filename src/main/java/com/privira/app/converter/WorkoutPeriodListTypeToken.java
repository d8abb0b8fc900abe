/*
 * Captures the generic type List of WorkoutPeriodEntity so Gson can rebuild lists of workout
 * periods; it keeps the converter given at construction.
 */
package com.privira.app.converter;

import com.google.gson.reflect.TypeToken;
import com.privira.app.entity.course.WorkoutPeriodEntity;

import java.util.List;

public final class WorkoutPeriodListTypeToken extends TypeToken<List<WorkoutPeriodEntity>> {

    final ObjectListConverter converter;

    public WorkoutPeriodListTypeToken(ObjectListConverter converter) {
        this.converter = converter;
    }

}
