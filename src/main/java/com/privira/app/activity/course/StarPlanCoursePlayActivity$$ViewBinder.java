/*
 * Connects the views of StarPlanCoursePlayActivity's layout to the activity's fields and sends
 * their clicks to its onClick, using ButterKnife's Finder. bind looks up each id in source and
 * casts it to the field's type where that type is narrower than View. It stores the view on target
 * and attaches a debouncing click listener to the views whose ids trigger onClick. unbind clears
 * the same fields, and bind needs a source whose layout holds every id it asks for.
 */
package com.privira.app.activity.course;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privira.app.R;

/**
 * Typed on the activity or any subclass, so the same binder fills these inherited fields on a
 * subclass instance.
 */
public class StarPlanCoursePlayActivity$$ViewBinder<T extends com.privira.app.activity.course.StarPlanCoursePlayActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_action_video, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.play_action_video, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.action_workoutset_name, "field 'name'");
    target.name = finder.castView(view, R.id.action_workoutset_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.action_workoutset_detail, "field 'content'");
    target.content = finder.castView(view, R.id.action_workoutset_detail, "field 'content'");
    view = finder.findRequiredView(source, R.id.actin_seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.actin_seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.action_timer, "field 'action_timer'");
    target.action_timer = finder.castView(view, R.id.action_timer, "field 'action_timer'");
    // beginnerMode is both stored and clickable, so its description names the field and the
    // method. The listener goes onto the view held in the local before the next lookup replaces
    // it.
    view = finder.findRequiredView(source, R.id.beginnerMode, "field 'beginnerMode' and method 'onClick'");
    target.beginnerMode = finder.castView(view, R.id.beginnerMode, "field 'beginnerMode'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a double tap reaches onClick once. Every listener here passes the tapped view on, and
    // onClick branches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.action_play, "field 'action_play'");
    target.action_play = finder.castView(view, R.id.action_play, "field 'action_play'");
    view = finder.findRequiredView(source, R.id.loading_progress_bar, "field 'loading_progress_bar'");
    target.loading_progress_bar = finder.castView(view, R.id.loading_progress_bar, "field 'loading_progress_bar'");
    view = finder.findRequiredView(source, R.id.action_play_title, "field 'titleLayout'");
    // Fields declared as plain View need no cast, so the found view is assigned as is; the same
    // holds for the other layout and navigation views below.
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.control_layout, "field 'control_layout'");
    target.control_layout = view;
    view = finder.findRequiredView(source, R.id.starPlanGuideLayout, "field 'starPlanGuideLayout'");
    target.starPlanGuideLayout = view;
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.roundProgressBar, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.beginnerModeLayout, "field 'beginnerModeLayout'");
    target.beginnerModeLayout = view;
    view = finder.findRequiredView(source, R.id.relaxLayout, "field 'relaxLayout'");
    target.relaxLayout = view;
    view = finder.findRequiredView(source, R.id.starPlanMenu, "field 'starPlanMenu' and method 'onClick'");
    target.starPlanMenu = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonComplete, "field 'buttonComplete' and method 'onClick'");
    target.buttonComplete = finder.castView(view, R.id.buttonComplete, "field 'buttonComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.currentIndex, "field 'textViewCurrentIndex'");
    target.textViewCurrentIndex = finder.castView(view, R.id.currentIndex, "field 'textViewCurrentIndex'");
    view = finder.findRequiredView(source, R.id.textViewRepeat, "field 'textViewRepeat'");
    target.textViewRepeat = finder.castView(view, R.id.textViewRepeat, "field 'textViewRepeat'");
    view = finder.findRequiredView(source, R.id.tipsName, "field 'tipsName'");
    target.tipsName = finder.castView(view, R.id.tipsName, "field 'tipsName'");
    view = finder.findRequiredView(source, R.id.next, "field 'nextView' and method 'onClick'");
    target.nextView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.previous, "field 'previousView' and method 'onClick'");
    target.previousView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRelaxTime, "field 'tvRelaxTime'");
    target.tvRelaxTime = finder.castView(view, R.id.tvRelaxTime, "field 'tvRelaxTime'");
    view = finder.findRequiredView(source, R.id.starPlanRelax, "field 'starPlanRelax'");
    target.starPlanRelax = finder.castView(view, R.id.starPlanRelax, "field 'starPlanRelax'");
    view = finder.findRequiredView(source, R.id.control_action_screeen, "field 'controlScreen' and method 'onClick'");
    target.controlScreen = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // action_play_layout and buttonOk have no field on the activity. They are looked up only to
    // receive the click listener, yet binding still fails when either is absent.
    view = finder.findRequiredView(source, R.id.action_play_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mVideoView = null;
    target.name = null;
    target.content = null;
    target.seekBar = null;
    target.action_timer = null;
    target.beginnerMode = null;
    target.action_play = null;
    target.loading_progress_bar = null;
    target.titleLayout = null;
    target.control_layout = null;
    target.starPlanGuideLayout = null;
    target.roundProgressBar = null;
    target.beginnerModeLayout = null;
    target.relaxLayout = null;
    target.starPlanMenu = null;
    target.back = null;
    target.buttonComplete = null;
    target.textViewCurrentIndex = null;
    target.textViewRepeat = null;
    target.tipsName = null;
    target.nextView = null;
    target.previousView = null;
    target.tvRelaxTime = null;
    target.starPlanRelax = null;
    target.controlScreen = null;
    target.scrollView = null;
  }
}
