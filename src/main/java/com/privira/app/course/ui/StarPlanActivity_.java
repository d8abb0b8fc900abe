/*
 * Activity started in place of StarPlanActivity. It copies the courseId and toBottom extras into
 * the inherited fields, sets the container layout, and on the resulting view-change callback adds
 * a StarPlanCourseFragment built from those fields. The extras must be injected before onCreate
 * reaches setContentView, because the fragment is created from them on the callback. setIntent
 * injects the extras again so the fields follow the newest intent.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanActivity_ extends StarPlanActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public StarPlanActivity_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is installed for the duration of super.onCreate so that
        // listeners registered in that call go to it, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // This call triggers notifyViewChanged and so onViewChanged, which adds the fragment using
        // the extras injected above.
        setContentView(R.layout.activity_container);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static StarPlanActivityBuilder builder(Context context) {
        return new StarPlanActivityBuilder(context);
    }

    /**
     * Only keys present in the bundle overwrite a field; a missing key or a null bundle leaves the
     * previous value, such as toBottom staying false.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("courseId")) {
                courseId = ((String) extras_.getString("courseId"));
            }
            if (extras_.containsKey("toBottom")) {
                toBottom = (extras_.getBoolean("toBottom"));
            }
        }
    }

    /**
     * Re-reading the extras keeps courseId and toBottom matched to the newest intent; the fragment
     * already in the container is not rebuilt here.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A fragment already in the container, such as one restored from saved state, is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // Built from the injected extras, so a missing courseId extra passes a null id to the
        // fragment.
        StarPlanCourseFragment target = StarPlanCourseFragment.newInstance(courseId, toBottom);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, target).commit();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
