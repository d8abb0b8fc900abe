/*
 * Models one step of a session: the movement to perform, its group and superset positions, its
 * kind and its quantity. The step stores only the movement's id. movement() resolves that id
 * lazily against the course's movement list by walking parent() from session to phase, level and
 * course, then caches the match. parent(session) must have been called first, otherwise the first
 * link is null.
 */
package com.privira.app.model.workout;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.JsonObject;
import com.privira.app.model.component.Ordinal;
import com.privira.app.model.misc.Relation;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutItem
        implements Parcelable, Indexing, JsonObject, Ordinal,
        Relation.Bridge<WorkoutItem>, Relation.SubModel<WorkoutSession> {

    @Override
    @NonNull
    public WorkoutSession parent() {
        return parent;
    }

    @Override
    public WorkoutItem associate() {
        return this;
    }

    @Override
    public void parent(@NonNull WorkoutSession session) {
        this.parent = session;
    }

    /**
     * Cache filled by movement(). It is not a constructor value, so a freshly created or
     * unparcelled step starts with it empty.
     */
    private WorkoutMovement movement;

    private WorkoutSession parent;

    /**
     * Searches linearly for the first movement whose id equals movementId(), then returns the
     * cached instance on later calls. If nothing matches, it throws a RuntimeException and leaves
     * the cache empty, so the next call searches again.
     */
    @JsonIgnore
    public WorkoutMovement movement() {
        if (movement == null) {
            List<WorkoutMovement> movements = parent().parent().parent().parent().movement();
            String id = movementId();
            for (WorkoutMovement movement : movements) {
                if (id.equals(movement.id())) {
                    this.movement = movement;
                    break;
                }
            }
            if (movement == null) {
                throw new RuntimeException("cannot find corresponding movement [id=" + id + "]");
            }
        }
        return movement;
    }

    /**
     * Step kinds. toString gives the lowercase constant name, e.g. DURATION becomes duration;
     * REPEAT_MAXIMUM instead returns its explicit key rm.
     */
    public enum Type {
        RELAX, DURATION, REPEAT,
        REPEAT_MAXIMUM("rm");

        private final String key;

        Type() {
            this(null);
        }

        Type(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key != null ? key : super.toString().toLowerCase();
        }
    };

    public abstract String movementId();

    @JsonProperty("group_ordinal")
    public abstract Integer group();

    @JsonProperty("superset_ordinal")
    public abstract Integer subgroup();

    public abstract Type type();

    /**
     * Its meaning depends on type, as WorkoutSession reads it: seconds for RELAX and DURATION,
     * repetitions for REPEAT, and ignored for REPEAT_MAXIMUM.
     */
    public abstract Integer quantity();

    @JsonCreator
    public static WorkoutItem create(
            @JsonProperty("id") String id,
            @JsonProperty("ordinal") Integer ordinal,
            @JsonProperty("movement_id") String movementId,
            @JsonProperty("group_ordinal") Integer group,
            @JsonProperty("superset_ordinal") Integer subgroup,
            @JsonProperty("type") Type type,
            @JsonProperty("quantity") Integer quantity) {
        return new AutoParcel_WorkoutItem(id, ordinal, movementId, group, subgroup, type, quantity);
    }
}
