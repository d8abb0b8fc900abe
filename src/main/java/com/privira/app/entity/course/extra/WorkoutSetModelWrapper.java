/*
 * Wraps one WorkoutSetEntity and forwards each property read to it unchanged, holding no state of
 * its own. unWrapper returns the same wrapped instance, so changes made through either reference
 * are shared.
 */
package com.privira.app.entity.course.extra;

import android.support.annotation.Nullable;

import com.privira.app.entity.course.WorkoutRepEntity;
import com.privira.app.entity.course.WorkoutSetEntity;

import java.util.List;

/**
 * 包装 WorkoutSetEntity，并将属性访问委托给它
 */
public class WorkoutSetModelWrapper {
    private WorkoutSetEntity workoutSetModel;


    /**
     * The entity is not checked here; with null, every forwarding accessor throws
     * NullPointerException, while unWrapper just returns null.
     */
    public WorkoutSetModelWrapper(WorkoutSetEntity workoutSetModel) {
        this.workoutSetModel = workoutSetModel;
    }


    public String name() {
        return workoutSetModel.name();
    }


    public String type() {
        return workoutSetModel.type();
    }


    /**
     * May be null, as the annotation marks, so callers must check before dereferencing.
     */
    @Nullable
    public WorkoutRepEntity rep() {
        return workoutSetModel.rep();
    }


    public int duration() {
        return workoutSetModel.duration();
    }


    public int count() {
        return workoutSetModel.count();
    }


    public List<String> tags() {
        return workoutSetModel.tags();
    }

    public WorkoutSetEntity unWrapper() {
        return workoutSetModel;
    }


}
