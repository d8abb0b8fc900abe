/*
 * Subclass that fills the parent's @Extra fields from the launching intent and supplies the
 * builder that newIntent and start use. onCreate reads the extras before calling the parent's
 * onCreate. The view-change notifier is swapped for helper around that call and restored
 * afterwards. Every setContentView variant notifies helper once the layout is in place.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.TrainingVideoEntity;

public final class TrainingTeachingDetailActivity_
        extends TrainingTeachingDetailActivity
        implements org.androidannotations.api.view.HasViews {

    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousOne = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(helper);
        // Must come before super.onCreate, because the parent checks videoEntity there to decide
        // whether to bind at once.
        readExtras();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousOne);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has set the layout, so any listener sees the new views.
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static TrainingDetailIntentBuilder builder(Context context) {
        return new TrainingDetailIntentBuilder(context);
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the field's
     * current value, which is null on the first read.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("videoEntity")) {
                videoEntity = ((TrainingVideoEntity) extras_.getParcelable("videoEntity"));
            }
            if (extras_.containsKey("trainVideoId")) {
                trainVideoId = extras_.getString("trainVideoId");
            }
        }
    }

    /**
     * A replacement intent re-reads the extras into the fields, but the views are not rebound
     * here.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
