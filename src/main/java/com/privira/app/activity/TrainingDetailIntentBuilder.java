/*
 * Builds the intent for TrainingTeachingDetailActivity_, carrying a video entity and a video id as
 * extras. Each setter returns the builder, so calls can be chained.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.TrainingVideoEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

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

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
