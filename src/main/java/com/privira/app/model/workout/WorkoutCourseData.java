/*
 * Holds a full workout course: its descriptive fields, a list of levels and the flat list of
 * movements that steps look up by id. Jackson builds it through create, which hands every value to
 * the generated AutoParcel subclass. The parent links in the tree below are set only through each
 * layer's parent(...) setter. WorkoutItem.movement() climbs four parent() links back to this
 * object, so those links must be in place before any step resolves its movement.
 */
package com.privira.app.model.workout;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Relation;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutCourseData
        implements Relation.Bridge<WorkoutCourseData>, WorkoutCourse {

    public abstract List<WorkoutLevel> level();

    public abstract List<WorkoutMovement> movement();

    /**
     * Serialized as begin: the first level's ordinal minus one, or 0 when the list is empty. For
     * example, levels with ordinals 3, 4 and 5 give begin 2.
     */
    @JsonProperty("begin")
    public Integer startAfterLevel() {
        return level().size() == 0 ? 0 : (level().get(0).ordinal() - 1);
    }

    /**
     * Serialized as end: the last element's ordinal, or 0 when the list is empty, so the same
     * levels give end 5.
     */
    @JsonProperty("end")
    public Integer endsWithLevel() {
        return level().size() == 0 ? Integer.valueOf(0) : level().get(level().size() - 1).ordinal();
    }

    /**
     * Passes this course and its levels first to Relation.bindAll, then to Relation.associateAll.
     * It returns this, so the call can be chained after create.
     */
    @Override
    public WorkoutCourseData associate() {
        Relation.bindAll(this, level());
        Relation.associateAll(level());
        return this;
    }

    @JsonCreator
    public static WorkoutCourseData create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("fat_burning") Integer fatBurning,
            @JsonProperty("body_shaping") Integer bodyShaping,
            @JsonProperty("muscle_building") Integer muscleBuilding,
            @JsonProperty("difficulty") Integer difficulty,
            @JsonProperty("create_time") Long createTime,
            @JsonProperty("codename") String codename,
            @JsonProperty("revision") Integer revision,
            @JsonProperty("cover_id") String coverId,
            @JsonProperty("theme_id") String backgroundId,
            @JsonProperty("gender") String gender,
            @JsonProperty("tip") String tip,
            @JsonProperty("is_custom") Boolean isCustom,
            @JsonProperty("is_schedule") Boolean isSchedule,
            @JsonProperty("level") List<WorkoutLevel> level,
            @JsonProperty("movement") List<WorkoutMovement> movement) {
        return new AutoParcel_WorkoutCourseData(id, title, description,
                fatBurning, bodyShaping, muscleBuilding, difficulty, createTime,
                codename, revision, coverId, backgroundId, gender, tip, isCustom, isSchedule,
                level, movement);
    }
}
