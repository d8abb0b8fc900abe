/*
 * A session inside a phase: a repeatable list of steps, read from and written to JSON as step,
 * with fitness ratings and an optional tip. associate() links the steps to this session. The
 * session also lazily derives an estimated duration and a count of distinct movements. Both come
 * from a single pass in aggregateSession and are cached in fields that either getter fills. That
 * pass calls movement() on steps, so the parent chain up to the course must already be set.
 */
package com.privira.app.model.workout;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Fitness;
import com.privira.app.model.component.Ordinal;
import com.privira.app.model.component.Repeating;
import com.privira.app.model.misc.Relation;

import java.util.ArrayList;
import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutSession
        implements Parcelable, Fitness, Ordinal, Repeating,
        Relation.Bridge<WorkoutSession>, Relation.SubModel<WorkoutPhase>, WorkoutBase {

    @Override
    @NonNull
    public WorkoutPhase parent() {
        return parent;
    }

    @JsonProperty("step")
    public abstract List<WorkoutItem> item();

    @Override
    public WorkoutSession associate() {
        Relation.bindAll(this, item());
        Relation.associateAll(item());
        return this;
    }

    @Override
    public void parent(@NonNull WorkoutPhase workoutPhase) {
        this.parent = workoutPhase;
    }

    @Nullable public abstract String tip();

    // Estimates the duration (4 seconds per repetition, 30 seconds per max-repetition set)
    // and counts the distinct non-relax movements.
    private void aggregateSession() {
        // Holds each distinct movement once. contains compares with equals, so repeated steps of
        // one movement count once. RELAX steps never reach movement(), so a rest step needs no
        // matching movement.
        List<WorkoutMovement> unique = new ArrayList<>();
        int duration = 0;
        // Example: REPEAT 10, RELAX 30, DURATION 45 and REPEAT_MAXIMUM give 40 + 30 + 45 + 30 =
        // 145 seconds. If the three non-relax steps use movements A, A and B, the count is 2. An
        // empty step list gives 0 and 0.
        for (WorkoutItem item : item()) {
            switch (item.type()) {
                case RELAX:
                case DURATION:
                    duration += item.quantity();
                    break;
                case REPEAT:
                    duration += item.quantity() * 4;
                    break;
                case REPEAT_MAXIMUM:
                    duration += 30;
                    break;
            }
            if (item.type() != WorkoutItem.Type.RELAX) {
                if (!unique.contains(item.movement())) {
                    unique.add(item.movement());
                }
            }
        }
        // Both results are stored together, so whichever getter runs first also fills the other
        // getter's cache.
        sessionDurationInSeconds = duration;
        sessionMovementCount = unique.size();
    }

    private WorkoutPhase parent;

    /**
     * Null means not yet computed. Once set, the value is returned as is and aggregateSession is
     * not run again.
     */
    private Integer sessionDurationInSeconds = null;

    private Integer sessionMovementCount = null;

    @JsonIgnore
    public Integer sessionDurationInSecond() {
        if (sessionDurationInSeconds == null) {
            aggregateSession();
        }
        return sessionDurationInSeconds;
    }

    public Integer uniqueMovementCount() {
        if (sessionMovementCount == null) {
            aggregateSession();
        }
        return sessionMovementCount;
    }

    @JsonCreator
    public static WorkoutSession create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("ordinal") Integer ordinal,
            @JsonProperty("repeat") Integer repeat,
            @JsonProperty("fat_burning") Integer fatBurning,
            @JsonProperty("body_shaping") Integer bodyShaping,
            @JsonProperty("muscle_building") Integer muscleBuilding,
            @JsonProperty("difficulty") Integer difficulty,
            @JsonProperty("step") List<WorkoutItem> item,
            @JsonProperty("tip") String tip) {
        return new AutoParcel_WorkoutSession(id, title, description, ordinal, repeat, fatBurning, bodyShaping, muscleBuilding, difficulty, item, tip);
    }
}
