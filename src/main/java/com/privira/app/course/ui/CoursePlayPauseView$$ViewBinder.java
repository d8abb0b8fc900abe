/*
 * ButterKnife binder that fills CoursePlayPauseView's ten view fields from its inflated layout and
 * clears them on unbind; CoursePlayPauseView triggers it through ButterKnife.bind in init.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CoursePlayPauseView$$ViewBinder<T extends CoursePlayPauseView> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the inflated layout must contain each id or bind fails.
        view = finder.findRequiredView(source, R.id.pauseStatusName, "field 'pauseStatusName'");
        target.pauseStatusName = finder.castView(view, R.id.pauseStatusName, "field 'pauseStatusName'");
        view = finder.findRequiredView(source, R.id.currentWorkoutName, "field 'currentWorkoutName'");
        target.currentWorkoutName = finder.castView(view, R.id.currentWorkoutName, "field 'currentWorkoutName'");
        view = finder.findRequiredView(source, R.id.readyView, "field 'readyView'");
        // readyView, pauseSkipRelax, tipsView and currentWorkoutNameLayout are plain View fields
        // and need no cast.
        target.readyView = view;
        view = finder.findRequiredView(source, R.id.nextWorkoutName, "field 'nextWorkoutName'");
        target.nextWorkoutName = finder.castView(view, R.id.nextWorkoutName, "field 'nextWorkoutName'");
        view = finder.findRequiredView(source, R.id.workoutTime, "field 'workoutTime'");
        target.workoutTime = finder.castView(view, R.id.workoutTime, "field 'workoutTime'");
        view = finder.findRequiredView(source, R.id.pauseTimerView, "field 'timerView'");
        // The timerView field comes from R.id.pauseTimerView, and castView requires a
        // ReverseTimerView there.
        target.timerView = finder.castView(view, R.id.pauseTimerView, "field 'timerView'");
        view = finder.findRequiredView(source, R.id.pauseSkipRelax, "field 'pauseSkipRelax'");
        target.pauseSkipRelax = view;
        view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
        target.tipsView = view;
        view = finder.findRequiredView(source, R.id.currentWorkoutNameLayout, "field 'currentWorkoutNameLayout'");
        target.currentWorkoutNameLayout = view;
        view = finder.findRequiredView(source, R.id.nextWorkoutLab, "field 'nextWorkoutLab'");
        target.nextWorkoutLab = finder.castView(view, R.id.nextWorkoutLab, "field 'nextWorkoutLab'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any setter or applyStatus on the view would dereference these null fields.
        target.pauseStatusName = null;
        target.currentWorkoutName = null;
        target.readyView = null;
        target.nextWorkoutName = null;
        target.workoutTime = null;
        target.timerView = null;
        target.pauseSkipRelax = null;
        target.tipsView = null;
        target.currentWorkoutNameLayout = null;
        target.nextWorkoutLab = null;
    }
}
