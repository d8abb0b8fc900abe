package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.TrainingVideoEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds an intent for the video detail screen from an entity or just its id.
 */
public final class TrainingDetailIntentBuilder extends ActivityIntentBuilder<TrainingDetailIntentBuilder> {

    public TrainingDetailIntentBuilder(Context context) {
        super(context, TrainingTeachingDetailActivity_.class);
    }

    public final TrainingDetailIntentBuilder withVideoEntity(TrainingVideoEntity videoEntity) {
        return super.extra("videoEntity", videoEntity);
    }

    public final TrainingDetailIntentBuilder withTrainVideoId(String trainVideoId) {
        return super.extra("trainVideoId", trainVideoId);
    }

}
