package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.TrainingVideoEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds an intent for the video player with the entity to play.
 */
public final class TrainingPlayIntentBuilder extends ActivityIntentBuilder<TrainingPlayIntentBuilder> {

    public TrainingPlayIntentBuilder(Context context) {
        super(context, TrainingPlayActivity_.class);
    }

    public final TrainingPlayIntentBuilder withVideoEntity(TrainingVideoEntity videoEntity) {
        return super.extra("videoEntity", videoEntity);
    }

}
