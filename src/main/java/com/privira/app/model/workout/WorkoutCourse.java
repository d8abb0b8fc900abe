package com.privira.app.model.workout;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.Description;
import com.privira.app.model.component.Fitness;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.JsonObject;
import com.privira.app.model.component.Title;
import com.privira.app.model.component.WorkoutCourseReference;

/**
 * The fields a course has both as a market listing (WorkoutCourseInfo) and with its full content
 * (WorkoutCourseData).
 */
public interface WorkoutCourse extends Parcelable, Indexing, Title, Description, Fitness, Creatable,
        WorkoutCourseReference, JsonObject {

    String coverId();

    String backgroundId();

    @Nullable
    String gender();

    @Nullable
    String tip();

    Boolean isCustom();

    Boolean isSchedule();
}
