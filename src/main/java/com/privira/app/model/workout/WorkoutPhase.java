/*
 * A titled, ordered and repeatable phase inside a level, holding its sessions and pointing back to
 * its level. associate() hands this phase and its sessions to Relation.bindAll and then
 * Relation.associateAll, in the same order as the level and session layers.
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
public abstract class WorkoutPhase
        implements Parcelable, Ordinal, Repeating,
        Relation.Bridge<WorkoutPhase>, Relation.SubModel<WorkoutLevel>, WorkoutBase {

    @Override
    @NonNull
    public WorkoutLevel parent() {
        return parent;
    }

    @Override
    public WorkoutPhase associate() {
        Relation.bindAll(this, session());
        Relation.associateAll(session());
        return this;
    }

    @Override
    public void parent(@NonNull WorkoutLevel workoutLevel) {
        this.parent = workoutLevel;
    }

    /**
     * Set only by parent(level); it is null on a newly created or unparcelled phase until that
     * setter runs.
     */
    private WorkoutLevel parent;

    public abstract List<WorkoutSession> session();

    @JsonCreator
    public static WorkoutPhase create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("ordinal") Integer ordinal,
            @JsonProperty("repeat") Integer repeat,
            @JsonProperty("session") List<WorkoutSession> session) {
        return new AutoParcel_WorkoutPhase(id, title, description, ordinal, repeat, session);
    }
}
