/*
 * Fills CustomizedCourseEndActivity's extra fields from the launch intent and binds its views.
 * onCreate injects the extras before the parent's onCreate. setContentView then triggers
 * onViewChanged, which looks up the three views and calls initViews, so initViews sees bound views
 * and filled fields. No state is saved here, so after recreation the fields come again from the
 * intent.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

import java.util.Date;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedCourseEndActivity_
    extends CustomizedCourseEndActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static CustomizedCourseEndActivityBuilder createBuilder(Context context) {
        return new CustomizedCourseEndActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        viewCourseDetail = ((View) hasViews.internalFindViewById(R.id.viewCourseDetail));
        // The name and description texts use the ids textViewName and textViewDes, which differ
        // from the field names.
        nameView = ((TextView) hasViews.internalFindViewById(R.id.textViewName));
        desView = ((TextView) hasViews.internalFindViewById(R.id.textViewDes));
        // initViews runs here rather than from onCreate, because only now does the layout exist.
        initViews();
    }

    /**
     * Each field keeps its default unless its key is present. The level field is read from the
     * "lever" key, matching the builder's setLever.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("message")) {
                message = extras_.getString("message");
            }
            if (extras_.containsKey("gender")) {
                gender = extras_.getString("gender");
            }
            if (extras_.containsKey("lever")) {
                level = extras_.getString("lever");
            }
            if (extras_.containsKey("purpose")) {
                purpose = extras_.getString("purpose");
            }
            if (extras_.containsKey("date")) {
                date = ((Date) extras_.getSerializable("date"));
            }
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _lastEventListener = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before setContentView; this instance's own notifier
        // still receives the view change, because setContentView notifies it directly.
        OnViewChangedNotifier.replaceNotifier(_lastEventListener);
        setContentView(R.layout.activity_customized_course_end);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the extra fields but not the texts already shown.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
