/*
 * Identifies a course by codename and revision alone; it is parcelable and can be built from JSON.
 */
package com.privira.app.model.workout;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.JsonObject;
import com.privira.app.model.component.WorkoutCourseReference;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutCourseId
        implements Parcelable, JsonObject, WorkoutCourseReference {

    @JsonCreator
    public static WorkoutCourseId create(
            @JsonProperty("codename") String codename,
            @JsonProperty("revision") Integer revision) {
        return new AutoParcel_WorkoutCourseId(codename, revision);
    }

    /**
     * Copies codename and revision out of any WorkoutCourseReference, giving a plain value of this
     * type for another reference type.
     */
    public static WorkoutCourseId create(WorkoutCourseReference id) {
        return WorkoutCourseId.create(id.codename(), id.revision());
    }
}
