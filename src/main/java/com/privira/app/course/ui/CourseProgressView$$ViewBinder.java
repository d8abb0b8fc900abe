/*
 * Looks up each view that CourseProgressView binds in its inflated layout and assigns it to the
 * matching field, then clears those fields again on unbind. The eight TextView, RoundProgressBar
 * and ReverseTimerView fields go through castView, so a layout view of the wrong class fails with
 * the quoted field description. The four plain View fields are assigned directly. findRequiredView
 * fails at bind time when an id is absent from the layout, so a renamed or deleted id surfaces
 * here rather than as a later null.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class CourseProgressView$$ViewBinder<T extends CourseProgressView> implements ButterKnife.ViewBinder<T> {
	/**
	 * When reached through ButterKnife.bind(this) in CourseProgressView.initView, source is the
	 * view itself, so ids are searched among its inflated children.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.currentWorkoutName, "field 'currentWorkoutName'");
		target.currentWorkoutName = finder.castView(view, R.id.currentWorkoutName, "field 'currentWorkoutName'");
		view = finder.findRequiredView(source, R.id.courseProgress, "field 'courseProgress'");
		target.courseProgress = finder.castView(view, R.id.courseProgress, "field 'courseProgress'");
		view = finder.findRequiredView(source, R.id.readyView, "field 'readyView'");
		target.readyView = finder.castView(view, R.id.readyView, "field 'readyView'");
		view = finder.findRequiredView(source, R.id.nextWorkoutName, "field 'nextWorkoutName'");
		target.nextWorkoutName = finder.castView(view, R.id.nextWorkoutName, "field 'nextWorkoutName'");
		view = finder.findRequiredView(source, R.id.workoutTime, "field 'workoutTime'");
		target.workoutTime = finder.castView(view, R.id.workoutTime, "field 'workoutTime'");
		view = finder.findRequiredView(source, R.id.nextWorkoutLab, "field 'nextWorkoutLab'");
		target.nextWorkoutLab = finder.castView(view, R.id.nextWorkoutLab, "field 'nextWorkoutLab'");
		view = finder.findRequiredView(source, R.id.workoutTimeFree, "field 'workoutTimeFree'");
		target.workoutTimeFree = finder.castView(view, R.id.workoutTimeFree, "field 'workoutTimeFree'");
		view = finder.findRequiredView(source, R.id.timerView, "field 'timerView'");
		target.timerView = finder.castView(view, R.id.timerView, "field 'timerView'");
		// tipsView, startView, freeLayout and currentSetComplete are declared as View, so no cast
		// is needed.
		view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
		target.tipsView = view;
		view = finder.findRequiredView(source, R.id.startView, "field 'startView'");
		target.startView = view;
		view = finder.findRequiredView(source, R.id.freeLayout, "field 'freeLayout'");
		target.freeLayout = view;
		view = finder.findRequiredView(source, R.id.currentSetComplete, "field 'currentSetComplete'");
		target.currentSetComplete = view;
	}

	/**
	 * Nulls every field that bind set, so the target no longer holds child views; they stay null
	 * until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.currentWorkoutName = null;
		target.courseProgress = null;
		target.readyView = null;
		target.nextWorkoutName = null;
		target.workoutTime = null;
		target.nextWorkoutLab = null;
		target.workoutTimeFree = null;
		target.timerView = null;
		target.tipsView = null;
		target.startView = null;
		target.freeLayout = null;
		target.currentSetComplete = null;
	}
}
