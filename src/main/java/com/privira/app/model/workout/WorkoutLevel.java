/*
 * A titled, ordered and repeatable level of a course that holds its phases and points back to its
 * course. associate() passes this level and its phases to Relation.bindAll and then
 * Relation.associateAll, the same two-step pattern that the phase and session layers use.
 */
package com.privira.app.model.workout;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Ordinal;
import com.privira.app.model.component.Repeating;
import com.privira.app.model.misc.Relation;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutLevel
        implements Parcelable, Ordinal, Repeating,
        Relation.Bridge<WorkoutLevel>, Relation.SubModel<WorkoutCourseData>, WorkoutBase {

    @Override
    @NonNull
    public WorkoutCourseData parent() {
        return parent;
    }

    public abstract List<WorkoutPhase> phase();

    @Override
    public WorkoutLevel associate() {
        Relation.bindAll(this, phase());
        Relation.associateAll(phase());
        return this;
    }

    @Override
    public void parent(@NonNull WorkoutCourseData workoutCourseData) {
        this.parent = workoutCourseData;
    }

    private WorkoutCourseData parent;

    @JsonCreator
    public static WorkoutLevel create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("ordinal") Integer ordinal,
            @JsonProperty("repeat") Integer repeat,
            @JsonProperty("phase") List<WorkoutPhase> phase) {
        return new AutoParcel_WorkoutLevel(id, title, description, ordinal, repeat, phase);
    }
}
