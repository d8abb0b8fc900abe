/*
 * Builds the intent that opens TrainingPlayActivity_, with the video entity to play as an extra.
 * The setter returns the builder, so calls can be chained.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.TrainingVideoEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TrainingPlayIntentBuilder extends ActivityIntentBuilder<TrainingPlayIntentBuilder> {

    public TrainingPlayIntentBuilder(Context context) {
        super(context, TrainingPlayActivity_.class);
    }

    public final TrainingPlayIntentBuilder withVideoEntity(TrainingVideoEntity videoEntity) {
        return super.extra("videoEntity", videoEntity);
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
