/*
 * Wraps a CourseEntity and exposes a fixed set of its read-only values; each accessor forwards
 * straight to the entity and returns its result unchanged, with no caching or conversion. The
 * constructor accepts the entity as given, so with a null entity every accessor except unWrapper
 * throws NullPointerException.
 */
package com.privira.app.entity.course.extra;

import android.support.annotation.Nullable;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.misc.TrainingAppliance;
import com.privira.app.entity.misc.TrainingLevel;

import java.util.List;

public class CourseModelWrapper {

    private CourseEntity courseModel;

    public CourseModelWrapper(CourseEntity courseModel) {
        this.courseModel = courseModel;
    }

    public String name() {
        return courseModel.name();
    }

    public String gender() {
        return courseModel.gender();
    }

    @Nullable
    public int duration() {
        return courseModel.duration();
    }

    public int count() {
        return courseModel.count();
    }

    public int subscribedUserCount() {
        return courseModel.subscribedUserCount();
    }

    public String coverImageUrl() {
        return courseModel.coverImageUrl();
    }

    public List<WorkoutEntity> workouts() {
        return courseModel.workouts();
    }


    public String formatBodyParts() {
        return courseModel.formatBodyParts();
    }

    public TrainingLevel trainingLevel() {
        return courseModel.trainingLevel();
    }

    public TrainingAppliance trainingAppliance() {
        return courseModel.trainingAppliance();
    }

    public String createAt() {
        return courseModel.createAt();
    }

    /**
     * Returns the same CourseEntity passed to the constructor, not a copy, so callers can reach
     * members the wrapper does not forward.
     */
    public CourseEntity unWrapper() {
        return courseModel;
    }
}
