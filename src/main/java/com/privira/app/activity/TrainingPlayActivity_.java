/*
 * Concrete subclass behind TrainingPlayActivity's @EActivity: its builder produces the launch
 * intent, and onCreate injects the videoEntity extra into video before the parent's onCreate reads
 * video.getVideoUrl(). Its own OnViewChangedNotifier is active only while the parent's onCreate
 * runs, and each setContentView overload reports the new content to it. setIntent injects again,
 * so a replacement intent updates video.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.TrainingVideoEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainingPlayActivity_
    extends TrainingPlayActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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

    public static TrainingPlayIntentBuilder builder(Context context) {
        return new TrainingPlayIntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key is videoEntity, not the field name video; when the key is absent, video
            // keeps its current value.
            if (extras_.containsKey("videoEntity")) {
                video = ((TrainingVideoEntity) extras_.getParcelable("videoEntity"));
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
