/*
 * Concrete subclass behind StarPlanFinishTrainActivity's @EActivity: its builder produces the
 * launch intent, and onCreate copies that intent's extras into course, workoutProgress and
 * indexDay. The OnViewChangedNotifier is swapped in only for the duration of the parent's
 * onCreate, and each setContentView overload reports the new content to it. setIntent injects
 * again, so a replacement intent updates the fields.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanFinishTrainActivity_
    extends StarPlanFinishTrainActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras go in before super.onCreate, so the parent's creation code sees course and
        // indexDay already set.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StarPlanFinishTrainIntentBuilder builder(Context context) {
        return new StarPlanFinishTrainIntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The keys are indexDay, courseEntity and workoutProgressEntity, and the last two
            // differ from the field names course and workoutProgress; an absent key leaves its
            // field unchanged, so indexDay stays 0 and the objects stay null on first creation.
            if (extras_.containsKey("indexDay")) {
                indexDay = extras_.getInt("indexDay");
            }
            if (extras_.containsKey("courseEntity")) {
                course = ((CourseEntity) extras_.getParcelable("courseEntity"));
            }
            if (extras_.containsKey("workoutProgressEntity")) {
                workoutProgress = ((WorkoutProgressEntity) extras_.getParcelable("workoutProgressEntity"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
